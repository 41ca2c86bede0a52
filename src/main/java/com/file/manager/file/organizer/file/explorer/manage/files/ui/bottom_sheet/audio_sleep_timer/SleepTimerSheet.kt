/*
 * Shows a sleep-timer bottom sheet whose slider, text options and buttons are each wired to
 * listeners built from the binding and the sheet. The timer state lives in the companion object,
 * so all instances share it, and the slider is filled from it in the release hook.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_sleep_timer

import app.ui.listeners.ActionClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetAudioTimerBinding
import app.dispatch2.DefinitionDispatcher
import app.ui.sheet.SleepTimerClickListener
import app.ui.sheet.SleepTimerListener
import app.ui.sheet.SliderChangeListener

class SleepTimerSheet : BaseBottomSheetFragment<SheetAudioTimerBinding>(
    SheetAudioTimerBinding::bind, layoutId = R.layout.sheet_audio_timer
) {

    override fun SheetAudioTimerBinding.onBindingCreated() {
        slider.addOnChangeListener(SliderChangeListener(0))
        // The three SleepTimerListener options differ only by their index 0, 1 and 2.
        textView4.setOnClickListener(SleepTimerListener(this, this@SleepTimerSheet, 0))
        textView1.setOnClickListener(ActionClickListener(9, this))
        textView2.setOnClickListener(SleepTimerListener(this, this@SleepTimerSheet, 1))
        textView3.setOnClickListener(SleepTimerListener(this, this@SleepTimerSheet, 2))
        btnConfirm.setOnClickListener(SleepTimerClickListener(this@SleepTimerSheet, 0))
        ivClose.setOnClickListener(SleepTimerClickListener(this@SleepTimerSheet, 1))
    }

    override fun SheetAudioTimerBinding.onBindingReleased() {
        slider.setValue(sleepMinutes.toFloat())
    }

    companion object {
        var onTimerSet: (Int) -> Any? = DefinitionDispatcher(23)

        /**
         * Starting value for the slider; a new sheet shows 5 until something assigns this.
         */
        var sleepMinutes: Int = 5
    }
}
