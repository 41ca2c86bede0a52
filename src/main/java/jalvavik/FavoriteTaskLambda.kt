/*
 * A no-argument continuation that FavoriteFragmentLambda uses as index 0, after the lock
 * confirmation, and as index 1, after the file-access check. Index 0 runs InsertSafeTask on the
 * selected paths, with null given as "", reporting through FavoriteCallback index 0. Other indexes
 * post FavoriteRunnable onto the UI thread.
 */
package jalvavik

import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite.FavoriteFragment
import kotlin.Function0 as NoArgCallback
import kotlin.Unit as Done

class FavoriteTaskLambda(val fragment: FavoriteFragment, val selectedFiles: ArrayList<BaseDocumentFile>, val caseIndex: Int) : NoArgCallback<Any> {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                val data = FavoriteCallback(fragment, selectedFiles, 0)
                InsertSafeTask(fragment.requireActivity(), data)
                    .execute(selectedFiles.map { it.path ?: "" })
            }
            else -> {
                // If the fragment is detached, activity is null and the runnable is never posted.
                fragment.activity?.runOnUiThread(FavoriteRunnable(fragment, selectedFiles, 0))
            }
        }
        return Done
    }
}
