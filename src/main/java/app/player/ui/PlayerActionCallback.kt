/*
 * Dispatches player-screen results on kind, as a one-argument function whose argument is read as
 * an AdView for kind 0 and as a Boolean for kinds 2 and above. Kind 0 moves a loaded banner into
 * the player controls' right layout, 1 opens a rating dialog whose action calls onRatingDismissed,
 * 2 opens the equalizer or shows a toast, 3 returns to main, and any other kind confirms a back
 * press with the flag.
 */
package app.player.ui

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.activity.createIntentWithExtras
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySimplePlayerBinding as PlayerBinding
import app.image.showToast
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.equalizer.EqualizerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.rating.RatingDialog
import com.google.android.gms.ads.AdView

class PlayerActionCallback(private val activity: SimplePlayerActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val adView = p1 as AdView?
                if (adView != null) {
                    val adLayoutNative = (activity.binding as PlayerBinding).adViewNative.root as ConstraintLayout
                    d_2.d(adLayoutNative)
                    val customPlayerControls = (activity.binding as PlayerBinding).layoutPlayer
                    val frameLayout = customPlayerControls.root
                    val frameLayout2 = customPlayerControls.rightLayout
                    d_2.e(frameLayout)
                    // Clearing the right layout first keeps only the newest ad in it.
                    if (frameLayout2.childCount > 0) frameLayout2.removeAllViews()
                    // A view can have only one parent, so the ad is detached from any earlier one
                    // before addView, which would otherwise throw.
                    if (adView.parent != null) {
                        (adView.parent as ViewGroup?)?.removeView(adView)
                    }
                    frameLayout2.addView(adView)
                }
            }
            1 -> {
                val ratingDialog = RatingDialog.newInstance(PlayerDeferredAction(activity, 1))
                ratingDialog.show(activity.supportFragmentManager, "")
            }
            2 -> {
                val initSuccess = p1 as Boolean
                // The flag comes from the equalizer setup in PlayerClickHandler; false shows a
                // string resource as a toast instead of opening the screen.
                if (initSuccess) {
                    val intent = activity.createIntentWithExtras(EqualizerActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    val string = activity.getString(2132017750)
                    activity.showToast(string)
                }
            }
            3 -> {
                p1 as Boolean
                SimplePlayerActivity.returnToMain(activity)
            }
            else -> {
                SimplePlayerActivity.onBackPressConfirmed(activity, p1 as Boolean)
            }
        }
    }
}
