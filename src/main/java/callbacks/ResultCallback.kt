/*
 * Implementers must handle success and failure; onProgress defaults to doing nothing, so progress
 * reports are optional.
 */
package callbacks

/**
 * What a background file task (delete to trash, move into the safe folder) reports to the screen
 * that started it: the finished result, a progress step, or that it failed.
 */
interface ResultCallback {
    fun onSuccess(result: Any?)

    fun onProgress(progress: Any?) {}

    fun onFailure()
}
