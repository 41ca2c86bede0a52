/*
 * Makes the container visible, empties it of earlier children and moves the ad into it, so calling
 * again with the same ad still leaves one copy.
 */
package ui.document

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdView

/**
 * Places a loaded banner in the container of the screen [activity]: the container is shown and holds only this
 * banner; a view can have only one parent, so the ad is detached from an earlier one first.
 */
fun setOtherBannerAdsContainer(activity: Activity, adView: AdView, container: ViewGroup) {
    container.visibility = View.VISIBLE
    if (container.childCount != 0) {
        container.removeAllViews()
    }
    (adView.parent as ViewGroup?)?.removeView(adView)
    container.addView(adView)
}
