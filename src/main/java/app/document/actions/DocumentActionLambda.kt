/*
 * Runs one selection action per instance: invoke executes the branch chosen by caseIndex, using
 * the fragment and file list given at construction. Several branches open a bottom sheet and hand
 * it a new DocumentActionLambda with another caseIndex, so the sheet's result can re-enter this
 * class under a different branch: 0 leads to 9 (rename), 1 to 8 and 2 to 10 (destination choice),
 * 5 to 7 (file operation) and 6 to 11, which falls into the else branch. Every chained instance
 * carries the same fragment and files, so later branches act on the selection captured when the
 * first action was built. The argument's type depends on the branch, and each branch casts it to
 * what it expects.
 */
package app.document.actions

import android.util.Log
import app.activity.createIntentWithExtras
import app.category.ActionCallback
import app.category.PathTaskCallback
import app.dispatch.ActionListener
import app.core.AppPreferences
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentViewModel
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
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment
import ui.viewmodel.CopyMoveViewModel

// Handles the document actions of a DocumentFragment; caseIndex selects the action.
class DocumentActionLambda(
    val fragment: DocumentFragment,
    val files: ArrayList<BaseDocumentFile>,
    val caseIndex: Int
) : Callback<Any?, Unit> {

    /**
     * Takes files before fragment and forwards both unchanged to the primary constructor; the
     * branches below use both orders, and both build the same kind of instance.
     */
    constructor(
        files: ArrayList<BaseDocumentFile>,
        fragment: DocumentFragment,
        caseIndex: Int
    ) : this(fragment, files, caseIndex)

    /**
     * The argument is ignored by branches 0 to 6; 7 expects a Pair, 8 and 10 a CopyMoveType, 9 a
     * String and the else branch a Boolean. A plain cast to the wrong type throws
     * ClassCastException.
     */
    override fun invoke(it: Any?): Unit {
        when (caseIndex) {
    0 -> {
        // first() throws NoSuchElementException on an empty list, and a null path is sent as an
        // empty string; the new name chosen in the sheet is meant to arrive in branch 9.
        RenameFileSheet.newInstance(files.first().path ?: "", (DocumentActionLambda(files, fragment, 9)))
            .show(fragment.childFragmentManager, "")
            }
    // The sheet gets true here and false in branch 2; the matching branches 8 and 10 differ only
    // in the first value of the Triple stored on the view model.
    1 -> {
                CopyMoveSheet.newInstance(true, (DocumentActionLambda(files, fragment, 8))).show(fragment.childFragmentManager, "")
            }
    2 -> {
                CopyMoveSheet.newInstance(false, (DocumentActionLambda(files, fragment, 10))).show(fragment.childFragmentManager, "")
            }
    3 -> {
                // Every selected path goes to the detail sheet, with null paths turned into empty
                // strings.
                DetailSheet.newInstance(files.map { it.path ?: "" })
                    .show(fragment.childFragmentManager, "")
            }
    4 -> {
                // When getLockType returns -1, CreateLockActivity is started with the extra
                // "setup" set to true instead of asking for confirmation; any other value shows
                // the confirmation sheet.
                if (AppPreferences.getLockType() == -1) {
                    // activity is null when the fragment is not attached, and then nothing starts.
                    fragment.activity?.apply {
                        startActivity(
                            this.createIntentWithExtras(
                                CreateLockActivity::class.java,
                                *arrayOf("setup" to true)
                            )
                        )
                    }
                } else {
                    // The confirmation sheet gets an ActionListener, not this class, built with
                    // the same fragment, files and index 7.
                    ConfirmationSheet.newInstance(ActionListener(fragment, files, 7))
                        .show(fragment.childFragmentManager, "")
                }
            }
    5 -> {
                // The compress sheet's result comes back through branch 7, so it must be the Pair
                // that branch casts to.
                CompressSheet.newInstance((DocumentActionLambda(fragment, files, 7))).show(fragment.childFragmentManager, "")
            }
    6 -> {
                // Index 11 matches no numbered branch, so the delete sheet's answer is handled by
                // the else branch.
                DeleteFileSheet.newInstance((DocumentActionLambda(fragment, files, 11)))
                    .show(fragment.childFragmentManager, "")
            }
    // Null paths are passed as empty strings here, and completion is handed to a
    // DocumentFragmentAction built with index 2.
    7 -> {
                // `it` must be a Pair<File, String?>. The generic cast is unchecked, so a wrong
                // element type fails later, not here.
                fragment.runFileOperation(
                    pair = it as Pair<java.io.File, String?>,
                    paths = files.map { it.path ?: "" },
                    onComplete = DocumentFragmentAction(fragment, 2))
            }
    8 -> {
                // Despite its name, isCopy holds the destination type picked in CopyMoveSheet, and
                // the when below starts a different screen for each value.
                val isCopy = it as CopyMoveType
                // path!! throws NullPointerException if any file has no path, before anything is
                // stored; the Triple's middle value is always INTERNAL_STORAGE whatever
                // destination was picked.
                val pasteSources = files.map { it.path!! }
                (fragment.documentViewModel as CopyMoveViewModel).setCopyMoveSources(
                    Triple(true, CopyMoveType.INTERNAL_STORAGE, pasteSources)
                )
                // The sources are stored and the selection cleared before the destination screen
                // starts, so this happens even when no activity is attached and nothing is
                // launched.
                fragment.resetSelectionUi()
                when (isCopy) {
                    // The three storage destinations all open StorageActivity and differ only in
                    // the "type" extra: "INTERNAL", "EXTERNAL" or "USB".
                    CopyMoveType.INTERNAL_STORAGE -> {
                        fragment.activity?.apply {
                            startActivity(
                                this.createIntentWithExtras(
                                    StorageActivity::class.java,
                                    *arrayOf("type" to "INTERNAL")
                                )
                            )
                        }
                    }

                    CopyMoveType.EXTERNAL_STORAGE -> {
                        fragment.activity?.apply {
                            startActivity(
                                this.createIntentWithExtras(
                                    StorageActivity::class.java,
                                    *arrayOf("type" to "EXTERNAL")
                                )
                            )
                        }
                    }

                    CopyMoveType.USB_STORAGE -> {
                        fragment.activity?.apply {
                            startActivity(
                                this.createIntentWithExtras(
                                    StorageActivity::class.java,
                                    *arrayOf("type" to "USB")
                                )
                            )
                        }
                    }

                    // The empty spread array passes no extras; the FTP, Google Drive and Dropbox
                    // destinations each open their own activity this way.
                    CopyMoveType.FTP -> {
                        fragment.activity?.apply {
                            startActivity(
                                this.createIntentWithExtras(
                                    FTPConnectionActivity::class.java,
                                    *arrayOf()
                                )
                            )
                        }
                    }

                    CopyMoveType.GOOGLE_DRIVE -> {
                        fragment.activity?.apply {
                            startActivity(
                                this.createIntentWithExtras(
                                    GoogleDriveActivity::class.java,
                                    *arrayOf()
                                )
                            )
                        }
                    }

                    CopyMoveType.DROP_BOX -> {
                        fragment.activity?.apply {
                            startActivity(
                                this.createIntentWithExtras(
                                    DropBoxActivity::class.java,
                                    *arrayOf()
                                )
                            )
                        }
                    }
                }
            }
    9 -> {
                // The new path comes from RenameFileSheet, which was opened in branch 0 with this
                // same file list.
                val newPath = it as String
                // Logs the new path next to the current path of the first file.
                Log.d("TAG", "handleAction: " + newPath + "  " + files.first().path)
                // The Triple is ordered as type, new path, old path; only the first selected file
                // is renamed.
                fragment.activityViewModel.fileRepository.renameFile(Triple(FileType.DOCUMENT, newPath,
                    files.first().path ?: "")
                )
                // The document list is refreshed through the shared activity view model right
                // after the rename request.
                DocumentViewModel.refreshDocuments(fragment.activityViewModel)
                fragment.resetSelectionUi()
                // Favourites are updated from the old path to the new one, while recent entries
                // are removed for every path in the list, not just the renamed one.
                fragment.activityViewModel.updateFav(files.first().path ?: "", newPath)
                fragment.activityViewModel.deleteRecent(files.map { it.path ?: "" })
            }
    10 -> {
                // Same as branch 8 except the stored Triple starts with false; it is reached from
                // the CopyMoveSheet opened with false in branch 2.
                val isCopy = it as CopyMoveType
                val pasteSources = files.map { it.path!! }
                (fragment.documentViewModel as CopyMoveViewModel).setCopyMoveSources(
                    Triple(false, CopyMoveType.INTERNAL_STORAGE, pasteSources)
                )
                fragment.resetSelectionUi()
                when (isCopy) {
                    CopyMoveType.INTERNAL_STORAGE -> {
                        fragment.activity?.apply {
                            startActivity(
                                this.createIntentWithExtras(
                                    StorageActivity::class.java,
                                    *arrayOf("type" to "INTERNAL")
                                )
                            )
                        }
                    }

                    CopyMoveType.EXTERNAL_STORAGE -> {
                        fragment.activity?.apply {
                            startActivity(
                                this.createIntentWithExtras(
                                    StorageActivity::class.java,
                                    *arrayOf("type" to "EXTERNAL")
                                )
                            )
                        }
                    }

                    CopyMoveType.USB_STORAGE -> {
                        fragment.activity?.apply {
                            startActivity(
                                this.createIntentWithExtras(
                                    StorageActivity::class.java,
                                    *arrayOf("type" to "USB")
                                )
                            )
                        }
                    }

                    CopyMoveType.FTP -> {
                        fragment.activity?.apply {
                            startActivity(
                                this.createIntentWithExtras(
                                    FTPConnectionActivity::class.java,
                                    *arrayOf()
                                )
                            )
                        }
                    }

                    CopyMoveType.GOOGLE_DRIVE -> {
                        fragment.activity?.apply {
                            startActivity(
                                this.createIntentWithExtras(
                                    GoogleDriveActivity::class.java,
                                    *arrayOf()
                                )
                            )
                        }
                    }

                    CopyMoveType.DROP_BOX -> {
                        fragment.activity?.apply {
                            startActivity(
                                this.createIntentWithExtras(
                                    DropBoxActivity::class.java,
                                    *arrayOf()
                                )
                            )
                        }
                    }
                }
            }
    else -> {
                // Works on the adapter's current selection, cast without a check, rather than on
                // files; an empty selection does nothing.
                val isCopy = it as Boolean
                val selectedFiles = fragment.adapter.selectedItems as List<BaseDocumentFile>
                if (selectedFiles.isNotEmpty()) {
                    // True asks the document activity for access to the first selected path and
                    // passes an ActionCallback with index 3; if documentActivity is null, nothing
                    // happens.
                    if (isCopy) {
                        fragment.documentActivity?.requestPathAccess(
                            selectedFiles.first().path ?: "",
                            ActionCallback(fragment, selectedFiles, files, 3)
                        )
                    } else {
                        // False starts a FileDeleteTask at once with a PathTaskCallback using
                        // index 5; requireActivity throws if the fragment is detached, and path!!
                        // throws on any selected item without a path.
                        FileDeleteTask(fragment.requireActivity(), false, PathTaskCallback(fragment, files, selectedFiles, 5)).execute(
                            selectedFiles.map { it.path!! }
                        )
                    }
                }
            }
        }
        // The explicit Unit is what Callback<Any?, Unit> requires, and it is returned for every
        // branch.
        return Unit
    }
    }
