/*
 * Cleans up the recent screen after files are removed. It resets and reloads as the kind requires,
 * then strips the affected paths from both the favorites and the recents in the view model.
 */
package app.recent.actions

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent.RecentFragment

/**
 * Posted to the UI thread once files left their place: kind 0 after a delete from the device,
 * kind 1 after a move into the safe folder, any other kind after a move to the trash. The paths
 * leave favorites and recents; kind 0 also resets the selection and every kind but 1 (whose
 * callback already did) reloads the list. A null path becomes "".
 */
class RecentRefreshRunnable(
    val fragment: RecentFragment,
    val paths: ArrayList<BaseDocumentFile>,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) fragment.resetSelectionUi()
        if (kind != 1) fragment.activityViewModel.loadData(null)
        // The paths are collected once, in the same order as the files, so two files give a
        // two-element list.
        val list = ArrayList(paths.map { it.path ?: "" })
        fragment.activityViewModel.deleteFav(list)
        // Recents gets its own copy, so nothing deleteFav does to its list can affect this call.
        fragment.activityViewModel.deleteRecent(ArrayList(list))
    }
}
