/*
 * Routes dialog button clicks to one of several actions, chosen by the integer given at
 * construction, and casts the payload to the type that action expects. Most branches close a
 * viewer activity or dialog. One saves the conflict choice to preferences before confirming it.
 * Two serve crash screens: one copies the error details to the clipboard, the other writes them to
 * a text file and shares it. The clicked button index is never read, so the same action runs
 * whatever button the listener is attached to.
 */
package app.media.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.edit
import pip.player.BiometricLauncher
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.crash.ErrorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import dialogs.ActionDialog
import dialogs.ConflictDialog
import app.ui.helpers.ToastUtils
import java.io.File
import java.io.IOException
import java.util.Date

/** Dialog button handler; [id] selects how [arg] is handled. */
class DialogClickListener(
    val id: Int, val arg: Any?
) : DialogInterface.OnClickListener {
    /**
     * The dialog and which parameters go unused. If id and the runtime type of arg do not match,
     * the cast throws ClassCastException. Any id outside 0 to 6 falls to the biometric settings
     * branch.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            0 -> {
                val activity = arg as VideoPlayerActivity
                activity.alertDialog?.dismiss()
                activity.finish()
            }
            1 -> (arg as ActionDialog).apply {
                // This is the ActionDialog's own dialog, not the parameter, so it closes before
                // the action runs.
                this.dialog?.dismiss()
                action()
            }
            2 -> (arg as ConflictDialog).apply {
                val view = content
                // Option 1, 3 and 4 each give their own number; option 2, or no selection at all
                // (checked id -1), gives 2.
                val resolution = when (view.radioGroup.checkedRadioButtonId) {
                    view.radioOption1.id -> 1
                    view.radioOption3.id -> 3
                    view.radioOption4.id -> 4
                    else -> 2
                }
                val applyToAll = view.applyToAllCheckBox.isChecked
                // Stores the choice and the apply-to-all flag as the defaults for the next
                // conflict, then hands both to the callback.
                with(ToastUtils.getConfig(context).prefs) {
                    edit { putBoolean("last_conflict_apply_to_all", applyToAll) }
                    edit { putInt("last_conflict_resolution", resolution) }
                }
                onConfirm(resolution, applyToAll)
            }
            3 -> {
                val activity = arg as DefaultErrorActivity
                val errorInformation = CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.intent)

                // If the clipboard service is unavailable, nothing is copied and no toast appears.
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                if (clipboard != null) {
                    val clip = ClipData.newPlainText(activity.getString(R.string.custom_act_error_info), errorInformation)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(
                        activity,
                        R.string.custom_act_error_details_copied,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            4 -> {
                val activity = arg as ErrorActivity
                // The name is the prefix plus the current date in the activity's format, so every
                // report made while that text stays the same maps to one file.
                val reportName = "${activity.reportPrefix}${activity.dateFormat.format(Date())}"
                val crashReport = CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.intent)

                // The folder sits in the app's external files area; mkdir creates only this last
                // level.
                val logDir = File("${activity.getExternalFilesDir("Bug Report")}")
                if (!logDir.exists()) {
                    logDir.mkdir()
                }
                val logFilePath = "$logDir/$reportName.txt"
                val logFile = File(logFilePath)
                // A file that already exists under this name is shared as it is, not rewritten.
                if (!logFile.exists()) {
                    try {
                        logFile.createNewFile()
                        logFile.writeText(crashReport)
                    } catch (e: IOException) {
                        // Ignored: the file is shared as it is.
                    }
                }
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/*"
                // getUriForFile throws unless the authority built from the package name plus
                // .provider matches a FileProvider that the app declares.
                intent.putExtra(
                    Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        activity,
                        activity.applicationContext.packageName + ".provider",
                        logFile
                    )
                )
                activity.startActivity(Intent.createChooser(intent, null))
            }
            5 -> {
                val activity = arg as DocumentViewerActivity
                activity.alertDialog?.dismiss()
                activity.finish()
            }
            6 -> (arg as PDFViewerActivity).apply {
                permissionDialog?.dismiss()
                finish()
            }
            else -> (arg as BiometricLauncher).openBiometricSettings()
        }
    }
}
