/*
 * Suspending DocumentViewModel extension that hands the whole Trash list, unchanged, to
 * insertTrashUseCase.insertTrash in one call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document

suspend fun DocumentViewModel.addTrashFolder(trash: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>) {
    insertTrashUseCase.insertTrash(trash)
}
