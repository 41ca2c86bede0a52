/*
 * Click handler for the rename dialog's confirm button. It checks the typed name, builds the
 * target path next to the current RenameFileSheet.filePath, rejects a missing source or an
 * existing target with a toast, and then picks one access route on the host BaseStorageActivity.
 * Each route is given the same RenameCallback at branch 0, which closes the sheet once the rename
 * reports true.
 */
package app.rename.ops

import android.view.View
import app.activity.FileActionCallback
import app.activity.FileDialogs
import app.databinding.InputDialogBinding
import app.util.FileTypes
import app.ui.helpers.DocumentFileHelper
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameFileSheet
import java.io.File
import kotlin.jvm.internal.Ref

class RenameClickListener(
    val binding: InputDialogBinding, val sheet: RenameFileSheet, val extensionLength: Int, val extension: Ref.ObjectRef<String>
): View.OnClickListener {
    override fun onClick(view: View?) {
        // Null text counts as empty, and surrounding whitespace is removed before every check.
        val newName = (binding.input.text?.trim() ?: "").toString()
        if (newName.isEmpty()) {
            sheet.context?.let { contextSafely ->
                ToastUtils.toast(contextSafely, R.string.file_name_blank, 0)
            }
            return
        }
        if (!FileTypes.isValidFileName(newName)) {
            ToastUtils.toast(sheet.requireActivity(), R.string.file_name_wrong, 0)
            return
        }
        val fileList: ArrayList<String> = ArrayList<String>()
        fileList.add(RenameFileSheet.filePath)
        var updatedFileName = newName
        // The extension is added back only when extensionLength is positive; for example, input
        // "report" with extension "pdf" becomes "report.pdf".
        if (extensionLength > 0) {
            updatedFileName = updatedFileName + "." + extension.element
        }
        val newFilePath =
            FileTypes.getParentPath(RenameFileSheet.filePath) + "/" + updatedFileName

        // The source must still exist; otherwise the rationale string is shown with the old path
        // filled in.
        if (!PermissionUtils.pathExists(
                sheet.requireActivity(),
                RenameFileSheet.filePath
            )
        ) {
            ToastUtils.toastText(
                sheet.requireActivity(),
                0,
                String.format(
                    sheet.requireActivity().getString(R.string.txt_perm_rationale_rename),
                    RenameFileSheet.filePath
                )
            )
            return
        }
        if (RenameFileSheet.filePath == newFilePath) {
            ToastUtils.toast(sheet.requireActivity(), R.string.file_name_exist, 0)
            return
        }

        // The existence check is skipped when the paths differ only by case, so renaming "a.txt"
        // to "A.txt" is not rejected on a file system that reports the target as already present.
        if (!RenameFileSheet.filePath.equals(
                newFilePath, true
            )
        ) {
            if (PermissionUtils.pathExists(sheet.requireActivity(), newFilePath)) {
                ToastUtils.toast(sheet.requireActivity(), R.string.file_name_exist, 0)
                return
            }
        }
        fileList.add(newFilePath)
        val activity = sheet.activity
        // Hosts other than BaseStorageActivity end the click silently after all the checks have
        // passed.
        if (activity !is BaseStorageActivity) return
        val oldPath = RenameFileSheet.filePath
        val callback = RenameCallback(
            sheet,
            newPath = newFilePath,
            0
        )
        // Route the rename through the access flow that the old or new path requires.
        if (PermissionUtils.needsPathAccess(activity, oldPath)) {
            activity.requestPathAccess(oldPath, FileActionCallback(activity, callback, oldPath, newFilePath)::invoke)
            return
        }
        if (DocumentFileHelper.needsDocumentAccess(activity, oldPath)) {
            // A direct rename is tried only for a non-directory under a non-empty base path. Every
            // other case falls through to requestTreeUriAccess.
            if (DocumentFileHelper.canManageMedia(activity) && !File(oldPath).isDirectory) {
                if (ToastUtils.getInternalStoragePath(activity).length > 0 && oldPath.startsWith(ToastUtils.getInternalStoragePath(activity), false)) {
                    FileDialogs.renameFile(activity, oldPath, newFilePath, callback)
                    return
                }
            }
            activity.requestTreeUriAccess(oldPath, FileActionCallback(activity, oldPath, newFilePath, callback)::invoke)
            return
        }
        // This is reached only when neither earlier check matched the old path; now the new path's
        // write access decides, with the variant flagged 0.
        if (PermissionUtils.needsWriteAccess(activity, newFilePath)) {
            activity.requestPathAccess(newFilePath, FileActionCallback(0, activity, oldPath, newFilePath, callback)::invoke)
            return
        }
        // Paths that are neither external nor USB are renamed directly, while external or USB
        // targets go through requestPathAccess with the variant flagged 1.
        if (!PermissionUtils.isExternalPath(activity, newFilePath) && !PermissionUtils.isUsbPath(activity, newFilePath)) {
            FileDialogs.renameFile(activity, oldPath, newFilePath, callback)
            return
        }
        activity.requestPathAccess(newFilePath, FileActionCallback(1, activity, oldPath, newFilePath, callback)::invoke)
    }
}
