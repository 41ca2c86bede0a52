/*
 * Acts on the first selected item. It first asks Dropbox for a shared link to the item. Only if
 * that succeeds does it download the file into Downloads and open it. A failed link or a failed
 * download is only logged, and the function returns nothing to its caller.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import android.util.Log

import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.ShareLinkResult.ShareLinkError
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.ShareLinkResult.ShareLinkSuccess
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.downloadToDownloads

import app.model.DropBoxFile

import app.activity.openFile as openPathAsync

import dropbox.auth.FailureResult
import dropbox.auth.SuccessResult

suspend fun handleFirstItemAction(activity: DropBoxActivity, items: ArrayList<*>) {
    // items must not be empty, since first() throws on an empty list.
    val fileOrFolder = items.first()

    val client = activity.viewModel.createApiClient()
    // The first item is cast to DropBoxFile here, so a folder throws before any link is requested.
    when (val shareResult = client.shareFile(path = (fileOrFolder as DropBoxFile).path)) {
        is ShareLinkSuccess -> {
            Log.i("TAG", "onMenuItemClick: ${shareResult.sharedLink}")
            if (items.first() !is DropBoxFile)
                return

            val file = items.first() as DropBoxFile
            // The download goes through a new client from the view model, and its result decides
            // between opening the file and logging the error.
            when (val result = activity.viewModel.createApiClient()
                    .let { downloadToDownloads(file, activity, it) }) {
                is SuccessResult -> {
                    val file = result.file
                    val path = file.absolutePath
                    openPathAsync(path, activity)
                }

                is FailureResult -> {
                    Log.e("TAG", "onMenuItemClick: Error: ${result.exception}")
                }
            }
        }

        is ShareLinkError -> {
            Log.e("TAG", "onMenuItemClick: ${shareResult.exception} ")
        }
    }
}
