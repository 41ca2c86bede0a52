/*
 * Maps kind to a screen and a store: 0 to 3 use AllFileFragment and its categoryViewModel, 4 to 7
 * use DocumentFragment and its activityViewModel. Within each group of four, the lower pair stores
 * Trash rows and the upper pair stores SafeFolder rows. The low bit decides what first and second
 * hold and which refresh task is posted to the UI thread.
 */
package app.category

import app.document.actions.DocumentFileUpdater
import app.document.actions.DocumentListUpdater
import app.document.actions.MessageRunnable
import callbacks.ResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment

/**
 * Result of moving the selection to the recycle bin from the all-files screen (kind 0: one file and
 * the selection, kind 1: two lists) or the document screen (kind 4: one file and the selection,
 * kind 5: two lists); kinds 2, 3 and 6, 7 are the same for a move into the safe folder. On success
 * the trash (or safe folder) rows are stored, the selection UI is reset and the screen's lists are
 * refreshed; on failure the screen's error toast is shown.
 */
class PathTaskCallback(
    val fragment: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : ResultCallback {

    override fun onSuccess(result: Any?) {
        // The unchecked cast does not look at the elements, so kinds 2, 3, 6 and 7 hand the same
        // list on as SafeFolder rows without converting it.
        val list = result as List<Trash>
        // An empty result changes nothing: the selection stays and no refresh runs.
        if (list.isEmpty()) return
        when (kind) {
            0, 1, 2, 3 -> {
                val fragment = fragment as AllFileFragment
                // kind < 2 separates trash (0, 1) from safe folder (2, 3). For example, kind 3
                // inserts SafeFolder rows and, being odd, refreshes with CategoryRefreshTask over
                // two lists.
                if (kind < 2) fragment.categoryViewModel.addTrashFolder(list)
                else fragment.categoryViewModel.insertSafeFolder(result as List<SafeFolder>)
                fragment.resetSelectionUi()
                val refresh = if (kind % 2 == 0) {
                    DocumentRefreshTask(fragment, first as BaseDocumentFile, second as ArrayList<*>, 1)
                } else {
                    CategoryRefreshTask(fragment, first as ArrayList<*>, second as ArrayList<*>, 1)
                }
                // The activity is null once the fragment is detached, and then the refresh is
                // skipped even though the view model has already been updated.
                fragment.activity?.runOnUiThread(refresh)
            }
            else -> {
                val fragment = fragment as DocumentFragment
                // kind < 6 makes the same split for the document screen: 4 and 5 go to trash, 6
                // and 7 to the safe folder.
                if (kind < 6) fragment.activityViewModel.addTrashFolder(list)
                else fragment.activityViewModel.insertSafeFolder(result as List<SafeFolder>)
                fragment.resetSelectionUi()
                val refresh = if (kind % 2 == 0) {
                    DocumentFileUpdater(fragment, first as BaseDocumentFile, second as ArrayList<*>, 1)
                } else {
                    DocumentListUpdater(fragment, first as ArrayList<*>, second as ArrayList<*>, 1)
                }
                fragment.activity?.runOnUiThread(refresh)
            }
        }
    }

    override fun onFailure() {
        when (kind) {
            // ShowMessageTask gets kind unchanged while MessageRunnable gets kind - 4, so both
            // receive 0 to 3; for example, document kind 6 becomes 2.
            0, 1, 2, 3 -> (fragment as AllFileFragment).let { it.activity?.runOnUiThread(ShowMessageTask(it, kind)) }
            else -> (fragment as DocumentFragment).let { it.activity?.runOnUiThread(MessageRunnable(it, kind - 4)) }
        }
    }
}
