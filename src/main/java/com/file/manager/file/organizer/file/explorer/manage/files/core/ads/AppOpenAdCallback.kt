/*
 * Handles the full-screen events of an app open ad: when the ad shows, it sets the shared
 * isShowingAd flag. When the ad is dismissed or fails to show, it clears the manager's ad and the
 * flag, then starts a new load.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenAdCallback(private val appOpenManager: AppOpenManager) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null
        AppOpenManager.isShowingAd = false
        // The load callbacks are empty, so the next ad is only cached and is not shown.
        appOpenManager.loadAd({}, {})
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Drop the ad that could not be shown and request a fresh one
        appOpenManager.appOpenAd = null
        AppOpenManager.isShowingAd = false
        appOpenManager.loadAd({}, {})
    }

    override fun onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true
    }
}
