/*
 * Exposes favourites filtered to one file type and sorted newest first, and passes writes for
 * trash, recent files, safe folders and favourites to injected use cases. Each write runs in
 * viewModelScope on Dispatchers.IO, so it is cancelled when the ViewModel is cleared. Separate
 * calls launch independent coroutines, so two writes started back to back have no guaranteed
 * order. FlowTypeConverterImpl and DescendingFieldComparator give the same filter and order as
 * getFavorite, but as a standalone Flow.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorite.FavoriteListWriter
import app.favorite.FavoriteQuery
import app.favorite.FavoriteSaver
import app.favorite.FavoriteSource
import app.model.Favourite
import app.model.RecentFile as RecentData
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import recent.DeleteRecentByPathUseCase
import safefolder.InsertSafeFolderUseCase
import app.trash.TrashWriter
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FavoriteViewModel(
    val getFavUseCase: FavoriteSource,
    private val fileRepository: FileRepository,
    private val updateFavUseCase: FavoriteQuery,
    private val insertSafeUseCase: InsertSafeFolderUseCase,
    private val insertTrashUseCase: TrashWriter,
    addRemoveFavUseCase: FavoriteSaver,
    private val insertRecentUseCase: InsertRecentUseCase,
    private val deleteFavByPathUseCase: FavoriteListWriter,
    private val deleteRecentByPathUseCase: DeleteRecentByPathUseCase,
) : ViewModel() {

    // Favourites of the given type, newest first
    val getFavorite: (FileType) -> Flow<List<Favourite>> = { fileType ->
        getFavUseCase().map { favorites ->
            favorites.filter { it.fileType == fileType }.sortedByDescending { it.date }
        }
    }

    /** The favourites of [fileType] in each list of [upstream], newest first, as getFavorite gives them. */
    class FlowTypeConverterImpl(
        private val upstream: Flow<List<Favourite>>,
        private val fileType: FileType
    ) : Flow<List<Favourite>> {
        override suspend fun collect(collector: FlowCollector<List<Favourite>>) {
            // Each upstream list is filtered and sorted afresh, and nothing is kept between
            // emissions, so an empty list or one with no match emits an empty list.
            upstream.collect { favorites ->
                collector.emit(favorites.filter { it.fileType == fileType }.sortedWith(DescendingFieldComparator()))
            }
        }
    }

    /** Orders favourites newest first, as getFavorite does. */
    class DescendingFieldComparator : Comparator<Favourite> {
        /**
         * The arguments are swapped to sort newest first: with a dated 5 and b dated 9,
         * compareValues(9, 5) is positive, so b comes first.
         */
        override fun compare(a: Favourite, b: Favourite): Int = compareValues(b.date, a.date)
    }

    /**
     * Returns the Job, so a caller can join or cancel it; the list goes to the writer unchanged.
     */
    fun addTrashFolder(result: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>) = viewModelScope.launch(Dispatchers.IO) {
        insertTrashUseCase.insertTrash(result)
    }

    fun deleteFav(paths: List<String>)= viewModelScope.launch(Dispatchers.IO) {
        // The cast requires the caller to pass an ArrayList; any other List throws inside the
        // launched coroutine.
        deleteFavByPathUseCase(paths as ArrayList<String>)
    }
    fun loadData(fileType: FileType?) =  viewModelScope.launch(Dispatchers.IO) {
        fileRepository.loadFiles(fileType)
    }


    /**
     * Passes both the old and the new path to removeFavorite, in that order.
     */
    fun updateFav(old: String, newPath: String) = viewModelScope.launch(Dispatchers.IO) {
        updateFavUseCase.removeFavorite(old, newPath)
    }

    /**
     * Unlike the other writers, this returns Unit, so callers cannot wait for the insert.
     */
    fun insertRecent(recent: List<RecentData>) {
        viewModelScope.launch(Dispatchers.IO) {
            insertRecentUseCase(recent)
        }
    }

    fun insertSafeFolder(safeFolders: MutableList<SafeFolder>) = viewModelScope.launch(Dispatchers.IO) {
        insertSafeUseCase(safeFolders)
    }

    fun deleteRecent(paths: List<String>) =  viewModelScope.launch(Dispatchers.IO) {
        // As in deleteFav, paths must already be an ArrayList.
        deleteRecentByPathUseCase(paths as ArrayList<String>)
    }
}
