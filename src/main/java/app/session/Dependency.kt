/*
 * Pairs a SuspendCallback mutex with a DropboxApiWrapper subscriber, which may be null or set
 * later. Two instances count as equal only when both fields match.
 */
package app.session

import app.callback2.SuspendCallback

/**
 * Pairs a [mutex] with an optional [subscriber].
 */
public class Dependency(val mutex: SuspendCallback, public var subscriber: DropboxApiWrapper? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dependency) return false

        if (mutex != other.mutex) return false
        if (subscriber != other.subscriber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mutex.hashCode()
        // The hash is 31 × mutex hash + subscriber hash, with 0 used for a null subscriber, so
        // reassigning subscriber changes the hash.
        result = 31 * result + (subscriber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Dependency(mutex=$mutex, subscriber=$subscriber)"
    }
}
