/*
 * Handles the result of a background file task for the category detail screen, with kind choosing
 * whether success data is a SafeFolder list (0) or a Trash list (any other kind). A non-empty
 * result is stored through the view model, selection mode is left and row removal is posted to the
 * UI thread as RemoveFilesRunnable. Failure posts a ToastRunnable instead.
 */
package app.category.detail

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail.CategoryDetailActivity
import callbacks.ResultCallback

class CategoryLoadCallback(
    val activity: CategoryDetailActivity,
    val files: ArrayList<BaseDocumentFile>,
    val kind: Int
) : ResultCallback {

    override fun onSuccess(p0: Any?) {
        when (kind) {
            0 -> {
                val list = p0 as List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder>
                // An empty list leaves the stored data, the selection and the rows untouched.
                if (list.isNotEmpty()) {
                    activity.viewModel.insertSafeFolder(list)
                    activity.exitSelectionMode()
                    activity.runOnUiThread(RemoveFilesRunnable(activity, files, 1))
                }
            }
            else -> {
                val list = p0 as List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>
                if (list.isNotEmpty()) {
                    activity.viewModel.addTrashFolder(list)
                    activity.exitSelectionMode()
                    activity.runOnUiThread(RemoveFilesRunnable(activity, files, 2))
                }
            }
        }
    }

    override fun onProgress(p0: Any?) {
        // Progress is only cast and discarded; a value that is not a Pair throws
        // ClassCastException.
        p0 as Pair<*, *>
    }

    override fun onFailure() {
        when (kind) {
            0 -> activity.runOnUiThread(ToastRunnable(activity, 1))
            else -> activity.runOnUiThread(ToastRunnable(activity, 2))
        }
    }

}
