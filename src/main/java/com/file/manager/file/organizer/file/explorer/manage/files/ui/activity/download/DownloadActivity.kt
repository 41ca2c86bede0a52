/*
 * Shows downloaded files in five tabs, each holding a DownloadFragment for one FileType inside a
 * ViewPager linked to a TabLayout. A banner ad is requested only when the network is up, the
 * placement is enabled and the user is not premium. The loaded AdView is kept so onDestroy can
 * release it. A back press logs an event and leaves the screen only after the back-press
 * interstitial flow calls back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download

import consent.FileIcons as EventLogger
import app.ads3.AdLoader as BannerAdLoader
import app.core.ui.BaseSelectionActivity
import app.core.ui.TabPagerAdapter as ViewPagerAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityDownloadBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment
import com.google.android.gms.ads.AdView
import helper.ActivityHelper as InterstitialAdHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.AppPreferences
import ads.config.isPlacementEnabled
import app.activity.isNetworkAvailable
import app.activity.showMessage

class DownloadActivity : BaseSelectionActivity<ActivityDownloadBinding>(ActivityDownloadBinding::inflate) {
    private val viewModel: DownloadViewModel by viewModel()

    /**
     * Stays null until the banner load succeeds; it is set only by the success callback.
     */
    var adView: AdView? = null

    private val pagerAdapter by lazy {
        ViewPagerAdapter(supportFragmentManager)
    }

    override fun beforeBind(binding: ActivityDownloadBinding) = with(binding) {
        toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The banner request runs before the pager is built; its failure callback does nothing, so a
     * failed load leaves adView null.
     */
    override fun afterBind(binding: ActivityDownloadBinding) = with(binding) {
        if (isNetworkAvailable(this@DownloadActivity)) {
            val placement = AdPlacement.HOME_COLLAPS_BANNER
            if (isPlacementEnabled(placement) && !AppPreferences.isPremium()) {
                this@DownloadActivity.showMessage("Download banner req sent")
                BannerAdLoader.loadBanner(
                    this@DownloadActivity,
                    AdIdManager.getDisplayAdId(placement),
                    { ad -> adView = ad },
                    {}
                )
            }
        }

        setSupportActionBar(toolbar)
        // Creates the view model together with the screen.
        viewModel
        // Tabs are added in display order, so position 0 is the tab built with FileType.OTHER
        // under the "all" title.
        pagerAdapter.addFragment(
            DownloadFragment.newInstance(FileType.OTHER),
            getString(R.string.all)
        )
        pagerAdapter.addFragment(
            DownloadFragment.newInstance(FileType.IMAGE),
            getString(R.string.image)
        )
        pagerAdapter.addFragment(
            DownloadFragment.newInstance(FileType.VIDEO),
            getString(R.string.video)
        )
        pagerAdapter.addFragment(
            DownloadFragment.newInstance(FileType.AUDIO),
            getString(R.string.audio)
        )
        pagerAdapter.addFragment(
            DownloadFragment.newInstance(FileType.DOCUMENT),
            getString(R.string.documentext)
        )
        viewPager.apply {
            adapter = pagerAdapter
            // With five pages and a limit of 5, every fragment stays alive once created, so
            // switching tabs does not rebuild them.
            offscreenPageLimit = 5
        }

        // The tab labels come from the adapter's page titles, the strings given to addFragment.
        tabs.setupWithViewPager(viewPager)
    }

    /**
     * The activity finishes only inside the ad callback, which first clears isShowingAd and then
     * runs the default back handling.
     */
    override fun onBackPressed() {
        EventLogger.logEvent("downloads_backpress")
        InterstitialAdHelper.showBackPressAd(this) {
            InterstitialAdHelper.isShowingAd = false
            super.onBackPressed()
        }
    }

    /** Leaves the screen as a back press does once the ad flow has ended. */
    private fun goBack() = super.onBackPressed()

    override fun onDestroy() {
        // Releases the banner before the activity is torn down; this is skipped when no banner
        // loaded.
        adView?.destroy()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_TAB = 0

        /**
         * Lets outside code reach the private goBack, which finishes the screen without logging
         * the event or showing the back-press ad.
         */
        fun goBack(activity: DownloadActivity) = activity.goBack()
    }
}
