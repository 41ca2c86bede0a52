/*
 * Shows recently used files in five tabs, one RecentFragment per file type, with a native ad below
 * them. afterBind builds the pager after the toolbar is set as the action bar, and onResume
 * requests the ad again on every resume when allowed. Back is routed through
 * ActivityHelper.handleBack, and onBackHandled is the exit path that resets its flag and runs the
 * default back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent

import actions.StartupFactory
import ads.config.isPlacementEnabled
import app.core.ui.BaseSelectionActivity
import app.core.ui.TabPagerAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.RecentBinding
import helper.ActivityHelper
import app.ads3.AdLoader
import app.core.AppPreferences
import recent.ui.RecentScreenCallback
import app.activity.isNetworkAvailable

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent.RecentFragment
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.datepicker.m_2

class RecentActivity :
    BaseSelectionActivity<RecentBinding>(RecentBinding::inflate) {

    /**
     * Released in onDestroy if it is set.
     */
    var nativeAd: NativeAd? = null
    /**
     * Lazy, so it is created on first use in afterBind, bound to this activity's
     * supportFragmentManager.
     */
    private val pagerAdapter by lazy {
        TabPagerAdapter(supportFragmentManager)
    }

    override fun beforeBind(binding: RecentBinding) {
        binding.toolbar.setNavigationOnClickListener(m_2(25, this))
    }

    override fun afterBind(binding: RecentBinding) {
        setSupportActionBar(binding.toolbar)
        // Tab order follows insertion: Other, Images, Videos, Audios, Documents. The tab layout
        // shows the titles given here.
        pagerAdapter.addFragment( RecentFragment.newInstance(
            FileType.OTHER
        ), getString(R.string.other))
        pagerAdapter.addFragment( RecentFragment.newInstance(
            FileType.IMAGE
        ), getString(R.string.images))
        pagerAdapter.addFragment( RecentFragment.newInstance(
            FileType.VIDEO
        ), getString(R.string.videos))
        pagerAdapter.addFragment( RecentFragment.newInstance(
            FileType.AUDIO
        ), getString(R.string.audios))
        pagerAdapter.addFragment( RecentFragment.newInstance(
            FileType.DOCUMENT
        ), getString(R.string.documents))

        binding.viewPager.adapter = pagerAdapter
        // With five pages and a limit of 5, no tab's fragment is dropped when the user swipes away
        // from it.
        binding.viewPager.offscreenPageLimit = 5
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun onBackPressed() {
        ActivityHelper.handleBack(this, RecentScreenCallback(this, 1))
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The ad is requested only when the network is up, the HOME_NATIVE placement is enabled
        // and the user is not premium. Otherwise the ad layout's root is passed to d_2.d instead.
        if (isNetworkAvailable(this) && isPlacementEnabled(AdPlacement.HOME_NATIVE) && !AppPreferences.isPremium()) {
            AdLoader.loadNativeAd(
                this,
                AdIdManager.getDisplayAdId(AdPlacement.HOME_NATIVE),
                RecentScreenCallback(this, 0),
                StartupFactory(26)
            )
        } else {
            d_2.d(binding.adLayout.root)
        }
    }

    /**
     * This exists because super.onBackPressed can only be called from inside the class, not from
     * the companion.
     */
    private fun callSuperBackPressed() {
        super.onBackPressed()
    }

    companion object{
        const val requestCode = 0

        // Called from the back callback to leave the screen without handling back again
        @JvmStatic
        fun onBackHandled(activity: RecentActivity) {
            // The shared isHandlingBack flag is reset before the default back runs, so the next
            // handleBack call starts from false.
            ActivityHelper.isHandlingBack = false
            activity.callSuperBackPressed()

        }
    }
}
