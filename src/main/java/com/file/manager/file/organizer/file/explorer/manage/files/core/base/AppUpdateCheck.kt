/*
 * Queries the Play Store asynchronously and launches the blocking immediate update flow only when
 * an update exists and that type is allowed.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** Request code of the Play Store's update screen. */
const val APP_UPDATE_REQUEST_CODE = 500

/**
 * Asks the Play Store whether a newer version is out and, when an immediate update is allowed,
 * starts its update screen.
 */
fun BaseStorageActivity.checkAndRequestAppUpdateSimple() {
    val appUpdateManager = AppUpdateManagerFactory.create(this)
    // The listener runs only when the query succeeds; a failed query has no handler, so no update
    // screen appears.
    appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            // The outcome comes back to this activity's onActivityResult under request code 500.
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, APP_UPDATE_REQUEST_CODE)
        }
    }
}
