/*
 * Drives the music-stream volume on a float scale that can reach twice the stream maximum when a
 * LoudnessEnhancer is attached. setVolume clamps the request. Up to the stream maximum, it writes
 * the value to the stream with the enhancer off. Above the maximum, it enables the enhancer and
 * turns the excess into a target gain.
 */
package app.audio

import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import app.util.MathUtil

class VolumeController(@JvmField val audioManager: AudioManager) {

    @JvmField
    var volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()

    @JvmField
    var loudnessEnhancer: LoudnessEnhancer? = null

    fun getMaxVolume(): Int {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    fun setVolume(volume: Float) {
        val maxMultiplier = if (loudnessEnhancer != null) 2 else 1
        val maxVolume = getMaxVolume() * maxMultiplier
        this.volume = MathUtil.clamp(volume, 0f, maxVolume.toFloat())
        if (this.volume <= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
            try {
                loudnessEnhancer?.setEnabled(false)
                val flags = if (audioManager.isWiredHeadsetOn) AudioManager.FLAG_SHOW_UI else 0
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.volume.toInt(), flags)
            } catch (e: Exception) {
            }

        } else {
            // Above the stream maximum the loudness enhancer supplies the extra gain
            try {
                loudnessEnhancer?.setEnabled(true)
                // Integer division sets the gain step: with a maximum of 15, 2000 / 15 = 133, so a
                // volume of 20 gives (20 - 15) * 133 = 665.
                loudnessEnhancer?.setTargetGain(((this.volume -
                        getMaxVolume()) * (2000 / getMaxVolume())).toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
