package app.util

import app.music.binding.MusicUtils
import kotlin.math.abs

/** Time texts the video player shows while seeking. */
object ActivityScopes {

    /** A position in milliseconds as "mm:ss", or "hh:mm:ss" from one hour on. */
    @JvmStatic
    fun formatTime(timeMs: Long): String = MusicUtils.formatDuration(timeMs)

    /** A seek offset in milliseconds with its sign, e.g. "+00:10" or "-00:05". */
    @JvmStatic
    fun formatOffset(offsetMs: Long): String =
        (if (offsetMs < 0) "-" else "+") + MusicUtils.formatDuration(abs(offsetMs))
}
