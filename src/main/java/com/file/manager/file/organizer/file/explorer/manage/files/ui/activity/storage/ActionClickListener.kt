/*
 * Handles taps on the storage screen's action buttons, reading the current selection from the
 * activity. Type 0 shows the more-menu sheet. Other types choose a path by the selection state's
 * provider ordinal: local items go to transferSelected, Drive items to
 * driveViewModel.downloadFiles, and Dropbox items to copyDropboxFilesToLocal in lifecycleScope. In
 * both remote cases the copy/move dialog is shown first and is handed the Job holder before the
 * job is stored in it, so the dialog and the running work share one reference.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.activity.isNetworkAvailable
import app.category.ActionCallback
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityStorageBinding as Data
import app.list2.CallbackClearer
import app.model.GoogleDriveFile
import app.model.GoogleDriveFolder
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.model.StorageItem as Storage
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet
import com.google.api.services.drive.model.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Click listener for StorageActivity. Type 0 opens the more-menu sheet for the current selection;
 * 1 (Copy here) and 2 (Move here) paste local items as their word says, and Drive or Dropbox
 * items in the pending mode held in the selection state.
 */
class ActionClickListener(
    private val activity: StorageActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val b = activity

        when (type) {
            0 -> {
                // The selection count becomes the sheet's mode, so three selected items open it
                // with mode 3.
                val files = b.adapter.selectedItems as List<Storage>
                MoreMenuSheet.newInstance(
                    mode = files.size,
                    callback = b::handleAction
                ).show(b.supportFragmentManager, "")
            }

            else -> {
                // One shared selection state supplies the provider, the isMove flag and the
                // pending Drive or Dropbox lists used below.
                val id = b.selectionViewModel.state

                // 0..3 transfer local items, 4 copies from Google Drive, 5 from Dropbox
                when (id.storageProvider.ordinal) {

                    0, 1, 2, 3 -> {
                        // Type 1 passes true and type 2 passes false.
                        b.transferSelected(type == 1)
                    }

                    4 -> {
                        if (isNetworkAvailable(b)) {

                            // The selection's isMove flag is passed as the first argument to both
                            // the dialog and downloadFiles.
                            val targetUri = id.isMove

                            // Each Drive file or folder becomes a Drive API File carrying only its
                            // name, id and MIME type; a null list gives an empty one.
                            val files = id.driveFiles?.map {
                                val f = File()

                                when (it) {
                                    is GoogleDriveFile -> {
                                        f.name = it.title
                                        f.id = it.id
                                        f.mimeType = it.mimeType
                                    }

                                    is GoogleDriveFolder -> {
                                        f.name = it.title
                                        f.id = it.id
                                        f.mimeType = it.mimeType
                                    }
                                }

                                f
                            } ?: emptyList()

                            // With nothing to transfer, the click returns before any dialog or job
                            // exists.
                            if (files.isEmpty()) return

                            val callbackFlag = Ref.IntRef()
                            val job = Ref.ObjectRef<Job>()

                            // The dialog gets the Ref while it is still empty, and the job is
                            // written into it on the next statement.
                            b.showCopyMoveDialog(targetUri, CallbackClearer(job, 0))

                            // Files are downloaded into the folder at the last breadcrumb, that
                            // is, the folder currently shown.
                            job.element = b.driveViewModel.downloadFiles(
                                targetUri,
                                (b.binding as Data).breadcrumbs.getLastItem().path,
                                files,
                                ActionCallback(callbackFlag, b, files, 5)
                            )

                        } else {
                            val msg = b.getString(R.string.no_network_available)
                            ToastUtils.showToast(b, Toast.LENGTH_SHORT, msg)
                        }
                    }

                    5 -> {
                        if (isNetworkAvailable(b)) {

                            val targetPath = id.isMove
                            val files = id.dropboxFiles ?: emptyList()

                            // An empty or null Dropbox list ends the click with no dialog and no
                            // toast.
                            if (files.isEmpty()) return

                            val progressFlag = Ref.IntRef()
                            val job = Ref.ObjectRef<Job>()

                            b.showCopyMoveDialog(targetPath, CallbackClearer(job, 1))

                            // The copy runs in the activity's lifecycleScope, so it is cancelled
                            // when the activity is destroyed.
                            job.element = b.lifecycleScope.launch {
                                b.copyDropboxFilesToLocal(files, progressFlag)
                            }

                        } else {
                            // Without a network, only a short toast is shown and the selection
                            // state is left as it is.
                            val msg = b.getString(R.string.no_network_available)
                            ToastUtils.showToast(b, Toast.LENGTH_SHORT, msg)
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
