/*
 * Serves as a one-argument callback for the recent screen, where the constructor type decides what
 * the argument means. Type 0 takes a loaded NativeAd, stores it on the activity and binds its
 * headline, body, icon and call-to-action into the screen's native ad layout. Any other type
 * expects a Boolean and passes back handling to RecentActivity.onBackHandled.
 */
package recent.ui

import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent.RecentActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.RecentBinding

// Callback handler for recent screen events
class RecentScreenCallback(
    private val activity: RecentActivity, private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val nativeAd = p1 as NativeAd
                activity.nativeAd = nativeAd
                val binding = activity.getBinding() as RecentBinding
                val adLayout: ConstraintLayout = binding.layoutLoading.root
                d_2.d(adLayout)
                val adBinding = binding.layoutNativeAd
                d_2.e(adBinding.root)
                val adView: NativeAdView = adBinding.adView
                val mediaAdImage = adBinding.cardAppIcon
                val adHeadline = adBinding.txtAdTitle
                // Registering each asset view on the NativeAdView lets the ads SDK attribute
                // clicks to it.
                adView.headlineView = adHeadline
                val adBody = adBinding.txtAdDescription
                adView.bodyView = adBody
                val adIcon = adBinding.imageView
                adView.iconView = adIcon
                val adCta = adBinding.button
                adView.callToActionView = adCta

                // Each optional asset is checked for null: when it is missing, its view goes to
                // d_2.d, and when it is present, its view goes to d_2.e with the content filled
                // in.
                if (nativeAd.headline != null) {
                    d_2.e(adHeadline)
                    adHeadline.text = nativeAd.headline
                } else {
                    d_2.d(adHeadline)
                }
                if (nativeAd.body == null) {
                    d_2.d(adBody)
                } else {
                    d_2.e(adBody)
                    adBody.text = nativeAd.body
                }

                // The icon card is the view that gets toggled, while the drawable itself goes into
                // imageView.
                if (nativeAd.icon == null) {
                    d_2.d(mediaAdImage)
                } else {
                    d_2.e(mediaAdImage)
                    adIcon.setImageDrawable(nativeAd.icon?.drawable)
                }

                if (nativeAd.callToAction == null) {
                    adView.callToActionView?.let { d_2.d(it) }
                } else {
                    adView.callToActionView?.let { d_2.e(it) }
                    adCta.text = nativeAd.callToAction
                }


                // Called last, once every asset view is assigned and filled.
                adView.setNativeAd(nativeAd)
            }

            else -> {
                // A non-Boolean argument throws ClassCastException here, before back handling
                // runs.
                p1 as Boolean
                RecentActivity.onBackHandled(activity)
            }
        }
    }

}
