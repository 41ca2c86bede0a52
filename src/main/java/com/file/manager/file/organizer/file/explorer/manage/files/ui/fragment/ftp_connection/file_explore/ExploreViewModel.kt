package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvalio.example.ftp_client.core.helper.SortingFilter
import com.melvalio.example.ftp_client.core.providers.File
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.melvalio.example.ftp_client.ui.states.StateStore
import app.model.ServerFile
import app.favorite.FavoriteListWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.InputStream
import com.melvalio.example.ftp_client.core.helper.CountingOutputStream
import recent.DeleteRecentByPathUseCase
import repository.ConnectionRepository

class ExploreViewModel(
    val sortingFilter: SortingFilter,
    val connectionRepo: ConnectionRepository,
    val deleteFavByPathUseCase: FavoriteListWriter,
    val deleteRecentByPathUseCase: DeleteRecentByPathUseCase,
) : ViewModel() {
    /**
     * The connection activity's client store; the fragment sets it before it loads a connection,
     * and the tasks do nothing while it is null.
     */
    @SuppressLint("StaticFieldLeak")
    var stateStore: StateStore? = null
    private val _files = MutableStateFlow<List<ServerFile>>(emptyList())
    /**
     * The getter returns the mutable flow itself, so callers can write to it as well as read.
     */
    val files
        get() = _files
    private val _connection = MutableStateFlow<ConnectionEntity?>(null)
    val connection
        get() = _connection

    /**
     * LinkedHashMap keeps the selected items in the order they were added.
     */
    private val _selection = MutableStateFlow<LinkedHashMap<Int, ServerFile>>(LinkedHashMap())
    val selection
        get() = _selection

    /** The selection, as the screen's status: ExploreMapCollector takes each change. */
    val statusFlow
        get() = _selection

    /** The open connection, as the screen's view state: its title heads the toolbar. */
    val viewState
        get() = _connection
    /**
     * With replay 0, an event emitted while nothing is collecting is dropped.
     */
    private val _events = MutableSharedFlow<Exception>(replay = 0)
    val events
        get() = _events

    /**
     * Starts empty; resolvePath combines raw paths relative to this.
     */
    var currentPath: String = ""

    val selectedItems = mutableListOf<String>()


    fun connect(connection: ConnectionEntity, context: Context) = viewModelScope.launch(Dispatchers.IO) {
        GetClientTask(this@ExploreViewModel, connection, context)()
    }

    fun reconnectSelected(context: Context) {
        // Does nothing if no connection has been stored yet.
        connection.value?.let { connect(it, context) }
    }

    fun resolvePath(rawPath: String): String = resolvePath(this, rawPath)

    suspend fun upload(context: Context, remoteName: String, inputStream: InputStream): Boolean =
        UploadTask(this, context, remoteName, inputStream)()

    suspend fun download(context: Context, remotePath: String, outputStream: CountingOutputStream): Boolean =
        DownloadTask(this, context, remotePath, outputStream)()

    /** Makes the folder at path on the server; false when there is no client or it fails. */
    suspend fun createFolder(context: Context, path: String): Boolean {
        val connection = connection.value ?: return false
        return try {
            stateStore?.getClient(connection, context, connection.password)?.mkdir(path) == true
        } catch (error: Exception) {
            events.emit(error)
            false
        }
    }

    /** Drops the local paths that left the device from the favourites. */
    fun deleteFav(paths: List<String>) = viewModelScope.launch(Dispatchers.IO) {
        DeleteFavTask(this@ExploreViewModel, ArrayList(paths))()
    }

    /** Drops the local paths that left the device from the recent files. */
    fun deleteRecent(paths: List<String>) = viewModelScope.launch(Dispatchers.IO) {
        DeleteRecentTask(this@ExploreViewModel, ArrayList(paths))()
    }

    companion object {
        private fun resolvePath(selfViewModel: ExploreViewModel, rawPath: String): String {
            return File.combinePath(selfViewModel.currentPath, rawPath)
        }
    }

}
