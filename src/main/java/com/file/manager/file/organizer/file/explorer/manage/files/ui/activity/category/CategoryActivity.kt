/*
 * Shows one media category, photos or otherwise videos, in two tabs: every file of that type, and
 * the folders that hold them. The type comes in as the "type" string extra, is parsed in afterBind
 * and is passed to both fragments under the same key. Back presses log an event for the type and
 * then go through ActivityHelper, which runs the real back press.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category

import android.os.Bundle
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityCategoryBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.folder.FolderFragment
import app.activity.isNetworkAvailable
import app.activity.showMessage
import app.ads3.AdLoader
import ads.config.isPlacementEnabled
import app.core.ui.BaseSelectionActivity
import app.core.ui.TabPagerAdapter
import app.core.AppPreferences
import helper.ActivityHelper
import consent.FileIcons.logEvent as track

class CategoryActivity :
    BaseSelectionActivity<ActivityCategoryBinding>(ActivityCategoryBinding::inflate) {

    private var fileType: FileType = FileType.IMAGE

    override fun beforeBind(binding: ActivityCategoryBinding) { with(binding) {
        toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }}

    override fun afterBind(binding: ActivityCategoryBinding) { with(binding) {
        // A missing extra falls back to IMAGE; a string that matches no FileType name makes
        // valueOf throw.
        fileType = FileType.valueOf(intent.getStringExtra("type") ?: "IMAGE")

        // Every type except IMAGE gets the videos title, and the first tab label follows the same
        // rule.
        val title = when (fileType) {
            FileType.IMAGE -> getString(R.string.photos)
            else -> getString(R.string.videos)
        }

        toolbar.title = title
        setSupportActionBar(toolbar)

        pagerAdapter.addFragment(
            AllFileFragment().apply {
                arguments = Bundle().apply {
                    // The enum name is passed so the fragment can parse it back the same way.
                    putString("type", this@CategoryActivity.fileType.name)
                }
            },
            if (fileType == FileType.IMAGE) getString(R.string.photos)
            else getString(R.string.videos)
        )

        pagerAdapter.addFragment(
            FolderFragment().apply {
                arguments = Bundle().apply {
                    putString("type", this@CategoryActivity.fileType.name)
                }
            },
            getString(R.string.folders)
        )

        // The banner is requested only when the device is online, the placement is enabled and the
        // user is not premium; its callbacks do nothing.
        if (isNetworkAvailable(this@CategoryActivity)) {
            if (isPlacementEnabled(AdPlacement.HOME_COLLAPS_BANNER) && !AppPreferences.isPremium()) {
                this@CategoryActivity.showMessage("Img or vid banner req sent")
                AdLoader.loadBanner(
                    this@CategoryActivity,
                    AdIdManager.getDisplayAdId(AdPlacement.HOME_COLLAPS_BANNER),
                    { },
                    { }
                )
            }
        }

        viewPager.adapter = pagerAdapter
        // A limit of 2 covers both tabs, so swiping between them destroys neither fragment.
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)
    }}

    /**
     * The adapter is created lazily on first use in afterBind.
     */
    private val pagerAdapter by lazy {
        TabPagerAdapter(supportFragmentManager)
    }

    override fun onBackPressed() {
        if (fileType == FileType.IMAGE) {
            track("picture_backpress")
        } else {
            track("video_backpress")
        }
        // The lambda turns the helper's flag off before the default back handling runs.
        ActivityHelper.handleBackPressed(this) {
            ActivityHelper.isBackPressEnabled = false
            super.onBackPressed()
        }
    }

    /** The back press once ActivityHelper lets it run (CategoryActivityCallback kind 0). */
    fun handleBackPress() {
        ActivityHelper.isBackPressEnabled = false
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_TAB = 0

        /**
         * This forwards to the instance method, so the flag is reset and the default back press
         * runs the same way.
         */
        fun handleBackPress(activity: CategoryActivity) = activity.handleBackPress()
    }
}
