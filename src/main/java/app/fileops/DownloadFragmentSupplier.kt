/*
 * Returns a value for DownloadFragment chosen by caseIndew on each invoke. Value 0 gives the
 * fragment's activity, and 1 gives a new DownloadFileAdapter using the stored download view type
 * with the fragment as listener. Any other value resets selection UI, loads ARCHIVE data and
 * returns Unit.
 */
package app.fileops

import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment

internal class DownloadFragmentSupplier(
    private val sketchObjectArr: DownloadFragment,
    private val caseIndew: Int
) : Function0<Any> {
    override fun invoke(): Any {
         when (caseIndew) {
            0 -> { return this.sketchObjectArr.requireActivity()
                }
            1 ->{return DownloadFileAdapter(ListViewType.fromString(AppPreferences.getDownloadViewType()),
                sketchObjectArr)

            }
            else -> {
               this.sketchObjectArr.resetSelectionUi( )
               this.sketchObjectArr.viewModel.loadData(FileType.ARCHIVE )
                return Unit
            }
        }
    }
}
