/*
 * Holds the remote config values in a replaceable top-level var, maps each ad placement to the
 * enable flag of its config entry, and requests the Firebase Installations ID. isPlacementEnabled
 * reads remoteConfig at call time, so it reflects whatever value was last assigned to it.
 * fetchInstallationToken asks the default FirebaseApp for its installations component and attaches
 * a main-thread success listener and a failure listener that receives milli and duration.
 */
package ads.config

import com.google.android.gms.tasks.TaskExecutors as FragmentRefreshRunnable
import app.bootstrap.ActionFunction
import app.support.CallbackDispatcher
import app.tasks.RemoteConfigFetchCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigValues
import com.google.android.gms.common.internal.J_2
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsApi as InstallationsApi

/**
 * Starts as a default-constructed RemoteConfigValues; it is a public var, so it can be replaced
 * whole, and later isPlacementEnabled calls then read the replacement.
 */
var remoteConfig = RemoteConfigValues()

/**
 * Any placement without a branch here falls to else and returns false, so a new AdPlacement stays
 * disabled until it is given a branch.
 */
fun isPlacementEnabled(adPlacement: AdPlacement): Boolean =
    when (adPlacement) {
        AdPlacement.APP_OPEN_AD -> remoteConfig.appOpen.enable
        AdPlacement.SPLASH_APP_OPEN_AD -> remoteConfig.splashAppOpen.enable
        AdPlacement.HOME_NATIVE -> remoteConfig.homeNative.enable
        AdPlacement.HOME_COLLAPS_BANNER -> remoteConfig.homeCollapsBanner.enable
        AdPlacement.LANGUAGE_NATIVE -> remoteConfig.languageNative.enable
        AdPlacement.STORAGE_NATIVE -> remoteConfig.storageNative.enable
        AdPlacement.EXIT_NATIVE -> remoteConfig.exitNative.enable
        AdPlacement.SAFE_NATIVE -> remoteConfig.safeNative.enable
        AdPlacement.TRASH_NATIVE -> remoteConfig.trashNative.enable
        AdPlacement.CATEGORY_NATIVE -> remoteConfig.categoryNative.enable
        // SPLASH_NATIVE and SPLASH_BANNER both read splashNativeBanner, so one flag turns both on
        // or off together.
        AdPlacement.SPLASH_NATIVE -> remoteConfig.splashNativeBanner.enable
        AdPlacement.MANAGE_NATIVE -> remoteConfig.managePCNative.enable
        AdPlacement.SPLASH_BANNER -> remoteConfig.splashNativeBanner.enable
        AdPlacement.PREVIEW_BANNER -> remoteConfig.previewBanner.enable
        AdPlacement.SPLASH_INT -> remoteConfig.splashInterstitial.enable
        AdPlacement.INTENT_SPLASH_INT -> remoteConfig.splashIntentInterstitial.enable
        AdPlacement.CATEGORY_BACK_INT -> remoteConfig.catBackInterstitial.enable
        AdPlacement.INTENT_BACK_INT -> remoteConfig.intentBackInterstitial.enable
        else -> false
    }

fun fetchInstallationToken(milli: Int, duration: Long) {
    // getInstance() with no name returns the default app, which must already be initialized or the
    // call throws.
    val app = FirebaseApp.getInstance()
    J_2.a("Null is not a valid value of FirebaseApp.", app != null)
    // The cast throws if the registered component is not a FirebaseInstallations.
    val task = (app.get(InstallationsApi::class.java) as FirebaseInstallations).getId()
    // The first listener runs on success, the second on failure; milli and duration reach only the second.
    task.addOnSuccessListener(FragmentRefreshRunnable.MAIN_THREAD, CallbackDispatcher(2, ActionFunction(11)))
    task.addOnFailureListener(RemoteConfigFetchCallback(milli, duration, 1))
}
