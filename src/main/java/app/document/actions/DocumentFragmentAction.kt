/*
 * Invoked without arguments, this returns, by index, the fragment's activity, a
 * ListViewTypeAdapter for the saved document view type, or Unit after reloading ARCHIVE data and
 * resetting the selection.
 */
package app.document.actions

import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment

class DocumentFragmentAction(private val fragment: DocumentFragment, private val index: Int) : () -> Any {
    override operator fun invoke(): Any {
        return when (index) {
            // requireActivity throws if the fragment is not attached.
            0->fragment.requireActivity()

            1->{
                val listViewType = ListViewType.fromString(AppPreferences.docViewType)
                ListViewTypeAdapter(listViewType, fragment)
            }
            2->{
                fragment.activityViewModel.loadData(FileType.ARCHIVE)
                fragment.resetSelectionUi()
                Unit
            }
            else->{
                // Any index other than 0 and 1 behaves the same as index 2.
                fragment.activityViewModel.loadData(FileType.ARCHIVE)
                fragment.resetSelectionUi()
                Unit
            }
        }
    }
}
