/*
 * Builds delete request pairs for the files through PermissionUtils, then asks the activity for
 * delete access with the result routed through a BooleanUiCallback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import app.activity.BooleanUiCallback
import app.ads.ActionDispatcher
import app.ui.helpers.PermissionUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity
import file.model.FileDirItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteFilesCasualStep(activity: BaseStorageActivity, files: ArrayList<FileDirItem>, callback: ActionDispatcher) {

    val pairs = PermissionUtils.prepareForDelete(activity, files)

    // Only requestDeleteAccess runs on the main thread; prepareForDelete runs on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {

        activity.requestDeleteAccess(pairs, BooleanUiCallback(activity, callback, 1))
    }
}
