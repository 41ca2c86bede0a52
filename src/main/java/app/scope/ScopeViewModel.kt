package app.scope

import androidx.lifecycle.ViewModel
import org.koin.core.scope.Scope as Scope2

/** [ViewModel] that holds a [Scope2] and closes it when cleared */
class ScopeViewModel : ViewModel() {
    /** The scope we hold.  */
    var scope: Scope2? = null

    override fun onCleared() {
        super.onCleared()
        scope?.let Tag@{ source ->
            if (source.isClosed) {
                // Ignore already closed scopes
                return@Tag
            }
            source.owner.logger.log("Closing scope $scope")
            // Pending tasks run while this thread holds the scope's lock.
            synchronized(source) {
                source.runTasks()
            }
            source.close()
        }
        // Cleared so that a later onCleared finds no scope and does nothing.
        scope = null
    }
}
