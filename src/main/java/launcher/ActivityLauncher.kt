/*
 * Starts an activity with string-keyed extras; start is launch with no extras.
 */
package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

object ActivityLauncher {
    fun launch(context: Context, cls: Class<out Activity>, vararg extras: Pair<String, Any?>) {
        val intent = Intent(context, cls)
        // Each value is put as a Serializable, so a value that isn't serializable throws
        // ClassCastException; strings and null pass.
        extras.forEach { (key, value) -> intent.putExtra(key, value as Serializable?) }
        context.startActivity(intent)
    }

    fun start(context: Context, cls: Class<out Activity>) = launch(context, cls)
}
