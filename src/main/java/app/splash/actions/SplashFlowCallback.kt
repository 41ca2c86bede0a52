package app.splash.actions

import app.activity.hasWriteStoragePermission
import app.activity.launchAllFilesAccessSettings
import app.activity.openAppSettings
import app.activity.requestStoragePermission
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isApiLevelAtLeast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_splash.PDFSplashActivity

/**
 * The PDF splash's no-argument callbacks; kind picks the job: 0 asks for storage access (from the
 * permission sheet) through the splash's result launchers, whose answers carry the flow on, 1
 * opens the viewer once the interstitial is closed, and any other value stops the wait timer once
 * the interstitial shows, so the timer can't fire over the ad.
 */
class SplashFlowCallback(private val activity: PDFSplashActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> when {
                isApiLevelAtLeast(30) -> launchAllFilesAccessSettings(activity, activity.permissionLauncher)
                hasWriteStoragePermission(activity) -> openAppSettings(activity)
                else -> requestStoragePermission(activity, activity.settingsLauncher)
            }
            1 -> {
                activity.interstitialAd = null
                activity.showAdOrOpenViewer()
            }
            else -> {
                activity.waitJob?.cancel()
                activity.waitJob = null
            }
        }
    }
}
