package app.notification.channels

/**
 * Runs before the now-playing channel is created; the channel itself needs nothing prepared.
 */
object NotificationChannels {

    fun ensureCreated() {}
}
