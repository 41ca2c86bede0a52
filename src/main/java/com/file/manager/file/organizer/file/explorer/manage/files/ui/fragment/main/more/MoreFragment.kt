/*
 * Shows a three-column grid list fed by a view model and, for non-premium users, a native ad slot.
 * While the view is resumed, each list the view model's state emits replaces the adapter's items
 * wholesale. A second resume-bound block requests a native ad when the network is up, the
 * placement is enabled and the user is not premium; otherwise it passes the dialog buttons root to
 * d_2.d. populateNativeAd binds an ad's headline, body and call-to-action into the ad view, and
 * any ad already held in the nativeAd field is passed to it once during setup.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.more

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentMoreBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import actions.StartupFactory as MoreAdViewFactory
import ads.config.isPlacementEnabled
import app.activity.addBackPressCallback
import app.activity.isNetworkAvailable
import app.home6.MoreListener as HomeTab
import app.ui.listeners.ActionClickListener
import more.MediaHierarchyListener
import app.ui.adapter.MoreAdapter
import app.ui.adapter.MoreFragmentCallback
import more.MoreLambda
import more.MoreSpanLookup
import app.ui.adapter.MoreViewModel
import app.ads3.AdLoader as NativeAdHelper
import app.core.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreFragment : BaseFragment<FragmentMoreBinding>(
    FragmentMoreBinding::bind, R.layout.fragment_more
), HomeTab {

    /**
     * Resolved through Koin and scoped to this fragment.
     */
    private val viewModel: MoreViewModel by viewModel()

    /**
     * Created on first use and kept as a fragment property, so the same adapter is reattached
     * whenever the view is rebuilt.
     */
    val adapter: MoreAdapter by lazy { MoreAdapter(this) }

    /**
     * Only read at setup, where a non-null value is rendered for non-premium users.
     */
    var nativeAd: NativeAd? = null

    fun populateNativeAd(nativeAd: NativeAd?) {
        // Both lookups return early when the view binding is gone; the local binding shadows the
        // property and refers only to the dialog buttons root.
        val nativeAdBinding = binding?.nativeAd
        val binding = binding?.dialogButtons?.root ?: return
        // A null ad (none loaded) leaves the views as they are.
        nativeAd ?: return
        nativeAdBinding?.let { adView ->

            // d_2.e shows a view, d_2.d hides it
            d_2.e(adView.root)

            d_2.d(binding)

            val nativeAdView: NativeAdView = adView.adView

            val adBtn = adView.button

            val headlineView = adView.txtAdTitle

            val bodyTv = adView.txtAdDescription

            // Registering the asset views with the NativeAdView lets the ads SDK tie clicks and
            // impressions to them.
            nativeAdView.headlineView = headlineView
            nativeAdView.bodyView = bodyTv

            nativeAdView.iconView = adView.imageView
            nativeAdView.callToActionView = adBtn
            nativeAdView.mediaView = adView.layout

            nativeAdView.mediaView?.setOnHierarchyChangeListener(MediaHierarchyListener(0))

            // Each optional asset is handled the same way: a null value sends its view to d_2.d,
            // otherwise d_2.e and the text is filled, so an ad with a headline but no body shows
            // only the headline.
            if (nativeAd.headline == null) {
                d_2.d(headlineView)
            } else {
                d_2.e(headlineView)
                headlineView.text = nativeAd.headline
            }

            if (nativeAd.body == null) {
                d_2.d(bodyTv)
            } else {
                d_2.e(bodyTv)
                bodyTv.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                nativeAdView.callToActionView?.let { d_2.d(it) }
            } else {
                nativeAdView.callToActionView?.let { d_2.e(it) }
                adBtn.text = nativeAd.callToAction
            }
            // Assigned after every asset view is registered and filled.
            nativeAdView.nativeAd = nativeAd
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a user who turns premium has the layout passed to d_2.d the
        // next time the screen resumes.
        if (AppPreferences.isPremium()) {
            binding?.let { d_2.d(it.layout) }
        }
    }

    override fun FragmentMoreBinding.onBindingCreated() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest drops work on an older list when a newer one arrives.
                viewModel.state.collectLatest { list ->
                    withContext(Dispatchers.Main) {
                        // Clearing before adding replaces the contents rather than appending; an
                        // empty list leaves an empty grid, and notifyDataSetChanged redraws all of
                        // it.
                        adapter.items.apply {
                            clear()
                            addAll(list)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        toolbar.setNavigationOnClickListener(ActionClickListener(10, this@MoreFragment))
        addBackPressCallback(
            MoreLambda(this@MoreFragment, 1)
        )
    }

    override fun FragmentMoreBinding.onBindingReleased() {
        // Three spans per row; the span lookup decides how many spans each item takes.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        gridLayoutManager.spanSizeLookup = MoreSpanLookup(this@MoreFragment)
        recyclerView.apply {
            layoutManager = gridLayoutManager
            adapter = this@MoreFragment.adapter
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The block restarts on every return to RESUMED, so the ad request repeats on each
            // resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {

                // All three conditions must hold; being offline, a disabled placement or premium
                // status each take the else branch.
                if (activity?.let { isNetworkAvailable(it) } == true && isPlacementEnabled(AdPlacement.STORAGE_NATIVE) && !AppPreferences.isPremium()) {
                    activity?.let { act ->
                        val homeNativeId = AdIdManager.getDisplayAdId(AdPlacement.STORAGE_NATIVE)
                        NativeAdHelper.load(
                            act,
                            homeNativeId,
                            MoreFragmentCallback(this@MoreFragment, 2),
                            MoreAdViewFactory(26)
                        )
                    }
                } else {
                    binding?.let { d_2.d(it.dialogButtons.root) }
                }
            }
        }
        // An ad already held is shown only to non-premium users.
        if (!AppPreferences.isPremium()) {
            this@MoreFragment.nativeAd?.let {
                populateNativeAd(it)
            }
        }
    }
}
