/*
 * Shows the photos or videos of one folder in a RecyclerView and lets the user select them and run
 * file actions on the selection. afterBind reads the "type" and "folder" intent extras. It then
 * picks a three-column or one-column grid from the IMAGE_VIEW_TYPE preference and loads a native
 * ad when allowed. beforeBind collects the folder's image or video flow into the adapter. A long
 * press starts action mode, after which the adapter's listener callbacks toggle positions in
 * selectedItems and refresh the title, while the button bar routes through onAction to sheets or
 * tasks that each receive a copy of the selected files.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail

import ads.config.isPlacementEnabled
import app.ads3.AdLoader
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.core.ui.BaseItemViewHolder
import app.core.ui.BaseSelectionActivity
import app.core.ui.SelectionState
import app.category.CategoryListAdapter
import categorydetail.GridSpanLookup
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityCategoryDetailBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.confirmation.ConfirmationSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameFileSheet
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.measurement.P1_2
import group.GroupEntry
import helper.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home6.ItemListener
import app.model.Header as PhotoMetadata
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.image.PhotoItem
import app.core.AppPreferences
import app.ui.helpers.sendPaths
import app.activity.isNetworkAvailable
import app.video.VideoItem
import ui.viewmodel.CopyMoveViewModel
import app.category.detail.CategoryActions
import app.category.detail.CategoryLoadCallback
import app.category.detail.CategoryMediaOpener
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask

class CategoryDetailActivity :
    BaseSelectionActivity<ActivityCategoryDetailBinding>(ActivityCategoryDetailBinding::inflate), ItemListener {

    val viewModel: CategoryViewModel by viewModel()
    val secondaryViewModel: CopyMoveViewModel by viewModel()
    /**
     * Built on first use with the GRID view type whatever the saved preference, and with this
     * activity as listener so taps, long presses and header toggles come back to the callbacks
     * below.
     */
    val adapter: CategoryListAdapter by lazy {
        CategoryListAdapter(ListViewType.GRID, this).also {
            it.listener = this
        }
    }
    override fun getMenuResId(): Int? =
        R.menu.main
    /**
     * Held only so onDestroy can release it; it stays null when no ad has been loaded.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Replaced in afterBind from the "type" extra; it decides both which data flow is collected
     * and which item class counts in selectedCount and selectableIndices.
     */
    var fileType: FileType = FileType.IMAGE  // default safe value
    /**
     * Set from the "folder" extra and also shown as the toolbar title; a missing extra leaves it
     * empty.
     */
    private var folderName: String = ""

    override fun beforeBind(binding: ActivityCategoryDetailBinding) {
        // The branch is chosen from fileType as it stands when beforeBind runs; any type other
        // than IMAGE gets the video source.
        when (fileType) {

            FileType.IMAGE -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Collection stops when the activity drops below STARTED and starts again on
                    // each return to STARTED, so the source call re-reads folderName each time;
                    // the flow runs on IO and only the adapter update switches to Main.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // collectLatest cancels a pending update when a newer list arrives, so
                        // only the latest emission reaches the adapter.
                        viewModel.getImagesFolderSource(folderName).collectLatest { images ->
                            withContext(Dispatchers.Main) {
                                adapter.updateItems(images)
                            }
                        }
                    }
                }
            }

            else -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {

                        viewModel.getVideosFolderSource(folderName).collectLatest { videos ->
                            withContext(Dispatchers.Main) {
                                adapter.updateItems(videos)
                            }
                        }
                    }
                }
            }
        }

        binding.toolbar.apply {

            setNavigationOnClickListener {
                finish()
            }

            // Every menu item is reported as handled by returning true.
            setOnMenuItemClickListener {
                when (it.itemId) {

                    R.id.item_switch_view -> {
                    }
                }

                true
            }

        }
    }

    override fun afterBind(binding: ActivityCategoryDetailBinding) {

        // FileType.valueOf throws IllegalArgumentException for a string that is not an enum name;
        // only a missing extra falls back to IMAGE.
        fileType = intent.getStringExtra("type")?.let { FileType.valueOf(it) }
            ?: FileType.IMAGE
        folderName = intent.getStringExtra("folder") ?: ""

        binding.toolbar.title = folderName
        val imageViewType = AppPreferences.preferences.getString("IMAGE_VIEW_TYPE", "GRID")

        // GRID gives three columns and LIST gives one; the span lookup set below then decides how
        // many columns each position takes.
        val layoutManager = when (ListViewType.fromString(imageViewType)) {
            ListViewType.GRID -> {
                GridLayoutManager(this, 3)
            }

            ListViewType.LIST -> {
                GridLayoutManager(this, 1)
            }
        }

        layoutManager.spanSizeLookup = GridSpanLookup(this)

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@CategoryDetailActivity.adapter
        }

        // The ad container is hidden when offline, when the placement is off or for premium users;
        // otherwise it is left as it is, the loaded ad is kept in nativeAd, and the empty second
        // callback ignores failure.
        if (isNetworkAvailable(this)) {

            val placementType = AdPlacement.CATEGORY_NATIVE

            if (isPlacementEnabled(placementType).not() || AppPreferences.isPremium()) {
                binding.dialogButtons.root.isVisible = false
            } else {
                AdLoader.loadAndPopulate(
                    this,
                    AdIdManager.getDisplayAdId(placementType),
                    { nativeAd = it },
                    {}
                )
            }
        } else {
            binding.dialogButtons.root.isVisible = false
        }
    }

    /**
     * Counts every PhotoItem (or VideoItem for other types) in the current list, selected or not,
     * and this is what updateSelectionTitle receives. For [header, photo, photo, header, photo] it
     * is 3.
     */
    val selectedCount: Int
        get() {
            return when (fileType) {

                FileType.IMAGE ->
                    adapter.currentList.filterIsInstance<PhotoItem>().size

                else ->
                    adapter.currentList.filterIsInstance<VideoItem>().size
            }
        }

    /**
     * These are the adapter positions of the photo or video items, with header positions left
     * out. For [header, photo, photo, header, photo] they are 1, 2 and 4.
     */
    val selectableIndices: List<Int>
        get() {
            return when (fileType) {
                FileType.IMAGE ->
                    adapter.currentList.indices.filter { adapter.currentList[it] is PhotoItem }

                else ->
                    adapter.currentList.indices.filter { adapter.currentList[it] is VideoItem }
            }
        }

    fun onAction(action: ActionType) {
        // Unchecked cast of the adapter's selection; each branch below copies it into a new
        // ArrayList before handing it on.
        val items = adapter.selectedItems as List<BaseDocumentFile>
        when (action) {
            ActionType.MOVE -> {
                // CategoryActions kind 2 stores the sources and opens the chosen destination. The
                // item list is captured when the sheet opens, so later selection changes do not
                // alter it.
                CopyMoveSheet.newInstance(true) { dest ->
                    CategoryActions(ArrayList(items), this, 2)(dest)
                }.show(
                    supportFragmentManager, ""
                )
            }

            // Same flow as MOVE, but with the sheet opened with false and CategoryActions kind 1.
            ActionType.COPY -> {
                CopyMoveSheet.newInstance(false) { dest ->
                    CategoryActions(ArrayList(items), this, 1)(dest)
                }.show(
                    supportFragmentManager, ""
                )
            }

            ActionType.RENAME -> {
                // The sheet is seeded with the first selected file's path, with a null path passed
                // as an empty string; first() throws NoSuchElementException if nothing is
                // selected.
                RenameFileSheet.newInstance(items.first().path ?: "") { newName ->
                    CategoryActions(ArrayList(items), this, 0)(newName)
                }.show(
                    supportFragmentManager, ""
                )
            }

            ActionType.DETAILS -> {
                DetailSheet.newInstance(items.map { it.path ?: "" }).show(
                    supportFragmentManager, ""
                )
            }

            // HIDE runs the same InsertSafeTask as LOCK, but only after the user confirms in
            // ConfirmationSheet.
            ActionType.HIDE -> {
                ConfirmationSheet.newInstance {
                    InsertSafeTask(this, CategoryLoadCallback(this, ArrayList(items), 0)).execute(items.map { it.path ?: "" })
                }.show(supportFragmentManager, "")
            }

            // The chosen path goes to CategoryActions kind 3 together with the copied selection.
            ActionType.COMPRESS -> {
                CompressSheet.newInstance { path ->
                    CategoryActions(ArrayList(items), this, 3)(path)
                }.show(
                    supportFragmentManager, ""
                )
            }

            // Kind 4 receives whatever DeleteFileSheet passes back, along with the copied
            // selection.
            ActionType.DELETE -> {
                DeleteFileSheet.newInstance {
                    CategoryActions(ArrayList(items), this, 4)(it)
                }.show(supportFragmentManager, "")
            }

            // Null paths are sent as empty strings.
            ActionType.SHARE -> {
                this.sendPaths(items.map { it.path ?: "" })
            }

            ActionType.LOCK -> {
                // Moving to the safe runs InsertSafeTask on the item paths; CategoryLoadCallback
                // kind 0 stores the result and removes the files from the screen.
                InsertSafeTask(this, CategoryLoadCallback(this, ArrayList(items), 0)).execute(items.map { it.path ?: "" })
            }

            else -> Unit
        }
    }

    override fun onItemClick(position: Int?, view: View) {
    }

    /**
     * Wires four button-bar buttons to actions; the fourth opens a further menu through
     * CategoryDetailMoreMenuClickListener. It runs on each long press that starts selection.
     */
    fun initSelectionLayout() {
        binding.buttonBar.apply {
            fifthButton.setOnClickListener { onAction(ActionType.SHARE) }
            secondButton.setOnClickListener { onAction(ActionType.DELETE) }
            thirdButton.setOnClickListener { onAction(ActionType.MOVE) }
            fourthButton.setOnClickListener(CategoryDetailMoreMenuClickListener(this@CategoryDetailActivity))
        }
    }

    override fun onItemSelected(position: Int?, item: BaseItemViewHolder) {
        P1_2.r(item)
    }

    override fun onItemLongPressed(position: Int?) {
        // A null position throws here. Long presses are ignored while action mode is active and on
        // group headers, so selection never starts from a header.
        val p = position!!
        if (isActionModeActive) return
        val item = adapter.getItemAt(p)
        if (item is GroupEntry) return

        // Action mode begins first, then the pressed item's state is recorded and the buttons are
        // wired.
        startSelection()
        item?.getSelectionState()?.let { updateSelection(it, p) }
        initSelectionLayout()
    }

    /**
     * Acts as the tap handler: in action mode it toggles the item's position. Otherwise it opens
     * the item with CategoryMediaOpener, using kind 0 for a Photo state and 1 for a Video state,
     * and does nothing for other states.
     */
    override fun onItemRemoved(position: Int?) {
        val p = position!!
        val item = adapter.getItemAt(p) ?: return
        if (isActionModeActive) {
            item.getSelectionState()?.let { updateSelection(it, p) }
        } else {
            when (val state = item.getSelectionState()) {
                is Photo -> ActivityHelper.runWith(this, CategoryMediaOpener(this, item, 0))

                is Video -> ActivityHelper.runWith(this, CategoryMediaOpener(this, item, 1))

                else -> Unit
            }
        }
    }

    /**
     * Reacts only during action mode. A group header toggles its whole group, and any other item
     * toggles just its own position.
     */
    override fun onItemHidden(position: Int?) {
        val p = position!!
        val item = adapter.getItemAt(p) ?: return
        if (!isActionModeActive) return
        if (item is GroupEntry) {
            val meta = item.header as PhotoMetadata? ?: return
            // A group header toggles every item that follows it in the group
            val groupEnd = p + meta.count
            for (i in (p + 1)..groupEnd) {
                if (meta.isSelected) {
                    // The contains check keeps a position from being added twice when the header
                    // is selected again.
                    if (!selectedItems.contains(i)) selectedItems.add(i)
                } else {
                    selectedItems.remove(i)
                }
            }
            // The title is refreshed once after the loop rather than once per position.
            updateSelectionTitle(selectedCount)
        } else {
            item.getSelectionState()?.let { updateSelection(it, p) }
        }
    }

    override fun onItemDropped(
        position: Int?,
        item: BaseItemViewHolder
    ) {
        P1_2.t(item)
    }

    override fun onItemChanged(position: Int?, item: BaseItemViewHolder) {
        P1_2.q(item)
    }

    /**
     * Adds the position when the item's state is selected and removes it otherwise, then refreshes
     * the title with selectedCount.
     */
    fun updateSelection(item: SelectionState, position: Int) {
        if (item.selected) selectedItems.add(position) else selectedItems.remove(position)
        updateSelectionTitle(selectedCount)
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Select-all toggles. When everything is already selected, it clears both the
            // activity's positions and the adapter. Otherwise it selects selectableIndices, which
            // leave out headers, and marks all adapter items. Other menu items return false as
            // unhandled.
            R.id.selecAll -> {
                if (allSelected) {
                    resetSelection()
                    adapter.clearSelection()
                } else {
                    selectIndices(selectableIndices)
                    adapter.selectAll()
                }
                return true
            }
        }
        return false
    }

    override fun onCreateActionMode(
        mode: ActionMode?,
        menu: Menu?
    ): Boolean {
        // The button bar is shown before the base class sets up the mode, and the base class's
        // result is returned unchanged.
        binding.buttonBar.root.isVisible = true
        return super.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // After the base class ends the mode, the bar is hidden and adapter selection is turned
        // off until the next long press.
        super.onDestroyActionMode(mode)
        binding.buttonBar.root.isVisible = false
        adapter.disableSelection()
    }

    override fun onDestroy() {
        // Releases the native ad, if one was loaded, before the activity is torn down.
        nativeAd?.destroy()
        super.onDestroy()
    }

}
