/*
 * Creates a folder with the given name under the activity's current path and passes each LiveData
 * result to DropBoxUiCallback while the activity is active.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import androidx.lifecycle.Observer
import app.dropbox.DropBoxUiCallback

class CreateFolderCallback(private val activity: DropBoxActivity) : (String) -> Unit {

    override fun invoke(newFolder: String) {
        activity.viewModel.createFolder(activity.currentPath, newFolder)
            .observe(activity, Observer { DropBoxUiCallback(activity, 0)(it) })
    }
}
