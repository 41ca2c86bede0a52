/*
 * A Runnable that applies d_2.e or d_2.d to one part of the safe preview screen: mode 0 targets
 * the content root, and any other mode targets the preview toolbar.
 */
package safe.preview

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.image_preview.SafePreviewActivity
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySafePreviewBinding

class PreviewAlphaRunnable(
    private val alpha: Float, private val binding: ActivitySafePreviewBinding,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (this.mode) {
            0 -> {
                SafePreviewActivity.DEFAULT_VALUE

                // The float comparison is exact, so alpha 1f picks d_2.e while 0.99f or 0f both
                // fall to d_2.d.
                if (alpha == 1f) {
                    val content = binding.content
                    d_2.e(content.root)
                } else {
                    val content = binding.content
                    d_2.d(content.root)
                }
            }
            else -> {
                SafePreviewActivity.DEFAULT_VALUE

                // This is the same choice as in mode 0, applied to the toolbar.
                if (alpha == 1f) {
                    val toolbar = binding.previewToolbar
                    d_2.e(toolbar)
                } else {
                    val toolbar = binding.previewToolbar
                    d_2.d(toolbar)
                }
            }
        }
    }
}
