package app.activity

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.ui.PlayerView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import androidx.core.view.WindowInsetsControllerCompat

/**
 * span goes straight to seekTo, so it is an absolute position in milliseconds, not an offset. The
 * parameters are set first so they govern this seek.
 */
fun Player.seekPrevious(span: Long, syncFrame: Boolean){
    setSeekParameters(if (syncFrame) SeekParameters.PREVIOUS_SYNC else SeekParameters.DEFAULT)
    seekTo(span)
}
fun Player.seekNext(span: Long, syncFrame: Boolean) {
// Forward sync seeks use NEXT_SYNC and backward ones PREVIOUS_SYNC. Without syncFrame both use DEFAULT.
setSeekParameters(if (syncFrame) SeekParameters.NEXT_SYNC else SeekParameters.DEFAULT)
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
    this.controllerAutoShow = isControllerFullyVisible
    // With no player attached, the else branch runs and its null-checked call does nothing.
    if (player?.isPlaying == true) {
        player?.pause()
    } else {
        player?.play()
    }
}
fun Activity.setImmersiveMode(
    immersive: Boolean,

    ) {
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    if (immersive) {
        controller.hide(519)
    } else {
        controller.show(519)
    }
}

/** The seeks above, called with the player as an argument. */
object VideoPlayerUtils {

    fun seekNext(player: Player, span: Long, syncFrame: Boolean) = player.seekNext(span, syncFrame)

    fun seekPrevious(player: Player, span: Long, syncFrame: Boolean) = player.seekPrevious(span, syncFrame)

    /** [PlayerView.togglePlayback], called with the view as an argument. */
    fun togglePlayback(playerView: PlayerView) = playerView.togglePlayback()

    /** [Activity.setImmersiveMode], called with the activity as an argument. */
    @JvmStatic
    fun setImmersive(activity: Activity, immersive: Boolean) = activity.setImmersiveMode(immersive)
}
