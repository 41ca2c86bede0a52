/*
 * Shows the contents of a Google Drive folder with breadcrumb navigation, multi-selection and
 * copy, move, rename, delete and open actions, and copies Dropbox content into Drive. The open
 * folder's id is held in currentPath and the chain of entered folders in folderPaths; entering a
 * folder, tapping a breadcrumb and pressing back all update both and then call openCurrentFolder.
 * openCurrentFolder either launches Google sign-in or asks the view model to list that id.
 * afterBind builds the Drive client from the last signed-in account and hands it to the view model
 * before the first listing, so the view model has no client until then. Downloads and uploads
 * share viewJob, and viewOrShareFile cancels whatever job it holds before starting its own.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.activity.runIfAlive
import app.ads.ActionDispatcher
import app.bootstrap.ActionFunction
import com.simplemobiletools.commons.views.Breadcrumbs.BreadcrumbListener
import app.core.ui.BaseSelectionActivity
import app.core.ui.SelectionState
import app.core.ui.launchAndRepeatWithViewLifecycle
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityGoogleDriveBinding as ItemHolder
import app.drive.ops.CopyMoveResultHandler as CopyMoveListener
import app.drive.ops.DriveRefreshRunnable
import app.drive.ops.FileListAdapter2
import app.drive.ops.GoogleDriveCallbacks
import app.drive.ops.GoogleDriveClickListener
import app.drive.ops.GoogleDriveResultHandler
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.UploadFilesAndFoldersTask as GoogleDriveUploader
import app.drive.ops.CopyMoveFailureNotifier as UploadResultNotifier
import app.home6.ItemListener
import app.model.Header
import app.core.AppPreferences
import dropbox.auth.ApiResult
import dropbox.auth.GenericErrorResult
import strings.subBefore as editableName
import ui.viewmodel.CopyMoveViewModel
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import app.model.GoogleDriveFile
import app.model.GoogleDriveFolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.cloud_rename.CloudRename
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeletePermanentSheet
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.InputStreamContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.Semaphore
import group.GroupEntry

/**
 * Acts as the breadcrumb listener and as the item listener of its own adapter, so taps, long
 * presses and header toggles in the list arrive as the ItemListener callbacks below.
 */
class GoogleDriveActivity : BaseSelectionActivity<ItemHolder>(ItemHolder::inflate), BreadcrumbListener,
    ItemListener {

    /**
     * Holds the last download or upload coroutine; viewOrShareFile cancels it, while
     * uploadFilesAndFolders replaces it without cancelling.
     */
    @JvmField var viewJob: Job? = null

    /**
     * Maps folder title to folder id in the order the folders were entered, so its keys joined
     * with "/" form the breadcrumb text. Titles are the keys, so entering a folder whose title is
     * already present replaces that id but keeps the old position in the order.
     */
    var folderPaths: LinkedHashMap<String, String> = linkedMapOf()

    /**
     * Id of the folder being listed; "root" stands for the top of the drive and is the value every
     * navigation path falls back to.
     */
    var currentPath = "root"

    val viewModel: GoogleDriveViewModel by viewModel()
    private val dropBoxHolder: DropBoxViewModel by viewModel()
    val selectionHolder: CopyMoveViewModel by viewModel()
    /**
     * Ten permits, shared with other code only through uploadSemaphore.
     */
    @JvmField val uploadPermits = Semaphore(10)

    /**
     * Created on first use with the view type saved under GOOGLE_DRIVE_VIEW_TYPE (default "LIST");
     * a later change of that preference does not rebuild it.
     */
    val adapter by lazy {
        FileListAdapter2(ListViewType.fromString(AppPreferences.preferences.getString("GOOGLE_DRIVE_VIEW_TYPE", "LIST")), this)
    }

    /**
     * Read again on every access, so a sign-in that has just finished is seen by the next
     * openCurrentFolder.
     */
    val signedInAccount get() =
        GoogleSignIn.getLastSignedInAccount(this)

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * as the Activity Result API requires.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GoogleDriveCallbacks(this, 1)
    )

    override fun getMenuResId(): Int? {
        return R.menu.menu_selection
    }

    @JvmName("adapterOf") fun getAdapter(): FileListAdapter2 = adapter

    fun loadData() {
        getViewModel().loadData()
    }

    // Notifies once every item of the batch has been handled
    fun onUploadProgress(done: Boolean, successCount: Int, failureCount: Int, items: List<*>) {
        // For example, with five items, three successes and two failures make 5 and the notifier
        // runs; three and one make 4 and nothing happens.
        if (successCount + failureCount == items.size) {
            runOnUiThread(UploadResultNotifier(done, failureCount, this))
        }
    }

    override fun beforeBind(binding: ItemHolder) { with(binding) {

        // The collection is started only while the screen is at least resumed and is restarted
        // each time it resumes again.
        launchAndRepeatWithViewLifecycle(Lifecycle.State.RESUMED) {
            collectFiles()
        }
        toolbar.apply {
            menu?.findItem(R.id.menu_sort)?.isVisible = false
            // The view-type icon shows the type a tap would switch to, not the type in use.
            menu?.findItem(R.id.menu_view_type)?.let { menuItem ->
                val viewTypeString =
                    AppPreferences.preferences.getString("GOOGLE_DRIVE_VIEW_TYPE", "LIST")
                menuItem.setIcon(ListViewType.fromString(viewTypeString).toggle().iconRes())
            }
            setNavigationOnClickListener(GoogleDriveClickListener(
                this@GoogleDriveActivity,
                6
            ))

            setOnMenuItemClickListener(GoogleDriveCallbacks(
                this@GoogleDriveActivity,
                4
            ))
        }

        sortByText.setOnClickListener(
            GoogleDriveClickListener(
                this@GoogleDriveActivity,
                7
            )
        )
        sortIcon.setOnClickListener(GoogleDriveClickListener(
            this@GoogleDriveActivity,
            8
        ))
        swipeRefresh.setOnRefreshListener(GoogleDriveCallbacks(
            this@GoogleDriveActivity,
            0
        ))
    }}

    override fun afterBind(binding: ItemHolder) { with(binding) {
        setupRecyclerView()
        breadcrumbs.setListener(this@GoogleDriveActivity)
        breadcrumbs.setBreadcrumb("/")
        recyclerView.adapter = getAdapter()
        // Without a signed-in account no client is built here and nothing is listed; the sign-in
        // flow is started later, from openCurrentFolder. account.account must be non-null or the
        // !! throws.
        signedInAccount?.let { account ->
            val credential =
                GoogleAccountCredential.usingOAuth2(
                    this@GoogleDriveActivity,
                    listOf(DriveScopes.DRIVE, DriveScopes.DRIVE_FILE),
                )
                    .also { it.selectedAccount = account.account!! }


            // The root URL can be overridden through the drive.rootUrl system property and falls
            // back to the library default.
            val driveService = Drive.Builder(
                NetHttpTransport(),
                GsonFactory.getDefaultInstance(),
                credential
            )
                .setRootUrl(System.getProperty("drive.rootUrl", Drive.DEFAULT_ROOT_URL))
                .setApplicationName(getString(R.string.app_name))
                .build()

            getViewModel().setDrive(driveService!!)
            // Lists the folder only after the view model holds the client, since listing needs it.
            openCurrentFolder()
        }

        // The empty-state panel is reused to show the outcome of a copy or move: it appears when
        // any of the skipped, conflict or failed lists holds items.
        if (!getSelectionHolder().statesHolder.skippedItems.isNullOrEmpty() || !getSelectionHolder().statesHolder.conflictItems.isNullOrEmpty() || !getSelectionHolder().statesHolder.failedItems.isNullOrEmpty()) {
            getAdapter().isEmptyVisible = true
            binding.emptyState.root.apply {
                visibility = View.VISIBLE
            }
        }
        binding.emptyState.firstText.apply {
            setOnClickListener(GoogleDriveClickListener(
                this@GoogleDriveActivity,
                0
            ))

        }
        binding.emptyState.secondText.apply {
            setOnClickListener(GoogleDriveClickListener(
                this@GoogleDriveActivity,
                1
            ))

        }
        binding.emptyState.thirdText.apply {
            setOnClickListener(GoogleDriveMenuClickListener(this@GoogleDriveActivity))
        }


    }}


    /**
     * Clears the pending copy/move state by resetting sources, items and targets to (false,
     * INTERNAL_STORAGE, null), then decides the empty-state panel from the three result lists,
     * hides the adapter's empty row and lists the current folder again.
     */
    fun updateEmptyState() {
        getSelectionHolder().setCopyMoveSources(Triple(false, CopyMoveType.INTERNAL_STORAGE, null))
        getSelectionHolder().setCopyMoveItems(Triple(false, CopyMoveType.INTERNAL_STORAGE, null))
        getSelectionHolder().setCopyMoveTargets(Triple(false, CopyMoveType.INTERNAL_STORAGE, null))
        binding.emptyState.root.apply {

            visibility =
                if (!getSelectionHolder().statesHolder.skippedItems.isNullOrEmpty() || !getSelectionHolder().statesHolder.conflictItems.isNullOrEmpty() || !getSelectionHolder().statesHolder.failedItems.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        getAdapter().isEmptyVisible = false
        // The result handler is given to runIfAlive after the relisting is requested.
        openCurrentFolder()
        runIfAlive(this, GoogleDriveResultHandler(this, 4))
    }


    @JvmName("viewModelOf") fun getViewModel(): GoogleDriveViewModel = viewModel
    @JvmName("selectionHolderOf") fun getSelectionHolder(): CopyMoveViewModel = selectionHolder
    /**
     * Acts on the adapter's current selection. Copy and move both open the copy/move sheet and
     * differ only in the mode number given to the listener. Rename and open-with use only the
     * first selected item, so an empty selection makes first() throw.
     */
    fun handleAction(type: ActionType) {
        val selectedList = getAdapter().selectedItems
        when (type) {
            ActionType.COPY -> {
                CopyMoveSheet.newInstance(
                    true,
                    CopyMoveListener(
                        this,
                        selectedList,
                        0
                    )
                )
                    .show(supportFragmentManager, "")

            }

            ActionType.MOVE -> {
                CopyMoveSheet.newInstance(
                    true,
                    CopyMoveListener(
                        this,
                        selectedList,
                        1
                    )
                )
                    .show(supportFragmentManager, "")

            }

            // Folders are renamed with their full title, while files pass the title through
            // editableName first, and the two cases use different dispatcher codes.
            ActionType.RENAME -> {
                if (selectedList.first() is GoogleDriveFolder) {
                    val item = selectedList.first() as GoogleDriveFolder
                    CloudRename.newInstance(
                        item.title, ActionDispatcher(
                            16,
                            this,
                            item
                        )
                    )
                        .show(supportFragmentManager, "")
                } else if (selectedList.first() is GoogleDriveFile) {
                    val item = selectedList.first() as GoogleDriveFile
                    CloudRename.newInstance(
                        item.title.editableName(), ActionDispatcher(
                            17,
                            this,
                            item
                        )
                    )
                        .show(supportFragmentManager, "")
                }


            }

            // Folders are ignored here; only a file can be downloaded and handed on.
            ActionType.OPEN_WITH -> {
                if (selectedList.first() is GoogleDriveFile) {
                    val item = selectedList.first() as GoogleDriveFile
                    viewOrShareFile(item, GoogleDriveResultHandler(this, 1))

                }

            }

            // Delete and recycle bin lead to the same permanent-delete sheet.
            ActionType.DELETE, ActionType.RECYCLE_BIN -> {
                DeletePermanentSheet.newInstance(GoogleDriveActionCallback(this, selectedList))
                    .show(supportFragmentManager, "")
            }

            else -> Unit
        }
    }

    /**
     * The only entry point for listing: without an account it starts sign-in with both Drive
     * scopes and lists nothing; with one it posts the refresh runnable to the UI thread and then
     * asks for the contents of currentPath.
     */
    fun openCurrentFolder() {
        if (signedInAccount == null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(
                    Scope(DriveScopes.DRIVE_FILE),
                    Scope(DriveScopes.DRIVE)
                )
                .build()
            val signInClient = GoogleSignIn.getClient(this, gso)
            signInLauncher.launch(signInClient.signInIntent)
        } else {
            runOnUiThread(DriveRefreshRunnable(this, 2))
            getViewModel().openFolder(currentPath)
        }
    }

    /**
     * Exposes the base class flag that onActionItemClicked uses to choose between clearing and
     * selecting everything.
     */
    val isAllSelected get() = allSelected

    companion object {
        const val ZERO_VALUE = 0

        /** Relists the open folder (the step after the access check of a paste). */
        @JvmStatic
        fun refreshFolder(activity: GoogleDriveActivity) = activity.openCurrentFolder()

        @JvmStatic
        fun notifyWhenAllLoaded(activity: GoogleDriveActivity, isCopy: Boolean, successCount: Int, failureCount: Int, items: List<*>) =
            activity.onUploadProgress(isCopy, successCount, failureCount, items)
    }
    fun startSelectionMode() = startSelection()
    /** The Drive folder the screen lists (its id), where uploads go. */
    val currentFolderId get() = currentPath
    /** The upload runs as viewJob. */
    val uploadJob get() = viewJob
    val uploadSemaphore get() = uploadPermits
    val driveViewModel get() = viewModel
    /** The dialog this screen shows, which closes once a pending copy/move is cleared. */
    val dialog get() = copyMoveDialog
    /** Ends the selection once a copy or move has taken the selected items. */
    fun finishSelection() = clearSelection()
    /** The step after an upload into Drive: the pending copy/move is cleared and the folder relisted. */
    fun onUploadCompleted() = updateEmptyState()
    /** Relists the open folder. */
    fun refreshList() = openCurrentFolder()
    /** One delete of a batch went through; once all are handled a toast tells and the folder is relisted. */
    fun onItemDeleted(processedCount: kotlin.jvm.internal.Ref.IntRef, items: ArrayList<*>) = app.category.ActionCallback(processedCount, items, this, 11).invoke(null)
    /** One delete of a batch failed; it still counts as handled, and the last one relists the folder. */
    fun onItemDeleteFailed(processedCount: kotlin.jvm.internal.Ref.IntRef, items: ArrayList<*>) {
        // The counter is shared by every callback of one delete batch, so only the callback that
        // makes it equal to the batch size relists the folder.
        processedCount.element++
        if (processedCount.element == items.size) refreshList()
    }
    /** Notifies once every item of a Drive copy or move has been handled. */
    fun notifyWhenAllLoaded(isCopy: Boolean, successCount: Int, failureCount: Int, items: List<*>) = onUploadProgress(isCopy, successCount, failureCount, items)
    /** Progress of an upload from Dropbox: the entry at index of entries is being handled. */
    fun reportUploadProgress(index: Int, entries: List<*>) = copyMoveDialog?.showProgress(index to entries.size)

    override fun onItemClick(position: Int?, view: View?) {}
    override fun onItemSelected(position: Int?, holder: app.core.ui.BaseItemViewHolder?) {}
    override fun onItemChanged(position: Int?, holder: app.core.ui.BaseItemViewHolder?) {}
    override fun onItemDropped(position: Int?, holder: app.core.ui.BaseItemViewHolder?) {}

    /**
     * Keeps selectedItems in step with one row's selected flag and refreshes the title against the
     * total row count.
     */
    fun toggleSelection(item: SelectionState, position: Int) {
        if (item.selected) selectedItems.add(position) else selectedItems.remove(position)
        updateSelectionTitle(getAdapter().items.size)
    }

    /**
     * A header row selects or clears the header.count rows after it at once. For example, a header
     * at position 4 with count 3 changes positions 5 to 7. Outside action mode this callback does
     * nothing.
     */
    override fun onItemHidden(position: Int?) {
        val position = position!!

        val item = getAdapter().getItemAt(position)
        if (isActionModeActive) {
            when (item) {
                is GroupEntry -> {
                    val header = item.header ?: return
                    // The loop starts after the header, so the header's own position is never
                    // added.
                    val end = position + header.count
                    for (i in position + 1..end) {
                        if (header.selected) {
                            if (!selectedItems.contains(i)) selectedItems.add(i)
                        } else {
                            selectedItems.remove(i)
                        }
                    }
                    updateSelectionTitle(getAdapter().items.size)
                }

                else -> {
                    // Rows without a selection state are skipped.
                    val cloudItem = item?.getSelectionState() ?: return
                    toggleSelection(cloudItem, position)
                }
            }
        }
    }

    /**
     * In action mode this toggles the row's selection; otherwise it opens the row: a folder is
     * entered and a file is downloaded.
     */
    override fun onItemRemoved(position: Int?) {
        val position = position!!
        val item = getAdapter().getItemAt(position)
        if (isActionModeActive) {
            item ?: return
            val cloudItem = item.getSelectionState() ?: return
            toggleSelection(cloudItem, position)
        } else {
            when (val item = item?.getSelectionState()) {

                is GoogleDriveFolder -> {
                    // The folder id becomes the one to list, and its title is appended to the path
                    // chain.
                    currentPath = item.id
                    folderPaths[item.title] = item.id


                    // For example, entering "Docs" and then "2024" gives the breadcrumb
                    // "/Docs/2024".
                    val folderNames = folderPaths.keys.joinToString(separator = "/")
                    binding.breadcrumbs.setBreadcrumb("/" + folderNames)
                    openCurrentFolder()
                }

                is GoogleDriveFile -> {

                    // The dispatcher receives the downloaded local file on the main thread.
                    viewOrShareFile(item, ActionDispatcher(18, item, this))
                }

                else -> Unit
            }
        }
    }

    override fun onItemLongPressed(position: Int?) {
        val position = position!!
        // Long presses start selection only when neither the result panel nor action mode is
        // showing, and never on a header row.
        if (binding.emptyState.root.visibility != View.VISIBLE && !isActionModeActive) {
            val item = getAdapter().getItemAt(position)
            if (item !is GroupEntry) {
                startSelectionMode()
                // The pressed row is selected at once, so selection starts with one item.
                item?.getSelectionState()?.let { toggleSelection(it, position) }
                binding.selectionBar.apply {
                    thirdButton.setOnClickListener(GoogleDriveClickListener(this@GoogleDriveActivity, 2))
                    firstButton.setOnClickListener(GoogleDriveClickListener(this@GoogleDriveActivity, 3))
                    secondButton.setOnClickListener(GoogleDriveClickListener(this@GoogleDriveActivity, 4))
                    fourthButton.setOnClickListener(GoogleDriveClickListener(this@GoogleDriveActivity, 5))
                }
            }
        }
    }

    /**
     * Streams one Dropbox file into Drive under the parent id onFolder. When the download stream
     * cannot be obtained, the method returns without creating or deleting anything.
     */
    suspend fun uploadFile(id: String, name: String, onFolder: String) {
        val links =
            dropBoxHolder.client().clientHolder?.files()?.download(id)
                ?.inputStream
                ?: return
        val driveHelper = getViewModel().driveManager
        if (driveHelper != null) {
            val file = File()
            file.setName(name)
            file.setParents(arrayListOf(onFolder))
            // The stream is sent with no content type, and execute() blocks, so callers must be
            // off the main thread.
            driveHelper.drive.files().create(file, InputStreamContent(null, links)).execute()
        }
        // The Dropbox source is deleted after the copy unless the copy/move state is marked
        // finished, and this happens even when no Drive client was available.
        if (!getSelectionHolder().statesHolder.finished) {
            dropBoxHolder.client().deleteFile(id)
        }
    }

    /**
     * Recreates a Dropbox folder tree in Drive, depth first, then deletes the Dropbox folder under
     * the same finished check as uploadFile.
     */
    suspend fun uploadDropFolder(
        path: String,
        name: String,
        parentId: String,
    ) {
        when (val results = dropBoxHolder.client().listFolder(path)) {

            is ApiResult -> {
                // Dropbox returns listings in pages; the cursor of each page fetches the next
                // until hasMore is false, and a missing client ends the whole method with nothing
                // uploaded or deleted.
                var page = results.result
                val pageEntries = page.entries.toMutableList()
                while (page.hasMore) {
                    page = dropBoxHolder.client().clientHolder?.files()?.listFolderContinue(page.cursor) ?: return
                    pageEntries.addAll(page.entries)
                }
                // An empty Dropbox folder gets no Drive folder but is still deleted below. A null
                // result from createFolder returns from the whole method, so that folder is then
                // not deleted.
                pageEntries.takeIf { it.isNotEmpty() }?.let { entries ->
                    val folder = getViewModel().createFolder(name, parentId) ?: return
                    // Subfolders are handled one at a time and finish before the next entry
                    // starts; entries that are neither files nor folders are ignored.
                    entries.forEach { item ->
                        when (item) {
                            is FolderMetadata ->
                                uploadDropFolder(
                                    item.pathLower!!,
                                    item.name,
                                    folder?.id!!,
                                )

                            is FileMetadata ->
                                uploadFile(
                                    item.pathLower!!,
                                    item.name,
                                    folder?.id!!
                                )

                            else -> Unit
                        }
                    }
                }

                if (!getSelectionHolder().statesHolder.finished) {
                    dropBoxHolder.client().deleteFile(path)
                }
            }

            is GenericErrorResult -> Unit
        }
    }


    /**
     * Runs the uploader on the IO dispatcher within the activity's lifecycle scope, so leaving the
     * screen cancels it, and passes any completion exception to ActionFunction(2).
     */
    fun uploadFilesAndFolders(done: Boolean) {

        viewJob = lifecycleScope.launch(Dispatchers.IO) {
            GoogleDriveUploader(this@GoogleDriveActivity, done)(this)
        }.also {
            it.invokeOnCompletion { e -> ActionFunction(2)(e) }
        }
    }

    /**
     * Downloads on IO and calls onDownloaded on the main thread; a null download ends quietly
     * without calling it.
     */
    fun viewOrShareFile(file: GoogleDriveFile, onDownloaded: (java.io.File) -> Any?) {
        // Starting a download cancels any earlier download or upload held in viewJob.
        viewJob?.cancel(null)
        var localFile: java.io.File? = null
        viewJob = lifecycleScope.launch(Dispatchers.IO) {
            localFile = getViewModel().downloadFile(file)
            val downloaded = localFile ?: return@launch
            withContext(Dispatchers.Main) {
                onDownloaded(downloaded)
            }
        }
    }


    /**
     * Cuts the path chain back to the tapped crumb and lists that folder.
     */
    override fun onBreadcrumbClick(position: Int) {
        val name = binding.breadcrumbs.getItem(position).path
        // The crumb path loses its outer slashes, and its last segment is the title to look up; a
        // path with no "/" is its own title.
        val item = name.trim('/')
        val parent = item.substringAfterLast('/', item)


        // For example, with chain Docs, 2024, Tax and crumb path "/Docs/2024/", the title is
        // "2024", Tax is removed and currentPath becomes the id of 2024. An empty path clears the
        // chain and lists "root".
        folderPaths = if (item.isEmpty()) {
            linkedMapOf()
        } else {
            folderPaths.apply {
                var shouldClear = false
                run {
                    val entriesIterator = entries.iterator()
                    while (entriesIterator.hasNext()) {
                        val entry = entriesIterator.next()
                        if (shouldClear) {
                            entriesIterator.remove()
                            continue
                        }

                        if (entry.key == parent) {
                            shouldClear = true
                        }
                    }
                }
            }
        }

        binding.breadcrumbs.setBreadcrumb(item)
        currentPath = item
        // A title not found in the chain falls back to "root".
        currentPath = folderPaths.getOrDefault(parent, "root")
        openCurrentFolder()
    }

    /**
     * If everything is selected, the selection is cleared in both the activity and the adapter;
     * otherwise every adapter index is selected in both.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_delete -> {
                if (isAllSelected) {
                    resetSelection()
                    getAdapter().clearSelection()
                } else {
                    selectIndices(getAdapter().items.indices)
                    getAdapter().selectAll()
                }
            }

            else -> return false
        }
        return true
    }

    /**
     * At the top level, back first dismisses the result panel when it is showing and only then
     * leaves the screen.
     */
    override fun onBackPressed() {

        if (binding.breadcrumbs.getItemCount() <= 1) {

            if (binding.emptyState.root.visibility == View.VISIBLE) {
                updateEmptyState()
            } else {
                super.onBackPressed()
            }
            return

        }

        // Removes the last crumb view and the last entry of the chain, then lists the new last
        // folder or "root".
        if (binding.breadcrumbs.getItemCount() > 1) {
            binding.breadcrumbs.container.apply {
                removeView(getChildAt(childCount - 1))
            }

            if (folderPaths.isNotEmpty()) {
                folderPaths.remove(folderPaths.keys.last())
            }
            currentPath = folderPaths.entries.lastOrNull()?.value ?: "root"
            openCurrentFolder()
            return
        }


        if (binding.emptyState.root.visibility == View.VISIBLE) {
            updateEmptyState()
        }
    }

    /**
     * The selection bar is visible only while action mode is active.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        binding.selectionBar.root.apply {
            visibility = View.VISIBLE
        }
        return super.onCreateActionMode(mode, menu)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.google_drive_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Clears the adapter's selection mode along with the base class state and hides the bar.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        getAdapter().disableSelection()
        binding.selectionBar.root.apply {
            visibility = View.GONE
        }
    }

    /**
     * Sorting is claimed as handled and does nothing else here. A view-type tap saves the toggled
     * type but does not rebuild the list or its layout manager.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_sort -> {
                return true
            }

            R.id.menu_view_type -> {
                val viewTypeString = AppPreferences.preferences.getString("GOOGLE_DRIVE_VIEW_TYPE", "LIST")
                val currentViewType = ListViewType.fromString(viewTypeString)
                val newViewType = currentViewType.toggle()
                AppPreferences.setGoogleViewType(newViewType.name)
                item.setIcon(currentViewType.iconRes())
                return true
            }
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.menu_view_type)?.let { menuItem ->
            val viewTypeString = AppPreferences.preferences.getString("GOOGLE_DRIVE_VIEW_TYPE", "LIST")
            // The icon again shows the type a tap would switch to.
            menuItem.setIcon(ListViewType.fromString(viewTypeString).toggle().iconRes())
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * A list is a one-column grid and a grid has three columns, both read from the saved view
     * type.
     */
    fun setupRecyclerView() {

        binding.recyclerView.apply {
            layoutManager =
                when (ListViewType.fromString(AppPreferences.preferences.getString("GOOGLE_DRIVE_VIEW_TYPE", "LIST"))) {
                    ListViewType.LIST -> GridLayoutManager(this@GoogleDriveActivity, 1)
                    ListViewType.GRID -> GridLayoutManager(this@GoogleDriveActivity, 3)
                }
            adapter = getAdapter()


        }

    }

    /**
     * Reads sort order and field from GOOGLE_SORT_ORDER and GOOGLE_SORT_BY, both defaulting to 0;
     * any order other than ascending shows the descending icon.
     */
    fun updateSortHeader() {
        with(binding) {

            sortIcon.setImageResource(
                when (SortOrder.fromValue(AppPreferences.preferences.getInt("GOOGLE_SORT_ORDER", 0))) {
                    SortOrder.ASCENDING -> R.drawable.ic_asc
                    else -> R.drawable.ic_desc
                }
            )

            sortByText.apply {
                text = when (SortType.fromValue(AppPreferences.preferences.getInt("GOOGLE_SORT_BY", 0))) {
                    SortType.NAME -> getString(R.string.name)
                    SortType.SIZE -> getString(R.string.size)
                    SortType.DATE -> getString(R.string.format)
                }
            }

        }

    }

}
