/*
 * A click handler for the audio details screen whose action is fixed at construction. Both play
 * actions store (0, the adapter items' selection states) in the detail view model first, and only
 * then start SimplePlayerActivity. Shuffle differs only by adding a "shuffle" extra set to true.
 */
package adapter

import android.view.View
import app.activity.createIntentWithExtras
import app.core.ui.ItemSelectionBinder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.detail.AudioDetailsActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity

/**
 * The controls of the audio details screen, as the tracks list has them: 0 plays the screen's
 * whole list in order, 1 plays it shuffled, any other value (the toolbar's back arrow) closes the
 * screen.
 */
class DetailClickListener(
    private val activity: AudioDetailsActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Every adapter item must be an ItemSelectionBinder, or the cast throws before
                // anything is stored or started.
                activity.detailViewModel.setAudioDetails(
                    Pair(0, activity.adapter.items.map { (it as ItemSelectionBinder).selectionState })
                )
                activity.startActivity(activity.createIntentWithExtras(SimplePlayerActivity::class.java))
            }

            1 -> {
                activity.detailViewModel.setAudioDetails(
                    Pair(0, activity.adapter.items.map { (it as ItemSelectionBinder).selectionState })
                )
                activity.startActivity(
                    activity.createIntentWithExtras(SimplePlayerActivity::class.java, Pair("shuffle", true))
                )
            }

            else -> activity.finish()
        }
    }
}
