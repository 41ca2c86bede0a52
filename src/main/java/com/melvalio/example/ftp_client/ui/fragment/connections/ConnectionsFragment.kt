/*
 * Shows the saved connections in a RecyclerView and passes the user's actions on. After the
 * binding is created, the fragment collects the ViewModel's connection list while its view is
 * resumed and replaces the adapter's items on the main thread. Editing a connection navigates to
 * the connection form with that connection's id. The button posts an empty fragment result under
 * AddConnectionFragment's key.
 */
package com.melvalio.example.ftp_client.ui.fragment.connections

import app.connection.ConnectionAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.melvalio.example.ftp_client.R
import com.melvalio.example.ftp_client.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentConnectionsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment

class ConnectionsFragment :
    BaseFragment<FragmentConnectionsBinding>(
        FragmentConnectionsBinding::bind,
        R.layout.fragment_connections
    ) {

    private val viewModel: ConnectionViewModel by viewModel()

    private val adapter: ConnectionAdapter by lazy {
        ConnectionAdapter(
            onClick = { connection ->

            },

            onEdit = { connection ->
                findNavController().navigate(R.id.action_global_connectionFormFragment, bundleOf("connection" to connection.id))
            }
        )
    }

    override fun FragmentConnectionsBinding.onBindingCreated() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Collection is cancelled whenever the view drops below RESUMED and restarts on
            // resume, so updates are not applied to a paused screen.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.connections.collectLatest { connections ->
                    withContext(Dispatchers.Main) {
                        adapter.items.clear()
                        adapter.items.addAll(connections)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        button.setOnClickListener {
            // A listener registered for this key receives the result. The bundle itself carries no
            // data.
            setFragmentResult(AddConnectionFragment.EventBusKey, bundleOf())
        }
    }

    override fun FragmentConnectionsBinding.bindViews() {
        recyclerView.adapter = adapter
    }
}
