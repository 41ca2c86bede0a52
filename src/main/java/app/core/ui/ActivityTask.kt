/*
 * Runnable that acts on a storage activity by type: 0 shows a toast that revoking storage
 * permission failed, while any other value only reads whether the activity is destroyed or
 * finishing.
 */
package app.core.ui

import app.image.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity

class ActivityTask(
    val activity: BaseStorageActivity,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                activity.showToast(
                    activity.getString(R.string.storage_revoke_permission_failed)
                )
            }

            else -> {
                if (!activity.isDestroyed) {
                    activity.isFinishing
                }
            }
        }
    }

}
