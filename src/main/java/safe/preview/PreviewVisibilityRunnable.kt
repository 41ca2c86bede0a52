/*
 * A Runnable that always applies d_2.e, to the content root in mode 0 and to the preview toolbar
 * in any other mode. It does the same as PreviewAlphaRunnable with alpha 1f and the same mode.
 */
package safe.preview

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.image_preview.SafePreviewActivity
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySafePreviewBinding

class PreviewVisibilityRunnable(private val binding: ActivitySafePreviewBinding, private val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                SafePreviewActivity.DEFAULT_VALUE
                val content = binding.content
                d_2.e(content.root)
            }
            else -> {
                SafePreviewActivity.DEFAULT_VALUE
                val toolbar = binding.previewToolbar

                d_2.e(toolbar)
            }
        }
    }
}
