/*
 * Uploads each selected item to the server path that exploreViewModel currently holds, sending
 * folders and files through separate fragment helpers. A move only refreshes the fragment on the
 * main dispatcher. A copy then goes back over each item: if write and media access are both
 * granted it shows a dialog, and otherwise it starts a background upload to destinationPath.
 * Finally it drops the paths from favorites and recents and resets the fragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import androidx.lifecycle.lifecycleScope
import app.explorer.ExploreCallback
import app.activity.FileDialogs
import app.ui.helpers.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import file.model.FileDirItem

suspend fun copyMoveToServer(fragment: ConnectionExploreFragment, exploreItemsList: List<FileDirItem>, isMove: Boolean, destinationPath: String) {
    for (item in exploreItemsList) {
        // currentPath is read again for each item, so each upload goes to whatever path is current
        // at that point.
        val serverPath = fragment.exploreViewModel.currentPath
        if (item.isDirectory) {
            fragment.uploadDirectory(fragment.lifecycleScope, item, serverPath)
        } else {
            fragment.uploadFileDirItem(item, serverPath)
        }
    }
    if (isMove) {
        withContext(Dispatchers.Main) {
            fragment.initState()
        }
    } else {
        // Loops over a copy, so changes made to exploreItemsList during the loop do not affect it.
        for (item in ArrayList(exploreItemsList)) {
            val path = item.path
            // A null activity makes either check false, which sends the item to the upload branch.
            if (fragment.activity?.let { PermissionUtils.hasWriteAccess(it, path) } == true &&
                fragment.activity?.let { PermissionUtils.hasMediaAccess(it, path) } == true
            ) {
                fragment.ftpActivity?.let {
                    FileDialogs.showDialog(it, item, true, true, ExploreCallback(fragment, 7))
                }
            } else {
                // The coroutine is launched without waiting, so the cleanup below can run before
                // these uploads finish.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    uploadLocalItem(path, fragment, destinationPath)
                }
            }
        }
        // Favorites and recents lose every item path, whichever branch each item took.
        fragment.exploreViewModel.deleteFav(paths = exploreItemsList.map { it.path })
        fragment.exploreViewModel.deleteRecent(paths = exploreItemsList.map { it.path })
        fragment.initState()
    }
}
