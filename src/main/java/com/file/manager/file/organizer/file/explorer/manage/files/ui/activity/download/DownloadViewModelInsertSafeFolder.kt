/*
 * Suspending DownloadViewModel extension that forwards the SafeFolder list unchanged to
 * insertSafeUseCase, so it must be called from a coroutine.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download

internal suspend fun DownloadViewModel.insertSafeFolder(list: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder>) {
    insertSafeUseCase.invoke(list)
}
