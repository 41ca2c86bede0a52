/*
 * Bottom sheet with six file-category checkboxes whose checked states mirror a list of FileType
 * values kept in the companion object, so the list outlives any one sheet. Each checkbox gets its
 * own ClickDispatcher. When the sheet is dismissed, the same list is handed to onSelectionChanged.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.search_category

import android.content.DialogInterface
import app.media.callbacks.ClickDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetSearchCategoryBinding

class SearchCatSheet : BaseBottomSheetFragment<SheetSearchCategoryBinding>(
    SheetSearchCategoryBinding::bind, R.layout.sheet_search_category
) {

    companion object {
        /**
         * Shared by every instance of the sheet, and nothing in this class clears it, so earlier
         * picks are still present the next time a sheet is shown.
         */
        val selectedTypes = ArrayList<FileType>()
        var onSelectionChanged: (ArrayList<FileType>) -> Unit = { }
    }

    override fun SheetSearchCategoryBinding.onBindingCreated() {
        checkImage.setOnClickListener(ClickDispatcher(3))
        checkVideo.setOnClickListener(ClickDispatcher(4))
        checkAudio.setOnClickListener(ClickDispatcher(5))
        checkDocument.setOnClickListener(ClickDispatcher(6))
        checkArchive.setOnClickListener(ClickDispatcher(7))
        checkApk.setOnClickListener(ClickDispatcher(8))
    }

    override fun SheetSearchCategoryBinding.onBindingReleased() {
        // Each box is checked exactly when its FileType is in selectedTypes; an empty list leaves
        // all six unchecked.
        checkImage.isChecked = selectedTypes.contains(FileType.IMAGE)
        checkVideo.isChecked = selectedTypes.contains(FileType.VIDEO)
        checkAudio.isChecked = selectedTypes.contains(FileType.AUDIO)
        checkDocument.isChecked = selectedTypes.contains(FileType.DOCUMENT)
        checkArchive.isChecked = selectedTypes.contains(FileType.ARCHIVE)
        checkApk.isChecked = selectedTypes.contains(FileType.APK)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The list itself is passed rather than a copy, so a receiver that keeps it sees later
        // changes.
        onSelectionChanged.invoke(selectedTypes)
    }
}
