/*
 * Drives archive extraction from the recent-files screen in two steps, chosen by index. Any index
 * other than 0 opens an ExtractFileSheet for the selected archive's path and hands it a fresh
 * index-0 instance as its callback. When the sheet reports a destination path, that instance
 * builds an ExtractTask from the archive path to the destination and executes it.
 */
package app.recent.actions

import android.app.Activity
import kotlin.Function1 as Callback
import app.core.ui.ItemSelectionBinder
import app.dispatch.ActionHolder
import app.extract.ExtractTask
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.extract_file.ExtractFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent.RecentFragment
import java.io.File

class ArchiveExtractAction(
    private val archive: ItemSelectionBinder,
    private val fragment: RecentFragment,
    private val index: Int
) :
    Callback<Any?, Any?> {

    override fun invoke(selection: Any?): Any? {
        when (index) {
            0 -> {
                val selectedPath = selection as String
                // A null archive path falls back to an empty string instead of failing here.
                val saveToPath = (archive.getSelectionState() as Archives).path ?: ""
                val sourceFile = File(saveToPath)
                val destFile = File(selectedPath)


                val extractedTask = ExtractTask(
                    fragment.requireActivity(),
                    sourceFile.absolutePath,
                    destFile.absolutePath, ActionHolder(27, fragment)
                )
                val archiveSelection = destFile.absolutePath
                // The destination's absolute path is passed both to the constructor and to
                // execute.
                extractedTask.execute(archiveSelection)

                return Unit
            }

            else -> {
                val activity = selection as Activity
                val index = (archive.getSelectionState() as Archives).path ?: ""
                val hiddenList = ArchiveExtractAction(archive, fragment, 0)
                val extractedSheet = ExtractFileSheet.create(index, hiddenList::invoke)
                extractedSheet.show(fragment.getChildFragmentManager(), "")

                return Unit
            }
        }
    }
}
