/*
 * Acts as a one-argument callback whose meaning is fixed by actionId. Ids 0 to 6 open a bottom
 * sheet for the single [file], and most of them hand that sheet a fresh handler carrying a
 * follow-up id: 11 for rename, 8 or 10 for the two copy-move sheets, 7 for compress and 9 for
 * delete. Each follow-up branch casts its argument to the type it expects, which is a Pair,
 * CopyMoveType, Boolean or String, so the argument must match the id or the cast throws. The
 * follow-up branches act through the fragment, its view models and its activity.
 */
package app.document.actions

import android.app.Activity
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

/** Handles the per-file actions of [DocumentFragment], selected by [actionId]. */
class DocumentActionHandler2(
    val file: BaseDocumentFile,
    val fragment: DocumentFragment,
    val actionId: Int
) : Callback<Any?, Unit> {

    /**
     * This is the same handler with the first two arguments swapped; both orders are used below,
     * and either one builds an identical instance.
     */
    constructor(fragment: DocumentFragment, file: BaseDocumentFile, actionId: Int) : this(file, fragment, actionId)

    /**
     * For ids 0 to 6 the argument is cast to Activity, so anything else, null included, throws
     * before the sheet is shown. Each sheet is shown on the fragment's child fragment manager with
     * an empty tag.
     */
    override operator fun invoke(`object`: Any?): Unit {
        when(actionId){
            0 -> {
                val activity = `object` as Activity
                // A null path is passed on as an empty string. The handler given to the sheet has
                // id 11, which the else branch handles, and that branch expects the new name as a
                // String.
                RenameFileSheet.Companion.newInstance(file.path.orEmpty(), DocumentActionHandler2(file, fragment, 11)).show(fragment.childFragmentManager, "")
            }
            1 -> {
                val activity = `object` as Activity
                // The true flag here pairs with id 8, whose branch stores true as the first
                // element of the copy-move sources; the next branch pairs false with id 10.
                CopyMoveSheet.Companion.newInstance(true, DocumentActionHandler2(file, fragment, 8)).show(fragment.childFragmentManager, "")
            }
            2 -> {
                val activity = `object` as Activity
                CopyMoveSheet.Companion.newInstance(false, DocumentActionHandler2(file, fragment, 10)).show(fragment.childFragmentManager, "")
            }
            3 -> {
                val activity = `object` as Activity
                // Details are requested for a one-element path list that holds only this file.
                DetailSheet.Companion.newInstance(listOf(file.path.orEmpty())).show(fragment.childFragmentManager, "")
            }
            4 -> {
                val activity = `object` as Activity
                // No lock set up yet: open the lock setup first
                if (AppPreferences.Companion.getLockType() == -1) {
                    // Starts CreateLockActivity with the extra setup=true; if the fragment is
                    // detached and getActivity() is null, nothing happens.
                    fragment.getActivity()?.let { it -> it.startActivity(it.createIntentWithExtras(CreateLockActivity::class.java, "setup" to true)) }
                } else {
                    // When a lock is already set, the sheet shown is a ConfirmationSheet whose
                    // listener is an ActionListener with id 8 for this file.
                    ConfirmationSheet.Companion.newInstance(ActionListener(8, fragment, file)).show(fragment.getChildFragmentManager(), "")
                }
            }
            5 -> {
                val activity = `object` as Activity
                CompressSheet.Companion.newInstance(DocumentActionHandler2(fragment, file, 7)).show(fragment.getChildFragmentManager(), "")
            }
            6 -> {
                val activity = `object` as Activity
                DeleteFileSheet.Companion.newInstance(DocumentActionHandler2(fragment, file, 9)).show(fragment.getChildFragmentManager(), "")
            }
            7 -> {
                // Because generic types are erased, only the Pair class is checked here; a wrong
                // element type fails later, where the pair is used.
                val pair = `object` as Pair<java.io.File, String?>
                // The compress result is run against this single file's path, with a
                // DocumentFragmentAction of id 3 passed as the final argument.
                fragment.runFileOperation(pair, listOf(file.path.orEmpty()), DocumentFragmentAction(fragment, 3))
            }
            8 ->{
                val copyMoveType = `object` as CopyMoveType
                // The sources are stored, and the selection UI is reset, before any destination
                // screen starts. The stored type is INTERNAL_STORAGE whichever destination
                // copyMoveType names, since copyMoveType only decides which screen opens. For
                // example, DROP_BOX still stores Triple(true, INTERNAL_STORAGE, [path]) and then
                // starts DropBoxActivity.
                val pathList = (listOf(file.path.orEmpty()))
                (fragment.documentViewModel as CopyMoveViewModel).setCopyMoveSources(Triple(true, CopyMoveType.INTERNAL_STORAGE, pathList))
                fragment.resetSelectionUi()
                // The three local storage types all open StorageActivity and are told apart by the
                // type extra INTERNAL, EXTERNAL or USB. FTP, Google Drive and Dropbox each open
                // their own activity with no extras. A detached fragment starts nothing.
                when (copyMoveType) {
                    CopyMoveType.INTERNAL_STORAGE -> {
                        fragment.activity?.let { it -> it.startActivity(it.createIntentWithExtras(StorageActivity::class.java, "type" to "INTERNAL")) }
                    }

                    CopyMoveType.EXTERNAL_STORAGE -> {
                        fragment.activity?.let { it ->
                            it.startActivity(
                                it.createIntentWithExtras(
                                    StorageActivity::class.java,
                                    "type" to "EXTERNAL"
                                )
                            )
                        }
                    }

                    CopyMoveType.USB_STORAGE -> {
                        fragment.activity?.let { it ->
                            it.startActivity(
                                it.createIntentWithExtras(
                                    StorageActivity::class.java,
                                    "type" to "USB"
                                )
                            )
                        }
                    }

                    CopyMoveType.FTP -> {
                        fragment.activity?.let { it -> it.startActivity(it.createIntentWithExtras(FTPConnectionActivity::class.java)) }
                    }

                    CopyMoveType.GOOGLE_DRIVE -> {
                        fragment.activity?.let { it -> it.startActivity(it.createIntentWithExtras(GoogleDriveActivity::class.java)) }
                    }

                    CopyMoveType.DROP_BOX -> {
                        fragment.activity?.let { it -> it.startActivity(it.createIntentWithExtras(DropBoxActivity::class.java)) }
                    }
                }
            }
            9 -> {
                // Deletion acts on the adapter's current selection, not only on [file], so an
                // empty selection deletes nothing. When checked is true, path access is requested
                // for the first selected path with an ActionCallback of id 4. Otherwise a
                // FileDeleteTask runs over every selected path.
                val checked = `object` as Boolean
                val data = fragment.adapter.selectedItems as List<BaseDocumentFile>
                if (data.isNotEmpty()){
                    if (checked){
                        fragment.documentActivity?.requestPathAccess(
                            data.first().path.orEmpty(), ActionCallback(
                                fragment, data, file, 4
                            )
                        )
                    }else{
                        // The !! makes the whole call throw, before the task executes, if any
                        // selected item has a null path.
                        FileDeleteTask(fragment.requireActivity(), false, PathTaskCallback(fragment, file, data, 4)).execute(data.map { it.path!! })
                    }
                }
            }
            10->{
                val copyMoveType = `object` as CopyMoveType
                // This follows the same flow as id 8, except that the stored flag is false,
                // matching the CopyMoveSheet that was opened with false.
                val pathList = (listOf(file.path.orEmpty()))
                (fragment.documentViewModel as CopyMoveViewModel)
                    .setCopyMoveSources(Triple(false, CopyMoveType.INTERNAL_STORAGE, pathList))
                fragment.resetSelectionUi()
                when (copyMoveType) {
                    CopyMoveType.INTERNAL_STORAGE -> {
                        // If activity is null, the elvis return leaves invoke at once. These are
                        // the branch's last statements, so the outcome is the same as the safe
                        // call that guards startActivity.
                        fragment.activity?.startActivity((fragment.activity?:return Unit).createIntentWithExtras(StorageActivity::class.java, "type" to "INTERNAL"))
                    }
                    CopyMoveType.EXTERNAL_STORAGE -> {
                        fragment.activity?.startActivity((fragment.activity?:return Unit).createIntentWithExtras(StorageActivity::class.java, "type" to "EXTERNAL"))
                    }
                    CopyMoveType.USB_STORAGE -> {
                        fragment.activity?.startActivity((fragment.activity?:return Unit).createIntentWithExtras(StorageActivity::class.java, "type" to "USB"))
                    }
                    CopyMoveType.FTP->{fragment.activity?.startActivity((fragment.activity?:return Unit).createIntentWithExtras(FTPConnectionActivity::class.java))}
                    CopyMoveType.GOOGLE_DRIVE->{fragment.activity?.startActivity((fragment.activity?:return Unit).createIntentWithExtras(GoogleDriveActivity::class.java))}
                    CopyMoveType.DROP_BOX->{fragment.activity?.startActivity((fragment.activity?:return Unit).createIntentWithExtras(DropBoxActivity::class.java))}
                }
            }
            else -> {
                // This branch is reached for id 11 from the rename sheet and for any other unknown
                // id, and the argument must be the new name as a String.
                val newName = `object` as String
                Log.d("TAG", "handleAction: $newName  ${file.path}")
                fragment.resetSelectionUi()
                // Both view-model calls key on the old path. updateFav also takes the new name,
                // and deleteRecent receives the old path as a one-element list. refreshDocuments
                // runs last, after both of them.
                fragment.activityViewModel.updateFav(file.path.orEmpty(), newName)
                fragment.activityViewModel.deleteRecent(listOf(file.path.orEmpty()))
                DocumentViewModel.Companion.refreshDocuments(fragment.activityViewModel)
            }
        }
        // The explicit Unit satisfies the Function1<Any?, Unit> return type.
        return Unit
    }
}
