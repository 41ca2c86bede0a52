/*
 * Maps each selected Dropbox item to its path and passes the list, with a callback, to the view
 * model's delete call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import app.model.DropBoxFile
import app.model.DropBoxFolder

import app.dropbox.ListCallback

import app.core.ui.SelectionState as FileSystemItem

fun deleteSelectedPaths(activity: DropBoxActivity, items: ArrayList<FileSystemItem?>) {
    // Any item that is not a DropBoxFile is cast to DropBoxFolder, so items must hold only those
    // two types.
    activity.viewModel.delete(
        list = items.map { selectedItem ->
            if (selectedItem is DropBoxFile) {
                selectedItem.path
            } else {
                (selectedItem as DropBoxFolder).path
            }
        }, ListCallback(activity, 1)
    )
}
