/*
 * Runs a deferred player action chosen by kind: 0 passes the native ad layout to d_2.d, and any
 * other kind calls onRatingDismissed, as the rating dialog opened by PlayerActionCallback does
 * with kind 1.
 */
package app.player.ui

import androidx.constraintlayout.widget.ConstraintLayout
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySimplePlayerBinding as PlayerBinding
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity

class PlayerDeferredAction(private val activity: SimplePlayerActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val adLayoutNative = (activity.binding as PlayerBinding).adViewNative.root as ConstraintLayout
                d_2.d(adLayoutNative)
            }
            else -> SimplePlayerActivity.onRatingDismissed(activity)
        }
    }
}
