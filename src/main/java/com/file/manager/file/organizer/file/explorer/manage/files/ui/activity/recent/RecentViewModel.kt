/*
 * Builds the data stream for the recent-files screen and passes user actions on to injected
 * writers. recentFilesFlow wraps the upstream list flow in FileTypeFlow and then RecentFlowMapper.
 * It hands each sorted list to DateGrouping, which emits into the outer flow. The size sort runs
 * first and the date sort second, so for large files the size order survives only among files that
 * share a dateModified. Each action method launches its own coroutine on Dispatchers.IO in
 * viewModelScope and returns that Job.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import recent.ui.DateGrouping
import app.favorite.FavoriteListWriter
import app.favorite.FavoriteQuery
import app.favorite.FavoriteSaver
import recent.DeleteRecentByPathUseCase
import recent.FileListViewState
import safefolder.InsertSafeFolderUseCase
import app.trash.TrashWriter
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * getRecentUseCase is not a property; the recentFilesFlow lambda captures it and calls it each
 * time a returned flow is collected.
 */
class RecentViewModel(
    getRecentUseCase: FileListViewState,
    private val fileRepository: FileRepository,
    private val updateFavUseCase: FavoriteQuery,
    private val insertSafeUseCase: InsertSafeFolderUseCase,
    private val insertTrashUseCase: TrashWriter,
    private val addRemoveFavUseCase: FavoriteSaver,
    private val deleteFavByPathUseCase: FavoriteListWriter,
    private val deleteRecentByPathUseCase: DeleteRecentByPathUseCase,
) : ViewModel() {

    // Recent files for the given type, passed through the type mapper and then the sort mapper,
    // then grouped by modification day for the grouped list
    val recentFilesFlow: (FileType?) -> Flow<Map<String, List<BaseDocumentFile>>> = { type ->
        flow { RecentFlowMapper(FileTypeFlow(getRecentUseCase(), type)).collect(DateGrouping(this as FlowCollector<Any?>)) }
    }

    fun updateFav(old: String, newPath: String) = viewModelScope.launch(Dispatchers.IO) {
        // Runs off the main thread, and the job is cancelled if the ViewModel is cleared before it
        // finishes.
        updateFavUseCase.removeFavorite(old, newPath)
    }

    fun insertSafeFolder(safeFolders: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder>) = viewModelScope.launch(Dispatchers.IO) {
        insertSafeUseCase(safeFolders)
    }

    fun addTrashFolder(result: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>) = viewModelScope.launch(Dispatchers.IO) {
        insertTrashUseCase.insertTrash(result)
    }

    fun addOrRemoveFavorites(paths: List<app.model.Favourite>) = viewModelScope.launch(Dispatchers.IO) {
        // The cast needs an ArrayList at runtime; any other List implementation throws
        // ClassCastException inside the launched coroutine.
        addRemoveFavUseCase.insertFavorites(paths as ArrayList<app.model.Favourite>)
    }

    fun deleteFav(paths: List<String>) = viewModelScope.launch(Dispatchers.IO) {
        // Same ArrayList requirement as in addOrRemoveFavorites.
        deleteFavByPathUseCase.persistFavorites(paths as ArrayList<String>)
    }

    fun deleteRecent(paths: List<String>) = viewModelScope.launch(Dispatchers.IO) {
        // Same ArrayList requirement, so callers must pass an ArrayList of paths.
        deleteRecentByPathUseCase(paths as ArrayList<String>)
    }

    // Re-emits every list sorted in descending order
    class RecentFlowMapper(private val upstream: Flow<List<BaseDocumentFile>>) : Flow<List<BaseDocumentFile>> {
        override suspend fun collect(collector: FlowCollector<List<BaseDocumentFile>>) {
            // Every list is sorted by date, newest first, so the day groups follow one another.
            // sortedWith is stable, so files of the same date keep their upstream order.
            upstream.collect { list ->
                val sortedList = list.sortedWith(ReverseOrderFileComparator())
                // Each upstream list yields exactly one emission, and an empty list is emitted as
                // an empty list.
                collector.emit(sortedList)
            }
        }
    }

    // Re-emits every list, sorted in descending order when large files are requested
    class FileTypeFlow(
        private val upstream: Flow<List<BaseDocumentFile>>,
        private val fileType: FileType?
    ) : Flow<List<BaseDocumentFile>> {

        override suspend fun collect(collector: FlowCollector<List<BaseDocumentFile>>) {
            // The list is copied first because sortWith sorts in place, which leaves the upstream
            // list unchanged.
            upstream.collect { list ->
                val sortedList = list.toMutableList()

                // Only LARGE_FILES is reordered; any other type, null included, emits the copy in
                // upstream order.
                if (fileType == FileType.LARGE_FILES)
                    sortedList.sortWith(ReverseOrderComparator())

                collector.emit(sortedList)
            }
        }
    }
    class ReverseOrderComparator : Comparator<Any?> {
        /**
         * Swapping the arguments gives descending order, so sizes 10, 30, 20 become 30, 20, 10.
         * Both arguments are cast, so an element that is not a BaseDocumentFile throws
         * ClassCastException.
         */
        override fun compare(o1: Any?, o2: Any?): Int {
            // Descending order
            return compareValues((o2 as BaseDocumentFile).size, (o1 as BaseDocumentFile).size)
        }
    }

    class ReverseOrderFileComparator : Comparator<Any?> {
        /**
         * Newest first: dateModified values 5, 9, 7 sort to 9, 7, 5, and equal dates compare as 0.
         */
        override fun compare(o1: Any?, o2: Any?): Int {
            // Descending order
            return compareValues((o2 as BaseDocumentFile).dateModified, (o1 as BaseDocumentFile).dateModified)
        }
    }

    fun loadData(type: FileType?) = viewModelScope.launch(Dispatchers.IO) {
        // Starts a repository load for the given type on the IO dispatcher; nothing is returned to
        // the caller except the Job.
        fileRepository.loadFiles(type)
    }

}
