/*
 * Builds the path list once and passes that same list to three view model calls in order: the
 * repository for the activity's fileType, then recents, then favourites.
 */
package app.category.detail

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail.CategoryDetailActivity

/**
 * Runs after files left the screen (kind 1: moved into the safe folder, 2: moved to the recycle
 * bin): they are dropped from the repository's list of the screen's type, then from recents and
 * favourites. Files without a path are passed as empty strings, keeping one path per file.
 */
class RemoveFilesRunnable(
    val activity: CategoryDetailActivity,
    val files: ArrayList<BaseDocumentFile>,
    val kind: Int
) : Runnable {
    override fun run() {
        // For example, a file at /a.txt and a file with no path give ["/a.txt", ""].
        val paths = files.map { it.path ?: "" }
        activity.viewModel.sendToRepository(activity.fileType, paths)
        activity.viewModel.deleteRecent(paths)
        activity.viewModel.deleteFav(paths)
    }
}
