package app.sheet

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeletePermanentSheet

class DeleteSheetCallback(
    val sheet: DeletePermanentSheet,
    val mode: Int
) : (Activity) -> Unit {


    /**
     * Mode 0 runs sheet.dismiss() and then the shared delete action; every other mode runs only
     * sheet.dismiss().
     */
    override fun invoke(activity: Activity) {
        when (mode) {
            0 -> {
                sheet.dismiss()
                DeletePermanentSheet.callback.invoke()
            }
            else -> sheet.dismiss()
        }
    }


}
