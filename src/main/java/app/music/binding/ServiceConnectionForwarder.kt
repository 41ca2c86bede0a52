/*
 * Forwards connection callbacks to an optional delegate while keeping MusicServiceManager.service
 * in step. It stores the bound instance before the delegate hears of the connection, and it clears
 * the reference only after the delegate hears of the disconnect, so the delegate can read the
 * shared reference in both callbacks.
 */
package app.music.binding

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.melvalio.musicplayer.MusicService

class ServiceConnectionForwarder(val delegate: ServiceConnection?) : ServiceConnection {

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        // Throws ClassCastException if the binder is not a MusicServiceBinder.
        val binder = service as MusicService.MusicServiceBinder

        // Set service reference
        MusicServiceManager.service = binder.getService()

        // Notify delegate
        delegate?.onServiceConnected(className, service)
    }

    override fun onServiceDisconnected(className: ComponentName) {
        delegate?.onServiceDisconnected(className)

        // Cleanup service reference
        MusicServiceManager.service = null
    }
}
