/*
 * Shows audio albums in a two-column grid and routes taps to the details, search and item-menu
 * screens. While the view is resumed, the binding hook collects the view model's album state and
 * replaces the adapter's items with one AlbumDelegate per album. The release hook attaches the
 * grid layout manager and the shared adapter to the list. onItemRemoved reads adapter.items by
 * position, so it relies on the collector having filled the list. Before the details activity
 * starts, the chosen album is stored in the CopyMoveViewModel.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.albums

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.activity.createIntentWithExtras
import app.activity.withActivity
import app.album.AlbumDelegate
import albumlist.AlbumSpanSizeLookup
import app.album2.ItemAdapter
import app.core.ui.BaseItemViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentAlbumBinding
import app.list.MenuClickHandler
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.detail.AudioDetailsActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import ui.viewmodel.CopyMoveViewModel
import com.google.android.gms.internal.measurement.P1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home6.ItemListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class AlbumFragment :
    BaseFragment<FragmentAlbumBinding>(FragmentAlbumBinding::bind, R.layout.fragment_album),
    ItemListener {

    private val audioViewModel by viewModel<AudioViewModel>()
    /**
     * Receives the selected album as preview state just before the details screen is started.
     */
    val audioDetailViewModel by viewModel<CopyMoveViewModel>()
    /**
     * Created once per fragment instance, so it outlives view recreation; this fragment is passed
     * in as its ItemListener.
     */
    val adapter by lazy {
        ItemAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun FragmentAlbumBinding.onBindingCreated() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and restarts on resume;
            // collectLatest drops an unfinished rebuild when newer state arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Rebuild the album list on the main thread whenever the albums change
                audioViewModel.audioState.collectLatest { state ->
                    withContext(Dispatchers.Main) {
                        // The whole list is replaced, so an empty state leaves an empty grid, and
                        // notifyDataSetChanged is used rather than per-item updates.
                        adapter.items.clear()
                        for (album in state) {
                            adapter.items.add(AlbumDelegate(album))
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun FragmentAlbumBinding.onBindingReleased() {
        // Two spans per row; AlbumSpanSizeLookup decides how many of them each item occupies.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = AlbumSpanSizeLookup(this@AlbumFragment)
        list.layoutManager = layoutManager
        list.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_audio, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.option_ic_search) {
            activity?.let {
                // Opens search with the "filter" extra set to "AUDIO".
                it.startActivity(it.createIntentWithExtras(SearchActivity::class.java, "filter" to "AUDIO"))
            }
            // Consumes the search item even when no activity is attached; any other item returns
            // false so it is handled elsewhere.
            return true
        }
        return false
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs each time the menu is prepared and hides the preferences entry inflated from
        // menu_audio.
        menu.findItem(R.id.option_ic_preferences).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }


    override fun onItemRemoved(position: Int) {
        // Rows that are not albums are ignored; position must be within adapter.items or the
        // lookup throws.
        if (adapter.items[position] is AlbumDelegate) {
            val album = (adapter.items[position] as AlbumDelegate).album
            // Only the album is set; both other parts of the Triple are null.
            audioDetailViewModel.setPreviewState(Triple(album, null, null))
            activity?.let {
                val intent = it.createIntentWithExtras(AudioDetailsActivity::class.java)
                it.startActivity(intent)
            }
        }
    }

    override fun onItemHidden(position: Int) {

    }

    override fun onItemSelected(position: Int, holder: BaseItemViewHolder) {
        P1_2.r(holder)
    }


    override fun onItemChanged(position: Int, holder: BaseItemViewHolder) {
        P1_2.t(holder)
    }

    override fun onItemDropped(position: Int, holder: BaseItemViewHolder) {
        P1_2.q(holder)
    }

    override fun onItemLongPressed(position: Int) {

    }

    override fun onItemClick(position: Int, view: View) {
        withActivity {
            // The handler is built for this position and then invoked with the host activity that
            // withActivity provides.
            MenuClickHandler(
                target = this,
                position = position,
                kind = 7
            )(it)
        }
    }
}
