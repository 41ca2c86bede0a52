/*
 * Uploads the selected local files and folders to Drive with a breadth-first queue. A folder is
 * recreated in Drive and its children are queued under the new folder's id. A file is uploaded and
 * awaited before the next entry is taken, and each file takes a semaphore permit. Atomic counters
 * for total, uploaded and failed files are shared with each file's completion listener. When the
 * queue is empty, all upload tasks are joined and a final listener reports the outcome.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import android.content.ContentValues.TAG
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.drive.ops.DriveCopyCallback as UploadProgressListener
import drive.tasks.DriveUploadTask
import app.util.FileTypes.getParentPath as getRootName

/** The upload was cancelled: the job stops, the pending copy/move is cleared and the folder relisted. */
private fun onUploadCancelled(activity: GoogleDriveActivity) = app.drive.ops.DriveRefreshRunnable(activity, 1).run()

class UploadFilesAndFoldersTask(
    private val activity: GoogleDriveActivity, private val overwrite: Boolean,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val executor = activity.uploadSemaphore
        val selectedItems = activity.selectionHolder.state.selectedPaths ?: emptyList()
        Log.i(TAG, "uploadFilesAndFolders: ${selectedItems}")
        val allUploadTaskForProgress = arrayListOf<Task<*>>()
        // first() throws on an empty selection, so at least one path must be selected.
        val rootName = getRootName(selectedItems.first())

        val totalFiles = AtomicInteger(0)
        val uploadedFiles = AtomicInteger(0)
        val failedFiles = AtomicInteger(0)
        // Each entry pairs a local item with the Drive id of its target parent. The id is null
        // when the folder above it could not be created.
        val filesToUpload = ArrayDeque<Pair<File, String?>>()

        withContext(Dispatchers.Main) {
            activity.showCopyMoveProgress(selectedItems)
        }
        val selectedLocalItems = selectedItems.map { File(it) }


        selectedLocalItems.forEach {
            // Top-level items go into the Drive folder that is currently open.
            filesToUpload.add(it to activity.currentFolderId)
            totalFiles.incrementAndGet()
        }
        while (filesToUpload.isNotEmpty()) {
            val (currentItem, parentID) = filesToUpload.removeFirst()
            // Stop once the upload job has been cancelled or is no longer active
            if (activity.uploadJob?.let { it.isCancelled || !it.isActive } == true) {
                withContext(Dispatchers.Main) {
                    onUploadCancelled(activity)
                }
                filesToUpload.clear()
                break
            }
            if (currentItem.isDirectory) {
                // The folder is created before its children are queued, so that they can use its
                // id.
                val createdFolder = activity.createFolderInDrive(currentItem.name, parentID)

                val folderId = createdFolder?.id
                // listFiles returns null for an unreadable directory, and then no children are
                // queued.
                val folderContent = currentItem.listFiles()
                folderContent?.let {
                    for (file in it) {
                        filesToUpload.add(Pair(file, folderId))
                        // The total grows as folders are expanded, so it is complete only after
                        // the walk ends.
                        totalFiles.incrementAndGet()
                    }
                }
            } else {
                // Takes a permit from the activity's upload semaphore before each file. The upload's
                // completion listener gives it back; a skipped file and the catch path give it back here.
                executor.acquire()
                try {
                    val driveHelper = activity.driveViewModel.driveHelper
                    // Without a drive helper no task is made, and the file is skipped without
                    // counting as failed.
                    val uploadTaskForFile = if (driveHelper != null) {
                        Tasks.call(driveHelper.executor, DriveUploadTask(parentID, currentItem, driveHelper))
                    } else {
                        null
                    }
                    uploadTaskForFile?.let {
                        allUploadTaskForProgress.add(
                            it)
                    }
                    if (uploadTaskForFile == null) {
                        executor.release()
                        continue
                    }

                    uploadTaskForFile.addOnCompleteListener(UploadProgressListener(activity,
                        uploadedFiles,
                        totalFiles,
                        overwrite,
                        currentItem,
                        failedFiles))
                    // Awaiting here keeps uploads sequential, and a failed task throws into the
                    // catch below.
                    uploadTaskForFile.await()
                } catch (e: Exception) {
                    Log.e(TAG, "uploadFolderContents: exception: $e")
                    failedFiles.incrementAndGet()
                    executor.release()
                    // One failure cancels the caller's whole scope, not only this file.
                    scope.cancel(e.message.toString())
                }
            }
        }

        val combinedUploadTask = if (allUploadTaskForProgress.isNotEmpty()) {
            // whenAll completes once every task has finished, whether it succeeded or failed. The
            // main-thread continuation then yields a copy of the task list.
            Tasks.whenAll(allUploadTaskForProgress).continueWithTask(TaskExecutors.MAIN_THREAD,
                Continuation<Void, Task<List<Task<*>>>> {
                    Tasks.forResult(ArrayList<Task<*>>(allUploadTaskForProgress))
                })
        } else {
            // With no tasks, the result is already complete, so the final listener still fires.
            Tasks.forResult(Collections.emptyList<Task<*>>())
        }


        // The final listener receives the counters, the original selection and the parent path of
        // the first item.
        combinedUploadTask.addOnCompleteListener(CopyMoveCompletionListener(failedFiles,
            overwrite,
            activity,
            uploadedFiles,
            selectedItems,
            rootName))

    }
}
