/*
 * One click listener class drives many explorer controls, picking its action by kind. The actions
 * are resetting state, opening the create-folder flow, a sort-field popup, toggling sort order,
 * navigating up, and move, copy or recycle-bin actions. Sort changes are saved in AppPreferences,
 * then the header is updated and the listing is reloaded through reconnectSelected.
 */
package app.explorer

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.activity.withActivity
import app.databinding.TextTripleBinding
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ConnectionExploreFragment
import androidx.core.content.ContextCompat

class ExploreClickListener(private val fragment: ConnectionExploreFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.initState()
            // Kinds 1 and 4 do the same thing: both run ExploreCallback kind 2, which opens the
            // create-folder sheet.
            1 -> fragment.withActivity(ExploreCallback(fragment, 2))
            2 -> {
                val sortPopup = TextTripleBinding.inflate(
                    LayoutInflater.from(fragment.requireContext())
                )

                sortPopup.apply {
                    // The saved sort field is highlighted by ordinal, with 0, 1 and 2 mapping to
                    // the three rows. Any other ordinal throws.
                    when (SortType.fromValue(AppPreferences.getInStorageSortBy()).ordinal) {
                        0 -> firstText
                        1 -> secondText
                        2 -> thirdText
                        else -> throw NoWhenBranchMatchedException()
                    }.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.onSecondary))

                    // The final true makes the window focusable, so it takes input focus while
                    // shown.
                    val popupWindow = PopupWindow(
                        sortPopup.root,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    )

                    val location = IntArray(2)
                    view.apply {
                        // Uses screen coordinates of the tapped view so the popup opens under its
                        // bottom-left corner. For example, a view at (40, 300) that is 120 tall
                        // puts the popup at (40, 420).
                        getLocationOnScreen(location)

                        val rect = Rect(
                            location[0],
                            location[1],
                            location[0] + width,
                            location[1] + height
                        )
                        popupWindow.showAtLocation(this, 0, rect.left, rect.bottom)
                    }

                    // Each row gets the popup so it can dismiss it, and its index is stored as the
                    // new sort field.
                    firstText.setOnClickListener(SortOptionClickListener(popupWindow, fragment, 0))
                    secondText.setOnClickListener(SortOptionClickListener(popupWindow, fragment, 1))
                    thirdText.setOnClickListener(SortOptionClickListener(popupWindow, fragment, 2))
                }
            }
            3 -> {
                // Reads the saved order, flips it with toggle and stores the flipped ordinal, then
                // the header and listing are redrawn.
                AppPreferences.setInStorageSortOrder(
                    SortOrder.fromValue(AppPreferences.getInStorageSortOrder()).toggle().ordinal
                )
                fragment.updateSortHeader()
                fragment.exploreViewModel.reconnectSelected(fragment.requireActivity())
            }
            4 -> fragment.withActivity(ExploreCallback(fragment, 2))
            5 -> fragment.navigateUp()
            6 -> fragment.handleAction(ActionType.MOVE)
            7 ->  fragment.handleAction(ActionType.COPY)
            else ->  fragment.handleAction(ActionType.RECYCLE_BIN)
        }
    }
}
