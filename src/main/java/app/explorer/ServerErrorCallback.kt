/*
 * Shows the server error sheet with a retry action that refreshes this fragment; the Activity
 * argument is only type-checked.
 */
package app.explorer

import android.app.Activity
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.server_error.ServerErrorSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ConnectionExploreFragment

class ServerErrorCallback(private val fragment: ConnectionExploreFragment) : Callback<Any?, Any?> {
    override fun invoke(p: Any?): Any {
        p as Activity
        // retryAction is shared on the sheet class, so it is set before showing and replaces any
        // earlier action.
        ServerErrorSheet.retryAction = FragmentRefreshAction(fragment)::invoke
        ServerErrorSheet().show(fragment.childFragmentManager, "")
        return Unit
    }
}
