/*
 * Checks the recycle bin end to end. Files deleted in the storage browser move into the bin folder
 * with a trash_data row, and the bin screen restores them or removes them for good. trashed puts a
 * bin copy and its row in place without creating the original. openBin starts RecycleBinActivity
 * and waits for its adapter, while rowOf and confirmSheet find a row and accept the confirmation
 * sheet. File work runs off the main thread, so each step is followed by idle with a condition on
 * disk or in trash_data.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class RecycleBinActivityTest {
    /**
     * Resolved when the test instance is built. JUnit builds a new instance for each test, so this
     * is always that test's application.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val db get() = KoinJavaComponent.get<FileManagerDatabase>(FileManagerDatabase::class.java)
    private val storage get() = Environment.getExternalStorageDirectory()
    /**
     * The bin folder under the app's external files dir. The !! throws if that dir is unavailable.
     */
    private val bin get() = app.getExternalFilesDir(".FileManager/Trash")!!

    /**
     * Runs before each test, ahead of every activity that test starts.
     */
    @Before fun allFilesAccess() {
        // the user has given the app all-files access, as the app asks on first start
        ShadowEnvironment.addExternalDir(storage.path)
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE")
    }

    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * Each round idles the main looper, checks until, then sleeps 20 ms, for at most 150 rounds.
     * The default condition never holds, so without an argument all rounds run. On timeout it
     * returns silently and leaves the failure to the asserts.
     */
    private fun idle(until: () -> Boolean = { false }) {
        // file work runs on Dispatchers.IO and reports back on the main looper
        for (i in 0 until 150) { shadowOf(Looper.getMainLooper()).idle(); if (until()) break; Thread.sleep(20) }
    }

    /**
     * Pairs each original path with its bin path, in table order.
     */
    private fun rows(): List<Pair<String, String>> =
        db.openHelper.readableDatabase.query("SELECT full_path, newPath FROM trash_data").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList()
        }

    /** A file the user moved to the bin earlier: its copy in the bin folder and its trash_data row. */
    private fun trashed(original: File, text: String): File {
        // The copy keeps the original's name, and the original itself is never created, so restore
        // tests start with it absent.
        val copy = File(bin, original.name).apply { writeText(text) }
        db.openHelper.writableDatabase.execSQL("INSERT INTO trash_data(full_path,newPath,type) VALUES(?,?,?)",
            arrayOf(original.path, copy.path, "DOCUMENT"))
        return copy
    }

    private fun openBin(): RecycleBinActivity {
        val activity = Robolectric.buildActivity(RecycleBinActivity::class.java, Intent(app, RecycleBinActivity::class.java)).setup().get()
        idle { activity.trashAdapter.items.isNotEmpty() }
        return activity
    }

    private fun rowOf(activity: FragmentActivity, list: Int, title: String): View {
        val rv = activity.findViewById<RecyclerView>(list)
        // Matches only direct TextView children of rows already laid out. first() throws when no
        // row shows the title.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { row -> (row as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text == title } } == true }
    }

    private fun confirmSheet(activity: FragmentActivity) {
        // Takes the last DialogFragment added, which is the sheet the preceding click opened. The
        // caller must idle first so it is attached.
        val sheet = activity.supportFragmentManager.fragments.last { it is DialogFragment } as DialogFragment
        sheet.dialog!!.findViewById<View>(R.id.btn_confirm).performClick()
    }

    @Test
    fun deletingAFileInStorageMovesItToTheRecycleBin() {
        val file = File(storage, "note.txt").apply { writeText("hello") }
        val browser = Robolectric.buildActivity(StorageActivity::class.java,
            Intent(app, StorageActivity::class.java).putExtra("type", "INTERNAL")).setup().get()
        // The browser fills its list asynchronously, so the long-press waits for at least one
        // laid-out row.
        idle { browser.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 }

        rowOf(browser, R.id.recyclerView, "note.txt").performLongClick()
        browser.findViewById<View>(R.id.btn_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirmSheet(browser)
        // The trash_data row is the last step awaited. The asserts then expect the file gone, its
        // text in bin/note.txt and one row mapping the old path to that copy.
        idle { rows().isNotEmpty() }

        val inBin = File(bin, "note.txt")
        assertFalse(file.exists())
        assertEquals("hello", inBin.readText())
        assertEquals(listOf(file.path to inBin.path), rows())
        val shown = openBin()
        assertEquals(listOf("note.txt"), shown.trashAdapter.files.map { it.title })
    }

    @Test
    fun restoreButtonPutsTheFileBackWhereItWas() {
        // The Documents folder is never created here, so restoring must produce it before the
        // original can be read back.
        val original = File(storage, "Documents/note.txt")
        val copy = trashed(original, "hello")
        val activity = openBin()

        rowOf(activity, R.id.rv_trash, "note.txt").performLongClick()
        activity.findViewById<View>(R.id.btn_restore).performClick()
        // Restore is awaited with no confirmation sheet, unlike delete.
        idle { rows().isEmpty() }

        assertEquals("hello", original.readText())
        assertFalse(copy.exists())
        assertEquals(emptyList<Pair<String, String>>(), rows())
    }

    @Test
    fun deleteButtonRemovesTheFileForGood() {
        val original = File(storage, "note.txt")
        val copy = trashed(original, "hello")
        val activity = openBin()

        rowOf(activity, R.id.rv_trash, "note.txt").performLongClick()
        activity.findViewById<View>(R.id.btn_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirmSheet(activity)
        // Waits for both the row and the copy to go, since either may finish first.
        idle { rows().isEmpty() && !copy.exists() }

        assertFalse(copy.exists())
        assertFalse(original.exists())
        assertEquals(emptyList<Pair<String, String>>(), rows())
    }

    @Test
    fun restoringOverAFileThatCameBackKeepsBothUnderTwoNames() {
        // A file of the trashed name is back in place, holding "new".
        val original = File(storage, "note.txt").apply { writeText("new") }
        trashed(original, "old")
        val activity = openBin()

        rowOf(activity, R.id.rv_trash, "note.txt").performLongClick()
        activity.findViewById<View>(R.id.btn_restore).performClick()
        idle { rows().isEmpty() }

        assertEquals("new", original.readText())
        // The old text comes back under a new name of the form note_ plus digits plus .txt, and
        // exactly one such file exists.
        val restored = storage.listFiles()!!.single { it.name.matches(Regex("note_\\d+\\.txt")) }
        assertEquals("old", restored.readText())
    }

    @Test
    fun twoFilesOfTheSameNameKeepApartInTheBin() {
        // The bin starts empty, so openBin's wait runs all 150 rounds. The activity serves as
        // FileDeleteTask's context.
        val activity = openBin()
        val first = File(storage, "a/note.txt").apply { parentFile!!.mkdirs(); writeText("first") }
        val second = File(storage, "b/note.txt").apply { parentFile!!.mkdirs(); writeText("second") }

        // Each delete is awaited before the next, so the second one meets a note.txt already in
        // the bin.
        FileDeleteTask(activity).execute(listOf(first.path))
        idle { !first.exists() }
        FileDeleteTask(activity).execute(listOf(second.path))
        idle { !second.exists() }

        assertEquals(setOf("first", "second"), bin.listFiles()!!.map { it.readText() }.toSet())
        // Both texts survive in the bin, and at least one file carries a digits-then-_note.txt
        // name, so the second delete did not overwrite the first.
        assertTrue(bin.listFiles()!!.any { it.name.matches(Regex("\\d+_note\\.txt")) })
    }
}
