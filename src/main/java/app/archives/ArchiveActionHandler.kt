/*
 * Turns the archive screen's selected files into a follow-up action chosen by kind, all through
 * one invoke whose argument type depends on that kind. Kinds 0 and 1 store the selection's paths
 * as copy/move sources in CopyMoveViewModel, clear the selection and open the destination screen
 * picked by a CopyMoveType. Kind 2 compresses the selection. Kind 3 deletes it, first requesting
 * path access when asked to; that request re-enters this class as kind 4, which checks file access
 * before continuing. Every branch returns Unit.
 */
package app.archives

import app.activity.createIntentWithExtras
import app.activity.toFileItem
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.ApplicationUtils
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.FolderPickCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import app.adapter2.TaggedWrapper as CompletionHandler
import ui.viewmodel.CopyMoveViewModel
import java.io.File
import kotlin.NoWhenBranchMatchedException

class ArchiveActionHandler(
    private val activity: ArchiveActivity,
    private val action: ArrayList<BaseDocumentFile>,
    private val kind: Int
) :
    Callback<Any?, Any?> {

    /**
     * Same as the primary constructor with the first two arguments swapped, so callers can pass
     * the list first.
     */
    constructor(action: ArrayList<BaseDocumentFile>, activity: ArchiveActivity, kind: Int) :
        this(activity, action, kind)

    override fun invoke(type: Any?): Any {
        val action = action
        val activity = activity
        when (kind) {
            0 -> {
                // Throws ClassCastException unless the argument is a CopyMoveType; here the value
                // only selects the destination screen below.
                type as CopyMoveType

                // Any selected file with a null path makes !! throw before the view model or the
                // selection is touched.
                val filePaths = action.map { it.path!! }

                // The source type is INTERNAL_STORAGE whatever destination is chosen. Kind 1
                // builds the same Triple with false as its first element, and that flag is the
                // only difference between the two branches.
                val newTriple = Triple(true, CopyMoveType.INTERNAL_STORAGE, filePaths)

                (activity.copyMoveViewModelLazy.value as CopyMoveViewModel).setCopyMoveSources(newTriple)
                activity.clearSelection()

                // Matching on ordinal ties each enum position to a screen. Ordinals 0, 1 and 2
                // open StorageActivity with type INTERNAL, EXTERNAL or USB, 3 opens
                // FTPConnectionActivity, 4 opens GoogleDriveActivity and 5 opens DropBoxActivity,
                // the last three without extras. Reordering CopyMoveType constants changes this
                // mapping, and an ordinal above 5 throws NoWhenBranchMatchedException.
                when (type.ordinal) {

                    0 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "INTERNAL"
                            )
                        )
                    }

                    1 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "EXTERNAL"
                            )
                        )
                    }

                    2 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "USB"
                            )
                        )
                    }

                    3 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                FTPConnectionActivity::class.java
                            )
                        )
                    }

                    4 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                GoogleDriveActivity::class.java
                            )
                        )
                    }

                    5 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                DropBoxActivity::class.java
                            )
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Mirror of kind 0 except for the false flag in the Triple. The ordinal-to-screen
            // mapping below is identical, so any change to one list of screens needs the same
            // change here.
            1 -> {
                type as CopyMoveType

                val filePaths = action.map { it.path!! }

                val newTriple = Triple(false, CopyMoveType.INTERNAL_STORAGE, filePaths)

                (activity.copyMoveViewModelLazy.value as CopyMoveViewModel).setCopyMoveSources(newTriple)
                activity.clearSelection()

                when (type.ordinal) {

                    0 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "INTERNAL"
                            )
                        )
                    }

                    1 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "EXTERNAL"
                            )
                        )
                    }

                    2 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "USB"
                            )
                        )
                    }

                    3 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                FTPConnectionActivity::class.java
                            )
                        )
                    }

                    4 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                GoogleDriveActivity::class.java
                            )
                        )
                    }

                    5 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                DropBoxActivity::class.java
                            )
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            2 -> {
                // Expects a Pair whose first element is a File and whose second is a String; both
                // are cast when passed on and throw if they are other types.
                type as Pair<*, *>
                // Unlike kinds 0 and 1, a null path is passed on as an empty string instead of
                // throwing.
                val filePaths = action.map { it.path ?: "" }
                val resultCallback = ArchiveActionSupplier(activity, 1)
                // The result is reported through a CompletionHandler with code 11 that wraps an
                // ArchiveActionSupplier of kind 1.
                ApplicationUtils.compressFiles(
                    type.first as File,
                    type.second as String,
                    filePaths,
                    activity,
                    CompletionHandler(11, activity, resultCallback)
                )
            }

            3 -> {
                type as Boolean
                with(activity) {
                    // An empty selection makes kind 3 do nothing at all.
                    if (action.isNotEmpty()) {
                        if (type) {
                            // Check if the first path is null and provide an empty string as a fallback
                            val firstPath = action.first().path ?: ""

                            // Only the first selected path goes through the access request. The
                            // continuation is a new handler of kind 4 with the same activity and
                            // list, which with true moves on to the file-access check in the last
                            // branch.
                            requestPathAccess(
                                firstPath,
                                ArchiveActionHandler(activity, action, 4)::invoke
                            )
                        } else {
                            // Without the access request, deletion starts straight away; a null
                            // path throws here, and FileDeleteTask is given FolderPickCallback of
                            // kind 1.
                            val paths = action.map { it.path!! }

                            FileDeleteTask(
                                activity,
                                false,
                                FolderPickCallback(activity, action, 1)
                            ).execute(paths)
                        }
                    }
                }
            }

            else -> {
                // Reached for kind 4 and for any kind above 4. False does nothing; true checks
                // access for the whole selection converted with toFileItem and then hands on to
                // ArchiveListAction of kind 1.
                type as Boolean
                if (type) {
                    with(activity) {

                        // The whole selection is deleted as file items. ArchiveListAction
                        // still receives the original list.
                        checkFilesAccess(action.map {
                            it.toFileItem()
                        }, ArchiveListAction(activity, action, 1))
                    }
                }
            }
        }
        return Unit
    }
}
