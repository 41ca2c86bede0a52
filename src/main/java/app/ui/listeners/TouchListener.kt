/*
 * Routes the video player's touches to its gesture handler. Every event feeds the scale, main,
 * seek and swipe detectors. On lift or cancel, the gesture that claimed the touch is wound up: a
 * seek resumes playback if it had been playing, and fast playback restores the stored speed. Any
 * claimed gesture then hides the player info after 500 ms.
 */
package app.ui.listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.audio.VideoGestureHandler
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.video_player.GestureAction

/**
 * Touch listener shared by several targets; type selects the target and parent must match it.
 * Type 1: the video player's gestures (VideoGestureHandler).
 */
class TouchListener(
    val type: Int,
    val parent: Any
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (type) {
            1 -> {
                val handler = parent as VideoGestureHandler
                // Every detector sees the event; the first gesture that claims gestureAction keeps
                // the touch until the finger lifts.
                handler.scaleDetector.onTouchEvent(event)
                handler.mainGestureDetector.onTouchEvent(event)
                handler.seekDetector.onTouchEvent(event)
                handler.swipeDetector.onTouchEvent(event)
                // event.action is compared whole rather than through actionMasked, so a second
                // finger's pointer-up does not end the gesture.
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    val player = handler.getPlayerView().player
                    when (handler.gestureAction) {
                        GestureAction.SEEK -> {
                            if (handler.wasPlaying) {
                                player?.play()
                                handler.wasPlaying = false
                            }
                        }
                        GestureAction.FAST_PLAYBACK -> {
                            handler.playbackSpeed?.let { player?.setPlaybackSpeed(it) }
                            // The stored speed is applied once if set and then cleared, so a later
                            // lift does not apply it again.
                            handler.playbackSpeed = null
                        }
                        else -> Unit
                    }
                    if (handler.gestureAction != null) {
                        handler.activity.hidePlayerInfo(500L)
                    }
                    handler.gestureAction = null
                }
                // Returning true consumes every event for type 1, so the view's own click handling
                // never receives it.
                return true
            }

            else -> return false
        }
    }
}
