package app.media.callbacks

import W2.B_2
import app.util.ActivityScopes
import androidx.media3.ui.DefaultTimeBar
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity

class VideoSeekListener(val activity: VideoPlayerActivity) : B_2 {

    override fun a(timeBar: DefaultTimeBar, pos: Long) {
        activity.run {
            // isFirstFrame set here makes the callback with canceled call A() at the end of the
            // scrub. Otherwise A() is skipped.
            if (player?.f() == true) {
                isFirstFrame = true
                player?.e()
            }
            isSeekPending = true
            // scrubStartPosition is the base for the offset shown below, and the scrub end resets
            // it to -1. From 30000 to 45000 the offset shown is 15000.
            scrubStartPosition = player?.k1() ?: 0
            lastSeekPosition = player?.k1() ?: 0
            onSeekRelease(pos)
            val formattedDuration = ActivityScopes.formatTime(pos)
            val formattedCurrent = ActivityScopes.formatOffset(pos - scrubStartPosition)
            showInfo(formattedDuration, "[$formattedCurrent]")
        }
    }

    override fun b(timeBar: DefaultTimeBar, pos: Long, canceled: Boolean) {
        activity.run {
            hidePlayerInfo(0)
            scrubStartPosition = -1
            if (isFirstFrame) player?.A()
        }
    }

    override fun c(timeBar: DefaultTimeBar, pos: Long) {
        activity.run {
            onSeekRelease(pos)
            val formattedDuration = ActivityScopes.formatTime(pos)
            val formattedCurrent = ActivityScopes.formatOffset(pos - scrubStartPosition)
            showInfo(formattedDuration, "[$formattedCurrent]")
        }
    }
}
