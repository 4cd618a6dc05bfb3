/*
 * Asks for permissions and runs a callback once all of them are granted: at once if they already
 * are, or later when AdActivity forwards the result.
 */
package util

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast

object PermissionHelper {
    private var pending: PermissionCallback? = null

    interface PermissionCallback {
        fun onGranted()
    }

    fun requestPermission(activity: Activity, reason: String, callback: PermissionCallback, vararg permissions: String) {
        if (permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onGranted()
            return
        }
        // Only one callback waits at a time; a second request made before the answer replaces the
        // first.
        pending = callback
        Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show()
        activity.requestPermissions(permissions, 1)
    }

    fun onRequestPermissionsResult(grantResults: IntArray) {
        val callback = pending ?: return
        pending = null
        // An empty result, as when the request is cancelled, or any denial drops the callback
        // without running it.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) callback.onGranted()
    }
}
