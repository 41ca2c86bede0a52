/*
 * Drives the home screen: it shows the list that MainViewModel emits, makes data loading wait on
 * storage access, requests ads for users who are not premium, and sends category taps to their
 * activities. Billing is set up when the binding's setup callback runs, and once the billing
 * library reports it is ready, its purchase caches decide the premium flag in AppPreferences. The
 * ad requests, attachAdView, onResume and the FTP gates in openCategory all read that flag.
 * Loading always goes through checkPermissionsAndLoad, which runs on first bind once IS_FIRST is
 * set, from the retry button, and after a storage result with request code 1000.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.home

import app.home5.HomeAdapter
import ads.config.isPlacementEnabled
import app.ads3.AdLoader
import consent.FileIcons as FA
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler as BillingCallback
import com.anjlab.android.iab.v3.BillingProcessor as BillingClientManager
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application.ApplicationActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download.DownloadActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite.FavoriteActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_server.FtpServerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.other_storage.OtherStorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_lock.VerifyLockActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import actions.StartupFactory
import app.core.AppConstants
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentHomeBinding
import app.activity.createIntentWithExtras
import app.activity.hasPermissions
import app.activity.hasStorageAccess
import app.activity.isNetworkAvailable
import app.activity.addBackPressCallback
import app.activity.showMessage
import app.activity.withActivity
import helper.ActivityHelper
import app.home3.HomeActions
import app.home3.HomeClickListener
import androidx.navigation.ActionOnlyNavDirections
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import app.home3.HomeDialogActions
import app.home3.HomeResultHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home6.HomeListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.AppPreferences
import app.image.showToast
import ui.viewmodel.CopyMoveViewModel

/**
 * Passes itself to HomeAdapter as its HomeListener, and to BillingClientManager as the callback
 * that receives the billing events overridden below.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::bind, R.layout.fragment_home),
    HomeListener, BillingCallback{

    val homeViewModel: CopyMoveViewModel by viewModel()
    private val mainViewModel: MainViewModel by inject()
    /**
     * One adapter instance lives as long as the fragment: the flow collector refills it and
     * onBindingReleased attaches it to the RecyclerView, so both use the same list.
     */
    private val adapter by lazy { HomeAdapter(this) }

    /**
     * Created anew each time onBindingReleased runs and released in onDestroy; it stays null until
     * then, so the safe calls in onBindingInitialized fall through to the non-premium branch.
     */
    private var billingManager: BillingClientManager? = null
    var isBillingReady = false
    var nativeAd: NativeAd? = null
    /**
     * Both launchers are registered as fields because the Activity Result API needs registration
     * before the fragment reaches the CREATED state. Their results go to HomeResultHandler, with
     * index 0 for this launcher and 1 for the notification launcher.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultHandler(this, 0))

    val notificationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), HomeResultHandler(this, 1))
    /**
     * Stays null until set from outside; attachAdView returns early while it is null.
     */
    var adView: AdView? = null
    /**
     * Checks in a fixed order: the monthly subscription, then the yearly one, then the one-time
     * product, and the first match sets premium and calls clearGlideCache. For example, a user
     * with only yearly_sub skips the first branch and takes the second. With no match, premium is
     * set to false, so a lapsed purchase clears the flag each time billing starts.
     */
    override fun onBillingInitialized() {
        // Check if any active subscriptions exist
        if (billingManager?.subscriptionCache?.isPurchased("monthly_sub") == true) {
            Log.e("TAG", "onBillingInitialized: monthly_sub ")
            AppPreferences.setPremium(true)
            clearGlideCache()
        } else if (billingManager?.subscriptionCache?.isPurchased("yearly_sub") == true) {
            Log.e("TAG", "onBillingInitialized:  yearly_sub ")
            AppPreferences.setPremium(true)
            clearGlideCache()
        } else if (billingManager?.productCache?.isPurchased("onetime_payment") == true) {
            Log.e("TAG", "onBillingInitialized: onetime_payment ")
            AppPreferences.setPremium(true)
            clearGlideCache()
        } else {
            Log.e("TAG", "onBillingInitialized: nothing ")
            AppPreferences.setPremium(false)
        }
    }

    /**
     * Only prints the stack trace, so the premium flag keeps its stored value when billing fails.
     */
    override fun onBillingError(error: Throwable?) {
        error?.printStackTrace()
    }

    override fun onProductPurchased(message: String) {
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (activity?.let { hasStorageAccess(it) } == true) {
                checkPermissionsAndLoad()
            } else {
                activity?.showToast(getString(R.string.toast_permission_denied))
                activity?.finish()
            }
        }
    }

    /**
     * Sends two independent ad requests, exit native and home banner. Each one runs only when
     * there is a host activity, the network is up, its placement is enabled and the stored premium
     * flag is false. Both pass StartupFactory(26), and HomeDialogActions receives the result with
     * index 5 or 6.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val host = activity
        if(host != null && isNetworkAvailable(host)){
            if(isPlacementEnabled(AdPlacement.EXIT_NATIVE) && !(AppPreferences.isPremium())){
                activity?.let {
                    AdLoader.loadNative(
                        it,
                        AdIdManager.getDisplayAdId(AdPlacement.EXIT_NATIVE),
                        HomeDialogActions(this,5),
                        StartupFactory(26))
                }
            }
        }

        FA.sendClickEvent("home_screen")

        val bannerHost = activity
        if(bannerHost != null && isNetworkAvailable(bannerHost)){
            if(isPlacementEnabled(AdPlacement.HOME_COLLAPS_BANNER) && !(AppPreferences.isPremium())){
                activity?.showMessage("Home banner req sent")
                activity?.let {
                    AdLoader.loadBanner(
                        it,
                        AdIdManager.getDisplayAdId(AdPlacement.HOME_COLLAPS_BANNER),
                        HomeDialogActions(this,6),
                        StartupFactory(26))
                }
            }
        }
    }

    /**
     * The billing connection is released before super.onDestroy. IS_NOTIFY is then set to true, so
     * checkPermissionsAndLoad can offer the notification prompt only after the fragment has been
     * destroyed once. In the first session the flag is false and no prompt is shown.
     */
    override fun onDestroy() {
        billingManager?.release()
        super.onDestroy()

    val pref = AppPreferences.preferences
    pref.edit {
    putBoolean("IS_NOTIFY", true) } }

    /**
     * Same handling of request code 1000 as onActivityResult, for results that arrive through the
     * runtime-permission callback.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            if (activity?.let { hasStorageAccess(it) } == true) {
                checkPermissionsAndLoad()
            } else {
                activity?.showToast(getString(R.string.toast_permission_denied))
                activity?.finish()
            }
        }
    }

    /**
     * Without storage access, it hands off to HomeDialogActions with index 7 and returns before
     * loadData. With access, it loads. Then, only when IS_NOTIFY is true, the device runs Android
     * 13 or later and POST_NOTIFICATIONS is missing, it hands off with index 8.
     */
    fun checkPermissionsAndLoad() {
        val host = activity
        if (host != null && !hasStorageAccess(host)) {
            this.withActivity(HomeDialogActions(this,7))
             return
        }
        mainViewModel.loadData()

        val pref = AppPreferences.preferences
        if (pref.getBoolean("IS_NOTIFY", false)) {
            if (AppConstants.isAndroidTiramisuOrLater()) {
                val notifyHost = activity
                if (notifyHost != null && !hasPermissions(notifyHost, Manifest.permission.POST_NOTIFICATIONS)) {
                    this.withActivity(HomeDialogActions(this,8))
                }
            }
        }
    }

    /**
     * Sets ActivityHelper.isPending back to false on every resume. For premium users it also runs
     * clearGlideCache again, which covers a purchase made on another screen.
     */
    override fun onResume() {
        super.onResume()
        ActivityHelper.isPending = false
        if(AppPreferences.isPremium()){
            clearGlideCache()
        }
    }

    /**
     * Does nothing unless premium is set and the binding still exists; after the view is
     * destroyed, binding is null and the call is a no-op. Otherwise it passes the ad container
     * layout to com.bumptech.glide.d_2.d.
     */
    fun clearGlideCache() {
        if (AppPreferences.isPremium()) {
            binding?.let {
                com.bumptech.glide.d_2.d(it.layout)
            }
        }
    }


    /**
     * Collection runs only while the view is RESUMED. repeatOnLifecycle cancels it on pause and
     * restarts it on resume, and collectLatest drops work on an older emission when a newer one
     * arrives. Each emission replaces the whole item list; since no diff is computed, the full
     * refresh is signalled with notifyDataSetChanged.
     */
    override fun FragmentHomeBinding.onBindingCreated() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mainViewModel.files.collectLatest { data ->
                    withContext(Dispatchers.Main) {
                        adapter.items.clear()
                        adapter.items.addAll(data)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Both the toolbar navigation icon and btnPremium route to HomeCatTypes.Premium, which
        // openCategory maps to FtpServerActivity.
        toolbar.setNavigationOnClickListener {
            openCategory(HomeCatTypes.Premium)
        }

        btnPremium.setOnClickListener {
            openCategory(HomeCatTypes.Premium)
        }
        btnSearch.setOnClickListener(HomeClickListener(this@HomeFragment, 0))
        btnMore.setOnClickListener(HomeClickListener(this@HomeFragment, 1))
        btnMenu.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.navigation_home_menu)) }
        // Back presses are handled by HomeActions with index 1.
        addBackPressCallback(HomeActions(this@HomeFragment, 1))
    }

    /**
     * Sets up the billing manager with a null key, then attaches the shared adapter. If IS_FIRST
     * is still false, it defers to HomeDialogActions with index 0 instead of loading. Non-premium
     * users get the ad view attached, and the retry button runs the same permission check as
     * above.
     */
    override fun FragmentHomeBinding.onBindingReleased() {
        billingManager = BillingClientManager(requireContext(), null, this@HomeFragment)
        billingManager?.initialize()
        recyclerView.adapter = adapter

        val pref = AppPreferences.preferences
        if (!pref.getBoolean("IS_FIRST", false)) {
            this@HomeFragment.withActivity(HomeDialogActions(this@HomeFragment,0))
        } else {
            checkPermissionsAndLoad()
        }
        if(!(AppPreferences.isPremium())){
            attachAdView()
        }


        button.setOnClickListener {
            checkPermissionsAndLoad()
        }
    }

    /**
     * Empties the container before adding the ad. The ad is also removed from its previous parent,
     * because addView throws IllegalStateException for a view that already has one; this happens
     * when the view is recreated and the same AdView is reused. The include root is passed to
     * com.bumptech.glide.d_2.d first.
     */
    fun attachAdView() {
        val ad = adView ?: return
        binding?.include?.root?.let { com.bumptech.glide.d_2.d(it) }
        val layout = binding?.layout ?: return
        if (layout.childCount != 0) {
            layout.removeAllViews()
        }
        (ad.parent as ViewGroup?)?.removeView(ad)

        layout.addView(ad)
    }

    /**
     * Each category starts one activity. IMAGES and VIDEOS share CategoryActivity and differ only
     * in the "type" extra. Categories with no branch fall to else and do nothing.
     */
    fun openCategory(homeCatTypes: HomeCatTypes) {
        when (homeCatTypes) {
            HomeCatTypes.IMAGES -> {
                activity?.let { it.startActivity(it.createIntentWithExtras(CategoryActivity::class.java, "type" to "IMAGE")) }
            }
            HomeCatTypes.VIDEOS -> {
                activity?.let { it.startActivity(it.createIntentWithExtras(CategoryActivity::class.java, "type" to "VIDEO")) }
            }
            HomeCatTypes.AUDIOS -> {
                activity?.let { it.startActivity(it.createIntentWithExtras(AudioActivity::class.java)) }
            }
            HomeCatTypes.DOCUMENTS -> {
                activity?.let { it.startActivity(it.createIntentWithExtras(DocumentActivity::class.java)) }
            }
            HomeCatTypes.ZIP -> {
                activity?.let { it.startActivity(it.createIntentWithExtras(ArchiveActivity::class.java)) }
            }
            HomeCatTypes.APPLICATION -> {
                activity?.let { it.startActivity(it.createIntentWithExtras(ApplicationActivity::class.java)) }
            }
            HomeCatTypes.DOWNLOAD -> {
                activity?.let { it.startActivity(it.createIntentWithExtras(DownloadActivity::class.java)) }
            }
            // A non-premium user with IS_FTP false goes to PremiumActivity with is_manage, after
            // markFtpUsed is called. Premium users, and anyone with IS_FTP true, go straight to
            // FtpServerActivity.
            HomeCatTypes.MANAGE_ON_PC -> {
                val pref = AppPreferences.preferences
                if (!pref.getBoolean("IS_FTP", false) && !AppPreferences.isPremium()) {
                    AppPreferences.markFtpUsed()
                    activity?.let { it.startActivity(it.createIntentWithExtras(PremiumActivity::class.java, "is_manage" to true)) }
                } else {
                    activity?.let { it.startActivity(it.createIntentWithExtras(FtpServerActivity::class.java)) }
                }
            }
            HomeCatTypes.FTP -> {
                // Same gate as MANAGE_ON_PC, with "is_ftp" for the connections screen.
                if (!AppPreferences.preferences.getBoolean("IS_FTP", false) && !AppPreferences.isPremium()) {
                    AppPreferences.markFtpUsed()
                    activity?.let { it.startActivity(it.createIntentWithExtras(PremiumActivity::class.java, "is_ftp" to true)) }
                } else {
                    activity?.let { it.startActivity(it.createIntentWithExtras(FTPConnectionActivity::class.java)) }
                }
            }
            HomeCatTypes.Premium -> {
                activity?.let { it.startActivity(it.createIntentWithExtras(FtpServerActivity::class.java)) }

            }

            HomeCatTypes.INTERNAL_STORAGE -> {
                activity?.let { it.startActivity(it.createIntentWithExtras(StorageActivity::class.java, "type" to "INTERNAL")) }
            }
            HomeCatTypes.OTHER_STORAGE -> {
                activity?.let { it.startActivity(it.createIntentWithExtras(OtherStorageActivity::class.java)) }
            }
            // A negative lock type sends the user to CreateLockActivity; zero or above sends them
            // to VerifyLockActivity.
            HomeCatTypes.PRIVATE -> {
                if (AppPreferences.getLockType() < 0) {
                    activity?.let { it.startActivity(it.createIntentWithExtras(CreateLockActivity::class.java)) }
                } else {
                    activity?.let { it.startActivity(it.createIntentWithExtras(VerifyLockActivity::class.java)) }
                }
            }
            HomeCatTypes.FAVORITE -> {
                activity?.let { it.startActivity(it.createIntentWithExtras(FavoriteActivity::class.java)) }
            }
            HomeCatTypes.RECYCLE_BIN -> {
                activity?.let { it.startActivity(it.createIntentWithExtras(RecycleBinActivity::class.java)) }
            }
            else -> {}
        }
    }
}
