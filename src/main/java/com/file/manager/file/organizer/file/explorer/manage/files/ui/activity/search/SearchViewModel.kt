/*
 * Scans external storage into a list of items and keeps a filtered result list that follows the
 * search query and the file-type filter. On creation, the view model starts a breadth-first walk
 * of external storage and publishes each list that toListFlow emits into _allFiles. A combine over
 * the query, the type filter and that list recomputes the results into _filteredFiles. Callers can
 * write the query, the filter, the scanned list and the results directly through the exposed
 * mutable flows. The remaining methods pass lists of items or paths to the injected writers and
 * use cases on the IO dispatcher.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search

import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toListFlow
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toStorageItem
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase
import app.favorite.FavoriteListWriter
import app.favorite.FavoriteSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.model.StorageItem
import recent.DeleteRecentByPathUseCase
import safefolder.InsertSafeFolderUseCase
import app.trash.TrashWriter
import java.io.File

class SearchViewModel(
    private val fileRepository: FileRepository,
    private val insertTrashUseCase: TrashWriter,
    private val addRemoveFavUseCase: FavoriteSaver,
    insertRecentUseCase: InsertRecentUseCase,
    private val insertSafeUseCase: InsertSafeFolderUseCase,
    private val deleteFavByPathUseCase: FavoriteListWriter,
    private val deleteRecentByPathUseCase: DeleteRecentByPathUseCase
) : ViewModel() {


    private val _allFiles = MutableStateFlow<List<StorageItem>>(emptyList())

    /** The scanned items, for callers that append to them. */
    val allFiles: MutableStateFlow<List<StorageItem>> get() = _allFiles

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: MutableStateFlow<String> get() = _searchQuery

    /**
     * A null or empty list means no type filtering; otherwise only items whose fileType is in the
     * list pass.
     */
    private val _fileTypeFilter = MutableStateFlow<List<FileType>?>(null)
    val fileTypeFilter: MutableStateFlow<List<FileType>?> get() = _fileTypeFilter

    /**
     * Whenever any of the three inputs changes, this value is overwritten, so an edit made through
     * mutableResults or removeFromResults lasts only until the next recompute.
     */
    private val _filteredFiles = MutableStateFlow<List<StorageItem>>(emptyList())
    val filteredFiles: StateFlow<List<StorageItem>> = _filteredFiles

    /** The shown results, for callers that republish an edited copy. */
    val mutableResults: MutableStateFlow<List<StorageItem>> get() = _filteredFiles

    init {
        preloadFilesPeriodically()

        // All three inputs are StateFlows, so combine emits at once with their current values, and
        // distinctUntilChanged drops a result list equal to the previous one.
        viewModelScope.launch {
            combine(_searchQuery, _fileTypeFilter, _allFiles) { query, fileTypes, files ->
                files.filter { file ->
                    val skip = !fileTypes.isNullOrEmpty() && file.fileType !in fileTypes
                    // For example, the query "rep" matches "Report.pdf" because case is ignored,
                    // and a blank query such as "  " lets every item through the name check.
                    !skip && (query.isBlank() || file.name.contains(query, ignoreCase = true))
                }
            }.distinctUntilChanged()
                .collect { _filteredFiles.value = it }
        }
    }

    fun preloadFilesPeriodically() {
        viewModelScope.launch(Dispatchers.IO) {
            // Because the list is cleared first, the results stay empty until the scan delivers
            // its first list.
            _allFiles.value = emptyList()
            val root = Environment.getExternalStorageDirectory()
            getAllFilesAndFolders(root)
                .buffer(Channel.UNLIMITED)
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .buffer()
                .map { it.toStorageItem() }
                .toListFlow()
                .collect { _allFiles.value = it }
        }
    }

    // Walks the tree breadth-first, skipping hidden entries and empty files.
    private fun getAllFilesAndFolders(root: File): Flow<File> = flow {
        // The queue holds directories still to be listed; the root itself is never emitted, only
        // its descendants.
        val queue = ArrayDeque<File>()
        queue.add(root)
        while (queue.isNotEmpty()) {
            val dir = queue.removeFirst()
            if (dir.exists() && dir.isDirectory) {
                // When listFiles returns null, for example on an unreadable directory, it counts
                // as having no children. A ".nomedia" file or a zero-length file is skipped, but
                // an empty directory is kept.
                val children = dir.listFiles()?.filter {
                    !it.isHidden && !it.name.startsWith(".") && (it.isDirectory || it.length() > 0L)
                } ?: emptyList()
                for (child in children) {
                    // Each child is emitted before its own contents are listed, so a directory
                    // always comes out ahead of its descendants.
                    emit(child)
                    if (child.isDirectory) {
                        queue.add(child)
                    }
                }
            }
        }
    }


    /**
     * Only the shown results change and _allFiles keeps the items, so any later change to the
     * query, the filter or the scan brings them back.
     */
    fun removeFromResults(paths: ArrayList<String>) {
        val items = _filteredFiles.value.toMutableList()
        items.removeIf { it.path in paths }
        _filteredFiles.value = items
    }

    fun addTrashFolder(items: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>) = viewModelScope.launch(Dispatchers.IO) {
        insertTrashUseCase(items)
    }

    fun addOrRemoveFavorites(items: List<app.model.Favourite>) = viewModelScope.launch(Dispatchers.IO) {
        addRemoveFavUseCase(items)
    }

    fun insertSafeFolder(items: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder>) = viewModelScope.launch(Dispatchers.IO) {
        insertSafeUseCase(items)
    }


    /**
     * Returning the Job lets a caller wait for the write before it reads favourites again.
     */
    fun deleteFav(paths: List<String>): Job = viewModelScope.launch(Dispatchers.IO) {
        deleteFavByPathUseCase.persistFavorites(paths as ArrayList<String>)
    }

    fun deleteRecent(paths: List<String>): Job = viewModelScope.launch(Dispatchers.IO) {
        deleteRecentByPathUseCase(paths as ArrayList<String>)
    }

    /** deleteFav and deleteRecent under the names the search actions call, with their path lists. */
    @Suppress("UNCHECKED_CAST")
    fun deleteFavorites(paths: ArrayList<String?>): Job = deleteFav(paths as ArrayList<String>)

    @Suppress("UNCHECKED_CAST")
    fun deleteRecents(paths: ArrayList<String?>): Job = deleteRecent(paths as ArrayList<String>)

    /**
     * The type, including null, is passed unchanged to fileRepository.loadFiles on the IO
     * dispatcher.
     */
    fun loadData(type: FileType?): Job = viewModelScope.launch(Dispatchers.IO) {
        fileRepository.loadFiles(type)
    }
}
