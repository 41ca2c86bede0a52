/*
 * Drives the FTP server screen and the home screen under Robolectric. It checks four things:
 * starting the server serves external storage to a real FTP client, stopping it ends the service,
 * a taken port leaves the server stopped with an error toast, and the home entry leads to the
 * premium screen until a subscription is owned. Robolectric only records started services, so each
 * test builds FtpService from the recorded intent itself. The port is written to the ftpDataSign
 * preferences and Wi-Fi is faked before the activity is built. waitUntil then polls for the
 * outcome with the main looper pumped.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_server

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import app.activity.createIntentWithExtras
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.melvalio.ftpservice.service.FtpService
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.ServerSocket
import org.apache.commons.net.ftp.FTPClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import android.view.View
import app.core.AppPreferences
import com.anjlab.android.iab.v3.BillingProcessor
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity
import java.time.Duration

/** F1: the "manage on PC" screen starts an FTP server that serves the storage. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class FtpServerActivityTest {
    @After fun tearDown() {
        // Resets billing to own nothing under subs, because the home test marks monthly_sub owned
        // and its first assertion needs an unpaid state whatever ran before.
        BillingProcessor.setOwnedForTests("subs")
        // Stops the global Koin context so the next test's application can start Koin again, since
        // Koin throws when started while a context is running.
        org.koin.core.context.stopKoin()
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, not a stored value: each read runs the tasks queued on the main looper, so a bare
     * idle statement pumps it.
     */
    private val idle get() = shadowOf(Looper.getMainLooper()).idle()

    private fun onWifi() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Fresh shadow capabilities carry no transport, so adding TRANSPORT_WIFI and attaching
        // them to the active network makes that network report Wi-Fi.
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
    }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Checks every 10 ms for up to 10 s and pumps the main looper each time so posted results
        // land; on timeout it just returns, and the following assertion fails.
        while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(10); idle }
    }

    @Test
    fun startButtonServesTheStorageOverFtpAndStopButtonStopsIt() {
        // Binding port 0 makes the system pick a free port, and use closes the socket at once so
        // the server can bind the same number.
        val port = ServerSocket(0).use { it.localPort }
        // The client below connects to this same port, so the server must take it from
        // ftpDataSign/ftpPort.
        app.getSharedPreferences("ftpDataSign", Context.MODE_PRIVATE).edit { putInt("ftpPort", port) }
        File(Environment.getExternalStorageDirectory(), "hello.txt").writeText("served")
        onWifi()
        val activity = Robolectric.buildActivity(FtpServerActivity::class.java, app.createIntentWithExtras(FtpServerActivity::class.java)).setup().get()

        activity.binding.button.performClick()
        idle
        // Creates FtpService from the intent the click recorded and runs its start command with
        // flags 0 and startId 1.
        val service = Robolectric.buildService(FtpService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitUntil { activity.binding.button.text == activity.getString(R.string.stop_server) }
        assertEquals(activity.getString(R.string.stop_server), activity.binding.button.text)

        val client = FTPClient()
        client.connect("localhost", port)
        assertTrue(client.login("anonymous", "me@localhost"))
        // In passive mode the client opens each data connection to the server, as listNames and
        // retrieveFile need.
        client.enterLocalPassiveMode()
        assertTrue(client.listNames().contains("hello.txt"))
        val content = ByteArrayOutputStream()
        assertTrue(client.retrieveFile("hello.txt", content))
        assertEquals("served", content.toString())
        client.disconnect()

        activity.binding.button.performClick()
        idle
        // The stop click is only recorded, so the test destroys the service itself before checking
        // isRunning and the button text.
        assertEquals(FtpService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        service.destroy()
        idle
        assertFalse(FtpService.isRunning())
        assertEquals(activity.getString(R.string.start_server), activity.binding.button.text)
    }

    @Test
    fun aPortInUseReportsTheFailureAndLeavesTheServerStopped() {
        // The socket stays bound for the whole block, so the stored port is busy when the service
        // tries to listen on it.
        ServerSocket(0).use { taken ->
            app.getSharedPreferences("ftpDataSign", Context.MODE_PRIVATE).edit { putInt("ftpPort", taken.localPort) }
            onWifi()
            val activity = Robolectric.buildActivity(FtpServerActivity::class.java, app.createIntentWithExtras(FtpServerActivity::class.java)).setup().get()
            activity.binding.button.performClick()
            idle
            Robolectric.buildService(FtpService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            waitUntil { ShadowToast.getLatestToast() != null }

            // The expected text comes from the ftpservice module's resources, not the app's.
            assertEquals(app.getString(com.melvalio.ftpservice.R.string.unknown_error), ShadowToast.getTextOfLatestToast())
            assertFalse(FtpService.isRunning())
            assertEquals(activity.getString(R.string.start_server), activity.binding.button.text)
        }
    }

    /** Taps "Manage on PC" on the home screen and returns the screen it starts. */
    private fun manageOnPcFromHome(): String? {
        AppPreferences.preferences.edit { putBoolean("IS_FIRST", true) }
        ShadowEnvironment.addExternalDir("sdcard")
        val main = Robolectric.buildActivity(MainActivity::class.java, app.createIntentWithExtras(MainActivity::class.java)).setup().get()
        // Advances the main looper clock by one second so tasks the home screen posted with a
        // delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val found = ArrayList<View>()
        // found is not cleared between polls, so the first match stays at index 0.
        waitUntil { main.window.decorView.findViewsWithText(found, app.getString(R.string.manage_on_pc), View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
        // Walks from the matched label up through its parents to the first view with a click
        // listener; first throws if none has one.
        generateSequence(found.first() as View?) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle
        // Gives null when the click started no activity.
        return shadowOf(main).nextStartedActivity?.component?.className
    }

    @Test
    fun homeOpensThePremiumScreenUnpaidAndTheServerWhenPaid() {
        assertEquals(PremiumActivity::class.java.name, manageOnPcFromHome())
        AppPreferences.preferences.edit { putBoolean("IS_FTP", false) }

        // Marks monthly_sub owned; the second call builds a fresh MainActivity, which then sees
        // the subscription.
        BillingProcessor.setOwnedForTests("subs", "monthly_sub")
        assertEquals(FtpServerActivity::class.java.name, manageOnPcFromHome())
    }
}
