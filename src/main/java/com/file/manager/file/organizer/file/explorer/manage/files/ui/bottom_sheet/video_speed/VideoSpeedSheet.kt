/*
 * Bottom sheet holding a single slider for playback speed. The chosen value is kept in a
 * companion-object field, so it stays readable after the sheet is gone and is shared by all
 * instances.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.video_speed

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import app.databinding.SliderBinding as SheetVideoSheetBinding

class VideoSpeedSheet : BaseBottomSheetFragment<SheetVideoSheetBinding>(
    SheetVideoSheetBinding::bind, R.layout.sheet_video_sheet
) {

    companion object {
        // Initial state
        var currentSpeed: Float = 1.0f
    }

    override fun SheetVideoSheetBinding.onBindingReleased() {
        // The slider is positioned from the stored speed before the listener is added, so this
        // assignment does not write back into currentSpeed.
        slider.value = currentSpeed

        slider.addOnChangeListener { _, value, _ ->
            // The player applies the chosen speed when the sheet closes.
            currentSpeed = value
        }

    }
}
