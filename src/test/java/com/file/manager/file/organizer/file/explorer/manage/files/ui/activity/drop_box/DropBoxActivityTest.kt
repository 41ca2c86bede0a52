/*
 * Runs the Dropbox screens end to end against LocalDropboxServer, which serves a temporary
 * directory as the remote account. setUp points the SDK at the server through the "dropbox.host"
 * property, installs the server's TLS socket factory as the JDK default and makes the active
 * network report internet access; tearDown undoes each of these and stops Koin. The first test
 * signs in from OtherStorageActivity, lists the root and downloads a file into public Downloads.
 * The second saves a credential directly, renames a file inside a folder and checks the server's
 * directory. idleUntil advances the looper while network work runs on other threads.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dropbox.core.LocalDropboxServer
import com.dropbox.core.android.AuthActivity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.other_storage.OtherStorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.cloud_rename.CloudRename
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.HomeComponentView
import java.io.File
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import kotlin.io.path.createTempDirectory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities

/** F4: Dropbox, opened from "Other storage", through the real Dropbox SDK and the local Dropbox stand-in. */
// The JDK's own TLS talks to the stand-in (Robolectric's Conscrypt provider breaks the JDK's TLS set-up).
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class DropBoxActivityTest {
    /**
     * The server's files are written straight into dropboxDir, so the tests arrange and check the
     * remote side as plain files.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val dropboxDir = createTempDirectory("dropbox").toFile()
    private val server = LocalDropboxServer(dropboxDir)
    /**
     * Captured when the test instance is created, before setUp replaces it, so tearDown can
     * restore it.
     */
    private val defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory()

    @Before fun setUp() {
        // The property and the socket factory must both be set before any screen makes a Dropbox
        // call.
        System.setProperty("dropbox.host", server.host())
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().socketFactory)
        ShadowEnvironment.addExternalDir("sdcard")
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        // A capabilities object carrying NET_CAPABILITY_INTERNET is attached to the active
        // network, so the network reads as online.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After fun tearDown() {
        // The server, the property, the default socket factory and Koin are all reset, so no state
        // leaks into the next test.
        server.close()
        System.clearProperty("dropbox.host")
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls)
        org.koin.core.context.stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        // Each round advances the looper clock 100 ms and sleeps 10 ms of real time, for up to ten
        // seconds; it returns quietly on timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Maps each row of item_list by the name in its text3 view; if two rows shared a name,
     * associateBy would keep the last.
     */
    private fun rows(activity: DropBoxActivity): Map<String, View> {
        val list = activity.findViewById<ViewGroup>(R.id.item_list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.text3).text.toString() }
    }

    @Test
    fun signsInListsDropboxAndDownloadsAFile() {
        // The account root holds one file and one folder.
        File(dropboxDir, "Report.txt").writeText("hello dropbox")
        File(dropboxDir, "Music").mkdirs()
        val controller = Robolectric.buildActivity(OtherStorageActivity::class.java).setup()
        val other = controller.get()
        other.findViewById<View>(R.id.dropbox).performClick()
        // Not signed in yet: the click starts Dropbox sign-in; back on the screen the account shows.
        Robolectric.buildActivity(AuthActivity::class.java, shadowOf(other).nextStartedActivity).setup()
        // Pausing and resuming the controller replays the return from sign-in, so the card can
        // load the account.
        controller.pause().resume()
        val card = other.findViewById<HomeComponentView>(R.id.dropbox)
        // The card's subtitle becomes the account name the server reports.
        idleUntil { card.subTitle == "Local User" }
        assertEquals("Local User", card.subTitle)
        // Now signed in, the same click starts DropBoxActivity, whose intent is used to build it.
        other.findViewById<View>(R.id.dropbox).performClick()
        val open = shadowOf(other).nextStartedActivity

        val dropbox = Robolectric.buildActivity(DropBoxActivity::class.java, open).setup().get()
        // Both entries of the root must be listed, the folder Music and the file Report.txt.
        idleUntil { rows(dropbox).size == 2 }
        assertEquals(setOf("Music", "Report.txt"), rows(dropbox).keys)

        // Tapping a file downloads it into public Downloads and then starts an intent to view it.
        rows(dropbox).getValue("Report.txt").performClick()
        val local = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Report.txt")
        var opened: Intent? = null
        // The started intent is read inside the lambda, so the loop stops as soon as one exists.
        idleUntil { opened = shadowOf(dropbox).nextStartedActivity; opened != null }
        assertEquals("hello dropbox", local.readText())
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        // The type comes from the .txt name.
        assertEquals("text/plain", opened!!.type)
    }

    @Test
    fun renamingAFileKeepsItsFolderAndExtension() {
        File(dropboxDir, "Docs").mkdirs()
        File(dropboxDir, "Docs/Report.txt").writeText("hello dropbox")
        // Signed in before (the first test's path): the saved credential is what the screen reads.
        Robolectric.buildActivity(AuthActivity::class.java).setup()
        // Setting pendingSave before saveCredential makes it write the credential the screen reads
        // at start.
        DropBoxViewModel().dropboxRepository.configLoader.apply { pendingSave = true }.saveCredential()
        val dropbox = Robolectric.buildActivity(DropBoxActivity::class.java).setup().get()
        idleUntil { rows(dropbox).isNotEmpty() }
        // Opening Docs replaces the list with that folder's contents.
        rows(dropbox).getValue("Docs").performClick()
        idleUntil { rows(dropbox).keys == setOf("Report.txt") }
        // A long press selects the file, and the bar's fourth button opens the CloudRename sheet.
        rows(dropbox).getValue("Report.txt").performLongClick()
        dropbox.binding.actionBar.fourthButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = dropbox.supportFragmentManager.fragments.filterIsInstance<CloudRename>().single()
        val field = sheet.requireView().findViewById<EditText>(R.id.edt_email)
        // The field is prefilled with the name without its extension.
        assertEquals("Report", field.text.toString())
        // Only the base name is typed; the rename must keep .txt and the Docs folder, giving
        // Docs/Summary.txt.
        field.setText("Summary")
        sheet.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil { File(dropboxDir, "Docs/Summary.txt").exists() }
        // Done: the selection ends (its bar hides).
        idleUntil { dropbox.binding.actionBar.root.visibility == View.GONE }
        // The selection bar is hidden once the rename has finished.
        assertEquals(View.GONE, dropbox.binding.actionBar.root.visibility)
        idleUntil { rows(dropbox).keys == setOf("Summary.txt") }
        assertEquals(setOf("Summary.txt"), rows(dropbox).keys)
        // Docs holds only Summary.txt, so the file was renamed rather than copied, and its content
        // is unchanged.
        assertEquals(listOf("Summary.txt"), File(dropboxDir, "Docs").list()!!.toList())
        assertEquals("hello dropbox", File(dropboxDir, "Docs/Summary.txt").readText())
    }
}
