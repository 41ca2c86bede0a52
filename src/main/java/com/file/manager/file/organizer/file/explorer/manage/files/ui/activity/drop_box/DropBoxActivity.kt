/*
 * Shows a Dropbox folder as a list or grid with breadcrumb navigation, multi-selection and copy,
 * cut, delete and rename actions, and finishes pastes of pending copy/move operations into the
 * open folder. Navigation steps (folder taps, breadcrumb taps, back) set currentPath and then call
 * loadDropboxData, which cancels any listing still running before it starts the next one.
 * Selection positions live in the base class's selectedItems, and the adapter's own selection is
 * kept in step with them. A pending copy/move in copyMoveViewModel locks the adapter until
 * resetCopyMoveState clears it. When a Google account is already signed in, a Drive client is
 * built so that Drive files and folders can be uploaded into Dropbox.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import android.annotation.SuppressLint
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.core.ui.BaseItemViewHolder
import app.core.ui.BaseSelectionActivity
import app.core.ui.SelectionState
import com.simplemobiletools.commons.views.Breadcrumbs.BreadcrumbListener
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.cloud_rename.CloudRename
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.create_folder.CreateFolderSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeletePermanentSheet
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import ui.viewmodel.CopyMoveViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityDropBoxBinding
import app.dropbox.DropBoxAdapter
import app.dropbox.DropBoxCopyMoveCallback
import group.GroupEntry
import java.io.File
import app.drive.json.JsonFactoryHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import app.home6.ItemListener
import app.model.DropBoxFile
import app.model.DropBoxFolder
import app.model.Header
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.text.trimEnd as joinWithSeparator
import app.core.AppPreferences
import strings.subBefore
import com.google.api.client.http.javanet.NetHttpTransport as HttpTransportProvider
import app.activity.runIfAlive
import kotlin.jvm.internal.Ref

@SuppressLint("StringFormatInvalid")
class DropBoxActivity : BaseSelectionActivity<ActivityDropBoxBinding>(ActivityDropBoxBinding::inflate),
    BreadcrumbListener, ItemListener {

    /**
     * Dropbox path of the open folder. The root is "", never "/", and this form is what the
     * listing and every paste use.
     */
    var currentPath: String = ""
    val dropBoxViewModel: DropBoxViewModel by viewModel()
    val viewModel: DropBoxViewModel get() = dropBoxViewModel
    fun viewBinding(): ActivityDropBoxBinding = binding
    val copyMoveViewModel: CopyMoveViewModel by viewModel()
    private val driveViewModel: GoogleDriveViewModel by viewModel()
    override fun getMenuResId(): Int {
        return R.menu.selection_mode_menu
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Lazy, so one adapter exists per activity; afterBind and setupLayoutManager both attach this
     * same instance.
     */
    val adapter by lazy {
        DropBoxAdapter(this)
    }


    override fun beforeBind(binding: ActivityDropBoxBinding) {
        binding.toolbar.menu?.findItem(R.id.action_icon)?.isVisible = false
        binding.toolbar.menu?.findItem(R.id.toggleView)?.apply {
            // The icon shows the view type the next tap would switch to, not the current one.
            // Nothing stored yet means "LIST".
            val viewType = ListViewType.fromString(AppPreferences.preferences.getString("DROP_BOX_VIEW_TYPE", "LIST"))
            setIcon(viewType.toggle().iconRes())
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.toggleView -> {
                    // Flips the stored type, saves it, then gives the icon the type after that, so
                    // it stays one step ahead. setupLayoutManager re-reads the saved preference,
                    // so the save has to come first.
                    val viewType = ListViewType.fromString(AppPreferences.preferences.getString("DROP_BOX_VIEW_TYPE", "LIST")).toggle()
                    AppPreferences.preferences.edit().putString("DROP_BOX_VIEW_TYPE", viewType.name).apply()
                    it.setIcon(viewType.toggle().iconRes())
                    setupLayoutManager()
                }

                R.id.action_selectAll -> {
                    if (allSelected) {
                        resetSelection()
                        adapter.clearSelection()
                    } else {
                        // Base-class selection and adapter selection are updated together, so the
                        // title count and the checkmarks stay consistent.
                        selectIndices(adapter.items.indices)
                        adapter.selectAll()
                    }
                }
            }
            true
        }
    }

    override fun afterBind(binding: ActivityDropBoxBinding) {

        binding.breadcrumb.setListener(this)
        binding.breadcrumb.setBreadcrumb("")
        binding.recyclerView.adapter = adapter
        loadDropboxData()
        // If the last copy/move left skipped, conflicting or failed items, the list is locked and
        // the paste bar is handled until the user resolves or clears it.
        val s = copyMoveViewModel.statesHolder.skippedItems
        val t = copyMoveViewModel.statesHolder.conflictItems
        val it = copyMoveViewModel.statesHolder.failedItems
        if (!s.isNullOrEmpty() || !t.isNullOrEmpty() || !it.isNullOrEmpty()) {
            adapter.isLocked = true
            d_2.e(viewBinding().emptyState.root)
        }


        viewBinding().emptyState.apply {
            firstText.setOnClickListener { resetCopyMoveState() }
            secondText.setOnClickListener {
                CreateFolderSheet.newInstance(CreateFolderCallback(this@DropBoxActivity)).show(supportFragmentManager, "")
            }
            thirdText.setOnClickListener(PasteOperationClickListener(this@DropBoxActivity))
        }

        // Runs only with an existing sign-in; otherwise no Drive client is set and the Drive
        // upload methods return without doing anything.
        GoogleSignIn.getLastSignedInAccount(this)?.let {
            val credential: GoogleAccountCredential = GoogleAccountCredential.usingOAuth2(
                this, listOf(
                    DriveScopes.DRIVE,
                    DriveScopes.DRIVE_FILE
                )
            )
            credential.selectedAccount = it.account
            val drive = Drive.Builder(
                HttpTransportProvider(),
                JsonFactoryHolder.factory, credential
            )
                .setRootUrl(System.getProperty("drive.rootUrl", Drive.DEFAULT_ROOT_URL))
                .setApplicationName(getString(R.string.app_name))
                .build()
            driveViewModel.setDrive(drive)
        }

    }


    /**
     * Acts on adapter.selectedItems as they are when the action button is tapped.
     */
    fun handleAction(action: ActionType) {
        val items = adapter.selectedItems
        when (action) {

            ActionType.COPY -> {
                // The third argument tells the callback which operation it is: 0 for copy here, 1
                // for cut below.
                CopyMoveSheet.newInstance(true, DropBoxCopyMoveCallback(this, items, 0)).show(supportFragmentManager, "")
            }

            ActionType.CUT -> {
                CopyMoveSheet.newInstance(true, DropBoxCopyMoveCallback(this, items, 1)).show(supportFragmentManager, "")

            }

            ActionType.DELETE -> {
                DeletePermanentSheet.newInstance(DropBoxActionCallback(this, items)).show(supportFragmentManager, "")
            }

            ActionType.RENAME -> {
                // Rename uses only the first selected item, so at least one item must be selected,
                // or first() throws. A folder shows its full name, while a file's name goes
                // through subBefore before the sheet shows it.
                if (items.first() is DropBoxFolder) {
                    val old = (items.first() as DropBoxFolder).name
                    CloudRename.newInstance(old, ActionItemsCallback(this, items)).show(supportFragmentManager, "")
                } else if (items.first() is DropBoxFile) {
                    val old = (items.first() as DropBoxFile).name
                    CloudRename.newInstance(
                        old.subBefore(), ActionItemsWithCallbackHandler(
                            this, items, items.first() as DropBoxFile
                        )
                    ).show(supportFragmentManager, "")
                }
            }

            ActionType.FAVORITE -> if (items.first() is DropBoxFile) {
                lifecycleScope.launch(Dispatchers.IO) {

                }
            }

            else -> {}
        }
    }

    /** CloudRename's answer for a selected folder: renames the first of items to name. */
    @Suppress("UNCHECKED_CAST")
    suspend fun applyAction(items: ArrayList<*>, name: String) = renameDropBoxFolder(items as ArrayList<DropBoxFolder>, name)

    /** CloudRename's answer for a selected file: renames the first of items, keeping forFile's extension. */
    @Suppress("UNCHECKED_CAST")
    suspend fun applyAction(items: ArrayList<*>, name: String, forFile: DropBoxFile) = renameDropBoxFile(items as ArrayList<DropBoxFile>, name, forFile)

    var currentJob: Job? = null
    /** The paste into this folder runs as currentJob, so cancelling one cancels the other. */
    var pasteJob by this::currentJob
    /** The copy/move the paste bar acts on (what the copy/move sheet of another screen set). */
    val pasteState get() = copyMoveViewModel
    /**
     * Same view model as pasteState, under a second name.
     */
    val uiState get() = copyMoveViewModel
    /** The Dropbox client of this screen. */
    val dropboxComponent get() = dropBoxViewModel
    /** Pastes go into the open Dropbox folder. */
    val targetPath get() = currentPath
    /**
     * These forwarders let the paste listener and the callbacks reach the activity's paste, zip,
     * unzip and reload routines.
     */
    suspend fun pasteItems() = pasteItemOperation2()
    suspend fun pasteZipItems() = pasteItemOperation4()
    suspend fun pasteUnzipItems() = pasteItemOperation6()
    fun reloadFiles() = loadDropboxData()
    /** The dialog this screen shows. */
    val dialogFragment get() = copyMoveDialog
    /** Closes the copy/move progress dialog. */
    fun hideProgress() = copyMoveDialog?.dismiss()
    /** After a paste: the progress dialog closes and the pending copy/move is cleared, which relists the folder. */
    fun refreshFileList() {
        hideProgress()
        resetCopyMoveState()
    }
    /**
     * Only one listing runs at a time. A quick second navigation cancels the first, so an older
     * folder's result cannot overwrite a newer one.
     */
    fun loadDropboxData() {
        if (dropBoxViewModel.loadJob?.isActive == true) {
            dropBoxViewModel.loadJob?.cancel()
        }
        // The job is stored in the view model, so the next call can find and cancel it.
        dropBoxViewModel.loadJob = lifecycleScope.launch {
            try {
                loadDropboxData(this@DropBoxActivity)

            } catch (e: Exception) {
                // Any failure while loading cancels this coroutine instead of crashing the
                // activity; the list keeps whatever it showed before.
                currentCoroutineContext().cancel()

            }
        }
    }

    fun resetCopyMoveState() {
        // Sources, items and targets are all reset to the same "no operation" triple, so no stale
        // part of a copy/move stays behind.
        copyMoveViewModel.setCopyMoveSources(Triple(false, CopyMoveType.INTERNAL_STORAGE, null))
        copyMoveViewModel.setCopyMoveItems(Triple(false, CopyMoveType.INTERNAL_STORAGE, null))
        copyMoveViewModel.setCopyMoveTargets(Triple(false, CopyMoveType.INTERNAL_STORAGE, null))
        // The flag is true while any skipped, conflict or failed list is non-empty, so the paste
        // bar handling depends on what is still unresolved.
        d_2.f(
            viewBinding().emptyState.root,
            !copyMoveViewModel.statesHolder.skippedItems.isNullOrEmpty() || !copyMoveViewModel.statesHolder.conflictItems.isNullOrEmpty() || !copyMoveViewModel.statesHolder.failedItems.isNullOrEmpty()
        )
        adapter.isLocked = false
        loadDropboxData()
        runIfAlive(this) { }
    }

    override fun onItemClick(p0: Int?, p1: View?) {

    }

    override fun onItemSelected(p0: Int?, p1: BaseItemViewHolder?) {

    }

    /**
     * Records or removes one position according to the item's new state. The title then shows the
     * count against the full item total.
     */
    fun toggleSelection(
        m: SelectionState,
        position: Int
    ) {
        if (m.isSelected) {
            selectedItems.add(position)
        } else {
            selectedItems.remove(position)
        }
        updateSelectionTitle(adapter.items.size)

    }

    fun setupLayoutManager() {

        val viewType = ListViewType.fromString(AppPreferences.preferences.getString("DROP_BOX_VIEW_TYPE", "LIST"))
        // The stored type maps to 1 column (LIST) or 3 columns (GRID). The adapter is reattached
        // so the list rebuilds with the new layout.
        val layoutManager = when (viewType) {
            ListViewType.LIST -> GridLayoutManager(this, 1)
            ListViewType.GRID -> GridLayoutManager(this, 3)
        }
        viewBinding().recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@DropBoxActivity.adapter
        }
    }

    /**
     * Serves as the item tap. In selection mode it toggles the item; otherwise it opens a folder
     * or downloads a file.
     */
    override fun onItemRemoved(p0: Int) {
        val item = adapter.getItemAt(p0)

        if (isActionModeActive) {
            val m = item?.getSelectionState() ?: return
            toggleSelection(m, p0)
        } else {
            // getSelectionState returns the model itself here, so matching its type picks between
            // folder and file.
            when (val m = item?.getSelectionState()) {
                is DropBoxFolder -> {
                    // Opening a folder updates the path, then the breadcrumb, then relists, in
                    // that order.
                    currentPath = m.path
                    viewBinding().breadcrumb.setBreadcrumb(currentPath)
                    loadDropboxData()
                }

                is DropBoxFile -> {
                    // The download runs on the IO dispatcher and is handed two empty Ref holders
                    // for its results.
                    lifecycleScope.launch(Dispatchers.IO) {
                        item?.let { onItemClickDownload(it, this@DropBoxActivity, Ref.ObjectRef(), Ref.ObjectRef()) }
                    }
                }
            }
        }


    }

    /**
     * Handles selection changes only while action mode is active; otherwise the event is ignored.
     */
    override fun onItemHidden(p0: Int) {
        val item = adapter.getItemAt(p0)
        if (isActionModeActive) {
            when (item) {
                is GroupEntry -> {
                    // A header's state is applied to the items grouped under it.
                    val header = item.header as Header? ?: return
                    // The header's count says how many rows follow it. For example, a header at 4
                    // with count 3 covers positions 5, 6 and 7; with count 0 the range 5..4 is
                    // empty.
                    val lastPos = p0 + header.count
                    for (i in p0 + 1..lastPos) {
                        if (header.isSelected) {
                            // The contains check keeps a position from being added twice when the
                            // header is reselected.
                            if (!selectedItems.contains(i)) {
                                selectedItems.add(i)
                            }
                        } else {
                            selectedItems.remove(i)
                        }
                    }
                    updateSelectionTitle(adapter.items.size)
                }

                else -> {
                    val m = item?.getSelectionState() ?: return
                    toggleSelection(m, p0)
                }
            }
        }
    }

    override fun onItemChanged(p0: Int?, p1: BaseItemViewHolder?) {

    }

    override fun onItemDropped(p0: Int?, p1: BaseItemViewHolder?) {
    }

    /**
     * Does nothing while the paste bar check holds or selection is already running. Group headers
     * cannot start a selection.
     */
    override fun onItemLongPressed(position: Int) {
        if (d_2.t(viewBinding().emptyState.root) || isActionModeActive) {
            return
        }
        val item = adapter.getItemAt(position)
        if (item is GroupEntry) {
            return
        }
        startSelection()
        item?.getSelectionState()?.let { m ->
            toggleSelection(m, position)
        }
        // Action bar buttons: first copies, second cuts, third deletes, fourth renames. They are
        // wired each time selection starts.
        viewBinding().actionBar.apply {
            thirdButton.setOnClickListener { handleAction(ActionType.DELETE) }
            firstButton.setOnClickListener { handleAction(ActionType.COPY) }
            secondButton.setOnClickListener { handleAction(ActionType.CUT) }
            fourthButton.setOnClickListener { handleAction(ActionType.RENAME) }
        }
    }

    override fun onBreadcrumbClick(index: Int) {
        // trimEnd('/') drops every trailing slash, so a crumb path "/photos/" becomes "/photos"
        // and the root "/" becomes "", which matches the root form of currentPath.
        val path = viewBinding().breadcrumb.getItem(index).path.joinWithSeparator('/')
        viewBinding().breadcrumb.setBreadcrumb(path)
        currentPath = path
        loadDropboxData()
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_selectAll -> {
                if (allSelected) {
                    resetSelection()
                    adapter.clearSelection()
                } else {
                    selectIndices(adapter.items.indices)
                    adapter.selectAll()
                }
                true
            }

            else -> false
        }
    }

    override fun onBackPressed() {
        when {
            // Back first climbs one breadcrumb level, then clears a pending paste, and only then
            // leaves the screen.
            viewBinding().breadcrumb.itemCount > 1 -> {
                viewBinding().breadcrumb.apply {
                    val crumbs = container
                    val lastIndex = crumbs.childCount - 1
                    // The last crumb view is removed, so lastItem is now the parent. A parent of
                    // "/" is stored as "" to match the root form.
                    crumbs.removeView(crumbs.getChildAt(lastIndex))
                    currentPath = lastItem.path
                    if (currentPath == "/") {
                        currentPath = ""
                    }
                }
                loadDropboxData()
            }

            d_2.t(viewBinding().emptyState.root) -> resetCopyMoveState()

            else -> super.onBackPressed()
        }
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        d_2.e(viewBinding().actionBar.root)
        return super.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        // Runs after the base class ends selection, so the adapter drops its checkmarks as well.
        adapter.disableSelection()
        d_2.d(viewBinding().actionBar.root)
    }

    /**
     * destinationFolderId is used as a Dropbox path: "/docs" with "a.pdf" uploads to
     * "/docs/a.pdf". Without a Drive manager, nothing happens. The Drive file is deleted after the
     * upload unless statesHolder.finished is already true.
     */
    suspend fun uploadGoogleFile(fileId: String, destinationFolderId: String, fileName: String) {
        val it = driveViewModel.driveManager?.let { manager ->
            manager.drive.files().get(fileId).executeMediaAsInputStream()
        } ?: return
        dropBoxViewModel.uploadFromGoogleDrive("$destinationFolderId/$fileName", it)
        if (!copyMoveViewModel.statesHolder.finished) {
            driveViewModel.delete(fileId)
        }
    }

    suspend fun uploadGoogleFolder(destinationFolderPath: String, folderId: String, fileName: String) {
        // With no Drive manager or no children, no Dropbox folder is created, and the method goes
        // straight to the Drive delete check.
        val files = driveViewModel.driveManager?.listAllFiles(folderId)
        if (!files.isNullOrEmpty()) {
            // A fresh API client creates the target folder as destinationFolderPath + separator +
            // fileName. A failure is logged and ends the call before anything is copied or
            // deleted.
            val wrapper = dropBoxViewModel.createApiClient()
            val destinationFolder = try {
                wrapper.client?.files()?.createFolderV2(destinationFolderPath + File.separator + fileName)?.metadata!!
            } catch (e: Exception) {
                Log.e("DropboxApiWrapperLogs", "createFolder: Exception $e")
                null
            }
            if (destinationFolder == null) return
            for (file in files) {
                // Drive subfolders are recognised by the folder MIME type with no file extension,
                // and they are copied recursively. If creating the destination folder failed,
                // nothing in it is copied and the Drive folder is kept.
                if (file.fileExtension == null && file.mimeType == "application/vnd.google-apps.folder") {
                    if (destinationFolder == null) continue
                    // Children are written under the created folder's lower-case path returned by
                    // Dropbox, not under the requested name.
                    uploadGoogleFolder(destinationFolder.pathLower!!, file.id, file.name)
                } else {
                    uploadGoogleFile(file.id, destinationFolder?.pathLower!!, file.name)
                }
            }
        }
        // The Drive folder is deleted after its children have been handled, unless
        // statesHolder.finished is already true.
        if (!copyMoveViewModel.statesHolder.finished) {
            driveViewModel.delete(folderId)
        }
    }

}
