/*
 * Shows the image or video folders of the hosting category screen as a grid or list, with a sort
 * header and an options menu. The type argument decides two things: which folder flow from
 * CategoryViewModel is collected, and which set of preference keys (IMAGE_* or VIDEO_*) holds the
 * view type and sort choice. setViewType and setSortBy store a choice, and applyLayoutManager and
 * updateSortHeader read it back and redraw, so each write must come before its matching redraw.
 * Item and action-mode callbacks send selection and folder actions through the shared adapter.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.folder

import android.content.Context
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentFolderBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import app.activity.createIntentWithExtras
import app.activity.withActivity
import app.folder.FileListAdapter2
import app.folder.FolderActionHandler
import app.folder.FolderSortClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import kotlinx.coroutines.flow.Flow
import app.core.ui.BaseItemViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home6.ItemListener
import app.model.Folder
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.AppPreferences

class FolderFragment : BaseFragment<FragmentFolderBinding>(FragmentFolderBinding::bind, R.layout.fragment_folder), ItemListener {
    val viewModel: CategoryViewModel by viewModel()
    /**
     * Stays IMAGE until onBindingReleased reads the type argument; every branch below treats any
     * value other than IMAGE as video.
     */
    var fileType = FileType.IMAGE

    /**
     * The view type is read once, on first access, so it uses whatever fileType is at that moment;
     * later switches go through adapter.viewType instead.
     */
    val adapter: FileListAdapter2 by lazy {
        // Built on first use, in the saved folder view type, with this fragment as listener.
        FileListAdapter2(ListViewType.fromString(getFolderViewType()), this)
    }

    /**
     * Supplies the contextual action bar menu whose btnSelectAll is handled in
     * onActionItemClicked.
     */
    override fun getActionMenuResId(): Int? {
        return R.menu.cab_menu_folder_screen
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with ClassCastException when the host isn't CategoryActivity.
        context as CategoryActivity
    }

    /**
     * Returns the stored view type name for the current fileType, falling back to GRID's name when
     * nothing has been saved yet.
     */
    fun getFolderViewType(): String? {
        return when (fileType) {
            FileType.IMAGE -> AppPreferences.preferences
                .getString("IMAGE_FOLDER_VIEW_TYPE", ListViewType.GRID.name)

            else -> AppPreferences.preferences
                .getString("VIDEO_FOLDER_VIEW_TYPE", ListViewType.GRID.name)
        }
    }

    /**
     * apply writes to disk asynchronously but updates the in-memory preferences at once, so an
     * immediate getFolderViewType already sees the new value.
     */
    fun setViewType(type: ListViewType) {
        when (fileType) {
            FileType.IMAGE -> {
                val editor = AppPreferences.preferences.edit()
                editor.putString("IMAGE_FOLDER_VIEW_TYPE", type.name)
                editor.apply()
            }

            else -> {
                val editor = AppPreferences.preferences.edit()
                editor.putString("VIDEO_FOLDER_VIEW_TYPE", type.name)
                editor.apply()
            }
        }

    }

    /**
     * Uses the same FOLDER_*_SORT_BY keys that updateSortHeader reads, so call that afterwards to
     * refresh the label.
     */
    fun setSortBy(type: Int) {
        when (fileType) {
            FileType.IMAGE -> {
                val editor = AppPreferences.preferences.edit()
                editor.putInt("FOLDER_IMAGE_SORT_BY", type)
                editor.apply()
            }

            else -> {
                val editor = AppPreferences.preferences.edit()
                editor.putInt("FOLDER_VIDEO_SORT_BY", type)
                editor.apply()
            }
        }
    }

    override fun FragmentFolderBinding.onBindingCreated() {
        when (fileType) {
            // repeatOnLifecycle restarts collection each time the view reaches STARTED and cancels
            // it when the view falls below STARTED; collectLatest abandons an update still being
            // applied when a newer list arrives.
            FileType.IMAGE -> viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.imagesFolders.collectLatest { imageList ->
                        Log.e("TAG", "bindListeners: ${imageList.size}")
                        withContext(Dispatchers.Main){
                            adapter.setItems(imageList)
                            d_2.f(animation.root, imageList.isEmpty())
                            // Shows the count followed by the folders string, so three entries
                            // give "3 " plus that text.
                            emptyText.text = "${imageList.size} ${getString(R.string.folders)}"
                        }


                    }
                }
            }
            else->viewLifecycleOwner.lifecycleScope.launch {
                // The video flow is cast to a map from string keys to file lists, so size counts
                // map entries, not files.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    (viewModel.sortedVideoFolders as Flow<Map<String, List<BaseDocumentFile>>>).collectLatest { imageList ->
                        withContext(Dispatchers.Main){
                            adapter.setItems(imageList)
                            d_2.f(animation.root, imageList.isEmpty())
                            emptyText.text = "${imageList.size} ${getString(R.string.folders)}"
                        }

                    }
                }
            }
        }
        // Both sort controls build a FolderSortClickListener and differ only in the second
        // argument: 0 from the label, 1 from the order icon.
        sortButton.setOnClickListener {
            FolderSortClickListener(this@FolderFragment, 0).onClick(it)
        }

        sortIcon.setOnClickListener {
            FolderSortClickListener(this@FolderFragment, 1).onClick(it)
        }

    }

    override fun FragmentFolderBinding.onBindingReleased() {
        setHasOptionsMenu(true)
        // A missing bundle or key falls back to IMAGE; a string that is not a FileType name makes
        // valueOf throw IllegalArgumentException.
        fileType = FileType.valueOf(arguments?.getString("type", FileType.IMAGE.name) ?: FileType.IMAGE.name)

        // The layout and the header both read preferences keyed by fileType, so they must run
        // after it is set.
        applyLayoutManager()
        updateSortHeader()
    }

    /**
     * Both view types use GridLayoutManager, three spans for GRID and one for LIST, so a toggle
     * only changes the span count of a fresh manager. Nothing happens while binding is null.
     */
    fun applyLayoutManager() {
        val layoutManager = when (ListViewType.fromString(getFolderViewType())) {
            ListViewType.GRID -> GridLayoutManager(requireContext(), 3)
            ListViewType.LIST -> GridLayoutManager(requireContext(), 1)
        }

        binding?.recyclerView?.apply {
            this.layoutManager = layoutManager
            adapter = this@FolderFragment.adapter
        }
    }

    /**
     * An order equal to ASCENDING shows icon_sort_new4 and any other value shows icon_sort_new3; a
     * missing key reads as 0. The label then maps the stored sort-by value to the name, size or
     * date string.
     */
    fun updateSortHeader() {
        binding?.sortIcon?.setImageResource(
            if (SortOrder.fromValue(
                    when (fileType) {
                        FileType.IMAGE -> AppPreferences.preferences.getInt("FOLDER_IMAGE_SORT_ORDER", 0)
                        else -> AppPreferences.preferences.getInt("FOLDER_VIDEO_SORT_ORDER", 0)
                    }
                ) == SortOrder.ASCENDING
            )
                R.drawable.icon_sort_new4
            else
                R.drawable.icon_sort_new3
        )

        binding?.sortButton?.text = when (SortType.fromValue(
            when (fileType) {
                FileType.IMAGE -> AppPreferences.preferences.getInt("FOLDER_IMAGE_SORT_BY", 0)
                else -> AppPreferences.preferences.getInt("FOLDER_VIDEO_SORT_BY", 0)
            }
        )) {
            SortType.NAME -> getString(R.string.name)
            SortType.SIZE -> getString(R.string.size)
            SortType.DATE -> getString(R.string.date)
        }
    }


    override fun onItemClick(position: Int?, view: View) {


    }

    override fun onItemSelected(position: Int?, item: BaseItemViewHolder) {

    }

    /**
     * position must not be null, because the !! throws otherwise. Only an item whose selection
     * state is a Folder is passed, together with the host activity, to FolderActionHandler.
     */
    override fun onItemRemoved(position: Int?) {
        adapter.getItemAt(position!!)?.let{item ->
            if (item.getSelectionState() is Folder){
                withActivity {
                    FolderActionHandler(this@FolderFragment, item, 0)(it)
                }
            }
        }
    }

    override fun onItemHidden(position: Int?) {
    }

    override fun onItemChanged(position: Int?, item: BaseItemViewHolder) {

    }

    override fun onItemLongPressed(position: Int?) {
    }

    override fun onItemDropped(position: Int?, item: BaseItemViewHolder) {

    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // Toggles select-all. When everything is already selected, both the fragment's
            // selection and the adapter's are cleared; otherwise every adapter index is selected
            // in both, which keeps the two in step.
            R.id.btnSelectAll -> {
                if (allSelected) {
                    clearSelection()
                    adapter.clearSelection()
                } else {
                    selectIndices(adapter.items.indices)
                    adapter.selectAll()
                }
                true
            }

            else -> {false}
        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both branches save the toggled type, rebuild the layout manager and redraw every row
            // in the new type. The icon is set to the old type's icon, which matches
            // onPrepareOptionsMenu. For example, stored GRID becomes LIST, and the item shows
            // GRID.iconRes(), the type the next tap would return to.
            R.id.viewType -> {
                val type = ListViewType.fromString(getFolderViewType())
                when (type) {
                    ListViewType.LIST -> {
                        setViewType(type.toggle())
                        applyLayoutManager()
                        item.setIcon(type.iconRes())
                        adapter.viewType = type.toggle()
                        // Every row's layout changes, so a full refresh is needed rather than
                        // per-item updates.
                        adapter.notifyDataSetChanged()
                        return true
                    }

                    else -> {
                        setViewType(type.toggle())
                        item.setIcon(type.iconRes())
                        applyLayoutManager()
                        adapter.viewType = type.toggle()
                        adapter.notifyDataSetChanged()
                        return true
                    }
                }
            }

            // Opens search with a filter extra holding the type name, such as IMAGE; nothing
            // starts when the fragment has no activity.
            R.id.search -> {
                activity?.let {
                    it.startActivity(
                        it.createIntentWithExtras(
                            SearchActivity::class.java,
                            "filter" to fileType.name
                        )
                    )
                }
                return true
            }


            else -> {
                // Returning false lets other handlers process the item.
                return false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This is called only because onBindingReleased calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.category_activity_menu, menu)

    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The icon always shows the type a tap would switch to. For a stored LIST, that is
        // LIST.toggle().iconRes().
        menu.findItem(R.id.viewType)?.setIcon(ListViewType.fromString(getFolderViewType()).toggle().iconRes())
        super.onPrepareOptionsMenu(menu)
    }
    companion object
}
