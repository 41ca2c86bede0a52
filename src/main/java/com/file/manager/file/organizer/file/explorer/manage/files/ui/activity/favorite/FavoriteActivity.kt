/*
 * Shows favourites as tabs, one FavoriteFragment per file type, inside a ViewPager from the bound
 * layout. afterBind sets up the toolbar, fills the pager adapter in a fixed order, then attaches
 * the adapter and the tabs.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite

import app.core.ui.BaseSelectionActivity
import app.core.ui.TabPagerAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import app.databinding.MainBinding as ActivityFavoriteBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite.FavoriteFragment

class FavoriteActivity : BaseSelectionActivity<ActivityFavoriteBinding>(
    ActivityFavoriteBinding::inflate,
) {
    /**
     * Lazy, so the adapter is built on first use in afterBind, after the activity exists.
     */
    private val pagerAdapter: TabPagerAdapter by lazy {
        TabPagerAdapter(this)
    }

    override fun afterBind(binding: ActivityFavoriteBinding) {
        binding.run {
            setSupportActionBar(toolbar)

            // The navigation icon closes the screen.
            toolbar.setNavigationOnClickListener { finish() }

            pagerAdapter.run {
                // Tab order follows the addFragment calls, so OTHER is index 0 and ARCHIVE is
                // index 6.
                addFragment(FavoriteFragment.newInstance(FileType.OTHER), getString(R.string.others))
                addFragment(FavoriteFragment.newInstance(FileType.IMAGE), getString(R.string.image_plural))
                addFragment(FavoriteFragment.newInstance(FileType.VIDEO), getString(R.string.video_plural))
                addFragment(FavoriteFragment.newInstance(FileType.AUDIO), getString(R.string.audio_plural))
                addFragment(FavoriteFragment.newInstance(FileType.DOCUMENT), getString(R.string.documents))
                addFragment(FavoriteFragment.newInstance(FileType.APK), getString(R.string.apk))
                addFragment(FavoriteFragment.newInstance(FileType.ARCHIVE), getString(R.string.archive))

                pager.adapter = this
                // Six off-screen pages plus the visible one keep all seven tabs alive, so
                // switching tabs does not rebuild fragments.
                pager.offscreenPageLimit = 6
                // Called after the adapter is set so the tabs can take their titles from it.
                tabs.setupWithViewPager(pager)
            }
        }
    }

    companion object {
        /**
         * Index 0 is the first tab added, OTHER.
         */
        const val initialIndex = 0
    }
}
