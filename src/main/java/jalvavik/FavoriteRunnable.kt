/*
 * UI-thread step of the favorite screen's jobs, where kind chooses the work; the two-argument
 * constructor serves the kinds that need no files.
 */
package jalvavik

import android.widget.Toast
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite.FavoriteFragment

/**
 * Posted to FavoriteFragment's UI thread when a job ends: 0 the selected files were deleted from
 * the device, 2 an extraction failed, 3 an extraction succeeded.
 */
class FavoriteRunnable(
    val fragment: FavoriteFragment,
    val selectedFiles: ArrayList<BaseDocumentFile>,
    val kind: Int
) : Runnable {

    /**
     * Kinds 2 and 3 read no files, so they get an empty list.
     */
    constructor(fragment: FavoriteFragment, kind: Int) : this(fragment, ArrayList(), kind)

    override fun run() {
        // Any other kind, such as 1, does nothing.
        when (kind) {
            0 -> {
                fragment.resetSelectionUi()
                // The reload is requested before the favorite and recent entries are removed.
                fragment.activityViewModel.loadData(null)
                // The deleted files leave favorites and recents as well; a null path becomes "".
                val paths = selectedFiles.map { it.path ?: "" }
                fragment.activityViewModel.deleteFav(paths)
                fragment.activityViewModel.deleteRecent(paths)
            }
            2 -> {
                // No toast is shown while the fragment has no activity.
                fragment.activity?.let {
                    ToastUtils.show(it, Toast.LENGTH_SHORT, fragment.getString(R.string.something_went_wrong))
                }
            }
            // A successful extraction only reloads; the selection is left as it is.
            3 -> fragment.activityViewModel.loadData(null)
        }
    }
}
