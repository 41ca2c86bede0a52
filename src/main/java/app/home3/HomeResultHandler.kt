/*
 * Handles the home screen's permission results: kind 0 expects an ActivityResult and any other
 * kind a Boolean. Both branches use the result only for the cast and re-check storage with
 * hasStorageAccess, loading on success and otherwise showing a toast and finishing the activity.
 */
package app.home3

import androidx.activity.result.ActivityResult

import androidx.activity.result.ActivityResultCallback as ResultCallback
import app.activity.hasStorageAccess
import app.image.showToast

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.home.HomeFragment

class HomeResultHandler<O>(
    private val fragment: HomeFragment,
    private val kind: Int
) : ResultCallback<O> {
    /**
     * The cast throws ClassCastException when kind and the launcher's result type do not match.
     */
    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> {

                (result as ActivityResult)
                // A detached fragment makes this check false, and the else branch then does
                // nothing, since each of its calls goes through a null activity.
                if (fragment.activity?.let { hasStorageAccess(it) } == true) {
                    fragment.checkPermissionsAndLoad()
                } else {
                    fragment.activity?.let {
                        it.showToast(fragment.getString(R.string.storage_permission_denied_toast))
                    }
                    fragment.activity?.finish()
                }
            }

            else -> {

                (result as Boolean)
                if (fragment.activity?.let { hasStorageAccess(it) } == true) {
                    fragment.checkPermissionsAndLoad()
                } else {
                    fragment.activity?.let {
                        it.showToast(fragment.getString(R.string.storage_permission_denied_toast))
                    }
                    fragment.activity?.finish()
                }
            }
        }
    }
}
