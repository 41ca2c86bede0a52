/*
 * Dispatches on the action code. Code 0 opens the explore screen for the connection id, and code 1
 * requests a result with a code-2 callback. Any other code stores the result in isAllowing and
 * finishes the activity.
 */
package app.connections

import android.app.Activity
import app.helper.isAllowing
import app.helper.requestResult
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.connections.ConnectionsFragment

class ConnectionsCallback(private val fragment: ConnectionsFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (action) {
            0 ->
                fragment.navigate(ConnectionExploreAction((p as ConnectionEntity).id))
            1 -> {
                p as Activity
                fragment.requireActivity().requestResult(ConnectionsCallback(fragment, 2))
            }
            else -> {
                // The nullable cast lets a null result through; any other non-Boolean throws.
                isAllowing = p as Boolean?
                fragment.activity?.finish()
            }
        }
    }
}
