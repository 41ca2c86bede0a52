/*
 * Takes the result of a background task started from the tracks screen and passes it back to the
 * fragment. A failure posts an error toast. A non-empty result is stored through the audio view
 * model, the selection UI is reset, and a TrackUpdateRunnable is posted on the UI thread.
 */
package app.enums

import callbacks.ResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.tracks.TracksFragment

/**
 * Mode 0 takes a delete task's result (recycle-bin entries), any other mode a safe-folder insert's.
 */
class TrackLoadCallback(
    val fragment: TracksFragment,
    val paths: ArrayList<Any>,
    val mode: Int
) : ResultCallback {

    override fun onFailure() {
        when (mode) {
            0 -> {
                // Both toast modes show the same message, so the callback mode only affects which
                // toast mode is passed.
                fragment.activity?.runOnUiThread(ToastRunnable(fragment, 0))
            }

            else -> fragment.activity?.runOnUiThread(ToastRunnable(fragment, 1))
        }
    }

    override fun onSuccess(result: Any?) {
        when (mode) {
            0 -> {
                val items = result as List<*>
                // An empty result list does nothing: nothing is stored, the selection is not reset
                // and no update runnable is posted.
                if (!items.isEmpty()) {
                    fragment.audioViewModel.addTrashFolder(items as List<Trash>)
                    fragment.resetSelectionUi()
                    // Update mode 1 is posted after recycle-bin entries are stored.
                    fragment.activity?.runOnUiThread(TrackUpdateRunnable(fragment, paths, 1))
                }
            }

            else -> {
                val items = result as List<*>
                if (!items.isEmpty()) {
                    fragment.audioViewModel.insertSafeFolder(items as List<SafeFolder>)
                    fragment.resetSelectionUi()
                    // Update mode 2 is posted after safe-folder entries are stored.
                    fragment.activity?.runOnUiThread(TrackUpdateRunnable(fragment, paths, 2))
                }
            }
        }
    }

    override fun onProgress(progress: Any?) {
        when (mode) {
            0 -> progress as Pair<*, *>?

            else -> progress as Pair<*, *>?
        }
    }
}
