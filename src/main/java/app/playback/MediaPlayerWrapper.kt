/*
 * Plays one song and prepares the one after it. Construction prepares path asynchronously and
 * reports any failure through invoke(false). play starts the current player and swaps in a fresh,
 * asynchronously prepared next player. Both prepared listeners defer their work until preparation
 * completes.
 */
package app.playback

import android.media.MediaPlayer
import android.util.Log
import app.callbacks2.SwitchFunction1
import app.splash.actions.SplashTaskFunction

/**
 * Loads path into currentPlayer and starts it once prepared (SplashTaskFunction kind 5); play
 * chains the next song for gapless playback (SwitchFunction1 kind 19 links it when prepared).
 */
class MediaPlayerWrapper(path: String, onReady: ((Boolean) -> Unit)?) : PlaybackController(onReady) {

    var isReady: Boolean = false

    init {
        try {
            currentPlayer.setDataSource(path)
            currentPlayer.setOnPreparedListener(PreparedCallback(currentPlayer, SplashTaskFunction(5, this, this)))
            currentPlayer.prepareAsync()
        } catch (e: Exception) {
            Log.e(TAG, "setDataSource: $path", e)
            // Any failure from setDataSource or prepareAsync reaches onReady as false, so the
            // caller learns the load failed instead of waiting for a prepare that never comes.
            invoke(false)
        }
    }

    /** Starts currentPlayer; nextPath, when given, is prepared to follow it without a gap. */
    fun play(nextPath: String?) {
        if (!currentPlayer.isPlaying) {
            currentPlayer.start()
        }
        // Any earlier successor is released first, so at most one next player exists at a time. A
        // null nextPath leaves none.
        nextPlayer?.release()
        nextPlayer = null
        if (nextPath == null) return
        val next = MediaPlayer()
        nextPlayer = next
        try {
            next.setDataSource(nextPath)
            next.setOnPreparedListener(PreparedCallback(next, SwitchFunction1(19, this)))
            next.prepareAsync()
        } catch (e: Exception) {
            Log.e(TAG, "setNextDataSource: $nextPath", e)
            next.release()
            // On failure the half-built player is released and cleared, so no broken successor
            // stays attached.
            nextPlayer = null
        }
    }
}
