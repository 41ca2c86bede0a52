/*
 * Saves the internal storage path in shared preferences under internal_storage_path, then runs the
 * simple update check off the main thread.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import app.core.AppConstants

fun BaseStorageActivity.initInternalStoragePath() {
        ToastUtils.getConfig(this).prefs.edit().putString("internal_storage_path", PermissionUtils.getInternalStoragePath(this)).apply()

        AppConstants.runOffMainThread(
            {
                checkAndRequestAppUpdateSimple()
            }
        )
    }
