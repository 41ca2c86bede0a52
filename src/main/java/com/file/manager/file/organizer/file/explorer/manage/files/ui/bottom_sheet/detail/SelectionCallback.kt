/*
 * Fills the detail sheet for a multi-path selection. It builds an item per selected path and sets
 * a count title, then totals size and child count in the background and adds them as two rows.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail

import app.activity.withActivity
import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetDetailBinding
import paths.getFileName as nameOf
import formatting.formatSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import file.model.FileDirItem
import storage.isDirectoryPath

class SelectionCallback(
    private val binding: SheetDetailBinding,
    private val sheet: DetailSheet
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val items = ArrayList<FileDirItem>(DetailSheet.selectedPaths.size)
        for (path in DetailSheet.selectedPaths) {
            sheet.withActivity {
                items.add(FileDirItem(path, path.nameOf(), sheet.requireActivity().isDirectoryPath(path)))
            }
        }
        binding.title.text = "${items.size} item selected"
        sheet.lifecycleScope.launch(Dispatchers.IO) {
            // Sizes are summed as raw numbers before formatSize, so the row shows one total; two
            // folders holding 4 and 2 children give "6 files" in the Contains row.
            val totalSize = items.sumOf { it.getSize(sheet.requireActivity(), false) }
                .formatSize()
            val totalChildren = items.sumOf { it.getChildCount(sheet.requireActivity()) }
            // No location row or icon is set here, unlike the single-path case.
            withContext(Dispatchers.Main) {
                sheet.addInfoRow(R.string.detail_size, totalSize)
                sheet.addInfoRow(R.string.detail_contains, "$totalChildren files")
            }
        }
    }
}
