/*
 * Asks fileRepository to load files of the given type on the IO dispatcher. Nothing is returned
 * here, and the work ends with viewModelScope.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot

import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ScreenShootViewModel.loadFiles(fileType: FileType) {
    viewModelScope.launch(Dispatchers.IO) {
        fileRepository.loadFiles(fileType)
    }
}
