/*
 * Shows audio artists in a list and opens artist details or audio search from it. Once the view
 * binding exists, the fragment collects the audio view model's favoriteState while the view is
 * resumed and rebuilds one lazily built ItemAdapter from each emitted list, wrapping every entry
 * in AudioArtistItemType. List callbacks arrive through ItemListener and read that same adapter's
 * items by position. The item-removed callback stores the artist in copyMoveViewModel's preview
 * state before launching AudioDetailsActivity. The options menu offers search and hides the
 * settings entry.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.artists

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.activity.createIntentWithExtras
import app.activity.withActivity
import app.core.ui.BaseItemViewHolder
import app.core.ui.RecyclerBinder
import app.item.AudioArtistItemType
import app.list.ItemAdapter
import app.home6.ItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentArtistBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.detail.AudioDetailsActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.google.android.gms.internal.measurement.P1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.viewmodel.CopyMoveViewModel

class ArtistFragment : BaseFragment<FragmentArtistBinding>(
    bindingInflater = FragmentArtistBinding::bind, layoutId = R.layout.fragment_artist
), ItemListener {
    private val audioViewModel: AudioViewModel by viewModel()
    private val copyMoveViewModel: CopyMoveViewModel by viewModel()
    /** The shared audio-details view model, under the name the artist actions read it by. */
    val audioDetailViewModel: CopyMoveViewModel get() = copyMoveViewModel

    /**
     * Created on first access with this fragment as its listener; the callbacks below index into
     * its items, so a position must be within the current size.
     */
    val adapter by lazy { ItemAdapter(this@ArtistFragment) }
    override fun onItemClick(position: Int, view: View) {
        withActivity {
            // The cast to RecyclerBinder throws ClassCastException for any other entry type; only
            // artist rows start AudioDetailsActivity here, and no extras or preview state are set
            // on this path.
            when (adapter.items[position] as RecyclerBinder) {
                is AudioArtistItemType -> startActivity(
                    requireActivity().createIntentWithExtras(AudioDetailsActivity::class.java)
                )
            }
        }
    }

    override fun onItemSelected(position: Int, holder: BaseItemViewHolder) {
        P1_2.r(holder);
    }

    override fun onItemRemoved(position: Int) {
        // Rows that are not AudioArtistItemType fall through the when and do nothing.
        when (val item = adapter.items[position] as RecyclerBinder) {
            is AudioArtistItemType -> {
                val data = item.artist
                // Only the middle slot of the Triple holds the artist; it is stored before
                // startActivity, so it is already set when the details screen is launched.
                copyMoveViewModel.setPreviewState(Triple(null, data, null))
                activity?.let { it.startActivity(it.createIntentWithExtras(AudioDetailsActivity::class.java)) }
            }
        }
    }

    override fun onItemChanged(position: Int, holder: BaseItemViewHolder) {
        P1_2.t(holder)
    }

    override fun onItemLongPressed(position: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's menu callbacks below are not invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> {
                activity?.let {
                    // SearchActivity receives the extra "filter" with value "AUDIO"; if the
                    // fragment has no activity nothing starts, but true is still returned.
                    it.startActivity(it.createIntentWithExtras(SearchActivity::class.java, Pair("filter", "AUDIO")))
                }
                return true
            }
        }
        // Any other item id returns false without reaching the superclass, leaving it to other
        // handlers.
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs each time the menu is prepared, so the settings entry stays hidden even after the
        // menu is rebuilt.
        menu.findItem(R.id.settings).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onItemDropped(position: Int, holder: BaseItemViewHolder) {
        P1_2.q(holder)
    }

    override fun onItemHidden(position: Int) {

    }

    override fun FragmentArtistBinding.onBindingCreated() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on reaching RESUMED and is cancelled when the view drops below it,
            // then starts again on the next resume.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Rebuild the artist list on the main thread for every new emission
                audioViewModel.favoriteState.collectLatest {
                    // collectLatest cancels this block if a newer list arrives before it finishes,
                    // so only the latest emission completes a rebuild.
                    withContext(Dispatchers.Main) {
                        // Clearing first makes the adapter mirror exactly the latest emission; an
                        // empty list leaves the list empty.
                        adapter.items.clear()
                        it.forEach { data ->
                            adapter.items.add(AudioArtistItemType(data))
                        }
                        // A full refresh is used because every item was replaced.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun FragmentArtistBinding.onBindingReleased() {
        // This is the only place in the class that assigns the adapter to the list view.
        list.adapter = this@ArtistFragment.adapter;
    }

}
