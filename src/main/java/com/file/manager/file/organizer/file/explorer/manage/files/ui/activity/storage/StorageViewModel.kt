/*
 * Backs the storage screen's data. Writes to favourites, recents, trash and safe folders each
 * start a separate IO coroutine in viewModelScope and return its Job without waiting. loadData
 * asks the repository to reload its lists. loadPath picks a listing method for a path, trying SAF,
 * then OTG, then root, then the plain file system through OpenPathTask. SAF and OTG results go to
 * a FileSortHandler built with this view model and mode 0 or 1.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorite.FavoriteListWriter
import app.favorite.FavoriteSaver
import app.list2.FileSortHandler
import recent.DeleteRecentByPathUseCase
import safefolder.InsertSafeFolderUseCase
import app.core.AppPreferences
import app.trash.TrashWriter
import app.model.Favourite
import app.model.StorageItem
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StorageViewModel(
    val fileRepository: FileRepository,
    val insertTrashUseCase: TrashWriter,
    val addRemoveFavUseCase: FavoriteSaver,
    private val insertRecentUseCase: InsertRecentUseCase,
    val insertSafeUseCase: InsertSafeFolderUseCase,
    val deleteFavByPathUseCase: FavoriteListWriter,
    val deleteRecentByPathUseCase: DeleteRecentByPathUseCase,
) : ViewModel() {

    /**
     * Holds the latest listing of the opened path. Each load replaces the whole list.
     */
    val mutablePaths = MutableStateFlow<List<StorageItem>>(emptyList())
    val storageState = mutablePaths.asStateFlow()

    /**
     * Only the plain file-system branch of loadPath uses this, to ask the previous listing to
     * cancel before a new one starts; SAF and OTG listings are not tracked.
     */
    private var loadJob: Job? = null


    fun addOrRemoveFavorites(favorites: List<Favourite>) = viewModelScope.launch(Dispatchers.IO) {
        addRemoveFavUseCase(favorites)
    }

    fun deleteFav(paths: List<String>) = viewModelScope.launch(Dispatchers.IO) {
        deleteFavByPathUseCase(paths)
    }

    fun deleteRecent(paths: List<String>) = viewModelScope.launch(Dispatchers.IO) {
        deleteRecentByPathUseCase(paths)
    }

    fun addTrashFolder(result: List<Any>) = viewModelScope.launch(Dispatchers.IO) {
        // The list is cast as a whole, so callers must pass Trash items; a wrong element type
        // shows up only when the use case reads it.
        insertTrashUseCase(result as List<Trash>)
    }

    fun insertSafeFolder(safeFolders: List<Any>) = viewModelScope.launch(Dispatchers.IO) {
        insertSafeUseCase(safeFolders as List<SafeFolder>)
    }

    /**
     * A null type is passed straight to the repository. With overlapping calls, the call that
     * finishes last sets the repository's lists.
     */
    fun loadData(type: FileType?) = viewModelScope.launch(Dispatchers.IO) {
        fileRepository.loadFiles(type)
    }

    fun loadPath(path: String, activity: StorageActivity) {

        when {

            // SAF is checked first, so a path that needs SAF and is also an OTG path is listed
            // through SAF.
            PermissionUtils.needsSafAccess(activity, path) -> {
                PermissionUtils.listSafFiles(
                    activity,
                    path,
                    AppPreferences.isHiddenFileVisible(),
                    false,
                    FileSortHandler(this, 0)
                )
            }

            // OTG listing runs only when an OTG tree URI is stored; with an empty URI the path
            // falls through to the root check and then the plain listing.
            PermissionUtils.isOtgPath(activity, path) &&
                    ToastUtils.getConfig(activity).getOtgTreeUri().isNotEmpty() -> {
                PermissionUtils.listOtgFiles(
                    activity,
                    path,
                    AppPreferences.isHiddenFileVisible(),
                    FileSortHandler(this, 1)
                )
            }

            PermissionUtils.isRootPath(activity, path) -> {
                // A root path only prints a line, so no listing runs and storageState keeps its
                // previous list.
                println("Rooted device")
            }

            else -> {
                loadJob?.cancel()
                loadJob = viewModelScope.launch(Dispatchers.IO) {
                    // The task runs on the IO dispatcher with this view model and the activity.
                    OpenPathTask(this@StorageViewModel, path, activity).run()
                }
            }
        }
    }

}
