package app.activity

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.ui.PlayerView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import p1.G0_2

/**
 * span goes straight to seekTo, so it is an absolute position in milliseconds, not an offset. The
 * parameters are set first so they govern this seek.
 */
fun Player.seekPrevious(span: Long, syncFrame: Boolean){
    setSeekParameters(if (syncFrame) SeekParameters.c else SeekParameters.e)
    seekTo(span)
}
fun Player.seekNext(span: Long, syncFrame: Boolean) {
// Forward sync seeks use d and backward ones use c. Without syncFrame both use e.
setSeekParameters(if (syncFrame) SeekParameters.d else SeekParameters.e)
    seekTo(span)
}
fun AppCompatImageView.setIconFromResource(context: VideoPlayerActivity, iconResId: Int) {
    val myIcon = context.getDrawable(iconResId)
    setImageDrawable(myIcon)
}
fun Player.setSeekParameters(seekParameters: SeekParameters) {
    // only ExoPlayer instances support seek parameters
    if (this is ExoPlayer) {
        this.setSeekParameters(seekParameters)
    }
}

fun PlayerView.togglePlayback() {
    this.controllerAutoShow = c()
    // With no player attached, the else branch runs and its null-checked call does nothing.
    if (player?.f() == true) {
        player?.e()
    } else {
        player?.A()
    }
}
fun Activity.setImmersiveMode(
    immersive: Boolean,

    ) {
    val controller = G0_2(window, window.decorView).a
    controller.S()
    if (immersive) {
        controller.T(519)
    } else {
        controller.D(519)
    }
}
