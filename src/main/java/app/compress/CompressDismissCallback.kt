package app.compress

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet

class CompressDismissCallback(
    private val sheet: CompressSheet,
    private val type: Int
) : (Activity) -> Unit {
    /**
     * Both type values make the same sheet.dismiss() call, so type does not change behaviour.
     */
    override fun invoke(activity: Activity) {
        when (type) {
            0 -> {
                with(CompressSheet.Companion) {
                    sheet.dismiss()
                }
            }
            else -> {
                with(CompressSheet.Companion) {
                    sheet.dismiss()
                }
            }
        }
    }
}
