/*
 * Lists the Drive files under path and sorts them by the saved GOOGLE_SORT_BY and
 * GOOGLE_SORT_ORDER preferences, both defaulting to 0. It then maps them to file items, groups
 * them with ItemTypeComparator and publishes the result to filesState. A missing manager, an empty
 * folder or any exception publishes an empty list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import app.drive.ops.ItemTypeComparator
import app.core.AppPreferences
import app.activity.DriveFileMapper

fun openFolder(viewModel: GoogleDriveViewModel,path: String) {
    val mutableState = viewModel.filesState
    val files = try {
        ((viewModel.driveManager?.listAllFiles(path) ?: emptyList())
            .let { files ->
                 if (files.isNotEmpty()) {
                    // sortedWith is stable, so the preference order is kept among items that
                    // ItemTypeComparator treats as equal.
                    DriveFileMapper.sortFiles(
                        AppPreferences.preferences.getInt(
                            "GOOGLE_SORT_BY", 0),
                        files,
                        AppPreferences.preferences.getInt(
                            "GOOGLE_SORT_ORDER", 0)
                    ).map { DriveFileMapper.toFileItem(it) }
                        .sortedWith(ItemTypeComparator())
                } else emptyList()
            })
    } catch (e: Exception) {
        emptyList()
    }
    mutableState.value = files

}
