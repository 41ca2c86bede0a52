/*
 * Handles the connection menu in one of two roles chosen by the private action field. The
 * secondary constructor sets it to 0, so the callback opens the server menu sheet. The primary
 * constructor leaves it at 1, so the callback handles whatever the sheet reports. In role 0 it
 * passes a role-1 instance with the same connection and fragment to the sheet. In role 1 it
 * deletes the connection or opens the form for its id.
 */
package app.connections

import android.app.Activity
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.activity.withActivity
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.ftp_menu.FTPServerMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.connections.ConnectionsFragment

class ConnectionMenuCallback(private val connection: ConnectionEntity, private val fragment: ConnectionsFragment) :
    (Any?) -> Unit {
    /**
     * The property initializer runs before this body, so action is first 1 and then ends at 0.
     */
    constructor(fragment: ConnectionsFragment, connection: ConnectionEntity) : this(connection, fragment) {
        action = 0
    }

    private var action = 1

    override fun invoke(p: Any?) {
        when (action) {
            0 -> {
                p as Activity
                // The sheet reads its callback from a static field, so it is assigned before show.
                FTPServerMenuSheet.callback = ConnectionMenuCallback(connection, fragment)
                FTPServerMenuSheet().show(fragment.childFragmentManager, "")
            }
            else -> {
                // Actions other than DELETE and Edit are ignored.
                when (p as ActionType) {
                    ActionType.DELETE -> fragment.viewModel.delete(connection)
                    ActionType.Edit -> {
                        val bundle = Bundle()
                        // The form reads the entity id under the "connection" key.
                        bundle.putInt("connection", connection.id)
                        fragment.withActivity {
                            fragment.findNavController().navigate(R.id.action_global_connectionFormFragment, bundle)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}
