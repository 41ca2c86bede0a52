/*
 * Deletes recent entries for the given paths on an IO coroutine in the view model scope.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ArchiveViewModel.deleteRecent(items: ArrayList<String>) {
    viewModelScope.launch(Dispatchers.IO) {
        deleteRecentByPathUseCase(items)
    }
}
