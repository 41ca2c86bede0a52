/*
 * Maps an ad placement to its ad unit id from the remote config. Display placements (native and
 * banner) go through getDisplayAdId, and full-screen ones (app open and interstitial) go through
 * getFullscreenAdId. Both read remoteConfig on every call. A placement that a method's when does
 * not list gets an empty string.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config

import ads.config.remoteConfig
import androidx.annotation.Keep

@Keep
object AdIdManager {
    fun getDisplayAdId(adPlacement: AdPlacement): String {
        val config = remoteConfig

        return when (adPlacement) {
            AdPlacement.HOME_NATIVE -> config.homeNative.adId
            AdPlacement.HOME_COLLAPS_BANNER -> config.homeCollapsBanner.adId
            AdPlacement.LANGUAGE_NATIVE -> config.languageNative.adId
            AdPlacement.STORAGE_NATIVE -> config.storageNative.adId
            AdPlacement.EXIT_NATIVE -> config.exitNative.adId
            AdPlacement.SAFE_NATIVE -> config.safeNative.adId
            AdPlacement.TRASH_NATIVE -> config.trashNative.adId
            AdPlacement.CATEGORY_NATIVE -> config.categoryNative.adId
            // Splash native and splash banner read separate nativeId and bannerId fields of one
            // splashNativeBanner entry.
            AdPlacement.SPLASH_NATIVE -> config.splashNativeBanner.nativeId
            AdPlacement.SPLASH_BANNER -> config.splashNativeBanner.bannerId
            AdPlacement.PREVIEW_BANNER -> config.previewBanner.adId
            AdPlacement.MANAGE_NATIVE -> config.managePCNative.adId
            else -> ""
        }
    }

    /**
     * Example: AppOpenManager.loadAd passes APP_OPEN_AD and receives config.appOpen.adId.
     */
    fun getFullscreenAdId(adPlacement: AdPlacement): String {
        val config = remoteConfig
        return when (adPlacement) {
            AdPlacement.APP_OPEN_AD -> config.appOpen.adId
            AdPlacement.SPLASH_APP_OPEN_AD -> config.splashAppOpen.adId
            AdPlacement.SPLASH_INT -> config.splashInterstitial.adId
            AdPlacement.INTENT_SPLASH_INT -> config.splashIntentInterstitial.adId
            AdPlacement.CATEGORY_BACK_INT -> config.catBackInterstitial.adId
            AdPlacement.INTENT_BACK_INT -> config.intentBackInterstitial.adId
            else -> ""
        }
    }

}
