/*
 * Reacts to player events for the floating window. It rewinds when playback ends, reports errors
 * with a toast, and resizes the window to match the video's orientation.
 */
package pip.player

import androidx.media3.common.Player
import androidx.media3.common.Player.Listener
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import android.os.Build
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.media3.common.PlaybackException
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.ui.helpers.ToastUtils
import app.activity.dpToPx

class PipPlayerListener(private val controller: PipController) : Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // At state 4 the player is paused, the button shows play and the position returns to the
        // start, so the next play-button tap replays from the beginning.
        if (playbackState == 4) {
            val controller = controller
            (controller.player as Player).pause()
            controller.pipPlayPauseBtn.setImageResource(R.drawable.ic_play)
            (controller.player as Player).seekTo(0L)
        }
    }

    /**
     * Speed is reapplied on every onTracksChanged call; playbackSpeed is fixed at 1.0.
     */
    override fun onTracksChanged(tracks: Tracks) {
        (controller.player as Player).setPlaybackSpeed(controller.playbackSpeed)
    }

    override fun onPlayerError(error: PlaybackException) {
        ToastUtils.showToast(
            controller.context,
            Toast.LENGTH_SHORT,
            controller.context.getString(R.string.error_playing_video)
        )
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val videoWidth = videoSize.width
        val videoHeight = videoSize.height
        val context = controller.context

        // Square videos count as landscape because the comparison is strict.
        controller.isPortrait = videoWidth < videoHeight

        if (controller.isPortrait) {
            controller.playerView.setResizeMode(3)
        } else {
            controller.playerView.setResizeMode(2)
        }

        // A 1080 by 1920 video gives a 165 by 280 dp window, and a 1920 by 1080 video gives 300 by
        // 170 dp. x and y come from windowX and windowY, so a dragged window stays where it was
        // left.
        controller.layoutParams = WindowManager.LayoutParams(
            context.dpToPx(if (controller.isPortrait) 165 else 300
            ), context.dpToPx(if (controller.isPortrait) 280 else 170
            ), 0, 0,
            if (Build.VERSION.SDK_INT >= 26) 2038 else 2002,
            262696, -3
        ).apply {
            x = controller.windowX
            y = controller.windowY
        }

        // The new object has replaced controller.layoutParams, which PipDragListener rereads on
        // each touch-down.
        controller.windowManager.updateViewLayout(controller.overlayView, controller.layoutParams)
        Log.d("TAG", "onVideoSizeChanged: ")
    }
}
