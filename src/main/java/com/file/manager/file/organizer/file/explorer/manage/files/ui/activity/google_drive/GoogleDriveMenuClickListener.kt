/*
 * Starts the transfer chosen by the pending selection when the menu view is clicked. Each transfer
 * branch first opens the copy/move dialog with a GoogleDriveTask whose number differs per branch,
 * and then begins the work. The first three sources go through uploadFilesAndFolders. Drive items
 * are copied or moved in a lifecycle coroutine kept in viewJob, and Dropbox entries are uploaded
 * in an IO async task. One branch opens the FTP connection screen instead.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import android.view.View
import androidx.lifecycle.lifecycleScope
import callbacks.DefaultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.asyncTask
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import app.drive.ops.GoogleDriveResultHandler
import app.drive.ops.GoogleDriveTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.activity.createIntentWithExtras
import kotlin.jvm.internal.Ref

class GoogleDriveMenuClickListener(private val activity: GoogleDriveActivity): View.OnClickListener {
    override fun onClick(view: View) {
        // The action depends on the position of the selected source in its enum
        when (activity.selectionHolder.transferData.source.ordinal) {
            // Ordinals 0 to 2 differ only in the GoogleDriveTask number given to the dialog (2, 3
            // or 4). The upload call is the same, with isMove passed on.
            0 -> {
                activity.showCopyMoveDialog(
                    activity.selectionHolder.transferData.isMove,
                    GoogleDriveTask(activity, 2)
                )
                activity.uploadFilesAndFolders(activity.selectionHolder.transferData.isMove)

            }

            1 -> {
                activity.showCopyMoveDialog(
                    activity.selectionHolder.transferData.isMove,
                    GoogleDriveTask(activity, 3)
                )
                activity.uploadFilesAndFolders(activity.selectionHolder.transferData.isMove)

            }

            2 -> {
                activity.showCopyMoveDialog(
                    activity.selectionHolder.transferData.isMove,
                    GoogleDriveTask(activity, 4)
                )
                activity.uploadFilesAndFolders(activity.selectionHolder.transferData.isMove)


            }

            // Opens the FTP connection screen without showing a dialog or starting a transfer.
            3 -> {
                activity.startActivity(activity.createIntentWithExtras(FTPConnectionActivity::class.java))
            }

            4 -> {
                activity.showCopyMoveDialog(
                    activity.selectionHolder.transferData.isMove,
                    GoogleDriveTask(activity, 5)
                )
                val view = activity.selectionHolder.transferData.isMove
                // A null Drive list becomes empty, so the work runs with no items and the dialog
                // shows 0 to 0.
                val files = activity.selectionHolder.transferData.driveFiles ?: emptyList()
                // The three IntRef counters start at 0 and are passed by reference, so the
                // launched work shares them with this scope. With three selected Drive files the
                // dialog first shows 0 to 3.
                val overallStats = Ref.IntRef()
                val totalItemCount = Ref.IntRef()
                val completedItemsCount = Ref.IntRef()
                activity.copyMoveDialog?.showDetail( completedItemsCount.element to files.size)

                // The job is stored in viewJob so it can be cancelled later, as the Dropbox branch
                // does before starting its own.
                activity.viewJob = activity.lifecycleScope.launch {
                    copyMoveGoogleDriveItems(files, activity,
                        view, completedItemsCount, totalItemCount, overallStats)
                }
            }

            5 -> {
                activity.showCopyMoveDialog(
                    activity.selectionHolder.transferData.isMove,
                    GoogleDriveTask(activity, 6)
                )
                val files = activity.selectionHolder.transferData.dropboxFiles ?: emptyList()
                // Cancels any earlier job before viewJob is replaced, so the old transfer does not
                // keep running unreferenced.
                activity.viewJob?.cancel(null)
                activity.viewJob = (activity.lifecycleScope)
                    .asyncTask(Dispatchers.IO, DefaultCallback(25), {activity.uploadDropBoxEntries(files)},{ GoogleDriveResultHandler(activity, 2)(it) },{ GoogleDriveResultHandler(activity, 3)(it) }) }

            else -> throw NoWhenBranchMatchedException()
        }
    }

}
