/*
 * Reacts to media3 player events for VideoPlayerActivity by updating that activity's state and
 * views. The ready state applies a pending start position once, the ended state moves to the next
 * playlist item or leaves the screen, and size and track changes reapply zoom, margins and speed.
 * Gesture handling is turned off before the next item starts and turned back on when a frame is
 * rendered.
 */
package app.media.callbacks

import androidx.media3.common.Player.Listener
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.PlaybackException
import androidx.media3.ui.PlayerView
import app.activity.isLandscape
import app.activity.runIfAlive
import app.dispatch.LambdaDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity

class VideoPlayerListener(val activity: VideoPlayerActivity) : Listener {

    /**
     * This is the point where isGestureEnabled becomes true again after the ended branch has
     * cleared it.
     */
    override fun onRenderedFirstFrame() {
        activity.apply {
            isGestureEnabled = true
            binding.playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        activity.apply {
            when (state) {
                // ready
                3 -> {
                    // The seek happens once: after it startPosition is 0, so later ready events do
                    // not seek again.
                    if (startPosition != 0L) {
                        player?.seekTo(player!!.currentMediaItemIndex, startPosition)
                        startPosition = 0
                    }
                    isSeekPending = true
                    isControllerLocked = true
                    applyFullscreenMargins(isLandscape(this))
                }
                // ended
                4 -> {
                    if (playlistManager.hasNext()) {
                        // Gestures stay on when currentName is null; otherwise they remain off
                        // until the next first frame is rendered.
                        if (playlistManager.currentName != null) isGestureEnabled = false
                        // The next path is taken at currentIndex + 1, and the !! throws if
                        // hasNext() agrees while that index is out of range.
                        val next = playlistManager.items.getOrNull(playlistManager.currentIndex + 1)
                        playVideo(next!!)
                    } else {
                        // With no next item, the end of playback behaves as if the user pressed
                        // back.
                        activity.onBackPressed()
                    }
                }
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The screen stays on only while the player is actually playing, so pausing or buffering
        // lets it sleep.
        activity.binding.playerView.setKeepScreenOn(isPlaying)
    }

    override fun onPlayerError(error: PlaybackException) {
        // The error is handed to LambdaDispatcher kind 18, and runIfAlive decides whether that
        // runs for this activity.
        runIfAlive(activity, LambdaDispatcher(18, activity, error))
    }

    override fun onTracksChanged(tracks: Tracks) {
        activity.apply {
            // The speed is reset to 1 only while gestures are disabled.
            if (!isGestureEnabled) player?.setPlaybackSpeed(1f)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        activity.apply {
            // The size is stored before applyVideoZoom and applyFullscreenMargins run, so both see
            // the new dimensions.
            this.videoSize = videoSize
            applyVideoZoom(zoom, false)
            applyFullscreenMargins(isLandscape(this))
        }
    }
}
