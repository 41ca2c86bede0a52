/*
 * Main-thread Handler that reports playback progress to a ProgressCallback and reschedules itself.
 * Each MSG_DELAYED message asks nextDelay for the next wait and posts a fresh message after
 * clearing any pending one, so a single loop keeps running. Other messages are ignored.
 */
package app.ui.support

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.music.binding.MusicServiceManager

class ProgressHandler(
    private val callback: ProgressCallback,
    private val playingInterval: Int,
    private val idleInterval: Int,
) : Handler(Looper.getMainLooper()) {
    private var durationKnown = true

    constructor(callback: ProgressCallback) : this(callback, 500, 500)

    /**
     * Time left to complete the next step: millis
     */
    fun nextDelay(): Int {
        val position = MusicServiceManager.service?.getPosition() ?: -1
        val totalDuration: Int = MusicServiceManager.currentPosition
        if (totalDuration > 0) {
            // The flag starts true and is only ever cleared here, so the idle interval applies
            // only after a positive total has been seen.
            durationKnown = false
            callback?.updateProgress(position, totalDuration)
        }
        if (!MusicServiceManager.isPlaying && !durationKnown) {
            return idleInterval
        }
        // The delay lasts until the position reaches the next multiple of playingInterval, and is
        // never less than 20 ms. With 500 and position 1230 it is 270; with no service the
        // position is -1, which gives 501.
        val delay = playingInterval - position % playingInterval
        return (20).coerceAtLeast(delay)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what != MSG_DELAYED) {
            return
        }
        val delay = nextDelay().toLong()
        val nextMessage = obtainMessage(MSG_DELAYED)
        removeMessages(MSG_DELAYED) // only one pending
        sendMessageDelayed(nextMessage, delay)
    }

    companion object {
        private const val MSG_DELAYED = 1
    }
}
