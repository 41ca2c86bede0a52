/*
 * Calls b on the PKCE manager with the request config, auth code, host and app key on AsyncTask's
 * background thread, and that call's return value becomes the task result. A DbxException is
 * logged and gives a null result instead.
 */
package app.auth.flow

import android.os.AsyncTask
import android.util.Log
import com.dropbox.core.DbxException
import com.dropbox.core.DbxPKCEManager
import config.AuthHost
import config.RequestConfig

/**
 * AsyncTask to make the token request for an auth code outside of the main thread
 */
class TokenRequestAsyncTask(private val code: String,
                            private val mPKCEManager: DbxPKCEManager, private val requestConfig: RequestConfig,
                            private val appKey: String, private val host: AuthHost) : AsyncTask<Void, Void, Any?>() {

    override fun doInBackground(vararg params: Void?): Any? {
        // Only DbxException is caught, so any other exception escapes doInBackground.
        return try {
            mPKCEManager.b(requestConfig, code, host, appKey)
        } catch (ex: DbxException) {
            Log.e(TAG, "Token Request Failed: " + ex.message)
            null
        }
    }

    companion object {
        private val TAG: String = TokenRequestAsyncTask::class.java.simpleName
    }

}
