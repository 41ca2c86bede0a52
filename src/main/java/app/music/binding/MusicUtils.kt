/*
 * Media helpers: one builds an album-art content URI by appending the album id to a fixed base
 * URI, and the other turns a millisecond duration into clock text.
 */
package app.music.binding

import android.content.ContentUris
import android.net.Uri
import java.util.Locale

object MusicUtils {
    fun getAlbumArtUri(albumId: Long): Uri {
        val uri = Uri.parse("content://media/external/audio/albumart")
        return ContentUris.withAppendedId(
            uri,
            albumId
        )
    }

    /**
     * Truncates to whole seconds and adds an hours field from 60 minutes on: 75000 ms gives
     * "01:15", and 3725000 ms gives "01:02:05".
     */
    fun formatDuration(durationMs: Long): String {
        val totalSeconds = durationMs / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return if (minutes < 60) {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        } else {
            val hours = minutes / 60
            val remainingMinutes = minutes % 60
            String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                hours,
                remainingMinutes,
                seconds
            )
        }
    }
}
