/*
 * Receives the result of a trash or safe-folder operation started from the search screen. A
 * non-empty success list is recorded in the search view model, the screen is refreshed, and
 * SearchUpdateTask is posted with code 1 for trash or 2 for the safe folder. A failure posts
 * MessageRunnable with the same code. An empty success list changes nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import app.model.StorageItem as Storage
import callbacks.ResultCallback
import app.search.MessageRunnable
import app.search.SearchUpdateTask

// type 0 moves the selection to trash, any other type moves it to the safe folder
class FolderSelectCallback(
    private val activity: SearchActivity,
    private val folders: ArrayList<Storage>?,
    private val type: Int
) : ResultCallback {
    override fun onSuccess(any: Any?) {
        when (type) {
            0 -> {
                val folderList = any as List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>
                // With an empty list, nothing is recorded, refreshed or posted.
                if (folderList.isNotEmpty()) {
                    val viewModel = activity.searchViewModel
                    viewModel.addTrashFolder(folderList)
                    activity.refreshOnUiThread()
                    activity.runOnUiThread(SearchUpdateTask(activity, folders, 1))
                }
            }
            else -> {
                val folderList = any as List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder>
                if (folderList.isNotEmpty()) {
                    val viewModel2 = activity.searchViewModel
                    viewModel2.insertSafeFolder(folderList)
                    activity.refreshOnUiThread()
                    activity.runOnUiThread(SearchUpdateTask(activity, folders, 2))
                }
            }
        }
    }

    override fun onProgress(any: Any?) {
        when (type) {
            // Progress values are only cast in both branches, and nothing is done with them.
            0 -> any as Pair<BaseDocumentFile, String>?
            else -> any as Pair<BaseDocumentFile, String>?
        }
    }

    override fun onFailure() {
        when (type) {
            // These codes match the success codes: 1 for trash and 2 for the safe folder.
            0 -> activity.runOnUiThread(MessageRunnable(activity, 1))
            else -> activity.runOnUiThread(MessageRunnable(activity, 2))
        }
    }
}
