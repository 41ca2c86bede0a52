package app.helper

import android.app.Activity
import helper.ActivityHelper

/** What the last requestResult gate answered: true when its interstitial was shown; null before. */
var isAllowing: Boolean? = null

/**
 * Leaving a screen through the in-app interstitial gate: [callback] gets true once a shown ad is
 * dismissed, or false at once when no ad is ready.
 */
fun Activity.requestResult(callback: (Any?) -> Any?) = ActivityHelper.showBackAd(this) { shown -> callback(shown) }
