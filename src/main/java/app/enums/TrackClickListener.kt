/*
 * Handles taps on the tracks screen's selection bar, sort controls and play buttons, with the
 * action number given at construction picking the behaviour. Selection actions pass to the
 * fragment or to TracksSelectionAction. The sort controls read and write the AUDIO_SORT_BY and
 * AUDIO_SORT_ORDER preferences and then ask the fragment to re-sort. The play actions load all of
 * the adapter's items into the player's list before opening SimplePlayerActivity.
 */
package app.enums

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import com.file.manager.file.organizer.file.explorer.manage.files.R
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.activity.createIntentWithExtras
import app.activity.withActivity
import androidx.core.content.ContextCompat as ContextColors
import app.core.ui.ItemSelectionBinder
import app.databinding.TextTripleBinding
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.tracks.TracksFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.tracks.TracksSelectionAction

/**
 * Each control gets its own instance. Actions 0 to 6 are matched one by one, and any other value
 * plays the list in order.
 */
class TrackClickListener(
    private val fragment: TracksFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            // SELECTION MOVE
            0 -> {
                // Move, copy and recycle bin all go through the fragment's performAction with the
                // matching ActionType.
                fragment.performAction(ActionType.MOVE)
            }

            // SELECTION COPY
            1 -> {
                fragment.performAction(ActionType.COPY)
            }

            // SELECTION DELETE
            2 -> {
                // The delete button maps to RECYCLE_BIN, not to a permanent delete.
                fragment.performAction(ActionType.RECYCLE_BIN)
            }

            // SELECTION MORE
            3 -> {
                // Passes the adapter's current selection, cast to a list of BaseDocumentFile, to
                // TracksSelectionAction.
                fragment.withActivity(
                    TracksSelectionAction(
                        fragment.adapter.selectedItems as List<BaseDocumentFile>,
                        fragment
                    )
                )
            }

            // SELECTOR -> SORTABLE ENABLED
            4 -> {
                val binding = TextTripleBinding.inflate(
                    LayoutInflater.from(fragment.requireContext())
                )
                with(binding) {
                    // The shared popup layout reads name, size, date: each option shows the word it sorts by.
                    firstText.setText(R.string.size)
                    secondText.setText(R.string.name)
                    // Highlights the row for the stored sort type, as the rows below store it:
                    // secondText is name, firstText size and thirdText last modified.
                    when (SortType.fromValue(
                        AppPreferences.preferences
                            .getInt("AUDIO_SORT_BY", 0)
                    )) {
                        // A missing AUDIO_SORT_BY preference reads as 0 before conversion. Only
                        // the row for the stored type changes colour, and the other rows keep the
                        // layout's colour.
                        SortType.NAME -> secondText.setTextColor(ContextColors.getColor(fragment.requireContext(), 2131100896))
                        SortType.DATE -> thirdText.setTextColor(ContextColors.getColor(fragment.requireContext(), 2131100896))
                        SortType.SIZE -> firstText.setTextColor(ContextColors.getColor(fragment.requireContext(), 2131100896))
                    }
                }
                // The final true makes the popup focusable.
                val popupWindow = PopupWindow(
                    binding.root,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                // The popup's top-left corner goes at the clicked view's bottom-left corner in
                // screen coordinates. For example, a view at (40, 200) with a height of 48 puts
                // the popup at (40, 248).
                val location = IntArray(2)
                v.getLocationOnScreen(location)
                val rect = Rect(
                    location[0],
                    location[1],
                    location[0] + v.width,
                    location[1] + v.height
                )
                popupWindow.showAtLocation(
                    v, Gravity.NO_GRAVITY, rect.left, rect.bottom
                )
                binding.apply {
                    // Popup indices follow the same rows as the highlight: 0 for name, 1 for size
                    // and 2 for last modified.
                    secondText.setOnClickListener {
                        // Each row builds a new PopupItemClickListener for the same popup.
                        PopupItemClickListener(popupWindow, fragment, 0).onClick(it)
                    }
                    firstText.setOnClickListener {
                        PopupItemClickListener(popupWindow, fragment, 1).onClick(it)
                    }
                    thirdText.setOnClickListener {
                        PopupItemClickListener(popupWindow, fragment, 2).onClick(it)
                    }
                }
            }

            // SELECTOR -> SORTABLE TYPE
            5 -> {
                val prefs = AppPreferences.preferences
                // A missing order preference reads as 0.
                val currentOrder = prefs.getInt("AUDIO_SORT_ORDER", 0)
                // Store the opposite of the current sort order
                val nextOrder = SortOrder.fromValue(currentOrder).toggle().ordinal
                // apply writes to disk in the background, but the in-memory preferences already
                // hold the new order when reloadSort and sortAndUpdate run next.
                with(prefs.edit()) {
                    putInt("AUDIO_SORT_ORDER", nextOrder)
                    apply()
                }
                fragment.reloadSort()
                fragment.audioViewModel.sortAndUpdate()
            }

            // PLAYER SHUFFLE
            6 -> {
                // Uses every adapter item, not only the selection: each item is cast to
                // ItemSelectionBinder and its selectionState is taken. Playback starts at index 0
                // with the shuffle extra set to true.
                val songs = fragment.adapter.items.map {
                    (it as ItemSelectionBinder).selectionState
                }
                fragment.sortViewModel.setAudioDetails(Pair(0, songs))
                fragment.activity?.let {
                    it.startActivity(
                        it.createIntentWithExtras(SimplePlayerActivity::class.java, Pair("shuffle", true))
                    )
                }
            }

            // PLAYER NORMAL
            else -> {
                // Builds the same list and start index as shuffle, but opens the player without
                // the extra.
                val songs = fragment.adapter.items.map {
                    (it as ItemSelectionBinder).selectionState
                }
                fragment.sortViewModel.setAudioDetails(Pair(0, songs))
                fragment.activity?.let {
                    it.startActivity(it.createIntentWithExtras(SimplePlayerActivity::class.java))
                }
            }
        }
    }
}
