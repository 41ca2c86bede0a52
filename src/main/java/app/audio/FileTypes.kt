/*
 * Holds process-wide mutable state for audio playback: the four android.media.audiofx effects,
 * which stay null until some caller assigns them, and the last values the equalizer screen chose.
 * Every field is a @JvmStatic var, so Java and Kotlin code read and write the same single copy,
 * and users must check the effects for null.
 */
package app.audio

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import android.media.audiofx.Virtualizer

/**
 * The player's audio effects, created for the playing session's audio session id, and the
 * equalizer settings screen's state.
 */
object FileTypes {

    @JvmStatic
    var equalizer: Equalizer? = null

    @JvmStatic
    var bassBoost: BassBoost? = null

    @JvmStatic
    var virtualizer: Virtualizer? = null

    @JvmStatic
    var presetReverb: PresetReverb? = null

    /** Whether the equalizer switch is on. */
    @JvmStatic
    var isEnabled: Boolean = false

    /** The bass seek bar's last progress (not the scaled BassBoost strength). */
    @JvmStatic
    var bassStrength: Int = 0

    /** The chosen preset: 0 is "Custom", n is the device's preset n - 1. */
    @JvmStatic
    var preset: Int = 0

    /** The virtualizer seek bar's last progress. */
    @JvmStatic
    var virtualizerStrength: Int = 0
}
