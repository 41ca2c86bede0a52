/*
 * Click handler of the audio screen's controls, where action chooses which control was pressed.
 */
package listeners

import android.view.View
import app.audio.flows.AudioActivityListener
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioActivity
import helper.ActivityHelper

/**
 * The audio screen's controls: 0 (the mini player) opens the player after the in-app ad gate,
 * 2 (the toolbar's back arrow) goes back as the back key does. 1 (the mini player's second button)
 * has no known action and does nothing.
 */
class AudioClickListener(
    private val activity: AudioActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // AudioActivityListener(activity, 2) gets the gate's Boolean, once the ad closes or at
            // once with false when no ad shows.
            0 -> ActivityHelper.runAction(activity, AudioActivityListener(activity, 2))
            2 -> activity.onBackPressed()
        }
    }
}
