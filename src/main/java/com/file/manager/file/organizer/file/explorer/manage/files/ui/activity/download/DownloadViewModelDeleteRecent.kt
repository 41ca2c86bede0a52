/*
 * Suspending extension that passes the path strings to deleteRecentByPathUseCase through its
 * invoke operator.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download

internal suspend fun DownloadViewModel.deleteRecent(list: ArrayList<String>) {
    deleteRecentByPathUseCase.invoke(list)
}
