/*
 * OnFailureListener of the start-up config tasks; kind picks the log tag and is written into the
 * message.
 */
package handlers

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * Failure step of the start-up config chain: kinds 18 and 19 belong to the ad config
 * ("RemoteConfigLogs"), 20 and 21 to the premium config ("iap_at_start"). The failure is logged;
 * the values already stored stay.
 */
class FailureHandler(val kind: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        // Every kind other than 18 and 19 goes to the premium tag, e.g. kind 20 logs under
        // iap_at_start.
        val tag = if (kind == 18 || kind == 19) "RemoteConfigLogs" else "iap_at_start"
        Log.e(tag, "Remote config step $kind failed: ${e.message}")
    }
}
