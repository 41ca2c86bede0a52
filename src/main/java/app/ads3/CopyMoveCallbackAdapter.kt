/*
 * Wraps a lambda so that invoke runs it only when mode is 1; any other mode makes invoke do
 * nothing.
 */
package app.ads3

/**
 * The copy/move dialog's finish callback, passed on by mode: mode 1 runs the wrapped callback.
 */
class CopyMoveCallbackAdapter(
    private val mode: Int,
    private val callback: () -> Any?
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            1 -> callback()
        }
    }
}
