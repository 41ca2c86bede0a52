/*
 * Exposes the repository's archive list as a state flow sorted by size, largest first, and starts
 * loads and deletions on background coroutines. Each `Job`-returning call runs in
 * `viewModelScope`, so its work is cancelled when the view model is cleared. The flow and the load
 * calls meet only through `fileRepository`: a load fills `archives`, and `archivesState` re-sorts
 * each new emission.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import app.favorite.FavoriteListWriter
import app.favorite.FavoriteQuery
import app.favorite.FavoriteSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import recent.DeleteRecentByPathUseCase
import safefolder.InsertSafeFolderUseCase
import app.trash.TrashWriter

/**
 * `updateFavUseCase`, `insertSafeUseCase`, `insertTrashUseCase` and `addRemoveFavUseCase` are held
 * here but not called in this class.
 */
class ArchiveViewModel(

    val fileRepository: FileRepository,
    val updateFavUseCase: FavoriteQuery,
    val insertSafeUseCase: InsertSafeFolderUseCase,
    val insertTrashUseCase: TrashWriter,
    val addRemoveFavUseCase: FavoriteSaver,
    val deleteFavByPathUseCase: FavoriteListWriter,
    val deleteRecentByPathUseCase: DeleteRecentByPathUseCase,
) : ViewModel() {

    // Archives sorted by size, largest first
    val archivesState: StateFlow<List<com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile>> = fileRepository.archives
        .map { archives -> archives.sortedByDescending { it.size } }
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = emptyList(),
        )

    /**
     * A null `type` is passed to the repository unchanged. The returned `Job` lets a caller join
     * or cancel this load.
     */
    fun loadData(type: FileType?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            fileRepository.loadFiles(type)
        }
    }

    /** Reloads the listing; the same load as [loadData]. */
    fun refresh(type: FileType?): Job = loadData(type)

    /**
     * Runs on the caller's thread, not a coroutine. It packs the type and paths into one `Pair`
     * for the repository.
     */
    fun removeFiles(type: FileType, paths: List<String>) {
        fileRepository.removeFile(Pair(type, paths))

    }

    fun deleteFav(paths: List<String>): Job {
        // Callers must pass an `ArrayList`; any other `List` makes this cast throw
        // `ClassCastException` before the coroutine starts.
        val pathList = paths as ArrayList<String>
        return viewModelScope.launch(Dispatchers.IO) {
            deleteFavByPathUseCase(pathList)
        }
    }

    fun deleteRecent(paths: List<String>): Job {
        // Same `ArrayList` requirement as `deleteFav`; the cast happens on the caller's thread.
        val pathList = paths as ArrayList<String>
        return viewModelScope.launch(Dispatchers.IO) {
            deleteRecentByPathUseCase(pathList)
        }
    }

    /**
     * Fixes the type to `ARCHIVE` and drops the `Job`, so callers cannot wait for this load.
     */
    fun loadArchives(){
        loadData(FileType.ARCHIVE)
    }
}
