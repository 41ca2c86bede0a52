/*
 * Suspending DocumentViewModel extension that invokes insertSafeUseCase once with the whole
 * SafeFolder list, unchanged.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document

suspend fun DocumentViewModel.insertSafeFolder(safe: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder>) {
    insertSafeUseCase.invoke(safe)
}
