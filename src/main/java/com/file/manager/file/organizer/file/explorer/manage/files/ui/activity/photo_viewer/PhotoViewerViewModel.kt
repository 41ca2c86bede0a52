/*
 * Runs the photo viewer's file, favorite, recent, safe folder and trash operations off the main
 * thread. Each public method launches a coroutine on Dispatchers.IO in viewModelScope, so the work
 * stops when the view model is cleared. The methods return before the work finishes and pass no
 * result back; only deleteFav and deleteRecent hand out their Job. Calls made one after another
 * are not ordered, so updateFav followed by deleteFav may run in either order.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase
import app.favorite.FavoriteSaver as AddRemoveFavoritesUseCase
import app.favorite.FavoriteListWriter as DeleteFavoritesByPathUseCase
import app.favorite.FavoriteHolder as GetFavoritePathUseCase
import app.favorite.FavoriteQuery as UpdateFavoritePathUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.Favourite
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import recent.DeleteRecentByPathUseCase
import safefolder.InsertSafeFolderUseCase
import app.trash.TrashWriter as InsertTrashUseCase

class PhotoViewerViewModel(
    private val fileRepository: FileRepository,
    private val updateFavUseCase: UpdateFavoritePathUseCase,
    val getFavPathUseCase: GetFavoritePathUseCase,
    private val insertSafeUseCase: InsertSafeFolderUseCase,
    private val insertTrashUseCase: InsertTrashUseCase,
    private val addRemoveFavUseCase: AddRemoveFavoritesUseCase,
    insertRecentUseCase: InsertRecentUseCase,
    private val deleteFavByPathUseCase: DeleteFavoritesByPathUseCase,
    private val deleteRecentByPathUseCase: DeleteRecentByPathUseCase
) : ViewModel() {

    /**
     * A null type, the default, is passed on unchanged to loadFiles.
     */
    fun loadData(type: FileType? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            fileRepository.loadFiles(type)
        }
    }

    fun addTrashFolder(result: List<Trash>) {
        viewModelScope.launch(Dispatchers.IO) {
            insertTrashUseCase(result)
        }
    }

    fun deleteFav(paths: List<String>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            deleteFavByPathUseCase(paths)
        }
    }

    fun deleteRecent(paths: List<String>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            deleteRecentByPathUseCase(paths)
        }
    }

    //    add or remove favorites
    fun addOrRemoveFavorites(paths: List<Favourite>) {
        viewModelScope.launch(Dispatchers.IO) {
            val fav = getFavPathUseCase()
            // Only the first entry decides. If its path is already a favorite, every given path is
            // deleted; otherwise all are inserted. An empty list makes first() throw inside the
            // coroutine.
            if(fav.contains(paths.first().path)){
                // This starts a second coroutine that is not awaited here, so the outer coroutine
                // may finish before the delete does.
                deleteFav(paths.map { it.path })
            } else {
                addRemoveFavUseCase.insertFavorites(paths)
            }
        }
    }

    fun insertSafeFolder(safeFolders: List<SafeFolder>) {
        viewModelScope.launch(Dispatchers.IO) {
            insertSafeUseCase(safeFolders)
        }
    }

    fun updateFav(oldPaths: String, newPaths: String) {
        viewModelScope.launch(Dispatchers.IO) {
            updateFavUseCase(oldPaths, newPaths)
        }
    }
}
