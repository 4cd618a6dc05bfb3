/*
 * One shared slot: a later capture replaces the earlier one, and null makes the save screen close.
 */
package util

import android.graphics.Bitmap

/** The merged photo, from the camera screen to the save screen. */
object CaptureHolder {
    var bitmap: Bitmap? = null
}
