/*
 * Shows the APK list from the application view model in a recycler adapter and lets the user open
 * a file, select rows for batch actions, or open a more menu for a row. While the view is resumed,
 * the apkFiles flow fills the adapter and toggles the empty layout. Selection is kept in the base
 * fragment's selectedItems by adapter position and runs inside action mode, which starts from the
 * select-all menu entry or from a long press on a non-group row. performAction takes the adapter's
 * selected items and passes them to a FileActionListener through withActivity, to sharing, or to
 * favorites. Entering action mode turns off the host's pager swiping and tabs, and leaving it
 * turns them back on.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.apk

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentApkBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.APK
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application.ApplicationActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application.ApplicationViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import app.fileops.DownloadFileAdapter
import app.model.Header
import group.GroupEntry
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.core.ui.SelectionState
import app.activity.createIntentWithExtras
import app.activity.openFile
import app.activity.withActivity
import app.activity.openFile as openPath
import app.ui.helpers.sendPaths
import app.home6.ItemListener
import ui.viewmodel.CopyMoveViewModel
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.P1_2
import com.google.android.material.tabs.TabLayout
import com.simplemobiletools.commons.views.MyViewPager
import app.apk.callbacks.FileActionListener
import app.apk.callbacks.MoreMenuListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class APKFragment : BaseFragment<FragmentApkBinding>(FragmentApkBinding::bind, R.layout.fragment_apk),
    ItemListener {

    /**
     * Set in onAttach by casting the context, so attaching this fragment to any other host throws
     * ClassCastException.
     */
    lateinit var applicationActivity: ApplicationActivity

    val applicationViewModel: ApplicationViewModel by viewModel()
    val searchViewModel: CopyMoveViewModel by viewModel()

    /**
     * Built lazily once per fragment instance, with this fragment as the listener for row events,
     * so the same adapter survives view recreation.
     */
    internal val adapter: DownloadFileAdapter by lazy {
        DownloadFileAdapter(itemClickListeners = this)
    }

    override fun getActionMenuResId(): Int? =
        R.menu.apk_action_menu

    override fun FragmentApkBinding.onBindingCreated() {
        viewLifecycleOwner.lifecycleScope.launch {

            // Collection runs only while the view is at least RESUMED. It is cancelled when the
            // view drops below that state and restarted when it returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {

                // collectLatest drops work on an older list when a newer one arrives, so the
                // adapter ends up with the most recent emission.
                applicationViewModel.apkFiles.collectLatest { apkList ->
                    withContext(Dispatchers.Main){
                    adapter.setItems(apkList)
                    // Show the empty view only when there is nothing to list
                    d_2.f(emptyLayout.root, apkList.isEmpty())}
                }
            }
        }
    }

    override fun FragmentApkBinding.onBindingReleased() {
        // Attaches the shared lazy adapter to the recycler view, the same instance the flow
        // collector fills.
        recyclerView.adapter = adapter
    }

    fun performAction(type: ActionType) {
        // The cast is unchecked, so an element that is not a BaseDocumentFile fails only when it
        // is read, for example in the map calls below.
        val items = adapter.selectedItems as List<BaseDocumentFile>
        when (type) {
            // Each file action gets a new ArrayList copy of the selection, so later selection
            // changes do not alter the list handed over.
            ActionType.COPY -> withActivity(FileActionListener(this, ArrayList(items), 9))

            ActionType.CUT -> withActivity(FileActionListener(this, ArrayList(items), 10))

            // A null path becomes an empty string, so the shared list has one entry per selected
            // item.
            ActionType.SHARE -> activity?.sendPaths(items.map { it.path ?: "" })

            ActionType.FAVORITE -> {
                applicationViewModel.addOrRemoveFavorites(items.map { it.toRecord() })
                // Of all the branches, only favorites resets the selection UI here.
                resetSelectionUi()
            }

            ActionType.DELETE -> withActivity(FileActionListener(this, ArrayList(items), 1))

            ActionType.DETAILS -> withActivity(FileActionListener(this, ArrayList(items), 11))

            ActionType.RENAME -> withActivity(FileActionListener(this, ArrayList(items), 8))

            ActionType.COMPRESS -> withActivity(FileActionListener(this, ArrayList(items), 0))

            ActionType.COPY_TO -> withActivity(FileActionListener(this, ArrayList(items), 9))
            else -> {}
        }
    }


    /**
     * Wires the four bottom buttons. The label and icon pairs follow the same order as the
     * listeners: move, copy, details, favorite.
     */
    fun initSelectionLayout() {
        firstActionButton?.setOnClickListener { performAction(ActionType.CUT) }
        secondActionButton?.setOnClickListener { performAction(ActionType.COPY) }
        thirdActionButton?.setOnClickListener { performAction(ActionType.DETAILS) }
        fourthActionButton?.setOnClickListener { performAction(ActionType.FAVORITE) }
        labelActionButtons(R.string.move to R.drawable.ic_move, R.string.copy to R.drawable.ic_copy, R.string.details to R.drawable.placeholder, R.string.favorite to R.drawable.ic_star)
    }

    fun updateSelection(state: SelectionState, position: Int) {
        if (state.isSelected) {
            selectedItems.add(position)
        } else {
            selectedItems.remove(position)
        }
        // Each change passes the total row count alongside the updated position set.
        updateSelectionState(adapter.items.size)
    }

    fun setSelectionLayoutEnabled(swipeEnabled: Boolean, tabsEnabled: Boolean) {
        // Both views are looked up in the host. If either is absent, swiping and tabs are left as
        // they are.
        if (activity?.findViewById<MyViewPager>(R.id.application_view_pager) != null &&
            activity?.findViewById<TabLayout>(R.id.application_tab_layout) != null
        ) {
            activity?.findViewById<MyViewPager>(R.id.application_view_pager)?.setSwipeEnabled(swipeEnabled)
            val tabCount = activity?.findViewById<TabLayout>(R.id.application_tab_layout)!!.tabCount
            for (i in 0 until tabCount) {
                // The tab views are children of the TabLayout's first child
                val tabStrip = activity?.findViewById<TabLayout>(R.id.application_tab_layout)!!.getChildAt(0) as ViewGroup
                // With tabsEnabled false and three tabs, children 0, 1 and 2 of the strip are
                // disabled.
                tabStrip.getChildAt(i).isEnabled = tabsEnabled
            }
        }
    }

    override fun onItemSelected(position: Int, item: ItemHolder) {
        P1_2.r(item)
    }

    /**
     * In action mode this toggles the row's selection. Otherwise it opens the row's file, taking
     * the path from an APK state or else from a BaseDocumentFile state, with an empty string when
     * the path is null.
     */
    override fun onItemRemoved(position: Int) {

        val item = adapter.getItemAt(position)
        if (inActionMode) {
            item?.selectionState?.let { updateSelection(it, position) }
        } else {
            if (item?.selectionState is APK) {
                activity?.let { openFile((item.selectionState as APK).path ?: "", it) }
            }else{activity?.let { openPath(( item?.selectionState as BaseDocumentFile?)?.path ?: "", it) }}
        }
    }

    override fun onItemHidden(position: Int) {
        val item = adapter.getItemAt(position)
        if (inActionMode) {
            // Only a group row uses the header's count to cover its children.
            if (item is GroupEntry) {
                val header = item.header as Header?
                if (header != null) {
                    // Apply the header's selection state to all rows of its group
                    for (childPosition in position + 1..position + header.count) {
                        if (header.isSelected) {
                            // The contains check keeps a row from being added twice when the
                            // header is selected again.
                            if (!selectedItems.contains(childPosition)) {
                                selectedItems.add(childPosition)
                            }
                        } else {
                            selectedItems.remove(childPosition)
                        }
                    }
                    // The state is refreshed once after the whole group has been applied.
                    updateSelectionState(adapter.items.size)
                }
            } else {
                item?.selectionState?.let { updateSelection(it, position) }
            }
        }
    }

    override fun onItemChanged(position: Int, item: ItemHolder) {
        P1_2.t(item)
    }

    override fun onItemDropped(position: Int, item: ItemHolder) {
        P1_2.q(item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        applicationActivity = context as ApplicationActivity
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_menu_frag, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_select_all -> {
                // Outside action mode this starts selection and selects every row. Inside action
                // mode it does nothing, and the action bar's select entry handles that case
                // instead.
                if (!inActionMode) {
                    startSelectionMode()
                    initSelectionLayout()

                    adapter.selectAll()
                    // The positions 0 until the item count match what adapter.selectAll marks.
                    selectIndices(adapter.items.indices)

                }
                return true
            }

            R.id.action_search -> {
                activity?.let {
                    it.startActivity(
                        it.createIntentWithExtras(SearchActivity::class.java, *arrayOf("filter" to "APK"))
                    )
                }

            }

            else -> return false
        }
        // The search branch falls through to here and reports the item as handled.
        return true
    }

    override fun onItemLongPressed(position: Int) {


        // A long press during action mode is ignored, so it does not restart selection.
        if (!inActionMode) {

            // Handle item long press
            val item = adapter.getItemAt(position)



            // A long press on a group header does not start selection.
            if (item !is GroupEntry) {
                startSelectionMode()


                item?.selectionState?.let { updateSelection(it, position) }
                initSelectionLayout()

            }
        }
    }

    override fun onItemClick(position: Int, view: View) {
        // Opens the more menu for the clicked row through the host activity.
        withActivity(MoreMenuListener(this, position, 0))
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_select -> {

                // The select entry toggles. If every row is selected it clears both the fragment
                // and adapter selection; otherwise it selects all rows in both.
                if (allSelected) {
                    clearSelection()
                    adapter.clearSelection()
                } else {

                    selectIndices(adapter.items.indices)
                    adapter.selectAll()
                }
                return true
            }
        }
        // Unhandled action items return false so other handlers can process them.
        return false
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?):Boolean {
        // Disable swipe and other view pager functionalities while in action mode
        setSelectionLayoutEnabled(false, false)

        // Show bottom action bar
        bottomBar?.let { d_2.e(it) }

        // Optionally hide the top action bar if necessary
        activity?.findViewById<LinearLayoutCompat>(R.id.top_action_bar)?.let { d_2.d(it) }

        // The base class result decides whether action mode is created, after the pager, tabs and
        // bars have been adjusted.
        return super.onCreateActionMode(mode, menu)
    }

    /**
     * Reverses onCreateActionMode. It turns off adapter selection, turns swiping and tabs back on,
     * and hides the bottom bar.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)

        // Clear selection in the adapter
        adapter.disableSelection()

        // Re-enable swipe and other view pager functionalities
        setSelectionLayoutEnabled(true, true)

        // Hide bottom action bar
        bottomBar?.let { d_2.d(it) }

        // Optionally hide the top action bar if necessary
        activity?.findViewById<LinearLayoutCompat>(R.id.top_action_bar)?.let { d_2.d(it) }
    }



}
