/*
 * Handles a tap on one row of the sort popup. It dismisses the popup, saves the chosen sort field
 * (0, 1, or 2 for any other kind), reloads the listing and updates the header.
 */
package app.explorer

import android.view.View
import android.widget.PopupWindow
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ConnectionExploreFragment

class SortOptionClickListener(private val popupWindow: PopupWindow, private val fragment: ConnectionExploreFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                popupWindow.dismiss()
                AppPreferences.setInStorageSortBy(0)
                // The preference is written first, so anything reading it during the reload sees
                // the new choice.
                fragment.exploreViewModel.reconnectSelected(fragment.requireActivity())
                fragment.updateSortHeader()
            }
            1 -> {
                popupWindow.dismiss()
                AppPreferences.setInStorageSortBy(1)
                fragment.exploreViewModel.reconnectSelected(fragment.requireActivity())
                fragment.updateSortHeader()
            }
            else -> {
                popupWindow.dismiss()
                // Any kind other than 0 or 1 falls here and stores 2.
                AppPreferences.setInStorageSortBy(2)
                fragment.exploreViewModel.reconnectSelected(fragment.requireActivity())
                fragment.updateSortHeader()
            }
        }
    }
}
