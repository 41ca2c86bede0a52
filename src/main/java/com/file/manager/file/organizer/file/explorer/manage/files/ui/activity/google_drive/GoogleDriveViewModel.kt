package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.category.ActionCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.DriveServiceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.GoogleDriveItem
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.google.api.services.drive.Drive
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GoogleDriveViewModel(
    private val fileRepository: FileRepository
) : ViewModel() {

    /**
     * Stays null until setDrive is called; delete and download then do nothing.
     */
    var driveManager: DriveServiceHelper? = null

    // Swallows failures of the download job
    val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    private val filesState = MutableStateFlow<List<GoogleDriveItem>>(emptyList())
    val files: StateFlow<List<GoogleDriveItem>> = filesState.asStateFlow()

    fun delete(itemId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            driveManager?.delete(itemId)
        }
    }

    /**
     * Returns the Job so the caller can cancel the transfer. An exception ends the job but is
     * absorbed by exceptionHandler instead of crashing the app.
     */
    fun downloadFilesToLocalStorage(
        moveFiles: Boolean,
        path: String,
        fileList: List<GoogleDriveItem>,
        progressCallback: ActionCallback
    ): Job = viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
        driveManager?.downloadFilesToLocalStorage(moveFiles, path, fileList, progressCallback)
    }

    /**
     * Replaces any earlier helper, so later calls use this Drive.
     */
    fun setDrive(drive: Drive) {
        driveManager = DriveServiceHelper(drive)
    }
}
