/*
 * Runnable that passes one viewer bar to d_2.e: the bottom bar root for kind 0, and the preview
 * toolbar for any other kind.
 */
package app.photoviewer

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPhotoViewerBinding as PhotoViewerBinding

class ViewerChromeHider(
    private val binding: PhotoViewerBinding,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> d_2.e(binding.bottomBar.root)
            else -> d_2.e(binding.previewToolbar)
        }
    }
}
