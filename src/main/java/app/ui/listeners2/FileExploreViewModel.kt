package app.ui.listeners2

import androidx.lifecycle.ViewModel
import repository.ConnectionRepository

/**
 * Holds only the connection repository and declares no members.
 */
class FileExploreViewModel(
    private val connectionRepo: ConnectionRepository
) : ViewModel() {

}
