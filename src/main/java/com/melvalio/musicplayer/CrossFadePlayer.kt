/*
 * Prepares a second MediaPlayer in the background and, when asked, cross-fades from the
 * controller's currentPlayer to it. The constructor starts the asynchronous preparation; the
 * prepared callback passes its result to SplashTaskFunction and CrossFadeCallback, and a source
 * that cannot be set is reported through invoke(false). startPlayback starts pendingPlayer at
 * once, so it belongs after preparation has succeeded.
 */
package com.melvalio.musicplayer

import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.util.Log
import app.playback.CrossFadeCallback
import app.playback.PlaybackController
import app.playback.PreparedCallback
import app.playback.RunnableAnimatorListener
import app.splash.actions.SplashTaskFunction

/**
 * Loads path into pendingPlayer (SplashTaskFunction kind 4 records the result); once it is ready,
 * startPlayback fades the playing song out and the new one in over FADE_DURATION ms, and the new
 * player becomes currentPlayer.
 */
class CrossFadePlayer(path: String, onReady: ((Boolean) -> Unit)?) : PlaybackController(onReady) {

    var isReady: Boolean? = null

    @JvmField
    var pendingPlayer: MediaPlayer? = MediaPlayer()

    init {
        val pending = pendingPlayer!!
        try {
            pending.setDataSource(path)
            pending.setOnPreparedListener(PreparedCallback(pending) { ready: Boolean ->
                SplashTaskFunction(4, this, this).invoke(ready)
                CrossFadeCallback(this, 1).invoke(ready)
            })
            pending.prepareAsync()
        } catch (e: Exception) {
            Log.e(TAG, "setDataSource: $path", e)
            // A bad path fails here synchronously, before any preparation starts, and the failure
            // is reported right away.
            invoke(false)
        }
    }

    fun startPlayback() {
        // Without a pending player there is nothing to fade to, and nothing changes.
        val incoming = pendingPlayer ?: return
        val outgoing = currentPlayer
        // currentPlayer switches before the fade starts, so code that reads it during the fade
        // already sees the new song.
        currentPlayer = incoming
        incoming.setVolume(0f, 0f)
        incoming.start()
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = FADE_DURATION.toLong()
            // The volumes move in opposite directions and always add up to 1: at 0.25 of the fade
            // the new player is at 0.25 and the old one at 0.75.
            addUpdateListener { animator ->
                val volume = animator.animatedValue as Float
                incoming.setVolume(volume, volume)
                // An outgoing player that has already stopped is not touched.
                if (outgoing.isPlaying) {
                    outgoing.setVolume(1f - volume, 1f - volume)
                }
            }
            // The old player is released only when the animation ends, after its last volume
            // change.
            addListener(RunnableAnimatorListener { outgoing.release() })
            start()
        }
    }

    companion object {
        /**
         * Fade length in milliseconds, shared by every instance and changeable at run time.
         */
        @JvmField
        var FADE_DURATION: Int = 1000
    }
}
