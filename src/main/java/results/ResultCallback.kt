/*
 * A completion callback where only onResult has to be implemented.
 */
package results

/**
 * Hears that a compression finished: onResult gets the archive's path.
 */
interface ResultCallback {
    fun onResult(o: Any?)

    /** Hears that the work was set going; by default nothing is done. */
    fun onStarted() {}
}
