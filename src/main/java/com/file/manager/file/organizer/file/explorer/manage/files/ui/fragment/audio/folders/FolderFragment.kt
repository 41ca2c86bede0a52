/*
 * Shows audio folders as a list and handles its menu and item events. Once the binding exists, a
 * coroutine collects the audio view model's recentState while the view is RESUMED and rebuilds the
 * adapter's items with one AudioFolderAdapter per folder. The fragment is the adapter's
 * ItemListener, so callbacks get positions that index that same items list. A removal callback
 * stores the folder in the copy/move view model before opening the details screen.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.folders

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.adapter.ItemAdapter
import extensions.startActivity
import app.activity.withActivity
import app.list.MenuClickHandler
import app.audio.folder.AudioFolderAdapter
import app.home6.ItemListener
import app.core.ui.BaseItemViewHolder as ItemHolder
import ui.viewmodel.CopyMoveViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentFolderAudioBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.detail.AudioDetailsActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.google.android.gms.internal.measurement.P1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class FolderFragment :
    BaseFragment<FragmentFolderAudioBinding>(FragmentFolderAudioBinding::bind, R.layout.fragment_audio),
    ItemListener {

    private val audioViewModel by viewModel<AudioViewModel>()
    /**
     * Without `by`, this field holds the Lazy itself, so callers read `.value` and the view model
     * is resolved on first access.
     */
    val folderViewModel = viewModel<CopyMoveViewModel>()
    /**
     * Created once per fragment instance with this fragment as its listener, so its items outlive
     * a recreated view.
     */
    val adapter by lazy { ItemAdapter(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called.
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_list, menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                activity?.startActivity<SearchActivity>("filter" to "AUDIO")
                return true
            }
        }
        // Returning false leaves unmatched items to other handlers.
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // findItem returns null if menu_list lacks this id, and this line would then throw.
        menu.findItem(R.id.menu_search_types).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun FragmentFolderAudioBinding.onBindingCreated() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on each resume.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels an unfinished rebuild when a newer list arrives.
                audioViewModel.recentState.collectLatest {
                    // The adapter list is replaced on the main thread
                    withContext(Dispatchers.Main) {
                        adapter.items.apply {
                            // Clearing first means a state of three folders yields exactly three
                            // items, and an empty state leaves the list empty.
                            clear()
                            it.forEach { folder ->
                                add(AudioFolderAdapter(folder))
                            }
                        }
                        // The whole list is replaced, so every row is redrawn.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

    }


    /**
     * A null position throws here through `!!`.
     */
    override fun onItemClick(position: Int?, view: View) =
        withActivity(MenuClickHandler(this, position!!, 1))

    override fun onItemHidden(position: Int?) = Unit
    override fun onItemLongPressed(position: Int?) = Unit
    /**
     * Only AudioFolderAdapter items act; any other item type is ignored.
     */
    override fun onItemRemoved(position: Int?) {
        val item = adapter.items[position!!]
        if(item is AudioFolderAdapter){
            folderViewModel.value.setPreviewState(Triple(null,null,item.folder))
            activity?.startActivity<AudioDetailsActivity>()
        }

    }


    override fun onItemSelected(position: Int?, item: ItemHolder) = P1_2.r(item)

    override fun onItemChanged(position: Int?, item: ItemHolder) = P1_2.t(item)

    override fun onItemDropped(position: Int?, item: ItemHolder) = P1_2.q(item)

    override fun FragmentFolderAudioBinding.onBindingReleased() {
        list.adapter = adapter
    }
}
