/*
 * Exercises the Google Drive screen end to end in Robolectric, with the Drive client served by a
 * LocalDriveServer over a temporary directory, so every check compares what the UI shows with real
 * files on disk. setUp must run before any screen is built: it publishes the server's root URL,
 * adds external storage and marks the active network as online. Each test seeds driveDir, opens
 * the screen (openSignedIn, or the full sign-in path in the first test) and acts on rows found by
 * their name text. It then polls with idleUntil, because Drive calls finish on worker threads.
 * tearDown closes the server, clears the property and stops Koin.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import android.app.Activity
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
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.other_storage.OtherStorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.FileDownloadTask
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.cloud_rename.CloudRename
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.SignInHubActivity
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.LocalDriveServer
import java.io.File
import org.koin.core.context.GlobalContext
import ui.viewmodel.CopyMoveViewModel
import java.io.IOException
import java.time.Duration
import kotlin.io.path.createTempDirectory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeletePermanentSheet

/** F3: Google Drive, opened from "Other storage", through the real Drive client and the local Drive stand-in. */
@RunWith(RobolectricTestRunner::class)
class GoogleDriveActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new instance for each test method, so every test gets its own empty temporary
     * directory as its Drive.
     */
    private val driveDir = createTempDirectory("drive").toFile()
    /**
     * Serves driveDir as the Drive contents, so seeding this directory is how a test puts files in
     * the Drive.
     */
    private val server = LocalDriveServer(driveDir)

    @Before fun setUp() {
        // Set before any screen is built and cleared in tearDown, so the URL does not outlive this
        // test in the same JVM.
        System.setProperty("drive.rootUrl", server.rootUrl())
        ShadowEnvironment.addExternalDir("sdcard")
        // Gives the active network the internet capability, so a connectivity check made through
        // ConnectivityManager sees the device as online.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After fun tearDown() {
        server.close()
        System.clearProperty("drive.rootUrl")
        // Clears the global Koin context, which would otherwise outlive this test's application.
        org.koin.core.context.stopKoin()
    }

    /**
     * Polls for at most 10 s of wall-clock time. Each pass advances the main looper's clock by 100
     * ms and sleeps 10 ms of real time so worker threads can progress. On timeout it returns
     * silently, and the assertion that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Keys each laid-out child of recyclerView by its text3 text. Only attached rows count, so
     * rows scrolled out of view are missing, and with duplicate names associateBy keeps the last
     * row.
     */
    private fun rows(activity: GoogleDriveActivity): Map<String, View> {
        val list = activity.findViewById<ViewGroup>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.text3).text.toString() }
    }

    // A signed-in user (sign-in itself is the first test's path) opens Drive as "Other storage" does.
    private fun openSignedIn(): GoogleDriveActivity {
        // Grants the Drive and profile scopes through a bare Activity before the Drive screen
        // exists, so the screen starts with an account instead of prompting.
        GoogleSignIn.requestPermissions(Robolectric.buildActivity(Activity::class.java).get(), null, Scope(DriveScopes.DRIVE), Scope(Scopes.PROFILE))
        // IS_FSTORAGE true is the extra the Drive screen is opened with here, matching the Other
        // storage path.
        val drive = Robolectric.buildActivity(GoogleDriveActivity::class.java,
            Intent(app, GoogleDriveActivity::class.java).putExtra("IS_FSTORAGE", true)).setup().get()
        // Waits for at least one row, so a caller must seed driveDir with at least one entry or
        // this waits the full 10 s.
        idleUntil { rows(drive).isNotEmpty() }
        return drive
    }

    @Test
    fun signsInListsTheDriveAndOpensAFile() {
        File(driveDir, "notes.txt").writeText("hello drive")
        File(driveDir, "Photos").mkdirs()
        val other = Robolectric.buildActivity(OtherStorageActivity::class.java).setup().get()
        other.findViewById<View>(R.id.google_drive).performClick()
        // The intent Other storage started for the Google Drive tile; reusing it gives the Drive
        // screen exactly that screen's extras.
        val open = shadowOf(other).nextStartedActivity
        // First visit: no account yet; relisting (the sort-order button) starts sign-in.
        val first = Robolectric.buildActivity(GoogleDriveActivity::class.java, open).setup().get()
        first.findViewById<View>(R.id.btnPremiumIcon).performClick()
        // The sign-in request was started for a result. The hub activity runs it, and its result
        // code and intent are delivered back to the Drive screen as that result.
        val signIn = shadowOf(first).nextStartedActivityForResult
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, signIn.intent).setup().get()
        shadowOf(first).receiveResult(signIn.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        // Cleared so the later nextStartedActivity poll sees only the intent that opens the file.
        shadowOf(first).clearNextStartedActivities()

        // Signed in, the same screen lists the Drive.
        val drive = first
        // One row for the file and one for the folder seeded above.
        idleUntil { rows(drive).size == 2 }
        assertEquals(setOf("Photos", "notes.txt"), rows(drive).keys)

        rows(drive).getValue("notes.txt").performClick()
        // The download is expected in the cache directory under the Drive file's name.
        val local = File(app.cacheDir, "notes.txt")
        var opened: Intent? = null
        // The view intent is polled for, and the file's contents are asserted only after it
        // arrives.
        idleUntil { opened = shadowOf(drive).nextStartedActivity; opened != null }
        assertEquals("hello drive", local.readText())
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        // The MIME type comes from the .txt extension.
        assertEquals("text/plain", opened!!.type)
    }

    @Test
    fun renamingAFileKeepsItsExtension() {
        File(driveDir, "notes.txt").writeText("hello drive")
        val drive = openSignedIn()
        // A long click starts selection, and the selection bar's fourthButton opens the
        // CloudRename sheet.
        rows(drive).getValue("notes.txt").performLongClick()
        drive.binding.selectionBar.fourthButton.performClick()
        // Lets the sheet's fragment transaction commit before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = drive.supportFragmentManager.fragments.filterIsInstance<CloudRename>().single()
        val field = sheet.requireView().findViewById<EditText>(R.id.edt_email)
        // The field holds the name without its extension. Typing "draft" must yield draft.txt, so
        // the extension is kept and not retyped.
        assertEquals("notes", field.text.toString())
        field.setText("draft")
        sheet.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil { rows(drive).containsKey("draft.txt") }
        // Exactly one entry remains, so the file was renamed in place, not copied.
        assertEquals(listOf("draft.txt"), driveDir.list()!!.toList())
        assertEquals("hello drive", File(driveDir, "draft.txt").readText())
    }

    @Test
    fun foldersAreReusedByNameAndCopiedWithoutAWrapper() {
        File(driveDir, "src/sub").mkdirs()
        File(driveDir, "src/sub/a.txt").writeText("a")
        File(driveDir, "dest").mkdirs()
        // The Drive helper held by the screen's view model, which is non-null once the signed-in
        // screen has listed.
        val helper = openSignedIn().viewModel.driveManager!!
        // A quote in the name must be escaped in the query, or the folder is made twice (or the query fails).
        val first = helper.getOrCreateFolder("root", "O'Brien")
        assertEquals(first.id, helper.getOrCreateFolder("root", "O'Brien").id)
        // Three root entries prove that O'Brien was created only once across the two calls.
        assertEquals(setOf("src", "dest", "O'Brien"), driveDir.list()!!.toSet())

        // Name-to-id map of the root's entries, used to address src and dest.
        val ids = helper.listAllFiles("root").associate { it.name to it.id }
        assertTrue(helper.copyFolderContents(ids.getValue("src"), ids.getValue("dest")))
        // The contents of src land directly in dest (dest/sub/a.txt, not dest/src/sub), and nested
        // folders are copied too.
        assertEquals("a", File(driveDir, "dest/sub/a.txt").readText())
    }

    @Test
    fun aDownloadMayNotLeaveItsFolder() {
        File(driveDir, "notes.txt").writeText("hello drive")
        val drive = openSignedIn()
        val helper = drive.viewModel.driveManager!!
        val id = helper.listAllFiles("root").single().id
        val target = File(app.cacheDir, "inbox").apply { mkdirs() }
        // Metadata with the real file's id but a name holding a parent-directory segment, which
        // would resolve one level above inbox.
        val escaping = com.google.api.services.drive.model.File().setId(id).setName("../evil.txt").setMimeType("text/plain")
        assertThrows(IOException::class.java) { FileDownloadTask(target.path, escaping, helper).call() }
        // Nothing was written to cacheDir, the parent of the download folder.
        assertFalse(File(app.cacheDir, "evil.txt").exists())
    }

    @Test
    fun pastesALocalFileCopiedForDrive() {
        File(driveDir, "old.txt").writeText("old")
        val local = File(Environment.getExternalStorageDirectory(), "letter.txt").apply { writeText("dear drive") }
        // What the storage screen's "Copy to Google Drive" leaves for this screen.
        CopyMoveViewModel(GlobalContext.get().get()).setCopyMoveSources(Triple(true, CopyMoveType.INTERNAL_STORAGE, listOf(local.path)))
        val drive = openSignedIn()
        assertEquals(View.VISIBLE, drive.binding.emptyState.root.visibility)
        // The paste is offered from the empty-state view; its thirdText starts the upload.
        drive.binding.emptyState.thirdText.performClick()
        // Waits for both the uploaded file on disk and its row in the list.
        idleUntil { File(driveDir, "letter.txt").exists() && rows(drive).containsKey("letter.txt") }
        assertEquals("dear drive", File(driveDir, "letter.txt").readText())
        // The source remains, so this was a copy and not a move.
        assertTrue(local.exists())
    }

    @Test
    fun deleteOnTheSelectionBarRemovesTheFileWhileTheActionBarOffersSelectAll() {
        File(driveDir, "notes.txt").writeText("hello drive")
        File(driveDir, "keep.txt").writeText("keep")
        val drive = openSignedIn()
        idleUntil { rows(drive).size == 2 }
        rows(drive).getValue("notes.txt").performLongClick()
        // With a row selected, the action mode's menu_delete item is titled with the select_all
        // string.
        assertEquals(drive.getString(R.string.select_all), drive.actionMode!!.menu.findItem(R.id.menu_delete).title.toString())

        // secondButton opens the DeletePermanentSheet confirmed below.
        drive.binding.selectionBar.secondButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val crashes = mutableListOf<Throwable>() // what a worker thread throws ends the app on a phone
        // Saves the default handler and installs one that collects anything thrown on other
        // threads during the delete.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        drive.supportFragmentManager.fragments.filterIsInstance<DeletePermanentSheet>().single()
            .requireView().findViewById<View>(R.id.btn_confirm).performClick()
        // the folder is relisted (the removed row may still be fading out)
        idleUntil { !File(driveDir, "notes.txt").exists() && drive.getAdapter().items.size == 1 }
        // Restored before the assertions, so a failing assertion cannot leave the collecting
        // handler installed.
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(listOf("keep.txt"), driveDir.list()!!.toList())
        // The adapter holds only keep.txt once the fade-out has finished.
        assertEquals(1, drive.getAdapter().items.size)
    }
}
