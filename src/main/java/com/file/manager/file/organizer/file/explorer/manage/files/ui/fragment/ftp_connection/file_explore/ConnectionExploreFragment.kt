package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.activity.withActivity
import app.explorer.ExploreActionCallback
import app.explorer.ExploreCallback
import app.explorer.ExploreClickListener
import app.explorer.ExploreSetupAction
import app.explorer.ServerErrorCallback
import app.explorer.ViewTypeAdapter
import app.home6.ItemListener
import app.list4.SelectionItem
import app.model.ServerFile
import app.ui.listeners2.FileExploreViewModel as ConnectionExploreViewModel
import app.core.AppPreferences
import app.core.ui.BaseItemViewHolder
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentConnectionExploreBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.server.RenameServerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog
import com.google.android.gms.ads.nativead.NativeAd
import android.view.ActionMode
import android.view.Menu
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.viewmodel.CopyMoveViewModel
import kotlin.jvm.internal.Ref

/**
 * Browses the files of one saved FTP/FTPS/SFTP connection (navigation argument "connectionId")
 * and runs the file operations on them. The work itself lives in the pieces of this package
 * (tasks, upload/download helpers, collectors) and in app.explorer (click listeners and
 * callbacks).
 */
class ConnectionExploreFragment :
    BaseFragment<FragmentConnectionExploreBinding>(ConnectionExploreBinder, R.layout.fragment_connection_explore),
    ItemListener {

    val exploreViewModel: ExploreViewModel by viewModel()

    /** Connection state and errors of the open server. */
    val viewModel: ConnectionExploreViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        DropboxViewModelProvider(this, null, FragmentProvider(this), null, null)
    )

    /** What the user picked elsewhere to copy or move into this server folder. */
    val copyMoveViewModel: CopyMoveViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ExtraViewModelProvider(this, null, FragmentSupplier(this), null, null)
    )

    /** Google Drive side of a transfer into this server. */
    val transferViewModel = lazy(
        LazyThreadSafetyMode.NONE,
        GoogleDriveViewModelProvider(this, null, FragmentSupplierAlt(this), null, null)
    )

    /** Dropbox side of a transfer into this server. */
    val ftpViewModel = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelSupplier(this, null, FragmentProvider(this), null, null)
    )

    val adapter: ViewTypeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ExploreSetupAction(this, 0).invoke() as ViewTypeAdapter
    }

    val ftpActivity: FTPConnectionActivity?
        get() = activity as? FTPConnectionActivity

    /** The transfer dialog the connection activity shows over this screen (ExploreCallback kind 4 dismisses it). */
    class DialogHelper(val dialog: androidx.fragment.app.DialogFragment?)

    val dialogHelper: DialogHelper?
        get() = ftpActivity?.let { DialogHelper(it.copyMoveDialog) }

    var nativeAd: NativeAd? = null

    /** The download that a tap on a file started; its dialog's cancel button stops it. */
    var downloadingJob: Job? = null

    override fun FragmentConnectionExploreBinding.onBindingCreated() {
        recyclerView.adapter = adapter
        toolbar.setNavigationOnClickListener(ExploreClickListener(this@ConnectionExploreFragment, 5))
        fab.setOnClickListener(ExploreClickListener(this@ConnectionExploreFragment, 1))
        textTriple.firstText.setOnClickListener(ExploreClickListener(this@ConnectionExploreFragment, 2))
        imageView.setOnClickListener(ExploreClickListener(this@ConnectionExploreFragment, 3))
        dialogButtons.button1.setOnClickListener(ExploreClickListener(this@ConnectionExploreFragment, 0))
        dialogButtons.button2.setOnClickListener(ConnectionActionClickListener(this@ConnectionExploreFragment, 1))
        button.setOnClickListener(ConnectionActionClickListener(this@ConnectionExploreFragment, 0))
        // The paste bar shows only while files picked elsewhere wait to be pasted into this server.
        d_2.f(dialogButtons.root, copyMoveViewModel.copyMoveData.run {
            !(copyMoveSources.isNullOrEmpty() && copyMoveTargets.isNullOrEmpty() && copyMoveItems.isNullOrEmpty())
        })
        updateSortHeader()

        val fragment = this@ConnectionExploreFragment
        val binding = this
        viewLifecycleOwner.lifecycleScope.launch {
            CollectEvents(fragment, Lifecycle.State.STARTED, fragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            CollectStatus(fragment, Lifecycle.State.STARTED, fragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            CollectViewState(fragment, Lifecycle.State.STARTED, fragment, binding)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ExploreStateCollector(fragment, Lifecycle.State.STARTED, fragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            exploreViewModel.files.collect { files -> ExploreItemsUpdater(fragment).update(files) }
        }

        val connectionId = ArgumentsProvider(fragment).invoke().getInt("connectionId")
        exploreViewModel.stateStore = ftpActivity?.state
        lifecycleScope.launch(Dispatchers.IO) {
            GetConnectionTask(exploreViewModel, connectionId, requireContext()).invoke()
        }
    }

    override fun FragmentConnectionExploreBinding.onBindingReleased() {
        downloadingJob?.cancel()
    }

    /** An error from the server: the error sheet offers to retry. */
    fun handleEvent(event: Exception) {
        withActivity(ServerErrorCallback(this))
    }

    /** The selected files, in the order they were picked. */
    private fun selectedFiles(): ArrayList<ServerFile> =
        ArrayList(adapter.getSelectedItems().mapNotNull { (it as? SelectionItem)?.getSelectionState() as? ServerFile })

    fun handleAction(action: ActionType) {
        val files = selectedFiles()
        if (files.isEmpty()) return
        when (action) {
            ActionType.RENAME -> {
                val first = files.first()
                // A server file: the server sheet, not the local one (that checks the name on this device).
                RenameServerSheet.serverName = first.name
                RenameServerSheet.renameCallback = { newName -> ExploreActionCallback(this, files, 0).invoke(newName) }
                RenameServerSheet().show(childFragmentManager, "")
            }
            ActionType.RECYCLE_BIN, ActionType.DELETE -> withActivity(ExploreActionCallback(this, files, 1))
            ActionType.DETAILS -> {
                val base = exploreViewModel.currentPath
                DetailSheet.newInstance(files.map { if (base.isEmpty()) it.name else "$base/${it.name}" })
                    .show(childFragmentManager, "")
            }
            else -> Unit
        }
    }

    /** No menu of its own, but the action mode still starts, so Back ends the selection. */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = true

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        adapter.selectionMode = false
        adapter.notifyDataSetChanged()
    }

    /** Back to the plain listing of the current folder: no selection, fresh content. */
    fun initState() {
        resetSelectionUi()
        adapter.selectionMode2 = false
        // Pasted or cancelled, nothing waits to be pasted any more, and the paste bar hides.
        copyMoveViewModel.setCopyMoveSources(Triple(false, CopyMoveType.INTERNAL_STORAGE, null))
        copyMoveViewModel.setCopyMoveTargets(Triple(false, CopyMoveType.INTERNAL_STORAGE, null))
        copyMoveViewModel.setCopyMoveItems(Triple(false, CopyMoveType.INTERNAL_STORAGE, null))
        activity?.runOnUiThread { binding?.let { d_2.d(it.dialogButtons.root) } }
        refreshContent()
    }

    fun refreshContent() {
        exploreViewModel.reconnectSelected(requireContext())
    }

    /** Up one folder; at the connection's start folder, back to the list of connections. */
    fun navigateUp() {
        val path = exploreViewModel.currentPath.trimEnd('/')
        val start = exploreViewModel.connection.value?.startDirectory?.trimEnd('/') ?: ""
        if (path.isEmpty() || path == start || !path.contains('/')) {
            actionMode?.finish() // a selection ends with the explorer
            findNavController().navigateUp()
            return
        }
        exploreViewModel.currentPath = path.substringBeforeLast('/')
        refreshContent()
    }

    fun updateSortHeader() {
        val binding = binding ?: return
        binding.imageView.setImageResource(
            when (SortOrder.fromValue(AppPreferences.getInStorageSortOrder())) {
                SortOrder.ASCENDING -> R.drawable.ic_asc
                else -> R.drawable.ic_desc
            }
        )
        binding.textTriple.firstText.text = when (SortType.fromValue(AppPreferences.getInStorageSortBy())) {
            SortType.NAME -> getString(R.string.name)
            SortType.SIZE -> getString(R.string.size)
            SortType.DATE -> getString(R.string.date)
        }
    }

    /** Uploads the local files picked for copy or move into the current server folder. */
    fun copyMoveToServer(isMove: Boolean) {
        val items = copyMoveViewModel.state.localFiles.orEmpty()
        if (items.isEmpty()) return
        val destination = exploreViewModel.currentPath
        val job = Ref.ObjectRef<Job?>()
        ftpActivity?.showCopyMoveDialog(isMove) { job.element?.cancel() }
        job.element = lifecycleScope.launch(Dispatchers.IO) {
            com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore
                .copyMoveToServer(this@ConnectionExploreFragment, items, isMove, destination)
        }
    }

    /** Shows the native ad under the list; without one the ad area is hidden. */
    fun populateNativeAd(ad: NativeAd?) {
        val adBinding = binding?.nativeAd ?: return
        if (ad == null) {
            d_2.d(adBinding.root)
            return
        }
        d_2.e(adBinding.root)
        adBinding.adView.headlineView = adBinding.headlineView
        adBinding.adView.bodyView = adBinding.bodyView
        adBinding.adView.iconView = adBinding.imageView
        adBinding.adView.callToActionView = adBinding.button
        adBinding.headlineView.text = ad.headline
        adBinding.bodyView.text = ad.body
        adBinding.button.text = ad.callToAction
        adBinding.adView.setNativeAd(ad)
    }

    /** BaseFragment counts its own selectedItems (an empty one hides the bar): they follow the adapter's selection. */
    private fun updateSelection() {
        selectedItems.clear()
        selectedItems.addAll(adapter.getSelectedItems())
        updateSelectionState(adapter.itemCount)
    }

    /** A tap on a row: in selection mode it updates the count, otherwise it opens the item. */
    override fun onItemClick(num: Int?, view: View?) {
        if (inActionMode) {
            updateSelection()
            return
        }
        val position = num ?: return
        val file = (adapter.items.getOrNull(position) as? SelectionItem)?.getSelectionState() as? ServerFile ?: return
        if (file.isDirectory) {
            val base = exploreViewModel.currentPath.trimEnd('/')
            exploreViewModel.currentPath = "$base/${file.name}"
            refreshContent()
        } else {
            val dialogRef = Ref.ObjectRef<DownloadingFileDialog?>()
            downloadingJob = lifecycleScope.launch(Dispatchers.IO) {
                viewOrShareFile(file, ExploreCallback(this@ConnectionExploreFragment, 0), dialogRef)
            }
        }
    }

    /** A long press starts selection with the bottom bar's more, copy, move and delete buttons. */
    override fun onItemLongPressed(num: Int?) {
        startSelectionMode()
        activity?.runOnUiThread {
            firstActionButton?.setOnClickListener(ConnectionActionClickListener(this, 0))
            secondActionButton?.setOnClickListener(ExploreClickListener(this, 7))
            thirdActionButton?.setOnClickListener(ExploreClickListener(this, 6))
            forthActionButton?.setOnClickListener(ExploreClickListener(this, 8))
            labelActionButtons(R.string.more to R.drawable.ic_more, R.string.copy to R.drawable.ic_copy, R.string.move to R.drawable.ic_move, R.string.delete to R.drawable.ic_home_recycle_bin)
        }
        updateSelection()
    }

    override fun onItemSelected(num: Int?, itemHolder: BaseItemViewHolder?) {
        updateSelection()
    }

    override fun onItemChanged(num: Int?, itemHolder: BaseItemViewHolder?) {
        updateSelection()
    }

    override fun onItemDropped(num: Int?, itemHolder: BaseItemViewHolder?) {
        updateSelection()
    }

    /** The adapter forwards a row tap here. */
    override fun onItemRemoved(num: Int?) {
        onItemClick(num, null)
    }

    override fun onItemHidden(num: Int?) {
        updateSelection()
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }
}
