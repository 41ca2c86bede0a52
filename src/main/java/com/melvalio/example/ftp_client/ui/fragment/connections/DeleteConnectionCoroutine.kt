/*
 * Deletes its stored connection through the view model's DAO when invoked; as a suspend call, it
 * must run inside a coroutine.
 */
package com.melvalio.example.ftp_client.ui.fragment.connections

import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity

class DeleteConnectionCoroutine(private val viewModel: ConnectionViewModel, private val entity: ConnectionEntity) {


    suspend operator fun invoke() {
        viewModel.connectionRepo.connectionDao.delete(entity)
    }
}
