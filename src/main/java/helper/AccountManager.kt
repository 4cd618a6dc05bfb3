/*
 * Reads App's instance, so App.onCreate must have run first. apply writes the new id in the
 * background, but later calls in the same process already see it.
 */
package helper

import android.content.Context
import com.zenreria.zdzq.App
import java.util.UUID

object AccountManager {
    /** A local user id, made on first use and kept. */
    fun getUserId(): String {
        val prefs = App.getInstance().getSharedPreferences("account", Context.MODE_PRIVATE)
        return prefs.getString("user_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("user_id", it).apply() }
    }
}
