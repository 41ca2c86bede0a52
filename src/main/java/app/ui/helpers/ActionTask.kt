/*
 * Holds an untyped target and payload, and kind picks what invoke does with them; only kind 1
 * acts, and every other kind returns without effect.
 */
package app.ui.helpers

import android.app.Activity
import app.activity.shareText

/**
 * Work handed to runOffMainThread; [kind] selects it. Kind 1 (the two-argument form, the FTP
 * server's share button) offers [payload], the server address, to the system share sheet.
 */
class ActionTask(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : () -> Unit {

    /**
     * Note the swapped order: text becomes payload and the activity becomes target.
     */
    constructor(text: String, activity: Activity) : this(activity, text, 1)

    override fun invoke() {
        when (kind) {
            1 -> {
                val activity = target as Activity
                activity.shareText(payload as String)
            }
            else -> Unit
        }
    }
}
