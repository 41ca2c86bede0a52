/*
 * Shows screenshot files as a three-column grouped grid, collecting a map of groups from the view
 * model while the screen is started and pushing it into a CategoryListAdapter that reports item
 * events back to this activity. Toolbar items re-sort through the view model, and a banner is
 * requested only when the network is up, the placement is enabled and the user is not premium. A
 * long press starts selection mode; from then on onItemHidden toggles indices in selectedItems,
 * while outside selection onItemRemoved opens the item. Selection actions go through
 * handleSelectionAction to bottom sheets, and ending the action mode clears the adapter's
 * selection.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot

import ads.config.isPlacementEnabled
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.ads3.AdLoader
import app.category.CategoryListAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityScreenShootBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.confirmation.ConfirmationSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameFileSheet
import com.google.android.gms.ads.AdView
import app.activity.openFile as openPath
import app.ui.helpers.sendPaths
import group.GroupEntry
import helper.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home6.ItemListener
import android.view.View
import app.core.ui.BaseItemViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.AppPreferences
import app.screenshoot.ScreenShootCallback
import app.screenshoot.ScreenShootSelectionCallback
import app.screenshoot.ScreenShootSpanSizeLookup
import app.core.ui.BaseSelectionActivity
import app.core.ui.SelectionState
import app.activity.isNetworkAvailable
import app.activity.showMessage
import ui.viewmodel.CopyMoveViewModel

class ScreenShootActivity : BaseSelectionActivity<ActivityScreenShootBinding>(
    ActivityScreenShootBinding::inflate), ItemListener {
    
    val viewModel: ScreenShootViewModel by viewModel<ScreenShootViewModel>()
    val copyMoveViewModel: CopyMoveViewModel by viewModel<CopyMoveViewModel>()

    /**
     * Built lazily in grid mode with this activity as the ItemListener, so every click, long press
     * and selection event from the list arrives in the overrides below.
     */
    val adapter: CategoryListAdapter by lazy {
        CategoryListAdapter(ListViewType.GRID, this)
    }

    /**
     * Stays null until the banner's success callback fires, and also when no request is made;
     * onDestroy releases it if set.
     */
    var adView: AdView? = null

    override fun getMenuResId(): Int? = R.menu.screen_shoot_bs_menu


    override fun beforeBind(binding: ActivityScreenShootBinding) {
        // Collection runs on IO while adapter updates switch to Main; repeatOnLifecycle stops
        // collecting below STARTED and restarts on return, and collectLatest drops an unfinished
        // update when a newer map arrives.
        lifecycleScope.launch(Dispatchers.IO) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.filesState.collectLatest { items ->
                    withContext(Dispatchers.Main) {
                        // The state is read as a map from group key to files; the empty check is
                        // true only when there are no groups at all.
                        adapter.updateItems(items as Map<String, List<BaseDocumentFile>>)
                        com.bumptech.glide.d_2.f(binding.emptyLayout.root, items.isEmpty())
                    }
                }
            }
        }

        binding.toolbar.apply {
            setNavigationOnClickListener { onBackPressed() }
            // Every id, known or not, returns true, so any menu click counts as consumed.
            setOnMenuItemClickListener { item: MenuItem? ->
                when (item?.itemId) {
                    R.id.sort_aleph -> {
                        // All three sorts pass startIndex, which is always 0.
                        viewModel.sortByAlphabet(startIndex)
                        true
                    }
                    R.id.sort_date_modified -> {
                        viewModel.sortByModifiedDate(startIndex)
                        true
                    }
                    R.id.sort_size ->{
                        viewModel.sortBySize(startIndex)
                        true
                    }
                    else -> true
                }
            }
        }
    }


    override fun afterBind(binding: ActivityScreenShootBinding) {
        val layoutManager = GridLayoutManager(this, 3)
        // The grid has three spans per row, and ScreenShootSpanSizeLookup decides how many of them
        // each position takes.
        layoutManager.spanSizeLookup = ScreenShootSpanSizeLookup(this)
        this.binding.recyclerView.apply {

            this.layoutManager = layoutManager
            adapter = this@ScreenShootActivity.adapter
        }

        if (isNetworkAvailable(this)) {
            val showBannerRequest = isPlacementEnabled(AdPlacement.HOME_COLLAPS_BANNER)
            if (showBannerRequest && !AppPreferences.isPremium()) {
                showMessage("ScreenShot banner req sent")
               // The failure callback does nothing, so a failed load leaves adView null and
               // onDestroy has nothing to release.
               AdLoader.loadBanner(
                   this,
                   AdIdManager.getDisplayAdId(AdPlacement.HOME_COLLAPS_BANNER),
                   { loadedAd -> adView = loadedAd },
                   {}
               )
            }
        }


    }


    /**
     * The selection is read from the adapter at call time, not from the selectedItems indices kept
     * by the base class.
     */
    fun handleSelectionAction(action: ActionType) {
        val selected = adapter.selectedItems as List<BaseDocumentFile>
        when (action) {
            ActionType.COPY -> {
                // Copy, move and compress share ScreenShootSelectionCallback with modes 0, 1 and
                // 2, each given a new ArrayList of the selection.
                CopyMoveSheet.newInstance(
                    isCopyMode = true,
                    resultCallback = ScreenShootSelectionCallback(ArrayList(selected), this, 0)
                ).show(supportFragmentManager, "")
            }

            ActionType.MOVE -> {
                CopyMoveSheet.newInstance(
                    isCopyMode = false,
                    resultCallback = ScreenShootSelectionCallback(ArrayList(selected), this, 1)
                ).show(supportFragmentManager, "")
            }


            // A file without a path is sent as an empty string, so the path list keeps one entry
            // per selected file.
            ActionType.SHARE -> this.sendPaths(
                selected.map { it.path ?: "" })


            ActionType.FAVORITE -> viewModel.addOrRemoveFavorites(
                selected.map { it.toRecord() })


            ActionType.RENAME -> {
                // first() throws NoSuchElementException when nothing is selected, so rename needs
                // at least one selected item.
                val selectedItem = selected.first()
                RenameFileSheet.newInstance(
                    selectedItem.path ?: "",
                    ScreenShootCallback(this, 0)
                ).show(supportFragmentManager, "")
            }

            ActionType.DETAILS -> {
                DetailSheet.newInstance(selected.map { it.path ?: "" })
                    .show(supportFragmentManager, "")
            }


            ActionType.DELETE -> {
                // Items leave the adapter only when the sheet invokes this lambda, not when the
                // sheet is shown.
                ConfirmationSheet.newInstance {
                    adapter.removeItemsByPath(selected)
                }.show(supportFragmentManager, "")
            }


            ActionType.COMPRESS -> {
                CompressSheet.newInstance(
                    ScreenShootSelectionCallback(
                        ArrayList(selected),
                        this, 2
                    )
                ).show(supportFragmentManager, "")
            }


            ActionType.DELETE_BY_LASTMODIFIED -> {
                // Unlike the other actions, this one ignores the current selection and passes mode
                // 1 to ScreenShootCallback.
                DeleteFileSheet.newInstance(ScreenShootCallback(this, 1)).show(supportFragmentManager,
                    ""
                )
            }

            else -> {}
        }
    }
    /**
     * Runs on each long press that starts selection, reassigning the same listeners each time;
     * actions other than copy, share and compress are reached through MoreMenuClickListener.
     */
    fun initSelectionLayout() {
        val bottomBinding = binding.selectionLayout

        bottomBinding.copyButton.setOnClickListener {
            handleSelectionAction(ActionType.COPY)
        }

        bottomBinding.shareButton.setOnClickListener {
            handleSelectionAction(ActionType.SHARE)
        }

        bottomBinding.zipButton.setOnClickListener {
            handleSelectionAction(ActionType.COMPRESS)
        }

        bottomBinding.moreButton.setOnClickListener(MoreMenuClickListener(this))
    }

    override fun onItemClick(position: Int?, view: View) {
    }

    override fun onItemSelected(position: Int?, item: BaseItemViewHolder) {
    }

    override fun onItemChanged(position: Int?, item: BaseItemViewHolder) {
    }

    override fun onItemDropped(position: Int?, item: BaseItemViewHolder) {
    }

    override fun onItemHidden(position: Int?) {

        // A null position throws here, before the item is looked up.
        val index = position!!
        val item = adapter.getItemAt(index)

        // Outside selection mode this event is ignored; opening items is handled in onItemRemoved.
        if (!isActionModeActive) return

        when (item) {

            is GroupEntry -> {
                val header = item.header ?: return
                // A header at index 4 with count 3 covers indices 5 to 7; a count of 0 gives the
                // empty range 5..4, so nothing changes.
                val start = index + 1
                val end = index + header.count

                // Apply the header's selection state to every item it groups
                for (i in start..end) {
                    if (header.selected) {
                        // The contains check keeps an index from being added twice when a header
                        // is selected again.
                        if (!selectedItems.contains(i)) {
                            selectedItems.add(i)
                        }
                    } else {
                        selectedItems.remove(i)
                    }
                }

                // The title is refreshed once after the whole range, using the total file count.
                updateSelectionTitle(adapter.files.size)
            }

            else -> {
                // For a plain item, its selection state decides whether its index is added or
                // removed.
                item?.getSelectionState()?.let {
                    toggleSelection(it, index)
                }
            }
        }
    }

    /**
     * Acts as the tap handler: during selection it toggles the item, otherwise it opens it.
     */
    override fun onItemRemoved(position: Int?) {
        val index = position!!
        val item = adapter.getItemAt(index)

        // SELECTION MODE ACTIVE HAI
        if (isActionModeActive) {

            item?.getSelectionState()?.let {
                toggleSelection(it, index)
            }

            return
        }

        // Photos go to the view model through ActivityHelper.runIfAllowed; anything else is opened
        // by path, with a missing path becoming an empty string.
        when (item?.getSelectionState()) {
            is Photo -> {
                ActivityHelper.runIfAllowed(this) {
                    viewModel.onClick(this, item)
                }
            }
            else -> {
                val path = (item?.getSelectionState() as BaseDocumentFile?)?.path.orEmpty()
                openPath(path, this)
            }
        }
    }



    override fun onItemLongPressed(position: Int?) {

        val index = position!!
        // Long presses during selection, or on group headers, do not start a new selection.
        if (isActionModeActive) return

        val item = adapter.getItemAt(index)

        if (item is GroupEntry) return


        // Selection starts before the first item is toggled, so the title and bottom bar reflect a
        // running action mode.
        startSelection()
        item?.getSelectionState()?.let {
            toggleSelection(it, index)
        }
        initSelectionLayout()
    }

    override fun onActionItemClicked(
        mode: ActionMode?,
        item: MenuItem?
    ): Boolean {
        return when (item?.itemId) {
            R.id.menu_select_all -> {
                // Acts as a toggle: when everything is already selected, the same item clears both
                // the base selection and the adapter.
                if (allSelected) {
                    resetSelection()
                    adapter.deselectAll()
                } else {
                    // With 12 files this selects indices 0 to 11, header rows included when they
                    // are part of files.
                    val allIndices = adapter.files.indices
                    selectIndices(allIndices)
                    adapter.selectAll()
                }
                true
            }
            else -> false
        }
    }

    /**
     * The index is added when the state reports selected and removed otherwise, and the title is
     * then recomputed against the total file count.
     */
    fun toggleSelection(
        state: SelectionState,
        index: Int
    ) {
        if (state.selected)
            selectedItems.add(index)
        else
            selectedItems.remove(index)
        updateSelectionTitle(adapter.files.size)
    }

    override fun onBackPressed() {
        // Back works only when runIfAllowed lets the block run, and the flag is reset before the
        // default back handling runs.
        ActivityHelper.runIfAllowed(this) {
            ActivityHelper.backPressHandled = false
            super.onBackPressed()
        }
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // This call on the selection layout runs before the base class builds the action mode.
        com.bumptech.glide.d_2.e(binding.selectionLayout.root)
        return super.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // Base teardown runs first, then the selection layout call, then the adapter's selection
        // is cleared so no rows stay marked.
        super.onDestroyActionMode(mode)
        com.bumptech.glide.d_2.d(binding.selectionLayout.root)
        adapter.clearSelection()
    }
    companion object {
        /**
         * Used as the starting index for every sort request from the toolbar.
         */
        val startIndex = 0

        /** The default back handling, past this activity's own onBackPressed. */
        fun handleBackPress(activity: ScreenShootActivity) = activity.defaultBackPress()
    }

    /**
     * Lets the companion reach the inherited back handling without going through the override that
     * checks runIfAllowed.
     */
    private fun defaultBackPress() = super.onBackPressed()

    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy, while the activity is still being torn
        // down.
        adView?.destroy()
        super.onDestroy()
    }
}
