/*
 * Adapts a one-argument callback for AudioActivity. invoke casts its argument according to mode
 * and routes it to one of three handlers: a result notice to the activity, a banner ad handed to
 * ActionDispatcher, or a player launch.
 */
package app.audio.flows

import app.activity.runIfAlive
import helper.ActivityHelper
import app.activity.createIntentWithExtras
import app.ads.ActionDispatcher
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.google.android.gms.ads.AdView

// One callback class serving three AudioActivity callbacks; mode selects which one
class AudioActivityListener(
    private val activity: AudioActivity,
    private val mode: Int
) : Callback<Any, Any?> {

    // The result value itself is not used
    private fun handleResult(result: Boolean) {
        AudioActivity.onResultReceived(activity)
    }

    private fun showBanner(adView: AdView) {
        runIfAlive(activity, ActionDispatcher(4, activity, adView))
    }

    private fun openPlayer(flag: Boolean) {
        // The shared flag is set before the intent starts, so it already holds the new value when
        // SimplePlayerActivity is created.
        ActivityHelper.playerFlag = flag
        activity.startActivity(
            activity.createIntentWithExtras(
                SimplePlayerActivity::class.java
            )
        )
    }

    /**
     * An argument of the wrong type for the mode throws ClassCastException. Every mode other than
     * 0 and 1 opens the player.
     */
    override fun invoke(p1: Any) = when (mode) {
        0 -> handleResult(p1 as Boolean)
        1 -> showBanner(p1 as AdView)
        else -> openPlayer(p1 as Boolean)
    }

}
