/*
 * Exposes the repository's file lists to the UI as flows and forwards list edits to the favorite,
 * trash, recent and safe-folder writers. Most writes run on Dispatchers.IO inside viewModelScope,
 * so they are cancelled when the ViewModel is cleared. Data reaches the UI in two steps: loadData
 * asks the repository to load one FileType, and the results then arrive through apkFiles,
 * downloadFiles or appsFlow rather than as a return value.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorite.FavoriteListWriter
import app.favorite.FavoriteSaver
import recent.DeleteRecentByPathUseCase
import safefolder.InsertSafeFolderUseCase
import app.trash.TrashWriter
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ApplicationViewModel(
    private val fileRepository: FileRepository,
    private val insertTrashUseCase: TrashWriter,
    private val addRemoveFavUseCase: FavoriteSaver,
    insertRecentUseCase: InsertRecentUseCase,
    private val insertSafeUseCase: InsertSafeFolderUseCase,
    private val deleteFavByPathUseCase: FavoriteListWriter,
    private val deleteRecentByPathUseCase: DeleteRecentByPathUseCase,

    ) : ViewModel() {

    /**
     * SharingStarted.Lazily starts collecting on the first subscriber and keeps collecting until
     * viewModelScope is cancelled. The empty list is the value seen before the repository emits.
     */
    val apkFiles = fileRepository.apks.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        emptyList()
    )
    val downloadFiles = fileRepository.downloads.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        emptyList()
    )

    /** The installed apps the repository last listed. */
    val appsFlow = fileRepository.installedApps


    /**
     * Returns the launched Job. Callers observe the flows for the outcome.
     */
    fun loadData(fileType: FileType) = viewModelScope.launch(Dispatchers.IO) {
        fileRepository.loadFiles(fileType)
    }


    /**
     * The list is cast to ArrayList before it is handed to insertFavorites.
     */
    fun addOrRemoveFavorites(paths: List<app.model.Favourite>) = viewModelScope.launch ( Dispatchers.IO) {
        addRemoveFavUseCase.insertFavorites(paths as ArrayList<app.model.Favourite>)

    }

    fun addTrashFolder(result: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>) =
        viewModelScope.launch(Dispatchers.IO) {
            // The whole list is passed in one call.
            insertTrashUseCase.insertTrash(result)
        }

    /**
     * Unlike the other methods, this runs on the caller's thread. It passes the type and the paths
     * to removeFile as a single Pair.
     */
    fun saveApkPaths(type: FileType, paths: List<String>) {
        fileRepository.removeFile(type to paths)
    }



    fun deleteFav(paths: List<String>) = viewModelScope.launch (Dispatchers.IO) {
        // The paths are cast to ArrayList and handed to persistFavorites.
        deleteFavByPathUseCase.persistFavorites(paths as ArrayList<String>)
    }

    fun deleteRecent(paths: List<String>) = viewModelScope.launch(Dispatchers.IO) {
        // The use case is invoked directly as a function with the cast path list.
        deleteRecentByPathUseCase(paths as ArrayList<String>)
    }

    fun insertSafeFolder(safeFolders: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder>) = viewModelScope.launch(Dispatchers.IO) {
        // The use case is invoked as a function with the whole list on the IO dispatcher.
        insertSafeUseCase(safeFolders)
    }
}
