/*
 * Lets the connections fragment be passed around as a plain () -> Unit. Code that takes a function
 * can then trigger the fragment's back action without knowing the fragment's type.
 */
package actions

import app.activity.withActivity
import app.connections.ConnectionsCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.connections.ConnectionsFragment

/**
 * Back on the connections screen (kind 10): leaves it the way the toolbar's back button does,
 * through ConnectionsCallback's action 1.
 */
class DeleteApiResult(private val kind: Int, private val fragment: ConnectionsFragment) : () -> Unit {
    override fun invoke() {
        fragment.withActivity(ConnectionsCallback(fragment, 1))
    }
}
