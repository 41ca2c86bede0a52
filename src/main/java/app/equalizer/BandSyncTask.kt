/*
 * Pushes Android Equalizer band levels into five seek bars on the equalizer screen, or restores
 * saved bar positions and writes them back to the equalizer. The public constructor used picks the
 * phase, and the two constructors differ only in argument order. Phase 0 with index 0 runs one
 * phase 1 restore per band on the same thread.
 */
package app.equalizer

import android.media.audiofx.Equalizer
import app.databinding.SettingsBinding
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.equalizer.EqualizerActivity

/**
 * Phase 0 applies a preset and phase 1 restores one band, so index is a preset position in phase 0
 * and a band number in phase 1. Progress equals band level minus levelOffset: with levelOffset
 * -1500, a level of 300 shows as progress 1800.
 */
class BandSyncTask private constructor(
    private val phase: Int,
    private val index: Int,
    private val activity: EqualizerActivity,
    private val equalizer: Equalizer,
    private val levelOffset: Int
) : Runnable {
    /**
     * Phase 0 constructor, with equalizer before activity.
     */
    constructor(index: Int, equalizer: Equalizer, activity: EqualizerActivity, levelOffset: Int) : this(
        0,
        index,
        activity,
        equalizer,
        levelOffset
    )

    /**
     * Phase 1 constructor; putting activity before equalizer is the only thing that tells it apart
     * from the phase 0 one.
     */
    constructor(index: Int, activity: EqualizerActivity, equalizer: Equalizer, levelOffset: Int) : this(
        1,
        index,
        activity,
        equalizer,
        levelOffset
    )

    override fun run() {
        when (phase) {
            0 -> {
                // Positions above 0 map to preset index - 1, so position 1 applies preset 0;
                // position 0 restores each band on its own instead.
                if (index != 0) {
                    val binding = (activity.binding as SettingsBinding)
                    equalizer.usePreset((index - 1).toShort())
                    // Bands map to seek bars in the order Two, Four, Five, Three, One; any band
                    // past the fifth has no bar and is skipped.
                    for (i in 0 until equalizer.numberOfBands) {
                        when (i) {
                            0 -> {
                                binding.seekBarTwo.setProgress(equalizer.getBandLevel(i.toShort()).toInt() - levelOffset)
                                binding.seekBarTwo.updateThumb()
                            }
                            1 -> {
                                binding.seekBarFour.setProgress(equalizer.getBandLevel(i.toShort()).toInt() - levelOffset)
                                binding.seekBarFour.updateThumb()
                            }
                            2 -> {
                                binding.seekBarFive.setProgress(equalizer.getBandLevel(i.toShort()).toInt() - levelOffset)
                                binding.seekBarFive.updateThumb()
                            }
                            3 -> {
                                binding.seekBarThree.setProgress(equalizer.getBandLevel(i.toShort()).toInt() - levelOffset)
                                binding.seekBarThree.updateThumb()
                            }
                            4 -> {
                                binding.seekBarOne.setProgress(equalizer.getBandLevel(i.toShort()).toInt() - levelOffset)
                                binding.seekBarOne.updateThumb()
                            }
                        }
                    }
                } else {
                    // Calls run directly rather than posting it, so every band is restored before
                    // this run returns.
                    for (i in 0 until equalizer.numberOfBands) {
                        BandSyncTask(i, activity, equalizer, levelOffset).run()
                    }
                }
            }
            else -> {
                val binding = (activity.binding as SettingsBinding)
                when (index) {
                    0 -> {
                        // The band's current level, shifted to progress units, is the fallback
                        // passed with the tag string to d_2.a.getInt, and the result becomes the
                        // bar's progress.
                        val tempInt = equalizer.getBandLevel(index.toShort()) - levelOffset
                        binding.seekBarTwo.setProgress(d_2.a.getInt(binding.seekBarTwo.getTag().toString(), tempInt))
                        binding.seekBarTwo.updateThumb()
                        // The tag must be an Int band number or the cast throws; adding
                        // levelOffset back turns progress 1800 into level 300 in the -1500 example
                        // before narrowing to Short.
                        equalizer.setBandLevel((binding.seekBarTwo.getTag() as Int).toShort(), (binding.seekBarTwo.getProgress() + levelOffset).toShort())
                    }
                    1 -> {
                        val tempInt = equalizer.getBandLevel(index.toShort()) - levelOffset
                        binding.seekBarFour.setProgress(d_2.a.getInt(binding.seekBarFour.getTag().toString(), tempInt))
                        binding.seekBarFour.updateThumb()
                        equalizer.setBandLevel((binding.seekBarFour.getTag() as Int).toShort(), (binding.seekBarFour.getProgress() + levelOffset).toShort())
                    }
                    2 -> {
                        val tempInt = equalizer.getBandLevel(index.toShort()) - levelOffset
                        binding.seekBarFive.setProgress(d_2.a.getInt(binding.seekBarFive.getTag().toString(), tempInt))
                        binding.seekBarFive.updateThumb()
                        equalizer.setBandLevel((binding.seekBarFive.getTag() as Int).toShort(), (binding.seekBarFive.getProgress() + levelOffset).toShort())
                    }
                    3 -> {
                        val tempInt = equalizer.getBandLevel(index.toShort()) - levelOffset
                        binding.seekBarThree.setProgress(d_2.a.getInt(binding.seekBarThree.getTag().toString(), tempInt))
                        binding.seekBarThree.updateThumb()
                        equalizer.setBandLevel((binding.seekBarThree.getTag() as Int).toShort(), (binding.seekBarThree.getProgress() + levelOffset).toShort())
                    }
                    4 -> {
                        val tempInt = equalizer.getBandLevel(index.toShort()) - levelOffset
                        binding.seekBarOne.setProgress(d_2.a.getInt(binding.seekBarOne.getTag().toString(), tempInt))
                        binding.seekBarOne.updateThumb()
                        equalizer.setBandLevel((binding.seekBarOne.getTag() as Int).toShort(), (binding.seekBarOne.getProgress() + levelOffset).toShort())
                    }
                }
            }
        }
    }
}
