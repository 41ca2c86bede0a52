/*
 * Feeds hand-built data messages to MessagingService.onMessageReceived and checks which of them
 * become notifications. promotion fills every field with image URIs that cannot load, so a
 * notification can only appear after those loads fail. shownTitles polls the shadow
 * NotificationManager and returns the posted titles. ignoredMessages instead checks that the main
 * looper received no work.
 */
package com.melvalio.notifications.firebase

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The package name that follows id= names the promoted app; the test treats the app's own
     * package as already installed.
     */
    private val store = "https://play.google.com/store/apps/details?id="

    private fun message(vararg data: Pair<String, String>) = RemoteMessage(mapOf(*data), null)

    private fun promotion(packageName: String) = message(
        "icon" to "file:///nowhere/icon.png", "title" to "Try Other", "short_desc" to "A fine app",
        "feature" to "file:///nowhere/feature.png", "app_url" to store + packageName,
    )

    /** Lets Glide's loads fail on its own threads and their results reach the main thread. */
    private fun shownTitles(): List<String?> {
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Up to 50 rounds of draining and 20 ms sleeps, about 1 s, after which it returns whatever
        // was posted, which may be nothing.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (manager.allNotifications.isNotEmpty()) break
            Thread.sleep(20)
        }
        // "android.title" is the extras key under which a Notification keeps its title.
        return manager.allNotifications.map { it.extras.getString("android.title") }
    }

    /** The job: a promotion push for an app that is not installed is shown as a notification. */
    @Test
    fun promotionIsNotified() {
        val service = Robolectric.setupService(MessagingService::class.java)
        service.onMessageReceived(promotion("com.example.other"))
        assertEquals(listOf("Try Other"), shownTitles())
    }

    /**
     * Nothing is shown for an app already installed, a subscription message, a message that lacks
     * a field, or one with no data.
     */
    @Test
    fun ignoredMessages() {
        val service = Robolectric.setupService(MessagingService::class.java)
        // Draining first leaves the looper idle, so the final check sees only work posted by the
        // four messages.
        shadowOf(Looper.getMainLooper()).idle()
        service.onMessageReceived(promotion(app.packageName))
        // A subscription message carrying a notification payload must produce nothing.
        service.onMessageReceived(RemoteMessage(mapOf("is_sub_show" to "true"), RemoteMessage.Notification("t", "b")))
        // This message lacks the "feature" field, so it must produce nothing.
        service.onMessageReceived(message("icon" to "i", "title" to "t", "short_desc" to "s", "app_url" to store + "com.example.other"))
        service.onMessageReceived(message())
        // A shown message posts its notification work to the main thread; none was posted.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
    }
}
