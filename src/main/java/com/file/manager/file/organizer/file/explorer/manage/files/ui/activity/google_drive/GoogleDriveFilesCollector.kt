/*
 * Mirrors the view model's file flow into the activity's list adapter. Every emitted list replaces
 * all adapter rows on the main thread.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import app.drive.ops.DriveRefreshRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import listitems.FileListItem
import listitems.FolderListItem
import app.model.GoogleDriveFile
import app.model.GoogleDriveFolder

internal suspend fun GoogleDriveActivity.collectFiles() {
    // collectLatest cancels an unfinished rebuild when a newer list arrives, so only the latest
    // list ends up shown.
    viewModel.files.collectLatest { files ->
        withContext(Dispatchers.Main) {
            runOnUiThread(DriveRefreshRunnable(this@collectFiles, 0))
            val adapter = this@collectFiles.adapter
            // Rebuild the adapter rows: folders and files get their own row types
            adapter.items.clear()
            // Emission order is kept. For example, [folderA, file1] becomes a folder row followed
            // by a file row.
            for (file in files) {
                if (file is GoogleDriveFolder) {
                    adapter.items.add(FolderListItem(file))
                } else {
                    // Entries that are neither a folder nor a file get no row.
                    if (file is GoogleDriveFile) {
                        adapter.items.add(FileListItem(file))
                    }
                }
            }
            // The whole list is redrawn because rows are replaced wholesale rather than diffed.
            adapter.notifyDataSetChanged()
        }
    }
}
