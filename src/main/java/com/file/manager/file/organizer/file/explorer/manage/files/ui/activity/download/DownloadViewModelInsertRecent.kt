/*
 * Suspending extension that passes the RecentFile list to insertRecentUseCase through its invoke
 * operator.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download

internal suspend fun DownloadViewModel.insertRecent(list: List<app.model.RecentFile>) {
    insertRecentUseCase.invoke(list)
}
