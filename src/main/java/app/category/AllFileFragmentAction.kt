/*
 * Turns a tap on a bulk-action entry for the fragment's selected files into a bottom sheet, and
 * then handles what that sheet reports back. Each instance carries the fragment, the
 * selected-files list and a type code. Codes 0 to 6 show a sheet and hand it a fresh instance with
 * a follow-up code (0→7, 1→9, 2→11, 5→10, 6→8), so the same class receives the sheet's answer.
 * Codes 7 to 11 read that answer from the invoke argument and then update the view models, start a
 * delete task or open a destination screen. Code 4 instead goes to lock setup or to a confirmation
 * sheet handled by ActionListener.
 */
package app.category

import app.activity.createIntentWithExtras
import app.dispatch.ActionListener
import app.core.AppPreferences
import kotlin.Function1 as Callback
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
import kotlin.Unit as Completion

class AllFileFragmentAction : Callback<Any?, Completion> {
    /**
     * Host fragment. Its child fragment manager shows every sheet, and its view models receive the
     * results.
     */
    private val fragment: AllFileFragment
    /**
     * Selected files, stored without copying. Every follow-up instance is given this same list, so
     * a sheet's callback sees any later change the fragment makes to it. Elements are cast to
     * BaseDocumentFile when read, so anything else in the list fails with ClassCastException.
     */
    private val files: ArrayList<Any?>
    /**
     * Picks the branch in invoke; any code outside 0 to 10 falls into the final else branch.
     */
    private val type: Int

    /**
     * The two ArrayList constructors differ only in argument order, and both keep the list by
     * reference.
     */
    constructor(arrayList: ArrayList<Any?>, fragment: AllFileFragment, type: Int) {
        this.fragment = fragment
        this.files = arrayList
        this.type = type
    }

    constructor(fragment: AllFileFragment, arrayList: ArrayList<Any?>, type: Int) {
        this.fragment = fragment
        this.files = arrayList
        this.type = type
    }

    /**
     * The fragment's selection as it reads it from the adapter: the same ArrayList, kept by
     * reference.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(fragment: AllFileFragment, selected: List<BaseDocumentFile>, type: Int) :
        this(fragment, selected as ArrayList<Any?>, type)

    /**
     * Casts rather than copies, so the list passed in must already be an ArrayList at run time or
     * construction throws ClassCastException. The other List constructor relies on the same cast.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(selected: List<BaseDocumentFile>, fragment: AllFileFragment, type: Int) :
        this(selected as ArrayList<Any?>, fragment, type)

    /**
     * The argument's type depends on the code: it is ignored for 0 to 6, a String for 7, a Boolean
     * for 8, a CopyMoveType for 9 and the else branch, and a Pair of File and nullable String for
     * 10. A mismatch throws ClassCastException.
     */
    override fun invoke(obj: Any?): Completion {
        val path = ""
        when (type) {
            0 -> {
                // Only the first selected file is renamed, and an empty list makes first() throw
                // NoSuchElementException. The sheet's answer comes back as code 7.
                val newInstance = RenameFileSheet.newInstance(
                    (files.first() as BaseDocumentFile).path ?: "",
                    AllFileFragmentAction(this.fragment, files, 7)
                )
                newInstance.show(fragment.childFragmentManager, "")
            }

            1 -> {
                // The true flag given to the sheet pairs with code 9, which records true as the
                // first element of the copy/move sources. Code 2 below pairs false with the else
                // branch in the same way.
                val newInstance = CopyMoveSheet.newInstance(true, AllFileFragmentAction(files, fragment, 9))
                newInstance.show(fragment.childFragmentManager, "")
            }

            2 -> {
                val newInstance = CopyMoveSheet.newInstance(false, AllFileFragmentAction(files, fragment, 11))
                newInstance.show(fragment.childFragmentManager, "")
            }

            3 -> {
                // Sends every selected path to the detail sheet. A null path is replaced by the ?:
                // fallback, so each selected file still has one entry in the same position.
                DetailSheet.newInstance(files.map { (it as BaseDocumentFile).path ?: "" }.let {
                    @Suppress("UNCHECKED_CAST")
                    it as ArrayList<String>
                }).show(fragment.childFragmentManager, "")
            }

            4 -> {
                // When getLockType returns -1, the files are not passed on: the user is sent to
                // CreateLockActivity with setup set to true, and nothing here resumes the action
                // afterwards. Any other value shows the confirmation sheet, which receives the
                // list through ActionListener with code 3.
                if (AppPreferences.getLockType() == -1) {
                    fragment.activity?.let { activity ->
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                cls = CreateLockActivity::class.java,
                                params = *arrayOf(Pair("setup", true))
                            )
                        )
                    }
                } else {
                    ConfirmationSheet.newInstance(ActionListener(fragment, files, 3)).show(fragment.childFragmentManager, "")
                }
            }

            5 -> {
                // The sheet answers with code 10, carrying the target File and an optional String.
                val newInstance = CompressSheet.newInstance(AllFileFragmentAction(fragment, files, 10))
                newInstance.show(fragment.childFragmentManager, "")
            }

            6 -> {
                // The sheet answers with code 8 and a Boolean.
                val newInstance = DeleteFileSheet.newInstance(AllFileFragmentAction(fragment, files, 8))
                newInstance.show(fragment.childFragmentManager, "")
            }

            7 -> {
                // This is the new name from the rename sheet. The favorite entry is keyed by the
                // first file's old path. Then every selected path is removed from recents, the
                // category is reloaded for the fragment's fileType, and the selection UI is
                // cleared, in that order.
                val name = obj as String
                fragment.categoryViewModel.updateFav(
                    (files.first() as BaseDocumentFile).path ?: "", name
                )
                val d = fragment.categoryViewModel
                d.deleteRecent(files.map {
                    (it as BaseDocumentFile).path ?: ""
                })
                fragment.categoryViewModel.loadData(fragment.fileType)
                fragment.resetSelectionUi()
            }

            8 -> {
                val deleteFromRecent = obj as Boolean
                // Works on the adapter's current selection rather than on the list this instance
                // holds, and both are handed to the callbacks. With nothing selected, the branch
                // does nothing.
                @Suppress("UNCHECKED_CAST")
                val selectedItems = fragment.adapter.selectedItems as List<BaseDocumentFile>
                if (selectedItems.isNotEmpty()) {
                    // When true, the host activity is asked for access to the first selected
                    // file's path, and the flow continues in ActionCallback with code 0. When
                    // false, FileDeleteTask runs straight away with every path, and a null path
                    // throws NullPointerException through !!.
                    if (deleteFromRecent) {
                        fragment.categoryActivity.value.requestPathAccess(
                            selectedItems.first().path ?: path, ActionCallback(fragment, selectedItems, files, 0)
                        )
                    } else {
                        FileDeleteTask(fragment.requireActivity(), false,
                            PathTaskCallback(fragment, files, selectedItems, 1)
                        ).execute(selectedItems.map { it.path!! })
                    }
                }
            }

            9 -> {
                val copyMoveType = obj as CopyMoveType
                // Records the sources before the selection is cleared and before the destination
                // screen opens. The source type is always INTERNAL_STORAGE whatever destination
                // was chosen; the chosen CopyMoveType only picks the screen below. Any file
                // without a path stops here with NullPointerException.
                fragment.copyMoveViewModel.setCopyMoveSources(
                    Triple(
                        first = true,
                        second = CopyMoveType.INTERNAL_STORAGE,
                        third = files.map { (it as BaseDocumentFile).path!! }
                    )
                )
                fragment.resetSelectionUi()
                // Destination screen by CopyMoveType ordinal
                when (copyMoveType.ordinal) {
                    // Ordinals 0 to 2 all open StorageActivity and differ only in the type extra;
                    // for example, a CopyMoveType of ordinal 1 gives type EXTERNAL. Ordinals 3 to
                    // 5 open an activity with no extras, and any ordinal above 5 throws
                    // NoWhenBranchMatchedException. Each launch is skipped when fragment.activity
                    // is null.
                    0 -> {
                        fragment.activity?.let { activity ->
                            activity.startActivity(
                                activity.createIntentWithExtras(
                                    cls = StorageActivity::class.java,
                                    params = *arrayOf(
                                        Pair(
                                            "type",
                                            "INTERNAL"
                                        )
                                    )
                                )
                            )
                        }
                    }

                    1 -> {
                        fragment.activity?.let { activity ->
                            activity.startActivity(
                                activity.createIntentWithExtras(
                                    cls = StorageActivity::class.java,
                                    params = *arrayOf(
                                        Pair(
                                            "type",
                                            "EXTERNAL"
                                        )
                                    )
                                )
                            )
                        }
                    }

                    2 -> {
                        fragment.activity?.let { activity ->
                            activity.startActivity(
                                activity.createIntentWithExtras(
                                    cls = StorageActivity::class.java,
                                    params = *arrayOf(
                                        Pair(
                                            "type",
                                            "USB"
                                        )
                                    )
                                )
                            )
                        }
                    }

                    3 -> {
                        fragment.activity?.let { activity ->
                            activity.startActivity(
                                activity.createIntentWithExtras(cls = FTPConnectionActivity::class.java)
                            )
                        }
                    }

                    4 -> {
                        fragment.activity?.let { activity ->
                            activity.startActivity(
                                activity.createIntentWithExtras(cls = GoogleDriveActivity::class.java)
                            )
                        }
                    }

                    5 -> {
                        fragment.activity?.let { activity ->
                            activity.startActivity(
                                activity.createIntentWithExtras(cls = DropBoxActivity::class.java)
                            )
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            10 -> {
                // Unchecked cast: the generic types are not verified here, so a wrong element type
                // only fails once the pair's contents are read. The pair, the selected paths and
                // an AllFileLazyProvider with code 2 are passed to runFileOperation.
                val pair = obj as Pair<java.io.File, String?>
                fragment.runFileOperation(
                    pair,
                    files.map { (it as BaseDocumentFile).path ?: "" },
                    AllFileLazyProvider(fragment, 2)
                )
            }

            else -> {
                // Reached by code 11 and by any code above 11 or below 0. Works like code 9,
                // except that false is recorded as the first source element; the destination
                // mapping is identical.
                val copyMoveType2 = obj as CopyMoveType
                fragment.copyMoveViewModel.setCopyMoveSources(
                    Triple(
                        first = false,
                        second = CopyMoveType.INTERNAL_STORAGE,
                        third = files.map { (it as BaseDocumentFile).path!! }
                    )
                )
                fragment.resetSelectionUi()
                // Destination screen by CopyMoveType ordinal
                when (copyMoveType2.ordinal) {
                    0 -> {
                        fragment.activity?.let { activity ->
                            activity.startActivity(
                                activity.createIntentWithExtras(
                                    cls = StorageActivity::class.java,
                                    params = *arrayOf(
                                        Pair(
                                            "type",
                                            "INTERNAL"
                                        )
                                    )
                                )
                            )
                        }
                    }

                    1 -> {
                        fragment.activity?.let { activity ->
                            activity.startActivity(
                                activity.createIntentWithExtras(
                                    cls = StorageActivity::class.java,
                                    params = *arrayOf(
                                        Pair(
                                            "type",
                                            "EXTERNAL"
                                        )
                                    )
                                )
                            )
                        }
                    }

                    2 -> {
                        fragment.activity?.let { activity ->
                            activity.startActivity(
                                activity.createIntentWithExtras(
                                    cls = StorageActivity::class.java,
                                    params = *arrayOf(
                                        Pair(
                                            "type",
                                            "USB"
                                        )
                                    )
                                )
                            )
                        }
                    }

                    3 -> {
                        fragment.activity?.let { activity ->
                            activity.startActivity(
                                activity.createIntentWithExtras(cls = FTPConnectionActivity::class.java)
                            )
                        }
                    }

                    4 -> {
                        fragment.activity?.let { activity ->
                            activity.startActivity(
                                activity.createIntentWithExtras(cls = GoogleDriveActivity::class.java)
                            )
                        }
                    }

                    5 -> {
                        fragment.activity?.let { activity ->
                            activity.startActivity(
                                activity.createIntentWithExtras(cls = DropBoxActivity::class.java)
                            )
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // Every branch returns Completion, including those that only show a sheet.
        return Completion
    }
}
