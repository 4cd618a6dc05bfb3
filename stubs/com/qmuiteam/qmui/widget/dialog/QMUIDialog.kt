// Stand-in for QMUI's dialog with an edit text: an action closes it only by dismissing it.
package com.qmuiteam.qmui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

class QMUIDialog(context: Context) : Dialog(context) {

    class EditTextDialogBuilder(private val context: Context) {
        val editText = EditText(context)
        private var title: String? = null
        private val buttons = LinearLayout(context)
        private val dialog = QMUIDialog(context)

        fun setTitle(title: String) = apply { this.title = title }

        fun setPlaceholder(placeholder: String) = apply { editText.hint = placeholder }

        fun setInputType(inputType: Int) = apply { editText.inputType = inputType }

        fun addAction(text: String, listener: (QMUIDialog, Int) -> Unit) = apply {
            val index = buttons.childCount
            buttons.addView(Button(context).apply {
                this.text = text
                setOnClickListener { listener(dialog, index) }
            })
        }

        /**
         * QMUI builds a new dialog on each show(), while this stub shows the one dialog made with
         * the builder.
         */
        fun show(): QMUIDialog {
            dialog.setTitle(title)
            dialog.setContentView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(editText)
                addView(buttons)
            })
            dialog.show()
            return dialog
        }
    }
}
