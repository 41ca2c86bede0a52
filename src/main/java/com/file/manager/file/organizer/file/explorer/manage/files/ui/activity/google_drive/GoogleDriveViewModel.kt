package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.category.ActionCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.DriveServiceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.FileDownloadTask
import app.model.GoogleDriveFile
import app.core.ui.SelectionState as GoogleDriveItem
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GoogleDriveViewModel(
    val repository: FileRepository
) : ViewModel() {

    /**
     * Stays null until setDrive is called; delete and download then do nothing.
     */
    var driveManager: DriveServiceHelper? = null
    val driveHelper: DriveServiceHelper? get() = driveManager

    // Swallows failures of the download job
    val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    val filesState = MutableStateFlow<List<GoogleDriveItem>>(emptyList())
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
    fun downloadFiles(
        moveFiles: Boolean,
        path: String,
        fileList: List<File>,
        progressCallback: ActionCallback
    ): Job = viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
        downloadFilesToLocalStorage(this@GoogleDriveViewModel, moveFiles, path, fileList, progressCallback)
    }

    // Reloads the repository's files off the main thread.
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) { loadData(this@GoogleDriveViewModel) }
    }

    // Lists the folder with id path off the main thread; files then holds its items.
    fun openFolder(path: String) {
        viewModelScope.launch(Dispatchers.IO) { openFolder(this@GoogleDriveViewModel, path) }
    }

    // Creates a folder under parentId (the top level when null); blocks, so call it off the main thread.
    fun createFolder(folderName: String, parentId: String?): File? = createFolder(this, folderName, parentId)

    /**
     * Downloads the Drive file into the app's cache folder and returns the local copy, or null
     * without a drive manager. Blocks on the network, so call it off the main thread.
     */
    fun downloadFile(file: GoogleDriveFile): java.io.File? {
        val manager = driveManager ?: return null
        val cacheDir = repository.context.cacheDir
        val driveFile = File().setId(file.id).setName(file.title).setMimeType(file.mimeType)
        FileDownloadTask(cacheDir.absolutePath, driveFile, manager).call()
        return java.io.File(cacheDir, file.title)
    }

    /**
     * Replaces any earlier helper, so later calls use this Drive.
     */
    fun setDrive(drive: Drive) {
        driveManager = DriveServiceHelper(drive)
    }
}
