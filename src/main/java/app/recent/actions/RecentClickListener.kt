/*
 * Maps a click on the recent-files action bar to work for the fragment. Kinds 0, 1 and 2 call
 * performAction with MOVE, COPY and RECYCLE_BIN, and any other kind opens the more menu for the
 * current selection.
 */
package app.recent.actions

import android.view.View
import app.activity.withActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent.RecentFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent.RecentMoreMenuLauncher

class RecentClickListener(
    val fragment: RecentFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.performAction(ActionType.MOVE)
            }

            1 -> {
                fragment.performAction(ActionType.COPY)
            }

            2 -> {
                fragment.performAction(ActionType.RECYCLE_BIN)
            }

            else -> {
                // fragment.adapter.selectedItems is read when the click happens, not when this
                // listener is created, so the launcher gets the selection as it stands at that
                // moment.
                val recentMoreMenuLauncher = RecentMoreMenuLauncher(
                    fragment.adapter.selectedItems,
                    fragment
                )
                fragment.withActivity(recentMoreMenuLauncher)
            }
        }
    }
}
