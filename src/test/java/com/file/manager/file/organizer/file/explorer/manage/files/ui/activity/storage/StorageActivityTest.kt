/*
 * Tests the storage browser and the copy, move, paste, compress, extract, rename, create-folder
 * and delete flows it starts, all run in Robolectric against a fake external root. Every test
 * starts from Docs/a.txt ("a") and b.txt ("new") on a disk with free space and all-files access.
 * The idle helper advances the main looper a second at a time until a condition holds, which is
 * how the tests wait for listings and file work done on worker threads. rows and texts read what
 * the RecyclerView has laid out, and names narrows that to "Docs" and dotted names. Paste flows
 * move from one StorageActivity to the next one it starts. The cloud tests point Drive or Dropbox
 * at local servers through system properties before they paste into Docs.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.FragmentActivity
import com.dropbox.core.LocalDropboxServer
import com.dropbox.core.android.AuthActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.LocalDriveServer
import javax.net.ssl.HttpsURLConnection
import kotlin.io.path.createTempDirectory
import net.lingala.zip4j.ZipFile

/** The storage browser (B1) and the file operations started from it (C1 to C4). */
@RunWith(RobolectricTestRunner::class)
class StorageActivityTest {
    /**
     * Stops Koin so the next test's application can start it again.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * Read once when the test instance is created; every path below is built from it.
     */
    private val root: File = Environment.getExternalStorageDirectory()

    @Before
    fun disk() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // a device where the user gave the app all-files access but not "media management",
        // with free space
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(root.path)
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_MEDIA, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        // Reports 1000 blocks, all of them free and available, for the root.
        ShadowStatFs.registerStats(root, 1000, 1000, 1000)
        // Base fixture: Docs holds a.txt ("a") and the root holds b.txt ("new"); several tests
        // compare against these contents.
        File(root, "Docs").mkdirs()
        File(root, "Docs/a.txt").writeText("a")
        File(root, "b.txt").writeText("new")
    }

    /**
     * The default intent opens internal storage. The trailing idle() makes one one-second looper
     * advance, because the default condition is already true.
     */
    private fun start(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), StorageActivity::class.java)
        .putExtra("type", "INTERNAL")): StorageActivity =
        Robolectric.buildActivity(StorageActivity::class.java, intent).setup().get().also { idle() }

    /** Lets the main looper and the app's worker threads finish until [done]. */
    private fun idle(done: () -> Boolean = { true }) {
        // At most 100 rounds. idleFor moves the looper clock forward one second, so delayed tasks
        // also run. The 20 ms sleep gives worker threads time to post. A timeout is silent.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun rows(a: StorageActivity): List<View> {
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying out by hand at 1000x4000 px makes the list attach rows without a
        // drawn frame; only rows that fit are returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Collects TextView texts depth first; EditText is a TextView, so its text is included as
     * well.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Keeps "Docs" and any text with a dot, so other folders such as "New" or "Empty" never appear
     * here.
     */
    private fun names(a: StorageActivity) = rows(a).flatMap { texts(it) }.filter { it == "Docs" || "." in it }

    /** The listing is read on a worker thread: waits for it to show [expected]. */
    private fun assertNames(expected: List<String>, a: StorageActivity) {
        // Waits first and then asserts, so a timeout fails with the actual list in the message.
        idle { names(a) == expected }
        assertEquals(expected, names(a))
    }

    /** The row showing [name], once the listing (read on a worker thread) shows it. */
    private fun row(a: StorageActivity, name: String): View {
        // Waits for the row to appear; first() throws if it still is not shown after the wait.
        idle { rows(a).any { name in texts(it) } }
        return rows(a).first { name in texts(it) }
    }

    /**
     * Takes the newest DialogFragment; requireView throws if it has no view yet.
     */
    private fun sheet(a: FragmentActivity) = a.supportFragmentManager.fragments.last { it is DialogFragment }.requireView()

    /** Long-presses [name] and picks [action] in the more-menu. */
    private fun moreMenu(a: StorageActivity, name: String, action: Int) {
        row(a, name).performLongClick()
        a.findViewById<View>(R.id.btn_more).performClick(); idle()
        sheet(a).findViewById<View>(action).performClick(); idle()
    }

    /** Long-presses [name], picks copy or move and phone storage; returns the screen that opens. */
    private fun pickForPaste(a: StorageActivity, name: String, move: Boolean): StorageActivity {
        row(a, name).performLongClick()
        // Move is only in the more-menu sheet, while copy has its own button in the bar.
        if (move) {
            a.findViewById<View>(R.id.btn_more).performClick(); idle()
            sheet(a).findViewById<View>(R.id.btn_move).performClick()
        } else {
            a.findViewById<View>(R.id.btn_copy).performClick()
        }
        idle()
        sheet(a).findViewById<View>(R.id.phone_storage).performClick()
        idle()
        // The destination picker starts a new StorageActivity; start() builds it from that intent,
        // in paste mode.
        return start(shadowOf(a).nextStartedActivity)
    }

    /** Online; [cloud] (a Drive or Dropbox screen with its files picked for copy) sends them to phone storage: pastes into Docs. */
    private fun pasteIntoDocs(cloud: FragmentActivity, list: Int, copy: View, name: String): String {
        val cm = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(ConnectivityManager::class.java)
        // Gives the active network the INTERNET capability, so the cloud screen works as if
        // online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val rows = cloud.findViewById<RecyclerView>(list)
        idle { rows.childCount > 0 }
        // Each cloud folder holds a single file, so the first row is that file.
        rows.getChildAt(0).performLongClick()
        copy.performClick(); idle()
        sheet(cloud).findViewById<View>(R.id.phone_storage).performClick(); idle()
        val b = start(shadowOf(cloud).nextStartedActivity)
        row(b, "Docs").performClick(); idle()
        b.findViewById<View>(R.id.btn_copy_here).performClick()
        // Waits for both a non-empty target file and a hidden paste bar, since the bar must close
        // only after the copy.
        idle { File(root, "Docs/$name").length() > 0 && !b.findViewById<View>(R.id.layout_paste).isShown }
        assertFalse(b.findViewById<View>(R.id.layout_paste).isShown) // the paste is over
        return File(root, "Docs/$name").readText()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun inAFolderOfFortyFilesTheBarsStayOnScreenAndTheLastRowScrollsIntoView() {
        // Forty files f10 to f49, plus Docs and b.txt, make the list longer than the screen.
        for (i in 10 until 50) File(root, "f$i.txt").writeText("x")
        val b = pickForPaste(start(), "b.txt", move = false)
        val list = b.findViewById<RecyclerView>(R.id.recyclerView)
        idle { (list.adapter?.itemCount ?: 0) >= 40 }
        // Returns the view's top y in window coordinates.
        fun top(id: Int) = IntArray(2).also { b.findViewById<View>(id).getLocationInWindow(it) }[1]

        val paste = b.findViewById<View>(R.id.layout_paste)
        assertTrue(paste.isShown)
        assertTrue(top(R.id.toolbar) >= 0)
        // The paste bar's bottom edge must lie inside the window.
        assertTrue(top(R.id.layout_paste) + paste.height <= b.window.decorView.height)
        list.scrollToPosition(list.adapter!!.itemCount - 1); idle()
        val last = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        // After scrolling to the end, the last row must end within the list's own height.
        assertTrue(last.bottom <= list.height)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aTapBelowTheListThrowsNothingAndPullingTheListDownReloadsIt() {
        val a = start()
        assertNames(listOf("Docs", "b.txt"), a)
        val screen = a.window.decorView
        fun touch(action: Int, x: Int, y: Int) =
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), y.toFloat(), 0))
        // Taps 10 px above the bottom edge, below the rows; the test passes as long as dispatching
        // throws nothing.
        touch(MotionEvent.ACTION_DOWN, screen.width / 2, screen.height - 10)
        touch(MotionEvent.ACTION_UP, screen.width / 2, screen.height - 10)

        File(root, "c.txt").writeText("c") // added on disk meanwhile
        // Starts the pull 10 px inside the top of the list.
        val top = IntArray(2).also { a.findViewById<View>(R.id.recyclerView).getLocationInWindow(it) }[1] + 10
        touch(MotionEvent.ACTION_DOWN, screen.width / 2, top)
        // Drags down 800 px in 40 px steps, which is 21 move events.
        for (y in top..top + 800 step 40) touch(MotionEvent.ACTION_MOVE, screen.width / 2, y)
        touch(MotionEvent.ACTION_UP, screen.width / 2, top + 800)
        // the spinner's animation ends on a frame that a device draws; Robolectric ends it unseen,
        // so the end the layout waits for, before it calls its listener, is called here
        val spinner = a.getBinding().swipeRefresh.let { r -> (0 until r.childCount).map { r.getChildAt(it) }.single { it.animation != null } }
        idle()
        // onAnimationEnd is not public, so it is made accessible and called through reflection.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        assertNames(listOf("Docs", "b.txt", "c.txt"), a)
        // The refresh spinner must stop once the reload is done.
        idle { !a.getBinding().swipeRefresh.isRefreshing }
        assertFalse(a.getBinding().swipeRefresh.isRefreshing)
    }

    @Test
    fun pastesADriveFileIntoAPhoneFolder() {
        // The temporary folder holds the single file that the local Drive server serves.
        val dir = createTempDirectory("drive").toFile().apply { File(this, "notes.txt").writeText("hello drive") }
        LocalDriveServer(dir).use { server ->
            System.setProperty("drive.rootUrl", server.rootUrl())
            // Requests the DRIVE and PROFILE scopes through a throwaway Activity before the Drive
            // screen is built.
            GoogleSignIn.requestPermissions(Robolectric.buildActivity(android.app.Activity::class.java).get(), null, Scope(DriveScopes.DRIVE), Scope(Scopes.PROFILE))
            val drive = Robolectric.buildActivity(GoogleDriveActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), GoogleDriveActivity::class.java).putExtra("IS_FSTORAGE", true)).setup().get()
            // On the Drive screen the selection bar's first button is the copy action.
            assertEquals("hello drive", pasteIntoDocs(drive, R.id.recyclerView, drive.binding.selectionBar.firstButton, "notes.txt"))
        }
        System.clearProperty("drive.rootUrl")
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    fun pastesADropboxFileIntoAPhoneFolder() {
        val dir = createTempDirectory("dropbox").toFile().apply { File(this, "Report.txt").writeText("hello dropbox") }
        // Kept so the default socket factory can be put back at the end.
        val tls = HttpsURLConnection.getDefaultSSLSocketFactory()
        LocalDropboxServer(dir).use { server ->
            System.setProperty("dropbox.host", server.host())
            // Makes HTTPS connections use the local server's TLS context.
            HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().socketFactory)
            Robolectric.buildActivity(AuthActivity::class.java).setup()
            // saveCredential runs with pendingSave set to true, before the Dropbox screen is
            // built.
            DropBoxViewModel().dropboxRepository.configLoader.apply { pendingSave = true }.saveCredential()
            val dropbox = Robolectric.buildActivity(DropBoxActivity::class.java).setup().get()
            // Dropbox uses its own list id and the action bar's first button for copy.
            assertEquals("hello dropbox", pasteIntoDocs(dropbox, R.id.item_list, dropbox.binding.actionBar.firstButton, "Report.txt"))
        }
        System.clearProperty("dropbox.host")
        HttpsURLConnection.setDefaultSSLSocketFactory(tls)
    }

    @Test
    fun compressesTheChosenFilesIntoAZip() {
        val a = start()
        moreMenu(a, "b.txt", R.id.btn_compress)
        // The name is given without an extension; the archive appears as pack.zip in the folder
        // shown.
        sheet(a).findViewById<EditText>(R.id.edt_name).setText("pack")
        sheet(a).findViewById<View>(R.id.btn_compress).performClick()
        val zip = File(root, "pack.zip")
        idle { runCatching { ZipFile(zip).fileHeaders.isNotEmpty() }.getOrDefault(false) } // a file being written has no entries yet, or no end record
        // The archive holds b.txt at its top level.
        assertEquals(listOf("b.txt"), ZipFile(zip).fileHeaders.map { it.fileName })
    }

    @Test
    fun extractsAZipTappedInTheList() {
        // zip4j stores the entry under its file name, a.txt, without the Docs folder.
        ZipFile(File(root, "pack.zip")).addFile(File(root, "Docs/a.txt"))
        val a = start()
        row(a, "pack.zip").performClick(); idle()
        // The typed name becomes a folder under Downloads, and the archive is extracted there.
        sheet(a).findViewById<TextView>(R.id.tv_file_name).setText("out")
        sheet(a).findViewById<View>(R.id.bt_extract).performClick()
        val out = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "out/a.txt")
        idle { out.length() > 0 }
        assertEquals("a", out.readText())
    }

    @Test
    fun browsesIntoAFolderAndBack() {
        val a = start()
        assertNames(listOf("Docs", "b.txt"), a)
        row(a, "Docs").performClick()
        idle()
        assertNames(listOf("a.txt"), a)
        // The breadcrumb trail ends at the folder that was opened.
        assertEquals(File(root, "Docs").path, a.getBinding().breadcrumbs.getLastItem().path)
        // Back climbs one folder instead of closing the screen.
        a.onBackPressed()
        idle()
        assertNames(listOf("Docs", "b.txt"), a)
    }

    @Test
    fun sortAndViewSettingsApplyToTheListing() {
        // c.txt holds 1 byte and b.txt holds 3 ("new"), so sorting by size puts c.txt before
        // b.txt, and reversing the order swaps them.
        File(root, "c.txt").writeText("c")
        val a = start()
        a.findViewById<View>(R.id.tv_sort_type).performClick()
        a.findViewById<View>(R.id.btn_one).performClick() // size
        idle()
        // folders stay first; the files go by size, and turn round with the order
        assertNames(listOf("Docs", "c.txt", "b.txt"), a)
        a.findViewById<View>(R.id.iv_sort_order).performClick()
        idle()
        assertNames(listOf("Docs", "b.txt", "c.txt"), a)
        assertEquals(a.getString(R.string.size), a.findViewById<TextView>(R.id.tv_sort_type).text.toString())

        // The view toggle switches the grid between 3 spans and 1.
        shadowOf(a).clickMenuItem(R.id.action_view)
        assertEquals(3, (a.findViewById<RecyclerView>(R.id.recyclerView).layoutManager as GridLayoutManager).spanCount)
        shadowOf(a).clickMenuItem(R.id.action_view)
        assertEquals(1, (a.findViewById<RecyclerView>(R.id.recyclerView).layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun copiesAFileIntoAnotherFolder() {
        // picked for a move, the bar's Copy still copies: each paste button does its own word
        val b = pickForPaste(start(), "b.txt", move = true)
        // The paste bar shows in the destination screen even when the pick was a move.
        assertEquals(View.VISIBLE, b.findViewById<View>(R.id.layout_paste).visibility)
        row(b, "Docs").performClick()
        idle()
        b.findViewById<View>(R.id.btn_copy_here).performClick()
        idle { File(root, "Docs/b.txt").exists() }
        assertEquals("new", File(root, "Docs/b.txt").readText())
        // The copy leaves the source where it was.
        assertTrue(File(root, "b.txt").exists())
        // The destination screen now lists Docs, which holds the original a.txt and the copy.
        assertNames(listOf("a.txt", "b.txt"), b)
    }

    @Test
    fun movesAFileFromTheMoreMenu() {
        val b = pickForPaste(start(), "b.txt", move = true)
        row(b, "Docs").performClick()
        idle()
        b.findViewById<View>(R.id.btn_move_here).performClick()
        // The move is done once the source is gone.
        idle { !File(root, "b.txt").exists() }
        assertEquals("new", File(root, "Docs/b.txt").readText())
        assertFalse(File(root, "b.txt").exists())
    }

    @Test
    fun pasteConflictsAndTheSourceFolderAreHandled() {
        // An existing Docs/b.txt with different content creates the name conflict.
        File(root, "Docs/b.txt").writeText("old")
        val b = pickForPaste(start(), "b.txt", move = false)
        // pasting where the file already is, is refused
        b.findViewById<View>(R.id.btn_copy_here).performClick()
        idle()
        // The destination screen opens in the root, where b.txt already is.
        assertEquals(b.getString(R.string.source_and_destination_same), ShadowToast.getTextOfLatestToast())
        // a name taken in the target asks; "keep both" writes the copy under a free name
        row(b, "Docs").performClick()
        idle()
        b.findViewById<View>(R.id.btn_copy_here).performClick()
        // the conflicts are found on a worker thread, after the progress dialog shows
        idle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.radio_option4) != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The fourth option is ticked, which the comment above names "keep both".
        dialog.findViewById<android.widget.RadioButton>(R.id.radio_option4)!!.isChecked = true
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Docs then holds a.txt, b.txt and b(1).txt, which makes 3 entries.
        idle { (File(root, "Docs").list()?.size ?: 0) == 3 }
        assertEquals("old", File(root, "Docs/b.txt").readText())
        assertEquals("new", File(root, "Docs/b(1).txt").readText())
    }

    @Test
    fun renamesAFileFromTheMoreMenu() {
        val a = start()
        moreMenu(a, "b.txt", R.id.btn_rename)
        val rename = sheet(a)
        // The field is filled with the name without its extension; typing "c" gives c.txt, so the
        // extension is kept.
        assertEquals("b", rename.findViewById<EditText>(R.id.edt_email).text.toString())
        rename.findViewById<EditText>(R.id.edt_email).setText("c")
        rename.findViewById<View>(R.id.positive_button).performClick()
        idle()
        assertEquals("new", File(root, "c.txt").readText())
        assertFalse(File(root, "b.txt").exists())
        assertNames(listOf("Docs", "c.txt"), a)
    }

    @Test
    fun renameRefusesASlashAndATakenName() {
        File(root, "c.txt").writeText("c")
        val a = start()
        // "x/y" contains a slash, and "c" is taken because c.txt already exists.
        for (name in listOf("x/y", "c")) {
            row(a, "b.txt").performLongClick()
            a.findViewById<View>(R.id.btn_more).performClick(); idle()
            sheet(a).findViewById<View>(R.id.btn_rename).performClick(); idle()
            val rename = sheet(a)
            rename.findViewById<EditText>(R.id.edt_email).setText(name)
            rename.findViewById<View>(R.id.positive_button).performClick()
            idle()
            // Ends the selection so the next pass starts a new one with its own long press.
            a.actionMode?.finish(); idle()
        }
        // Only the latest toast is checked, which comes from the second attempt.
        assertEquals(a.getString(R.string.file_name_exist), ShadowToast.getTextOfLatestToast())
        assertEquals("new", File(root, "b.txt").readText())
        assertEquals("c", File(root, "c.txt").readText())
        assertFalse(File(root, "x").exists())
    }

    @Test
    fun createsAFolderInTheFolderShown() {
        val a = start()
        row(a, "Docs").performClick(); idle()
        a.findViewById<View>(R.id.btn_add_folder).performClick(); idle()
        sheet(a).findViewById<EditText>(R.id.edt_email).setText("New")
        sheet(a).findViewById<View>(R.id.btn_confirm).performClick()
        // waits for the list to settle on the folder's rows
        idle { File(root, "Docs/New").isDirectory && rows(a).flatMap { texts(it) }.filter { it == "New" || "." in it } == listOf("New", "a.txt") }
        assertTrue(File(root, "Docs/New").isDirectory)
        assertEquals(listOf("New", "a.txt"), rows(a).flatMap { texts(it) }.filter { it == "New" || "." in it })
    }

    @Test
    fun createFolderRefusesAnEmptyOrTakenName() {
        val a = start()
        a.findViewById<View>(R.id.btn_add_folder).performClick(); idle()
        // An empty field is refused before anything is done on disk.
        sheet(a).findViewById<View>(R.id.btn_confirm).performClick(); idle()
        assertEquals(a.getString(R.string.cannot_be_empty), ShadowToast.getTextOfLatestToast())
        sheet(a).findViewById<EditText>(R.id.edt_email).setText("Docs")
        sheet(a).findViewById<View>(R.id.btn_confirm).performClick()
        idle { ShadowToast.getTextOfLatestToast() == a.getString(R.string.folder_exists) }
        assertEquals(a.getString(R.string.folder_exists), ShadowToast.getTextOfLatestToast())
        // Names starting with a dot are ignored; no new folder was made in the root.
        assertEquals(listOf("Docs", "b.txt"), root.list()!!.filter { !it.startsWith(".") }.sorted())
    }

    @Test
    fun deletesAFileToTheRecycleBin() {
        val a = start()
        row(a, "b.txt").performLongClick()
        a.findViewById<View>(R.id.btn_delete).performClick(); idle()
        sheet(a).findViewById<View>(R.id.btn_confirm).performClick()
        idle { !File(root, "b.txt").exists() }
        assertFalse(File(root, "b.txt").exists())
        assertNames(listOf("Docs"), a)
        // The recycle bin lives in the app's external-files folder, not in shared storage.
        val trash = a.getExternalFilesDir(".FileManager/Trash")!!
        // The bin holds exactly one file, with b.txt's content.
        assertEquals(listOf("new"), trash.walk().filter { it.isFile }.map { it.readText() }.toList())
    }

    @Test
    fun deletesAnEmptyFolderToTheRecycleBin() {
        File(root, "Empty").mkdirs()
        val a = start()
        row(a, "b.txt").performLongClick()
        // The long press starts selection, and tapping Empty adds it to the selection.
        row(a, "Empty").performClick(); idle()
        a.findViewById<View>(R.id.btn_delete).performClick(); idle()
        sheet(a).findViewById<View>(R.id.btn_confirm).performClick()
        idle { !File(root, "Empty").exists() && !File(root, "b.txt").exists() }
        assertFalse(File(root, "Empty").exists())
        assertFalse(File(root, "b.txt").exists())
        // The folder is moved into the bin under its own name.
        assertTrue(a.getExternalFilesDir(".FileManager/Trash")!!.walk().any { it.isDirectory && it.name == "Empty" })
    }

    @Test
    fun deletesAFileForGoodWhenTheBoxIsTicked() {
        val a = start()
        row(a, "b.txt").performLongClick()
        a.findViewById<View>(R.id.btn_delete).performClick(); idle()
        // Ticking the box deletes permanently and skips the bin.
        sheet(a).findViewById<android.widget.CheckBox>(R.id.check_box).isChecked = true
        sheet(a).findViewById<View>(R.id.btn_confirm).performClick()
        idle { !File(root, "b.txt").exists() }
        assertFalse(File(root, "b.txt").exists())
        // No file reaches the bin.
        assertEquals(0, a.getExternalFilesDir(".FileManager/Trash")!!.walk().count { it.isFile })
        assertNames(listOf("Docs"), a)
    }
}
