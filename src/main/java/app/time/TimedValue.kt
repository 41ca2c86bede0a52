/*
 * Pairs a value with an encoded duration Long. Equality and hashCode use both fields, a null value
 * hashes to 0, and toString formats the duration through DurationConstants.format.
 */
package app.time

public class TimedValue<T>(
    public val value: T,
    public val duration: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimedValue<*>) return false

        if (value != other.value) return false

        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String = "TimedValue(value=$value, duration=${DurationConstants.format(duration)})"
}
