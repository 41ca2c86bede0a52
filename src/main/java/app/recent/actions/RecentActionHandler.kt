/*
 * Performs the actions offered for the selected recent files, with index picking one action per
 * instance. Branches that open a bottom sheet pass it a new handler with another index, so one
 * flow runs through several instances: compress is answered by index 6, delete by index 5, rename
 * by index 4, and copy or move by index 8 or 7. Index 5 may go on to request path access, answered
 * by index 9, which hands off to RecentPathsAction. Every instance shares the same fragment and
 * files list, and the type selection must have depends on the index.
 */
package app.recent.actions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.activity.createIntentWithExtras
import app.activity.toFileItem
import kotlin.Function1 as Callback
import kotlin.Lazy as LazyHolder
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
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent.RecentFragment
import ui.viewmodel.CopyMoveViewModel

// index selects which action on the selected recent files this callback performs
class RecentActionHandler(
    private val fragment: RecentFragment,
    private val files: ArrayList<BaseDocumentFile>,
    private val index: Int
) :
    Callback<Any?, Unit> {

    /**
     * Same as the primary constructor with the first two arguments swapped; both orders create an
     * identical handler.
     */
    constructor(
        arrayList: ArrayList<BaseDocumentFile>,
        fragment: RecentFragment,
        i: Int
    ) : this(fragment, arrayList, i)

    /**
     * Each branch casts selection to the type its caller supplies: an Activity in branches 0 to 3
     * and 10 onward, a String at 4, a Boolean at 5 and 9, a Pair at 6 and a CopyMoveType at 7 and
     * 8; a wrong type throws ClassCastException.
     */
    override fun invoke(selection: Any?): Unit {
        when (index) {
            0 -> {
                val activity = selection as Activity
                val pathsData = ArrayList<String>()
                for (baseDocumentFile in files) {
                    // A null path is stored as an empty string, so the list stays the same length
                    // as files.
                    pathsData.add(baseDocumentFile.path ?: "")
                }
                // DetailSheet receives every selected path at once, not just the first.
                DetailSheet.newInstance(pathsData).show(
                    fragment.getChildFragmentManager(),
                    ""
                )
                return Unit
            }

            1 -> {
                val activity = selection as Activity
                // A lock type of -1 leads to the lock setup screen with setup=true instead of the
                // confirmation sheet.
                if (AppPreferences.getLockType() == -1) {
                    val activity2: FragmentActivity? = fragment.getActivity()
                    // If the fragment is no longer attached, getActivity is null and nothing is
                    // started.
                    if (activity2 != null) {
                        val pairArray = arrayOf<Pair<String, Any?>>(
                            Pair("setup", java.lang.Boolean.valueOf(true))
                        )
                        activity2.startActivity(
                            activity2.createIntentWithExtras(
                                CreateLockActivity::class.java,
                                pairArray
                            )
                        )
                    }
                } else {
                    // The confirmation is answered by RecentPathsAction at index 0, with the same
                    // fragment and files.
                    ConfirmationSheet.newInstance(
                        RecentPathsAction(fragment, files, 0)::invoke
                    ).show(
                        fragment.getChildFragmentManager(),
                        ""
                    )
                }
                return Unit
            }

            2 -> {
                val activity = selection as Activity
                // The compress sheet's result comes back to index 6 of a new handler over the same
                // files.
                CompressSheet.newInstance(
                    RecentActionHandler(
                        fragment,
                        files,
                        6
                    )
                ).show(
                    fragment.getChildFragmentManager(),
                    ""
                )

                return Unit
            }

            3 -> {
                val activity = selection as Activity
                // Uses the swapped-argument constructor; the delete sheet's answer arrives at
                // index 5.
                DeleteFileSheet.newInstance(
                    RecentActionHandler(
                        files,
                        fragment,
                        5
                    )
                ).show(
                    fragment.getChildFragmentManager(),
                    ""
                )

                return Unit
            }

            // Receives the new name from the rename sheet opened by index 10.
            4 -> {
                val name = selection as String
                fragment.activityViewModel.loadData(null)
                fragment.resetSelectionUi()
                // Only the first file's path is passed to updateFav together with the new name;
                // files.first() throws NoSuchElementException on an empty list.
                fragment.activityViewModel.updateFav(
                    files.first().path
                        ?: "", name
                )
                val activityViewModel = fragment.activityViewModel
                val pathsData = ArrayList<String>()
                for (baseDocumentFile in files) {
                    pathsData.add(baseDocumentFile.path ?: "")
                }
                // Every selected path is passed to deleteRecent, with null paths sent as empty
                // strings.
                activityViewModel.deleteRecent(pathsData)
                return Unit
            }

            // Receives the delete sheet's Boolean; an empty files list makes the call do nothing
            // at all.
            5 -> {
                val booleanValue: Boolean
                val valueCast = selection as Boolean
                booleanValue = valueCast
                if (files.isNotEmpty()) {
                    // true first requests access to the first file's path, and the result is
                    // delivered to index 9, where the flow continues.
                    if (booleanValue) {
                        val baseActivity = fragment.recentActivity
                        if (baseActivity != null) {
                            baseActivity.requestPathAccess(
                                files.first().path
                                    ?: "", RecentActionHandler(fragment, files, 9)
                            )
                        }
                    } else {
                        // false deletes right away: FileDeleteTask runs over all paths and reports
                        // to RecentLoadCallback at index 1.
                        val deleteTask = FileDeleteTask(
                            fragment.requireActivity(), false,
                            RecentLoadCallback(fragment, files, 1)
                        )
                        val arrayList = ArrayList<String>()
                        for (baseDocumentFile in files) {
                            // Unlike the path lists built with a fallback, this one uses !!, so a
                            // file with a null path throws NullPointerException before the task
                            // starts.
                            arrayList.add(baseDocumentFile.path!!)
                        }
                        deleteTask.execute(arrayList)
                    }
                }
                return Unit
            }

            // Receives the compress sheet's result, cast here to a Pair of a File and an optional
            // String, and passes it on with every selected path.
            6 -> {
                val operation = selection as Pair<java.io.File, String?>
                val pathsData = ArrayList<String>()
                for (baseDocumentFile in files) {
                    pathsData.add(baseDocumentFile.path ?: "")
                }
                // The outcome of runFileOperation is reported to RecentOperationCallback at index
                // 1.
                fragment.runFileOperation(
                    operation, pathsData, RecentOperationCallback(
                        fragment, 1
                    )
                )

                return Unit
            }

            // Receives the storage type picked in the copy/move sheet that the final else branch
            // opened with false.
            7 -> {
                val copyMoveType2 = selection as CopyMoveType
                val list = ArrayList<String>()
                for (baseDocumentFile in files) {
                    list.add(baseDocumentFile.path!!)
                }
                // The Triple holds the sheet's flag (false here, true in index 8), a fixed
                // INTERNAL_STORAGE whatever type was chosen, and the source paths; a null path
                // throws through !! before anything is set.
                fragment.viewModel
                    .setCopyMoveSources(
                        Triple<Boolean, CopyMoveType, List<String>>(
                            false,
                            CopyMoveType.INTERNAL_STORAGE, list
                        )
                    )
                // The selection UI is reset after the sources are stored and before any
                // destination screen opens.
                fragment.resetSelectionUi()
                val activity4 = fragment.getActivity()
                // Dispatch is by enum ordinal: 0, 1 and 2 open StorageActivity with type INTERNAL,
                // EXTERNAL or USB; 3 opens FTPConnectionActivity, 4 GoogleDriveActivity and 5
                // DropBoxActivity with no extras; any other ordinal throws
                // NoWhenBranchMatchedException, so reordering the enum changes each destination.
                when (copyMoveType2.ordinal) {
                    0 -> {
                        if (activity4 != null) {
                            activity4.startActivity(
                                activity4.createIntentWithExtras(StorageActivity::class.java,
                                    arrayOf<Pair<String, Any?>>(Pair("type", "INTERNAL"))
                                )
                            )
                        }
                        return Unit
                    }

                    1 -> {
                        if (activity4 != null) {
                            activity4.startActivity(
                                activity4.createIntentWithExtras(StorageActivity::class.java,
                                    arrayOf<Pair<String, Any?>>(Pair("type", "EXTERNAL"))
                                )
                            )
                        }
                        return Unit
                    }

                    // For example, a CopyMoveType whose ordinal is 2 starts StorageActivity with
                    // the extra type=USB.
                    2 -> {
                        if (activity4 != null) {
                            activity4.startActivity(
                                activity4.createIntentWithExtras(StorageActivity::class.java,
                                    arrayOf<Pair<String, Any?>>(Pair("type", "USB"))
                                )
                            )
                        }
                        return Unit
                    }

                    3 -> {
                        if (activity4 != null) {
                            activity4.startActivity(
                                activity4.createIntentWithExtras(FTPConnectionActivity::class.java,
                                    arrayOf<Pair<String, Any?>>()
                                )
                            )
                        }
                        return Unit
                    }

                    4 -> {
                        if (activity4 != null) {
                            activity4.startActivity(
                                activity4.createIntentWithExtras(GoogleDriveActivity::class.java,
                                    arrayOf<Pair<String, Any?>>()
                                )
                            )
                        }
                        return Unit
                    }

                    5 -> {
                        if (activity4 != null) {
                            activity4.startActivity(
                                activity4.createIntentWithExtras(DropBoxActivity::class.java,
                                    arrayOf<Pair<String, Any?>>()
                                )
                            )
                        }
                        return Unit
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Mirrors index 7 for the sheet opened with true by index 11; the only difference is
            // that the Triple's first element is true.
            8 -> {
                val copyMoveType = selection as CopyMoveType
                val list = ArrayList<String>()
                for (baseDocumentFile in files) {
                    list.add(baseDocumentFile.path!!)
                }
                fragment.viewModel
                    .setCopyMoveSources(
                        Triple<Boolean, CopyMoveType, List<String>>(
                            true,
                            CopyMoveType.INTERNAL_STORAGE, list
                        )
                    )
                fragment.resetSelectionUi()
                val activity5 = fragment.getActivity()
                // Same mapping from ordinal to screen as in index 7.
                when (copyMoveType.ordinal) {
                    0 -> {
                        if (activity5 != null) {
                            activity5.startActivity(
                                activity5.createIntentWithExtras(StorageActivity::class.java,
                                    arrayOf<Pair<String, Any?>>(Pair("type", "INTERNAL"))
                                )
                            )
                        }

                        return Unit
                    }

                    1 -> {
                        if (activity5 != null) {
                            activity5.startActivity(
                                activity5.createIntentWithExtras(StorageActivity::class.java,
                                    arrayOf<Pair<String, Any?>>(Pair("type", "EXTERNAL"))
                                )
                            )
                        }

                        return Unit
                    }

                    2 -> {
                        if (activity5 != null) {
                            activity5.startActivity(
                                activity5.createIntentWithExtras(StorageActivity::class.java,
                                    arrayOf<Pair<String, Any?>>(Pair("type", "USB"))
                                )
                            )
                        }

                        return Unit
                    }

                    3 -> {
                        if (activity5 != null) {
                            activity5.startActivity(
                                activity5.createIntentWithExtras(FTPConnectionActivity::class.java,
                                    arrayOf<Pair<String, Any?>>()
                                )
                            )
                        }

                        return Unit
                    }

                    4 -> {
                        if (activity5 != null) {
                            activity5.startActivity(
                                activity5.createIntentWithExtras(GoogleDriveActivity::class.java,
                                    arrayOf<Pair<String, Any?>>()
                                )
                            )
                        }

                        return Unit
                    }

                    5 -> {
                        if (activity5 != null) {
                            activity5.startActivity(
                                activity5.createIntentWithExtras(
                                    DropBoxActivity::class.java,
                                    arrayOf<Pair<String, Any?>>()
                                )
                            )
                        }

                        return Unit
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            9 -> {
                val granted = selection as Boolean
                // Receives the path-access result requested by index 5; a false result ends the
                // delete flow here without deleting anything.
                if (!granted) {
                    return Unit
                }
                // When recentActivity is null, the result is dropped.
                val baseActivity = fragment.recentActivity
                if (baseActivity != null) {
                    // Files are converted to FileDirItem through toFileItem so they can be passed
                    // to checkFilesAccess, which reports to RecentPathsAction at index 1.
                    val data = ArrayList<file.model.FileDirItem>()
                    for (baseDocumentFile2 in files) {
                        data.add(toFileItem(baseDocumentFile2))
                    }
                    baseActivity.checkFilesAccess(data, RecentPathsAction(fragment, files, 1))
                    return Unit
                }
                return Unit
            }

            // Opens the rename sheet for the first selected file's path; the new name returns to
            // index 4.
            10 -> {
                val activity = selection as Activity
                // Throws NoSuchElementException if files is empty.
                val currentName = files.first().path ?: ""
                RenameFileSheet.newInstance(
                    currentName, RecentActionHandler(fragment, files, 4)
                ).show(
                    fragment.getChildFragmentManager(),
                    ""
                )

                return Unit
            }

            // Opens the copy/move sheet with true and routes its answer to index 8.
            11 -> {
                val activity = selection as Activity
                CopyMoveSheet.newInstance(
                    true,
                    RecentActionHandler(files, fragment, 8)
                ).show(
                    fragment.getChildFragmentManager(),
                    ""
                )

                return Unit
            }

            else -> {
                // Every index not matched above, including 12, opens the sheet with false and
                // routes its answer to index 7.
                val activity = selection as Activity
                CopyMoveSheet.newInstance(
                    false,
                    RecentActionHandler(files, fragment, 7)
                ).show(
                    fragment.getChildFragmentManager(),
                    ""
                )

                return Unit
            }
        }
    }
}
