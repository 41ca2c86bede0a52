package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvalio.example.ftp_client.core.helper.SortingFilter
import com.melvalio.example.ftp_client.core.providers.File
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.melvalio.example.ftp_client.ui.states.StateStore
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.ServerFile
import app.favorite.FavoriteListWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import recent.DeleteRecentByPathUseCase
import repository.ConnectionRepository

class ExploreViewModel(
    private val sortingFilter: SortingFilter,
    private val connectionRepo: ConnectionRepository,
    private val deleteFavByPathUseCase: FavoriteListWriter,
    private val deleteRecentByPathUseCase: DeleteRecentByPathUseCase,
) : ViewModel() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var stateStore: StateStore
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
    /**
     * With replay 0, an event emitted while nothing is collecting is dropped.
     */
    private val _events = MutableSharedFlow<ExploreEvent>(replay = 0)
    val events
        get() = _events

    /**
     * Starts empty; resolvePath combines raw paths relative to this.
     */
    private var currentPath: String = ""

    private val selectedItems = mutableListOf<ServerFile>()


    fun connect(connection: ConnectionEntity, context: Context) = viewModelScope.launch(Dispatchers.IO) {
        getClient(this@ExploreViewModel, connection, context)
    }

    fun reconnectSelected(context: Context) {
        // Does nothing if no connection has been stored yet.
        connection.value?.let { connect(it, context) }
    }

    companion object {
        private fun resolvePath(selfViewModel: ExploreViewModel, rawPath: String): String {
            return File.combinePath(selfViewModel.currentPath, rawPath)
        }
    }

}
