/*
 * Base for song players that hold a current MediaPlayer and an optional successor and report load
 * results through onReady. Subclasses do the loading, and the pause path stays here.
 */
package app.playback

import android.media.MediaPlayer

/**
 * A song player on android.media.MediaPlayer: currentPlayer plays, nextPlayer holds the song that
 * follows. onReady hears whether a load succeeded. Becoming noisy (MultiBroadcastReceiver kind 9)
 * pauses it.
 */
abstract class PlaybackController(private val onReady: ((Boolean) -> Unit)?) {

    var currentPlayer: MediaPlayer = MediaPlayer()

    var nextPlayer: MediaPlayer? = null

    /** Passes a load's result on to onReady; a null result counts as a failed load. */
    fun invoke(ready: Boolean?) {
        // A null onReady drops the result silently.
        onReady?.invoke(ready == true)
    }

    fun pausePlayback() {
        // The isPlaying check means a player that is idle, stopped or still preparing is never
        // asked to pause.
        if (currentPlayer.isPlaying) {
            currentPlayer.pause()
        }
    }

    companion object {
        const val TAG = "PlaybackController"
    }
}
