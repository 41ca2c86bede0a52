/*
 * Wraps an IntentSenderRequest in an intent that carries a fixed action string and holds the
 * request under a fixed extra key, so whatever handles that action can read the request back out.
 * Parsing does no work of its own: the result code and returned intent are passed through
 * unchanged as an ActivityResult.
 */
package activity.result.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * Puts an [IntentSenderRequest] into a request intent and wraps the result code and returned data
 * in an [ActivityResult].
 */
class StartIntentSenderContract : ResultContract<IntentSenderRequest, ActivityResult>() {
    override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
        return Intent(ACTION_INTENT_SENDER_REQUEST)
            .putExtra(EXTRA_INTENT_SENDER_REQUEST, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)

    companion object {
        const val ACTION_INTENT_SENDER_REQUEST: String =
            "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"

        const val EXTRA_INTENT_SENDER_REQUEST: String =
            "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"
    }
}
