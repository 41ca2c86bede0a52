package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import app.dropbox.ActivityRunnable
import app.dropbox.DropBoxFileCollector

suspend fun loadDropboxData(activity: DropBoxActivity) {
    // The UI runnable is posted before the listing flow is collected. collect suspends until the
    // flow finishes.
    activity.runOnUiThread(
        ActivityRunnable(activity, 0)
    )
    activity.viewModel.createApiClient()
        .getFilesForFolderFlow(folderPath = activity.currentPath)
        .collect(DropBoxFileCollector(activity))
}
