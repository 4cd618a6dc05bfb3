/*
 * Draws a square outline 120 pixels wide, centred on the last focus point. startFocus shows it;
 * focusSuccess recolours it and hides it after 800 ms.
 */
package com.zenreria.zdzq.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Where the camera focuses: white while focusing, green once focused. */
class FocusView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    private var focusX = 0f
    private var focusY = 0f

    fun startFocus(x: Float, y: Float) {
        focusX = x
        focusY = y
        paint.color = Color.WHITE
        visibility = VISIBLE
        invalidate()
    }

    fun focusSuccess() {
        paint.color = Color.GREEN
        invalidate()
        // Hides the view but keeps the point, so the next startFocus has to make the view visible
        // again.
        postDelayed({ visibility = INVISIBLE }, 800)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(focusX - 60, focusY - 60, focusX + 60, focusY + 60, paint)
    }
}
