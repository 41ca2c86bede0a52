/*
 * Suspending DownloadViewModel extension that forwards the given Trash list unchanged to
 * insertTrashUseCase.insertTrash, so it must run inside a coroutine.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download

internal suspend fun DownloadViewModel.addTrashFolder(list: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>) {
    insertTrashUseCase.insertTrash(list)
}
