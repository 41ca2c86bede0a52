/*
 * Creates, looks up and adjusts notification channels for API 26 and up. Every channel is built at
 * low importance. The setters only change the passed object, so they must run before the channel
 * is handed to NotificationManager.createNotificationChannel. Sound, lights and vibration changes
 * to a channel that is already registered are not applied by the system.
 */
package app.notification.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The now-playing notification's channel ("playing_notification", the channel PlayingNotification
 * posts on).
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelHelper {

    const val CHANNEL_ID = "playing_notification"

    /**
     * Returns null while no channel with this id is registered, which lets a caller decide whether
     * it still has to create one.
     */
    fun getChannel(notificationManager: NotificationManager): NotificationChannel? =
        notificationManager.getNotificationChannel(CHANNEL_ID)

    fun createChannel(name: String): NotificationChannel =
        NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)

    /** A channel under [id] (the pop-up player's channel), at the same low importance. */
    fun createChannel(id: String, name: String): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)

    fun enableLights(channel: NotificationChannel) {
        channel.enableLights(true)
    }

    fun enableBadge(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }

    fun enableVibration(channel: NotificationChannel) {
        channel.enableVibration(true)
    }

    fun disableSound(channel: NotificationChannel) {
        // Passing null for both the sound uri and the audio attributes removes the sound entirely
        // rather than falling back to a default tone.
        channel.setSound(null, null)
    }

    /** The copy/move progress channel makes no sound... */
    fun configureChannel(channel: NotificationChannel) {
        channel.setSound(null, null)
    }

    /** ...and does not vibrate. */
    fun applyChannelDefaults(channel: NotificationChannel) {
        channel.enableVibration(false)
    }
}
