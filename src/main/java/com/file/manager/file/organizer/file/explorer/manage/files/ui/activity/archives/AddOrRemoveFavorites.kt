/*
 * Adds favorites for the archive screen by handing the list to the favorites use case on an IO
 * coroutine in the view model scope.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives

import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ArchiveViewModel.addOrRemoveFavorites(list: List<app.model.Favourite>) {
    viewModelScope.launch(Dispatchers.IO) {
        addRemoveFavUseCase.insertFavorites(list)
    }
}
