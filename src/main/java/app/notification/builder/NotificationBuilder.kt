/*
 * Gathers a notification's parts in mutable members and turns them into a platform Notification
 * only when build() runs. The icon, delete intent, defaults and flags sit on a plain Notification
 * object, while the text, views, actions and style sit in fields. build() feeds all of them into a
 * NotificationCompat.Builder on channelId and merges the stored flags in last.
 */
package app.notification.builder

import android.app.Notification
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat

/**
 * Collects a notification's parts (text, views, actions, style, flags) in settable members; build()
 * turns them into a Notification on channelId.
 */
open class NotificationBuilder(private val context: Context, private val channelId: String) {

    /** Holds the small icon, delete intent, flags and defaults that build() carries over. */
    val notification: Notification = Notification()

    var category: String? = null

    var priority: Int = NotificationCompat.PRIORITY_DEFAULT

    /**
     * This property has no field of its own and is stored on notification. A write here and a
     * direct write to notification.defaults change the same value that build() passes to
     * setDefaults.
     */
    var defaults: Int
        get() = notification.defaults
        set(value) {
            notification.defaults = value
        }

    var contentView: RemoteViews? = null

    var bigContentView: RemoteViews? = null

    val actions: ArrayList<NotificationCompat.Action> = ArrayList()

    var contentTitle: CharSequence? = null

    var contentText: CharSequence? = null

    var subtitle: CharSequence? = null

    /** Whether the notification shows the time it was posted. */
    var isMediaStyle: Boolean = true

    private var style: NotificationCompat.Style? = null

    /** The text, or null when it is empty. */
    val CharSequence?.textOrNull: CharSequence?
        get() = if (this.isNullOrEmpty()) null else this

    fun setFlag(mask: Int, value: Boolean) {
        // Sets or clears only the mask bits and leaves the others alone. For example, flags 2 with
        // mask 8 and true becomes 10, and calling it again with false brings it back to 2.
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    fun setStyle(style: NotificationCompat.Style?) {
        this.style = style
    }

    fun build(): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(notification.icon)
            .setDeleteIntent(notification.deleteIntent)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setSubText(subtitle)
            .setCategory(category)
            .setPriority(priority)
            .setDefaults(notification.defaults)
            .setShowWhen(isMediaStyle)
        // Custom views are applied only when present, so a null leaves the builder's views unset.
        contentView?.let { builder.setCustomContentView(it) }
        bigContentView?.let { builder.setCustomBigContentView(it) }
        for (action in actions) {
            builder.addAction(action)
        }
        style?.let { builder.setStyle(it) }
        val built = builder.build()
        // OR-ing keeps every flag the builder computed and adds each bit set through setFlag. A
        // bit cleared with setFlag is therefore not removed if the builder itself set it.
        built.flags = built.flags or notification.flags
        return built
    }
}
