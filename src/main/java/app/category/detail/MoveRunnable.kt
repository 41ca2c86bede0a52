/*
 * When invoked, posts a RemoveFilesRunnable with the same activity, files and kind to the UI
 * thread, so its view model calls run there whichever thread invokes this.
 */
package app.category.detail

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail.CategoryDetailActivity

/**
 * Follow-up of the detail screen's permanent deletion, run once the files are gone: posts the
 * removal of [files] from the screen's lists to the UI thread.
 */
class MoveRunnable(
    val activity: CategoryDetailActivity,
    val files: ArrayList<*>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread(RemoveFilesRunnable(activity, files as ArrayList<BaseDocumentFile>, kind))
    }
}
