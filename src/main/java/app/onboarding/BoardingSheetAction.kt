package app.onboarding

import android.app.Activity
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.boarding.BoardingSheet

class BoardingSheetAction(
    private val sheet: BoardingSheet,
    private val index: Int
) :
    Callback<Any?, Any?> {
    override fun invoke(selection: Any?): Any? {
        // A selection that is not an Activity throws ClassCastException here.
        val activity = selection as Activity
        // Both branches call sheet.dismiss() and return Unit, so index does not change the result.
        when (index) {
            0 -> {
                sheet.dismiss()

                return Unit
            }

            else -> {
                sheet.dismiss()

                return Unit
            }
        }
    }
}
