/*
 * Shows the recent files of one FileType grouped under headers, and lets the user open them or
 * select them for bulk actions. The type is stored in the arguments by newInstance and read back
 * in onCreate. Once the view is bound, a coroutine feeds the RecentViewModel flow for that type
 * into the GroupedFileAdapter. ItemListener callbacks from the adapter either open a file in a
 * viewer chosen by its model class or, in action mode, add and remove positions in the base
 * fragment's selectedItems. While action mode lasts, the host's pager swipe and tab clicks stay
 * off, and the bottom buttons lead to performAction.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent

import app.dispatch.GroupedFileAdapter
import app.model.Header
import app.recent.actions.ArchiveExtractAction
import app.recent.actions.RecentActionCallback
import app.recent.actions.RecentActionHandler
import group.GroupEntry
import ui.viewmodel.CopyMoveViewModel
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
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentRecentBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.APK
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent.RecentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent.RecentViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.google.android.gms.internal.measurement.P1_2
import com.google.android.material.tabs.TabLayout
import com.simplemobiletools.commons.views.MyViewPager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.activity.createIntentWithExtras
import app.activity.openFile
import app.activity.withActivity
import app.activity.openFile as openPath
import app.ui.helpers.sendPaths
import app.home6.ItemListener
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.image.PhotoItem
import app.video.VideoItem

class RecentFragment : BaseFragment<FragmentRecentBinding>(FragmentRecentBinding::bind,R.layout.fragment_recent), ItemListener{

    /**
     * Set in onAttach by casting the host context, so attaching this fragment to any other
     * activity throws ClassCastException.
     */
    lateinit var recentActivity: RecentActivity
    val activityViewModel by viewModel<RecentViewModel>()
    val viewModel by viewModel<CopyMoveViewModel>()
    /**
     * Lazy on the fragment rather than the view, so one adapter instance is reused if the view is
     * recreated.
     */
    val adapter by lazy{GroupedFileAdapter(this)}
    /**
     * Stays OTHER until onCreate replaces it from the arguments.
     */
    var fileType: FileType = FileType.OTHER

    companion object{
        /**
         * Stores the enum name under "type" because the Bundle holds a String; onCreate turns it
         * back with FileType.valueOf.
         */
        fun newInstance(fileType: FileType):RecentFragment{
            val bundle=Bundle()
            bundle.putString("type",fileType.name)
            val fragment=RecentFragment()
            fragment.arguments=bundle
            return fragment
        }
    }


    override fun FragmentRecentBinding.onBindingCreated(){ with(this@RecentFragment) { val view = this@onBindingCreated
        // Scoped to the view lifecycle so collection ends with the view; repeatOnLifecycle cancels
        // at STOPPED and subscribes to the flow again at STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // collectLatest drops an unfinished update when a newer list arrives, so only
                    // the newest grouped list gets submitted.
                    activityViewModel.recentFilesFlow(fileType).collectLatest {
                        // Moves the adapter and view updates to the main thread, whatever
                        // dispatcher the flow emits on.
                        withContext(Dispatchers.Main){
                            adapter.submitGroupedItems(it)
                            // empty-state view follows whether there are any items
                            com.bumptech.glide.d_2.f(view.animation.root, it.isEmpty())
                        }
                    }
            }
        }
    }}

    override fun FragmentRecentBinding.onBindingReleased(){ with(this@RecentFragment) { val binding = this@onBindingReleased
        binding.recyclerView.adapter=adapter
    }}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        recentActivity=context as RecentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Falls back to OTHER when there are no arguments or no key; a stored string that is not a
        // FileType name makes valueOf throw IllegalArgumentException.
        val type = arguments?.getString("type", FileType.OTHER.name) ?: FileType.OTHER.name
        fileType = FileType.valueOf(type)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Keeps the user on this page while selecting; onDestroyActionMode turns swipe and tabs
        // back on.
        setTabsEnabled(false,false)
        return super.onCreateActionMode(mode, menu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater){
        inflater.inflate(R.menu.common_menu_1, menu)
    }

    override fun getActionMenuResId(): Int = R.menu.file_action_bottom_menu_1

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        // Clears the adapter's own selection too, so rows do not keep their checked look after
        // action mode closes.
        adapter.disableSelection()
        setTabsEnabled(true,true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.search_ ->{
                activity?.let {
                    it.startActivity(it.createIntentWithExtras(
                        SearchActivity::class.java
                    ))
                }
            }
            R.id.select_ -> {
                // Starts action mode with every file already selected, and does nothing if action
                // mode is already on; with 5 files, selectIndices gets 0..4.
                if(!inActionMode) {
                    startSelectionMode()
                    setClickListeners()
                    adapter.selectAll()
                    Log.d("TAG", "onOptionsItemSelected: ${adapter.files.size}")
                    selectIndices(adapter.files.indices)
                }
            }
            else -> return false
            }
            return true
        }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return when(item?.itemId){
            R.id.selectAll -> {
            // Toggles: if every item is selected, it clears both the fragment's and the adapter's
            // selection, otherwise it selects all indices. Either way it returns true, while
            // unknown items return false.
            if (allSelected) {
                clearSelection()
                adapter.clearSelection()
            } else {
                selectIndices(adapter.files.indices)
                adapter.selectAll()
            }

            return true
        }
            else -> false
        }
    }

    /**
     * Wires the four bottom buttons to favorite, lock, recycle bin and share, then gives them
     * labels and icons in that same order. A button that is null is skipped, and calling this
     * again only replaces the listeners.
     */
    fun setClickListeners() {
       firstActionButton?.setOnClickListener {
            performAction(ActionType.FAVORITE)
        }
       secondActionButton?.setOnClickListener {
            performAction(ActionType.LOCK)
        }
       thirdActionButton?.setOnClickListener {
            performAction(ActionType.RECYCLE_BIN)
        }
        fourthActionButton?.setOnClickListener {
            performAction(ActionType.SHARE)
        }
        labelActionButtons(R.string.favorite to R.drawable.ic_star, R.string.lock to R.drawable.ic_home_private, R.string.delete to R.drawable.ic_home_recycle_bin, R.string.share to R.drawable.ic_share_2)
    }


    override fun onItemClick(position: Int, view: View) {
        withActivity(RecentActionCallback(this, position, 1))
    }

    /**
     * Acts only in action mode. A header's count rows directly follow it: with a header at 3 and
     * count 4, positions 4..7 are added when header.selected is true and removed otherwise, and
     * the contains check keeps each position once. A non-header row toggles only its own position.
     */
    override fun onItemHidden(position: Int) {
        if(!inActionMode) return
        val item=adapter.getItemAt(position)
        if(item is GroupEntry){
            val header=item.header as Header? ?: return
            for( i in position+1..position+header.count){
                if(header.selected){
                    if(!selectedItems.contains(i))
                        selectedItems.add(i)
                }else{
                    selectedItems.remove(i)
                }
            }
            // Recomputes the selection state against the total file count after the whole group
            // has changed.
            updateSelectionState(adapter.files.size)
        }
        else{
            item?.getSelectionState()?.run {
                toggleSelection(this,position)
            }
        }
    }

    override fun onItemChanged(
        position: Int,
        holder: BaseItemViewHolder
    ) {
        P1_2.t(holder)
    }

    override fun onItemDropped(
        position: Int,
        holder: BaseItemViewHolder
    ) {
        P1_2.r(holder)
    }

    override fun onItemSelected(
        position: Int,
        holder: BaseItemViewHolder
    ) {
        P1_2.q(holder)
    }

    /**
     * Long press on a file row enters action mode with that row toggled; headers are ignored, and
     * nothing happens while action mode is already on.
     */
    override fun onItemLongPressed(position: Int) {
        if (!inActionMode) {
            val item=adapter.getItemAt(position)
            if(item is GroupEntry) return
            startSelectionMode()
            item?.getSelectionState()?.run {
                toggleSelection(this,position)
            }
            setClickListeners()
        }
    }

    /**
     * In action mode a tap toggles selection instead of opening. Otherwise the branch follows the
     * model class of the item's selection state. Documents open by path, PDFs in PDFViewerActivity
     * and the rest in DocumentViewerActivity. Photos and videos hand CopyMoveViewModel the paths
     * of all same-kind rows plus the tapped index before their viewer starts. Archives go to
     * ArchiveExtractAction, audio does nothing, and APKs and other types open by path.
     */
    override fun onItemRemoved(position: Int) {
        val item=adapter.getItemAt(position)
        if(inActionMode){
            item?.getSelectionState()?.run {
                toggleSelection(this,position)
            }
            return
        }
        when (val selectionState=item?.getSelectionState()) {
            is Document -> {
                val viewerClass=if (selectionState.docType == DocumentTypes.PDF){
                    PDFViewerActivity::class.java
                }else{
                    DocumentViewerActivity::class.java
                }
                activity?.let {
                    it.startActivity(it.createIntentWithExtras(
                        viewerClass,
                        "path" to (selectionState.path ?: "")
                    ))
                }
            }
            is Photo -> {
                // Paths come from every PhotoItem row in adapter order, so the viewer can page
                // across them; a missing path becomes an empty entry to keep indices aligned.
                // Tapping b among [a, b, c] sends Pair(1, [a, b, c]); a path not in the list gives
                // index -1.
                val list=adapter.items.filterIsInstance<PhotoItem>().map {
                    (it.data as Photo?)?.path ?: ""
                }
                viewModel.setThumbnailDetails(
                    Pair(list.indexOf((selectionState as? Photo)?.path ?: ""), list))
                activity?.let {
                    it.startActivity(it.createIntentWithExtras(
                        PhotoViewerActivity::class.java
                    ))
                }
            }
            is Video -> {
                // Built the same way as the photo list but from VideoItem rows; the player also
                // receives the tapped path directly.
                val videos=adapter.items.filterIsInstance<VideoItem>().map {
                    (it.data as Video?)?.path ?: ""
                }
                viewModel.setThumbnailDetails(Pair(videos.indexOf((selectionState as? Video)?.path ?: ""), videos))
                activity?.let {
                    it.startActivity(it.createIntentWithExtras(
                        VideoPlayerActivity::class.java,
                        "path" to selectionState.path
                    ))
                }
            }
            is APK -> {
                activity?.let {
                    openFile((selectionState as? APK)?.path ?: "", it)
                }
            }
            is Audio -> {
                // audio items are not opened from this list
            }
            is Archives -> {
                withActivity(ArchiveExtractAction(item, this, 1))
            }
            else -> activity?.let {
                // Requires the state to be a BaseDocumentFile or null; any other type makes the
                // cast throw.
                openPath((selectionState as BaseDocumentFile?)?.path ?: "", it)
            }
        }
    }

    /**
     * Follows the state's current selected flag rather than flipping it, then lets the base
     * fragment recount against the total file count.
     */
    fun toggleSelection(state: SelectionState, position: Int) {
        if (state.selected) {
            selectedItems.add(position)
        } else {
            selectedItems.remove(position)
        }
        updateSelectionState(adapter.files.size)
    }

    fun performAction(type: ActionType) {
        // The cast expects the adapter's selection to be an ArrayList of BaseDocumentFile and
        // throws if it is not.
        val selected = adapter.selectedItems as ArrayList<BaseDocumentFile>
        // dispatch on the action's ordinal
        when (type.ordinal) {

            // Branches depend on the declaration order of ActionType, so reordering its entries
            // changes which branch each button reaches; an ordinal without a branch does nothing.
            2 -> {
                withActivity(RecentActionHandler(this,selected, 11))
            }

            3 -> {
                withActivity(RecentActionHandler(this,selected, 12))
            }

            4 -> {
                // Shares one path per selected file, with a null path mapped to an empty entry.
                activity?.sendPaths(ArrayList(selected.map { it.path ?: "" }))
            }

            5 -> {
                // Favorites are updated directly through the view model, without a handler, and
                // the selection UI is reset right away.
                activityViewModel.addOrRemoveFavorites(selected.map { it.toRecord() })
                resetSelectionUi()
            }

            6 ->{
                withActivity(RecentActionHandler(selected,this, 10))
            }

            7 ->{
                withActivity(RecentActionHandler(selected,this, 0))
            }

            8 -> {
                withActivity(RecentActionHandler(this,selected, 1))
            }

            9 ->{
                withActivity(RecentActionHandler(this,selected, 2))
            }

            10 -> {
                withActivity(RecentActionHandler(this,selected, 3))
            }

            else -> {}
        }
    }

    /**
     * value switches pager swiping and value1 switches tab clicks; tab views are read as children
     * of the TabLayout's first child. The tab loop runs inside the pager's apply, so when the
     * pager is not found the tabs stay unchanged too.
     */
    fun setTabsEnabled(value: Boolean, value1: Boolean) {
            val viewPager=activity?.findViewById<MyViewPager>(R.id.fragment_view_pager)
            val tabLayout=activity?.findViewById<TabLayout>(R.id.tab_layout)
            viewPager?.apply {
                setSwipeEnabled(value)
                tabLayout?.apply {
                    for(i in 0 until tabCount){
                        (activity?.findViewById<TabLayout>(R.id.tab_layout)?.getChildAt(0) as ViewGroup)
                            .getChildAt(i).isEnabled=value1
                    }
                }
            }
    }

}
