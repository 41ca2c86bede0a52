/*
 * Suspends while fileRepository.loadFiles runs for the chosen FileType; it returns Unit, so the
 * call yields no file list itself.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType

suspend fun DocumentViewModel.loadData(whichDoc: FileType) {
    fileRepository.loadFiles(whichDoc)
}
