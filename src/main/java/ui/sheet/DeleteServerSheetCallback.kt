/*
 * Acts as a callback for a DeleteServerSheet that needs an Activity argument, since the cast
 * throws otherwise, but never uses it. Kind 0 only dismisses the sheet. Any other kind dismisses
 * it and then invokes the shared onDeleteConfirmed action.
 */
package ui.sheet

import android.app.Activity
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.ftp.DeleteServerSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DeleteServerSheetCallback(private val sheet: DeleteServerSheet, private val kind: Int) :
    Callback<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        p1 as Activity
        val fragment: BottomSheetDialogFragment = sheet
        when (kind) {
            0 -> fragment.dismiss()
            else -> {
                fragment.dismiss()
                DeleteServerSheet.onDeleteConfirmed.invoke()
            }
        }

        return Unit
    }
}
