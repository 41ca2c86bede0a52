/*
 * Acts as a multi-step callback for the download screen, where invoke(data) branches on callFor
 * and each step builds a new DownloadActions carrying the next code. Codes 0 to 6 open the rename,
 * copy/move, detail, safe-folder, compress or delete UI. Each sheet gets the follow-up code for
 * its result: rename 10, sheet with true 7, sheet with false 9, compress 8, delete 11. Codes 7 to
 * 12 consume that result, recording copy/move sources, running compression, updating favourites
 * and recents, or starting deletion. Only the fragment, the file list and the code are kept, so
 * one list travels through every step.
 */
package app.fileops

import app.activity.createIntentWithExtras
import app.activity.toFileItem
import app.core.AppPreferences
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
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment

/** Handles the file actions of the download screen; [callFor] selects the action. */
class DownloadActions(private val files: ArrayList<BaseDocumentFile>,private val downloadFragment: DownloadFragment,private val callFor:Int) : (Any?) -> Unit{

    /**
     * Same construction with the first two arguments swapped; both orders are used below, for
     * example code 0 uses this one and code 1 the primary one.
     */
    constructor(downloadFragment: DownloadFragment, files: ArrayList<BaseDocumentFile>, callFor: Int) : this(files, downloadFragment, callFor)

    /**
     * The type of data depends on callFor: it is ignored for 0 to 6, a CopyMoveType for 7 and 9, a
     * Pair for 8, a String for 10 and a Boolean for 11 and above; any other type throws
     * ClassCastException at the cast.
     */
    override fun invoke(data: Any?) {
                when (callFor) {
                    0 -> {
                        // Only the first file is renamed, and files.first() throws
                        // NoSuchElementException on an empty list; a null path becomes an empty
                        // string, and the sheet's answer returns under code 10.
                        RenameFileSheet.newInstance(files.first().path ?: "", DownloadActions(downloadFragment, files, 10))
                            .show(downloadFragment.childFragmentManager, "")
                    }
                    1 -> {
                        // The flag true pairs with code 7, which also stores true as the first
                        // value of the copy/move sources.
                        CopyMoveSheet.newInstance(true, DownloadActions(files, downloadFragment, 7))
                            .show(downloadFragment.childFragmentManager, "")
                    }
                    2 -> {
                        // Same as code 1 with the flag false, and the chosen destination returns
                        // under code 9.
                        CopyMoveSheet.newInstance(false, DownloadActions(files, downloadFragment, 9))
                            .show(downloadFragment.childFragmentManager, "")
                    }
                    3 -> {
                        // Shows details for every selected path, with null paths passed as empty
                        // strings; no follow-up code is involved.
                        DetailSheet.newInstance(files.map { it.path ?: "" })
                            .show(downloadFragment.childFragmentManager, "")
                    }
                    4 -> {
                        // When getLockType returns -1 the lock-creation screen opens and nothing
                        // is added to the safe folder in this call.
                        if (AppPreferences.getLockType() == -1) {
                            downloadFragment.activity?.let {
                                it.startActivity(
                                    it.createIntentWithExtras(CreateLockActivity::class.java)
                                )
                            }
                        } else {
                            // Otherwise the user confirms first; confirming runs DownloadThunk
                            // code 0, which starts InsertSafeTask and reports through
                            // DownloadCallback code 0.
                            ConfirmationSheet.newInstance(
                                DownloadThunk(
                                    downloadFragment,
                                    files,
                                    0
                                )
                            )
                                .show(downloadFragment.childFragmentManager, "")

                        }
                    }
                    5 -> {
                        // The compress sheet's Pair result comes back under code 8.
                        CompressSheet.newInstance(DownloadActions(downloadFragment,files,8)).show(downloadFragment.childFragmentManager,"")
                    }
                    6 -> {
                        // The delete sheet answers with a Boolean under code 11.
                        DeleteFileSheet.newInstance(DownloadActions(files, downloadFragment,11)).show(downloadFragment.childFragmentManager, "")
                    }
                    7 -> {
                        val selectedFiles = (data as CopyMoveType)
                        // Unlike codes 0, 3 and 8, a null path here throws NullPointerException
                        // instead of becoming an empty string.
                        val selectedPaths = files.map { it.path!! }
                        // The sources are stored before the destination screen starts: a Triple of
                        // the flag true, INTERNAL_STORAGE as source type whatever destination is
                        // picked, and a new ArrayList of the paths.
                        downloadFragment.sharedViewModel.value.setCopyMoveSources(
                            Triple(
                                first = true,
                                second = CopyMoveType.INTERNAL_STORAGE,
                                third = ArrayList(selectedPaths)
                            )
                        )
                        // Selection is cleared only after the paths have been handed to the shared
                        // view model.
                        downloadFragment.resetSelectionUi()
                        // Destinations follow the declaration order of CopyMoveType
                        when (selectedFiles.ordinal) {
                            // Example: ordinal 0 opens StorageActivity with type INTERNAL, 1 with
                            // EXTERNAL and 2 with USB, while 3, 4 and 5 open the FTP, Google Drive
                            // and Dropbox screens without extras.
                            0 -> {
                                // With a detached fragment activity is null, so no screen opens,
                                // but the sources stay recorded.
                                downloadFragment.activity?.let {
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            StorageActivity::class.java,
                                            "type" to "INTERNAL"
                                        )
                                    )
                                }
                            }

                            1 -> {
                                downloadFragment.activity?.let {
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            StorageActivity::class.java,
                                            "type" to "EXTERNAL"
                                        )
                                    )
                                }
                            }

                            2 -> {
                                downloadFragment.activity?.let {
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            StorageActivity::class.java,
                                            "type" to "USB"
                                        )
                                    )
                                }
                            }

                            3 -> {
                                downloadFragment.activity?.let {
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            FTPConnectionActivity::class.java
                                        )
                                    )
                                }
                            }

                            4 -> {
                                downloadFragment.activity?.let {
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            GoogleDriveActivity::class.java
                                        )
                                    )
                                }
                            }

                            5 -> {
                                downloadFragment.activity?.let {
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            DropBoxActivity::class.java
                                        )
                                    )
                                }
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    8 -> {
                        // The cast to Pair<File, String?> is unchecked because of type erasure, so
                        // wrong element types fail only where the values are used.
                        val selectedFiles = (data as Pair<*, *>)
                        // Compression runs through the fragment on every selected path, with null
                        // paths as empty strings, and DownloadFragmentSupplier code 2 is passed as
                        // the completion step.
                        downloadFragment.runFileOperation(
                            pair = selectedFiles as Pair<java.io.File, String?>,
                            paths = files.map { it.path ?: "" },
                            onComplete = DownloadFragmentSupplier(downloadFragment, 2)
                        )
                    }
                    9 -> {
                        // Mirrors code 7 for the sheet opened with false; the only difference is
                        // that false is stored as the first value of the sources.
                        val selectedFiles = (data as CopyMoveType)
                        val selectedPaths = files.map { it.path!! }
                        downloadFragment.sharedViewModel.value.setCopyMoveSources(
                            Triple(
                                first = false,
                                second = CopyMoveType.INTERNAL_STORAGE,
                                third = ArrayList(selectedPaths)
                            )
                        )
                        downloadFragment.resetSelectionUi()
                        // Destinations follow the declaration order of CopyMoveType
                        when (selectedFiles.ordinal) {
                            // Destinations map by ordinal exactly as in code 7, and an ordinal
                            // above 5 throws.
                            0 -> {
                                downloadFragment.activity?.let {
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            StorageActivity::class.java,
                                            "type" to "INTERNAL"
                                        )
                                    )
                                }
                            }

                            1 -> {
                                downloadFragment.activity?.let {
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            StorageActivity::class.java,
                                            "type" to "EXTERNAL"
                                        )
                                    )
                                }
                            }

                            2 -> {
                                downloadFragment.activity?.let {
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            StorageActivity::class.java,
                                            "type" to "USB"
                                        )
                                    )
                                }
                            }

                            3 -> {
                                downloadFragment.activity?.let {
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            FTPConnectionActivity::class.java
                                        )
                                    )
                                }
                            }

                            4 -> {
                                downloadFragment.activity?.let {
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            GoogleDriveActivity::class.java
                                        )
                                    )
                                }

                            }

                            5 -> {
                                downloadFragment.activity?.let {
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            DropBoxActivity::class.java
                                        )
                                    )
                                }
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    10 -> {
                        // Runs after the rename sheet answers: the list is reloaded and selection
                        // cleared, then favourites and recents are updated.
                        downloadFragment.viewModel.reloadDownloads()
                        downloadFragment.resetSelectionUi()
                        // The favourite entry for the first file's path is updated with the String
                        // returned by the sheet; an empty list throws here as in code 0.
                        downloadFragment.viewModel.updateFavorite(files.first().path?:"", data as String)
                        val recentFiles = (files.map { it.path ?: "" }) as ArrayList<String>
                        // Every selected path, with null as an empty string, is removed from the
                        // recent entries.
                        downloadFragment.viewModel.deleteRecent(recentFiles)
                    }
                    11 -> {
                        // An empty selection makes the delete answer a no-op.
                        if (files.isNotEmpty()) {
                            // With true, access to the first file's location is requested first,
                            // and the answer returns under code 12, which the else branch handles.
                            if (data as Boolean) {
                                downloadFragment.downloadActivity?.requestPathAccess(files.first().path ?: "", DownloadActions(downloadFragment, files, 12))
                            } else {
                                // With false, deletion starts at once on the non-null paths, where
                                // a null path throws, and DownloadCallback code 1 stores the Trash
                                // entries the task returns.
                                FileDeleteTask(downloadFragment.requireActivity(), false, DownloadCallback(downloadFragment, files,1)).execute(files.map { it.path!! })
                            }
                        }
                    }
                    else -> {
                        // Reached by code 12 and any unlisted code; only true continues, calling
                        // checkFilesAccess with DownloadThunk code 1, which posts
                        // DownloadActionRunnable code 0 to the UI thread.
                        if (data as Boolean) {
                            downloadFragment.downloadActivity?.checkFilesAccess(
                                files.map { it.toFileItem() },
                                DownloadThunk(
                                    downloadFragment,
                                    files,
                                    1
                                )
                            )
                        }
                    }
                }
    }
}
