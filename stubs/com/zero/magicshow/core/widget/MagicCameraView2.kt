// Stand-in for MagicShow's camera view, with no device: focus succeeds at once; a picture is a plain frame.
package com.zero.magicshow.core.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.SurfaceView

class MagicCameraView2(context: Context) : SurfaceView(context) {
    private var ratio = 0f
    private var takePhotoListener: ((Bitmap) -> Unit)? = null
    val cameraEngine2: CameraEngine2? = CameraEngine2()

    fun setRatio(ratio: Float) {
        this.ratio = ratio
        requestLayout()
    }

    fun setTakePhotoListener(listener: (Bitmap) -> Unit) {
        takePhotoListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratio > 0) setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())
    }

    inner class CameraEngine2 {
        fun focusOnPoint(width: Int, height: Int, x: Float, y: Float, callback: () -> Unit) = callback()

        fun takePicture() {
            val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            frame.eraseColor(Color.DKGRAY)
            takePhotoListener?.invoke(frame)
        }

        fun releaseCamera() = Unit
    }
}
