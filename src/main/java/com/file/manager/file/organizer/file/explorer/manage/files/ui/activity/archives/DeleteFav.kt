/*
 * Removes favorites by path on an IO coroutine in the view model scope, so the caller returns
 * before the removal finishes.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives

import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ArchiveViewModel.deleteFav(items: ArrayList<String>) {
    viewModelScope.launch(Dispatchers.IO) {
        deleteFavByPathUseCase.persistFavorites(items)
    }
}
