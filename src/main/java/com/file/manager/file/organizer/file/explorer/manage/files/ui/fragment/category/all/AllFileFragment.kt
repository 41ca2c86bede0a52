/*
 * Shows either the image or the video category as a grouped list, chosen by the "type" argument,
 * and lets the user sort it, switch between grid and list, search, open items and act on a
 * multi-selection. Items flow from the CategoryViewModel's image or video state flow into
 * CategoryListAdapter, and the count text and empty state are updated at the same time.
 * ItemListener callbacks from the adapter drive selection: a long press starts action mode, later
 * taps toggle positions in the inherited selectedItems, and a header toggles its whole group. View
 * type and sort settings live in AppPreferences under separate IMAGE_ and VIDEO_ keys, so fileType
 * must be set before those helpers are read.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all

import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.category.AllFileFragmentAction
import app.category.AllFileFragmentHandler
import app.category.AllFileLazyProvider
import app.category.AllFileScrollListener
import app.category.CategoryActionClickListener
import app.category.CategoryListAdapter
import app.category.CategorySpanSizeLookup
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentAllFileBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.google.android.gms.internal.measurement.P1_2
import com.google.android.material.tabs.TabLayout
import com.simplemobiletools.commons.views.MyViewPager
import app.activity.createIntentWithExtras
import app.activity.withActivity
import group.GroupEntry
import app.list.MenuClickHandler
import app.activity.openFile as openPath
import app.ui.helpers.sendPaths
import app.home6.ItemListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.listeners.ActionClickListener
import app.model.Header
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.image.PhotoItem
import app.core.AppPreferences
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.video.VideoItem
import ui.viewmodel.CopyMoveViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity

class AllFileFragment :
    BaseFragment<FragmentAllFileBinding>(FragmentAllFileBinding::bind, R.layout.fragment_all_file),
    ItemListener {

    companion object


    val categoryActivity = lazy(AllFileLazyProvider(this, 0)) as Lazy<CategoryActivity>

    /**
     * Decides which flow, preference keys and item class every helper uses. It stays IMAGE until
     * onBindingReleased reads the "type" argument.
     */
    var fileType: FileType = FileType.IMAGE

    private val categoryViewModelLazy: Lazy<CategoryViewModel> = viewModel<CategoryViewModel>()

    private val copyMoveViewModelLazy: Lazy<CopyMoveViewModel> = viewModel<CopyMoveViewModel>()


    private val adapterLazy = lazy(AllFileLazyProvider(this, 1))
    val adapter: CategoryListAdapter get() = adapterLazy.value as CategoryListAdapter

    val categoryViewModel get() = categoryViewModelLazy.value

    /**
     * Returns the same CategoryViewModel instance as categoryViewModel.
     */
    val viewModel get() = categoryViewModelLazy.value

    val copyMoveViewModel get() = copyMoveViewModelLazy.value

    /**
     * Counts only photo or video rows and leaves out group headers. The result is passed to
     * updateSelectionState as the total that can be selected. For example, [Header, Photo, Photo,
     * Header, Photo] gives 3.
     */
    fun countSelectableItems(): Int {
        return when (fileType) {
            FileType.IMAGE -> adapter.items.count { it is PhotoItem }
            else -> adapter.items.count { it is VideoItem }
        }
    }

    fun currentSortOrder() = when (fileType) {
        FileType.IMAGE -> AppPreferences.getImageSortOrder()
        else -> AppPreferences.getVideoSortOrder()
    }

    /**
     * Falls back to "GRID" when nothing has been saved yet for the current file type.
     */
    fun currentViewType() = when (fileType) {
        FileType.IMAGE -> AppPreferences.preferences.getString("IMAGE_VIEW_TYPE", "GRID")
        else -> AppPreferences.preferences.getString("VIDEO_VIEW_TYPE", "GRID")
    }


    /**
     * Runs the chosen action on every selected adapter item, treating each one as a
     * BaseDocumentFile. Copy, move, rename, details, lock, compress and recycle bin are passed to
     * the activity as AllFileFragmentAction with their own code. Actions not matched here do
     * nothing.
     */
    fun onSelectionAction(actionType: ActionType) {
        val selectedItem = adapter.selectedItems as List<BaseDocumentFile>
        when (actionType) {
            ActionType.COPY -> {
                withActivity(AllFileFragmentAction(this@AllFileFragment, selectedItem, 1))
            }

            ActionType.MOVE -> {
                withActivity(AllFileFragmentAction(this@AllFileFragment, selectedItem, 2))

            }

            ActionType.CONVERT -> {

            }

            // A file without a path is sent as an empty string, so the shared list keeps one entry
            // per selected item.
            ActionType.SHARE -> activity?.let { activity -> activity.sendPaths(selectedItem.map { it.path ?: "" }) }

            ActionType.FAVORITE -> categoryViewModel.addOrRemoveFavorites(selectedItem.map { file ->
                file.toRecord()
            })

            ActionType.RENAME -> withActivity(AllFileFragmentAction(selectedItem, this@AllFileFragment, 0))

            ActionType.DETAILS -> withActivity(AllFileFragmentAction(selectedItem, this@AllFileFragment, 3))

            ActionType.LOCK -> withActivity(AllFileFragmentAction(this@AllFileFragment, selectedItem, 4))

            ActionType.COMPRESS -> withActivity(AllFileFragmentAction(this@AllFileFragment, selectedItem, 5))

            ActionType.RECYCLE_BIN -> withActivity(AllFileFragmentAction(this@AllFileFragment, selectedItem, 6))

            else -> {}
        }

    }


    /**
     * Adds or removes one adapter position from the inherited selection and then refreshes the
     * selection state against the number of items that can be selected.
     */
    fun updateSelection(selectionState: SelectionState, position: Int) {
        if (selectionState.selected) {
            selectedItems.add(position)
        } else {
            selectedItems.remove(position)
        }
        updateSelectionState(countSelectableItems())
    }


    override fun getActionMenuResId(): Int? {
        return R.menu.menu_selection_actions
    }

    override fun onActionItemClicked(
        mode: ActionMode?,

        item: MenuItem?,
    ): Boolean {
        return when (item?.itemId) {
            R.id.action_select_all -> {
                // Select-all works as a toggle. When everything is already selected, the
                // fragment's position set and the adapter's own selection are both cleared.
                if (allSelected) {
                    clearSelection()
                    adapter.clearSelection()
                } else {

                    // These are the adapter positions of the photo or video items, with header
                    // positions left out.
                    val indices = when (fileType) {
                        FileType.IMAGE -> adapter.items.indices.filter { adapter.items[it] is PhotoItem }
                        else -> adapter.items.indices.filter { adapter.items[it] is VideoItem }
                    }
                    // The fragment's position set and the adapter are updated separately, so the
                    // two must be kept in step here. The same applies to the clearing branch
                    // above.
                    selectIndices(indices)
                    adapter.selectAll()
                }
                true
            }

            else -> false
        }

    }


    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Turns off pager swiping and tab taps so the user cannot leave this page while a
        // selection is active. onDestroyActionMode turns them back on.
        setPagerAndTabsEnabled(false, false)
        return super.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {

        super.onDestroyActionMode(mode)
        // Clears the adapter's selection mode after the base class has ended action mode.
        adapter.disableSelection()
        setPagerAndTabsEnabled(true, true)
    }


    /**
     * Stores the sort field under the key for the current file type. It is only correct once
     * fileType has been set.
     */
    fun saveSortBy(sort: Int) {
        when (fileType) {
            FileType.IMAGE -> AppPreferences.preferences.edit { putInt("IMAGE_SORT_BY", sort) }
            else -> AppPreferences.preferences.edit { putInt("VIDEO_SORT_BY", sort) }
        }
    }

    fun saveViewType(viewType: ListViewType) {
        when (fileType) {
            FileType.IMAGE -> AppPreferences.preferences.edit { putString("IMAGE_VIEW_TYPE", viewType.name) }
            else -> AppPreferences.preferences.edit { putString("VIDEO_VIEW_TYPE", viewType.name) }
        }
    }

    fun setupRecyclerView() {
        // Both layouts use GridLayoutManager, so the only difference is the span count (3 for
        // grid, 1 for list). The same span-size lookup is used for both. The view type is read
        // back from preferences, so a new choice has to be saved before this runs.
        val layoutManager = when (ListViewType.fromString(currentViewType())) {
            ListViewType.GRID -> GridLayoutManager(requireContext(), 3).apply {
                spanSizeLookup = CategorySpanSizeLookup(this@AllFileFragment)
            }
            ListViewType.LIST -> GridLayoutManager(requireContext(), 1).apply {
                spanSizeLookup = CategorySpanSizeLookup(this@AllFileFragment)
            }
        }
        // Does nothing when the view binding is not available.
        binding?.let { binding ->
            binding.recyclerView.apply {
                this@apply.layoutManager = layoutManager
                adapter = this@AllFileFragment.adapter
            }
        }
    }


    /**
     * The icon shows the stored sort order (up arrow for ascending, down arrow for descending) and
     * the button text names the stored sort field, both for the current file type.
     */
    fun updateSortUi() {
        binding?.let { binding ->
            binding.sortOrderIcon.setImageResource(
                when (SortOrder.fromValue(currentSortOrder())) {
                    SortOrder.ASCENDING -> R.drawable.ic_arrow_up_24
                    SortOrder.DESCENDING -> R.drawable.ic_arrow_down_24
                }
            )
            binding.sortButton.text = when (SortType.fromValue(
                when (fileType) {
                    FileType.IMAGE -> AppPreferences.getImageSortBy()
                    else -> AppPreferences.getVideoSortBy()
                })
            ) {
                SortType.NAME -> getString(R.string.name)
                SortType.SIZE -> getString(R.string.size)
                SortType.DATE -> getString(R.string.date)
            }


        }
    }

    override fun onItemChanged(position: Int, holder: BaseItemViewHolder) {
        P1_2.r(holder)
    }

    /**
     * Passes the position to the activity through MenuClickHandler with code 2.
     */
    override fun onItemClick(position: Int, view: View) {
        withActivity(MenuClickHandler(this, position, 2))

    }

    override fun onItemDropped(position: Int, holder: BaseItemViewHolder) {
        P1_2.t(holder)
    }

    /**
     * In action mode this callback toggles selection. Outside action mode it does nothing.
     */
    override fun onItemHidden(position: Int) {
        val item = adapter.getItemAt(position)
        if (inActionMode) {
            if (item is GroupEntry) {
                // A header toggles the selection of all items that follow it in its group.
                val list = item.header as Header? ?: return
                val startHeaderPos = position
                // A header's count is the number of items in its group. For example, a header at
                // position 4 with count 3 covers positions 5, 6 and 7.
                val endPos = position + list.count
                for (childPos in startHeaderPos + 1..endPos) {
                    if (list.selected) {

                        // This check stops a child that was already selected from being added
                        // twice.
                        if (!selectedItems.contains(childPos)) {
                            selectedItems.add(childPos)
                        }
                    } else {
                        selectedItems.remove(childPos)
                    }
                }
                updateSelectionState(countSelectableItems())
            } else {

                // A non-header row toggles only its own position.
                item?.getSelectionState()?.let { updateSelection(it, position) }
            }
        }
    }

    override fun onItemSelected(position: Int, holder: BaseItemViewHolder) {
        P1_2.q(holder)
    }

    /**
     * Starts selection from a non-header row. A long press on a header, or during action mode, is
     * ignored.
     */
    override fun onItemLongPressed(position: Int) {
        if (!inActionMode) {
            val item = adapter.getItemAt(position)
            if (item is GroupEntry) {
                return
            }
            startSelectionMode()
            item?.getSelectionState()?.let { updateSelection(it, position) }
            // Connects the four action buttons to CategoryActionClickListener codes 2 to 5, then
            // sets their labels and icons.
            fourthActionButton?.setOnClickListener(CategoryActionClickListener(this, 2))
            firstActionButton?.setOnClickListener(CategoryActionClickListener(this, 3))
            secondActionButton?.setOnClickListener(CategoryActionClickListener(this, 4))
            thirdActionButton?.setOnClickListener(CategoryActionClickListener(this, 5))
            labelActionButtons(R.string.copy to R.drawable.ic_copy, R.string.delete to R.drawable.ic_home_recycle_bin, R.string.more to R.drawable.ic_more, R.string.move to R.drawable.ic_move)
        }
    }

    /**
     * In action mode a tap toggles the item's selection. Otherwise the item is opened according to
     * the type of its selection state.
     */
    override fun onItemRemoved(position: Int) {
        val currentItem = adapter.getItemAt(position)
        if (inActionMode) {
            currentItem?.let {
                val selectionState = it.getSelectionState() ?: return
                updateSelection(selectionState, position)
            }
        } else when (currentItem?.getSelectionState()) {

            is Photo -> {
                withActivity(AllFileFragmentHandler(this, currentItem, 3))

            }

            is Video -> {
                withActivity(AllFileFragmentHandler(this, currentItem, 4))

            }

            else -> {
                // Any other item is opened by its path, using an empty string when the path is
                // null.
                activity?.let { openPath((currentItem?.getSelectionState() as BaseDocumentFile?)?.path ?: "", it) }
            }
        }
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        // The icon shows the view type a tap would switch to. For example, in GRID it shows the
        // LIST icon.
        menu.findItem(R.id.menu_view_toggle)?.setIcon(ListViewType.fromString(currentViewType()).toggle().iconRes())
        super.onPrepareOptionsMenu(menu)
    }

    override fun FragmentAllFileBinding.onBindingCreated() {

        when (fileType) {
            // Collects only while the view is at least STARTED and restarts when it returns to
            // that state. collectLatest drops an update still in progress if a newer list arrives.
            FileType.IMAGE -> viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                    categoryViewModel.imagesState.collectLatest { state ->
                        withContext(Dispatchers.Main) {
                            adapter.updateItems(state)

                            // The empty state is switched according to whether the list is empty.
                            // The count text is then set, for example "12 Photos".
                            d_2.f(emptyState.root, state.isEmpty())
                            countText.text = "${state.size} ${getString(R.string.photos)}"
                        }
                    }

                }
            }
            else -> viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                    categoryViewModel.videosState.collectLatest { state ->
                        withContext(Dispatchers.Main) {
                            adapter.updateItems(state)

                            d_2.f(emptyState.root, state.isEmpty())
                            countText.text = "${state.size} ${getString(R.string.video)}"
                        }
                    }

                }

            }
        }


        // The scroll listener is given both this fragment and the binding.
        recyclerView.addOnScrollListener(
            AllFileScrollListener(
                this@AllFileFragment, this
            )
        )

        actionCard.setOnClickListener(
            ActionClickListener(
                5, this
            )
        )

        sortButton.setOnClickListener(CategoryActionClickListener(this@AllFileFragment, 0))

        sortOrderIcon.setOnClickListener(CategoryActionClickListener(this@AllFileFragment, 1))
    }

    /**
     * Reads the "type" argument and builds the list layout and sort controls from it. The state
     * collection in onBindingCreated chooses its flow from fileType at the moment it runs.
     */
    override fun FragmentAllFileBinding.onBindingReleased() {


        setHasOptionsMenu(true)
        fileType = FileType.valueOf(arguments?.getString("type", "IMAGE") ?: "IMAGE")
        setupRecyclerView()
        updateSortUi()


    }


    override fun onCreateOptionsMenu(
        menu: Menu,

        inflater: MenuInflater,
    ) {
        inflater.inflate(R.menu.category_menu, menu)


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_view_toggle -> {

                // Both branches save the toggled type before calling setupRecyclerView, because
                // that method reads the type from preferences. The adapter is then told the new
                // type, and notifyDataSetChanged redraws every row in that style.
                val viewType = ListViewType.fromString(currentViewType())

                when (viewType) {
                    ListViewType.GRID -> {
                        saveViewType(viewType.toggle())
                        setupRecyclerView()
                        item.setIcon(viewType.toggle().iconRes())
                        adapter.listViewType = viewType.toggle()
                        adapter.notifyDataSetChanged()
                        return true
                    }

                    ListViewType.LIST -> {
                        saveViewType(viewType.toggle())
                        item.setIcon(viewType.toggle().iconRes())
                        setupRecyclerView()
                        adapter.listViewType = viewType.toggle()
                        adapter.notifyDataSetChanged()
                        return true
                    }
                }
            }

            R.id.menu_search -> {
                activity?.let {
                    it.startActivity(
                        it.createIntentWithExtras(SearchActivity::class.java, "filter" to fileType.name
                        )
                    )
                }

                return true
            }
        }
        return false
    }


    /**
     * Returns without changing anything if there is no activity or if either the pager or the tab
     * view cannot be found.
     */
    fun setPagerAndTabsEnabled(
        pagerEnabled: Boolean,
        tabsEnabled: Boolean,
    ) {
        val pager = activity?.findViewById<MyViewPager>(R.id.viewPager) ?: return
        val tabLayout = activity?.findViewById<TabLayout>(R.id.tabs) ?: return
        pager.setSwipeEnabled(pagerEnabled)
        for(i in 0 until tabLayout.tabCount){
            (activity?.findViewById<TabLayout>(R.id.tabs)?.getChildAt(0) as ViewGroup).getChildAt(i).isEnabled = tabsEnabled
        }
    }
}
