package results

/**
 * Hears that a compression finished: onResult gets the archive's path.
 */
interface ResultCallback {
    fun onResult(o: Any?)
}
