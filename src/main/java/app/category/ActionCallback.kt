/*
 * Routes a one-argument callback to one of many unrelated actions chosen by kind, casting owner,
 * items, extra and the argument to whatever that branch expects. Several branches take a
 * confirmation Boolean and, only when it is true, ask the hosting activity to check access to the
 * selected files, handing a follow-up task to run afterwards. Other branches count finished
 * operations in a shared Ref.IntRef and act once the count reaches the list size, pass
 * cancellation on to a completion callback, copy directory children through a CopyTask, start a
 * media scan, or set an extract dialog's status text. The meaning of each field is fixed only by
 * kind, so creating an instance with the wrong kind or argument order fails with a
 * ClassCastException when invoked.
 */
package app.category

import android.app.Activity
import android.media.MediaScannerConnection
import android.os.Handler
import android.os.Looper
import app.activity.NullSafeTrueRunnable
import app.activity.toFileItem
import app.category.detail.MoveRunnable
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ExtractDialogBinding
import app.dispatch.ActionListener
import app.dispatch.RunnableTask
import app.dropbox.ListCallback
import common.toFileDirItem as pathToFileItem
import app.image.showToast
import app.list2.FinishRunnable
import file.model.FileDirItem
import app.util.FileTypes
import app.model.StorageItem
import notification2.CopyTask
import app.search.SearchSortAction
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ScanListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail.CategoryDetailActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.extract.ExtractDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Every field is untyped and every cast in invoke is unchecked, so a value of the wrong type
 * surfaces only when its branch runs.
 */
class ActionCallback(
    val owner: Any?,
    val items: Any?,
    val extra: Any?,
    val kind: Int,
) : kotlin.Function1<Any?, Unit> {

    /**
     * Reorders its arguments so path becomes owner, entries becomes items and sheet becomes extra,
     * always with kind 6.
     */
    constructor(path: String, sheet: DetailSheet, entries: ArrayList<*>) : this(path, entries, sheet, 6)

    /**
     * What p1 holds depends on kind; a null p1 fails the non-null casts in every branch except 9,
     * 10 and 11, and the method always returns Unit.
     */
    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
                val fragment = owner as AllFileFragment
                val dirsToDelete = items as ArrayList<BaseDocumentFile>
                val files = extra as ArrayList<*>

                // A false answer does nothing; the access check and the follow-up run only on
                // true.
                if (p1 as Boolean) {
                    val activity: BaseStorageActivity = fragment.categoryActivity.value as CategoryActivity
                    // The access check covers dirsToDelete; DeferredTask kind 0 later reads files
                    // as its item and dirsToDelete as its file.
                    activity.checkFilesAccess(dirsToDelete.map { it.toFileItem() }, DeferredTask(fragment, files, dirsToDelete, 0))
                }
            }
            1 -> {
                val fragment = owner as AllFileFragment
                val dirsToDelete = items as ArrayList<BaseDocumentFile>
                val just_dir = extra as BaseDocumentFile

                if (p1 as Boolean) {
                    val activity: BaseStorageActivity = fragment.categoryActivity.value as CategoryActivity
                    // DeferredTask kind 1 reads the single just_dir from its file field and the
                    // list from its item field.
                    activity.checkFilesAccess(dirsToDelete.map { it.toFileItem() }, DeferredTask(fragment, just_dir, dirsToDelete, 1))
                }
            }
            2 -> {
                val baseActivity = owner as SearchActivity
                val itemsToDelete = items as ArrayList<StorageItem>
                val type = extra as ArrayList<*>

                if (p1 as Boolean) {
                    // Paths are turned into file items through the aliased toFileDirItem, and
                    // SearchSortAction mode 1 is the follow-up after the check.
                    baseActivity.checkFilesAccess(
                        itemsToDelete.map { pathToFileItem(it.path) }, SearchSortAction(baseActivity, type, 1)
                    )
                }
            }
            3 -> {
                val fragment = owner as DocumentFragment
                val dirsToDelete = items as ArrayList<BaseDocumentFile>
                val dirsToProcess = extra as ArrayList<*>

                if (p1 as Boolean) {
                    val documentActivity = fragment.documentActivity
                    // When the fragment has no documentActivity, the ?. call skips both the access
                    // check and the follow-up.
                    documentActivity?.checkFilesAccess(
                        dirsToDelete.map { it.toFileItem() },
                        DeferredTask(fragment, dirsToProcess, dirsToDelete, 2),
                    )
                }
            }
            4 -> {
                val fragment = owner as DocumentFragment
                val dirsToDelete = items as ArrayList<BaseDocumentFile>
                val dirsToProcess = extra as BaseDocumentFile

                if (p1 as Boolean) {
                    val documentActivity = fragment.documentActivity
                    // DeferredTask kind 3 reads the single BaseDocumentFile from file and the list
                    // from item.
                    documentActivity?.checkFilesAccess(
                        dirsToDelete.map { it.toFileItem() },
                        DeferredTask(fragment, dirsToProcess, dirsToDelete, 3),
                    )
                }
            }
            5 -> {
                val processedPath = owner as Ref.IntRef
                val activity = items as StorageActivity
                val ePath = extra as List<*>
                val result = p1 as Int

                // Counts one finished entry per call; with three paths the third call takes the
                // counter to 3, which meets ePath.size and posts FinishRunnable mode 2, and any
                // later calls post it again because the test is >=.
                processedPath.element++
                activity.copyMoveDialog?.showDetail(Pair(result, ePath.size))
                if (processedPath.element >= ePath.size) {
                    activity.runOnUiThread(FinishRunnable(activity, 2))
                }
            }
            6 -> {
                val basePath = owner as String
                val sheet = extra as DetailSheet
                val both = items as ArrayList<FileDirItem>
                val it = p1 as Activity

                val name = FileTypes.getFileName(basePath)
                // requireActivity throws if the sheet is no longer attached, so this branch must
                // run while the sheet has an activity.
                val isDir = PermissionUtils.isPathDirectory(sheet.requireActivity(), basePath)
                // Appends to the shared list passed in as entries; the Activity argument is never
                // used.
                both.add(FileDirItem(path = basePath, name = name, isDirectory = isDir))
            }
            8 -> {
                val detailsActivity = owner as CategoryDetailActivity
                val dirsToMove = items as ArrayList<BaseDocumentFile>
                val currentDir = extra as ArrayList<*>
                val result = p1 as Boolean

                if (result) {
                    val filesToMove = dirsToMove.map { it.toFileItem() }
                    // The moved files are access-checked first, and MoveRunnable mode 1 then
                    // receives the currentDir list.
                    detailsActivity.checkFilesAccess(
                        filesToMove,
                        MoveRunnable(detailsActivity, currentDir, 1),
                    )
                }
            }
            9 -> {
                val onCompletion = owner as ListCallback
                val maxPage = items as Ref.IntRef
                val pathCount = extra as Ref.IntRef
                // A null throwable or any non-cancellation error does nothing here.
                val throwable = p1 as Throwable?

                if (throwable is CancellationException) {
                    // Forwards the current counter values, the flag true and the cancellation to
                    // the completion callback.
                    onCompletion(
                        maxPage.element,
                        pathCount.element,
                        true,
                        throwable,
                    )
                }
            }
            10 -> {
                // Same cancellation forwarding as kind 9, but through a generic Function4 instead
                // of a ListCallback.
                val onCompletion = owner as kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?>
                val maxPage = items as Ref.IntRef
                val pathCount = extra as Ref.IntRef
                val throwable = p1 as Throwable?

                if (throwable is CancellationException) {
                    onCompletion(
                        maxPage.element,
                        pathCount.element,
                        true,
                        throwable,
                    )
                }
            }
            11 -> {
                val completedTaskCount = owner as Ref.IntRef
                val pathsToRemove = items as ArrayList<*>
                val driveActivity = extra as GoogleDriveActivity
                val it = p1 as Void?

                completedTaskCount.element++
                if (completedTaskCount.element == pathsToRemove.size) {
                    val name = driveActivity.getString(R.string.copy_success)
                    driveActivity.showToast(name)
                    driveActivity.refreshList()
                }
            }
            12 -> {
                val sourceRoot = owner as String
                val listener = items as CopyTask
                val listener1 = extra as FileDirItem
                val listener2 = p1 as ArrayList<*>
                for (child in listener2) {
                    val item = child as FileDirItem
                    // For sourceRoot "/a", destination "/b" and a child named "x", the old path is
                    // "/a/x" and the new path is "/b/x".
                    val currentOldPath = "$sourceRoot/${item.name}"
                    val currentNewPath = "${listener1.path}/${item.name}"
                    // entries already present at this path are skipped
                    if (PermissionUtils.pathExists(listener.activity, currentNewPath)) {
                        continue
                    }

                    val file = FileDirItem(path = currentNewPath, name = item.name, isDirectory = item.isDirectory, children = 0, size = item.size)
                    val mm = FileDirItem(path = currentOldPath, name = item.name, isDirectory = item.isDirectory)
                    // The new destination item is passed first and the source item second.
                    listener.copyEntry(file, mm)
                }

                // The destination directory is recorded even when every child was skipped.
                listener.copiedDirs.add(listener1)
            }
            13 -> {
                val basePath = owner as BaseStorageActivity
                val basegID = items as String
                val invalidateCache = extra as (Any?) -> Any?
                if (!(p1 as Boolean)) {
                    // A false result only runs the callback on the UI thread.
                    basePath.runOnUiThread(NullSafeTrueRunnable(invalidateCache, 0))
                } else {
                    val originalPath = ActionListener(20, basePath, invalidateCache)
                    val time = Looper.getMainLooper()
                    val it = Handler(time)
                    // The handler posts a task after 1000 ms while the scan runs; the same
                    // ActionListener goes to both the delayed task and ScanListener.
                    it.postDelayed(RunnableTask(13, originalPath), 1000L)
                    // Scans only the single path held in items, with no MIME types.
                    MediaScannerConnection.scanFile(basePath.applicationContext, arrayOf(basegID), null, ScanListener(it, basePath, originalPath))
                }
            }
            else -> {
                val binding = owner as ExtractDialogBinding
                val dialog = items as ExtractDialog
                val pathsToDelete = extra as String
                val unused = p1 as Activity
                val statusView = binding.textStatus

                // The label depends on the shared isDone flag of ExtractDialog rather than on this
                // instance, and the text in extra is appended after it.
                if (ExtractDialog.isDone) {
                    statusView.text = "${dialog.getString(R.string.compressed)} $pathsToDelete"
                } else {
                    statusView.text = "${dialog.getString(R.string.extracted)} $pathsToDelete"
                }
            }
        }
        return Unit
    }
}
