/*
 * Backs the audio screens by exposing grouped views of the repository's audio flow and passing
 * user actions to storage use cases. Three state properties each wrap fileRepository.audios in a
 * grouping collector, run it on Dispatchers.IO and share it eagerly through stateIn, so each
 * starts as an empty list and collects from construction. Write methods launch in viewModelScope,
 * so their work is cancelled when the ViewModel is cleared, and most return the Job so callers can
 * wait or cancel.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.flows.AudioFlow
import app.model.Favourite
import app.model.RecentFile
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import app.favorite.FavoriteListWriter
import app.favorite.FavoriteQuery
import app.favorite.FavoriteSaver
import recent.DeleteRecentByPathUseCase
import safefolder.InsertSafeFolderUseCase
import app.trash.TrashWriter
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class AudioViewModel(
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
     * Backing state for paths; in this class only getAudios writes it, so it stays empty until
     * that collection emits.
     */
    private val _paths = MutableStateFlow<List<Audio>>(emptyList())
    /**
     * Exposed as the same mutable object rather than a read-only view, so callers can also assign
     * its value.
     */
    val paths: MutableStateFlow<List<Audio>> = _paths

    /**
     * Holds List<Album> values; with Eagerly sharing the upstream collection runs until
     * viewModelScope ends, even with no subscribers.
     */
    val audioState =
        AudioFavoriteFlowCollector(fileRepository.audios)
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Holds List<Artist> values from ArtistGrouper, collected independently of audioState over the
     * same source.
     */
    val favoriteState =
        AudioRecentFlowCollector(fileRepository.audios)
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Holds List<AudioFolder> values from FolderGrouper, a third independent collection of
     * fileRepository.audios.
     */
    val recentState =
        AudioTrashFlowCollector(fileRepository.audios)
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun addOrRemoveFavorites(paths: List<Favourite>): Job {
        // The list must be a java.util.ArrayList at runtime; any other List implementation makes
        // this cast throw ClassCastException on the caller's thread before anything is launched.
        val favoritePaths = paths as ArrayList<Favourite>
        return viewModelScope.launch(Dispatchers.IO) {
            addRemoveFavUseCase(favoritePaths)
        }
    }

    fun addTrashFolder(result: List<Trash>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            insertTrashUseCase(result)
        }
    }

    /**
     * Runs synchronously on the caller's thread, handing type and paths to the repository as one
     * Pair.
     */
    fun updateFileType(type: FileType, paths: List<String>) {
        fileRepository.removeFile(Pair(type, paths))
    }

    fun deleteFav(paths: List<String>): Job {
        // Same ArrayList precondition as addOrRemoveFavorites; deleteRecent below casts the same
        // way.
        val favoritePaths = paths as ArrayList<String>
        return viewModelScope.launch(Dispatchers.IO) {
            deleteFavByPathUseCase(favoritePaths)
        }
    }

    fun deleteRecent(paths: List<String>): Job {
        val recentPaths = paths as ArrayList<String>
        return viewModelScope.launch(Dispatchers.IO) {
            deleteRecentByPathUseCase(recentPaths)
        }
    }

    /**
     * Each call starts a new collection that lives until viewModelScope ends, so two calls leave
     * two collectors both overwriting _paths; the cast to List<Audio> is unchecked.
     */
    fun getAudios() {
        AudioFlow(fileRepository.audios, this)
            .flowOn(Dispatchers.IO)
            .onEach { _paths.value = it as List<Audio> }
            .launchIn(viewModelScope)
    }

    /**
     * Unlike its siblings it returns no Job, so callers cannot wait for the insert.
     */
    fun insertRecent(recent: List<RecentFile>) {
        viewModelScope.launch(Dispatchers.IO) {
            insertRecentUseCase(recent)
        }
    }

    fun insertSafeFolder(safeFolders: List<SafeFolder>): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            insertSafeUseCase(safeFolders)
        }
    }

    fun loadData(type: FileType): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            fileRepository.loadFiles(type)
        }
    }

    /**
     * Re-sorts the audios by the saved sort field and order. This runs on viewModelScope's default
     * dispatcher, not on IO.
     */
    fun sortAndUpdate() {
        viewModelScope.launch {
            AudioViewModelSortAndUpdate(this@AudioViewModel)()
        }
    }

    fun updateFav(old: String, newPath: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            updateFavUseCase(old, newPath)
        }
    }

    companion object {
        /**
         * Declared as an extension inside the companion, so it is callable only where the
         * companion is in scope, such as inside this class; the Job from loadData is dropped.
         */
        @JvmStatic
        fun AudioViewModel.loadAudioOnCreate() {
            loadData(FileType.AUDIO)
        }

    }
}
