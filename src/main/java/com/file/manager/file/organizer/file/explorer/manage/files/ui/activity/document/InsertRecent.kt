/*
 * Suspends while insertRecentUseCase is invoked once with the given RecentFile list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document

suspend fun DocumentViewModel.insertRecent(list: List<app.model.RecentFile>) {
    insertRecentUseCase.invoke(list)
}
