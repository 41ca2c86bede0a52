/*
 * Tests the favourites screen with rows inserted straight into favourite_tbl through the Room
 * database that Koin provides, each pointing at a real file under Download. tab builds
 * FavoriteActivity and returns the fragment for one file type once its adapter has items, which
 * the tests use to tap, long-press and drive the selection bar and its sheets. Room queries and
 * the app's writes run off the main thread, so lists are awaited by idling the main looper and
 * table contents by polling SQL. The tests check opening and recording as recent, removing only
 * the favourite row, copying to phone storage, per-type ordering by date, and sharing through the
 * More menu.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite

import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.barWords
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite.FavoriteFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet

@RunWith(RobolectricTestRunner::class)
class FavoriteActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * Resolved through Koin on every access, so it always uses the database of the current test's
     * Koin context.
     */
    private val db get() = KoinJavaComponent.get<FileManagerDatabase>(FileManagerDatabase::class.java)

    /** A file on disk that the user marked as favourite earlier (a row of favourite_tbl). */
    private fun favourite(name: String, type: String, date: Long = 1L): File {
        // Every favourite is a real file under Download whose content is its own name, so copies
        // can be checked by reading it.
        val file = File(Environment.getExternalStorageDirectory(), "Download/$name")
        file.parentFile!!.mkdirs()
        file.writeText(name)
        // Inserted by plain SQL, without the app's own code; date defaults to 1 when a test gives
        // no order.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO favourite_tbl(title,path,date,size,fileType,folderName) VALUES(?,?,?,?,?,?)",
            arrayOf(name, file.path, date, file.length(), type, "Download"))
        return file
    }

    private fun tab(type: String): FavoriteFragment {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java, Intent(app, FavoriteActivity::class.java)).setup().get()
        // Picks the fragment whose fileType name matches, such as "DOCUMENT" or "IMAGE".
        val fragment = activity.supportFragmentManager.fragments.map { it as FavoriteFragment }.first { it.fileType.name == type }
        // Room's query runs off the main thread; its list then lands on the main looper
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if (fragment.adapter.items.isNotEmpty()) break; Thread.sleep(10) }
        return fragment
    }

    /**
     * Reads the first column of every row as strings, closing the cursor afterwards.
     */
    private fun column(sql: String): List<String> =
        db.openHelper.readableDatabase.query(sql).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    private fun awaitColumn(sql: String, done: (List<String>) -> Boolean): List<String> {
        // the writes run on Dispatchers.IO
        var rows = column(sql)
        // Polls up to 100 times, 20 ms apart, and returns the last rows read even if done never
        // holds, so the caller's assert shows what was found.
        for (i in 0 until 100) { if (done(rows)) break; Thread.sleep(20); rows = column(sql) }
        return rows
    }

    @Test
    fun tappingAFavouriteOpensItAndRecordsItAsRecent() {
        val file = favourite("note.txt", "DOCUMENT")
        val fragment = tab("DOCUMENT")

        // Tapping the row opens the file in the viewer that matches its type.
        fragment.binding!!.recyclerView.getChildAt(0).performClick()

        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(DocumentViewerActivity::class.java.name, started.component!!.className)
        assertEquals(file.path, started.getStringExtra("path"))
        // Opening a favourite also records its path in tbl_recent, written asynchronously.
        assertEquals(listOf(file.path), awaitColumn("SELECT path FROM tbl_recent") { it.isNotEmpty() })
    }

    @Test
    fun longPressThenRemoveButtonTakesTheFileOutOfFavouritesOnly() {
        val file = favourite("note.txt", "DOCUMENT")
        val fragment = tab("DOCUMENT")

        fragment.binding!!.recyclerView.getChildAt(0).performLongClick()
        // The bar's labels come in button order, so actionButton2 is the second, Delete.
        assertEquals(listOf("Share", "Delete", "Copy", "More"), fragment.requireActivity().barWords())
        fragment.requireActivity().findViewById<View>(R.id.actionButton2).performClick()

        // Delete here removes only the favourite row, while the file stays on disk.
        assertEquals(emptyList<String>(), awaitColumn("SELECT path FROM favourite_tbl") { it.isEmpty() })
        assertEquals(true, file.exists())
    }

    @Test
    fun copyOnTheBarPastesTheFavouriteIntoPhoneStorage() {
        // a device with free storage, where the user gave the app all-files access but not "media management"
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val root = Environment.getExternalStorageDirectory()
        // The root is registered as external storage with StatFs figures, so free space can be
        // read for it.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(root.path)
        org.robolectric.shadows.ShadowStatFs.registerStats(root, 1000, 1000, 1000)
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // All-files access is allowed and media management is refused, the state described above.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_MEDIA, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        val file = favourite("note.txt", "DOCUMENT")
        val fragment = tab("DOCUMENT")
        val activity = fragment.requireActivity()
        fragment.binding!!.recyclerView.getChildAt(0).performLongClick()
        // actionButton3 is Copy, the third label on the bar.
        activity.findViewById<View>(R.id.actionButton3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The last child fragment is the sheet just shown; its title confirms it is the copy
        // sheet.
        val sheet = fragment.childFragmentManager.fragments.last().requireView()
        assertEquals("Copy", sheet.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        // Choosing phone storage starts StorageActivity, which is then built from the started
        // intent.
        sheet.findViewById<View>(R.id.phone_storage).performClick()

        val storage = Robolectric.buildActivity(StorageActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Copy here pastes into the storage root, so the copy lands at root/note.txt.
        storage.findViewById<View>(R.id.btn_copy_here).performClick()
        val copy = File(root, "note.txt")
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if (copy.exists()) break; Thread.sleep(20) }
        assertEquals("note.txt", copy.readText())
        // Copying leaves the source favourite in place.
        assertEquals(true, file.exists())
    }

    @Test
    fun eachTabListsOnlyItsTypeNewestFirst() {
        // Dates 1_000, 2_000 and 3_000: the DOCUMENT tab must show new.txt before old.txt and
        // leave out photo.jpg, which is an IMAGE.
        favourite("old.txt", "DOCUMENT", date = 1_000)
        favourite("new.txt", "DOCUMENT", date = 2_000)
        favourite("photo.jpg", "IMAGE", date = 3_000)

        val titles = tab("DOCUMENT").adapter.items.map { (it.getSelectionState() as BaseDocumentFile).title }

        assertEquals(listOf("new.txt", "old.txt"), titles)
    }

    @Test
    fun theMoreMenuSharesTheSelectedFavouriteThenRemovesIt() {
        val file = favourite("note.txt", "DOCUMENT")
        val fragment = tab("DOCUMENT")
        val activity = fragment.requireActivity()
        // actionButton4 opens the More sheet; the newest MoreMenuSheet is returned, since each
        // call adds a fresh one.
        fun more(): MoreMenuSheet {
            activity.findViewById<View>(R.id.actionButton4).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return fragment.childFragmentManager.fragments.filterIsInstance<MoreMenuSheet>().last()
        }
        // The long press selects the file, so the More menu's actions apply to it.
        fragment.binding!!.recyclerView.getChildAt(0).performLongClick()

        // button11 starts sharing, and the looper is idled until a chooser intent has been
        // started.
        more().binding!!.button11.performClick()
        var chooser: Intent? = null
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); chooser = shadowOf(activity).nextStartedActivity; if (chooser != null) break; Thread.sleep(10) }
        // The chooser carries the SEND intent in EXTRA_INTENT, and its EXTRA_STREAM must point at
        // note.txt.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(true, send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith("/note.txt"))

        // A second More sheet's delete removes the favourite row and leaves the file on disk.
        more().binding!!.btnDelete.performClick()
        assertEquals(emptyList<String>(), awaitColumn("SELECT path FROM favourite_tbl") { it.isEmpty() })
        assertEquals(true, file.exists())
    }
}
