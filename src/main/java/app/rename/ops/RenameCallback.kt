/*
 * Two-stage callback for a rename started from RenameFileSheet: a true result re-enters through
 * withActivity as branch 1, which closes the sheet and hands newPath to the static
 * RenameFileSheet.renameCallback.
 */
package app.rename.ops

import android.app.Activity
import app.activity.withActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameFileSheet

class RenameCallback(
    val sheet: RenameFileSheet,
    val newPath: String,
    val branch: Int
) : Function1<Any?, Any?> {
    // Branch 0 receives the rename result; the other branch runs once the activity is available.
    override fun invoke(result: Any?): Any? {
        when (branch) {
            0 -> {
                // A false result ends here, so the sheet stays open and renameCallback is not
                // called.
                val okay = result as Boolean
                if (okay) {
                    sheet.withActivity(RenameCallback(sheet, newPath, 1))
                }
            }
            else -> {
                val activityResult = result as Activity
                sheet.closeSheet()
                RenameFileSheet.renameCallback.invoke(newPath)
            }
        }
        return Unit
    }
}
