/*
 * Invokes insertSafeUseCase with the list in an IO coroutine in viewModelScope. The call returns
 * before the insert runs, and no result or error comes back to the caller.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot

import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ScreenShootViewModel.insertSafeFolder(safeFolder: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder>) {
    viewModelScope.launch(Dispatchers.IO) {
        insertSafeUseCase(safeFolder)
    }
}
