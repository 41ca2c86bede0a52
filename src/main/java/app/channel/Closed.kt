package app.channel

/**
 * Represents a channel that was closed.
 *
 * To get a cause for closing, access the [cause] property.
 */
public class Closed internal constructor(@JvmField public val cause: Throwable?) : Failure() {
    /**
     * Two Closed markers are equal when their causes are equal, including both null; a null cause
     * hashes to 0.
     */
    override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
    override fun hashCode(): Int = cause?.hashCode() ?: 0
    override fun toString(): String = "Closed($cause)"
}
