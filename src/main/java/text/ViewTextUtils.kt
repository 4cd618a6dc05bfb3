/*
 * Reads a TextView's current text as a plain String, dropping any spans.
 */
package text

import android.widget.TextView

object ViewTextUtils {
    fun getText(view: TextView) = view.text.toString()
}
