/*
 * One Function1 class that dispatches on caseIndex and builds new instances of itself with other
 * indexes as callbacks for bottom sheets, which forms chains. Case 2 leads to 7 through
 * CompressSheet, case 3 to 5 through DeleteFileSheet, case 5 to 9 through requestPathAccess, case
 * 10 to 4 through RenameFileSheet, and cases 11 and else lead to 8 and 6 through CopyMoveSheet.
 * Every link shares the same fragment and selectedFiles list. The runtime type of p1 depends on
 * the case: Activity, String, Boolean, CopyMoveType or Pair, and a mismatch throws
 * ClassCastException.
 */
package jalvavik

import android.app.Activity
import app.activity.createIntentWithExtras
import app.activity.toFileItem
import app.core.AppPreferences
import ui.viewmodel.CopyMoveViewModel
import kotlin.Unit as Done
import kotlin.Lazy as LazyValue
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
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite.FavoriteFragment
import kotlin.Function1 as Callback

class FavoriteFragmentLambda(val fragment: FavoriteFragment, val selectedFiles: ArrayList<BaseDocumentFile>, val caseIndex: Int) : Callback<Any?, Any?> {

    /**
     * The argument order is swapped, but the call delegates to the primary constructor, so both
     * orders build the same object.
     */
    constructor(selectedFiles: ArrayList<BaseDocumentFile>, fragment: FavoriteFragment, caseIndex: Int) : this(fragment, selectedFiles, caseIndex)

    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val activity = p1 as Activity
                // A file with a null path is passed as "" so the path list stays the same length
                // as selectedFiles.
                val detailsFragment: DetailSheet = DetailSheet.newInstance(selectedFiles.map { it.path ?: "" })
                detailsFragment.show(fragment.childFragmentManager, "")
            }
            1 -> {
                val activity = p1 as Activity
                val lockType = AppPreferences.getLockType()
                // A lock type of -1 sends the user to CreateLockActivity with "setup" set to true.
                // Any other value asks for confirmation first, and FavoriteTaskLambda case 0 then
                // runs InsertSafeTask on the files.
                if (lockType == -1) {
                    // When the fragment is detached, activity is null and nothing starts.
                    fragment.activity?.let {
                        it.startActivity(it.createIntentWithExtras(CreateLockActivity::class.java, "setup" to true))
                    }
                } else {
                    val data = FavoriteTaskLambda(fragment, selectedFiles, 0)
                    val fragment2: ConfirmationSheet = ConfirmationSheet.newInstance(data::invoke)
                    fragment2.show(fragment.childFragmentManager, "")
                }
            }
            2 -> {
                val activity = p1 as Activity
                // The compress sheet's result comes back as a Pair<File, String?> and is handled
                // in case 7.
                val data1 = FavoriteFragmentLambda(fragment, selectedFiles, 7)
                val fragment3: CompressSheet = CompressSheet.newInstance(data1)
                fragment3.show(fragment.childFragmentManager, "")
            }
            3 -> {
                val activity = p1 as Activity
                val data1 = FavoriteFragmentLambda(selectedFiles, fragment, 5)
                val fragment3: DeleteFileSheet = DeleteFileSheet.newInstance(data1::invoke)
                fragment3.show(fragment.childFragmentManager, "")
            }
            4 -> {
                // The rename sheet's result is the new name. Only the first selected file is
                // renamed, so an empty list throws NoSuchElementException at first().
                val newName = p1 as String
                fragment.activityViewModel.loadData(null)
                fragment.resetSelectionUi()
                val activityViewModel = fragment.activityViewModel
                val oldPath = selectedFiles.first().path ?: ""
                activityViewModel.updateFav(oldPath, newName)
                val activityViewModel2 = fragment.activityViewModel
                val paths = selectedFiles.map { it.path ?: "" }
                // Every selected path, not just the renamed one, is removed from the recent
                // entries.
                activityViewModel2.deleteRecent(paths)
            }
            5 -> {
                // On an empty selection this does nothing. When true, it asks for access to the
                // first file's path and continues in case 9. When false, it deletes through
                // FileDeleteTask, and a null path throws at !!.
                val deleteFromDevice = p1 as Boolean
                if (selectedFiles.isNotEmpty()) {
                    if (deleteFromDevice) {
                        fragment.favoriteActivity?.requestPathAccess(selectedFiles.first().path ?: "", FavoriteFragmentLambda(fragment, selectedFiles, 9)::invoke)
                    } else {
                        val data2 = FavoriteCallback(fragment, selectedFiles, 1)
                        // FavoriteCallback index 1 receives the delete task's completion.
                        FileDeleteTask(fragment.requireActivity(), false, data2)
                            .execute(selectedFiles.map { it.path!! })
                    }
                }
            }
            6 -> {
                val requestedOpsType = p1 as CopyMoveType
                // true in the Triple marks a copy, and case 8 passes false for a move. The sources
                // are stored before the destination screen opens.
                val paths = selectedFiles.map { it.path!! }
                ((fragment.copyMoveViewModelLazy as LazyValue<*>).value as CopyMoveViewModel)
                    .setCopyMoveSources(Triple(true, CopyMoveType.INTERNAL_STORAGE, paths))
                // paths is a new list built by map, so the sources stored above do not change if
                // selectedFiles changes later.
                fragment.resetSelectionUi()
                // Open the destination picked for the copy
                when (requestedOpsType.ordinal) {
                    // Dispatch is on the enum's ordinal, not on the constant. Ordinals 0–2 open
                    // StorageActivity with INTERNAL, EXTERNAL or USB, 3 opens FTP, 4 Google Drive
                    // and 5 Dropbox. Reordering CopyMoveType's constants would therefore change
                    // the destination, and an ordinal above 5 throws NoWhenBranchMatchedException.
                    0 -> {
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(StorageActivity::class.java, "type" to "INTERNAL"))
                        }
                    }

                    1 -> {
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(StorageActivity::class.java, "type" to "EXTERNAL"))
                        }
                    }

                    2 -> {
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(StorageActivity::class.java, "type" to "USB"))
                        }
                    }

                    3 -> {
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(FTPConnectionActivity::class.java))
                        }
                    }

                    4 -> {
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(GoogleDriveActivity::class.java))
                        }
                    }

                    5 -> {
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(DropBoxActivity::class.java))
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            7 -> {
                val paths = p1 as Pair<java.io.File, String?>
                // The archive target from the sheet and the selected paths, with null given as "",
                // go to runFileOperation. FavoriteOperationCallback index 1 gets the result.
                fragment.runFileOperation(
                    paths,
                    selectedFiles.map { it.path ?: "" },
                    FavoriteOperationCallback(fragment, 1)
                )
            }
            8 -> {
                val requestedOpsType = p1 as CopyMoveType
                val paths = selectedFiles.map { it.path!! }
                ((fragment.copyMoveViewModelLazy as LazyValue<*>).value as CopyMoveViewModel)
                    .setCopyMoveSources(Triple(false, CopyMoveType.INTERNAL_STORAGE, paths))
                fragment.resetSelectionUi()
                // Open the destination picked for the move
                when (requestedOpsType.ordinal) {
                    // This uses the same ordinal-to-destination mapping as case 6. For example,
                    // ordinal 4 opens GoogleDriveActivity.
                    0 -> {
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(StorageActivity::class.java, "type" to "INTERNAL"))
                        }
                    }

                    1 -> {
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(StorageActivity::class.java, "type" to "EXTERNAL"))
                        }
                    }

                    2 -> {
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(StorageActivity::class.java, "type" to "USB"))
                        }
                    }

                    3 -> {
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(FTPConnectionActivity::class.java))
                        }
                    }

                    4 -> {
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(GoogleDriveActivity::class.java))
                        }
                    }

                    5 -> {
                        fragment.activity?.let {
                            it.startActivity(it.createIntentWithExtras(DropBoxActivity::class.java))
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            9 -> {
                // A false result from requestPathAccess ends the chain silently. When true, the
                // files are converted to file items and checked, and FavoriteTaskLambda case 1
                // continues.
                if (p1 as Boolean) {
                    fragment.favoriteActivity?.checkFilesAccess(
                        selectedFiles.map { it.toFileItem() },
                        FavoriteTaskLambda(fragment, selectedFiles, 1)
                    )
                }
            }
            10 -> {
                val activity = p1 as Activity
                // Only the first selected file is offered for renaming, and the chosen name
                // returns in case 4.
                val path = selectedFiles.first().path ?: ""
                val data1 = FavoriteFragmentLambda(fragment, selectedFiles, 4)
                val fragment4: RenameFileSheet = RenameFileSheet.newInstance(path, data1::invoke)
                fragment4.show(fragment.childFragmentManager, "")
            }
            11 -> {
                val activity = p1 as Activity
                // false opens the sheet in move mode, and the answer goes to case 8. The else
                // branch uses true (copy) and case 6.
                val data1 = FavoriteFragmentLambda(selectedFiles, fragment, 8)
                val fragment5: CopyMoveSheet =
                    CopyMoveSheet.newInstance(false, data1)
                fragment5.show(fragment.childFragmentManager, "")
            }
            else -> {
                // Any caseIndex not matched above, including negative values or values above 11,
                // opens the sheet in copy mode.
                val activity = p1 as Activity
                val data1 = FavoriteFragmentLambda(selectedFiles, fragment, 6)
                val fragment5: CopyMoveSheet = CopyMoveSheet.newInstance(true, data1)
                fragment5.show(fragment.childFragmentManager, "")
            }
        }
        // Done is returned whatever the branch did.
        return Done
    }
}
