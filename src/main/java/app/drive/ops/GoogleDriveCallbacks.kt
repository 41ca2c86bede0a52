/*
 * Handles Google Drive screen events for GoogleDriveActivity: the sign-in activity result,
 * pull-to-refresh, task failures and toolbar menu clicks. A successful sign-in result is turned
 * into an account task whose success goes through GoogleDriveResultHandler in mode 0 on the main
 * thread. Refresh reopens the current folder. The view menu item switches between list view types
 * and saves the new type in the preferences.
 */
package app.drive.ops

import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.callbacks.MultiCallbackHandler
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as CompleteListener
import app.image.showToast
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskExecutors
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener

class GoogleDriveCallbacks(
    val activity: GoogleDriveActivity,
    val mode: Int
) : ActivityResultCallback<ActivityResult>, OnFailureListener, CompleteListener, OnMenuItemClickListener {

    override fun onActivityResult(result: ActivityResult) {
        // Any result other than RESULT_OK, or an OK result with no data, falls through to the
        // error toast below.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                // Success listeners run on the main thread, so GoogleDriveResultHandler can touch
                // the activity directly.
                task.addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    com.google.gson.internal.a_2(21, GoogleDriveResultHandler(activity, 0))
                )
                task.addOnFailureListener(MultiCallbackHandler(9))
                return
            }
        }
        activity.showToast(activity.getString(R.string.error_fetching_signed_in_account))
    }

    override fun onRefresh() {
        activity.openCurrentFolder()
    }

    override fun onFailure(e: Exception) {
        // If the exception has no message, the toast shows the text "null".
        activity.showToast(e.message.toString())
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val id = item.itemId
        if (id != R.id.action_view) {
            // The sort item is reported as handled without doing anything here. Any other item
            // except the view item returns false.
            return id == R.id.action_sort
        }

        val prefs = AppPreferences.preferences
        val viewName = prefs.getString("GOOGLE_DRIVE_VIEW_TYPE", "LIST")
        val currentViewType = ListViewType.fromString(viewName)
        val newName = currentViewType.toggle().name
        val editor = prefs.edit()
        editor.putString("GOOGLE_DRIVE_VIEW_TYPE", newName)
        editor.apply()

        activity.setupRecyclerView()
        // The icon comes from the type before the toggle, while the adapter below gets the toggled
        // type, which is the same value just saved.
        item.setIcon(currentViewType.iconRes())

        val adapter = activity.getAdapter()
        adapter.listViewType = currentViewType.toggle()
        adapter.notifyDataSetChanged()
        return true
    }
}
