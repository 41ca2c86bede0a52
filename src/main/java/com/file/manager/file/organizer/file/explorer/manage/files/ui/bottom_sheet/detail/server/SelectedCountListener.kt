/*
 * Handles the case where the detail sheet does not have exactly one item. When invoked with an
 * Activity, it writes the number of shared selected items into the sheet's name text.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.server

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectedCountListener(
    private val binding: SheetDetailBinding, private val dialog: DetailServerSheet
) : ((Activity) -> Unit) {
    override fun invoke(activity: Activity) {

        // The count comes from the companion list, so three items gives "3 item selected".
        binding.nameText.text = "${DetailServerSheet.selectedItems.size} item selected"

        dialog.lifecycleScope.launch(Dispatchers.IO) {
        }
    }
}
