// Stand-in for the ad network: an interstitial reports closed at once, and banners stay empty.
package adnetwork

import android.app.Activity
import android.view.ViewGroup

object AdNetwork {
    fun showInterstitial(activity: Activity, onClosed: () -> Unit) = onClosed()

    fun loadBanner(container: ViewGroup) = Unit
}
