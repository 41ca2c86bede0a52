/*
 * Suspending DownloadViewModel extension that forwards the FileType to fileRepository.loadFiles
 * and returns no value of its own.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType

internal suspend fun DownloadViewModel.loadData(type: FileType) {
    fileRepository.loadFiles(type)
}
