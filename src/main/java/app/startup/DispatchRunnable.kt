/*
 * For kind 1, starts a Dropbox sign-in from an AuthActivity. It launches the given intent if
 * IntentResolver finds a handler and otherwise falls back to local auth, then stores the state
 * nonce. Any other kind does nothing.
 */
package app.startup

import app.dialog.IntentResolver
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import com.dropbox.core.android.AuthActivity

// Runs one of several deferred tasks; [kind] selects which one and how the three arguments are read.
class DispatchRunnable constructor(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {
    override fun run() {

        when (kind) {

            1 -> {

                // The arguments must arrive as activity, intent and nonce string in that order, or
                // these casts throw ClassCastException.
                val authActivity: AuthActivity = first as AuthActivity
                val officialAuthIntent: Intent = second as Intent
                val stateNonce: String = third as String

                val tag: String = AuthActivity.TAG
                Log.d(tag, "running startActivity in handler")
                try {
                    if (IntentResolver.resolveActivity(authActivity.applicationContext, officialAuthIntent) != null) {
                        authActivity.startActivity(officialAuthIntent)
                    } else {
                        authActivity.startLocalAuth(stateNonce)
                    }
                } catch (e: ActivityNotFoundException) {
                    Log.e(
                        tag,
                        "Could not launch intent. User may have restricted profile",
                        e
                    )
                    // If the launch throws, the activity finishes and the early return skips the
                    // line below, so AuthActivity.stateNonce is set only after a launch that did
                    // not throw.
                    authActivity.finish()
                    return
                }

                AuthActivity.stateNonce = stateNonce
            }
        }

    }
}
