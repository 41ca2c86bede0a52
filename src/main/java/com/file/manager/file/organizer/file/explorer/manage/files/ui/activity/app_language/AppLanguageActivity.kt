/*
 * Shows the app language list and fills the screen's ad view from a native ad already held in the
 * shared Preconditions holder. Listener setup marks the language screen as shown in
 * AppPreferences, loads DateFormatter.languageList() into the adapter, then copies the ad's
 * headline, body, icon and call-to-action into the binding, hiding each part the ad lacks. Back
 * press logs an event and opens either PremiumActivity or MainActivity before finishing. On
 * destroy the held ad is destroyed and cleared, so it is shown here at most once.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.app_language

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.activity.createIntentWithExtras
import app.ui.listeners.ActionClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityAppLanguageBinding
import app.core.AppPreferences
import app.core.ui.BaseActivity
import consent.FileIcons
import app.ads.NativeAdHolder as Preconditions
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigSplashPremium
import util.DateFormatter
import app.options.OptionAdapter as LanguageAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity

class AppLanguageActivity : BaseActivity<ActivityAppLanguageBinding>(ActivityAppLanguageBinding::inflate) {
    /**
     * Built on first use in initListeners.
     */
    private val adapter by lazy {
        LanguageAdapter { ->

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        FileIcons.logEvent("backpress_language")
        // Example: showPremium.show true and isPremium() false opens PremiumActivity with
        // is_splash set to true; any other combination opens MainActivity.
        if (RemoteConfigSplashPremium.premiumResponse.showPremium.show && !AppPreferences.isPremium())
            startActivity(this.createIntentWithExtras(PremiumActivity::class.java, "is_splash" to true))
        else startActivity(this.createIntentWithExtras(MainActivity::class.java))
        // Removes this screen from the back stack so back from the next screen does not return
        // here.
        finish()
    }

    override fun onDestroy() {
        // Destroying and then nulling the shared ad keeps any later screen from binding an ad that
        // is already destroyed.
        Preconditions.nativeAd?.let { it.destroy() }
        Preconditions.nativeAd = null

        super.onDestroy()
    }

    override fun ActivityAppLanguageBinding.initViews() {
        animationView.setOnClickListener(ActionClickListener(22, this@AppLanguageActivity))
    }

    override fun ActivityAppLanguageBinding.initListeners() {
        // Remember that the language screen has been shown
        with(AppPreferences.preferences.edit()) {
            putBoolean("language", true)
            apply()
        }
        recyclerView.adapter = adapter
        adapter.setValues(DateFormatter.languageList())
        // Binding runs only when an ad was loaded into the holder before this screen; with no ad,
        // adContainer keeps its layout visibility.
        Preconditions.let { consent ->
            consent.nativeAd?.let { nativeAd ->

                binding.nativeAdView.let { adView ->
                    adView.bodyView = binding.bodyText
                    adView.headlineView = binding.headlineText
                    adView.mediaView = binding.mediaView
                    binding.headlineText.text = nativeAd.headline
                    adView.mediaView?.apply {
                        // Any ImageView added to the media view gets adjustViewBounds so it keeps
                        // its aspect ratio.
                        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                            override fun onChildViewAdded(parent: View?, child: View?) {
                                if (child is ImageView) child.adjustViewBounds = true
                            }

                            override fun onChildViewRemoved(parent: View?, child: View?) {
                            }
                        })


                    }

                    // Each optional part sets visibility in both branches, so the result never
                    // depends on the layout's default.
                    if (nativeAd.body == null) {
                        binding.bodyText.visibility = View.GONE
                    } else {
                        binding.bodyText.visibility = View.VISIBLE
                        binding.bodyText.text = nativeAd.body
                    }
                    if (nativeAd.icon == null) {
                        binding.iconContainer.visibility = View.GONE
                    } else {
                        binding.iconContainer.visibility = View.VISIBLE
                        (binding.iconView).setImageDrawable(
                            nativeAd.icon?.drawable
                        )
                    }
                    if (nativeAd.callToAction == null) {
                        binding.ctaButton.visibility = View.GONE
                    } else {
                        binding.ctaButton.visibility = View.VISIBLE
                        binding.ctaButton.text = nativeAd.callToAction
                        // The button is registered as the call-to-action view only when the ad has
                        // one, so a hidden button is never attached.
                        adView.callToActionView = binding.ctaButton
                    }

                    // The ad is handed over only after every asset view is assigned, and the
                    // container is made visible last.
                    adView.setNativeAd(nativeAd)
                    binding.adContainer.visibility = View.VISIBLE
                }
            }
        }




    }

}
