/*
 * Combines a photo with an overlay and writes the result as a JPEG into a folder, then tells the
 * media scanner about the file.
 */
package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import java.io.File

object BitmapSaver {
    /** The photo with the overlay at its bottom left. */
    fun mergeBitmap(photo: Bitmap, overlay: Bitmap): Bitmap {
        val merged = photo.copy(Bitmap.Config.ARGB_8888, true)
        // The overlay's top row sits at the photo's height minus the overlay's height: a 200-pixel
        // overlay on a 1920-pixel photo starts at row 1720.
        Canvas(merged).drawBitmap(overlay, 0f, (merged.height - overlay.height).toFloat(), null)
        return merged
    }

    fun saveBitmap(context: Context, bitmap: Bitmap?, dir: String): String? {
        bitmap ?: return null
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        // Returns null on any failure: opening or writing the file throws (for example when dir is
        // a plain file, as CameraTest arranges), or compress returns false. In both cases the scan
        // is skipped.
        if (!runCatching { file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } }.getOrDefault(false)) return null
        MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
        return file.path
    }
}
