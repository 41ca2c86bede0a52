/*
 * Either builds the photo viewer's pager adapter or runs a step on the top bar, depending on the
 * kind passed at construction. Kind 0 returns a new ViewerPagerAdapter, and any other kind passes
 * the top bar root to d_2.d and returns Unit.
 */
package app.photoviewer

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPhotoViewerBinding as PhotoViewerBinding
import app.splash.SplashConsentCallback

class PhotoPagerSetup(
    private val activity: PhotoViewerActivity,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // The cast to a two-argument function type only checks at runtime that the object is a
            // Function2, because the parameter types are erased.
            0 -> ViewerPagerAdapter(SplashConsentCallback(8, activity) as (String, Int) -> Unit)
            else -> {
                val root = (activity.getBinding() as PhotoViewerBinding).topBar.root
                d_2.d(root)
                Unit
            }
        }
}
