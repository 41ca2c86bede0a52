/*
 * Wraps a session id as a value: two instances are equal, hash alike and print alike exactly when
 * their sessionId strings match.
 */
package app.session

public class SessionDetails(val sessionId: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDetails) return false

        if (sessionId != other.sessionId) return false

        return true
    }

    override fun hashCode(): Int {
        return sessionId.hashCode()
    }

    override fun toString(): String {
        return "SessionDetails(sessionId=$sessionId)"
    }
}
