/*
 * Shows a transfer-finished toast when an activity is attached, then resets the fragment through
 * initState.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.ui.helpers.ToastUtils

suspend fun finishDropboxTransfer(fragment: ConnectionExploreFragment){
    fragment.apply {
        activity?.let { ToastUtils.showToast(it, 0, getString(R.string.file_transfer_finished)) }
        initState()
    }

}
