/*
 * Immutable holder for ten auth request settings, which match State's m-prefixed fields except the
 * result Intent, PKCE manager and nonce. Equality, hashing and toString are written by hand over
 * all ten fields, which gives value semantics like a data class.
 */
package app.auth.flow

import com.dropbox.core.IncludeGrantedScopes
import com.dropbox.core.TokenAccessType
import config.AuthHost
import config.RequestConfig

class AuthParameters(

        val sAppKey: String?,

        val sApiType: String?,

        val sDesiredUid: String?,

        val sAlreadyAuthedUids: List<String>,

        val sSessionId: String?,

        val sTokenAccessType: TokenAccessType?,

        val sRequestConfig: RequestConfig?,

        val sHost: AuthHost?,

        val sScope: String?,

        val sIncludeGrantedScopes: IncludeGrantedScopes?

) {

    /**
     * Returns false at the first mismatch; a null field matches only null, and sAlreadyAuthedUids
     * must hold the same uids in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AuthParameters) {
            return false
        }

        if (sAppKey != other.sAppKey) {
            return false
        }

        if (sApiType != other.sApiType) {
            return false
        }

        if (sDesiredUid != other.sDesiredUid) {
            return false
        }

        if (sAlreadyAuthedUids != other.sAlreadyAuthedUids) {
            return false
        }

        if (sSessionId != other.sSessionId) {
            return false
        }

        if (sTokenAccessType != other.sTokenAccessType) {
            return false
        }

        if (sRequestConfig != other.sRequestConfig) {
            return false
        }

        if (sHost != other.sHost) {
            return false
        }

        if (sScope != other.sScope) {
            return false
        }

        return sIncludeGrantedScopes == other.sIncludeGrantedScopes
    }

    /**
     * Uses the same 31-multiplier fold as State, with null counting as 0. Worked case: with every
     * nullable field null and an empty uid list (hash 1), the running value is 1 after the list
     * step, then 31, 961, 29791, 923521, 28629151 and finally 887503681.
     */
    override fun hashCode(): Int {
        var result = sAppKey?.hashCode() ?: 0
        result = 31 * result + (sApiType?.hashCode() ?: 0)
        result = 31 * result + (sDesiredUid?.hashCode() ?: 0)
        result = 31 * result + sAlreadyAuthedUids.hashCode()
        result = 31 * result + (sSessionId?.hashCode() ?: 0)
        result = 31 * result + (sTokenAccessType?.hashCode() ?: 0)
        result = 31 * result + (sRequestConfig?.hashCode() ?: 0)
        result = 31 * result + (sHost?.hashCode() ?: 0)
        result = 31 * result + (sScope?.hashCode() ?: 0)
        result = 31 * result + (sIncludeGrantedScopes?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints each field as name=value in declaration order.
     */
    override fun toString(): String {
        return "AuthParameters(" +
                "sAppKey=$sAppKey, " +
                "sApiType=$sApiType, " +
                "sDesiredUid=$sDesiredUid, " +
                "sAlreadyAuthedUids=$sAlreadyAuthedUids, " +
                "sSessionId=$sSessionId, " +
                "sTokenAccessType=$sTokenAccessType, " +
                "sRequestConfig=$sRequestConfig, " +
                "sHost=$sHost, " +
                "sScope=$sScope, " +
                "sIncludeGrantedScopes=$sIncludeGrantedScopes" +
                ")"
    }

}
