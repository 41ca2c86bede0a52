/*
 * Exposes the home file list as a StateFlow and asks the repository to reload files. files
 * collects the HomeViewUseCase flow in viewModelScope, and loadData calls
 * FileRepository.loadFiles(null) on the IO dispatcher.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.home.HomeViewUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MainViewModel(
    homeViewUseCase: HomeViewUseCase,
    private val fileRepository: FileRepository
) : ViewModel() {


    /**
     * SharingStarted.Eagerly starts collecting when the view model is built, so a late subscriber
     * gets the latest list instead of the empty initial value.
     */
    val files = homeViewUseCase()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            fileRepository.loadFiles(null)
        }
    }
}
