/*
 * Sends each click on the Google Drive screen to one action, chosen by the action code fixed at
 * construction. Codes 2–5 forward MOVE, COPY, RECYCLE_BIN and RENAME to the activity. Code 7 opens
 * a three-entry sort popup under the clicked view. Any code above 7 flips the saved sort order and
 * reloads the folder. The sort type and order live in the shared preferences under GOOGLE_SORT_BY
 * and GOOGLE_SORT_ORDER.
 */
package app.drive.ops

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.databinding.TextTripleBinding
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.CreateFolderCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.create_folder.CreateFolderSheet

class GoogleDriveClickListener(
    val activity: GoogleDriveActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.updateEmptyState()
            }
            1 -> {
                // The sheet receives a CreateFolderCallback bound to the activity. It is shown
                // with an empty fragment tag.
                CreateFolderSheet.newInstance(CreateFolderCallback(activity)).show(activity.getSupportFragmentManager(), "")
            }
            2 -> {
                activity.handleAction(ActionType.MOVE)
            }
            3 -> {
                activity.handleAction(ActionType.COPY)
            }
            4 -> {
                activity.handleAction(ActionType.RECYCLE_BIN)
            }
            5 -> {
                activity.handleAction(ActionType.RENAME)
            }
            6 -> {
                activity.onBackPressed()
            }
            7 -> {
                val binding = TextTripleBinding.inflate(LayoutInflater.from(activity))
                val dateTV = binding.firstText
                val nameTV = binding.secondText
                val typeTV = binding.thirdText
                
                val prefs = AppPreferences.preferences
                val sortBy = prefs.getInt("GOOGLE_SORT_BY", 0)
                val primaryColor = activity.getColor(R.color.primary)
                
                // Highlight the entry of the current sort type
                when (SortType.fromValue(sortBy).ordinal) {
                    // Sort types map to entries by ordinal: 0 is the first text (date), 1 the
                    // second (name) and 2 the third (type). If no value is saved, GOOGLE_SORT_BY
                    // defaults to 0.
                    0 -> dateTV.setTextColor(primaryColor)
                    1 -> nameTV.setTextColor(primaryColor)
                    2 -> typeTV.setTextColor(primaryColor)
                    else -> throw NoWhenBranchMatchedException()
                }

                val sortCard = binding.root
                // -2 is the WRAP_CONTENT size for both width and height, and true makes the popup
                // focusable.
                val popupWindow = PopupWindow(sortCard, -2, -2, true)
                
                // Show popup below button
                val intArray = IntArray(2)
                // Screen coordinates are needed because showAtLocation places the popup relative
                // to the window, not the anchor view.
                view.getLocationOnScreen(intArray)
                val x = intArray[0]
                val y = intArray[1]
                val anchorRect = Rect(x, y, view.width + x, y + view.height)
                
                // With no gravity, the popup's top-left corner sits at the view's bottom-left. For
                // example, a 48×48 view at (100, 400) gives the rect (100, 400, 148, 448), so the
                // popup appears at (100, 448).
                popupWindow.showAtLocation(view, 0, anchorRect.left, anchorRect.bottom)

                // Each entry gets the same popup and its own sort code (0, 1 or 2), so the
                // listener can close the popup after picking that sort.
                dateTV.setOnClickListener(SortMenuClickListener(popupWindow, activity, 0))
                nameTV.setOnClickListener(SortMenuClickListener(popupWindow, activity, 1))
                typeTV.setOnClickListener(SortMenuClickListener(popupWindow, activity, 2))
            }
            else -> {
                val prefs = AppPreferences.preferences
                val sortOrder = prefs.getInt("GOOGLE_SORT_ORDER", 0)
                // The ordinal of the toggled order is saved, and fromValue reads it back on the
                // next click. The sort header is refreshed before the folder reloads with the new
                // order.
                val newOrder = SortOrder.fromValue(sortOrder).toggle().ordinal
                val editor = prefs.edit()
                editor.putInt("GOOGLE_SORT_ORDER", newOrder)
                editor.apply()
                
                activity.updateSortHeader()
                activity.openCurrentFolder()
            }
        }
    }
}
