/*
 * Takes one untyped argument and casts it to what the kind expects: a Boolean for kind 3 and an
 * AdView otherwise. A value of any other type throws ClassCastException.
 */
package syvotia

import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.google.android.gms.ads.AdView

/**
 * The document viewer's one-argument callbacks; kind picks the job: 2 leaves after the splash
 * back ad, 3 runs the rating exit with whether the back ad was shown, and any other value places
 * the loaded banner in the bottom bar.
 */
class ActivityActionCallback(private val activity: DocumentViewerActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> activity.exitToMain()
            3 -> activity.handleRatingExit(p1 as Boolean)
            else -> {
                val adView = p1 as AdView
                val bar = activity.binding.dialogButtons.root as ViewGroup
                d_2.e(bar)
                // The bar is emptied, and the ad is detached from any previous parent, before the
                // ad is added, since a view can have only one parent.
                bar.removeAllViews()
                (adView.parent as ViewGroup?)?.removeView(adView)
                bar.addView(adView)
            }
        }
    }
}
