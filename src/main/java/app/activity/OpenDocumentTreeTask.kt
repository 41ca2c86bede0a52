/*
 * Opens the system folder picker with ACTION_OPEN_DOCUMENT_TREE and stores the requested path on
 * the activity once the picker has launched. Mode 0 starts the picker at the folder of path on its
 * volume, mode 1 opens it plain, and other modes add the advanced-storage flag, each under its own
 * request code.
 */
package app.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.DocumentsContract
import app.ui.helpers.DocumentFileHelper
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import app.util.FileTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity

class OpenDocumentTreeTask(private val activity: BaseStorageActivity, private val path: String, private val mode: Int) :
    Function0<Unit> {

    override fun invoke(): Unit {
        when (mode) {
            0 -> {
                val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                // putExtra returns the same Intent, so tail and intent are one object.
                val tail = intent.putExtra("android.content.extra.SHOW_ADVANCED", true)
                val id = PermissionUtils.getVolumeId(activity, path)
                val rel = FileTypes.getRelativePath(activity, DocumentFileHelper.getRootPath(activity, path), path)
                // For a volume id v and relative path r, the initial document is "v:r" inside the
                // tree rooted at "v:" of the external storage provider.
                val uri = DocumentsContract.buildDocumentUriUsingTree(
                    DocumentsContract.buildTreeDocumentUri(
                        "com.android.externalstorage.documents",
                        "$id:"
                    ), "$id:$rel"
                )
                tail.putExtra("android.provider.extra.INITIAL_URI", uri)
                launch(intent, 1003)
            }
            1 -> {
                val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                launch(intent, 1001)
            }
            else -> {
                val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true)
                launch(intent, 1002)
            }
        }
        return Unit
    }

    private fun launch(intent: Intent, requestCode: Int) {
        try {
            activity.startActivityForResult(intent, requestCode)
            // fullPath is set only after the start call returns, so a failed launch leaves it
            // unchanged.
            activity.fullPath = path
        } catch (e: Exception) {
            // Retries once with a wildcard MIME type; the two failure toasts tell no matching
            // activity apart from any other error.
            intent.setType("*/*")
            try {
                activity.startActivityForResult(intent, requestCode)
                activity.fullPath = path
            } catch (ignored: ActivityNotFoundException) {
                ToastUtils.showToast(activity, 2132018839, 1)
            } catch (se: Exception) {
                ToastUtils.showToast(activity, 2132019006, 0)
            }
        }
    }
}
