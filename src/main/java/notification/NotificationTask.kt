/*
 * Builds and posts one promotional notification from a push payload. run starts the icon download,
 * and the feature image download starts only once that settles. post runs after both, with null
 * for any image that failed. post creates the channel on Android 8 and later, wraps the link in a
 * view intent and picks the expanded style from what loaded.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Posts the app promotion a push message carries: [icon] as the large icon, [feature] as the big
 * picture, and a tap opens [appUrl]. An image that fails to load is left out.
 */
class NotificationTask(
    private val context: Context,
    private val icon: String,
    private val title: String,
    private val shortDesc: String,
    private val longDesc: String?,
    private val feature: String,
    private val appUrl: String,
    private val notificationId: Int,
) : Runnable {

    override fun run() {
        // The loads are chained rather than run in parallel, so post runs once, with both results
        // in hand.
        loadBitmap(icon) { iconBitmap ->
            loadBitmap(feature) { featureBitmap -> post(iconBitmap, featureBitmap) }
        }
    }

    private fun loadBitmap(url: String, onLoaded: (Bitmap?) -> Unit) {
        // The application context keeps the request out of any activity's lifecycle; onLoadCleared
        // does not call onLoaded, so only a ready or failed result continues the chain.
        Glide.with(context.applicationContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onLoaded(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = onLoaded(null)
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun post(iconBitmap: Bitmap?, featureBitmap: Bitmap?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT))
        }
        // notificationId doubles as the request code, so each id gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT makes a reused id point at the newest link.
        val open = PendingIntent.getActivity(
            context, notificationId, Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(shortDesc)
            .setLargeIcon(iconBitmap)
            .setContentIntent(open)
            .setAutoCancel(true)
        // If the feature image loaded, big picture with longDesc as summary, or shortDesc when
        // longDesc is null; if not but longDesc is set, big text; if neither, plain text only.
        if (featureBitmap != null) {
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(featureBitmap).setSummaryText(longDesc ?: shortDesc))
        } else if (longDesc != null) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(longDesc))
        }
        // Posting under an id already shown replaces that notification.
        manager.notify(notificationId, builder.build())
    }

    private companion object {
        const val CHANNEL_ID = "promotion"
    }
}
