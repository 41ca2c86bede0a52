/*
 * Shows installed apps and APK files as two tabs in a view pager with a tab strip, and may request
 * a banner ad when the device is online. Back presses go through ActivityHelper.handleBackPressed,
 * whose callback clears ActivityHelper.isBusy before the default back step. finishBackPressed does
 * the same two steps directly, without the helper. The loaded banner view is kept in adView so
 * that onDestroy can destroy it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application

import app.activity.isNetworkAvailable
import app.activity.showMessage
import app.core.ui.BaseSelectionActivity
import app.core.ui.TabPagerAdapter
import helper.ActivityHelper
import app.core.AppPreferences
import ads.config.isPlacementEnabled
import ads.config.remoteConfig
import app.ads3.AdLoader
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigValues
import app.databinding.MainBinding as ActivityApplicationBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.apk.APKFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.installed.InstalledFragment
import com.google.android.gms.ads.AdView

class ApplicationActivity :
    BaseSelectionActivity<ActivityApplicationBinding>(ActivityApplicationBinding::inflate) {

    /**
     * Lazy, so the adapter is built on first use in afterBind with this activity as its host.
     */
    private val pagerAdapter by lazy { TabPagerAdapter(this) }

    companion object {
        const val DEFAULT_TAB = 0

        /**
         * Lets code that holds only an ApplicationActivity reference run the same back step as
         * finishBackPressed.
         */
        fun finishBackPressed(activity: ApplicationActivity) = activity.finishBackPressed()
    }

    override fun beforeBind(binding: ActivityApplicationBinding) {
        // Sends toolbar navigation through onBackPressed, so the ActivityHelper handling applies
        // to it too.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun afterBind(binding: ActivityApplicationBinding) {
        binding.apply {
            setSupportActionBar(toolbar)
            // The order of the addFragment calls sets the tab order: Installed is at index 0 and
            // APK at index 1.
            pagerAdapter.addFragment(
                InstalledFragment(),
                getString(R.string.installed)
            )
            pagerAdapter.addFragment(
                APKFragment(),
                getString(R.string.apk)
            )
            pager.apply {
                adapter = pagerAdapter
                // With only two pages, a limit of 2 keeps both fragments alive when the user
                // switches tabs.
                offscreenPageLimit = 2
            }
            // This must run after the adapter is assigned, because the tab titles come from the
            // adapter.
            tabs.setupWithViewPager(pager)
            // The banner is only requested when online and the user is not premium
            if (isNetworkAvailable(this@ApplicationActivity)) {
                val remoteConfigValues: RemoteConfigValues = remoteConfig
                // The placement must also be enabled in remote config.
                if (isPlacementEnabled(AdPlacement.HOME_COLLAPS_BANNER) && !AppPreferences.isPremium()) {
                    this@ApplicationActivity.showMessage("Application banner req sent")
                    // On success the view is stored for onDestroy. The failure callback is empty,
                    // so a failed load leaves adView null.
                    AdLoader.loadBanner(
                        this@ApplicationActivity,
                        AdIdManager.getDisplayAdId(AdPlacement.HOME_COLLAPS_BANNER),
                        { adView = it },
                        {}
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        ActivityHelper.handleBackPressed(this) {
            // The flag is reset only if the helper invokes this callback; the default back step
            // then runs.
            ActivityHelper.isBusy = false
            super.onBackPressed()
        }
    }

    /**
     * Bypasses ActivityHelper.handleBackPressed and goes straight to the default back behaviour.
     */
    fun finishBackPressed() {
        ActivityHelper.isBusy = false
        super.onBackPressed()
    }

    var adView: AdView? = null


    override fun onDestroy() {
        // The safe call covers the case where no banner was ever loaded.
        adView?.destroy()
        super.onDestroy()
    }

}
