/*
 * Handles clicks on the folder sort controls of FolderFragment, with mode choosing the action.
 * Mode 0 shows a popup of three sort types below the clicked view and highlights the type stored
 * for the fragment's file type. Each choice goes to a SortPopupListener together with the popup,
 * which it can dismiss. Any other mode flips the stored sort order, then refreshes the header and
 * sorts the folders again through the fragment's view model. Image folders use their own
 * preference keys, and every other file type shares the video keys.
 */
package app.folder

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.core.content.edit
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.folder.FolderFragment
import androidx.core.content.ContextCompat
import app.core.AppPreferences
import app.databinding.TextTripleBinding
import kotlin.NoWhenBranchMatchedException

class FolderSortClickListener(
    private val fragment: FolderFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Create the popup window for sort types
                val popupBinding = TextTripleBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                popupBinding.apply {
                    d_2.d(btnDate)

                    // Set selected sort type color
                    val sortBy = if (fragment.fileType==FileType.IMAGE) AppPreferences.preferences.getInt("FOLDER_IMAGE_SORT_BY",0) else AppPreferences.preferences.getInt("FOLDER_VIDEO_SORT_BY",0)
                    // The stored int goes through SortType.fromValue, and the enum's ordinal picks
                    // the highlight, so the three rows follow SortType's declaration order. An
                    // ordinal of 3 or more throws. Index 1 is btnDate, which matches the listener
                    // created with 1 below.
                    when (SortType.fromValue(sortBy).ordinal) {
                        0 -> firstText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.blue_200))
                        1 -> btnDate.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.blue_200))
                        2 -> thirdText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.blue_200))
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // Passing focusable true lets the popup take focus and key input while it is
                    // shown.
                    val popupWindow = PopupWindow(root, WRAP_CONTENT, WRAP_CONTENT, true)
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    // The popup's top-left corner is placed at the view's left edge and just under
                    // its bottom edge. For example, a view at (40, 300) with height 48 puts the
                    // popup at (40, 348).
                    val anchorRect = Rect(
                        location[0], location[1],
                        location[0] + view.width,
                        location[1] + view.height
                    )
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, anchorRect.left, anchorRect.bottom)

                    // Each row's listener carries its index and the popup, so a choice can close
                    // the window it came from.
                    firstText.setOnClickListener(SortPopupListener(popupWindow, fragment, 0))
                    btnDate.setOnClickListener(SortPopupListener(popupWindow, fragment, 1))
                    thirdText.setOnClickListener(SortPopupListener(popupWindow, fragment, 2))
                }
            }
            else -> {
                // Read the stored sort order for the appropriate file type
                val currentOrderValue = if (fragment.fileType==FileType.IMAGE) AppPreferences.preferences.getInt("FOLDER_IMAGE_SORT_ORDER",0) else AppPreferences.preferences.getInt("FOLDER_VIDEO_SORT_ORDER",0)
                // The stored value goes through SortOrder.fromValue and is toggled, then written
                // back as the ordinal of the toggled order, which the next click reads through
                // fromValue.
                val newOrderValue = SortOrder.fromValue(currentOrderValue).toggle()

                // Save the new sort order
                when(fragment.fileType) {
                    FileType.IMAGE -> {
                        AppPreferences.preferences.edit { putInt("FOLDER_IMAGE_SORT_ORDER", newOrderValue.ordinal) }
                    }
                    else -> {
                        AppPreferences.preferences.edit { putInt("FOLDER_VIDEO_SORT_ORDER", newOrderValue.ordinal) }
                    }
                }

                // Update data
                fragment.updateSortHeader()
                // Runs after the edit, whose in-memory update is immediate, so the folders are
                // ordered again by the new order.
                fragment.viewModel.sortFolders(fragment.fileType)
            }
        }
    }
}
