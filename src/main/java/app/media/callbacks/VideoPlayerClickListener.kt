/*
 * Dispatches clicks on the video player's controls to actions on the hosting activity, with the
 * integer given at construction choosing which control this instance serves. The actions cycle the
 * zoom mode, flip the orientation, toggle play and pause, seek ten seconds and step through the
 * playlist, swap the side overlays, open the subtitle picker or enter picture-in-picture. All
 * state lives on the activity and its player; the listener holds only the activity and the id.
 */
package app.media.callbacks

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.C
import com.melvalio.example.core.enums.VideoZoom
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import app.ui.helpers.ToastUtils.showToast
import app.activity.VideoPlayerUtils.seekNext
import app.activity.VideoPlayerUtils.seekPrevious
import app.activity.VideoPlayerUtils.setImmersive

/** Click handler for the player controls; [id] selects the action. */
class VideoPlayerClickListener(
    val activity: VideoPlayerActivity,
    val id: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                // Moves to the next zoom mode and wraps at the end: with three modes, ordinal 2
                // gives (2 + 1) % 3 = 0, the first mode.
                activity.applyVideoZoom(
                    VideoZoom.entries[(activity.zoom.ordinal + 1) % VideoZoom.entries.size],
                    true
                )
            }
            1 -> {
                // Requests the opposite orientation while still following the sensor, so a
                // landscape screen goes to portrait either way up, and the other way round.
                activity.requestedOrientation =
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                activity.applyFullscreenMargins(
                    activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                )
            }
            2 -> {
                // Hides the right overlay, passes the left one to the helper below, sets
                // isSeekingForward, hides the controls and turns immersive mode off; branch 7
                // mirrors this for the other side.
                activity.binding.root.findViewById<FrameLayout?>(R.id.top_right)?.visibility = View.INVISIBLE
                activity.binding.root.findViewById<FrameLayout?>(R.id.top_left)?.let { com.bumptech.glide.d_2.e(it) }
                activity.isSeekingForward = true
                activity.binding.playerView.hideController()
                setImmersive(activity, false)
            }
            3 -> {
                // The icon shows what the next tap will do: a play icon while paused, a pause icon
                // while playing.
                if (activity.player?.isPlaying == true) {
                    activity.binding.root.findViewById<AppCompatImageView?>(R.id.play)
                        ?.setImageResource(R.drawable.ic_play_24dp)
                    activity.player?.pause()
                } else {
                    activity.binding.root.findViewById<AppCompatImageView?>(R.id.play)
                        ?.setImageResource(R.drawable.ic_pause_72dp)
                    activity.player?.play()
                }
            }
            4 -> {
                val player = activity.binding.playerView.player
                if (player != null) {
                    val current = player.currentPosition
                    val duration = player.duration

                    // Clamped to the duration: at 55 000 ms in a 60 000 ms video the target is 65
                    // 000, so 60 000 is used.
                    val newPos = current + 10_000
                    val safePos = if (newPos > duration) duration else newPos

                    seekNext(player, safePos, true)
                }

                val pl = activity.playlistManager

                // After the seek, the following playlist item, if any, is played; gestures are
                // switched off first when the playlist has a current name.
                if (pl.hasNext()) {
                    if (pl.currentName != null) {
                        activity.isGestureEnabled = false
                    }

                    // getOrNull returns null if the index runs past the list, and playback is then
                    // skipped.
                    val next = pl.items.getOrNull(pl.currentIndex + 1)

                    if (next != null) {
                        activity.playVideo(next)
                    }
                }
            }
            5 -> {
                val player = activity.binding.playerView.player
                if (player != null) {
                    val current = player.currentPosition

                    // Clamped at zero: at 4 000 ms the target is -6 000, so 0 is used.
                    val newPos = current - 10_000
                    val safePos = if (newPos < 0) 0L else newPos

                    seekPrevious(player, safePos, true)
                }

                val pl = activity.playlistManager

                // Any index above zero has a previous item, and it is played after the seek, as in
                // the forward branch.
                if (pl.currentIndex > 0) {
                    if (pl.currentName != null) {
                        activity.isGestureEnabled = false
                    }

                    val prev = pl.items.getOrNull(pl.currentIndex - 1)

                    if (prev != null) {
                        activity.playVideo(prev)
                    }
                }
            }
            6 -> {
                activity.onBackPressed()
            }
            7 -> {
                activity.binding.root.findViewById<FrameLayout?>(R.id.top_left)?.visibility = View.INVISIBLE
                activity.binding.root.findViewById<FrameLayout?>(R.id.top_right)?.let { com.bumptech.glide.d_2.e(it) }
                activity.isSeekingForward = false
                activity.binding.playerView.showController()
                setImmersive(activity, true)
            }
            8 -> {
                // The subtitle picker opens only for the first renderer that is of text type and
                // has at least one track group. While track info is unmapped, nothing happens, not
                // even the toast.
                val mappedTrackInfo = activity.trackSelector.currentMappedTrackInfo
                if (mappedTrackInfo != null) {
                    var hasAtLeastOneTrack = false
                    for (renderIndex in 0 until mappedTrackInfo.rendererCount) {
                        val tracks = mappedTrackInfo.getTrackGroups(/* rendererIndex = */ renderIndex)
                        if (tracks.length != 0) {
                            if (C.TRACK_TYPE_TEXT == mappedTrackInfo.getRendererType(renderIndex)) {
                                hasAtLeastOneTrack = true
                                activity.player?.showSubtitleSelector(activity)
                                break
                            }
                        }
                    }
                    if (!hasAtLeastOneTrack) {
                        // Reached when no renderer qualified, including when every text renderer
                        // has no track groups.
                        showToast(activity, 0, activity.getString(R.string.no_subtitles_in_video_file))
                    }
                }
            }
            else -> activity.openPictureInPicture()

        }
    }
}
