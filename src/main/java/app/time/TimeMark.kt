/*
 * Computes the time elapsed since a marked monotonic reading as an encoded duration Long. The
 * current reading is System.nanoTime() minus MonotonicClock.origin. Infinite marks and overflowing
 * differences are handled separately.
 */
package app.time

import kotlin.time.DurationUnit

abstract class TimeMark : Comparable<TimeMark> {

    companion object {

        @JvmStatic
        fun elapsedSince(markedTime: Long): Long {
            val rawOffset = System.nanoTime() - MonotonicClock.origin
            val unit = DurationUnit.NANOSECONDS
            // This is true only for Long.MAX_VALUE and Long.MIN_VALUE, because MIN_VALUE - 1 wraps
            // to MAX_VALUE. The sign picks which infinity to negate.
            if (((markedTime - 1L) or 1L) == Long.MAX_VALUE) { // infinite
                val infinity = if (markedTime < 0L) DurationConstants.NEG_INFINITE else DurationConstants.INFINITE
                // negated infinite duration
                return (-(infinity shr 1) shl 1) + (infinity.toInt() and 1)
            }
            val difference = rawOffset - markedTime
            // The top bit is set only when rawOffset and markedTime differ in sign and the
            // difference's sign differs from rawOffset's, which means the subtraction overflowed.
            val overflowSign = (difference xor rawOffset) and (difference xor markedTime).inv()

            if (overflowSign < 0L) {
                // the difference overflowed
                val threshold = DurationUnit.MILLISECONDS
                if (unit < threshold) {
                    // subtract whole milliseconds and the remainder separately

                    val unitConversion = DurationUnitConverter.convert(1L, threshold, unit)
                    val wholeThreshold = rawOffset / unitConversion - markedTime / unitConversion
                    val extraThreshold = rawOffset % unitConversion - markedTime % unitConversion
                    return DurationConstants.add(durationOfLong(wholeThreshold, threshold), durationOfLong(extraThreshold, unit))
                }
                // saturate to the negated infinite duration
                val infinity = if (difference < 0L) DurationConstants.NEG_INFINITE else DurationConstants.INFINITE
                return (-(infinity shr 1) shl 1) + (infinity.toInt() and 1)
            }
            return durationOfLong(difference, unit)
        }

    }
}
