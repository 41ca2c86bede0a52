/*
 * Shows documents in six tabs, each holding a DocumentFragment for one DocumentTypes value.
 * beforeBind wires the toolbar. afterBind may request a collapsible banner, creates the view
 * model, fills the pager and attaches ActivityHelper. Back presses are logged and passed to
 * ActivityHelper.handleBackPress, which is given finishBackPressed as the step that closes the
 * screen. onDestroy destroys the banner that the ad callback stored.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document

import app.ads3.AdLoader
import app.activity.isNetworkAvailable
import app.activity.showMessage
import app.core.ui.BaseSelectionActivity
import app.core.ui.TabPagerAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityDocumentBinding
import app.core.AppPreferences
import ads.config.isPlacementEnabled
import consent.FileIcons.logEvent
import helper.ActivityHelper
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import com.simplemobiletools.commons.views.MyViewPager
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocumentActivity :
    BaseSelectionActivity<ActivityDocumentBinding>(DocumentActivityBindingInflater) {

    override fun beforeBind(binding: ActivityDocumentBinding) {
        // Toolbar navigation goes through onBackPressed, so it gets the same logging and helper
        // handling as system back.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Held only so that onDestroy can destroy the loaded banner.
     */
    private var bannerAdView: AdView? = null

    override fun onBackPressed() {
        logEvent("documents_backpress")
        // The screen closes only when ActivityHelper runs this lambda.
        ActivityHelper.handleBackPress(this) { finishBackPressed() }
    }

    /**
     * Lazy, so the adapter is created on its first use in setupToolbar, after binding.
     */
    private val pagerAdapter by lazy {
        TabPagerAdapter(this@DocumentActivity)
    }

    private val viewModel by viewModel<DocumentViewModel>()

    override fun afterBind(binding: ActivityDocumentBinding) {
        // A banner is requested only when the device is online, the placement is enabled and the
        // user is not premium; otherwise bannerAdView stays null.
        if (isNetworkAvailable(this@DocumentActivity) && isPlacementEnabled(AdPlacement.HOME_COLLAPS_BANNER) && !AppPreferences.isPremium()) {
            showMessage("Document banner req sent")
            val bannerAdId = AdIdManager.getDisplayAdId(AdPlacement.HOME_COLLAPS_BANNER)
            AdLoader.loadBanner(this,
                adId = bannerAdId,
                callback = { adView -> bannerAdView = adView },
                onResponse = { })
        }

        // Creates the view model together with the screen
        viewModel

        binding.run {
            setupToolbar(
                toolbar = toolbar,
                viewPager = viewPager,
            )
        }
        ActivityHelper.attach(this@DocumentActivity)

    }

    /**
     * Fragments are added in the order Others, PDF, DOCX, PPTX, XLSX, TXT, and the tabs follow
     * this order because setupWithViewPager reads the tab titles from the adapter.
     */
    private fun ActivityDocumentBinding.setupToolbar(
        toolbar: MaterialToolbar,
        viewPager: MyViewPager,
    ) {
        setSupportActionBar(toolbar)
        with(pagerAdapter) {
            addFragment(
                DocumentFragment.newInstance(DocumentTypes.OTHERS),
                getString(R.string.others)
            )
            addFragment(DocumentFragment.newInstance(DocumentTypes.PDF), getString(R.string.pdf))
            addFragment(DocumentFragment.newInstance(DocumentTypes.DOCX), getString(R.string.docx))
            addFragment(DocumentFragment.newInstance(DocumentTypes.PPTX), getString(R.string.pptx))
            addFragment(DocumentFragment.newInstance(DocumentTypes.XLSX), getString(R.string.xlsx))
            addFragment(DocumentFragment.newInstance(DocumentTypes.TXT), getString(R.string.txt))
        }
        viewPager.adapter = pagerAdapter
        // With six pages, a limit of 6 keeps every tab's fragment alive, so switching tabs does
        // not recreate them.
        viewPager.offscreenPageLimit = 6
        tabs.setupWithViewPager(viewPager)
    }

    fun finishBackPressed() {
        // Resets ActivityHelper.isExiting before the default back handling closes the screen.
        ActivityHelper.isExiting = false
        // Calling super skips this class's override, so the event is not logged again and the
        // helper is not called again.
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy; it stays null when no ad was requested
        // or loaded.
        bannerAdView?.destroy()
        super.onDestroy()
    }

    companion object {
        const val requestCode = 0
    }
}
