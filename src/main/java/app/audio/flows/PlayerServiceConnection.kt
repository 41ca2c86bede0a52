/*
 * Relays player service binding events to one activity, chosen by mode: mode 0 treats the target
 * as AudioActivity and any other mode as SimplePlayerActivity. On connect, AudioActivity is told
 * about the connection and then refreshed. SimplePlayerActivity instead starts playback from its
 * queue and registers its playback receiver. On disconnect, only the SimplePlayerActivity path
 * undoes that registration.
 */
package app.audio.flows

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import app.music.binding.MusicServiceManager
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity

// Shared connection: mode 0 serves AudioActivity, mode 1 Room's multi-instance client, other modes SimplePlayerActivity
class PlayerServiceConnection(
    private val mode: Int,
    private val target: Any
) : ServiceConnection {

    private fun ignoreDisconnect(name: ComponentName?) {}

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (mode) {
            0 -> {
                val activity = target as AudioActivity
                activity.onPlayerConnected()
                activity.refreshPlayer()
            }
            else -> {
                Log.d("TAG", "onServiceConnected: ${MusicServiceManager.service}")
                val activity = target as SimplePlayerActivity
                activity.startPlaybackFromQueue()
                activity.registerPlaybackReceiver()
            }
        }
    }

    private fun unregisterPlaybackReceiver() {
        val simplePlayerActivity = target as SimplePlayerActivity
        // The isReceiverRegistered check stops unregisterReceiver from throwing
        // IllegalArgumentException on a receiver that is not registered. Resetting the flag lets a
        // later connect register the receiver again.
        if (simplePlayerActivity.isReceiverRegistered) {
            simplePlayerActivity.unregisterReceiver(simplePlayerActivity.playStateReceiver)
            simplePlayerActivity.isReceiverRegistered = false
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (mode) {
            // When the target is AudioActivity, a lost service needs no cleanup here.
            0 -> {}
            else -> unregisterPlaybackReceiver()
        }
    }

}
