/*
 * Builds a media-style playback notification for `MusicService` that uses the session token. The
 * `init` block adds the previous, play/pause and next actions, plus a quit action on Android 12
 * and later, and sets a delete intent that sends the quit action. `updatePlayState` swaps the
 * action at index 1, which relies on `init` having placed play/pause second. `updateSong` copies
 * the song text into the notification and then calls `onUpdate`.
 */
package app.notification

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat.Action as NotificationAction
import app.notification.style.MediaStyle
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.melvalio.musicplayer.MusicService
import com.melvalio.musicplayer.model.Song

class MediaNotification(
  private val service: MusicService,
  mediaSessionToken: MediaSessionCompat.Token
) : PlayingNotification(service) {

  override fun updatePlayState(isPlaying: Boolean) {
    // Index 1 is the play/pause slot, because `init` adds previous, play/pause and next in that
    // order.
    actions[1] = createPlayPauseAction(isPlaying)
  }

  override fun updateSong(song: Song, onUpdate: Function0<Unit>) {
    if (song == Song.EMPTY) return

    // The title, artist and album become the content title, the content text and the subtitle.
    contentTitle = song.title.textOrNull
    contentText = song.artist.textOrNull
    subtitle = song.album.textOrNull

    onUpdate()
  }

  /**
   * A playing state shows the pause icon, and a paused state shows the play icon. Both send the
   * toggle-pause action.
   */
  fun createPlayPauseAction(isPlaying: Boolean): NotificationAction {
    val playPauseRes = if (isPlaying) R.drawable.ic_pause_white_24dp else R.drawable.ic_play_arrow_white_24dp

    return NotificationAction.Builder(
      playPauseRes, service.getString(R.string.play_pause),
      createServiceAction("com.melvalio.musicplayer.togglepause")
    ).build()
  }

  fun createServiceAction(action: String): PendingIntent {
    val serviceName = ComponentName(service, MusicService::class.java)

    val intent = Intent(action)
    intent.component = serviceName

    // `FLAG_UPDATE_CURRENT` lets a repeated request for the same action refresh the existing
    // PendingIntent instead of making a new one.
    return PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
  }

  companion object {}

  init {
    val componentName = ComponentName(service, MusicService::class.java)
    val quitIntent = Intent("com.melvalio.musicplayer.quitservice")
    quitIntent.component = componentName
    val deleteIntent = PendingIntent.getService(service, 0, quitIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    // The play/pause action starts in the playing state, so it shows the pause icon until
    // `updatePlayState` is called.
    val playPauseAction = createPlayPauseAction(true)
    val previousAction = NotificationAction(
        R.drawable.ic_skip_previous_white_24dp, service.getString(R.string.previous),
        createServiceAction("com.melvalio.musicplayer.rewind")
    )
    val nextAction = NotificationAction(
        R.drawable.ic_skip_next_white_24dp, service.getString(R.string.next),
        createServiceAction("com.melvalio.musicplayer.skip")
    )
    val quitAction = NotificationAction(
        R.drawable.round_close, service.getString(R.string.quit),
        createServiceAction("com.melvalio.musicplayer.quitservice")
    )

    notification.also { notification ->
      notification.icon = R.drawable.ic_notification
      notification.deleteIntent = deleteIntent
    }

    isMediaStyle = false

    actions.also {
      it.add(previousAction)
      it.add(playPauseAction)
      it.add(nextAction)

      // The quit action is added only on API 31 and above, as index 3. It is left out of the
      // compact view.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        it.add(quitAction)
    }

    setStyle(MediaStyle().also { mediaStyle ->
      mediaStyle.mediaSession = mediaSessionToken
      // These indexes refer to the action list order, so the compact view shows previous,
      // play/pause and next.
      mediaStyle.compactActions = intArrayOf(0, 1, 2)
    })

    defaults = 1
  }

}
