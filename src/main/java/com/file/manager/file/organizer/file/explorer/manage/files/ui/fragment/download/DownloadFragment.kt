/*
 * Shows one file category of the download screen as a list or grid, and runs selection mode and
 * per-file actions over it. The category comes from the "type" argument that newInstance sets, and
 * onCreate reads it before the view binds. onBindingCreated then collects two flows from the
 * activity-scoped DownloadViewModel: one feeds the adapter its files and toggles the empty-state
 * view, the other switches item layout and span count. The adapter calls back through the
 * ItemListener methods, which start selection mode, toggle selection, or open the tapped file by
 * its type. Selection mode locks the host's pager and tabs until it ends.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download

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
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentDownloadBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.APK
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download.DownloadActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download.DownloadViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.extract_file.ExtractFileSheet
import com.google.android.gms.internal.measurement.P1_2
import com.google.android.material.tabs.TabLayout
import com.simplemobiletools.commons.views.MyViewPager
import app.activity.createIntentWithExtras
import helpers.findAudioByPath
import app.activity.openFile
import app.activity.withActivity
import group.GroupEntry
import app.model.Header
import app.activity.openFile as openPath
import app.ui.helpers.sendPaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home6.ItemListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.AppPreferences
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import ui.viewmodel.CopyMoveViewModel
import app.fileops.DownloadFileAdapter
import app.fileops.DownloadActions
import app.fileops.DownloadFragmentClickListener
import app.fileops.DownloadAudioClickHandler
import app.fileops.DownloadItemClickHandler
import app.list.MenuClickHandler
import app.dispatch.LambdaDispatcher

class DownloadFragment : BaseFragment<FragmentDownloadBinding>(
    FragmentDownloadBinding::bind, R.layout.fragment_download
), ItemListener {
    /**
     * Set in onAttach, so it is only usable after attach; the cast there throws if the host is any
     * activity other than DownloadActivity.
     */
    lateinit var downloadActivity: DownloadActivity
    /**
     * Scoped to the host activity, so every DownloadFragment page in the same activity shares this
     * one view model and its view-type state.
     */
    val viewModel: DownloadViewModel by viewModel(ownerProducer = { requireActivity() })
    /**
     * Scoped to this fragment rather than the activity, so each page gets its own instance.
     */
    val sharedViewModel: CopyMoveViewModel by viewModel()

    /**
     * Built on first use with this fragment as the item listener, so the ItemListener callbacks
     * below receive every click, long press and selection event from the list.
     */
    internal val adapter: DownloadFileAdapter by lazy {
        DownloadFileAdapter(itemClickListeners = this)
    }

    /**
     * Placeholder until onCreate replaces it with the category passed through the arguments
     * bundle.
     */
    private var fileType: FileType = FileType.OTHER
    public override fun getActionMenuResId(): Int? =
        R.menu.action_menu

    // Static factory method
    companion object {
        /**
         * Stores the enum name under "type"; onCreate turns it back into a FileType with valueOf,
         * so the key and the name form must stay in step.
         */
        fun newInstance(fileType: FileType): DownloadFragment {
            return DownloadFragment().apply {
                arguments = Bundle().apply {
                    putString("type", fileType.name) // Pass fileType as a String
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // A missing bundle or key falls back to "OTHER". A string that names no FileType constant
        // makes valueOf throw IllegalArgumentException.
        fileType = FileType.valueOf(arguments?.getString("type", "OTHER") ?: "OTHER")
    }

    fun performAction(actionType: ActionType) {
        // Unchecked cast of the adapter's current selection. Every branch below acts on this
        // snapshot, not on later changes.
        val selectedFiles = adapter.selectedItems as List<BaseDocumentFile>
        when (actionType) {
            // Recycle bin, details, copy, move, rename and lock all go through DownloadActions
            // with a numeric code. Copy and move pass the list and the fragment in the reverse
            // argument order from the others.
            ActionType.RECYCLE_BIN -> {
                withActivity {
                    DownloadActions(this@DownloadFragment, ArrayList(selectedFiles), 6)(it)
                }
            }

            ActionType.SHARE -> {
                withActivity {
                    // A file with a null path is sent as an empty string instead of being dropped.
                    activity?.sendPaths(selectedFiles.map { it.path ?: "" })
                }
            }

            // Does the same path mapping as SHARE, but calls the activity directly instead of
            // going through withActivity.
            ActionType.SHARE_APP -> {
                activity?.let { appCompatActivity ->
                    val appId = selectedFiles.map { it.path ?: "" }
                    appCompatActivity.sendPaths(appId)
                }
            }

            ActionType.DETAILS -> {
                withActivity {
                    DownloadActions(this@DownloadFragment, ArrayList(selectedFiles), 3)(it)
                }
            }

            ActionType.FAVORITE -> {
                // Each selected file is converted to a record and toggled in favorites in one
                // call. The selection UI is then reset because this action needs no further
                // screen.
                viewModel.addOrRemoveFavorites(selectedFiles.map { it.toRecord() })
                resetSelectionUi()
            }

            ActionType.COPY -> {
                withActivity {
                    DownloadActions(ArrayList(selectedFiles), this@DownloadFragment, 2)(it)
                }
            }

            ActionType.MOVE -> {
                withActivity {
                    DownloadActions(ArrayList(selectedFiles), this@DownloadFragment, 1)(it)
                }
            }

            ActionType.RENAME -> {
                withActivity {
                    DownloadActions(this@DownloadFragment, ArrayList(selectedFiles), 0)(it)
                }
            }

            ActionType.LOCK -> {
                withActivity {
                    DownloadActions(this@DownloadFragment, ArrayList(selectedFiles), 4)(it)
                }
            }

            else -> {}
        }
    }

    // Keep a reference to the hosting DownloadActivity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails with ClassCastException when the fragment is hosted elsewhere.
        downloadActivity = context as DownloadActivity
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main_activity, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Find changeLayoutItem and show the icon of the layout mode it switches to
        val changeLayoutItem = menu.findItem(R.id.changeLayout)
        // The icon shows the mode a tap would switch to. With the stored mode LIST, the icon is
        // toggle(LIST)'s icon.
        changeLayoutItem?.let { item ->
            val viewType = ListViewType.fromString(AppPreferences.getDownloadViewType())
            item.setIcon(viewType.toggle().iconRes())
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.changeLayout -> {
                val viewType = ListViewType.fromString(AppPreferences.getDownloadViewType())
                val updatedViewType = viewType.toggle().name
                // apply() writes to disk asynchronously, but the in-memory preferences update at
                // once, so the read on the next lines already returns the new mode.
                AppPreferences.preferences.edit().putString("DOWNLOAD_VIEW_TYPE", updatedViewType).apply()
                // Shows the previous mode's icon, which is the mode the next tap switches back to,
                // matching what onPrepareOptionsMenu shows.
                item.setIcon(viewType.iconRes())
                // Pushing the new mode into the shared state is what makes the second collector in
                // onBindingCreated rebuild the layout.
                viewModel.listViewTypeState.value = ListViewType.fromString(AppPreferences.getDownloadViewType())
                true
            }
            R.id.action_search -> {
                activity?.let {
                    val intent = createIntentWithExtras<SearchActivity>(it)
                    it.startActivity(intent)
                }
                true
            }
            else -> false
        }
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.selectAllItem -> {
                // The fragment's selected indices and the adapter's own selection are cleared or
                // filled together so the two stay in step.
                if (allSelected) {
                    clearSelection()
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

    // Override onCreateActionMode to disable tabs when entering action mode
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Locks paging and tab taps so the user cannot switch categories while a selection from
        // this page is active.
        setTabsEnabled(false, false) // Disable tabs and swipe
        return super.onCreateActionMode(mode, menu)
    }

    // Override onDestroyActionMode to re-enable tabs when exiting action mode
    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        // Adapter selection is turned off before the tabs unlock, so the next page never sees this
        // page's selection state.
        adapter.disableSelection()
        setTabsEnabled(true, true) // Enable tabs and swipe
    }

    override fun FragmentDownloadBinding.onBindingCreated() {
        // Collect updates to file list
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled when the
            // view stops and restarted on start, so stopped views get no updates.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops work for an older list when a newer one arrives; only the
                // latest list reaches the adapter.
                viewModel.refreshCallback(fileType).collectLatest { files ->
                    withContext(Dispatchers.Main) {
                        adapter.setItems(files)
                        d_2.f(emptyLayout.root, files.isEmpty())
                    }
                }
            }
        }

        // Collect updates to view settings
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.listViewTypeFlow.collectLatest { viewSettingsRecord ->
                    withContext(Dispatchers.Main) {
                        // Every row is rebound because a change of view type alters each item's
                        // layout, not just the data.
                        adapter.apply {
                            this.listViewType = viewSettingsRecord
                            notifyDataSetChanged()
                        }

                        // Span count comes from the stored preference: 1 column for LIST, 3 for
                        // GRID. Both are GridLayoutManager, so switching only changes the span.
                        val layoutManager = when (ListViewType.fromString(AppPreferences.getDownloadViewType())) {
                            ListViewType.LIST -> GridLayoutManager(requireContext(), 1)
                            ListViewType.GRID -> GridLayoutManager(requireContext(), 3)
                        }
                        // binding can be null once the view is destroyed, in which case the layout
                        // change is skipped.
                        this@DownloadFragment.binding?.recyclerView?.apply {
                            this.layoutManager = layoutManager
                            this.adapter = this@DownloadFragment.adapter
                        }
                    }
                }
            }
        }
    }

    // Function to disable or enable tabs in the host activity
    fun setTabsEnabled(swipeEnabled: Boolean, tabsEnabled: Boolean) {
        // Does nothing unless the host has both a pager with id pager and a TabLayout with id
        // tabs.
        activity?.findViewById<MyViewPager>(R.id.pager)?.let { viewPager ->
            activity?.findViewById<TabLayout>(R.id.tabs)?.let { tabs ->
                viewPager.setSwipeEnabled(swipeEnabled)
                for (i in 0 until tabs.tabCount) {
                    // The first child of the TabLayout holds the tab views, and its i-th child is
                    // tab i. A tab count of 0 leaves the loop empty.
                    val tab = (tabs.getChildAt(0) as ViewGroup).getChildAt(i)
                    tab.isEnabled = tabsEnabled
                }
            }
        }
    }

    override fun onItemClick(position: Int, view: View) {
        withActivity {
            // Hands the tapped position to MenuClickHandler with a fixed code; the handler decides
            // what the item menu does.
            MenuClickHandler(this@DownloadFragment, position, 4)(it)
        }
    }

    override fun onItemSelected(position: Int, item: BaseItemViewHolder) {
        P1_2.r(item)
    }

    override fun onItemDropped(position: Int, item: BaseItemViewHolder) {
        P1_2.t(item)
    }

    override fun onItemChanged(position: Int, item: BaseItemViewHolder) {
        P1_2.q(item)
    }

    override fun onItemHidden(position: Int) {
        // Outside selection mode this callback does nothing.
        if (inActionMode) {
            val data = adapter.getItemAt(position)
            if (data is GroupEntry) {
                // A header entry changes the selection of the items listed after it instead of its
                // own.
                val headerRecord = data.header as Header?
                if (headerRecord != null) {
                    // A header selects or deselects every item of its group that follows it
                    val endRange = position + headerRecord.count

                    for (index in position + 1..endRange) {
                        if (headerRecord.isSelected) {
                            // The contains check stops a re-selected header from adding the same
                            // index twice.
                            if (!selectedItems.contains(index)) selectedItems.add(index)
                        } else {
                            selectedItems.remove(index)
                        }
                    }
                    // Recomputed against the full item count so the select-all state and counters
                    // reflect the change.
                    updateSelectionState(adapter.items.size)
                }
            } else {
                // A non-header entry mirrors its own record's isSelected into the selected set; an
                // entry without a record is ignored.
                data?.apply {
                    val record = getSelectionState()
                    if (record != null) {
                        toggleSelection(record, position)
                    }
                }
            }
        }
    }

    override fun onItemRemoved(position: Int) {
        // In selection mode a callback toggles the item. Outside it, the item is opened, and how
        // depends on the runtime type of its record.
        if (inActionMode) {
            val data = adapter.getItemAt(position)
            data?.apply {
                val record = getSelectionState()
                if (record != null) {
                    toggleSelection(record, position)
                }
            }
        } else {
            val item = adapter.getItemAt(position)
            val record = item?.getSelectionState()
            when (record) {
                is Document -> {
                    withActivity {
                        DownloadItemClickHandler(this@DownloadFragment, item!!, 3)(it)
                    }
                }

                is Video -> {
                    withActivity {
                        DownloadItemClickHandler(this@DownloadFragment, item!!, 5)(it)
                    }
                }

                is Photo -> {
                    withActivity {
                        DownloadItemClickHandler(this@DownloadFragment, item!!, 4)(it)
                    }
                }

                is APK -> {
                    // APKs are opened by path; a null path becomes an empty string.
                    activity?.let { fragmentActivity ->
                        openFile((item.getSelectionState() as APK).path ?: "", fragmentActivity)
                    }
                }

                is Audio -> {
                    // The audio is looked up again by path. When a match is found it goes to the
                    // audio handler; when it is not, the file is opened by path like any other.
                    val audio: Audio? = context?.let { itContext ->
                        findAudioByPath(itContext, (item.getSelectionState() as Audio).path ?: "")
                    }
                    if (audio != null) {
                        withActivity {
                            DownloadAudioClickHandler(this@DownloadFragment, audio, 1)(it)
                        }
                    } else {
                        activity?.let { fragmentActivity ->
                            openPath((item.getSelectionState() as Audio).path ?: "", fragmentActivity)
                        }
                    }
                }

                is Archives -> {
                    val archives =  item.getSelectionState() as Archives
                    // The sheet calls back with a chosen folder. An empty result is ignored; any
                    // other value hands the archive and folder to LambdaDispatcher with code 8.
                    val newInstance = ExtractFileSheet.create(archives.path?: ""){
                        // An empty folder does nothing. Any other folder gets the archive
                        // extracted into it.
                        when(it){
                            ""->{}
                            else->{
                                LambdaDispatcher(8, archives, this@DownloadFragment)(it)
                            }
                        }
                    }
                    newInstance.show(childFragmentManager, "")
                }

                else -> {
                    // Any other record type, or a null one, is opened by its path, falling back to
                    // an empty string.
                    activity?.let {
                        val path: String = (item?.getSelectionState() as BaseDocumentFile?)?.path ?: ""
                        openPath(path, it)
                    }
                }
            }
        }
    }

    override fun onItemLongPressed(position: Int) {
        // A long press during selection mode, or on a group header, does not start a new
        // selection.
        if (!inActionMode) {
            val data = adapter.getItemAt(position)
            if (data !is GroupEntry) {
                // Selection mode starts before the first toggle, so the pressed item becomes the
                // first selected one.
                startSelectionMode()
                data?.apply {
                    val record = getSelectionState()
                    if (record != null) {
                        toggleSelection(record, position)
                    }
                }

                // The action buttons are rewired on each long press that starts a selection. Each
                // one builds a DownloadFragmentClickListener with its own code and fires it at
                // once with a null view.
                fourthActionButton?.setOnClickListener {
                    withActivity {
                        DownloadFragmentClickListener(this@DownloadFragment, 1).run {
                            onClick(null)
                        }
                    }
                }
                firstActionButton?.setOnClickListener {
                    withActivity {
                        DownloadFragmentClickListener(this@DownloadFragment, 2).run {
                            onClick(null)


                        }
                    }
                }

                secondActionButton?.setOnClickListener {
                    withActivity {
                        DownloadFragmentClickListener(this@DownloadFragment, 3).run {
                            onClick(null)

                        }
                    }
                }

                thirdActionButton?.setOnClickListener {
                    withActivity {
                        DownloadFragmentClickListener(this@DownloadFragment, 0).onClick(null)
                    }
                }
                // Pairs are string resource to drawable resource for the four action buttons.
                labelActionButtons(R.string.copy to R.drawable.ic_copy, R.string.delete to R.drawable.ic_home_recycle_bin, R.string.more to R.drawable.ic_more, R.string.move to R.drawable.ic_move)
            }
        }
    }

    /**
     * Keeps the fragment's selected set equal to the record's own flag, then refreshes counters
     * against the total item count.
     */
    private fun toggleSelection(record: SelectionState, position: Int) {
        if (record.isSelected) selectedItems.add(position) else selectedItems.remove(position)
        updateSelectionState(adapter.items.size)
    }

}
