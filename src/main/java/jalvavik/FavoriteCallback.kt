/*
 * Receives the result of a safe-folder or trash task started from the favorite screen and hands
 * the list to the activity view model. It then posts FavoriteRunnable to the UI thread: kind 0
 * with the selected files after success, kind 2 after failure.
 */
package jalvavik

import callbacks.ResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite.FavoriteFragment

/**
 * Result of a task started on the favorite screen. Kind 0 receives the safe-folder insert, any
 * other kind the delete that moves the files to the trash folder.
 */
class FavoriteCallback(
    val fragment: FavoriteFragment,
    val selectedFiles: ArrayList<BaseDocumentFile>,
    val kind: Int
) : ResultCallback {
    override fun onSuccess(result: Any?) {
        // The result must be a List; its elements are taken as SafeFolder or Trash by kind,
        // without a per-element check.
        val list = result as List<*>
        // An empty result changes nothing.
        if (list.isEmpty()) return
        when (kind) {
            0 -> fragment.activityViewModel.insertSafeFolder((list as List<SafeFolder>).toMutableList())
            else -> fragment.activityViewModel.addTrashFolder(list as List<Trash>)
        }
        // The files left their place, so they leave favorites and recents as well.
        fragment.activity?.runOnUiThread(FavoriteRunnable(fragment, selectedFiles, 0))
    }

    override fun onFailure() {
        // With no activity attached, nothing is posted, so no error toast shows.
        fragment.activity?.runOnUiThread(FavoriteRunnable(fragment, 2))
    }
}
