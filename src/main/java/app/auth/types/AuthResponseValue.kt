/*
 * A Qualifier whose value is the string ClassNames.getClassName returns for an AuthResponseType,
 * computed once at construction. Equality, hashing and toString all go through that string.
 */
package app.auth.types

import app.reflect.ClassNames
import model.AuthResponseType

class AuthResponseValue(type: AuthResponseType) : Qualifier {

    override val value: String

    init {
        value = ClassNames.getClassName(type)
    }

    override fun toString(): String {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || AuthResponseValue::class.java != other.javaClass) {
            return false
        }

        // The null case was rejected above, so the !! that follows never throws.
        val that = other as AuthResponseValue?

        return value == that!!.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

}
