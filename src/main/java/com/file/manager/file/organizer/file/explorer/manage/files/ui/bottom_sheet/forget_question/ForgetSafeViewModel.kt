/*
 * A ViewModel that reads the saved security answer from the app preferences and clears the safe
 * folder repository.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.domain.repository.SafeFolderRepository
import app.core.AppPreferences

class ForgetSafeViewModel (private val safeFolderRepository: SafeFolderRepository) :
    ViewModel() {
    /** The stored answer to the security question; empty when none was saved. */
    fun fetchAnswer(): String = AppPreferences.preferences.getString("question_reply", "") ?: ""

    fun deleteAll() {
        // Runs on the IO dispatcher inside viewModelScope. It is cancelled if the ViewModel is
        // cleared, and callers get no signal when it ends.
        viewModelScope.launch(Dispatchers.IO) {
            safeFolderRepository.deleteAll()
        }
    }
}
