/*
 * Abstract base for the playback notifications, tied to the channel id "playing_notification".
 * Subclasses provide `updateSong` and `updatePlayState`. `ensureChannel` creates the "now playing"
 * channel with lights, badge and vibration enabled.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import app.notification.builder.NotificationBuilder
import app.notification.channels.NotificationChannels
import app.notification.helper.NotificationChannelHelper
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.melvalio.musicplayer.MusicService
import com.melvalio.musicplayer.model.Song

abstract class PlayingNotification(context: Context) : NotificationBuilder(context, "playing_notification") {

  abstract fun updateSong(song: Song, onUpdate: Function0<Unit>)

  abstract fun updatePlayState(isPlaying: Boolean)

  companion object {

    fun ensureChannel(context: MusicService, notificationManager: NotificationManager) {
      // The channel is created only when the helper finds none, so repeated calls do not rebuild
      // it.
      if (NotificationChannelHelper.getChannel(notificationManager) == null) {
        // `NotificationChannels.ensureCreated()` runs before the channel is built and registered.
        NotificationChannels.ensureCreated()
        val channel = NotificationChannelHelper.createChannel(context.getString(R.string.now_playing))

        channel.description = context.getString(R.string._notification_playing_desc)

        NotificationChannelHelper.enableLights(channel)
        NotificationChannelHelper.enableBadge(channel)
        NotificationChannelHelper.enableVibration(channel)

        notificationManager.createNotificationChannel(channel)
      }
    }
  }
}
