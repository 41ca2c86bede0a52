/*
 * Handles the clicks on the safe folder screen. The integer `action` fixed at construction picks
 * the branch, so one instance always runs the same branch. Code 0 opens a permanent-delete sheet
 * for the adapter's selected items. Code 1 restores those items through `RestoreSafeTask`. Code 2
 * opens `StorageActivity` to pick internal-storage files, and any other code sends the activity
 * back.
 */
package app.dispatch2

import android.view.View
import app.activity.createIntentWithExtras
import app.dispatch.ActionHolder
import app.dispatch.ActionListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.RestoreSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeletePermanentSheet

class SafeFolderClickListener(
  val context: SafeFolderActivity, val action: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (action) {
      // delete the selected files permanently
      0 -> {
        // The cast is unchecked, so the element type is not verified here; a wrong element type
        // surfaces only where an element is later used.
        val itemList = context.adapter.selectedItems as List<BaseDocumentFile>

        val actionListener = ActionListener(1, itemList, context)

        // The sheet receives the listener built from code 1 and the selection, and is shown with
        // an empty tag.
        DeletePermanentSheet.newInstance(actionListener).show(context.supportFragmentManager, "")
      }
      // restore the selected files
      1 -> {
        val restoreItems = context.adapter.selectedItems as List<BaseDocumentFile>

        // Each selected file becomes a `SafeFolder`: its folder is the old path and its current
        // path is the new path. A null folder or path becomes an empty string, and a null type
        // falls back to `FileType.IMAGE`.
        RestoreSafeTask(context, ActionHolder(1, context)).execute(

            restoreItems
              .map { file ->
                SafeFolder(
                  oldPath = file.folder ?: "",
                  newPath = file.path ?: "",
                  type = file.fileType ?: FileType.IMAGE,
                )
              })
      }
      // pick files from internal storage to add
      2 -> {
        // The extras mark the storage screen as internal ("type" = "INTERNAL") and as running in
        // safe-folder mode.
        context.startActivity(context.createIntentWithExtras(
          StorageActivity::class.java,
          "type" to "INTERNAL",
          "safe_folder_mode" to true
        ))
      }

      else -> {
        // Any code other than 0, 1 or 2, for example 3 or -1, ends up here.
        context.onBackPressed()
      }
    }
  }
}
