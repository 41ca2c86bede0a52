/*
 * Starts playback of a tapped track in two stages. Mode 0 hands a mode-1 copy of itself to
 * NavigationGate.withCallback, and mode 1 stores the Boolean result, records the track as recent,
 * publishes the position with every item's selection state, and opens SimplePlayerActivity.
 */
package app.enums

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.tracks.TracksFragment
import kotlin.Unit as VoidResult
import kotlin.Function1 as Callback
import app.activity.createIntentWithExtras
import app.core.ui.ItemSelectionBinder
import helper.ActivityHelper as NavigationGate

class TracksPlayCallback(
    val fragment: TracksFragment, val item: ItemSelectionBinder,
    val position: Int, val mode: Int
) : Callback<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        when (mode) {
            0 -> {
                // requireActivity throws if the fragment is detached at this point.
                val activity = fragment.requireActivity()
                NavigationGate.withCallback(activity, TracksPlayCallback(fragment, item, position, 1))
                return VoidResult
            }
            else -> {
                NavigationGate.status = result as Boolean?
                val items = fragment.adapter.items.map { (it as ItemSelectionBinder).getSelectionState() }

                val audioViewModel = fragment.audioViewModel
                val selected = item.getSelectionState()
                // Throws ClassCastException unless the tapped item's state is a BaseDocumentFile,
                // and the recent list receives a single record.
                audioViewModel.insertRecent(listOf((selected as BaseDocumentFile).toTimestampedRecord()))
                fragment.sortViewModel.setAudioDetails(Pair(position, items))
                val activity = fragment.activity
                // The fragment may have lost its activity by the time this stage runs, and then
                // the launch is skipped even though the recent record and audio details were
                // already saved.
                if (activity != null) {
                    activity.startActivity(activity.createIntentWithExtras(
                            SimplePlayerActivity::class.java))
                }
                return VoidResult
            }
        }
    }
}
