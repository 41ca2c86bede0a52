/*
 * Starts loading files of one type through the repository on an IO coroutine, and the call returns
 * before loading completes.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives

import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ArchiveViewModel.loadData(fileType: FileType) {
    viewModelScope.launch(Dispatchers.IO) {
        fileRepository.loadFiles(fileType)
    }
}
