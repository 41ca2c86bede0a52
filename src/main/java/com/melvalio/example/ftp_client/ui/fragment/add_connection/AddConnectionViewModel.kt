/*
 * Wraps the connection DAO for the add-connection screen. get hands its result to a callback on
 * the main thread, while insert runs on the IO dispatcher and reports nothing back. Both launch in
 * viewModelScope, so their work is cancelled when the ViewModel is cleared. insertConnection and
 * loadConnection only delegate to insert and get.
 */
package com.melvalio.example.ftp_client.ui.fragment.add_connection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ConnectionRepository

class AddConnectionViewModel(private val connectionRepo: ConnectionRepository) : ViewModel() {


    fun get(connectionId: Int, callback: (ConnectionEntity?) -> Unit) {
        viewModelScope.launch {
            val entity = connectionRepo.connectionDao.get(connectionId)

            // The callback runs on the main thread
            withContext(Dispatchers.Main) {
                callback(entity)
            }
        }
    }


    fun insert(connectionEntity: ConnectionEntity) {
        // Fire-and-forget: the caller gets no signal when the row is stored, so a read issued
        // right after may not see it yet.
        viewModelScope.launch(Dispatchers.IO) {
            connectionRepo.connectionDao.insert(connectionEntity)
        }
    }

    fun insertConnection(connectionEntity: ConnectionEntity) = insert(connectionEntity)

    /** The id after the highest stored one. */
    suspend fun nextId() = (connectionRepo.connectionDao.get().first().maxOfOrNull { it.id } ?: 0) + 1

    /** Like get, for a connection that exists: a missing one calls nothing. */
    fun loadConnection(connectionId: Int, callback: (ConnectionEntity) -> Unit) = get(connectionId) { it?.let(callback) }
}
