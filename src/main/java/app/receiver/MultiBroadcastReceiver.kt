/*
 * Routes broadcasts to one of three targets, chosen by the kind given at construction; kind and
 * target must match, because a mismatched target makes the cast throw ClassCastException. Kind 9
 * pauses a PlaybackController, and kind 10 updates the USB row of an OtherStorageActivity when a
 * USB device is attached or detached. Any other kind treats the target as a MusicService and may
 * resume playback when a Bluetooth device connects.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

import com.bumptech.glide.d_2
import com.melvalio.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.other_storage.OtherStorageActivity

import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityOtherStorageBinding as OtherStorageBinding




import app.playback.PlaybackController


// One receiver class shared by several components; kind selects the target type and handling.
class MultiBroadcastReceiver(
    val kind: Int,
    val target: Any,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            // This branch never reads the intent, so every broadcast this instance is registered
            // for pauses playback, whatever its action.
            9 -> {
                val receiver = target as PlaybackController
                receiver.pausePlayback()
            }

            10 -> {
                val fragment = target as OtherStorageActivity
                // A null intent leaves the USB row unchanged.
                if (intent == null) return

                // Any action other than the two USB ones matches no branch and changes nothing.
                when (intent.action) {
                    "android.hardware.usb.action.USB_DEVICE_ATTACHED" -> {
                        val binding = fragment.binding as OtherStorageBinding
                        val usbStatusText = binding.usbView
                        val connectedText = fragment.getString(2132018006)
                        usbStatusText.setSubTitle(connectedText)
                    }

                    "android.hardware.usb.action.USB_DEVICE_DETACHED" -> {
                        val binding = fragment.binding as OtherStorageBinding
                        val usbStatusText = binding.usbView
                        val disconnectedText = fragment.getString(2132018347)
                        usbStatusText.setSubTitle(disconnectedText)
                    }
                }
            }

            else -> {
                val service = target as MusicService
                // With the safe call, a null intent matches no branch; only ACL_CONNECTED leads to
                // any work.
                when (intent?.action) {
                    "android.bluetooth.device.action.ACL_CONNECTED" -> {
                        val sp = d_2.a
                        val enabled = sp.getBoolean("bluetooth_playback", false)
                        // Resuming needs both the "bluetooth_playback" flag (false when unset) and
                        // A2DP being on; if either is false, playback is left as it is.
                        if (enabled) {
                            val manager = service.getSystemService(AudioManager::class.java)
                            if (manager.isBluetoothA2dpOn) {
                                service.resumeBluetoothPlayback()
                            }
                        }
                    }
                }
            }
        }
    }
}
