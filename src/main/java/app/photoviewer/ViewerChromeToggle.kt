/*
 * Runnable that calls d_2.e or d_2.d on a viewer bar, depending on the alpha given at
 * construction. Kind 0 acts on the bottom bar root, and any other kind acts on the preview
 * toolbar.
 */
package app.photoviewer

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPhotoViewerBinding as PhotoViewerBinding

class ViewerChromeToggle(
    private val alpha: Float,
    private val binding: PhotoViewerBinding,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The float comparison is exact: only an alpha of exactly 1.0 takes the d_2.e
                // path, so 0.99f goes to d_2.d.
                if (alpha == 1.0f) {
                    d_2.e(binding.bottomBar.root)
                } else {
                    d_2.d(binding.bottomBar.root)
                }
            }
            else -> {
                if (alpha == 1.0f) {
                    d_2.e(binding.previewToolbar)
                } else {
                    d_2.d(binding.previewToolbar)
                }
            }
        }
    }
}
