/*
 * Handles taps on the floating player's buttons. PipController.bindViews gives each button its own
 * instance with a fixed controlId. Ids 0 to 3 close the window, skip forward or back five seconds,
 * and toggle play and pause. Any other id reopens the full player activity at the current
 * position.
 */
package pip.player

import androidx.media3.common.Player
import android.content.Intent
import android.view.View
import app.activity.VideoPlayerUtils
import app.activity.stopPictureInPictureService
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import androidx.media3.exoplayer.ExoPlayer

class PipControlClickListener(
    private val controller: PipController,
    private val controlId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The skip branches read the player through playerView and do nothing when the view has
        // none. The play/pause and reopen branches cast controller.player directly.
        when (controlId) {
            0 -> stopPictureInPictureService(controller.context)
            1 -> {
                val player = controller.playerView.player
                if (player != null) {
                    // Capped at duration. With currentPosition at 58,000 and duration 60,000, the seek goes
                    // to 60,000, not 63,000.
                    val nextPosition = player.currentPosition + 5000
                    val duration = player.duration
                    VideoPlayerUtils.seekNext(
                        player,
                        if (nextPosition > duration) duration else nextPosition,
                        true
                    )
                }
            }

            2 -> {
                val player = controller.playerView.player
                if (player != null) {
                    // Floored at 0. With currentPosition at 3,000, the seek goes to 0, not -2,000.
                    val previousPosition = player.currentPosition - 5000
                    VideoPlayerUtils.seekPrevious(
                        player,
                        if (previousPosition < 0L) 0L else previousPosition,
                        true
                    )
                }
            }

            3 -> {
                val isPlaying = (controller.player as Player).isPlaying
                if (isPlaying) {
                    (controller.player as Player).pause()
                    controller.pipPlayPauseBtn.setImageResource(R.drawable.ic_play)
                } else {
                    (controller.player as Player).play()
                    controller.pipPlayPauseBtn.setImageResource(R.drawable.ic_pause)
                }
                // The service notification is refreshed after every toggle so it matches the new
                // state. When pipService is null, nothing is refreshed.
                controller.pipService?.updateNotification(true)

            }

            else -> {
                val context = controller.context
                val intent = Intent(context, VideoPlayerActivity::class.java)
                val videoUri = controller.videoUri
                // These two extras use the same keys that PipController.loadIntentData reads, so
                // renaming one side breaks the hand-off. A null videoUri is replaced by an empty
                // string.
                intent.putExtra("video_extra", videoUri ?: "")
                intent.putExtra("currentPosition", (controller.player as ExoPlayer).currentPosition)
                // This context is a plain Context rather than an activity, and starting an
                // activity from such a context needs this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                // The service is stopped only after the position has been read and the activity
                // start requested.
                stopPictureInPictureService(context)
            }
        }
    }
}
