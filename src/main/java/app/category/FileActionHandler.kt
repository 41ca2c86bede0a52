/*
 * Dispatches one action on a single file for AllFileFragment as a one-argument callback, where
 * actionId picks the branch and decides what the argument must be. Ids 0 to 6 take an Activity and
 * open a sheet or screen. Each sheet gets a new handler for the same file and fragment whose id is
 * the next step: rename leads to 7, the two copy-move sheets to 10 and 8, delete to 9 and compress
 * to 11. Those follow-up branches read the sheet's result and act through the fragment's view
 * models, adapter and activity.
 */
package app.category

import kotlin.Function1 as Callback
import android.app.Activity
import android.util.Log
import app.activity.createIntentWithExtras
import app.core.AppPreferences
import app.dispatch.ActionListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.confirmation.ConfirmationSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment

/**
 * Handles a single file action of [AllFileFragment]; [actionId] selects which one.
 */
class FileActionHandler(
    private val file: BaseDocumentFile,
    private val fragment: AllFileFragment,
    private val actionId: Int
) : Callback<Any?, Unit> {

    /**
     * Same as the primary constructor with the first two arguments swapped; every handler chained
     * inside invoke is built through this form.
     */
    constructor(fragment: AllFileFragment, file: BaseDocumentFile, actionId: Int) : this(file, fragment, actionId)

    /**
     * Each branch casts the argument to the type its actionId expects, so a mismatched argument
     * throws ClassCastException before any side effect.
     */
    override fun invoke(param: Any?): Unit {
        when (actionId) {
            // The cast only checks that the argument is an Activity. The sheet gets a handler with
            // id 7, so whatever string it returns comes back into the branch for 7.
            0 -> {
                (param as Activity)
                RenameFileSheet.newInstance(
                    file.path ?: "",
                    FileActionHandler(fragment, file, 7)
                ).show(fragment.childFragmentManager, "")
            }

            // Passes true to the sheet and chains id 10, which stores true as the Triple's first
            // value; the branch for 2 pairs false with id 8 in the same way.
            1 -> {
                (param as Activity)
                CopyMoveSheet.newInstance(
                    true,
                    FileActionHandler(fragment, file, 10)
                ).show(fragment.childFragmentManager, "")
            }

            2 -> {
                (param as Activity)
                CopyMoveSheet.newInstance(
                    false,
                    FileActionHandler(fragment, file, 8)
                ).show(fragment.childFragmentManager, "")
            }

            // Shows details for a one-element list holding this file's path, with no follow-up
            // handler.
            3 -> {
                (param as Activity)
                DetailSheet.newInstance(listOf(file.path ?: ""))
                    .show(fragment.childFragmentManager, "")
            }

            4 -> {
                val activity = param as Activity

                // A lock type of -1 starts CreateLockActivity with setup=true instead of asking
                // for confirmation. Any other value shows ConfirmationSheet with an ActionListener
                // built with code 4 for this file. The launch goes through fragment.activity, so
                // nothing starts while the fragment has no activity.
                if (AppPreferences.getLockType() == -1) {
                    fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(CreateLockActivity::class.java, *arrayOf("setup" to true)
                            )
                        )
                    }
                } else {
                    ConfirmationSheet.newInstance(
                        ActionListener(
                            4,
                            fragment,
                            file
                        )
                    ).show(fragment.childFragmentManager, "")
                }
            }

            // Compress chains id 11, which has no branch of its own, so the sheet's result lands
            // in the else branch.
            5 -> {
                (param as Activity)
                CompressSheet.newInstance(
                    FileActionHandler(fragment, file, 11)
                ).show(fragment.childFragmentManager, "")
            }

            // Delete chains id 9, whose Boolean result chooses between requesting path access and
            // deleting at once.
            6 -> {
                (param as Activity)
                DeleteFileSheet.newInstance(
                    FileActionHandler(fragment, file, 9)
                ).show(fragment.childFragmentManager, "")
            }

            7 -> {
                // Follow-up of rename; param is the string the rename sheet returns.
                param as String
                Log.d("TAG", "handleAction: $param  ${file.path}")
                fragment.resetSelectionUi()
                // Passes the old path and the returned string to updateFav and removes the old
                // path from recents. It reloads the current fileType last, after both updates have
                // been issued.
                fragment.categoryViewModel.updateFav(file.path ?: "", param)
                fragment.categoryViewModel.deleteRecent(listOf(file.path ?: ""))
                fragment.categoryViewModel.loadData(fragment.fileType)
            }

            8 -> {
                // Follow-up of the sheet opened by id 2. The sources are stored before any screen
                // starts, so the destination screen can read them from copyMoveViewModel.
                param as CopyMoveType
                val uriList = listOf(file.path ?: "")
                // The Triple's second value is always INTERNAL_STORAGE here, whatever destination
                // was picked; only the screen that starts depends on param.
                fragment.copyMoveViewModel.setCopyMoveSources(
                    Triple(
                        false,
                        CopyMoveType.INTERNAL_STORAGE,
                        uriList
                    )
                )
                fragment.resetSelectionUi()
                // The three storage kinds open StorageActivity with a type extra, for example
                // USB_STORAGE gives type=USB. FTP, GOOGLE_DRIVE and DROP_BOX open their own
                // activities with no extras. Without an attached activity no screen starts, but
                // the sources stay set.
                when (param) {
                    CopyMoveType.INTERNAL_STORAGE -> fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(
                                StorageActivity::class.java,
                                *arrayOf("type" to "INTERNAL")
                            )
                        )
                    }

                    CopyMoveType.EXTERNAL_STORAGE -> fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(
                                StorageActivity::class.java,
                                *arrayOf("type" to "EXTERNAL")
                            )
                        )
                    }

                    CopyMoveType.USB_STORAGE -> fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(
                                StorageActivity::class.java,
                                *arrayOf("type" to "USB")
                            )
                        )
                    }

                    CopyMoveType.FTP -> fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(FTPConnectionActivity::class.java, *arrayOf())
                        )
                    }

                    CopyMoveType.GOOGLE_DRIVE -> fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(GoogleDriveActivity::class.java, *arrayOf())
                        )
                    }

                    CopyMoveType.DROP_BOX -> fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(DropBoxActivity::class.java, *arrayOf())
                        )
                    }
                }
            }

            9 -> {
                // Follow-up of delete. The list is the adapter's current selection, not file, and
                // the cast throws if selectedItems is not an ArrayList. An empty selection does
                // nothing.
                param as Boolean
                val uriList = fragment.adapter.selectedItems as ArrayList<BaseDocumentFile>
                if (uriList.isNotEmpty()) {
                    // true asks the category activity for access to the first selected item's path
                    // and continues in ActionCallback with code 1. false runs FileDeleteTask on
                    // all selected paths in one call, and any null path throws at the !!
                    // conversion.
                    if (param)
                        fragment.categoryActivity.value.requestPathAccess(
                            uriList.first().path ?: "",
                            ActionCallback(fragment, uriList, file, 1)
                        )
                    else
                        FileDeleteTask(
                            fragment.requireActivity(),
                            false,
                            PathTaskCallback(fragment, file, uriList, 0)
                        ).execute(uriList.map { it.path!! })
                }
            }

            10 -> {
                // Same flow as id 8 but stores true as the Triple's first value, matching the
                // sheet opened by id 1. Keep both destination maps in step when changing either.
                param as CopyMoveType
                val uriList = listOf(file.path ?: "")
                fragment.copyMoveViewModel.setCopyMoveSources(
                    Triple(
                        true,
                        CopyMoveType.INTERNAL_STORAGE,
                        uriList
                    )
                )
                fragment.resetSelectionUi()
                when (param) {
                    CopyMoveType.INTERNAL_STORAGE -> fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(
                                StorageActivity::class.java,
                                *arrayOf("type" to "INTERNAL")
                            )
                        )
                    }

                    CopyMoveType.EXTERNAL_STORAGE -> fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(
                                StorageActivity::class.java,
                                *arrayOf("type" to "EXTERNAL")
                            )
                        )
                    }

                    CopyMoveType.USB_STORAGE -> fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(
                                StorageActivity::class.java,
                                *arrayOf("type" to "USB")
                            )
                        )
                    }

                    CopyMoveType.FTP -> fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(FTPConnectionActivity::class.java, *arrayOf())
                        )
                    }

                    CopyMoveType.GOOGLE_DRIVE -> fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(GoogleDriveActivity::class.java, *arrayOf())
                        )
                    }

                    CopyMoveType.DROP_BOX -> fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(DropBoxActivity::class.java, *arrayOf())
                        )
                    }
                }
            }

            else -> {
                // Reached by id 11 and by any other id without a branch. Generics are erased, so
                // the cast checks only that param is a Pair; its File and String? parts are not
                // checked until runFileOperation uses them.
                param as Pair<java.io.File, String?>
                // Runs the operation on this one file's path, using an AllFileLazyProvider built
                // with code 3.
                fragment.runFileOperation(
                    param,
                    listOf(file.path ?: ""),
                    AllFileLazyProvider(fragment, 3)
                )
            }
        }
        // Explicit Unit return required by the Function1 signature; all work happens in the branch
        // above.
        return Unit
    }
}
