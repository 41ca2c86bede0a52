package app.time

import numbers.MathUtil
import kotlin.time.DurationUnit

/* Durations of numerical values (as integers + unit) */

/** Encodes a millisecond count: shifted left with the low bit set. */
fun durationOfMilliNanos(millis: Long): Long = (millis shl 1) + 1L

/** Units up to seconds are stored as nanoseconds: shifted left with the low bit clear. */
fun durationOfInt(value: Int, unit: DurationUnit): Long = when {
    // Any Int in units up to seconds fits in nanoseconds after the shift, so no range check is
    // needed; e.g. 3 milliseconds becomes 3_000_000 shl 1 = 6_000_000.
    unit <= DurationUnit.SECONDS -> DurationUnitConverter.convertInRange(value.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
    else -> durationOfLong(value.toLong(), unit)
}

fun durationOfLong(value: Long, unit: DurationUnit): Long {
    // Largest magnitude in unit that still fits as nanoseconds after the shift; anything beyond
    // falls back to clamped milliseconds with the low bit set.
    val maxInUnit = DurationUnitConverter.convertInRange(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
    return when {
        value in -maxInUnit..maxInUnit -> DurationUnitConverter.convertInRange(value, unit, DurationUnit.NANOSECONDS) shl 1
        else -> durationOfMilliNanos(MathUtil.clampMillis(DurationUnitConverter.convert(value, unit, DurationUnit.MILLISECONDS)))
    }
}
