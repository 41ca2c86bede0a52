/*
 * Serves three seek bars by kind, with target cast to match: 0 drives playback seeking on a
 * SimplePlayerActivity, 1 sets bass boost strength for a SettingsBinding, and any other kind sets
 * alpha on a ColorPickerView. A kind paired with the wrong target throws ClassCastException on its
 * first event. For seeking, the start of a drag stops the periodic progress message, and the end
 * seeks the service and reschedules that message.
 */
package app.player.ui

import android.widget.SeekBar
import app.audio.FileTypes
import app.databinding.SettingsBinding
import app.music.binding.MusicServiceManager
import app.util.MathUtil
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.evtavo.office.system.dialog.ColorPickerView

class PlayerSeekHandler(private val kind: Int, private val target: Any) : SeekBar.OnSeekBarChangeListener {
    private fun seekBarIdleStop(seekBar: SeekBar?) {}

    private fun seekBarIdleStart(seekBar: SeekBar?) {}

    private fun seekBarIdleChanged(seekBar: SeekBar?) {}

    private fun seekBarIdleTouch(seekBar: SeekBar?) {}

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as SimplePlayerActivity
                if (fromUser) {
                    activity.updateProgress(progress, MusicServiceManager.currentPosition)
                }
            }
            1 -> {
                if (FileTypes.isEnabled) {
                    FileTypes.bassBoost?.let { strengthSupported ->
                        if (strengthSupported.strengthSupported) {
                            // Progress is scaled by 15 before clamping with 1000, e.g. 40 gives
                            // 600, while the raw progress is kept in bassStrength.
                            val strengthInt = MathUtil.clamp(progress * 15, 1000).toShort()
                            strengthSupported.setStrength(strengthInt)
                            strengthSupported.enabled = true
                            FileTypes.bassStrength = progress
                        }
                    }
                }
                val settingsBinding = target as SettingsBinding
                // Runs on every change, even when bass boost is off, missing or unsupported.
                settingsBinding.volumeSeekBar.isEnabled =
                    settingsBinding.switchOne.isChecked
            }
            else -> {
                val popup = target as ColorPickerView
                popup.setAlpha(progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when (kind) {
            0 -> {
                val activity = target as SimplePlayerActivity
                activity.isSeekBarTracking = true
                // Dropping message 1 keeps periodic updates from moving the bar while the user
                // drags it.
                activity.progressViewUpdateHelper.removeMessages(1)
            }
            else -> {}
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (kind) {
            0 -> {
                val activity = target as SimplePlayerActivity
                val progress = seekBar?.progress ?: 0
                activity.isSeekBarTracking = false
                val musicService = MusicServiceManager.service
                musicService?.seekTo(progress, true)
                val progressViewUpdateHelper = activity.progressViewUpdateHelper
                val nextMessageDelay = progressViewUpdateHelper.nextDelay()
                val obtainMessage = progressViewUpdateHelper.obtainMessage(1)
                // Pending message 1 is removed before sending, so only one update stays queued,
                // delayed by nextDelay.
                progressViewUpdateHelper.removeMessages(1)
                progressViewUpdateHelper.sendMessageDelayed(obtainMessage, nextMessageDelay.toLong())
            }
            else -> {}
        }
    }
}
