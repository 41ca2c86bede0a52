/*
 * Turns touch gestures on the player view into playback actions, and the constructor's mode picks
 * which gestures an instance answers. Mode 1 handles single tap, double tap and long press, mode 0
 * seeks on horizontal scrolls, and mode 2 changes volume or brightness on vertical swipes. Any
 * other mode or callback falls back to the default listener. Every instance reads and writes
 * shared state on VideoGestureHandler, above all gestureAction: the first gesture to set it owns
 * the touch, so events of other kinds step aside. Seeking and fast playback also keep their start
 * position, offset, wasPlaying and previous speed there.
 */
package app.audio

import android.content.res.Resources
import android.view.GestureDetector
import android.view.MotionEvent
import app.activity.VideoPlayerUtils
import androidx.core.view.WindowInsetsControllerCompat as WindowInsetsHelper
import androidx.core.view.WindowInsetsCompat
import app.util.ActivityScopes
import app.util.MathUtil
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.video_player.GestureAction
import kotlin.math.abs

class GestureListener(val handler: VideoGestureHandler, val mode:Int) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Mode 1 flips the controller: it is shown when not fully visible and hidden otherwise, and
     * the tap is reported as consumed.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        when(mode){
            1 -> {
                if (!handler.getPlayerView().isControllerFullyVisible) {
                    handler.getPlayerView().showController()
                } else {
                    handler.getPlayerView().hideController()
                }
                return true
            }
            else -> return super.onSingleTapConfirmed(event)
        }
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        when(mode){
            1 -> {
                // A double tap is ignored while the activity reports forward seeking, and it is
                // also ignored when the view has no player.
                if (handler.activity.isSeekingForward) {
                    return false
                }

                val player = handler.getPlayerView().player ?: return false

                // Calculate tap position to determine where user tapped
                val tapX = event.x
                // The tap is placed by its fraction of the view width. On a 1000 px view, x = 300
                // gives 0.3 and seeks back, x = 800 gives 0.8 and seeks forward, and x = 500
                // toggles playback.
                val viewWidth = handler.getPlayerView().measuredWidth

                when {
                    // Tap on left side of screen - seek backward
                    tapX / viewWidth < 0.35 -> {
                        val seekAmount = 10_000 // 10 seconds
                        // Clamped at 0, so a double tap 4 s into the video seeks to 0, not −6 s.
                        val newPosition = (player.currentPosition - seekAmount).coerceAtLeast(0L)
                        VideoPlayerUtils.seekPrevious(player, newPosition, false)

                    }

                    // Tap on right side of screen - seek forward
                    tapX / viewWidth > 0.65 -> {
                        val seekAmount = 10_000 // 10 seconds
                        // Capped at the duration, so 55 s into a 60 s video lands on 60 s instead
                        // of 65 s.
                        val newPosition = (player.currentPosition + seekAmount).coerceAtMost(player.duration)
                        VideoPlayerUtils.seekNext(player, newPosition, false)
                    }

                    // Tap in center - toggle play/pause
                    else -> {
                        VideoPlayerUtils.togglePlayback(handler.getPlayerView())
                    }
                }

                return true
            }
            else -> return super.onDoubleTap(event)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when(mode){
            1 -> {
                val player = handler.getPlayerView().player

                // Fast playback only starts while playing or without a player
                if (player == null || player.isPlaying) {
                    // Only the first long press of a gesture claims the action. It records the
                    // player's current speed in playbackSpeed, which stays null when there is no
                    // player.
                    if (handler.gestureAction == null) {
                        handler.gestureAction = GestureAction.FAST_PLAYBACK

                        handler.playbackSpeed = with(handler.getPlayerView().player) {
                            this?.playbackParameters?.speed
                        }
                    }

                    // The controller is hidden only while fast playback owns the gesture and
                    // handler.phase is below 3.
                    if (handler.gestureAction == GestureAction.FAST_PLAYBACK && handler.phase < 3) {
                        handler.getPlayerView().hideController()
                    }
                }
            }
            else -> super.onLongPress(e)
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return when(mode){
            0 -> {
                // Scroll seeking is refused when the current event is in a system edge zone or
                // forward seeking is active. It is also refused whenever isControllerLocked is
                // false.
                if (VideoGestureHandler.isInEdgeZone(handler, e2) || handler.activity.isSeekingForward || !handler.activity.isControllerLocked) {
                    return false
                }

                // Check scroll direction - prioritize horizontal scrolling
                val isHorizontalScroll = !(abs(distanceX / distanceY) < 2.0f)
                if (!isHorizontalScroll) return false

                // Initialize seek gesture
                if (handler.gestureAction == null) {
                    // On the first seek event the offset resets and the start position is
                    // captured, so each later event measures its offset from where the drag began
                    // rather than from the moving playhead.
                    handler.seekOffset = 0L
                    handler.startPosition = handler.getPlayerView().player?.currentPosition ?: 0L
                    // Controller auto-show follows whether the controller was fully visible when
                    // the drag began.
                    handler.getPlayerView().setControllerAutoShow(handler.getPlayerView().isControllerFullyVisible)

                    handler.getPlayerView().player?.let { player ->
                        // Pause playback while seeking
                        if (player.isPlaying) {
                            player.pause()
                            handler.wasPlaying = true
                        }
                    }

                    handler.gestureAction = GestureAction.SEEK
                }

                // Handle horizontal scrolling for seek
                if (handler.gestureAction == GestureAction.SEEK) {

                    // Calculate seek amount based on drag distance
                    val scrollValue = abs(distanceX / Resources.getSystem().displayMetrics.density / 4)
                    // Each event moves by |dx| in dp divided by 4, taken as seconds and clamped to
                    // 0.5–10 s. dx −22 px at density 2.75 is 8 dp, which gives 2 s or 2000 ms, and
                    // even a 1 px twitch moves 500 ms.
                    val seekAmount = (MathUtil.clamp(scrollValue, 0.5f, 10f) * 1000).toLong()  // Adjust sensitivity here

                    handler.getPlayerView().player?.let { player ->
                        if (distanceX < 0) {
                            // Swipe right - seek forward
                            val newOffset = handler.seekOffset + seekAmount

                            // The forward offset is bounded so start plus offset stays within the
                            // duration. With start 50 s, offset 8 s plus 4 s reaches 62 s of a 60
                            // s video, so the offset becomes 10 s.
                            val boundedOffset = if (newOffset + handler.startPosition < player.duration) {
                                newOffset
                            } else {
                                player.duration - handler.startPosition
                            }

                            handler.seekOffset = boundedOffset
                            val targetPosition = (handler.startPosition + boundedOffset).coerceAtMost(player.duration)
                            VideoPlayerUtils.seekNext(player, targetPosition, false)
                        } else {
                            // Swipe left - seek backward
                            val newOffset = handler.seekOffset - seekAmount

                            // Backward the bound is position 0. With start 5 s, offset −3 s minus
                            // 4 s gives −2 s, so the offset becomes −5 s and the target 0.
                            val boundedOffset = if (newOffset + handler.startPosition > 0) {
                                newOffset
                            } else {
                                0 - handler.startPosition
                            }

                            handler.seekOffset = boundedOffset
                            val targetPosition = handler.startPosition + boundedOffset
                            VideoPlayerUtils.seekPrevious(player, targetPosition, false)
                        }

                        // Show seek indicator
                        val position = ActivityScopes.formatTime(player.currentPosition)
                        // The info shows the player's position after the seek call, with the
                        // accumulated offset from the drag start in brackets.
                        val duration = ActivityScopes.formatOffset(handler.seekOffset)

                        handler.activity.showInfo(position, "[$duration]")
                        return true
                    }
                }
                // Reached when another gesture owns the action or the view has no player.
                false
            }

            2 -> {
                // Mode 2 needs the down event and throws if the detector passes null. The edge
                // zone and the volume or brightness side are both judged from where the swipe
                // began, not from the current event.
                val firstEvent = e1!!
                if (VideoGestureHandler.isInEdgeZone(handler, firstEvent) || handler.activity.isSeekingForward) {
                    return false
                }

                // Only mostly vertical scrolling changes volume or brightness
                if (abs(distanceY / distanceX) < 2.0f) return false

                if (handler.gestureAction == null) {
                    handler.gestureAction = GestureAction.SWIPE
                }

                // A swipe proceeds only if it claims the action or already holds it, so a seek,
                // zoom or fast playback in progress blocks it.
                if (handler.gestureAction != GestureAction.SWIPE) return false

                val halfWidth = handler.getPlayerView().measuredWidth / 2
                // distanceY is positive when the finger moves up, so upward swipes raise the
                // level, and two thirds of the view height spans the full range. On a 1000 px
                // view, 33 px up gives 0.05.
                val change = distanceY / (handler.getPlayerView().measuredHeight * 0.66f)

                if (firstEvent.x.toInt() > halfWidth) {
                    // Right half - volume
                    val volumeManager = handler.volumeManager
                    // The fraction scales to the volume range: 0.05 with a maximum of 15 adds 0.75
                    // to the current volume.
                    val delta = change * volumeManager.getMaxVolume()
                    volumeManager.setVolume(volumeManager.volume + delta)
                    handler.activity.showVolumeLevel()
                } else {
                    // Left half - brightness
                    val brightnessManager = handler.brightnessManager
                    val maxBrightness = brightnessManager.maxBrightness
                    // Brightness 0.5 plus 0.05 gives 0.55, clamped to 0–1. The value is then
                    // written into the window attributes, which must be assigned back for the
                    // window to apply it.
                    brightnessManager.brightness =
                        MathUtil.clamp(brightnessManager.brightness + change * maxBrightness, 0.0f, maxBrightness)
                    val brightnessActivity = brightnessManager.activity
                    val attributes = brightnessActivity.window.attributes
                    attributes.screenBrightness = brightnessManager.brightness
                    brightnessActivity.window.attributes = attributes
                    // The system bars are hidden on every brightness step.
                    WindowInsetsHelper(brightnessActivity.window, brightnessActivity.window.decorView).hide(WindowInsetsCompat.Type.systemBars())

                    // Any pending job in hideInfoJob is cancelled before the brightness views are
                    // updated.
                    handler.activity.hideInfoJob?.cancel(null)

                    val binding = handler.activity.binding
                    com.bumptech.glide.d_2.e(binding.brightnessGestureLayout)
                    // The progress uses a 0–100 scale: brightness 0.55 with maximum 1 gives max
                    // 100, progress 55 and the text "55".
                    binding.brightnessProgress.max = (handler.activity.brightnessManager.maxBrightness * 100).toInt()
                    binding.brightnessProgress.progress = (handler.activity.brightnessManager.brightness * 100).toInt()
                    val activityBrightness = handler.activity.brightnessManager
                    binding.brightnessText.text =
                        (activityBrightness.brightness / activityBrightness.maxBrightness * 100).toInt().toString()
                }
                true
            }

            else -> super.onScroll(e1, e2, distanceX, distanceY)
        }
    }



}
