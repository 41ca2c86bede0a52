/*
 * Handles clicks on the category screen's controls, with the action code given at construction
 * choosing what a click does. Code 0 opens a three-option sort popup just below the clicked view.
 * It highlights the option that matches the stored sort field and gives each option a
 * SortMenuClickListener. Code 1 flips the stored sort order, refreshes the fragment's sort UI and
 * reloads the current file type. Codes 2 to 4 send MOVE, COPY or RECYCLE_BIN to the fragment, and
 * any other code runs AllFilesSelectionAction on the adapter's current selection.
 */
package app.category

import android.graphics.Rect
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.R
import app.activity.withActivity
import app.compat.getColorRes
import app.databinding.TextTripleBinding
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFilesSelectionAction
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * One instance is bound per control, and action never changes afterwards, so the same class serves
 * several views by using different codes.
 */
class CategoryActionClickListener(
    private val fragment: AllFileFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {

        when (action) {
            0 -> {

                val binding = TextTripleBinding.inflate(
                    LayoutInflater.from(fragment.requireContext()),
                )
                // The binding's second, first and third texts become name, size and date, and the
                // listener indices further down follow this mapping rather than the binding's
                // order.
                val name = binding.secondText as MaterialTextView
                val size = binding.firstText as MaterialTextView
                val modifiedDate = binding.thirdText as MaterialTextView
                // The shared popup layout reads name, size, date: each option shows the word it sorts by.
                name.setText(R.string.name)
                size.setText(R.string.size)


                // Only IMAGE reads the image sort field, and every other file type, not just
                // video, reads the video setting.
                when (fragment.fileType) {
                    FileType.IMAGE -> {
                        val sortOrder = AppPreferences.getImageSortBy()


                        // The option whose SortType matches the stored value gets the primary
                        // colour, and the others keep the layout's colour.
                        when (SortType.fromValue(sortOrder)) {
                            SortType.NAME -> name.setTextColor(
                                fragment.requireContext().getColorRes(R.color.primaryColor)
                            )

                            SortType.SIZE -> size.setTextColor(
                                fragment.requireContext().getColorRes(R.color.primaryColor)
                            )

                            SortType.DATE -> modifiedDate.setTextColor(
                                fragment.requireContext().getColorRes(R.color.primaryColor)
                            )
                        }
                    }

                    else -> {
                        val sortOrder = AppPreferences.getVideoSortBy()

                        when (SortType.fromValue(sortOrder)) {
                            SortType.NAME -> name.setTextColor(
                                fragment.requireContext().getColorRes(R.color.primaryColor)
                            )

                            SortType.SIZE -> size.setTextColor(
                                fragment.requireContext().getColorRes(R.color.primaryColor)
                            )

                            SortType.DATE -> modifiedDate.setTextColor(
                                fragment.requireContext().getColorRes(R.color.primaryColor)
                            )
                        }
                    }
                }



                val popup = PopupWindow(
                    binding.root as MaterialCardView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true
                )
                val anchorLocation = IntArray(2)
                v.getLocationOnScreen(anchorLocation)
                // Only the left and bottom of the anchor's screen bounds are used, so the popup's
                // top-left corner sits under the view's bottom-left corner; a 48 by 48 view at
                // (300, 120) puts it at (300, 168).
                val anchorRect = Rect(
                    anchorLocation[0],
                    anchorLocation[1],
                    anchorLocation[0] + v.width,
                    anchorLocation[1] + v.height
                )
                popup.showAtLocation(v, Gravity.NO_GRAVITY, anchorRect.left, anchorRect.bottom)
                // Each option gets the popup and an index: 0 for name, 1 for size and 2 for date.
                name.setOnClickListener(
                    SortMenuClickListener(popup, fragment, 0)
                )
                size.setOnClickListener(
                    SortMenuClickListener(popup, fragment, 1)
                )
                modifiedDate.setOnClickListener(
                    SortMenuClickListener(popup, fragment, 2)
                )
            }

            1 -> {
                // Stores the toggled sort order's ordinal.
                val prefName = SortOrder.fromValue(fragment.currentSortOrder()).toggle().ordinal
                // The key follows the same split as the popup: IMAGE writes IMAGE_SORT_ORDER and
                // every other type writes VIDEO_SORT_ORDER.
                when (fragment.fileType) {
                    FileType.IMAGE -> {
                        val editor = AppPreferences.preferences.edit()
                        editor.putInt("IMAGE_SORT_ORDER", prefName)
                        editor.apply()
                    }

                    else -> {
                        val editor = AppPreferences.preferences.edit()
                        editor.putInt("VIDEO_SORT_ORDER", prefName)
                        editor.apply()
                    }
                }
                // The UI refresh and the reload run after apply(), which updates the preferences'
                // in-memory values at once, so both see the new order.
                fragment.updateSortUi()

                Log.d("TAG", "bindListeners: ${fragment.fileType} ${fragment.currentSortOrder()}")

                fragment.categoryViewModel.loadData(fragment.fileType)
            }

            2 -> {
                fragment.onSelectionAction(ActionType.MOVE)
            }

            3 -> {
                fragment.onSelectionAction(ActionType.COPY)
            }

            4 -> {
                fragment.onSelectionAction(ActionType.RECYCLE_BIN)
            }

            else -> {
                // The selection is read when the click happens, so it reflects whatever is
                // selected at that moment.
                val selectedItems = fragment.adapter.selectedItems as List<BaseDocumentFile>

                fragment.withActivity(AllFilesSelectionAction(selectedItems, fragment))

            }
        }
    }

}
