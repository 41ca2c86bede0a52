/*
 * Sends every click on the preview screen through one listener, picking the action by kind. Delete
 * and restore hand the work to ActionRunner kind 5 and RestoreSafeTask. Restore builds a single
 * record from the shown photo, using an empty old path when its folder is null and IMAGE when its
 * type is null.
 */
package preview

import android.view.View
import androidx.lifecycle.lifecycleScope
import actions.ActionRunner
import app.dispatch.ActionHolder
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.RestoreSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.image_preview.SafePreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The preview's clicks: 0 the toolbar's back arrow; 1 delete, which removes the file off the main
 * thread and then drops it from its list and closes the preview; 3 the image, which hides or shows
 * the toolbar and the bottom bar; 2 restore.
 */
class PreviewClickListener(
    private val activity: SafePreviewActivity,
    private val kind: Int
) : View.OnClickListener {

    /**
     * onBackPressed is deprecated on newer API levels, hence the suppression.
     */
    @Suppress("DEPRECATION")
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.onBackPressed()
            // Launched in lifecycleScope on the IO dispatcher, so the work runs off the main
            // thread and stops if the activity is destroyed.
            1 -> activity.lifecycleScope.launch(Dispatchers.IO) { ActionRunner(5, activity).invoke() }
            // restore: the shown file goes back to where it came from; ActionHolder kind 3 then drops
            // its row (safe folder or bin, by fromTrash) and closes the preview
            2 -> RestoreSafeTask(activity, ActionHolder(3, activity)).execute(
                listOf(SafeFolder(oldPath = activity.photo.folder ?: "", newPath = activity.photo.path ?: "",
                    type = activity.photo.fileType ?: FileType.IMAGE))
            )
            // The flag flips before the check, so entering full screen passes both bars to d_2.d
            // and leaving it passes them to d_2.e.
            3 -> {
                activity.isFullScreen = !activity.isFullScreen
                val binding = activity.binding
                if (activity.isFullScreen) {
                    d_2.d(binding.previewToolbar)
                    d_2.d(binding.bottomBar.root)
                } else {
                    d_2.e(binding.previewToolbar)
                    d_2.e(binding.bottomBar.root)
                }
            }
        }
    }
}
