/*
 * Keeps one shared record of an auth flow in progress: a flag and a current State, held in the
 * companion, that any caller can read or reassign. State bundles the host, result Intent, a
 * DbxPKCEManager, the nonce and the request settings. Only mAuthStateNonce is mutable, so changing
 * any other field means building a new State and assigning it to state. Equality, hashing and
 * toString all cover the same thirteen fields.
 */
package app.auth.flow

import android.content.Intent
import com.dropbox.core.DbxPKCEManager
import com.dropbox.core.IncludeGrantedScopes
import com.dropbox.core.TokenAccessType
import config.AuthHost
import config.RequestConfig

/**
 * Holds the shared state of the auth flow.
 */
class AuthFlow {

    /**
     * Companion members exist once, independent of any AuthFlow instance, so every caller shares
     * this flag and this State.
     */
    companion object {

        /**
         * Starts false; this class never changes it, so it holds only what callers assign.
         */
        var authInProgress: Boolean = false

        /**
         * Starts as an all-default State, which already holds its own freshly built
         * DbxPKCEManager.
         */
        var state: State = State()

    }

    class State(

            val mHost: AuthHost? = null,

            val result: Intent? = null,

            val mPKCEManager: DbxPKCEManager = DbxPKCEManager(),

            var mAuthStateNonce: String? = null,

            val mAppKey: String? = null,

            val mApiType: String? = null,

            val mDesiredUid: String? = null,

            val mAlreadyAuthedUids: List<String> = emptyList(),

            val mSessionId: String? = null,

            val mTokenAccessType: TokenAccessType? = null,

            val mRequestConfig: RequestConfig? = null,

            val mScope: String? = null,

            val mIncludeGrantedScopes: IncludeGrantedScopes? = null

    ) {

        /**
         * Returns false at the first field that differs; a null field matches only null, and
         * mAlreadyAuthedUids must match in both content and order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is State) {
                return false
            }

            if (mHost != other.mHost) {
                return false
            }

            if (result != other.result) {
                return false
            }

            // DbxPKCEManager's own equals decides this, and States built with defaults each hold a
            // separate manager instance.
            if (mPKCEManager != other.mPKCEManager) {
                return false
            }

            if (mAuthStateNonce != other.mAuthStateNonce) {
                return false
            }

            if (mAppKey != other.mAppKey) {
                return false
            }

            if (mApiType != other.mApiType) {
                return false
            }

            if (mDesiredUid != other.mDesiredUid) {
                return false
            }

            if (mAlreadyAuthedUids != other.mAlreadyAuthedUids) {
                return false
            }

            if (mSessionId != other.mSessionId) {
                return false
            }

            if (mTokenAccessType != other.mTokenAccessType) {
                return false
            }

            if (mRequestConfig != other.mRequestConfig) {
                return false
            }

            if (mScope != other.mScope) {
                return false
            }

            return mIncludeGrantedScopes == other.mIncludeGrantedScopes
        }

        /**
         * Folds the fields in the same order as equals, as 31 * result + hash, with null counting
         * as 0 and Int overflow wrapping. Because mAuthStateNonce is a var, changing it changes
         * this hash.
         */
        override fun hashCode(): Int {
            var result = mHost?.hashCode() ?: 0
            result = 31 * result + (this.result?.hashCode() ?: 0)
            result = 31 * result + mPKCEManager.hashCode()
            result = 31 * result + (mAuthStateNonce?.hashCode() ?: 0)
            result = 31 * result + (mAppKey?.hashCode() ?: 0)
            result = 31 * result + (mApiType?.hashCode() ?: 0)
            result = 31 * result + (mDesiredUid?.hashCode() ?: 0)
            result = 31 * result + mAlreadyAuthedUids.hashCode()
            result = 31 * result + (mSessionId?.hashCode() ?: 0)
            result = 31 * result + (mTokenAccessType?.hashCode() ?: 0)
            result = 31 * result + (mRequestConfig?.hashCode() ?: 0)
            result = 31 * result + (mScope?.hashCode() ?: 0)
            result = 31 * result + (mIncludeGrantedScopes?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints all thirteen fields in declaration order, with a null field shown as "null".
         */
        override fun toString(): String {
            return "State(" +
                    "mHost=$mHost, " +
                    "result=$result, " +
                    "mPKCEManager=$mPKCEManager, " +
                    "mAuthStateNonce=$mAuthStateNonce, " +
                    "mAppKey=$mAppKey, " +
                    "mApiType=$mApiType, " +
                    "mDesiredUid=$mDesiredUid, " +
                    "mAlreadyAuthedUids=$mAlreadyAuthedUids, " +
                    "mSessionId=$mSessionId, " +
                    "mTokenAccessType=$mTokenAccessType, " +
                    "mRequestConfig=$mRequestConfig, " +
                    "mScope=$mScope, " +
                    "mIncludeGrantedScopes=$mIncludeGrantedScopes" +
                    ")"
        }

        companion object

    }

}
