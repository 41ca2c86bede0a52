/*
 * Builds a playback notification for `MusicService` out of custom `RemoteViews` layouts.
 * `updateSong` creates a compact view and an expanded view that show the song's title, artist and
 * album, with buttons whose PendingIntents target the service. It also marks the notification as
 * an ongoing, maximum-priority service notification. `updatePlayState` draws the play or pause
 * icon into a bitmap and puts it on the action button of both views. It can only change views that
 * `updateSong` has already assigned, because before that both views are null and the updates are
 * skipped.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.melvalio.musicplayer.MusicService
import com.melvalio.musicplayer.model.Song

class CustomNotification(private val context: Context) : PlayingNotification(context) {

  override fun updatePlayState(isPlaying: Boolean) {
    val showPlay = if (isPlaying) R.drawable.ic_pause_white_24dp else R.drawable.ic_play_arrow_white_24dp
    // `mutate()` gives this drawable its own state, so the white tint does not leak to other users
    // of the same resource. The `!!` throws if the resource cannot be loaded.
    val drawable: Drawable = context.getDrawable(showPlay)?.let {
      val mutated = it.mutate()
      mutated.setTint(Color.WHITE)
      mutated
    }!!

    // render the drawable at its intrinsic size
    val width = drawable.intrinsicWidth
    val height = drawable.intrinsicHeight
    val bitmap: Bitmap
    if (drawable is BitmapDrawable) {
      if (drawable.bitmap == null) {
        throw IllegalArgumentException("bitmap is null")
      }
      // The drawable's own bitmap is reused when it already has the intrinsic size. Otherwise it
      // is scaled, for example a 96×96 bitmap with a 72×72 intrinsic size becomes a new 72×72
      // copy.
      bitmap = if (width == drawable.bitmap.width && height == drawable.bitmap.height) {
        drawable.bitmap
      } else {
        Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
      }
    } else {
      // The original bounds are saved and restored around the draw, so rendering at (0, 0, width,
      // height) leaves the drawable's bounds as they were.
      val bounds = drawable.bounds
      val left = bounds.left
      val top = bounds.top
      val right = bounds.right
      val bottom = bounds.bottom
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      drawable.setBounds(0, 0, width, height)
      drawable.draw(Canvas(bitmap))
      drawable.setBounds(left, top, right, bottom)
    }

    // The safe calls skip the update while `updateSong` has not yet assigned the views.
    contentView?.setImageViewBitmap(R.id.action_button, bitmap)
    bigContentView?.setImageViewBitmap(R.id.action_button, bitmap)
  }

  override fun updateSong(song: Song, onUpdate: Function0<Unit>) {
    // `Song.EMPTY` is ignored, which leaves the previous content and flags in place.
    if (song == Song.EMPTY) return

    val simpleNotification = createRemoteViews(isCompact = true, song = song)

    val expandedNotification = createRemoteViews(isCompact = false, song = song)

    // Unlike the button intents, the delete intent carries only the quit action, with no
    // component.
    val deleteIntent = createServiceIntent(context, "com.melvalio.musicplayer.quitservice", null)

    notification.also { notification ->
      notification.icon = R.drawable.ic_notification
      notification.deleteIntent = deleteIntent
    }

    category = Notification.CATEGORY_SERVICE
    priority = Notification.PRIORITY_MAX
    defaults = 1
    contentView = simpleNotification
    bigContentView = expandedNotification

    // An ongoing-event notification cannot be swiped away by the user.
    setFlag(Notification.FLAG_ONGOING_EVENT, true)
  }

  /**
   * Fills one layout, compact or expanded, with the song text and wires the previous, play/pause,
   * next and stop buttons to service actions.
   */
  fun createRemoteViews(isCompact: Boolean, song: Song): RemoteViews {
    val componentName = ComponentName(context, MusicService::class.java)

    val playPendingIntent = createServiceIntent(context, "com.melvalio.musicplayer.togglepause", componentName)

    val nextPendingIntent = createServiceIntent(context, "com.melvalio.musicplayer.skip", componentName)

    val prevPendingIntent = createServiceIntent(context, "com.melvalio.musicplayer.rewind", componentName)

    val quitPendingIntent = createServiceIntent(context, "com.melvalio.musicplayer.quitservice", componentName)

    val layout = if (isCompact) R.layout.custom_push_normal else R.layout.custom_push_extended

    val views = RemoteViews(context.packageName, layout)

    // The header reads "<app name> • <album>".
    views.setTextViewText(R.id.text, "${context.getString(R.string.app_name)} • ${song.album}")
    views.setTextViewText(R.id.title, song.title)
    views.setTextViewText(R.id.sub_title, song.artist)

    views.setOnClickPendingIntent(R.id.previous_button, prevPendingIntent)
    views.setOnClickPendingIntent(R.id.action_button, playPendingIntent)
    views.setOnClickPendingIntent(R.id.next_button, nextPendingIntent)
    views.setOnClickPendingIntent(R.id.stop_button, quitPendingIntent)

    return views
  }

  companion object {

    @JvmStatic
    fun createServiceIntent(
      context: Context,
      action: String?,
      componentName: ComponentName?
    ): PendingIntent {
      // Every PendingIntent uses request code 0. They still stay distinct because intents with
      // different actions do not match each other.
      val intent = Intent(action)
      intent.component = componentName
      return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }
  }
}
