/*
 * Reports the end of a copy or move on a storage activity: it shows a toast chosen by outcome,
 * operation and item count, then runs the pending storageHelper with the destination path,
 * dismisses any dialog and clears storageHelper. Cancelling only shows a toast, dismisses any
 * dialog and clears storageHelper.
 */
package app.core.ui

import android.widget.Toast
import app.operations.FileOperationListener
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity

class FileOperationCallback(val activity: BaseStorageActivity) : FileOperationListener {
    override fun onCompleted(
        destinationPath: String,
        success: Boolean,
        isCopy: Boolean,
        isMultiple: Boolean
    ) {
        if (success) {
            if (isCopy) {
                if (isMultiple) {
                    ToastUtils.show(activity, R.string.copying_success_multiple, Toast.LENGTH_SHORT)
                } else {
                    ToastUtils.show(activity, R.string.copying_success, Toast.LENGTH_SHORT)
                }
            } else {
                ToastUtils.show(activity, R.string.moving_success, Toast.LENGTH_SHORT)
            }

        } else {
            // On failure, a multi-item copy shows the read-only folder message, a single copy
            // shows the write-access message, and any move shows the generic failure message.
            if (isCopy) {
                if (isMultiple) {
                    ToastUtils.show(activity, R.string.copy_move_failed_cannot_move_read_only_folder, Toast.LENGTH_SHORT)
                } else {
                    ToastUtils.show(
                        activity,
                        R.string.copying_failed_write_access_required,
                        Toast.LENGTH_SHORT
                    )
                }
            } else {
                ToastUtils.show(activity, R.string.moving_failed, Toast.LENGTH_SHORT)
            }
        }

        // storageHelper is invoked for both success and failure before being nulled, so each new
        // operation must set it again.
        activity.storageHelper?.invoke(destinationPath)
        activity.dismissDialogIfShowing()
        activity.storageHelper = null
    }

    override fun onCancelled() {
        ToastUtils.show(activity, R.string.operation_canceled, Toast.LENGTH_SHORT)
        activity.dismissDialogIfShowing()
        activity.storageHelper = null
    }
}
