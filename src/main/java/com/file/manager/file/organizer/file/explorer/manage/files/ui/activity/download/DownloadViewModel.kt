/*
 * Bridges the download screen and the data layer. Download lists come from the repository's
 * downloads flow, and the list view type starts from app preferences as observable state. Edits to
 * favourites, recents, trash and the safe folder each run once on an IO coroutine in
 * viewModelScope. These coroutines are cancelled when the ViewModel is cleared. Most of these
 * methods return the Job so callers can wait for the write or cancel it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorite.FavoriteListWriter
import app.favorite.FavoriteQuery
import app.favorite.FavoriteSaver
import app.core.AppPreferences
import app.trash.TrashWriter
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import app.model.RecentFile as Recent
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import recent.DeleteRecentByPathUseCase
import safefolder.InsertSafeFolderUseCase

class DownloadViewModel(
    val fileRepository: FileRepository,
    val updateFavUseCase: FavoriteQuery,
    val insertSafeUseCase: InsertSafeFolderUseCase,
    val insertTrashUseCase: TrashWriter,
    val addRemoveFavUseCase: FavoriteSaver,
    val insertRecentUseCase: InsertRecentUseCase,
    val deleteFavByPathUseCase: FavoriteListWriter,
    val deleteRecentByPathUseCase: DeleteRecentByPathUseCase
) : ViewModel() {

    /**
     * Each time downloads emits, it keeps only files of the given type, sorts them newest first
     * and passes them to cacheFileList. Each call starts its own collector that runs until its Job
     * or viewModelScope is cancelled.
     */
    fun loadData(type: FileType): Job{
        return viewModelScope.launch(Dispatchers.IO) {
            fileRepository.downloads
                .map { files -> files.filter { it.fileType == type } }
                .collect { files ->
                    // Newest entries first
                    cacheFileList(type, files.sortedByDescending { it.dateModified })
                }
        }
    }

    // Reloads the downloads list
    val refreshCallback: () -> Unit = { loadData(FileType.DOWNLOADS) }

    /** The downloads of [type], filtered and sorted by FileTypeFilter, for one download tab. */
    fun refreshCallback(type: FileType): Flow<List<BaseDocumentFile>> = flow {
        // The flow builder's own collector is handed to FileTypeFilter, so what it emits becomes
        // this flow's output. The flow is cold, so each new collector starts a fresh collection of
        // downloads.
        fileRepository.downloads.collect(app.download.FileTypeFilter(this as FlowCollector<Any?>, type))
    }

    fun cacheFileList(type: FileType, paths: List<BaseDocumentFile>) {
        // The type and its sorted list are paired so the repository gets both in one call.
        fileRepository.removeFile(Pair(type, paths))
    }

    /**
     * Read from preferences only once, when the ViewModel is built. Nothing in this class writes a
     * new value back.
     */
    val listViewTypeState = MutableStateFlow(
        ListViewType.fromString(
            AppPreferences.getDownloadViewType()
        )
    )
    /**
     * Read-only view of the same state, so outside code can observe but not set it.
     */
    val listViewTypeFlow: StateFlow<ListViewType> = listViewTypeState

    fun updateFav(old: String, newPath: String):Job{
        return viewModelScope.launch(Dispatchers.IO) {
            // Both the old and the new path go to removeFavorite, off the main thread.
            updateFavUseCase.removeFavorite(old, newPath)
        }
    }
    /** refreshCallback and updateFav under the names the download actions call. */
    fun reloadDownloads() = refreshCallback()

    fun updateFavorite(old: String, newPath: String): Job = updateFav(old, newPath)

    fun insertSafeFolder(safeFolders: List<SafeFolder>):Job{
        return viewModelScope.launch(Dispatchers.IO) {
            insertSafeUseCase(safeFolders)
        }
    }

    /**
     * Unlike its siblings it returns no Job, so callers cannot await the insert.
     */
    fun insertRecent(recent: List<Recent>) {
        viewModelScope.launch(Dispatchers.IO) {
            insertRecentUseCase(recent)
        }
    }

    fun addTrashFolder(result: List<Trash>):Job {
        return viewModelScope.launch(Dispatchers.IO) {
            insertTrashUseCase.insertTrash(result)
        }
    }

    fun addOrRemoveFavorites(paths: List<app.model.Favourite>):Job{
        // The list is cast, not copied, to ArrayList before being handed on; the same holds in
        // deleteFav and deleteRecent.
        val pathList = paths as ArrayList<app.model.Favourite>
        return viewModelScope.launch(Dispatchers.IO) {
            addRemoveFavUseCase.insertFavorites(pathList)
        }
    }

    fun deleteFav(paths: List<String>):Job{
        val pathList = paths as ArrayList<String>
        return viewModelScope.launch(Dispatchers.IO) {
            deleteFavByPathUseCase.persistFavorites(pathList)
        }
    }

    fun deleteRecent(paths: List<String>):Job{
        val pathList = paths as ArrayList<String>
        return viewModelScope.launch(Dispatchers.IO) {
            deleteRecentByPathUseCase(pathList)
        }
    }
}
