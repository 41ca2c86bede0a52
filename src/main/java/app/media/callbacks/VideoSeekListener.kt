/*
 * Connects a media3 time bar to VideoPlayerActivity so that dragging seeks live and shows the
 * target time. At the start it pauses the player if it is playing and records the position the
 * scrub began at. Each move seeks and shows the time with its offset from that start, and the stop
 * hides the info and can resume playback.
 */
package app.media.callbacks

import androidx.media3.ui.TimeBar.OnScrubListener
import app.util.ActivityScopes
import androidx.media3.ui.TimeBar
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity

class VideoSeekListener(val activity: VideoPlayerActivity) : OnScrubListener {

    override fun onScrubStart(timeBar: TimeBar, pos: Long) {
        activity.run {
            // isFirstFrame set here makes the scrub stop call play() at the end of the scrub.
            // Otherwise play() is skipped.
            if (player?.isPlaying == true) {
                isFirstFrame = true
                player?.pause()
            }
            isSeekPending = true
            // Example: a scrub starting at 30000 ms that moves to 45000 ms shows formatTime(45000)
            // and an offset of formatOffset(15000).
            scrubStartPosition = player?.currentPosition ?: 0
            lastSeekPosition = player?.currentPosition ?: 0
            onSeekRelease(pos)
            val formattedDuration = ActivityScopes.formatTime(pos)
            val formattedCurrent = ActivityScopes.formatOffset(pos - scrubStartPosition)
            showInfo(formattedDuration, "[$formattedCurrent]")
        }
    }

    override fun onScrubStop(timeBar: TimeBar, pos: Long, canceled: Boolean) {
        activity.run {
            hidePlayerInfo(0)
            // -1 marks that no scrub is in progress.
            scrubStartPosition = -1
            if (isFirstFrame) player?.play()
        }
    }

    override fun onScrubMove(timeBar: TimeBar, pos: Long) {
        activity.run {
            // The player seeks on every move, not only when the finger is lifted.
            onSeekRelease(pos)
            val formattedDuration = ActivityScopes.formatTime(pos)
            val formattedCurrent = ActivityScopes.formatOffset(pos - scrubStartPosition)
            showInfo(formattedDuration, "[$formattedCurrent]")
        }
    }
}
