/*
 * Shows the device's audio list inside the audio screen's tab pager and lets the user open, play,
 * sort, switch layout and act on selected tracks. Loading starts in onCreate, and while the view
 * is resumed each new list from the view model's paths flow rebuilds the adapter's rows. Shared
 * preferences hold the layout type and sort settings, which both the options menu and the header
 * read. Long-pressing a row starts action mode, and selected positions are tracked in
 * selectedItems. Tab swiping and clicking stay off until that mode ends.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.tracks

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import audiolist.AudioItem
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentTracksBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.google.android.gms.internal.measurement.P1_2
import com.google.android.material.tabs.TabLayout
import com.simplemobiletools.commons.views.MyViewPager
import app.activity.createIntentWithExtras
import app.activity.withActivity
import app.model.other.OtherItem as FileItem
import group.GroupEntry as HeaderItem
import app.activity.openFile as openPath
import app.ui.helpers.sendPaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home6.ItemListener
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.core.ui.SelectionState
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.AppPreferences as SharedPreferencesHolder
import app.enums.ListItemAdapter
import app.enums.TrackActionHandler
import app.enums.TrackClickListener
import app.enums.TrackResultCallback
import app.enums.TracksMenuCallback
import app.enums.TracksPlayCallback
import ui.viewmodel.CopyMoveViewModel

class TracksFragment : BaseFragment<FragmentTracksBinding>(FragmentTracksBinding::bind, R.layout.fragment_tracks),
    ItemListener {

    val audioViewModel by viewModel<AudioViewModel>()
    val sortViewModel by viewModel<CopyMoveViewModel>()
    /**
     * Set in onAttach by casting the host context, so this fragment can only be attached to an
     * AudioActivity; any other host throws ClassCastException.
     */
    lateinit var audioActivity: AudioActivity

    /**
     * Built lazily on first use, so the layout-manager setup and the flow collector share one
     * adapter instance for the fragment's lifetime.
     */
    val adapter: ListItemAdapter by lazy {
        TrackResultCallback(this@TracksFragment, 0).invoke() as ListItemAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        audioActivity = context as AudioActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // Requested before any view exists; the result comes back through the paths flow collected
        // in onBindingCreated.
        audioViewModel.getAudios()
    }

    override fun FragmentTracksBinding.onBindingCreated() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on resume, and collectLatest drops a
            // rebuild still running when a newer list arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                audioViewModel.paths.collectLatest { it ->
                    withContext(Dispatchers.Main) {
                        // The list is fully replaced rather than diffed, which is why the whole
                        // adapter is notified afterwards.
                        adapter.items.clear()
                        for (d in it as List<BaseDocumentFile>) {
                            adapter.items.add(
                                when (d.fileType) {
                                    // Rows with FileType.AUDIO get the audio row type; every other
                                    // type falls back to the generic file row.
                                    FileType.AUDIO -> AudioItem(d)
                                    else -> FileItem(d)
                                }
                            )
                        }
                        adapter.notifyDataSetChanged()
                        // Counts every path in the emission, including non-audio rows, so a list
                        // of 5 entries reads "5 audios".
                        header.label.text = "${it.size} audios"
                    }
                }
            }
        }
        // The numeric codes passed to TrackClickListener pick the behaviour for each view, so two
        // views given the same code would act alike.
        header.actionButton.setOnClickListener(TrackClickListener(this@TracksFragment, 4))
        header.icon.setOnClickListener(TrackClickListener(this@TracksFragment, 5))

        buttons.button2.setOnClickListener(TrackClickListener(this@TracksFragment, 6))
        buttons.button1.setOnClickListener(TrackClickListener(this@TracksFragment, 7))
    }

    override fun FragmentTracksBinding.onBindingReleased() {
        // Re-applies the stored layout type and sort header from preferences whenever this
        // callback runs.
        setupLayoutManager()
        updateSortHeader()
    }

    override fun getActionMenuResId(): Int = R.menu.audio_action_menu

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.ic_audio_view_type, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val toggleItem = menu.findItem(R.id.action_toggle)
        toggleItem?.let {
            // Reads the stored type, defaulting to "LIST", and shows the icon of the type a tap
            // would switch to.
            val current = SharedPreferencesHolder.preferences.getString("AUDIO_VIEW_TYPE", "LIST")

            val type = ListViewType.fromString(current)
            it.setIcon(type.toggle().iconRes())
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_toggle -> {
                val preferences = SharedPreferencesHolder.preferences
                val current = preferences.getString("AUDIO_VIEW_TYPE", "LIST")
                val type = ListViewType.fromString(current)
                when (type) {
                    ListViewType.LIST -> {
                        // Writes the toggled value before setupLayoutManager, which reads the
                        // preference back. The in-memory value updates at once even though apply()
                        // writes to disk later. Example: stored LIST becomes GRID, which gives a
                        // 3-column grid.
                        preferences.edit().putString("AUDIO_VIEW_TYPE", type.toggle().name).apply()
                        setupLayoutManager()
                        // Shows the icon of the type just left, which is the type the next tap
                        // would switch back to, matching onPrepareOptionsMenu.
                        item.setIcon(type.iconRes())
                        adapter.apply {
                            listViewType = type.toggle()
                            notifyDataSetChanged()
                        }
                    }

                    ListViewType.GRID -> {
                        // Same switch as the LIST branch in reverse. The icon is set before the
                        // layout manager here, but neither step depends on the other.
                        preferences.edit().putString("AUDIO_VIEW_TYPE", type.toggle().name).apply()
                        item.setIcon(type.iconRes())
                        setupLayoutManager()
                        adapter.apply {
                            listViewType = type.toggle()
                            notifyDataSetChanged()
                        }
                    }
                }
                return true
            }

            R.id.action_search -> {
                activity?.let { activity ->
                    val intent = activity.createIntentWithExtras(
                        SearchActivity::class.java,
                        "filter" to "AUDIO"
                    )
                    activity.startActivity(intent)
                }
                return true
            }
        }
        // Returning false leaves any other menu item to other handlers.
        return false
    }


    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Locks the pager and its tabs while items are selected, so the selection cannot be
        // carried to another tab.
        setTabsEnabled(swipeable = false, clickable = false)
        return super.onCreateActionMode(mode, menu)
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = when (item?.itemId) {
        R.id.action_select_all -> {
            // Select-all acts as a toggle: when every row is already selected it clears both the
            // fragment's indices and the adapter's marks.
            if (allSelected) {
                clearSelection()
                adapter.clearSelection()
            } else {
                // Fills selectedItems with every adapter index, including header rows, and then
                // marks the adapter rows.
                selectIndices(adapter.items.indices)
                adapter.selectAll()
            }
            true
        }

        else -> false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        // Clears the adapter's selection marks before the tabs are re-enabled.
        adapter.disableSelection()
        setTabsEnabled(swipeable = true, clickable = true)
    }

    fun performAction(type: ActionType) {
        // Takes the rows the adapter reports as selected, cast to document files, and sends them
        // to the chosen action.
        val items = adapter.selectedItems as List<BaseDocumentFile>
        when (type) {
            ActionType.RECYCLE_BIN -> {
                // The integer code tells TrackActionHandler which operation to run. Two argument
                // orders are used, and the order goes with the code, so keep each pair as written.
                withActivity(TrackActionHandler(this@TracksFragment, items, 8))
            }

            ActionType.COPY -> {
                withActivity(TrackActionHandler(this@TracksFragment, items, 1))
            }

            ActionType.SHARE -> {
                activity?.let { activity ->
                    activity.sendPaths(items.mapIndexed { _, item ->
                        item.path ?: ""
                    })
                }
            }

            ActionType.FAVORITE -> {
                // Converts each file with toRecord() before the favourites toggle, then leaves the
                // selection UI.
                audioViewModel.addOrRemoveFavorites(items.map { it.toRecord() })
                resetSelectionUi()
            }

            ActionType.RENAME -> {
                withActivity(TrackActionHandler(items, this@TracksFragment, 0))
            }

            ActionType.MOVE -> {
                withActivity(TrackActionHandler(items, this@TracksFragment, 2))
            }

            ActionType.DETAILS -> {
                withActivity(TrackActionHandler(this@TracksFragment, items, 3))
            }

            ActionType.LOCK -> {
                withActivity(TrackActionHandler(this@TracksFragment, items, 6))
            }

            ActionType.COMPRESS -> {
                withActivity(TrackActionHandler(this@TracksFragment, items, 7))
            }

            ActionType.ADD_TO_QUEUE -> {
                withActivity(TrackActionHandler(items, this@TracksFragment, 4))
            }

            ActionType.PLAY_NEXT -> {
                withActivity(TrackActionHandler(items, this@TracksFragment, 5))
            }

            else -> {}
        }
    }

    /**
     * Keeps selectedItems in step with a row's state, and then refreshes the selection UI using
     * the adapter's total row count.
     */
    fun setItemSelected(g: SelectionState, position: Int) {
        if (g.selected) {
            selectedItems.add(position)
        } else {
            selectedItems.remove(position)
        }
        updateSelectionState(adapter.items.size)
    }

    fun setTabsEnabled(swipeable: Boolean, clickable: Boolean) {
        // Returns without change if either the pager or the tab layout cannot be found in the host
        // activity.
        val viewPager = activity?.findViewById<MyViewPager>(R.id.tabs_viewpager) ?: return
        activity?.findViewById<TabLayout>(R.id.tabs_layout) ?: return

        viewPager.setSwipeEnabled(swipeable)

        val tabCount = activity?.findViewById<TabLayout>(R.id.tabs_layout)!!.tabCount
        // Treats the TabLayout's first child as the container of tab views and sets each one's
        // enabled state, for indices 0 to tabCount - 1.
        for (i in 0 until tabCount) {
            (activity?.findViewById<TabLayout>(R.id.tabs_layout)!!.getChildAt(0) as ViewGroup).getChildAt(i).isEnabled =
                clickable
        }
    }

    fun setupLayoutManager() {
        val preferences = SharedPreferencesHolder.preferences
        val current = preferences.getString("AUDIO_VIEW_TYPE", "LIST")
        val type = ListViewType.fromString(current)
        val layoutManager = when (type) {
            ListViewType.LIST -> {
                // Both layouts use GridLayoutManager, and only the span changes: 1 column for the
                // list, 3 for the grid.
                GridLayoutManager(requireContext(), 1)
            }

            ListViewType.GRID -> {
                GridLayoutManager(requireContext(), 3)
            }
        }
        binding?.recycler?.apply {
            this.layoutManager = layoutManager
            // Sets the adapter again along with the layout manager, so calling this before the
            // first list arrives still attaches the adapter.
            this.adapter = this@TracksFragment.adapter
        }
    }

    fun reloadSort() = updateSortHeader()

    // The selection bar's buttons, in the order the other lists hand them their listeners.
    private fun deleteButton() = fourthActionButton

    private fun copyButton() = firstActionButton

    private fun addToSafeButton() = secondActionButton

    private fun moreButton() = thirdActionButton

    private fun updateSortHeader() {
        binding?.header?.let {
            val icon = it.icon
            val preferences = SharedPreferencesHolder.preferences
            // Order and field are stored as ints that default to 0. SortOrder.fromValue and
            // SortType.fromValue turn them into the cases handled below.
            val sortOrder = preferences.getInt("AUDIO_SORT_ORDER", 0)
            val currentOrder = SortOrder.fromValue(sortOrder)

            icon.setImageResource(
                when (currentOrder) {
                    SortOrder.ASCENDING -> R.drawable.ic_ascending
                    SortOrder.DESCENDING -> R.drawable.ic_descending
                }
            )

            val actionButton = it.actionButton
            val sortBy = preferences.getInt("AUDIO_SORT_BY", 0)
            val sortType = SortType.fromValue(sortBy)

            actionButton.text = when (sortType) {
                SortType.DATE -> getString(R.string.label_date_modified)
                // The NAME case reuses a string resource from another screen as its label text.
                SortType.NAME -> getString(R.string.create_new_folder_hint)
                SortType.SIZE -> getString(R.string.label_size)
            }
        }
    }


    override fun onItemClick(position: Int, view: View) {
        // A plain tap is passed to TracksMenuCallback with code 1, through the host activity.
        withActivity(TracksMenuCallback(this@TracksFragment, position, 1))
    }

    override fun onItemSelected(position: Int, holder: ItemHolder) {
        P1_2.r(holder)
    }

    override fun onItemRemoved(position: Int) {
        val item = adapter.getItemAt(position)
        // In action mode, this callback only updates the selection for the row.
        if (inActionMode) {
            item?.selectionState?.let { g ->
                setItemSelected(g, position)
            }
        } else {
            // Rows whose state is an Audio are handed to the play callback, and the return keeps
            // them from also being opened as a file.
            if (item != null && item.selectionState is Audio) {
                withActivity(TracksPlayCallback(this@TracksFragment, item, position, 0))
                return
            }
            // Other rows are opened by path. A missing item or path is passed on as an empty
            // string.
            activity?.let { activity ->
                val file = item?.selectionState as BaseDocumentFile?
                openPath(file?.path ?: "", activity)
            }
        }
    }

    override fun onItemHidden(position: Int) {
        val item = adapter.getItemAt(position)
        // Outside action mode this callback does nothing.
        if (inActionMode) {
            if (item is HeaderItem) {
                item.header?.let { header ->
                    // Apply the header's state to every item below it
                    val end = position + header.count
                    for (index in position + 1..end) {
                        if (header.selected) {
                            // The contains check stops an index from being added twice when the
                            // same header is applied again.
                            if (!selectedItems.contains(index)) {
                                selectedItems.add(index)
                            }
                        } else {
                            selectedItems.remove(index)
                        }
                    }
                    // Refreshes the selection UI once after the whole range, not for each row.
                    updateSelectionState(adapter.items.size)
                }
            } else {
                item?.selectionState?.let { g ->
                    setItemSelected(g, position)
                }
            }
        }
    }

    override fun onItemChanged(position: Int, holder: ItemHolder) {
        P1_2.t(holder)
    }

    override fun onItemLongPressed(position: Int) {
        if (!inActionMode) {
            val getItem = adapter.getItemAt(position)
            // Header rows cannot start action mode. Only a content row opens it and becomes the
            // first selected row.
            if (getItem !is HeaderItem) {
                startSelectionMode()
                getItem?.selectionState?.let { g ->
                    setItemSelected(g, position)
                }
                // Listeners are wired only when action mode starts, with codes 0 to 3 for the four
                // selection-bar buttons.
                deleteButton()?.setOnClickListener(TrackClickListener(this@TracksFragment, 0))
                copyButton()?.setOnClickListener(TrackClickListener(this@TracksFragment, 1))
                addToSafeButton()?.setOnClickListener(TrackClickListener(this@TracksFragment, 2))
                moreButton()?.setOnClickListener(TrackClickListener(this@TracksFragment, 3))
                // Sets the text and icon of the four selection-bar buttons, as pairs of a string
                // resource and a drawable.
                labelActionButtons(R.string.copy to R.drawable.ic_copy, R.string.delete to R.drawable.ic_home_recycle_bin, R.string.more to R.drawable.ic_more, R.string.move to R.drawable.ic_move)
            }
        }
    }

    override fun onItemDropped(position: Int, holder: ItemHolder) {
        P1_2.q(holder)
    }

}
