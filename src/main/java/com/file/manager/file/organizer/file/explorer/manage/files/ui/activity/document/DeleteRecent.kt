/*
 * Suspends while deleteRecentByPathUseCase is invoked once with the whole path list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document

suspend fun DocumentViewModel.deleteRecent(path: List<String>) {
    deleteRecentByPathUseCase.invoke(path)
}
