package app.channel

/**
 * Holds either a value or a [Closed] marker.
 */
@JvmInline
public value class ChannelResult<out T> @PublishedApi internal constructor(private val holder: Any?) {

    /**
     * closed creates a new Closed on every call; results still compare equal when their causes are
     * equal, because Closed defines equality by cause.
     */
    public companion object {
        /**
         * Shared instance that represents general failure.
         */
        private val failure = Failure()

        /**
         * Represents the closed status and an optional [cause]
         * with which the channel was closed.
         */
        public fun <T> closed(cause: Throwable?): ChannelResult<T> = ChannelResult(Closed(cause))
    }

    /**
     * Returns the [Closed] marker's text when closed,
     * or `Value(...)` with the held object otherwise.
     */
    public override fun toString(): String = when (holder) {
        is Closed -> holder.toString()
        else -> "Value($holder)"
    }
}
