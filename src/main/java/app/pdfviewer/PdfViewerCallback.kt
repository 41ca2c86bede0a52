/*
 * A no-argument callback that acts according to its `kind`. Kind 0 exits after tracking, kind 1
 * sends the user toward storage access, and any other kind passes the ad placeholder's root to
 * `d_2.d`.
 */
package app.pdfviewer

import app.activity.hasWriteStoragePermission
import app.activity.openAllFilesAccessSettings
import app.activity.openAppSettingsForPackage
import app.activity.requestPermission
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isApiLevelAtLeast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import android.os.Build

class PdfViewerCallback(private val activity: PDFViewerActivity, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { activity.exitAfterTracking() }
            1 -> {
                when {
                    // On Android 11 (API R) and later, opens all-files access settings. On older
                    // versions, if write permission is already held it opens this app's settings
                    // page; otherwise it requests the permission at runtime.
                    isApiLevelAtLeast(Build.VERSION_CODES.R) -> {
                        openAllFilesAccessSettings(activity)
                    }

                    hasWriteStoragePermission(activity) -> {
                        openAppSettingsForPackage(activity.packageName, activity)
                    }

                    else -> {
                        requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", activity)
                    }
                }
            }

            else -> { d_2.d(activity.binding.adPlaceholder.root) }
        }
    }
}
