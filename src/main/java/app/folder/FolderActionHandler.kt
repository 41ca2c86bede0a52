/*
 * Serves as a one-argument callback for a folder row in FolderFragment, with mode choosing the
 * step. Mode 0 shows a dialog whose callback is a new handler in mode 1 for the same item. Any
 * other mode takes the dialog's Boolean result, stores it in ActivityHelper.flag, and opens
 * CategoryDetailActivity for the selected folder and the fragment's file type.
 */
package app.folder

import app.activity.createIntentWithExtras
import kotlin.Function1 as Callback
import app.core.ui.ItemSelectionBinder
import app.model.Folder
import helper.ActivityHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail.CategoryDetailActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.folder.FolderFragment

class FolderActionHandler(
    private val fragment: FolderFragment,
    private val item: ItemSelectionBinder,
    private val mode: Int
) : Callback<Any, Any?> {
    override fun invoke(it: Any) {
        when (mode) {
            0 -> {
                ActivityHelper.showDialog(fragment.requireActivity(), FolderActionHandler(fragment,item,1))
            }
            else -> {
                // The cast throws if the callback argument is not a Boolean.
                ActivityHelper.flag = it as Boolean
                fragment.activity?.let { activity ->
                    val folderName = (item.getSelectionState() as Folder?)?.title ?: ""
                    // If there is no selection state, the folder name is empty. Nothing is started
                    // when the fragment has no activity.
                    activity.startActivity(
                        activity.createIntentWithExtras(
                            CategoryDetailActivity::class.java,
                            "folder" to folderName,
                            "type" to fragment.fileType.name
                        )
                    )
                }
            }
        }
    }
}
