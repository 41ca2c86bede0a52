package app.ui.helpers

import android.content.Context

// Runs one of several deferred actions, selected by kind
class DispatchRunnable(
    val target: Any,
    val arg: Int,
    val payload: Any?,
    val kind: Int
) : Runnable {

    /**
     * Takes payload before arg and fills the same fields.
     */
    constructor(target: Any, payload: Any?, arg: Int, kind: Int) : this(
        target, arg, payload, kind
    )

    override fun run() {
        // kind fixes how target and payload are cast. A mismatched pair throws ClassCastException.
        when (kind) {
            0 -> {
                // (Context, Int, String)
                ToastUtils.showMessage(target as Context, arg, payload as String)
            }
        }
    }
}
