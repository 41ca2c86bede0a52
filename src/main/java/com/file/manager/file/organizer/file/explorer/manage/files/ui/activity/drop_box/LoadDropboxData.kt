/*
 * Loads the listing of the activity's current Dropbox folder. It posts an ActivityRunnable to the
 * UI thread, then collects the folder's file flow into a DropBoxFileCollector and suspends until
 * that flow ends.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.getFilesForFolderFlow
import app.dropbox.ActivityRunnable
import app.dropbox.DropBoxFileCollector

suspend fun loadDropboxData(activity: DropBoxActivity) {
    activity.runOnUiThread(
        ActivityRunnable(activity, 0)
    )
    activity.viewModel.createApiClient()
        .let { getFilesForFolderFlow(it, activity.currentPath) }
        .collect(DropBoxFileCollector(activity))
}
