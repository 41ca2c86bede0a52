/*
 * Shows a list of image paths in a swipeable pager and runs file actions on whichever page is
 * showing. beforeBind takes the start index and path list from the shared CopyMoveViewModel,
 * copies the list into paths and fills the adapter; it also wires the toolbar and the four bottom
 * buttons to sheets built around the current path. afterBind attaches the adapter and the page
 * listener and may request a banner. Page changes refresh the title and the favorite star. In
 * onResume, a changed state makes the pager drop the shown file if it no longer exists on disk.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer

import app.util.FileTypes
import ads.config.isPlacementEnabled
import app.ads3.AdLoader
import androidx.lifecycle.lifecycleScope
import app.core.ui.BaseSelectionActivity
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isValidIndex
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPhotoViewerBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.confirmation.ConfirmationSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameFileSheet
import common.toFileDirItemPath as FilesRv
import consent.FileIcons.logEvent as backPressedEvent
import app.activity.createIntentWithExtras
import app.activity.isNetworkAvailable
import helper.loadAppOpenAd
import helper.systemBarsAreDefined
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.activity.openFile as openPathAsync
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.photoviewer.PhotoViewerAction
import app.photoviewer.ViewerActionHandler
import app.photoviewer.ViewerPageListener
import app.photoviewer.ViewerPagerAdapter
import app.core.AppPreferences.Companion.isPremium
import app.core.AppPreferences.Companion.getLockType as lockType
import app.splash.SplashConsentCallback
import app.photoviewer.ViewerAdHandler
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerMoreMenuListener as MoreClickListener
import ui.viewmodel.CopyMoveViewModel
import java.io.File

class PhotoViewerActivity :
    BaseSelectionActivity<ActivityPhotoViewerBinding>(ActivityPhotoViewerBinding::inflate) {
    /**
     * Lazy, so the same adapter instance takes the submitList calls and is attached to the pager.
     */
    @get:JvmName("viewerAdapter")
    private val adapter by lazy { ViewerPagerAdapter(SplashConsentCallback(8, this) as (String, Int) -> Unit) }
    internal val favoritesViewModel: PhotoViewerViewModel by viewModel()
    internal val previewViewModel: CopyMoveViewModel by viewModel()
    /**
     * Working copy of the pager's list. onResume removes entries from it, and every index check
     * reads it.
     */
    var paths = arrayListOf<String>()
    @get:JvmName("readCurrentPath")
    var currentPath = ""

    /**
     * Every branch first asks getCurrentPath, so nothing happens when paths is empty or the pager
     * index is out of range. Copy, move, compress and delete/recycle bin share ViewerActionHandler
     * with the integers 0, 1, 2 and 3. Types not listed fall through to the empty else.
     */
    fun handleAction(type: ActionType) {
        when (type) {
            ActionType.RENAME -> {
                getCurrentPath()?.let { path ->
                    RenameFileSheet.newInstance(path, PathChangeListener(this, path))
                        .show(supportFragmentManager, "")
                }
            }

            ActionType.COPY -> {
                getCurrentPath()?.let { path ->
                    CopyMoveSheet.newInstance(true, ViewerActionHandler(this, path, 0)::invoke).show(
                        supportFragmentManager, ""
                    )
                }
            }

            ActionType.MOVE -> {
                getCurrentPath()?.let { path ->
                    CopyMoveSheet.newInstance(false, ViewerActionHandler(this, path, 1)::invoke).show(
                        supportFragmentManager, ""
                    )
                }
            }

            ActionType.DETAILS -> {
                getCurrentPath()?.let { path ->
                    DetailSheet.newInstance(listOf(path)).show(supportFragmentManager, "")
                }
            }

            ActionType.OPEN -> {
                getCurrentPath()?.let { openPathAsync(it, this) }
            }

            ActionType.COMPRESS -> {
                getCurrentPath()?.let { path ->
                    CompressSheet.newInstance(ViewerActionHandler(this, path, 2)::invoke)
                        .show(supportFragmentManager, "")
                }
            }

            ActionType.LOCK -> {
                getCurrentPath()?.let { path ->
                    if (lockType() == -1) {
                        startActivity(createIntentWithExtras(CreateLockActivity::class.java))
                    } else {
                        ConfirmationSheet.newInstance(PhotoViewerAction(this, path, 0)::invoke).show(
                            supportFragmentManager, ""
                        )
                    }
                }
            }

            ActionType.FAVORITE -> {
                getCurrentPath()?.let { path ->
                    getFavoritesViewModel().addOrRemoveFavorites(listOf(FilesRv(path)))
                    updateFav(binding.pager.currentItem)
                }
            }

            ActionType.DELETE, ActionType.RECYCLE_BIN -> {
                getCurrentPath()?.let { path ->
                    DeleteFileSheet.newInstance(ViewerActionHandler(this, path, 3)::invoke).show(
                        supportFragmentManager, ""
                    )
                }
            }

            else -> {}
        }
    }


    override fun beforeBind(binding: ActivityPhotoViewerBinding) { with(binding) {
        // The value is a pair: first is the start index and second is the path list.
        val paths = previewViewModel.lazyDetails.value.second
        if (paths != null) {
            // Copied so that later removals in onResume do not change the view model's list.
            this@PhotoViewerActivity.paths = ArrayList(paths)
            adapter.submitList(paths)
            currentPath = paths[previewViewModel.lazyDetails.value.first]
            // indexOf returns the first match, so duplicates move the start page. With [a, b, a]
            // and index 2, currentPath is a and the pager opens at 0.
            binding.pager.setCurrentItem(paths.indexOf(currentPath).coerceAtLeast(0), false)
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.fav) {
                handleAction(ActionType.FAVORITE)
            }
            // Returns true for every item, although only the fav item does anything.
            true
        }
        fourButtons.run {
            fourthButton.setOnClickListener {
                // Unlike the LOCK branch of handleAction, this button goes straight to the
                // confirmation sheet without checking lockType.
                getCurrentPath()?.let { path ->
                    ConfirmationSheet.newInstance(
                        PhotoViewerAction(
                            this@PhotoViewerActivity,
                            path,
                            0
                        )::invoke
                    )
                        .show(supportFragmentManager, "")
                }
            }
            firstButton.setOnClickListener {
                getCurrentPath()?.let { path ->
                    CopyMoveSheet.newInstance(true, ViewerActionHandler(this@PhotoViewerActivity, path, 0)::invoke).show(
                        supportFragmentManager, ""
                    )
                }
            }
            thirdButton.setOnClickListener {
                getCurrentPath()?.let { path ->
                    openPathAsync(path, this@PhotoViewerActivity)
                }
            }
            secondButton.setOnClickListener(MoreClickListener(this@PhotoViewerActivity))
        }
        // Sets the title and star for the start page without waiting for a page-change callback.
        updateToolbarTitle(pager.currentItem)
        updateFav(pager.currentItem)
    }}

    override fun afterBind(binding: ActivityPhotoViewerBinding) { with(binding) {
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(pageChangeCallback)
        // A banner is requested only when the network is up, the placement is enabled and the user
        // is not premium. All three must hold.
        if (isNetworkAvailable(this@PhotoViewerActivity) && isPlacementEnabled(AdPlacement.PREVIEW_BANNER) && !isPremium()) {
            AdLoader.loadBanner(
                this@PhotoViewerActivity,
                AdIdManager.getDisplayAdId(AdPlacement.PREVIEW_BANNER),
                // A loaded banner is placed by ViewerAdHandler; the second callback falls back to
                // the same call as the no-ad branch.
                ViewerAdHandler(this@PhotoViewerActivity, 1)
                ) { d_2.d(binding.dialogButtons.root) }
        } else {
            // This is the same call the banner request uses as its fallback.
            d_2.d(binding.dialogButtons.root)
        }
        systemBarsAreDefined()
    }}

    fun getCurrentPath(): String? {
        val currentPos = binding.pager.currentItem
        // Derived from the pager position, so it follows swipes even before currentPath is
        // updated.
        return if (currentPos.isValidIndex(paths)) {
            paths[currentPos]
        } else null
    }

    fun getPreviewViewModel() = previewViewModel

    fun getFavoritesViewModel() = favoritesViewModel

    fun getAdapter() = adapter

    fun updateToolbarTitle(position: Int) {
        if (position.isValidIndex(paths)) binding.toolbar.title = FileTypes.getFileName(paths[position])
    }

    /**
     * Holds the pending favorite lookup, so a newer page can cancel the older one.
     */
    private var updateFavoriteJob: Job? = null

    fun updateFav(position: Int) {
        if (position.isValidIndex(paths)) {
            val path = paths[position]
            // Cancelling first means only the last of several quick calls sets the icon. Three
            // swipes within 300 ms finish only the third lookup.
            updateFavoriteJob?.cancel()
            updateFavoriteJob = null
            updateFavoriteJob = lifecycleScope.launch(Dispatchers.IO) {

                // Debounce window. A cancel during this delay ends the coroutine before any
                // lookup.
                delay(300)
                val isFav = getFavoritesViewModel().getFavPathUseCase().contains(path)
                // Touching the toolbar menu must happen on the main thread, so the result is
                // posted back after the IO read.
                withContext(Dispatchers.Main) {
                    binding.toolbar.menu?.findItem(R.id.fav)?.icon =
                        if (isFav) getDrawable(R.drawable.ic_fill_star)
                        else getDrawable(R.drawable.ic_star)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The event is logged and the app-open ad is requested after the default back handling.
        // finish runs from the ad callback.
        super.onBackPressed()
        backPressedEvent("picture_preview_backpress")
        loadAppOpenAd { finish() }
    }

    /**
     * The same listener serves pager swipes and updateCurrentPage, so both paths update the screen
     * the same way.
     */
    private val pageChangeCallback = ViewerPageListener(this)

    /** Brings the title, current path and star in line with the page now shown at [position]. */
    fun updateCurrentPage(position: Int) {
        // Calls the listener directly rather than waiting for the pager to report the page.
        pageChangeCallback.onPageSelected(position)
    }

    var isReloadNeeded = false

    override fun onResume() {
        super.onResume()
        // Registered again on each resume because onStop removes it.
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        previewViewModel.statesHolder.run {
            if (isChanged) {
                // Cleared before the check, so one change is handled once even if the file still
                // exists.
                isChanged = false
                // Drop the shown file from the pager if it no longer exists
                if (!File(currentPath).exists()) {
                    paths.remove(currentPath)
                    // Clearing with null and then submitting a fresh copy means the adapter never
                    // gets the list instance it already holds.
                    adapter.submitList(null)
                    adapter.submitList(ArrayList(paths))
                    if (paths.isEmpty()) {
                        // With no pages left there is nothing to show, so the viewer leaves as if
                        // back were pressed.
                        onBackPressed()
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops page callbacks while the activity is not visible. onResume adds the listener back.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
