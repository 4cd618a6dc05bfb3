// Stand-in for QMUI's top bar: a row with a title, and a back button once e() adds it.
package com.qmuiteam.qmui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Unlike QMUI, whose back button is an icon image button, e() here adds a text Button.
 */
class QMUITopBarLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val title = TextView(context).apply {
        textSize = 18f
        setTextColor(Color.WHITE)
        setPadding(24, 0, 24, 0)
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(title)
    }

    /** setTitle */
    fun m(text: String?): TextView = title.apply { this.text = text }

    /** addLeftBackImageButton */
    fun e(): View = Button(context).apply { text = "返回" }.also { addView(it, 0) }
}
