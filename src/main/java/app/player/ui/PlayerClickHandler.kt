/*
 * Handles clicks on the player screen, choosing the action by kind: back, the queue sheet, the
 * sleep timer sheet, or equalizer setup for any other kind. Equalizer setup builds four audio
 * effects on the playback engine's audio session, stores them in FileTypes, and reports success or
 * failure to a PlayerActionCallback of kind 2.
 */
package app.player.ui

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import android.media.audiofx.Virtualizer
import android.util.Log
import android.view.View
import app.audio.FileTypes
import app.bootstrap.ActionFunction
import app.music.binding.MusicServiceManager
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_queue.AudioQueueSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_sleep_timer.SleepTimerSheet

class PlayerClickHandler(private val activity: SimplePlayerActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                val queueSheet = AudioQueueSheet()
                queueSheet.show(activity.supportFragmentManager, "")
            }
            2 -> {
                // Set on the companion before the sheet is created, so the new sheet starts from a
                // 5 minute preset.
                SleepTimerSheet.onTimerSet = ActionFunction(19)
                SleepTimerSheet.sleepMinutes = 5
                val sleepTimerSheet = SleepTimerSheet()
                sleepTimerSheet.show(activity.supportFragmentManager, "")
            }
            else -> {
                val musicService = MusicServiceManager.service
                // A value of -1 stands for a missing service, manager or engine, and together with
                // 0 it means there is no usable session.
                val audioSessionId = musicService?.playbackManager?.engine?.audioSessionId() ?: -1

                val callback = PlayerActionCallback(activity, 2)
                if (audioSessionId == -1 || audioSessionId == 0) {
                    Log.d("TAG", "init: EqualizerSettings error")
                    callback.invoke(false)
                    return
                }

                // If a later constructor throws, the effects built before it stay assigned in
                // FileTypes.
                try {
                    FileTypes.equalizer = Equalizer(1, audioSessionId)
                    FileTypes.bassBoost = BassBoost(1, audioSessionId)
                    FileTypes.virtualizer = Virtualizer(1, audioSessionId)
                    FileTypes.presetReverb = PresetReverb(1, audioSessionId)
                    callback.invoke(true)
                } catch (e: RuntimeException) {
                    Log.e("EqualizerSettings", "Failed to initialize audio effects", e)
                    callback.invoke(false)
                    return
                }
            }
        }
    }
}
