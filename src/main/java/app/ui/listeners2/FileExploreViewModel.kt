package app.ui.listeners2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ConnectionRepository

/**
 * Loads the saved connection a server explore screen opens; a failed load is reported on
 * errorFlow.
 */
class FileExploreViewModel(
    private val connectionRepo: ConnectionRepository
) : ViewModel() {

    val errorFlow = MutableSharedFlow<Exception>()

    /** Reads the connection with this id off the main thread and hands it to onLoaded there. */
    fun getConnection(id: Int, onLoaded: (ConnectionEntity?) -> Unit) {
        viewModelScope.launch {
            try {
                val connection = withContext(Dispatchers.IO) { connectionRepo.connectionDao.get(id) }
                onLoaded(connection)
            } catch (e: Exception) {
                errorFlow.emit(e)
            }
        }
    }
}
