/*
 * Builds a track selection dialog for this player's text tracks, titled with the subtitles string,
 * and shows it at once; the dialog applies the user's choice to the player.
 */
package app.media.callbacks

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.TrackSelectionDialogBuilder
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity

/** Lets the user pick the subtitle (text) track of this player, or none, in a dialog over activity. */
fun ExoPlayer.showSubtitleSelector(activity: VideoPlayerActivity) {
    TrackSelectionDialogBuilder(activity, activity.getString(R.string.subtitles), this, C.TRACK_TYPE_TEXT)
        .build()
        .show()
}
