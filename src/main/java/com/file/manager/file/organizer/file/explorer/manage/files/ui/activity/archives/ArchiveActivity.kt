/*
 * Shows a selectable list of archive files, opens operation sheets for the current selection, and
 * extracts an archive when it is tapped outside selection mode. The list comes from
 * ArchiveViewModel's archivesState flow, which is collected while the screen is started and copied
 * into ArchiveAdapter on the main thread. Taps, long presses and header toggles arrive through
 * ItemListener callbacks and keep the base class's selectedItems indices in step with the adapter.
 * handleAction is the single dispatch point for the bottom bar, the toolbar and the more-menu
 * sheet. An optional banner ad is loaded at bind time and destroyed in onDestroy.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives

import app.archives.ArchiveAdapter
import app.archives.ArchiveActionHandler
import app.archives.ArchiveListAction
import app.extract.ExtractTask
import app.ui.helpers.ToastUtils
import tasks.TaskCallback
import java.io.File
import ads.config.isPlacementEnabled
import app.ads3.AdLoader
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.confirmation.ConfirmationSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.extract_file.ExtractFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameFileSheet
import com.google.android.gms.ads.AdView
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityArchiveBinding
import app.activity.createIntentWithExtras
import app.activity.isNetworkAvailable
import app.activity.showMessage
import fileitem.FileItem
import ui.viewmodel.CopyMoveViewModel
import app.model.Header
import group.GroupEntry as HeaderItem
import helper.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home6.ItemListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.AppPreferences
import app.core.ui.BaseItemViewHolder
import app.core.ui.BaseSelectionActivity
import app.core.ui.SelectionState
import app.ui.helpers.sendPaths

class ArchiveActivity :
    BaseSelectionActivity<ActivityArchiveBinding>(ActivityArchiveBinding::inflate),
    ItemListener {

    /**
     * Public Lazy that copyMoveViewModel delegates to, so code holding this Lazy and this class
     * get the same Koin instance.
     */
    val copyMoveViewModelLazy = viewModel<CopyMoveViewModel>()
    private val copyMoveViewModel: CopyMoveViewModel by copyMoveViewModelLazy
    private val archiveViewModel: ArchiveViewModel by viewModel()
    fun getViewModel(): ArchiveViewModel = archiveViewModel
    /**
     * Built on first access, which happens in the flow collector or in afterBind, whichever runs
     * first.
     */
    val adapter by lazy { ArchiveAdapter(this) }

    private var adView: AdView? = null


    override fun getMenuResId(): Int? = R.menu.selection_toolbar

    override fun beforeBind(binding: ActivityArchiveBinding) {
        // Collection starts on IO, but each emission switches to Main before touching the adapter.
        // repeatOnLifecycle cancels it when the screen stops and restarts it on start, so the list
        // is rebuilt after returning. With collectLatest, a newer emission cancels an older one
        // that is still being applied.
        lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                archiveViewModel.archivesState.collectLatest { files ->
                    withContext(Dispatchers.Main) {
                        // The adapter's items are fully replaced on each emission, wrapping every
                        // file in a FileItem, so any earlier adapter state is discarded.
                        adapter.items.clear()
                        for (file in files) {
                            adapter.items.add(FileItem(file))
                        }
                        adapter.notifyDataSetChanged()
                        d_2.f(binding.emptyState.root, files.isEmpty())
                    }
                }
            }
        }
        // The banner is requested only when there is a network, the placement is enabled and the
        // user is not premium. A loaded ad is kept in adView for onDestroy, and a failed load is
        // ignored.
        if (isNetworkAvailable(this)) {
            val placement = AdPlacement.HOME_COLLAPS_BANNER
            if (isPlacementEnabled(placement) && !AppPreferences.isPremium()) {
                showMessage("Archive banner req sent")
                AdLoader.loadBanner(this,
                    AdIdManager.getDisplayAdId(placement), { ad -> adView = ad }, {})
            }
        }
        binding.toolbar.apply {
            // Navigation up returns RESULT_OK and finishes directly, without the ad step that
            // onBackPressed uses.
            setNavigationOnClickListener {
                setResult(RESULT_OK)
                finish()
            }
            // Toolbar menu clicks reuse the action-mode handler with a null mode, so selectAll
            // behaves the same from either place.
            setOnMenuItemClickListener { item ->
                onActionItemClicked(null, item)
            }
        }
    }

    fun handleAction(type: ActionType) {
        // Snapshot of the adapter's selection taken when the action is chosen. Each callback gets
        // its own ArrayList copy, so later selection changes do not affect what a sheet acts on.
        val selected = adapter.selectedItems as List<BaseDocumentFile>
        // Items with a null path contribute an empty string, so paths stays index-aligned with
        // selected.
        val paths = selected.map { it.path.orEmpty() }
        when (type) {
            ActionType.DELETE -> {
                DeleteFileSheet.newInstance { ArchiveActionHandler(this, ArrayList(selected), 3)(it) }.show(supportFragmentManager, "")
            }

            ActionType.COPY -> {
                CopyMoveSheet.newInstance(true) { destination -> ArchiveActionHandler(this, ArrayList(selected), 0)(destination) }
                    .show(supportFragmentManager, "")
            }

            ActionType.SHARE -> {
                sendPaths(paths)
            }

            ActionType.RENAME -> {
                // Requires at least one selected item, since first() throws on an empty list. The
                // sheet is seeded with the first item's path, but the whole selection is passed to
                // FavoritePathUpdater.
                RenameFileSheet.newInstance(selected.first().path.orEmpty()) { newName ->
                    FavoritePathUpdater(this, ArrayList(selected))(newName)
                }.show(supportFragmentManager, "")
            }

            ActionType.LOCK -> {
                // When the lock type is -1, no confirmation is shown. The user is sent to
                // CreateLockActivity with setup=true, and the current selection is not carried
                // over, so LOCK must be chosen again afterwards.
                if (AppPreferences.getLockType() == -1) {
                    val intent = createIntentWithExtras(CreateLockActivity::class.java, "setup" to true)
                    startActivity(intent)
                    return
                }
                ConfirmationSheet.newInstance { ArchiveListAction(this, ArrayList(selected), 0)() }
                    .show(supportFragmentManager, "")
            }

            ActionType.DETAILS -> {
                DetailSheet.newInstance(paths).show(supportFragmentManager, "")
            }

            ActionType.MOVE -> {
                CopyMoveSheet.newInstance(false) { destination -> ArchiveActionHandler(this, ArrayList(selected), 1)(destination) }
                    .show(supportFragmentManager, "")
            }

            ActionType.FAVORITE -> {
                // Favorites change at once, with no sheet. Each item is converted with toRecord
                // before the view-model call, and the list is then refreshed.
                archiveViewModel.addOrRemoveFavorites(selected.map { it.toRecord() })
                refreshOnUiThread()
            }


            ActionType.COMPRESS -> {
                CompressSheet.newInstance { name -> ArchiveActionHandler(this, ArrayList(selected), 2)(name) }
                    .show(supportFragmentManager, "")
            }

            else -> {}
        }
    }


    override fun afterBind(binding: ActivityArchiveBinding) {
        with(binding.list) {
            // The qualifier is required because, inside with(binding.list), a bare adapter would
            // refer to the list's own adapter property.
            adapter = this@ArchiveActivity.adapter
        }
    }

    /**
     * Called on each long press that starts selection, so the click listeners are set again each
     * time. button4 opens the more-menu in mode 2, which feeds its choice back into handleAction.
     */
    fun initSelectionLayout() {
        with(binding.button2) {
            button2.setOnClickListener {
                handleAction(ActionType.COPY)
            }
            button1.setOnClickListener {
                handleAction(ActionType.MOVE)
            }
            button3.setOnClickListener {
                handleAction(ActionType.DELETE)
            }
            button4.setOnClickListener {
                MoreMenuSheet.newInstance(mode = 2, callback = ::handleAction).show(supportFragmentManager, "")
            }
        }
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        d_2.e(binding.button2.root)
        return super.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        // Leaving action mode also turns off selection in the adapter, so the rows drop their
        // selection state along with the toolbar.
        adapter.disableSelection()
        d_2.d(binding.button2.root)
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.selectAll -> {
                // Toggles between all and none. Selecting all marks every adapter index, including
                // any header items, both in the base indices and in the adapter.
                if (allSelected) {
                    resetSelection()
                    adapter.clearSelection()
                } else {
                    selectIndices(adapter.items.indices)
                    adapter.selectAll()
                }
            }

            else -> return false
        }
        return true
    }

    /**
     * Mirrors one row's SelectionState into the base class's index set. The title is then
     * recomputed against the total item count, for example 3 of 12.
     */
    fun toggleSelection(selection: SelectionState, position: Int) {
        if (selection.selected) {
            selectedItems.add(position)
        } else {
            selectedItems.remove(position)
        }
        updateSelectionTitle(adapter.items.size)
    }

    override fun onItemSelected(position: Int?, holder: BaseItemViewHolder) {}

    override fun onItemDropped(position: Int?, holder: BaseItemViewHolder) {}

    override fun onItemRemoved(position: Int?) {
        // Throws if position is null. A null item from getItemAt skips both branches.
        val item = adapter.getItemAt(position!!)
        when {
            // In action mode, a tap only toggles selection. Outside it, only rows whose
            // selectionState is an Archives open the extract sheet.
            isActionModeActive -> item?.selectionState?.let { toggleSelection(it, position) }
            item?.selectionState is Archives -> {
                val file = item.selectionState as Archives
                ExtractFileSheet.create(file.path.orEmpty()) { destination ->
                    ExtractTask(this, File(file.path.orEmpty()).absolutePath, File(destination).absolutePath, object : TaskCallback {
                        override fun onResult(obj: Any?) {}
                        // "-E" is the archiver's failure (a wrong password too): its message shows
                        // and the target folder goes if it stayed empty.
                        override fun consumeResult(obj: Any?) { if ((obj as List<*>)[0] == "-E") run() }
                        override fun run() { File(destination).delete(); ToastUtils.show(this@ArchiveActivity, R.string.operation_failed, 0) }
                    }).execute(File(destination).absolutePath)
                }.show(supportFragmentManager, "")
            }
        }
    }

    override fun onItemHidden(position: Int?) {
        val item = adapter.getItemAt(position!!)

        when {
            // Outside action mode this callback does nothing. A header with a null Header also
            // does nothing.
            isActionModeActive -> {
                when (item) {
                    is HeaderItem -> {
                        val header = item.header as Header?
                        if (header != null) {
                            // Apply the header's selection state to every item of its section
                            for (i in (position + 1)..(position + header.count)) {
                                if (header.selected) {
                                    if (!selectedItems.contains(i)) {
                                        selectedItems.add(i)
                                    }
                                } else {
                                    selectedItems.remove(i)
                                }
                            }
                            updateSelectionTitle(adapter.items.size)
                            return
                        }
                    }

                    else -> item?.selectionState?.let { toggleSelection(it, position) }
                }
            }

        }
    }

    override fun onItemChanged(position: Int?, holder: BaseItemViewHolder) {

    }

    override fun onItemClick(position: Int?, view: View) {
        // Outside action mode the adapter selection is cleared first, so the more-menu acts on
        // just the tapped row. In action mode the tap is added to or removed from the existing
        // selection.
        if (!isActionModeActive) adapter.clearSelection()
        adapter.toggleItem(position!!)
        MoreMenuSheet.newInstance(mode = 1, callback = { type -> handleAction(type) })
            .show(supportFragmentManager, "")
    }

    override fun onItemLongPressed(position: Int?) {
        // Long presses are ignored while selection is already active and on header rows. Otherwise
        // selection mode starts with the pressed row toggled and the bottom buttons are wired.
        if (!isActionModeActive) {
            val item = adapter.getItemAt(position!!)
            if (item !is HeaderItem) {
                startSelection()
                item?.selectionState?.let { toggleSelection(it, position) }
                initSelectionLayout()
            }
        }

    }

    override fun onBackPressed() {
        // The back press is deferred to the ad helper. isShowingAd is cleared before the default
        // back handling runs.
        ActivityHelper.showAdAfterTask(this) {
            ActivityHelper.isShowingAd = false
            super.onBackPressed()
        }
    }

    /** The back press once the ad helper is done (ArchiveBannerCallback kind 0). */
    fun finishBackPressed() {
        // Same ending as the deferred lambda in onBackPressed, so a caller outside the helper can
        // complete the back press.
        ActivityHelper.isShowingAd = false
        super.onBackPressed()
    }

    companion object {
        /**
         * Lets a caller that holds only an ArchiveActivity reference trigger the deferred back
         * press.
         */
        fun finishBackPressed(activity: ArchiveActivity) = activity.finishBackPressed()
    }
}
