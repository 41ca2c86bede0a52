/*
 * Runs the step chosen by mode for the selected APK files. Mode 0 starts an InsertSafeTask whose
 * outcome comes back through ApkLoadCallback, while any other mode posts ApkFragmentTask with mode
 * 0 to the UI thread.
 */
package app.apk.callbacks

import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.apk.APKFragment

internal class ApkScanTask(
    private val fragment: APKFragment,
    private val items: ArrayList<*>,
    private val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Every item must be a BaseDocumentFile or the cast throws, and a null path is passed on
        // as an empty string.
        when (mode) {
            // Hand the paths of the given files to the task
            0 -> InsertSafeTask(fragment.requireActivity(), ApkLoadCallback(fragment, items, 0)).execute(items.map { (it as BaseDocumentFile).path ?: "" })
            else -> fragment.activity?.runOnUiThread(ApkFragmentTask(fragment, items, 0))
        }
    }
}
