/*
 * Receives the result of a background task and routes it back to the recent-files fragment. Kind 0
 * is the callback RecentPathsAction hands to InsertSafeTask for safe-folder inserts, and any other
 * kind handles trash entries. A failure posts a RecentErrorRunnable with kind 0 or 1 onto the UI
 * thread. A non-empty success updates the activity view model, resets the selection UI and posts a
 * RecentRefreshRunnable carrying the same paths list.
 */
package app.recent.actions

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent.RecentFragment
import callbacks.ResultCallback

class RecentLoadCallback(
    val fragment: RecentFragment,
    val paths: ArrayList<BaseDocumentFile>,
    val kind: Int,
) : ResultCallback {
    override fun onFailure() {
        when (kind) {
            0 -> {
                // If the fragment is detached, getActivity returns null and the failure is dropped
                // silently.
                val activity = fragment.getActivity()
                if (activity != null) {
                    activity.runOnUiThread(RecentErrorRunnable(fragment, 0))
                }
            }

            else -> {
                val activity2 = fragment.getActivity()
                if (activity2 != null) {
                    activity2.runOnUiThread(RecentErrorRunnable(fragment, 1))
                }
            }
        }
    }

    override fun onProgress(data: Any?) {
        when (kind) {
            0 -> {
                val pair = data as Pair<*, *>?
            }

            else -> {
                val pair2 = data as Pair<*, *>?
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                // This cast only checks that result is a List. The List<SafeFolder> cast below is
                // unchecked, so a wrong element type fails later, when an element is used.
                val list = result as List<*>
                // An empty list skips all of the following, so no refresh runnable is posted and
                // the selection UI is not reset.
                if (!list.isEmpty()) {
                    fragment.activityViewModel.insertSafeFolder(list as List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder>)
                    fragment.resetSelectionUi()
                    // In this branch loadData(null) runs straight after the insert, on whichever
                    // thread delivers onSuccess and before the refresh is posted. The trash branch
                    // below does not reload.
                    fragment.activityViewModel.loadData(null)
                    val activity = fragment.getActivity()
                    if (activity != null) {
                        activity.runOnUiThread(RecentRefreshRunnable(fragment, paths, 1))
                    }
                }
            }

            else -> {
                val list2 = result as List<*>
                if (!list2.isEmpty()) {
                    fragment.activityViewModel.addTrashFolder(list2 as List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>)
                    fragment.resetSelectionUi()
                    val activity2 = fragment.getActivity()
                    if (activity2 != null) {
                        activity2.runOnUiThread(RecentRefreshRunnable(fragment, paths, 2))
                    }
                }
            }
        }
    }
}
