/*
 * Exposes the saved connections to the UI as a shared state flow and deletes a connection by its
 * id. The list comes from the repository's DAO and starts out empty.
 */
package com.melvalio.example.ftp_client.ui.fragment.connections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.ConnectionRepository

class ConnectionViewModel(
    val connectionRepo: ConnectionRepository
) : ViewModel() {

    /**
     * Lazily starts collecting the DAO flow at the first subscriber and keeps it running until
     * viewModelScope is cancelled.
     */
    val connections =
        connectionRepo.connectionDao.get()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = emptyList()
            )

    fun delete(connectionEntity: ConnectionEntity) {
        // Runs the deletion on the IO dispatcher instead of the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            connectionRepo.delete(connectionEntity.id)
        }
    }

}
