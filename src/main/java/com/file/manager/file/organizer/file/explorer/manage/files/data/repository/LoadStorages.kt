/*
 * Loads the storage list through the repository and emits it once to the collecting flow.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import kotlinx.coroutines.flow.FlowCollector
import app.model.StorageInfo

suspend fun FlowCollector<ArrayList<StorageInfo>>.emitStorages(repository: FileRepository) {
    val storages = repository.loadStorageList()
    emit(storages)
}
