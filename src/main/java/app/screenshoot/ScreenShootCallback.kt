/*
 * Handles screen-shot screen actions by a kind code fixed at construction. Kind 0 reloads the
 * SCREEN_SHOOT files and clears the selection, kind 1 acts on the adapter's selected items, kind 2
 * calls handleBackPress, and any other kind treats its argument as an AdView. Each kind casts its
 * argument differently, so a value of the wrong type throws ClassCastException.
 */
package app.screenshoot

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.loadFiles
import app.activity.runIfAlive
import app.dispatch.LambdaDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootCallback as ScreenShootActionListener
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootActivity
import com.google.android.gms.ads.AdView

class ScreenShootCallback(private val activity: ScreenShootActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                activity.viewModel.loadFiles(FileType.SCREEN_SHOOT)
                activity.clearSelection()
            }
            1 -> {
                // The Boolean picks the route. True asks for access to the first selected file's
                // path and continues in ScreenShootSelectionCallback kind 3, and false deletes at
                // once; an empty selection does neither.
                val isRecycle = arg as Boolean
                val selectedFiles = activity.adapter.selectedItems
                if (!selectedFiles.isEmpty()) {
                    if (isRecycle) {
                        val path = (selectedFiles.first() as BaseDocumentFile).path ?: ""
                        activity.requestPathAccess(path, ScreenShootSelectionCallback(activity, selectedFiles as ArrayList<BaseDocumentFile>, 3))
                    } else {
                        // ScreenShootActionListener is the imported ScreenShootCallback from the
                        // activity package under an alias, not this class. The !! on each path
                        // throws if any selected file has no path.
                        val task = FileDeleteTask(activity, false, ScreenShootActionListener(activity, 1))
                        val paths = selectedFiles.map { (it as BaseDocumentFile).path!! }
                        task.execute(paths)
                    }
                }
            }
            2 -> {
                ScreenShootActivity.handleBackPress(activity)
            }
            else -> {
                val adView = arg as AdView
                runIfAlive(activity, LambdaDispatcher(4, activity, adView))
            }
        }
    }
}
