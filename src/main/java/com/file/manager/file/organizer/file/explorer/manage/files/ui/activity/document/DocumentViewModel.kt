/*
 * Loads files and exposes documents for a document screen, and writes favourites, recents, safe
 * folders and trash entries. Each write and each repository load runs on Dispatchers.IO inside
 * viewModelScope, so it is cancelled when the view model is cleared. The document list reaches the
 * screen through refreshCallback, which wraps the repository's document flow in a
 * TypeFilterCollector that feeds each emission to a DocumentSorter. The list-or-grid view type
 * starts from the value saved in AppPreferences.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import app.model.RecentFile as Recent
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash as TrashBean
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase
import app.favorite.FavoriteSaver as AddRemoveFavUseCase
import app.favorite.FavoriteListWriter as DeleteFavByPathUseCase
import app.favorite.FavoriteQuery as UpdateFavUseCase
import ui.document.DocumentSorter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.core.AppPreferences
import recent.DeleteRecentByPathUseCase
import safefolder.InsertSafeFolderUseCase as InsertSafeUseCase
import app.trash.TrashWriter as InsertTrashUseCase

class DocumentViewModel(
    val fileRepository: FileRepository,
    val updateFavUseCase: UpdateFavUseCase,
    val insertSafeUseCase: InsertSafeUseCase,
    val insertTrashUseCase: InsertTrashUseCase,
    val addRemoveFavUseCase: AddRemoveFavUseCase,
    val insertRecentUseCase: InsertRecentUseCase,
    val deleteFavByPathUseCase: DeleteFavByPathUseCase,
    val deleteRecentByPathUseCase: DeleteRecentByPathUseCase,
) : ViewModel() {

    private val _viewTypeFlow = MutableStateFlow(
        ListViewType.fromString(AppPreferences.docViewType)
    )

    /**
     * Exposes the same MutableStateFlow instance as the private field, so a value set through
     * either one is seen by every collector of both.
     */
    val viewTypeFlow: MutableStateFlow<ListViewType> = _viewTypeFlow

    // The repository's documents of the given type, passed through DocumentSorter.
    val refreshCallback = { type: DocumentTypes -> TypeFilterCollector(fileRepository.documents as Flow<List<Document>>, type) }

    /**
     * Returns the launched Job, so the caller can join or cancel the load; the same holds for each
     * of the other launch-based methods that return it.
     */
    fun loadData(fileType: FileType) = viewModelScope.launch(Dispatchers.IO) {
        fileRepository.loadFiles(fileType)
    }

    fun deleteFav(paths: List<String>) = viewModelScope.launch(Dispatchers.IO) {
        deleteFavByPathUseCase(paths)
    }

    fun deleteRecent(paths: List<String>) = viewModelScope.launch(Dispatchers.IO) {
        deleteRecentByPathUseCase(paths)
    }

    fun updateFav(old: String, newPath: String) = viewModelScope.launch(Dispatchers.IO) {
        updateFavUseCase(old, newPath)
    }

    fun insertSafeFolder(safeFolders: List<SafeFolder>) = viewModelScope.launch(Dispatchers.IO) {
        insertSafeUseCase(safeFolders)
    }

    fun addTrashFolder(result: List<TrashBean>) = viewModelScope.launch(Dispatchers.IO) {
        insertTrashUseCase(result)
    }

    /**
     * Unlike the other methods, this runs on the caller's thread and launches no coroutine; the
     * type and path list go to removeFile as a single Pair.
     */
    fun setPathsForType(type: FileType, list: List<String>) {
        fileRepository.removeFile(Pair(type, list))
    }

    fun addOrRemoveFavorites(paths: List<app.model.Favourite>) =
        viewModelScope.launch(Dispatchers.IO) {
            addRemoveFavUseCase(paths)
        }

    /**
     * Returns Unit instead of the Job, so a caller cannot wait for the insert to finish.
     */
    fun insertRecent(recent: List<Recent>) {
        viewModelScope.launch(Dispatchers.IO) {
            insertRecentUseCase(recent)
        }
    }

    companion object {
        /** Reloads the document list of [viewModel]. */
        @JvmStatic
        fun refreshDocuments(viewModel: DocumentViewModel) {
            viewModel.loadData(FileType.DOCUMENT)
        }
    }
}

// Flow that passes every emission of the delegate through a DocumentSorter for the given types.
class TypeFilterCollector(
    val delegate: Flow<List<Document>>,
    val types: DocumentTypes
) : Flow<List<Document>> {

    /**
     * Nothing runs until collection starts. Each collect subscribes to the delegate again and
     * wraps the downstream collector in a new DocumentSorter, so two collectors never share one.
     */
    override suspend fun collect(collector: FlowCollector<List<Document>>) {
        delegate.collect(DocumentSorter(collector, types))
    }
}

class DocumentNameComparator : Comparator<Document> {
    override fun compare(a: Document, b: Document): Int {
        // Sorts titles in ascending natural order; compareValues places null before any non-null
        // value.
        return compareValues(a.title, b.title)
    }
}

class DocumentDateComparator : Comparator<Document> {
    override fun compare(a: Document, b: Document): Int {
        // The arguments are swapped to sort newest first: for a dated 100 and b dated 200,
        // compareValues(200, 100) is positive, so b comes before a.
        return compareValues(b.dateModified, a.dateModified)
    }
}
