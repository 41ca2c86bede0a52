/*
 * Browses a local storage folder in a list or grid and lets the user open, select, copy, move,
 * hide, compress and delete its files. The intent's "type" extra picks the start root. navigateTo
 * settles access and asks StorageViewModel to load a folder, and the view model's storageState
 * flow feeds the adapter while the screen is resumed. The breadcrumbs hold the current path, so
 * reloading, sorting, pasting, folder creation and Dropbox downloads all read the last crumb. A
 * pending copy/move selection is kept in CopyMoveViewModel; when any part of it is non-empty, the
 * paste bar's buttons finish or cancel the transfer through transferSelected and cancelSelection.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.activity.FileDialogs
import org.koin.core.qualifier.Qualifier
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityStorageBinding as BrowseState
import app.image.showToast
import app.list2.ResultCallback
import app.list2.ThreeArgNoOp
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import com.dropbox.core.v2.files.Metadata as DropboxEntry
import com.dropbox.core.v2.files.FolderMetadata as DropboxFolderEntry
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveViewModel
import consent.FileIcons
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import dropbox.auth.SuccessResult
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.downloadContentOperation
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import app.ads3.AdLoader.loadBanner
import com.simplemobiletools.commons.views.Breadcrumbs.BreadcrumbListener
import consent.FileIcons.logEvent
import common.toFileDirItem
import common.toFileDirItemPath
import app.core.AppConstants
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityStorageBinding
import app.core.dialogs.ProgressDialog as ConnectionPrompt
import app.core.dialogs.SimpleMessage as UsbPromptMode
import extensions.isRooted
import extensions.isUsbPath
import extensions.isWritable
import extensions.needsStorageAccess
import app.activity.openFile as openPath
import extensions.refreshUsbPath
import app.ui.helpers.sendPaths
import extensions.showToast
import extensions.showToastMessage
import extensions.storageHelper
import group.GroupEntry
import app.activity.createIntentWithExtras
import helpers.findAudioByPath
import app.activity.isNetworkAvailable
import app.activity.runIfAlive
import app.activity.showMessage
import helper.ActivityHelper.backPressResult as backAdShown
import helper.ActivityHelper.handleBackPress as exitAfterBack
import app.home6.ItemListener
import app.media2.MimeTypes
import app.model.Header
import app.model.StorageItem as Storage
import paths.getFileExtension
import paths.getFileName
import paths.getParentPath
import app.core.AppPreferences
import ads.config.isPlacementEnabled
import app.core.ui.BaseSelectionActivity
import app.core.ui.SelectionState
import ui.viewmodel.CopyMoveViewModel
import app.list2.FileListAdapter2 as StorageAdapter
import app.list2.StorageStartAction
import app.list2.StorageActionHandler
import app.list2.SafeFolderAction
import app.dispatch.LambdaDispatcher
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import app.core.ui.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.confirmation.ConfirmationSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.create_folder.CreateFolderSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.extract_file.ExtractFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameFileSheet
import com.google.android.gms.ads.AdView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.client.json.gson.GsonFactory
import android.content.Intent
import android.view.ActionMode
import android.view.View
import app.core.ui.BaseItemViewHolder
import app.core.ui.CopyMoveCallback2
import file.model.FileDirItem
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * As BreadcrumbListener, crumb taps reload that crumb's path. As ItemListener, adapter taps, long
 * presses and group toggles arrive in onItemRemoved, onItemLongPressed and onItemHidden.
 */
class StorageActivity : BaseSelectionActivity<ActivityStorageBinding>(ActivityStorageBinding::inflate), BreadcrumbListener, ItemListener {

    /**
     * The delegated property would generate a getter with the same JVM signature as the explicit
     * getStorageViewModel() below, so the property's getter is renamed to avoid the clash.
     */
    @get:JvmName("storageViewModelValue")
    val storageViewModel: StorageViewModel by viewModel()
    /**
     * Holds the copy/move sources, targets and items, plus the thumbnail and audio details that
     * the viewer and player screens are started with.
     */
    val selectionViewModel: CopyMoveViewModel by viewModel()
    val driveViewModel: GoogleDriveViewModel by viewModel()
    /**
     * Read only by copyDropboxItems, which builds a Dropbox API client from it for each entry it
     * downloads.
     */
    private val sharedViewModel: DropBoxViewModel by viewModel()
    /**
     * Set by the banner's success callback in afterBind and destroyed in onDestroy; it stays null
     * when no banner loaded.
     */
    var bannerAd: AdView? = null
    /**
     * Built on first use by StorageStartAction kind 0 and cast to StorageAdapter; the cast throws
     * if the action returns another type.
     */
    val adapter by lazy { StorageStartAction(this, 0).invoke() as StorageAdapter }

    /**
     * Wires the toolbar, add-folder, refresh and sort controls and starts listening to
     * storageState. repeatOnLifecycle cancels collection below RESUMED and starts it again on each
     * resume, so every emission replaces the adapter's items and ends the refresh spinner.
     */
    override fun beforeBind(binding: ActivityStorageBinding) { with(binding) {
        toolbar.setNavigationOnClickListener { finish() }
        btnAddFolder.setOnClickListener { createNewFolder() }
        // Collection runs on the IO dispatcher, which is why the adapter and spinner updates are
        // posted with runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                storageViewModel.storageState.collect { items ->
                    runOnUiThread {
                        adapter.submitItems(items)
                        swipeRefresh.isRefreshing = false
                    }
                }
            }
        }
        // A pull-to-refresh lists again the folder named by the last breadcrumb.
        swipeRefresh.setOnRefreshListener { reloadCurrentPath() }
        tvSortType.setOnClickListener { showSortTypeSheet() }
        ivSortOrder.setOnClickListener { toggleSortOrder() }
    }}

    fun getStorageViewModel(): StorageViewModel = storageViewModel

    override fun getMenuResId(): Int? {
        return 2131689481
    }

    /**
     * Sets the layout manager, requests the banner, opens the start folder chosen by the intent,
     * registers the toolbar and breadcrumbs, restores a pending copy/move selection, refreshes the
     * sort header and gives driveViewModel a Drive client when a Google account is signed in.
     */
    override fun afterBind(binding: ActivityStorageBinding) { with(binding) {
        setupLayoutManager()
        // The banner is requested only when all three checks pass: the network is up, the
        // placement is enabled and the user is not premium.
        if (isNetworkAvailable(this@StorageActivity)) {
            if (isPlacementEnabled(AdPlacement.HOME_COLLAPS_BANNER)) {
                if (!AppPreferences.isPremium()) {
                    this@StorageActivity.showMessage("Storage banner req sent")
                    // The success callback keeps the AdView so onDestroy can release it; the
                    // failure callback does nothing.
                    loadBanner(this@StorageActivity, AdIdManager.getDisplayAdId(AdPlacement.HOME_COLLAPS_BANNER), { adView ->
                        bannerAd = adView
                    }, {
                    })
                }
            }
        }

        // Only "INTERNAL", "EXTERNAL", "USB" and "OTHER" navigate. A missing or other value opens
        // no folder.
        val type = intent.getStringExtra("type")
        // The same extra is read again in onItemLongPressed, where it limits the action row to the
        // hide button.
        val safeFolder = intent.getBooleanExtra("safe_folder_mode", false)

        when (type) {
            "INTERNAL" -> {
                if (safeFolder) {
                    toolbar.title = getString(2132017213)
                    d_2.d(btnAddFolder)
                } else {
                    toolbar.title = getString(2132018009)
                }

                // Dispatchers.Main posts the coroutine rather than running it inline, so the
                // navigation runs after afterBind has returned.
                lifecycleScope.launch(Dispatchers.Main) { navigateTo(storageHelper().rootPath) }

            }

            "EXTERNAL" -> {
                toolbar.title = getString(2132018623)
                lifecycleScope.launch(Dispatchers.Main) { navigateTo(storageHelper().sdCardPath) }
            }

            "USB" -> {
                toolbar.title = getString(2132019035)
                // The USB folder opens only when access is granted; a false result leaves the
                // screen without a folder.
                val callback: (Boolean) -> Unit = { granted ->
                    if (granted) {
                        navigateTo(storageHelper().usbPath)
                    }
                }

                // The USB root is read again first, so a drive that is already known opens at once
                // without the prompt.
                refreshUsbPath()
                if (storageHelper().usbPath.isNotEmpty()) {
                    callback(true)
                } else {
                    // kept until the USB access prompt reports back
                    treeCallback = callback
                    // The prompt's action calls requestUsbAccess, which opens the system folder
                    // picker.
                    ConnectionPrompt(this@StorageActivity, UsbPromptMode) { requestUsbAccess() }
                }
            }

            "OTHER" -> {
                // Without a "path" extra, "OTHER" falls back to the internal root. The title is
                // derived from the same path.
                val path = intent?.getStringExtra("path") ?: storageHelper().rootPath
                lifecycleScope.launch(Dispatchers.Main) { navigateTo(path) }
                toolbar.title = path.getFileName()
            }
        }

        // The toolbar becomes the action bar after its title is set, so the menu from
        // onCreateOptionsMenu is shown on it.
        setSupportActionBar(toolbar)
        breadcrumbs.setListener(this@StorageActivity)

        // Sources, targets and items come from a copy or move started earlier; if any of the three
        // is non-empty, a paste is pending.
        val list = selectionViewModel.copyMoveData.copyMoveSources
        val target = selectionViewModel.copyMoveData.copyMoveTargets
        val thumbnailDetails = selectionViewModel.copyMoveData.copyMoveItems

        val isEmpty =
            list.isNullOrEmpty() && target.isNullOrEmpty() && thumbnailDetails.isNullOrEmpty()

        // With a paste pending, adapter selection stays on and the paste bar's root is passed to
        // d_2.e.
        if (!isEmpty) {
            adapter.selectionEnabled = true
            d_2.e(layoutPaste.root)
        }
        layoutPaste.let {
            val cancel = it.btnCancel
            // When copyMoveState is false, the cancel button gets a different label.
            if (!selectionViewModel.copyMoveData.copyMoveState) {
                cancel.text = getString(2132018209)
            }
            // ActionClickListener kind 1 finishes the paste as a copy and kind 2 as a move; kind 0
            // is the More menu used by showMoreActions.
            it.btnCopyHere.setOnClickListener(ActionClickListener(this@StorageActivity, 1))
            it.btnMoveHere.setOnClickListener(ActionClickListener(this@StorageActivity, 2))

            // Cancel clears all three parts of the selection and lists the folder again.
            cancel.setOnClickListener {
                cancelSelection()
            }
        }


        // The sort header is filled from the saved preferences before the first list arrives.
        updateSortHeader()

        // Google Drive API
        // Initialize Google Drive
        val account = GoogleSignIn.getLastSignedInAccount(this@StorageActivity)
        // With no signed-in Google account, driveViewModel gets no Drive service.
        if (account != null) {
            val credential =
                GoogleAccountCredential.usingOAuth2(
                    this@StorageActivity, listOf(
                        DriveScopes.DRIVE,
                        DriveScopes.DRIVE_FILE
                    )
                )
            // If the signed-in account has no Account object, the credential's account name is set
            // to null.
            credential.selectedAccountName = account.account?.name

            val driveService =
                Drive.Builder(
                    NetHttpTransport(),
                    GsonFactory.getDefaultInstance(),
                    credential
                )
                    .setRootUrl(System.getProperty("drive.rootUrl", Drive.DEFAULT_ROOT_URL))
                    .setApplicationName(getString(2132017275))
                    .build()
            driveViewModel.setDrive(driveService)
        }
    }}

    /**
     * Clears the copy/move sources, items and targets, then checks emptiness again from the view
     * model. The paste bar's visibility argument to d_2.f is therefore computed from the cleared
     * state. Selection is then turned off, the folder is listed again and the list is redrawn.
     */
    fun cancelSelection() {
        // Each setter gets a false flag, the internal-storage type and a null list.
        selectionViewModel.setCopyMoveSources(Triple(false, CopyMoveType.INTERNAL_STORAGE, null))
        selectionViewModel.setCopyMoveItems(Triple(false, CopyMoveType.INTERNAL_STORAGE, null))
        selectionViewModel.setCopyMoveTargets(Triple(false, CopyMoveType.INTERNAL_STORAGE, null))
        val pasteBar = getBinding().layoutPaste.root
        val list = selectionViewModel.copyMoveData.copyMoveSources
        val target = selectionViewModel.copyMoveData.copyMoveTargets
        val thumbnailDetails = selectionViewModel.copyMoveData.copyMoveItems

        val isEmpty = list.isNullOrEmpty() && target.isNullOrEmpty() && thumbnailDetails.isNullOrEmpty()
        d_2.f(pasteBar, !isEmpty)
        adapter.selectionEnabled = false
        reloadCurrentPath()
        // runIfAlive runs the full redraw only while this activity can still take UI work.
        runIfAlive(this) { adapter.notifyDataSetChanged() }
    }

    /**
     * Finishes a pending paste into the folder shown. The sources become FileDirItems, the
     * destination is the last breadcrumb and the source folder is the first item's parent. The
     * paste is refused for rooted paths, for a destination equal to the source folder and for an
     * unwritable destination; otherwise, once access is granted, startCopyMove runs.
     */
    fun transferSelected(isCopy: Boolean) {
        val list = selectionViewModel.copyMoveData.copyMoveSources?.map {
            toFileDirItem(it)
        } ?: emptyList()

        // With no sources, only a toast is shown and nothing is copied.
        if (list.isEmpty()) {
            showToastMessage(0, "List is empty")
            return
        }

        val firstPath = list.first().path
        val sourcePath = firstPath.getParentPath()

        // getLastItem throws when there are no crumbs; "" is then used as the destination.
        val breadcrumb = try {
            val currentBreadcrumb = getBinding().breadcrumbs
            currentBreadcrumb.getLastItem().path
        } catch (e: Exception) {
            ""
        }

        // For rooted source or target the transfer stops after the toast. Only a read of each
        // item's path runs, off the main thread.
        if (isRooted(breadcrumb) || isRooted(firstPath)) {
            showToast(2132017486, Toast.LENGTH_SHORT)
            AppConstants.runOffMainThread {
                list.forEach { it.path }
            }
            return
        }

        // The same copied list is handed to both CopyMoveCallback and startCopyMove.
        val fileDirItems = ArrayList(list)
        // Hidden-file visibility is read once here and passed on as copyHidden.
        val copyHidden = AppPreferences.isHiddenFileVisible()

        val callback = CopyMoveCallback(isCopy, fileDirItems, this, breadcrumb)
        when {
            // Only the first item's parent is compared; for example, items from /a/b pasted into
            // /a/b give the toast and nothing moves.
            sourcePath == breadcrumb -> {
                showToast(2132018767, Toast.LENGTH_SHORT)
            }
            !isWritable(breadcrumb) -> {
                showToast(2132018010, Toast.LENGTH_SHORT)
            }
            else -> {
                // startCopyMove asks for access to the same destination again, this time with
                // CopyMoveCallback2 as the follow-up.
                requestPathAccess(breadcrumb) {
                    startCopyMove(fileDirItems, sourcePath, breadcrumb, isCopy, copyHidden, callback)
                }
            }
        }
    }

    /**
     * Back walks up the breadcrumb trail. At the root it first cancels the selection when d_2.t
     * reports true for the paste bar; otherwise it logs two events and leaves through the
     * back-press ad helper.
     */
    override fun onBackPressed() {
        val breadcrumb = getBinding().breadcrumbs
        if (breadcrumb.itemCount > 1) {
            // The last crumb view is removed before getLastItem is read, so the path loaded is
            // that of the crumb before it.
            breadcrumb.container.removeView(breadcrumb.container.getChildAt(breadcrumb.container.childCount - 1))
            val lastItem = breadcrumb.getLastItem()
            navigateTo(lastItem.path)
        } else {
            val pasteBar = getBinding().layoutPaste.root
            if (d_2.t(pasteBar)) {
                cancelSelection()
            } else {
                logEvent("back_to_home")
                logEvent("internal_storage_backpress")
                // The callback stores whether an ad was shown in backAdShown before super finishes
                // the activity.
                exitAfterBack(this) { adShown ->
                    backAdShown = adShown
                    super.onBackPressed()
                }
            }
        }


    }

    /**
     * Trims trailing slashes and loads the folder. Paths that need storage access load after
     * requestStorageAccess succeeds, USB paths load only while a USB root is known, other
     * non-rooted paths load at once, and rooted paths only print. The breadcrumb is set to newPath
     * in every case, even when nothing loads.
     */
    fun navigateTo(path: String) {
        runOnUiThread { getBinding().swipeRefresh.isRefreshing = false } // swipe UI फौरन बंद
        // For example, "/storage/emulated/0/" becomes "/storage/emulated/0", and "/" or "///"
        // trims to "" and is put back to "/".
        var newPath = path.trimEnd('/')
        if (newPath.isEmpty()) newPath = "/"
        when {
            // The access check is tested first, so a path that needs access never loads before the
            // grant.
            needsStorageAccess(newPath) -> requestStorageAccess(newPath) { storageViewModel.loadPath(newPath, this@StorageActivity) }
            // A USB path with no known USB root falls through to the rooted check below.
            isUsbPath(newPath) && storageHelper().usbPath.isNotEmpty() -> {
                storageViewModel.loadPath(newPath, this@StorageActivity)
            }
            !isRooted(newPath) -> {
                storageViewModel.loadPath(newPath, this@StorageActivity)
            }
            else -> println("Rooted device")
        }

        getBinding().breadcrumbs.setBreadcrumb(newPath)
    }
    /**
     * getLastItem throws when there are no crumbs; the exception is swallowed and nothing reloads.
     */
    fun reloadCurrentPath() {
        try {
            val currentPath = getBinding().breadcrumbs.getLastItem().path
            navigateTo(currentPath)
        } catch (e: Exception) {
        }
    }
    /**
     * setBreadcrumb in navigateTo rebuilds the trail for the tapped path.
     */
    override fun onBreadcrumbClick(position: Int) {
        val path = getBinding().breadcrumbs.getItem(position).path
        navigateTo(path)
    }

    /**
     * Handles a tap on an item. The position must be non-null, because the !! throws otherwise. In
     * action mode the tap only toggles selection. Otherwise a folder is opened, and a file goes to
     * the first family its path ends with, in this order: image, video, audio, archive, then an
     * exact extension match for documents and PDF, else the system opener.
     */
    override fun onItemRemoved(position: Int?) {
        val index = position!!
        val data = adapter.getItemAt(index)

        if (isActionModeActive) {
            data?.getSelectionState()?.let { toggleItemSelection(it, index) }
            return
        }

        // The cast throws when the entry is null or is not a Storage item.
        val storageItem = data?.getSelectionState() as Storage

        if (storageItem.isDirectory) {
            navigateTo(storageItem.path)
            return
        }

        // Extensions match case-insensitively against the end of the path, so "IMG.JPG" matches a
        // "jpg" entry.
        val imageExtensions = AppConstants.imageExtensions
        for (item in imageExtensions.indices) {
            val ext = imageExtensions[item]
            if (storageItem.path.endsWith(ext, true)) {
                // The photo viewer is started with a one-item list at position 0, passed through
                // selectionViewModel.
                selectionViewModel.setThumbnailDetails(Pair(0, arrayListOf(storageItem.path)))
                startActivity(this.createIntentWithExtras(PhotoViewerActivity::class.java))
                return
            }
        }

        val videoExtensions = AppConstants.videoExtensions
        for (item in videoExtensions.indices) {
            val ext = videoExtensions[item]
            if (storageItem.path.endsWith(ext, true)) {
                startActivity(this.createIntentWithExtras(VideoPlayerActivity::class.java,"path" to storageItem.path))
                return
            }
        }

        val audioExtensions = AppConstants.audioExtensions
        for (item in audioExtensions.indices) {
            val ext = audioExtensions[item]
            if (storageItem.path.endsWith(ext, true)) {
                // The built-in player is used only when the path is found as audio; otherwise the
                // file goes to the system opener.
                val findAudioByPath = findAudioByPath(this, storageItem.path)
                if (findAudioByPath != null) {
                    selectionViewModel.setAudioDetails(Pair(0, arrayListOf(findAudioByPath)))
                    startActivity(Intent(this, SimplePlayerActivity::class.java))
                    return
                }
                openPath(storageItem.path, this)
                return
            }
        }

        val archiveExtensions = MimeTypes.getArchiveExtensions()
        for (item in archiveExtensions) {
            if (storageItem.path.endsWith(item, true)) {
                // Archives open the extract sheet; LambdaDispatcher kind 11 receives its result
                // together with the tapped item.
                ExtractFileSheet.create(storageItem.path, LambdaDispatcher(11, storageItem, this)::invoke).show(supportFragmentManager, "")
                return
            }
        }

        val extension = storageItem.path.getFileExtension()

        // These cases compare the extension exactly as getFileExtension returns it.
        when (extension) {
            "doc", "ppt", "txt", "xls", "xml", "docx", "pptx", "xlsx" -> {
                startActivity(this.createIntentWithExtras(DocumentViewerActivity::class.java,"path" to storageItem.path))
            }

            "pdf" -> {
                startActivity(this.createIntentWithExtras(PDFViewerActivity::class.java,"path" to storageItem.path))
            }

            else -> {
                openPath(storageItem.path, this)
            }
        }
    }

    /**
     * Starts a selection from a long press, but only when d_2.t reports false for the paste bar
     * and no action mode is active. Group entries, folders and non-Storage items start nothing.
     * After the first item is toggled, the action-row buttons are wired.
     */
    override fun onItemLongPressed(position: Int?) {
        val index = position!!

        if (!d_2.t(getBinding().layoutPaste.root) && !isActionModeActive) {
            val data = adapter.getItemAt(index)

            if (data is GroupEntry) {
                return
            }

            val storageItem = data?.getSelectionState() as? Storage

            // Folders cannot start a selection, and neither can entries without a Storage state.
            if (storageItem == null || storageItem.isDirectory) {
                return
            }

            startSelection()

            data.getSelectionState()?.let { toggleItemSelection(it, index) }

            // In safe-folder mode, only btnAddToLock is wired, to HIDE, and the other buttons get
            // no listeners.
            if (intent.getBooleanExtra("safe_folder_mode", false)) {
                d_2.d(getBinding().layoutActions.buttonRow)
                d_2.d(getBinding().layoutActions.divider)
                val addToHiddenFolder = getBinding().layoutActions.btnAddToLock
                d_2.e(addToHiddenFolder)
                addToHiddenFolder.setOnClickListener {
                    handleAction(ActionType.HIDE)
                }
                return
            }

            getBinding().layoutActions.btnShare.setOnClickListener {
                handleAction(ActionType.SHARE)
            }

            getBinding().layoutActions.btnCopy.setOnClickListener {
                handleAction(ActionType.COPY)
            }

            getBinding().layoutActions.btnDelete.setOnClickListener {
                handleAction(ActionType.DELETE)
            }

            // More reuses ActionClickListener kind 0, anchored on the More button.
            getBinding().layoutActions.btnMore.setOnClickListener {
                showMoreActions()
            }
        }
    }

    /**
     * Applies a selection toggle in action mode; outside action mode nothing happens. A group
     * header sets each of its header.count children to the header's state. For example, a header
     * at index 4 with count 3 covers indices 5 to 7. Any other entry toggles alone.
     */
    override fun onItemHidden(position: Int?) {
        val index = position!!
        val data = adapter.getItemAt(index)

        if (isActionModeActive) {
            if (data is GroupEntry) {
                // An entry whose header is null changes nothing.
                val header = data.header as Header?
                if (header != null) {
                    val endRange = header.count + index
                    val startRange = index + 1
                    // A header with count 0 gives the empty range 5..4, so no child changes but
                    // the title is still updated.
                    if (startRange <= endRange) {
                        // every child of the group follows the header's selection state
                        for (i in startRange..endRange) {
                            if (header.selected) {
                                if (!selectedItems.contains(i)) {
                                    selectedItems.add(i)
                                }
                            } else {
                                selectedItems.remove(i)
                            }
                        }
                    }

                    // The title is computed against every adapter entry, headers included.
                    updateSelectionTitle(adapter.items.size)
                    return
                }
            } else if (data != null) {
                data.getSelectionState()?.let { toggleItemSelection(it, index) }
            }
        }
    }

    /**
     * This callback and the three below do nothing on this screen.
     */
    override fun onItemClick(position: Int, view: View) {
    }

    override fun onItemSelected(position: Int, holder: BaseItemViewHolder) {
    }

    override fun onItemChanged(position: Int, holder: BaseItemViewHolder) {
    }

    override fun onItemDropped(position: Int, holder: BaseItemViewHolder) {
    }

    /**
     * Opens the system's folder picker for the USB drive's root.
     */
    private fun requestUsbAccess() {
        // StorageStartAction kind 2 opens the picker; kind 0 builds the adapter.
        StorageStartAction(this, 2).invoke()
    }

    /**
     * Copies or moves [files] from [source] into [destination] once the destination can be
     * written; [callback] runs with the destination when the transfer ends.
     */
    private fun startCopyMove(files: ArrayList<FileDirItem>, source: String, destination: String, isCopy: Boolean, copyHidden: Boolean, callback: CopyMoveCallback) {
        // CopyMoveCallback2 carries every transfer argument and runs once the destination's access
        // request has been answered.
        requestPathAccess(destination, CopyMoveCallback2(this, destination, isCopy, callback, files, copyHidden, source))
    }

    /**
     * Asks for the new folder's name; FolderCreateCallback creates it in the current folder.
     */
    private fun createNewFolder() {
        // FolderCreateCallback kind 0 receives the name entered in the sheet.
        CreateFolderSheet.newInstance(FolderCreateCallback(this, 0)).show(supportFragmentManager, "")
    }

    /**
     * Shows or hides the sort bar; each of its three choices is saved as the storage sort type
     * and the current folder is listed again.
     */
    private fun showSortTypeSheet() {
        val sortBar = getBinding().sortHeader
        d_2.f(sortBar.root, !d_2.t(sortBar.root))
        // The three listeners are set again on every call; each one replaces the previous one.
        sortBar.firstText.setOnClickListener { sortBy(SortType.SIZE) }
        sortBar.secondText.setOnClickListener { sortBy(SortType.DATE) }
        sortBar.thirdText.setOnClickListener { sortBy(SortType.NAME) }
    }

    /**
     * The preference is saved first, because updateSortHeader and the reload both read it.
     */
    private fun sortBy(sortType: SortType) {
        AppPreferences.setInStorageSortBy(sortType.value)
        updateSortHeader()
        reloadCurrentPath()
    }

    private fun toggleSortOrder() {
        // Reads the saved order, flips it and saves it back; the header and list then follow the
        // new value.
        AppPreferences.setInStorageSortOrder(SortOrder.fromValue(AppPreferences.getInStorageSortOrder()).toggle().value)
        updateSortHeader()
        reloadCurrentPath()
    }

    private fun showMoreActions() {
        ActionClickListener(this, 0).onClick(getBinding().layoutActions.btnMore)
    }

    /**
     * Ends the selection once an action has been applied to it.
     */
    private fun onSelectionAction() {
        // With no active action mode, nothing happens.
        actionMode?.finish()
    }

    /**
     * Moves the selected files into the safe folder; SafeFolderCopyTask checks access first.
     */
    /**
     * Moves files into destinationPath by renaming each on disk, once resolveConflicts has chosen
     * per target path (or under "" for all of them): 1 skips, 2 overwrites, 3 merges into the
     * existing folder, 4 keeps both under a free name. An existing target without a choice is
     * skipped. storageCallbacks hears the outcome: a success when all pathsCnt items moved.
     */
    fun moveFiles(files: ArrayList<FileDirItem>, destinationPath: String, conflictResolutions: LinkedHashMap<*, *>, pathsCnt: Int) {
        // The disk work runs on IO; only the completion callback switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            var movedCount = 0
            for (item in files) {
                // For example, destination "/sdcard/Music" and name "a.mp3" give
                // "/sdcard/Music/a.mp3".
                val targetPath = "$destinationPath/${item.name}"
                var target = File(targetPath)
                // The per-path choice wins, then the "" entry, then 1. A stored value that is not
                // an Int makes the cast throw.
                val resolution = (conflictResolutions[targetPath] ?: conflictResolutions[""] ?: 1) as Int
                if (target.exists()) {
                    when (resolution) {
                        // Skipped items are not counted, so with 3 items and one skipped,
                        // movedCount is 2 against pathsCnt 3 and success is reported false.
                        1 -> continue
                        // Choice 3 leaves the target in place; the merge happens below when both
                        // sides are folders.
                        2 -> target.deleteRecursively()
                        4 -> target = app.activity.getAvailableFile(this@StorageActivity, target)
                    }
                }
                val source = File(item.path)
                // A folder moved onto an existing folder is copied over it with overwrite and the
                // source is then deleted; this counts as moved only when both steps succeed.
                val moved = if (target.isDirectory && source.isDirectory) {
                    source.copyRecursively(target, overwrite = true) && source.deleteRecursively()
                } else {
                    // renameTo returns false when the move fails, and the item is then left
                    // uncounted.
                    source.renameTo(target)
                }
                if (moved) {
                    movedCount++
                    PermissionUtils.updateRenamedPath(this@StorageActivity, item.path, target.absolutePath)
                }
            }
            withContext(Dispatchers.Main) {
                // The last flag is true only when more than one item was requested.
                storageCallbacks.onCompleted(destinationPath, movedCount == pathsCnt, false, pathsCnt > 1)
            }
        }
    }

    // SafeFolderAction kind 0 moves the files in (InsertSafeTask); SafeFolderCopyTask deletes them
    private fun moveFilesToSafeFolder(list: List<Storage>) {
        // The whole list is copied so later changes to the selection do not reach the task.
        SafeFolderAction(this, ArrayList(list), 0).invoke()
    }

    /**
     * Routes an action on the current selection. Copy and move first pick a destination type.
     * Share, favourite, rename and details act at once. Hide and lock need no folders in the
     * selection and a lock that is set up. Compress and delete open their sheets with
     * StorageActionHandler kinds 3 and 4; kinds 1 and 2 are copy and move.
     */
    fun handleAction(type: ActionType) {

        // This is an unchecked cast; entries that are not Storage fail only where a Storage member
        // is read.
        val list = adapter.selectedItems as List<Storage>
        when (type) {

            ActionType.COPY -> {
                CopyMoveSheet.newInstance(true) { copyMoveType ->
                    StorageActionHandler(this, ArrayList(list), 1)(copyMoveType)
                }.show(supportFragmentManager, "")
            }

            ActionType.CUT, ActionType.MOVE -> {
                CopyMoveSheet.newInstance(false) { copyMoveType ->
                    StorageActionHandler(this, ArrayList(list), 2)(copyMoveType)
                }.show(supportFragmentManager, "")
            }

            ActionType.SHARE -> {

                val paths = list.map { it.path }
                sendPaths(paths)
            }

            ActionType.FAVORITE -> {
                // Folders are left out of favourites.
                val favorites = list.filter { !it.isDirectory }.map { toFileDirItemPath(it.path) }

                storageViewModel.addOrRemoveFavorites(favorites)

                // This is the only branch that ends the selection itself.
                onSelectionAction()
            }

            ActionType.RENAME -> {
                // The first selected item is renamed; an empty selection makes first() throw.
                val itemKey = list.first().path
                RenameFileSheet.newInstance(itemKey) { reloadCurrentPath() }.show(supportFragmentManager, "")
            }

            ActionType.DETAILS -> {
                val path = list.map { it.path }

                DetailSheet.newInstance(path).show(supportFragmentManager, "")
            }

            ActionType.HIDE, ActionType.LOCK -> {

                val isFolder = list.any { it.isDirectory }

                if (isFolder) {
                    showToastMessage(0, "List contain folder")
                    return
                }

                // A lock type of -1 opens the lock setup screen instead, and nothing is moved.
                if (AppPreferences.getLockType() == -1) {
                    val intent =
                        this.createIntentWithExtras(
                            CreateLockActivity::class.java,
                            "setup" to true
                        )
                    startActivity(intent)
                } else {
                    ConfirmationSheet.newInstance { moveFilesToSafeFolder(list) }.show(supportFragmentManager, "")
                }
            }

            ActionType.COMPRESS -> {
                CompressSheet.newInstance(StorageActionHandler(this, ArrayList(list), 3)).show(supportFragmentManager, "")

            }

            ActionType.DELETE, ActionType.RECYCLE_BIN -> {
                DeleteFileSheet.newInstance { StorageActionHandler(this, ArrayList(list), 4)(it) }.show(supportFragmentManager, "")
            }

            else -> {}
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The icon shown is that of the view the button would switch to.
        menu?.findItem(R.id.action_view)?.setIcon(
            ListViewType.fromString(AppPreferences.getInternalStorageViewType()).toggle().iconRes()
        )
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(2131689478, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                startActivity(this.createIntentWithExtras(SearchActivity::class.java))
                return true
            }

            // Both branches save the toggled type, rebuild the layout manager and switch the
            // adapter. The icon set is the old type's, which is the toggle of the new one,
            // matching onPrepareOptionsMenu.
            R.id.action_view -> {
                val viewTypeValue = AppPreferences.getInternalStorageViewType()
                val viewType = ListViewType.fromString(viewTypeValue)
                when (viewType) {
                    ListViewType.LIST -> {
                        // The new type is saved before setupLayoutManager, which reads it from the
                        // preferences.
                        AppPreferences.setInternalStorageViewType(viewType.toggle().name)
                        setupLayoutManager()
                        item.setIcon(viewType.iconRes())
                        adapter.setViewType(viewType.toggle())
                        return true
                    }
                    else -> {
                        AppPreferences.setInternalStorageViewType(viewType.toggle().name)
                        setupLayoutManager()
                        item.setIcon(viewType.iconRes())
                        adapter.setViewType(viewType.toggle())
                        return true
                    }
                }
            }
        }
        // Items not handled here return false.
        return false
    }

    /**
     * Reverses onCreateActionMode, which passes the same two views to d_2 in swapped calls; the
     * adapter's selection is then turned off.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        d_2.d(getBinding().layoutActions.root)
        d_2.e(getBinding().btnAddFolder)
        adapter.disableSelection()

    }

    /**
     * Only select-all is handled. It clears everything when allSelected is true; otherwise it
     * selects every adapter index, headers included.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        if (item?.itemId != R.id.action_select_all) {
            return false
        }
        if (allSelected) {
            resetSelection()
            adapter.clearSelection()
        } else {
            selectIndices(adapter.items.indices)
            adapter.selectAll()
        }
        return true
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        d_2.e(getBinding().layoutActions.root)
        d_2.d(getBinding().btnAddFolder)
        return super.onCreateActionMode(mode, menu)
    }

    /**
     * Adds or removes the position according to the item's selected flag, then refreshes the title
     * count.
     */
    private fun toggleItemSelection(item: SelectionState, position: Int) {
        if (item.selected) {
            selectedItems.add(position)
        } else {
            selectedItems.remove(position)
        }
        updateSelectionTitle(adapter.items.size)
    }

    /**
     * The ascending order gets one icon and every other order the other. The label comes from a
     * when over all three sort types.
     */
    fun updateSortHeader() {
        val settings = AppPreferences.getInStorageSortOrder()
        val order = SortOrder.fromValue(settings)

        val orderIcon = when (order) {
            SortOrder.ASCENDING -> 2131231127
            else -> 2131231210
        }
        getBinding().ivSortOrder.setImageResource(orderIcon)

        val sortType = AppPreferences.getInStorageSortBy()
        val sortLabel = when (SortType.fromValue(sortType)) {
            SortType.NAME -> getString(2132018300)
            SortType.DATE -> getString(2132017525)
            SortType.SIZE -> getString(2132018740)
        }

        getBinding().tvSortType.text = sortLabel
    }

    override fun onDestroy() {
        // The banner is released before super tears the activity down.
        bannerAd?.destroy()
        super.onDestroy()
    }

    /**
     * List uses one column and grid uses three. The adapter is attached again on each call, so
     * switching views keeps the same items.
     */
    private fun setupLayoutManager() {
        val inStorageViewType = AppPreferences.getInternalStorageViewType()
        val viewType = ListViewType.fromString(inStorageViewType)

        val layoutManager = when (viewType) {
            ListViewType.LIST -> GridLayoutManager(this, 1)
            ListViewType.GRID -> GridLayoutManager(this, 3)
        }

        val recyclerView = getBinding().recyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * Resolves GoogleDriveViewModel through Koin. It uses the activity's ViewModelStore and Koin
     * scope, the producer's creation extras or else the activity's defaults, and a null key.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    class GoogleDriveViewModelProvider(
        private val activity: ComponentActivity,
        private val qualifier: Qualifier?,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val parameters: org.koin.core.parameter.ParametersDefinition?
    ) : () -> GoogleDriveViewModel {
        override fun invoke(): GoogleDriveViewModel {
            val store = activity.viewModelStore
            val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
            val scope = activity.getKoinScope()
            return resolveViewModel(
                GoogleDriveViewModel::class,
                store, null,
                extras,
                qualifier,
                scope,
                parameters
            )
        }
    }

    /**
     * Same resolution as GoogleDriveViewModelProvider, for DropBoxViewModel.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
     class DropboxViewModelProvider(
        private val activity: ComponentActivity,
        private val qualifier: Qualifier?,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val parameters: org.koin.core.parameter.ParametersDefinition?
    ) : () -> DropBoxViewModel {
        override fun invoke(): DropBoxViewModel {
            val store = activity.viewModelStore
            val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
            val scope = activity.getKoinScope()
            return resolveViewModel(
                DropBoxViewModel::class,
                store, null,
                extras,
                qualifier,
                scope,
                parameters
            )
        }
    }
    /**
     * Returns at once unless the path has both read and write access. When the folder qualifies,
     * the delete runs on Main and ResultCallback kind 4 receives its result.
     */
    private suspend fun StorageActivity.copyMoveToLocalStorageItem(localPath: String, activity: StorageActivity, path: String) {
        val file = File(localPath)
        if (!PermissionUtils.hasReadAccess(activity, path) || !PermissionUtils.hasWriteAccess(activity, path)) {
            return
        }
        // file.list() is null when the path is not a readable directory, so the folder
        // is deleted only when it is empty, has zero total size and zero children.
        if (file.list()?.size == 0 && FileIcons.getSize(file, true) == 0L && FileIcons.getChildCount(file, true) == 0) {
            val fileDirItem = FileIcons.toFileDirItem(activity, file)
            withContext(Dispatchers.Main) {
                FileDialogs.deleteFile(activity, fileDirItem, true, true, ResultCallback(activity, 4))
            }
        }
    }
    /**
     * An existing folder only produces a toast. Otherwise mkdirs creates it with any missing
     * parents. The list reloads on success; on failure the path is logged and an error toast names
     * it.
     */
    suspend fun StorageActivity.createFolderOnDisk(folder: File, activity: StorageActivity) {
        if (folder.exists()) {
            withContext(Dispatchers.Main) {
                ToastUtils.show(activity, 0, activity.getString(R.string.folder_exists))
            }
        } else {
            val created = File(folder.absolutePath).mkdirs()
            withContext(Dispatchers.Main) {
                if (created) {
                    activity.reloadCurrentPath()
                } else {
                    Log.e("StorageActivity", "Failed to create folder at ${folder.absolutePath}")
                    // The failure message is filled with the folder's absolute path.
                    val message = String.format(activity.getString(R.string.failed_to_create_folder), folder.absolutePath)
                    ToastUtils.showError(activity, message)
                }
            }
        }
    }
    /**
     * Downloads the pending Dropbox entries into the folder shown; [index] counts the entries done.
     */
    suspend fun copyDropboxFilesToLocal(items: List<DropboxEntry>, index: Ref.IntRef) {
        // Delegates to copyDropboxItems with this activity.
        copyDropboxItems(items, index, this)
    }

    /**
     * Processes entries one at a time. A folder entry goes into a subfolder named after it inside
     * the folder shown, and a file entry goes into the folder shown itself. Each entry creates the
     * folder if missing, downloads, clears the selection and toasts its own result.
     */
    private suspend fun StorageActivity.copyDropboxItems(items: List<DropboxEntry>, index: Ref.IntRef, activity: StorageActivity) {
        for (e in items) {
            // The counter goes up before the download, so failed entries are counted too.
            index.element++
            val file: File
            val entry = e
            if (entry is DropboxFolderEntry) {
                file = File((activity.binding as BrowseState).breadcrumbs.getLastItem().path, entry.name)
            } else {
                file = File((activity.binding as BrowseState).breadcrumbs.getLastItem().path)
            }
            
            if (!file.exists()) {
                file.mkdirs()
            }
            
            // A new API client is built for every entry.
            val dropboxClient = (activity.sharedViewModel as DropBoxViewModel).createApiClient()
            val pathLower = entry.pathLower
            // A null pathLower makes the !! throw, and progress reports are dropped by
            // ThreeArgNoOp.
            val downloadResults = downloadContentOperation(dropboxClient, pathLower!!, file, activity, ThreeArgNoOp() as (Int, Int, Int) -> Unit)
            
            // The selection is cleared and the folder reloaded after each entry, not once at the
            // end.
            activity.cancelSelection()
            
            // all() is true for an empty result list, so an entry with no results is reported as a
            // success.
            val allSuccess = downloadResults.all { it is SuccessResult }
            withContext(Dispatchers.Main) {
                if (allSuccess) {
                    activity.showToast(activity.getString(R.string.download_success))
                } else {
                    activity.showToast(activity.getString(R.string.op_fail))
                }
            }
        }
    }
}
