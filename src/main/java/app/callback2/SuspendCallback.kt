/*
 * Contract pairing a suspending await with a plain result callback.
 */
package app.callback2

interface SuspendCallback {
    suspend fun await(): Any?
    fun onResult(value: Any?)
}
