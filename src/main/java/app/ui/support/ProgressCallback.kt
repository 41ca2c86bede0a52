/*
 * Contract for periodic playback progress updates.
 */
package app.ui.support

/**
 * Receives ProgressHandler's ticks: the playback position and the song's duration, in milliseconds.
 */
interface ProgressCallback {

    fun updateProgress(progress: Int, duration: Int)
}
