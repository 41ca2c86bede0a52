/*
 * Handles the result of a storage access prompt for a copy or move and carries the operation on.
 * Mode 0 answers the first prompt and, when access is granted, asks for tree access to the
 * destination, handing over a mode 1 instance built from the same values. Mode 1 shows the
 * copy/move dialog and keeps the caller's callback on the activity. It then either requests media
 * write or path access, or starts the copy or the conflict-checked move itself. A denial in either
 * mode only reports cancellation through activity.storageCallbacks.
 */
package app.core.ui

import android.util.Log
import app.ui.helpers.DocumentFileHelper
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.CopyMoveCallback as StorageCopyMoveCallback
import consent.AnalyticsTracker
import file.model.FileDirItem

/**
 * Mode selector, set only by the two public constructors below, which differ just in argument
 * order.
 */
class CopyMoveCallback2 private constructor(
    private val type: Int,
    val activity: StorageActivity,
    val destination: String,
    val isCopy: Boolean,
    val callback: StorageCopyMoveCallback,
    val files: ArrayList<FileDirItem>,
    val replaceExisting: Boolean,
    val sourcePath: String
) : (Boolean) -> Unit {

    constructor(
        activity: StorageActivity,
        destination: String,
        isCopy: Boolean,
        callback: StorageCopyMoveCallback,
        files: ArrayList<FileDirItem>,
        replaceExisting: Boolean,
        sourcePath: String
    ) : this(0, activity, destination, isCopy, callback, files, replaceExisting, sourcePath)

    /**
     * Mode 1 constructor: it takes the same values as the one above, but isCopy comes second and
     * destination comes after files, so the argument order picks the mode.
     */
    constructor(
        activity: StorageActivity,
        isCopy: Boolean,
        callback: StorageCopyMoveCallback,
        files: ArrayList<FileDirItem>,
        destination: String,
        replaceExisting: Boolean,
        sourcePath: String,
    ) : this(1, activity, destination, isCopy, callback, files, replaceExisting, sourcePath)

    override fun invoke(isGranted: Boolean) {
        when (type) {
            0 -> {
                Log.i("TAG", "copyMoveFilesTo: handleSAFDialog: ${isGranted}")
                if (!isGranted) {
                    activity.storageCallbacks.onCancelled()
                } else {
                    val destinationPath = destination
                    // The nested instance runs when the tree access prompt answers, so the
                    // operation resumes in mode 1 with the same files and options.
                    activity.requestTreeUriAccess(destinationPath,CopyMoveCallback2(
                        activity,
                        isCopy,
                        callback,
                        files,
                        destinationPath,
                        replaceExisting,
                        sourcePath
                    ))
                }
            }

            else -> {
                Log.i("TAG", "copyMoveFilesTo: handleSAFDialog30 ${isGranted}")

                if (!isGranted) {
                    activity.storageCallbacks.onCancelled()
                } else {
                    activity.showCopyMoveDialog(isCopy) { }
                    // The callback is kept on the activity as storageHelper; FileOperationCallback
                    // invokes a field of that name with the destination path on completion and
                    // then clears it.
                    activity.storageHelper = callback

                    var pathsCnt = files.size
                    val destinationPath = destination
                    if (isCopy) {
                        // files must not be empty, since first() throws NoSuchElementException
                        // otherwise; only the first item decides the bin check for the whole
                        // batch.
                        val isMedia = AnalyticsTracker.isBinPath(files.first(), activity)
                        // When media can be managed and the first file is not in the recycle
                        // bin, write URIs are requested first. Otherwise the copy starts at
                        // once.
                        if (DocumentFileHelper.canManageMedia(activity) && !isMedia) {
                            // Write URIs are requested for every file, and the outcome goes to the
                            // CopyMoveCallback given here with its trailing 0.
                            val fileUris = PermissionUtils.getMediaWriteUris(activity, files)
                            activity.requestMediaWriteAccess(
                                fileUris,CopyMoveCallback(
                                    activity,
                                    files,
                                    destinationPath,
                                    isCopy,
                                    replaceExisting,
                                    0
                                )
                            )

                        } else {
                            activity.startCopyMove(
                                files,
                                destinationPath,
                                isCopy,
                                false,
                                replaceExisting
                            )
                        }

                    } else {
                       Log.d("copyMoveFilesToOperationLogs", "it's a move operation");
                        // An OTG, SD card, SAF or document-file path on either side, or a
                        // directory as the first item, means path access on the source is
                        // requested first; only plain paths with a file first go straight to
                        // conflict resolution.
                        if (PermissionUtils.isPathOnOtg(activity, sourcePath) || PermissionUtils.isPathOnOtg(
                                activity,
                                destinationPath
                            ) || PermissionUtils.isPathOnSd(
                                activity,
                                sourcePath
                            ) || PermissionUtils.isPathOnSd(activity, destinationPath) || PermissionUtils.isSafPath(
                                activity,
                                sourcePath
                            ) || PermissionUtils.isSafPath(activity, destinationPath) || DocumentFileHelper.needsDocumentFile(
                                activity,
                                sourcePath
                            ) || DocumentFileHelper.needsDocumentFile(
                                activity,
                                destinationPath
                            ) || files.first().isDirectory
                        ) {
                            Log.d("copyMoveFilesToOperationLogs", "path on otg, sd,Saf or file item is directory");

                            activity.requestPathAccess(sourcePath,CopyMoveCallback(
                                files,
                                activity,
                                destinationPath,
                                isCopy,
                                replaceExisting))

                        } else {
                            try {
                                Log.d("copyMoveFilesToOperationLogs", "else case check conflicts");
                                // Conflict resolution starts at index 0 with an empty map, and its
                                // callback passes the collected resolutions to moveFiles along
                                // with pathsCnt; exceptions thrown during this call become an
                                // error toast.
                                activity.resolveConflicts(files,destinationPath,
                                    0, linkedMapOf<String, Int>()) { conflictResolutions ->
                                    activity.moveFiles(files, destinationPath, conflictResolutions, pathsCnt)
                                }
                            } catch (e: Exception) {
                                ToastUtils.showErrorToast(activity, e)
                            }
                        }
                    }
                }

            }

        }
    }

}
