/*
 * Helpers around the copy/move progress channel. createChannel builds a low-importance channel
 * under CopyTask.CHANNEL_ID with the given name and leaves registration to the caller. The two
 * setup hooks do nothing.
 */
package app.notification.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import notification2.CopyTask

/**
 * Runs before the now-playing channel is created; the channel itself needs nothing prepared.
 */
object NotificationChannels {

    /**
     * The body is empty, so calling this any number of times, at any point, has no effect.
     */
    fun ensureCreated() {}

    /** Nothing needs to be set up before the copy/move channel is made either. */
    fun prepare() {}

    /** The copy/move progress channel ("Copy/Move"), named [name]; the caller registers it. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(name: String): NotificationChannel =
        NotificationChannel(CopyTask.CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)
}
