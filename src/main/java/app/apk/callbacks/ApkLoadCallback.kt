/*
 * Applies the outcome of a safe-folder insert or a trash move to the APK fragment. The mode fixed
 * at construction picks the branch: 0 stores SafeFolder records, and any other value stores Trash
 * records. A failure posts a please-wait toast on the UI thread.
 */
package app.apk.callbacks

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.apk.APKFragment
import callbacks.ResultCallback

internal class ApkLoadCallback(
    private val fragment: APKFragment,
    private val items: ArrayList<*>,
    private val mode: Int,
) : ResultCallback {
    override fun onFailure() {
        when (mode) {
            0 -> fragment.activity?.runOnUiThread(ShowMessageRunnable(fragment, 0))
            else -> fragment.activity?.runOnUiThread(ShowMessageRunnable(fragment, 1))
        }
    }

    override fun onProgress(progress: Any?) {
        when (mode) {
            0 -> progress as Pair<Any?, Any?>
            else -> progress as Pair<Any?, Any?>
        }
    }

    /**
     * An empty result list does nothing. Otherwise the records go to the view model, the selection
     * UI is reset, and ApkFragmentTask is posted with mode 1 for the safe folder or mode 2 for
     * trash.
     */
    override fun onSuccess(result: Any?) {
        when (mode) {
            0 -> {
                val list = result as List<*>
                if (list.isNotEmpty()) {
                    fragment.applicationViewModel.insertSafeFolder(list as List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder>)
                    fragment.resetSelectionUi()
                    fragment.activity?.runOnUiThread(ApkFragmentTask(fragment, items, 1))
                }
            }
            else -> {
                val list = result as List<*>
                if (list.isNotEmpty()) {
                    fragment.applicationViewModel.addTrashFolder(list as List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>)
                    fragment.resetSelectionUi()
                    fragment.activity?.runOnUiThread(ApkFragmentTask(fragment, items, 2))
                }
            }
        }
    }
}
