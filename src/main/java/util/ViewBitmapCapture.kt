/*
 * Renders a view at its current size into a new bitmap. The view must already be laid out, since
 * createBitmap rejects zero sizes.
 */
package util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ViewBitmapCapture {
    fun capture(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}
