// Stand-in for androidx.viewbinding (an AAR on Google's repository only).
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
