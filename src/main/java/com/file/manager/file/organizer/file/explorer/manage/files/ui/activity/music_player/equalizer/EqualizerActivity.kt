/*
 * Controls the audio effects held in EqualizerState: the equalizer bands and presets, bass boost
 * and virtualizer. initViews copies the stored state into switches and seekbars before attaching
 * their listeners, so those first values fire no callbacks. After that, each listener writes every
 * change to the effect and back to EqualizerState. applyPreset is the single path for preset
 * changes; the reset button, the presets menu and the end of initViews all use it. Back presses
 * from the toolbar or the system go through ActivityHelper.handleBackPress, which receives
 * finishFromBack as its callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.equalizer

import android.widget.SeekBar
import app.audio.FileTypes as EqualizerState
import com.bumptech.glide.d_2
import app.databinding.SettingsBinding as ActivityEqualizerBinding
import app.core.ui.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.equalizer.BandSyncTask as PresetTask
import helper.ActivityHelper
import app.ui.listener.DispatchClickListener

class EqualizerActivity : BaseActivity<ActivityEqualizerBinding>(
    ActivityEqualizerBinding::inflate
) {

    /**
     * Records the flag in ActivityHelper.backPressResult, then calls super rather than
     * onBackPressed, because the override would route back into handleBackPress again.
     */
    fun finishFromBack(c: Boolean) {
        ActivityHelper.backPressResult = c

        super.onBackPressed()
    }

    fun updatePresetLabel() {
        val presetNames = listOf(
            getString(2132017506),
            getString(2132018345),
            getString(2132017409),
            getString(2132017521),
            getString(2132017842),
            getString(2132017850),
            getString(2132017954),
            getString(2132017965),
            getString(2132018026),
            getString(2132018480),
            getString(2132018591)
        )
        // EqualizerState.preset indexes the eleven labels above, so it must be in 0..10.
        binding.resetButton.text = presetNames[EqualizerState.preset]
    }

    fun applyPreset(presetNum: Int) {
        // The preset is stored before updatePresetLabel, which reads it. Without an equalizer,
        // only the state and the label change and nothing is saved.
        EqualizerState.preset = presetNum
        updatePresetLabel()

        EqualizerState.equalizer?.let { equalizer ->
            val bandLevelRange = equalizer.bandLevelRange
            // This is the lowest band level, or 0 when the range is null. A range of [-1500, 1500]
            // passes -1500 to PresetTask.
            val dbMinLevel: Short = bandLevelRange?.get(0) ?: 0
            val preset = presetNum

            d_2.a.edit().also {
                it.putInt("preset", preset)
                it.apply()
            }

            // run() is called directly, so the task runs on the current thread.
            PresetTask(
                preset,
                equalizer,
                this@EqualizerActivity,
                dbMinLevel.toInt()
            ).run()
        }
    }

    /** The presets menu lists the presets in preset order, so an item's place in it is its preset. */
    fun onPresetMenuItemClick(item: android.view.MenuItem): Boolean {
        // The item's place in this list is the preset number. For example, preset_dance sits at
        // index 3, so preset 3 is applied.
        applyPreset(
            listOf(
                R.id.preset_custom, R.id.preset_normal, R.id.preset_classical, R.id.preset_dance, R.id.preset_flat,
                R.id.preset_folk, R.id.preset_heavy_metal, R.id.preset_hip_hop, R.id.preset_jazz, R.id.preset_pop,
                R.id.preset_rock
            ).indexOf(item.itemId)
        )
        return true
    }

    override fun onBackPressed() {
        // The override also serves the toolbar arrow, so both back paths share one handler.
        ActivityHelper.handleBackPress(this@EqualizerActivity) { finishFromBack(it) }
    }

    override fun ActivityEqualizerBinding.initListeners() {
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // The presets list opens under the button that shows the chosen preset.
        root.findViewById<android.view.View>(R.id.presets_button).setOnClickListener(DispatchClickListener(22, this@EqualizerActivity, this))
    }

    override fun ActivityEqualizerBinding.initViews() {
        val equalizerSwitch = switchTwo
        val equalizerBox = blinder
        val prog = seekBarTwo
        val prog1 = seekBarFour
        val prog2 = seekBarFive
        val prog3 = seekBarThree
        val prog4 = seekBarOne
        val brightnessSeekBar = this.brightnessSeekBar
        val volumeBar = volumeSeekBar
        val brightnessSwitch = switchThree
        val volumeSwitch = switchOne

        // This is set before the switch listener exists, so it only restores the saved state.
        equalizerSwitch.isChecked = EqualizerState.isEnabled
        EqualizerState.equalizer?.setEnabled(equalizerSwitch.isChecked)

        if (equalizerSwitch.isChecked) {
            // d_2.d and d_2.e are the same pair the switch listener uses for the checked and
            // unchecked states.
            d_2.d(equalizerBox)
        } else {
            d_2.e(equalizerBox)
        }

        // onClickListener
        resetButton.setOnClickListener {
            // Progress 0 maps to the lowest band level through bandListener. Each bar whose
            // progress changes therefore drops its band to the minimum before the stored preset is
            // reapplied.
            seekBarTwo.progress = 0
            seekBarThree.progress = 0
            seekBarFour.progress = 0
            seekBarFive.progress = 0
            seekBarOne.progress = 0

            applyPreset(EqualizerState.preset)
        }

        // onCheckedListener
        equalizerSwitch.setOnCheckedChangeListener { _, isChecked ->
            EqualizerState.isEnabled = isChecked
            EqualizerState.equalizer?.setEnabled(isChecked)
            if (isChecked) {
                d_2.d(equalizerBox)
            } else {
                d_2.e(equalizerBox)
            }
        }

        // Bass boost
        volumeSwitch.isChecked = EqualizerState.bassBoost?.enabled ?: false
        if (volumeSwitch.isChecked) {
            val progress = EqualizerState.bassStrength
            EqualizerState.bassBoost?.let { bassBoost ->
                if (bassBoost.strengthSupported) {
                    // Strength is progress × 15, capped at the effect's 0..1000 range. Progress 50
                    // gives 750, and progress 80 gives 1200, which is capped to 1000.
                    val percent = progress.times(15).coerceAtMost(1000).toShort()
                    bassBoost.setStrength(percent)
                    bassBoost.setEnabled(true)
                }
            }
            // This is set before the seekbar listener is attached, so it does not write
            // bassStrength back.
            volumeBar.progress = progress
        }

        volumeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                EqualizerState.bassStrength = progress
                EqualizerState.bassBoost?.let { bassBoost ->
                    if (bassBoost.strengthSupported) {
                        // This uses the same mapping as at startup. Strength is only pushed when
                        // the effect reports strengthSupported, but bassStrength is saved either
                        // way.
                        bassBoost.setStrength(progress.times(15).coerceAtMost(1000).toShort())
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        volumeSwitch.setOnCheckedChangeListener { _, isChecked ->
            EqualizerState.bassBoost?.setEnabled(isChecked)
            // The bar follows the switch. Its value is kept while disabled and reapplied on the
            // next change.
            volumeBar.isEnabled = isChecked
        }

        // Virtualizer
        brightnessSwitch.isChecked = EqualizerState.virtualizer?.enabled ?: false
        if (brightnessSwitch.isChecked) {
            val progress = EqualizerState.virtualizerStrength
            EqualizerState.virtualizer?.let { virtualizer ->
                if (virtualizer.strengthSupported) {
                    val percent = progress.times(15).coerceAtMost(1000).toShort()
                    virtualizer.setStrength(percent)
                    // The virtualizer is only switched on here when it supports strength.
                    // Otherwise the switch shows the effect's own enabled flag unchanged.
                    virtualizer.setEnabled(true)
                }
            }
            brightnessSeekBar.progress = progress
        }

        brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                EqualizerState.virtualizerStrength = progress
                EqualizerState.virtualizer?.let { virtualizer ->
                    if (virtualizer.strengthSupported) {
                        virtualizer.setStrength(progress.times(15).coerceAtMost(1000).toShort())
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        brightnessSwitch.setOnCheckedChangeListener { _, isChecked ->
            EqualizerState.virtualizer?.setEnabled(isChecked)
            brightnessSeekBar.isEnabled = isChecked
        }

        EqualizerState.equalizer?.let { equalizer ->
            val upperEqualizerBandLevel = equalizer.bandLevelRange[1]
            val lowerEqualizerBandLevel = equalizer.bandLevelRange[0]

            val numberOfBands = equalizer.numberOfBands

            // Moves the band level with its seekbar
            fun bandListener(band: Short) = object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // progress + lower undoes that shift. For example, progress 0 becomes -1500
                    // with the range above.
                    equalizer.setBandLevel(
                        band,
                        (progress + lowerEqualizerBandLevel).toShort()
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            }

            // Configure the seekbar of each band
            for (i in 0 until numberOfBands) {
                val band = i.toShort()
                val centerFreq = equalizer.getCenterFreq(band)

                // getCenterFreq returns milliHertz. 60000 shows as "60 Hz", and 14000000 shows as
                // "14 kHz".
                val centerFreqHz = if (centerFreq > 1000000) {
                    "${centerFreq / 1000000} kHz"
                } else {
                    "${centerFreq / 1000} Hz"
                } // Convert millihertz to hertz

                // Bands map to fixed widget pairs that are not in binding-name order:
                // 0→seekBarTwo, 1→seekBarFour, 2→seekBarFive, 3→seekBarThree, 4→seekBarOne. Bands
                // from 5 up get no control.
                when (i) {
                    0 -> { //  Specific prog - Band1
                        prog.max = (upperEqualizerBandLevel - lowerEqualizerBandLevel)
                        // The tag records which band the bar drives.
                        prog.tag = i
                        labelTwo.text = centerFreqHz
                        prog.setOnSeekBarChangeListener(bandListener(band))
                    }

                    1 -> { //  Specific prog - Band2
                        prog1.max = (upperEqualizerBandLevel - lowerEqualizerBandLevel)
                        prog1.tag = i
                        labelFour.text = centerFreqHz
                        prog1.setOnSeekBarChangeListener(bandListener(band))
                    }

                    2 -> { //  Specific prog - Band3
                        prog2.max = (upperEqualizerBandLevel - lowerEqualizerBandLevel)
                        prog2.tag = i
                        labelFive.text = centerFreqHz
                        prog2.setOnSeekBarChangeListener(bandListener(band))
                    }

                    3 -> { //  Specific prog - Band4
                        prog3.max = (upperEqualizerBandLevel - lowerEqualizerBandLevel)
                        prog3.tag = i
                        labelThree.text = centerFreqHz
                        prog3.setOnSeekBarChangeListener(bandListener(band))
                    }

                    4 -> { //  Specific prog - Band5
                        prog4.max = (upperEqualizerBandLevel - lowerEqualizerBandLevel)
                        prog4.tag = i
                        labelOne.text = centerFreqHz
                        prog4.setOnSeekBarChangeListener(bandListener(band))
                    }
                }

                val numberOfPresets = equalizer.numberOfPresets

                val settings = arrayOfNulls<String>(numberOfPresets + 1)
                settings[0] = "Custom"

                for (i in 0 until numberOfPresets) {
                    settings[i + 1] = equalizer.getPresetName(i.toShort())
                }
            }
        }

        // This runs last, after the band seekbars have their ranges and listeners, so the stored
        // preset reaches the label, the saved setting and PresetTask.
        applyPreset(EqualizerState.preset)

        // The bars are enabled from the final switch states whether or not the restore branches
        // above ran.
        brightnessSeekBar.isEnabled = brightnessSwitch.isChecked
        volumeBar.isEnabled = volumeSwitch.isChecked
    }
}
