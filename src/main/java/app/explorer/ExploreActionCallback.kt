/*
 * Runs one of two file actions on the captured list, chosen by kind. Kind 0 takes a new name and
 * starts a rename. Any other kind takes an Activity and opens a delete confirmation sheet.
 */
package app.explorer

import android.app.Activity
import app.activity.withActivity
import app.model.ServerFile as ConnectionData
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.ftp.DeleteServerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ConnectionExploreFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.DeleteFilesCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.RenameFileCallback

class ExploreActionCallback(private val fragment: ConnectionExploreFragment, private val files: ArrayList<ConnectionData>, private val kind: Int) : Callback<Any?, Any?> {
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val newName = p as String
                // The selection UI is cleared first. The rename then runs through withActivity
                // with the list and the new name.
                fragment.resetSelectionUi()
                fragment.withActivity(RenameFileCallback(fragment, files, newName))
            }
            else -> {
                val activity = p as Activity
                // The confirm handler is a shared property on the sheet class, so it is set before
                // show and the latest assignment applies to every sheet.
                DeleteServerSheet.onDeleteConfirmed = DeleteFilesCallback(fragment, files, activity)
                DeleteServerSheet().show(fragment.childFragmentManager, "")
            }
        }
        return Unit
    }
}
