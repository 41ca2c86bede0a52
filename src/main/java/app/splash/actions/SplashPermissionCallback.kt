package app.splash.actions

import androidx.activity.result.ActivityResult
import app.activity.hasStorageAccess
import androidx.activity.result.ActivityResultCallback as ResultCallback
import app.image.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_splash.PDFSplashActivity

/**
 * The kind value fixes what onActivityResult expects: 0 an ActivityResult, anything else a Boolean. A
 * different type fails at the cast with ClassCastException.
 */
class SplashPermissionCallback<O>(
    private val activity: PDFSplashActivity,
    private val kind: Int,          // 0 => activity result, else => permission result
) : ResultCallback<O> {

    override fun onActivityResult(o: O) {
        when (kind) {
            0 -> {
                o as ActivityResult
                // Continue only when storage access was granted, otherwise tell the user and close.
                if (hasStorageAccess(activity)) {
                    activity.startSplashFlow()
                } else {
                    val string = activity.getString(2132018790)
                    activity.showToast(string)
                    activity.finish()
                }
            }
            else -> {
                // The granted flag is not read. Access is checked again with hasStorageAccess, so
                // both kinds decide the same way.
                o as Boolean
                if (hasStorageAccess(activity)) {
                    activity.startSplashFlow()
                } else {
                    val string = activity.getString(2132018790)
                    activity.showToast(string)
                    activity.finish()
                }
            }
        }
    }
}
