/*
 * Acts as a one-argument callback for the Google Drive screen, where the mode chosen at
 * construction decides how the argument is cast and used. Mode 0 takes the signed-in account,
 * makes sure the Drive and profile scopes are granted, then builds a Drive client, gives it to the
 * activity's view model and opens the current folder. The other modes open a path, post a refresh,
 * reset after an invalid path, dismiss the dialog or report a created folder. Every branch returns
 * Unit.
 */
package app.drive.ops

import android.app.Activity
import kotlin.Function1 as Callback
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential as DriveCredential
import app.drive.json.JsonFactoryHolder
import com.google.api.client.http.javanet.NetHttpTransport as AndroidHttpTransport
import app.ui.helpers.ToastUtils
import app.activity.openFile as openPath
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File

class GoogleDriveResultHandler(val activity: GoogleDriveActivity, val mode: Int) : Callback<Any?, Any?> {
    override fun invoke(t: Any?): Any {
        when (mode) {
            0 -> {
                val acc = t as GoogleSignInAccount
                val credential = DriveCredential.usingOAuth2(activity, setOf(DriveScopes.DRIVE))
                // The credential asks only for the full Drive scope and uses the name of the
                // account that was just signed in.
                credential.selectedAccountName = acc.getAccount()?.name
                try {
                    // The scope check uses the account held by the activity, not the one passed
                    // in. If the activity has none, the scopes count as missing.
                    val signedInAccount = activity.signedInAccount as GoogleSignInAccount?
                    val requiredScopes = arrayOf(Scope(DriveScopes.DRIVE), Scope(Scopes.PROFILE))
                    val hasRequiredScopes = if (signedInAccount != null) {
                        val hashSet = HashSet<Scope>()
                        hashSet.addAll(requiredScopes)
                        HashSet(signedInAccount.getGrantedScopes()).containsAll(hashSet)
                    } else {
                        false
                    }
                    // Missing scopes start the permission request and return before any Drive
                    // client is built, so the folder is not opened on this call.
                    if (!hasRequiredScopes) {
                        GoogleSignIn.requestPermissions(
                            activity,
                            activity.signedInAccount as GoogleSignInAccount?,
                            Scope(DriveScopes.DRIVE),
                            Scope(Scopes.PROFILE)
                        )
                        return kotlin.Unit
                    }
                } catch (e: Exception) {
                    // Any failure during the check also ends the call without building the client
                    // or showing an error.
                    return kotlin.Unit
                }
                
                // The root URL can be overridden with the system property "drive.rootUrl". Without
                // it, Drive's default root is used.
                val driveService = Drive.Builder(AndroidHttpTransport(), JsonFactoryHolder.factory, credential)
                    .setRootUrl(System.getProperty("drive.rootUrl", Drive.DEFAULT_ROOT_URL))
                    .setApplicationName(activity.getString(R.string.app_name))
                    .build()
                    
                val viewModel = activity.getViewModel()
                viewModel.setDrive(driveService)
                activity.openCurrentFolder()
                return kotlin.Unit
            }
            1 -> {
                openPath(t as String, activity)
                return kotlin.Unit
            }
            2 -> {
                // The list is only cast, and null is allowed. The refresh runs on the UI thread
                // because this callback may be called from another thread.
                t as List<*>?
                activity.runOnUiThread(DriveRefreshRunnable(activity, 1))
                return kotlin.Unit
            }
            3 -> {
                val path = t as String
                activity.updateEmptyState()
                
                // Cancelling and clearing viewJob stops the folder load that is still running
                // before the invalid-path toast is shown.
                val job = activity.viewJob
                job?.cancel(null)
                activity.viewJob = null
                
                ToastUtils.showToast(activity, 0, activity.getString(R.string.not_a_valid_path_change_folder))
                return kotlin.Unit
            }
            4 -> {
                t as Activity
                val dialog = activity.dialog
                dialog?.dismiss()
                return kotlin.Unit
            }
            else -> {
                // The created File is only cast, not used. The folder is reopened so that the new
                // folder appears in the list.
                val file = t as File?
                ToastUtils.showToastRes(activity, R.string.folder_created, 0)
                activity.openCurrentFolder()
                return kotlin.Unit
            }
        }
    }
}
