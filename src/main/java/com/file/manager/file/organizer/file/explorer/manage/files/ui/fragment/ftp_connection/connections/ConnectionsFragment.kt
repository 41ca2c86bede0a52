/*
 * Lists stored connections. While the view is resumed, each list from the view model replaces the
 * adapter's items and redraws the list. Binding setup also wires the floating button, toolbar
 * navigation and back press to callbacks that receive this fragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.connections

import actions.DeleteApiResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvalio.example.ftp_client.ui.fragment.connections.ConnectionViewModel as ConnectionsViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentConnectionsBinding
import app.connections.AddConnectionClickListener
import app.connections.ConnectionsAdapter
import app.activity.addBackPressCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConnectionsFragment :
    BaseFragment<FragmentConnectionsBinding>(FragmentConnectionsBinding::bind, R.layout.fragment_connections) {

    val viewModel: ConnectionsViewModel by viewModel()
    /**
     * ConnectionsAdapterInitializer builds the adapter on first access, and that one instance is
     * then kept for the fragment's lifetime.
     */
    private val connectionsAdapter: ConnectionsAdapter by lazy(ConnectionsAdapterInitializer(this))

    override fun FragmentConnectionsBinding.onBindingCreated() {
        viewLifecycleOwner.lifecycleScope.launch {

            // Collection restarts on each resume and is cancelled when the view leaves RESUMED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {

                // If a newer list arrives before an update finishes, collectLatest cancels the
                // older one.
                viewModel.connections.collectLatest {

                    withContext(Dispatchers.Main) {

                        connectionsAdapter.items.run {

                            // Clearing before addAll leaves exactly the emitted list, so an empty
                            // emission empties the adapter. Because the whole list is swapped,
                            // every row is redrawn.
                            clear()
                            addAll(it)

                            connectionsAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        fab.setOnClickListener(AddConnectionClickListener(this@ConnectionsFragment, 0))
        toolbar.setNavigationOnClickListener(AddConnectionClickListener(this@ConnectionsFragment, 1))
        this@ConnectionsFragment.addBackPressCallback(DeleteApiResult(10, this@ConnectionsFragment))
    }

    override fun FragmentConnectionsBinding.onBindingReleased() {
        // Reading connectionsAdapter here creates it if no emission has created it yet.
        recyclerView
            .adapter = connectionsAdapter
    }
}
