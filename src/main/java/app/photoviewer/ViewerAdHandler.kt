/*
 * Handles ad-related callbacks for the photo viewer. Kind 0 stores a Boolean in
 * ActivityHelper.resultFlag and finishes the activity. Any other kind receives an AdView, which
 * may be null. A null AdView does nothing. For a non-null one, the handler calls d_2.d on the top
 * bar root and d_2.e on the frames root, then places the ad in the right layout of frames.
 */
package app.photoviewer

import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.google.android.gms.ads.AdView
import helper.ActivityHelper
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPhotoViewerBinding as PhotoViewerBinding

class ViewerAdHandler(
    private val activity: PhotoViewerActivity,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // The branch yields whatever activity.finish() returns, which is Unit.
                ActivityHelper.resultFlag = p1 as Boolean
                activity.finish()
            }
            else -> {
                val adView = p1 as AdView?
                if (adView != null) {
                    val binding = activity.getBinding() as PhotoViewerBinding
                    d_2.d(binding.topBar.root)
                    val frames = binding.frames
                    val frameRoot = frames.root
                    val container = frames.rightLayout
                    d_2.e(frameRoot)
                    // Clearing the container first means it holds at most one child, the ad added
                    // below.
                    if (container.getChildCount() > 0) container.removeAllViews()
                    // A loaded ad view can only have one parent
                    if (adView.getParent() != null) {
                        val parent = adView.getParent() as ViewGroup?
                        parent?.removeView(adView)
                    }
                    container.addView(adView)
                }
                Unit
            }
        }
}
