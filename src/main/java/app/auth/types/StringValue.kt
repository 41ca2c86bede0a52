/*
 * A Koin Qualifier wrapping a plain string: two instances with the same string are equal and hash
 * alike, and toString prints the bare string.
 */
package app.auth.types

import org.koin.core.qualifier.Qualifier

class StringValue(override val value: String) : Qualifier {

    override fun toString(): String {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StringValue) {
            return false
        }
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

}
