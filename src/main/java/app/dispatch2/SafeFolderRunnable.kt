/*
 * Runs one task on `SafeFolderActivity`, chosen by the integer `action`. Code 1 requests a native
 * ad for the SAFE_NATIVE placement. Code 0 binds the ad that the activity already holds in
 * `nativeAd` into the ad layout, so it must only run after that field is set. Code 2 refreshes the
 * screen and reloads the view model's data, and any other code shows a generic error toast.
 */
package app.dispatch2

import android.widget.Toast
import app.ads3.AdLoader
import actions.StartupFactory as AdFailedToLoadCallback
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySafeFolderBinding as SafeFolderBindingHolder
import app.dispatch.CallbackDispatcher
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity

class SafeFolderRunnable(
  val context: SafeFolderActivity, val action: Int
) : Runnable {
  override fun run() {
    when (action) {

      // show the loaded native ad
      0 -> {
        // This throws a NullPointerException if no ad has been stored yet.
        val nativeAd = context.nativeAd!!
        val binding = context.binding as SafeFolderBindingHolder
        com.bumptech.glide.d_2.d(binding.adPlaceholder.root)
        val adBinding = binding.adBinding
        com.bumptech.glide.d_2.e(adBinding.root)
        // Each asset view is registered on the ad view before `setNativeAd` is called at the end
        // of this branch.
        val adView = adBinding.adView
        val adLayout = adBinding.adCard
        val headlineView = adBinding.headlineView
        adView.headlineView = headlineView
        val bodyView = adBinding.bodyView
        adView.bodyView = bodyView
        val iconView = adBinding.iconView
        adView.iconView = iconView
        // The view named `mediaView` is registered as the call-to-action view and is the one that
        // receives the call-to-action text.
        val callToActionView = adBinding.mediaView
        adView.callToActionView = callToActionView

        // Each optional asset branches on null. The view is passed to `d` when the asset is
        // missing, or to `e` and then filled when it is present.
        if (nativeAd.headline != null) {
          com.bumptech.glide.d_2.e(headlineView)
          headlineView.text = nativeAd.headline
        } else {
          com.bumptech.glide.d_2.d(headlineView)
        }

        if (nativeAd.body == null) {
          com.bumptech.glide.d_2.d(bodyView)
        } else {
          com.bumptech.glide.d_2.e(bodyView)
          bodyView.text =
            nativeAd.body
        }

        // A missing icon affects the whole ad card (`adLayout`), not only the icon view.
        if (nativeAd.icon == null) {
          com.bumptech.glide.d_2.d(adLayout)
        } else {
          com.bumptech.glide.d_2.e(adLayout)
          iconView.setImageDrawable(
            nativeAd.icon?.drawable
          )
        }

        if (nativeAd.callToAction == null) {
          adView.callToActionView?.let { com.bumptech.glide.d_2.d(it) }
        } else {
          adView.callToActionView?.let { com.bumptech.glide.d_2.e(it) }
          callToActionView.text = nativeAd.callToAction
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)
      }
      // reload the safe folder content
      2 -> {
        // The screen is refreshed before the view model starts loading the data again.
        context.refreshOnUiThread()
        context.viewModel.loadData()
      }

      // request the native ad
      1 -> {
        // The ad id comes from the SAFE_NATIVE placement, and a dispatcher with code 1 plus a
        // factory built with 26 are passed as the other arguments.
        AdLoader.load(
          context,
          AdIdManager.getDisplayAdId(AdPlacement.SAFE_NATIVE),
          CallbackDispatcher(1, context),
          AdFailedToLoadCallback(26)
        )
      }

      else -> {
        // Any code other than 0, 1 or 2 shows the "something wrong, try again" message.
        ToastUtils.show(context, Toast.LENGTH_SHORT, context.getString(R.string.something_wrong_try_again))
      }
    }

  }
}
