/*
 * Passes the Trash list to insertTrashUseCase on the IO dispatcher without waiting, so callers
 * such as ScreenShootCallback carry on before the insert finishes.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot

import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ScreenShootViewModel.addTrashFolder(result: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>) {
    viewModelScope.launch(Dispatchers.IO) {
        insertTrashUseCase.insertTrash(result)
    }
}
