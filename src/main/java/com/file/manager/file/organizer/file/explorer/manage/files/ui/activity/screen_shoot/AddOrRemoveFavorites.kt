/*
 * Hands the whole list to insertFavorites in a coroutine on the IO dispatcher. The call returns at
 * once, and the work stops if viewModelScope is cancelled.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot

import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ScreenShootViewModel.addOrRemoveFavorites(
    item: List<app.model.Favourite>
) {
    viewModelScope.launch(Dispatchers.IO) {
        addRemoveFavUseCase.insertFavorites(item)
    }
}
