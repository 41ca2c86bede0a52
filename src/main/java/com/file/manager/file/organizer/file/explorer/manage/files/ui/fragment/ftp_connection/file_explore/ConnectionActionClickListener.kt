/*
 * Handles clicks on the connection explore screen in one of two roles, chosen by the constructor's
 * type. Type 0 opens the server more-menu for the current selection, and any other value pastes
 * the pending copy or move into the server. Local storage sources go to fragment.copyMoveToServer.
 * Google Drive and Dropbox sources first need a network. The listener then builds the source list
 * from the copy/move view model's state, shows the activity's progress dialog and starts a job in
 * the fragment's lifecycle scope, which the dialog's cancel action can stop.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.model.GoogleDriveFile
import app.model.GoogleDriveFolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.server.ServerMoreMenuSheet
import com.google.api.services.drive.model.File
import app.ui.helpers.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.activity.isNetworkAvailable
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType

/**
 * Only type 0 opens the menu; every other value, whatever it is, runs the paste branch.
 */
class ConnectionActionClickListener(
    private val fragment: ConnectionExploreFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val count = fragment.adapter.getSelectedItems().size
                // mode and callback are set through the class name, so they are shared by every
                // sheet, and each click replaces what the last one stored before the new sheet is
                // shown.
                ServerMoreMenuSheet.mode = count
                ServerMoreMenuSheet.callback = { fragment.handleAction(it) }
                ServerMoreMenuSheet().show(fragment.childFragmentManager, "")
            }

            else -> {

                // The source of the pending transfer is taken from the copy/move state at click
                // time, not when the listener is made.
                when (fragment.copyMoveViewModel.state.storageProvider) {
                    CopyMoveType.INTERNAL_STORAGE, CopyMoveType.EXTERNAL_STORAGE, CopyMoveType.USB_STORAGE -> fragment.copyMoveToServer(
                        // copyMoveToServer keeps the sources when its flag is true, as a copy does.
                        !fragment.copyMoveViewModel.state.isMove
                    )

                    // A pending FTP source makes the click do nothing and leaves the state
                    // unchanged.
                    CopyMoveType.FTP -> Unit

                    CopyMoveType.GOOGLE_DRIVE -> {
                        // With no activity attached the click does nothing at all, not even the
                        // offline toast.
                        fragment.activity?.let { activity ->
                            if (isNetworkAvailable(activity)) {
                                val isMove = fragment.copyMoveViewModel.state.isMove
                                // A null list counts as empty, so the click then ends without a
                                // dialog or job.
                                val googleDriveFiles = fragment.copyMoveViewModel.state.driveFiles.orEmpty()
                                    .map { driveFile ->
                                        File().apply {
                                            // Items of any other type still yield a File, with no
                                            // name, id or mime type set.
                                            when (driveFile) {
                                                is GoogleDriveFile -> {
                                                    name = driveFile.title
                                                    id = driveFile.id
                                                    mimeType = driveFile.mimeType
                                                }

                                                is GoogleDriveFolder -> {
                                                    name = driveFile.title
                                                    id = driveFile.id
                                                    mimeType = driveFile.mimeType
                                                }
                                            }
                                        }
                                    }
                                // An empty source list shows no dialog and no message.
                                if (googleDriveFiles.isNotEmpty()) {
                                    // The holder lets the cancel lambda, made before the job
                                    // exists, reach it later; a cancel before the assignment below
                                    // finds null and stops nothing.
                                    val viewHolder = Ref.ObjectRef<Job?>()
                                    // If ftpActivity is null no dialog appears, but the job below
                                    // still starts.
                                    fragment.ftpActivity?.showCopyMoveDialog(isMove) {
                                        viewHolder.element?.cancel()
                                    }
                                    viewHolder.element =
                                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                                            driveToLocalCopyMoveOperation(
                                                fragment,
                                                googleDriveFiles
                                            )
                                        }
                                }
                            } else {
                                fragment.activity?.let {
                                    ToastUtils.showToast(
                                        it, Toast.LENGTH_SHORT, fragment.getString(
                                            R.string.no_active_internet_connection_please_connect_to_the_internet_and_try_again
                                        )
                                    )
                                }
                            }
                        }
                    }

                    CopyMoveType.DROP_BOX -> {
                        fragment.activity?.let { activity ->
                            if (isNetworkAvailable(activity)) {
                                val isMove = fragment.copyMoveViewModel.state.isMove
                                val dropBoxFiles = fragment.copyMoveViewModel.state.dropboxFiles.orEmpty()
                                if (dropBoxFiles.isNotEmpty()) {
                                    val localJob = Ref.ObjectRef<Job?>()
                                    fragment.ftpActivity?.showCopyMoveDialog(isMove) {
                                        localJob.element?.cancel()
                                    }
                                    // Unlike the Drive branch, no dispatcher is given, so this
                                    // starts on the lifecycle scope's own dispatcher, the main
                                    // thread.
                                    localJob.element = fragment.lifecycleScope.launch {
                                        fragment.dropboxToLocalCopyMoveOperation(
                                            dropBoxFiles,
                                            !isMove
                                        )
                                    }
                                }
                            } else {
                                fragment.activity?.let {
                                    // The same offline toast as the Drive branch is shown.
                                    ToastUtils.showToast(
                                        it, Toast.LENGTH_SHORT, fragment.getString(
                                            R.string.no_active_internet_connection_please_connect_to_the_internet_and_try_again
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
