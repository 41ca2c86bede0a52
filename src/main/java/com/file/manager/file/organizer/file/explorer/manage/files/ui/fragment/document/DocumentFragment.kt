/*
 * Shows the documents of one DocumentTypes value in a RecyclerView and handles selecting them and
 * running bulk actions on them. newInstance puts the type into the arguments, onCreate reads it
 * back, and onBindingCreated collects the list flow that the shared DocumentViewModel returns for
 * that type, replacing the adapter's items on each emission. The list/grid choice is kept in
 * AppPreferences. The toolbar toggle rewrites that choice and pushes the result into viewTypeFlow,
 * whose collector switches the adapter mode and the layout manager. A long press starts selection
 * mode, in which positions are kept in the inherited selectedItems and each chosen ActionType goes
 * through performAction.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document

import app.list.MenuClickHandler
import android.content.Context
import android.os.Bundle
import android.util.Log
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
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentDocumentBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.google.android.gms.internal.measurement.P1_2
import com.google.android.material.tabs.TabLayout
import com.simplemobiletools.commons.views.MyViewPager
import app.document.actions.DocumentActionClickListener
import app.document.actions.DocumentActionHandler
import app.document.actions.DocumentActionLambda
import app.document.actions.ListViewTypeAdapter
import app.activity.createIntentWithExtras
import app.activity.withActivity
import group.GroupEntry
import app.activity.openFile as openPath
import app.ui.helpers.sendPaths
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home6.ItemListener
import listitems.DocumentListItem
import app.model.Header
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.AppPreferences
import ui.viewmodel.CopyMoveViewModel

class DocumentFragment : BaseFragment<FragmentDocumentBinding>(FragmentDocumentBinding::bind, R.layout.fragment_document),
    ItemListener {

    /**
     * Not read anywhere in this fragment; only activityViewModel drives the list and the view
     * type.
     */
    val documentViewModel: CopyMoveViewModel by viewModel()

    /**
     * Scoped to the host activity, so every DocumentFragment in the same DocumentActivity shares
     * its refreshCallback, viewTypeFlow and favorites state.
     */
    val activityViewModel: DocumentViewModel by sharedViewModel()

    lateinit var documentActivity: DocumentActivity
    /**
     * Stays PDF when the fragment has no arguments, for example when it is built without
     * newInstance.
     */
    private var documentType = DocumentTypes.PDF
    /**
     * Built on first access with the view type stored at that moment. Later changes reach it
     * through adapter.listViewType in the viewTypeFlow collector.
     */
    val adapter by lazy { ListViewTypeAdapter(ListViewType.fromString(AppPreferences.docViewType), this) }

    override fun getActionMenuResId(): Int? =
        R.menu.general_menu_action


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment must be hosted by DocumentActivity, because any other host makes this cast
        // throw at attach time.
        documentActivity = context as DocumentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The key "type" is the one newInstance writes. valueOf throws on a name that isn't a
        // DocumentTypes constant, so only names produced by newInstance are expected here.
        arguments?.getString("type", DocumentTypes.PDF.name)?.let {
            documentType = DocumentTypes.valueOf(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.doc_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Sets the toggle's icon from the viewMode of the stored type, so the menu reflects the
        // preference each time it is prepared.
        menu.findItem(R.id.switchViewTypeDoc)?.let {
            val currentViewType =
                ListViewType.fromString(AppPreferences.docViewType)
            it.setIcon(currentViewType.viewMode.icon)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun FragmentDocumentBinding.onBindingCreated() {
        viewLifecycleOwner.lifecycleScope.launch {

            // Collection runs only while the view is at least STARTED and restarts from scratch on
            // each return to STARTED, so a list emitted while stopped is picked up on restart.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels handling of an older list when a newer one arrives, so
                // only the latest emission reaches the adapter.
                activityViewModel.refreshCallback.invoke(documentType)
                    .collectLatest { list ->
                        withContext(Dispatchers.Main) {
                            // The items are replaced wholesale rather than diffed, which is why
                            // the full notifyDataSetChanged follows.
                            adapter.items.apply {
                                clear()
                                addAll(list.map { document ->
                                    DocumentListItem(
                                        document
                                    )
                                })
                            }
                            adapter.notifyDataSetChanged()
                            // Passes the animation view together with whether the new list is
                            // empty, so the view's state is re-evaluated on every emission,
                            // including an empty one.
                            d_2.f(this@onBindingCreated.animation.root, list.isEmpty())
                        }
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Emissions come from the menu toggle in onOptionsItemSelected, which assigns
                // viewTypeFlow.value after saving the preference.
                activityViewModel.viewTypeFlow.collectLatest { oppositeViewType ->
                    withContext(Dispatchers.Main) {
                        adapter.listViewType = oppositeViewType
                        adapter.notifyDataSetChanged()
                        Log.d("TAG", "setupLayoutManager: ${AppPreferences.docViewType}")
                        // Columns come from the stored preference rather than from the emitted
                        // value: LIST gives a one-column grid and GRID gives three columns.
                        val layoutManager =
                            when (ListViewType.fromString(AppPreferences.docViewType)) {
                                ListViewType.LIST -> GridLayoutManager(requireContext(), 1)
                                ListViewType.GRID -> GridLayoutManager(requireContext(), 3)
                            }

                        // The adapter is reattached along with the new layout manager, so the
                        // RecyclerView lays out again with the new column count.
                        binding?.recyclerView?.apply {
                            this.layoutManager = layoutManager
                            adapter = this@DocumentFragment.adapter
                        }
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.switchViewTypeDoc -> {
                // Reads the type before the write below, so the icon and the flow value are based
                // on the old and new stored values respectively.
                val currentViewType =
                    ListViewType.fromString(AppPreferences.docViewType)

                val editor = AppPreferences.preferences.edit()
                // Saves the current type's viewMode name under "DOC_VIEW_TYPE". apply writes
                // asynchronously, but the in-memory SharedPreferences value is updated at once, so
                // the read two lines down sees it.
                editor.putString("DOC_VIEW_TYPE", currentViewType.viewMode.name)
                editor.apply()
                item.setIcon(currentViewType.icon)
                // Assigning the value triggers the viewTypeFlow collector in onBindingCreated,
                // which updates the adapter and the layout manager.
                activityViewModel.viewTypeFlow.value = ListViewType.fromString(AppPreferences.docViewType)
                true
            }
            R.id.doc_search_view -> {
                // Opens SearchActivity with extra "filter" set to "DOCUMENT". Nothing happens if
                // the fragment is detached.
                activity?.let {
                    it.startActivity(
                        it.createIntentWithExtras(
                            SearchActivity::class.java,
                            "filter" to "DOCUMENT"
                        )
                    )
                }
                true
            }
            else -> false
        }
    }

    override fun onItemClick(position: Int, view: View) {
        withActivity(MenuClickHandler(this, position, 3))
    }

    override fun onItemSelected(position: Int, holder: BaseItemViewHolder) {
        P1_2.r(holder)
    }

    /**
     * In selection mode this toggles the item's selection. Otherwise a Document goes to
     * DocumentActionHandler with mode 1, and any other entry is opened by its path. A missing item
     * or path falls back to an empty path.
     */
    override fun onItemRemoved(position: Int) {
        val item = adapter.getItemAt(position)
        if (inActionMode) {
            item?.selectionState?.let {
                updateSelection(it, position)
            }
        } else {
            if (item?.selectionState is Document) {
                withActivity(DocumentActionHandler(this, item, 1))
            } else {
                activity?.let {
                    openPath((item?.selectionState as BaseDocumentFile?)?.path ?: "", it)
                }
            }
        }
    }


    override fun onItemHidden(position: Int) {
        val item = adapter.getItemAt(position)
        if (inActionMode) {
            // A GroupEntry header carries the size of its group. Entries are taken to sit directly
            // after the header, so a header at position 4 with count 3 covers positions 5, 6 and
            // 7.
            if (item is GroupEntry) {
                val header = item.header as Header?
                header?.let {
                    val count = it.count
                    val groupStartIndex = position
                    val groupEndIndex = groupStartIndex + count

                    // Apply the header's selection to every entry of its group
                    for (i in (groupStartIndex + 1)..groupEndIndex) {
                        val state = it.selected
                        val selectedItems = selectedItems
                        if (state) {
                            // The contains check keeps a position from being added twice when the
                            // header is toggled repeatedly.
                            if (!selectedItems.contains(i)) selectedItems.add(i)
                        } else selectedItems.remove(i)
                    }
                    // Called once after the whole group has been applied, with the total item
                    // count, so the selection UI is refreshed a single time.
                    updateSelectionState(adapter.items.size)
                }
            } else {
                item?.selectionState?.let { updateSelection(it, position) }
            }
        }
    }


    override fun onItemChanged(position: Int, holder: BaseItemViewHolder) {
        P1_2.t(holder)

    }

    override fun onItemLongPressed(position: Int) {
        // Only a long press outside selection mode on a non-header item starts selection. Headers
        // and repeated long presses are ignored.
        if (!inActionMode) {
            val item = adapter.getItemAt(position)
            if (item !is GroupEntry) {
                startSelectionMode()
                item?.let {
                    it.selectionState?.let { state ->
                        updateSelection(
                            state, position
                        )
                    }
                }
                // The listeners are set each time selection starts, and each button gets a fixed
                // index that DocumentActionClickListener receives with this fragment.
                fourthActionButton?.setOnClickListener(DocumentActionClickListener(this, 0))
                firstActionButton?.setOnClickListener(DocumentActionClickListener(this, 1))
                secondActionButton?.setOnClickListener(DocumentActionClickListener(this, 2))
                thirdActionButton?.setOnClickListener(DocumentActionClickListener(this, 3))
                // Sets the four labels and icons in this order: copy, delete, more and move.
                labelActionButtons(R.string.copy to R.drawable.ic_copy, R.string.delete to R.drawable.ic_home_recycle_bin, R.string.more to R.drawable.ic_more, R.string.move to R.drawable.ic_move)
            }
        }
    }

    fun performAction(type: ActionType) {
        // The adapter's selection is passed on as a list of BaseDocumentFile, so every selected
        // entry must be a BaseDocumentFile.
        val allItems = adapter.selectedItems as ArrayList<BaseDocumentFile>
        when (type) {
            ActionType.COPY -> withActivity(DocumentActionLambda(this, allItems, 1))
            ActionType.MOVE -> withActivity(DocumentActionLambda(this, allItems, 2))
            // Shares the selected paths, with an entry whose path is null sent as an empty string.
            ActionType.SHARE -> activity?.sendPaths(allItems.map { it.path ?: "" } as ArrayList)
            ActionType.FAVORITE -> {
                // Favorites are toggled through the shared view model using each file's record
                // form, and then the selection UI is reset here instead of in a handler.
                activityViewModel.addOrRemoveFavorites(allItems.map { it.toRecord() })
                resetSelectionUi()
            }
            ActionType.RENAME -> withActivity(
                DocumentActionLambda(
                    allItems,
                    this,
                    0
                )
            )
            ActionType.DETAILS -> withActivity(
                DocumentActionLambda(
                    allItems,
                    this,
                    3
                )
            )
            ActionType.LOCK -> withActivity(
                DocumentActionLambda(
                    this,
                    allItems,
                    4
                )
            )
            ActionType.COMPRESS -> withActivity(
                DocumentActionLambda(
                    this,
                    allItems,
                    5
                )
            )
            ActionType.RECYCLE_BIN -> withActivity(
                DocumentActionLambda(
                    this,
                    allItems,
                    6
                )
            )
            else -> {}
        }
    }

    override fun onItemDropped(position: Int, holder: BaseItemViewHolder) {
        P1_2.q(holder)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Swiping between pages and every tab are disabled while selection is active, so the
        // selection stays on this page. onDestroyActionMode turns both back on.
        setTabsEnabled(false, false)
        return super.onCreateActionMode(mode, menu)
    }


    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.menuSelectAll -> {
                // Toggles select-all. The inherited selectedItems and the adapter's own selection
                // are updated together so they stay in step, for example indices 0 to 9 for ten
                // items.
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

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        // Runs after the base class has ended selection, then clears the adapter's selection mode
        // and re-enables the tabs and swiping.
        adapter.disableSelection()
        setTabsEnabled(true, true)
    }


    private fun updateSelection(
        selectionState: SelectionState,
        position: Int,
    ) {

        // Mirrors the item's isSelected flag into selectedItems by position, then refreshes the
        // selection state against the current item count.
        if (selectionState.isSelected) selectedItems.add(position) else selectedItems.remove(
            position
        )
        updateSelectionState(adapter.items.size)
    }


    private fun setTabsEnabled(shouldEnable: Boolean, isChildEnable: Boolean) {
        // Both views are looked up in the host activity. If either is missing, for example when
        // the fragment is detached, nothing changes.
        val viewPager = this.activity?.findViewById<MyViewPager>(R.id.documentContainer)
        val tabLayout = this.activity?.findViewById<TabLayout>(R.id.documentTabs)
        if (viewPager != null && tabLayout != null) {
            viewPager.setSwipeEnabled(shouldEnable)
            // A TabLayout's first child is the view group that holds one view per tab. Enabling or
            // disabling each of them by index controls whether that tab can be tapped.
            for (tabIndex in 0 until this.activity?.findViewById<TabLayout>(R.id.documentTabs)!!.tabCount) {
                (this.activity?.findViewById<TabLayout>(R.id.documentTabs)!!
                    .getChildAt(0) as ViewGroup).getChildAt(tabIndex).isEnabled =
                    isChildEnable
            }
        }
    }

    companion object Factory {
        /**
         * Stores the type's name under "type", which onCreate turns back into a DocumentTypes
         * value.
         */
        fun newInstance(documentTypes: DocumentTypes): DocumentFragment {
            val fragment = DocumentFragment()
            val args = Bundle().apply {
                putString("type", documentTypes.name)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
