/*
 * Runs the safe folder screens in Robolectric from a state where a PIN is stored and all-files
 * access is granted. Each test either puts a file in shared storage or seeds a hidden copy plus
 * its safe_folder_data row, then clicks through the real activities. The tests chain activities by
 * reading the intent the previous screen started and building that activity from it. Background
 * results are awaited by pumping the main looper until a condition holds. Assertions check files
 * on disk, rows read with raw SQL, and the intents that were started.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.image_preview.SafePreviewActivity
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
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity

@RunWith(RobolectricTestRunner::class)
class SafeFolderActivityTest {
    /**
     * The Robolectric application, used by every helper to grant permissions and to resolve the
     * hidden folder.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so each read asks Koin again and gets the database of the current test's
     * container.
     */
    private val db get() = KoinJavaComponent.get<FileManagerDatabase>(FileManagerDatabase::class.java)
    /**
     * The external storage root that setup registers; original files are created under it.
     */
    private val storage get() = Environment.getExternalStorageDirectory()
    /**
     * The app's external-files subfolder where the tests expect hidden copies, named like their
     * originals; the !! fails the test if no external files directory exists.
     */
    private val hidden get() = app.getExternalFilesDir(".FileManager")!!

    @Before fun unlockedWithAllFilesAccess() {
        // the user set a PIN earlier and gave the app all-files access
        AppPreferences.setPin("1234")
        // Set to 0 here; the no-lock test overrides it with -1.
        AppPreferences.setLockType(0)
        // Registers the storage root with Robolectric's environment shadow, so the app treats it
        // as an external storage directory.
        ShadowEnvironment.addExternalDir(storage.path)
        // Grants all-files access directly on the shadow application, so no permission screen is
        // started.
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE")
    }

    /**
     * Stopping Koin after each test lets the next test's application start its own container.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * Makes at most 150 rounds of idling and sleeping 20 ms, about 3 seconds in all; it returns
     * silently on timeout and leaves the failure to the assertions that follow.
     */
    private fun idle(until: () -> Boolean) {
        // file work runs on Dispatchers.IO and reports back on the main looper
        for (i in 0 until 150) { shadowOf(Looper.getMainLooper()).idle(); if (until()) break; Thread.sleep(20) }
    }

    /**
     * Reads (full_path, newPath) pairs in cursor order; generateSequence stops at the first null,
     * which comes once moveToNext is false, so an empty table gives an empty list.
     */
    private fun rows(): List<Pair<String, String>> =
        db.openHelper.readableDatabase.query("SELECT full_path, newPath FROM safe_folder_data").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList()
        }

    /** A file moved into the safe folder earlier: its hidden copy and its safe_folder_data row. */
    private fun hiddenEarlier(original: File, text: String, type: String = "DOCUMENT"): File {
        // Only the hidden copy is written; the original path is never created, as if the move had
        // already happened.
        val copy = File(hidden, original.name).apply { writeText(text) }
        // The paths are bound as arguments. The type defaults to DOCUMENT; the photo test passes
        // IMAGE, and the two types open different viewers.
        db.openHelper.writableDatabase.execSQL("INSERT INTO safe_folder_data(full_path,newPath,type) VALUES(?,?,?)",
            arrayOf(original.path, copy.path, type))
        return copy
    }

    /** After the lock screen let the user in. */
    private fun openSafeFolder(): SafeFolderActivity {
        // setup() runs create, start and resume. If nothing is stored, the adapter stays empty and
        // the wait runs all its rounds.
        val activity = Robolectric.buildActivity(SafeFolderActivity::class.java, Intent(app, SafeFolderActivity::class.java)).setup().get()
        idle { activity.adapter.items.isNotEmpty() }
        // one frame, so the list lays its rows out
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        return activity
    }

    /**
     * Robolectric's nextStartedActivity removes the intent from the queue, so each started screen
     * can be followed only once. Building the target from that same intent carries its extras
     * across.
     */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /**
     * Searches only the rows currently attached, and only their direct children, for a TextView
     * whose text equals title exactly; first throws if no row matches.
     */
    private fun rowOf(activity: Activity, list: Int, title: String): View {
        val rv = activity.findViewById<RecyclerView>(list)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { row ->
            (row as ViewGroup).let { g -> (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text == title } }
        }
    }

    /** The row at [position] of the safe folder's list (0 is the day's header). */
    private fun row(activity: SafeFolderActivity, position: Int): View =
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The idle lets the pending dialog transaction commit before the last DialogFragment is looked
     * up and its confirm button is clicked.
     */
    private fun confirmSheet(activity: FragmentActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.last { it is DialogFragment } as DialogFragment
        sheet.dialog!!.findViewById<View>(R.id.btn_confirm).performClick()
    }

    @Test
    fun aFilePickedInStorageIsMovedIntoTheSafeFolder() {
        val file = File(storage, "note.txt").apply { writeText("hello") }
        val safe = openSafeFolder()
        // The FAB opens the category picker, and the storage button there opens the browser.
        safe.findViewById<View>(R.id.fab).performClick()
        val picker = follow(safe, SafeFolderCategoryActivity::class.java)
        picker.findViewById<View>(R.id.btn_storage).performClick()
        val browser = follow(picker, StorageActivity::class.java)
        idle { browser.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 }

        // The long press starts selection, so the bar's add-to-lock button acts on note.txt.
        rowOf(browser, R.id.recyclerView, "note.txt").performLongClick()
        browser.findViewById<View>(R.id.btn_add_to_lock).performClick()
        confirmSheet(browser)
        // The move finishes on a worker thread; its row is the signal that the work is done.
        idle { rows().isNotEmpty() }

        val copy = File(hidden, "note.txt")
        assertFalse(file.exists())
        assertEquals("hello", copy.readText())
        // The row maps the old shared-storage path to the copy inside the hidden folder.
        assertEquals(listOf(file.path to copy.path), rows())
        // A second, freshly built safe folder screen reloads from storage and lists the moved
        // file.
        assertEquals(listOf("note.txt"), openSafeFolder().adapter.files.map { it.title })
    }

    @Test
    fun theInfoSheetKeepsItsWordsWhenTheScreenTurns() {
        val screen = Robolectric.buildActivity(SafeFolderActivity::class.java, Intent(app, SafeFolderActivity::class.java)).setup()
        screen.get().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.moreInfo, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys and rebuilds the activity as a configuration change does; the
        // restored sheet must still show the title string.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.get().supportFragmentManager.findFragmentByTag("MoreInfoBottomSheet") as DialogFragment
        assertEquals(app.getString(R.string.info_safe_folder_title), sheet.dialog!!.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun withoutALockAddingToTheSafeFolderAsksForOneFirst() {
        // -1 is the value this test uses for "no lock set".
        AppPreferences.setLockType(-1)
        File(storage, "note.txt").writeText("hello")
        // Opened directly in safe folder mode, without going through the safe folder screen.
        val browser = Robolectric.buildActivity(StorageActivity::class.java, Intent(app, StorageActivity::class.java)
            .putExtra("type", "INTERNAL").putExtra("safe_folder_mode", true)).setup().get()
        idle { browser.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 }

        rowOf(browser, R.id.recyclerView, "note.txt").performLongClick()
        browser.findViewById<View>(R.id.btn_add_to_lock).performClick()

        val next = shadowOf(browser).nextStartedActivity
        assertEquals(CreateLockActivity::class.java.name, next.component!!.className)
        // The lock screen is opened with setup=true.
        assertTrue(next.getBooleanExtra("setup", false))
        // The file stays in place because the move waits until a lock exists.
        assertTrue(File(storage, "note.txt").exists())
    }

    @Test
    fun restoreButtonPutsAHiddenFileBack() {
        val original = File(storage, "Documents/note.txt")
        val copy = hiddenEarlier(original, "hello")
        val safe = openSafeFolder()

        row(safe, 1).performLongClick()
        // Restore needs no confirmation sheet, unlike delete.
        safe.findViewById<View>(R.id.button2).performClick()
        idle { rows().isEmpty() }

        // The restore writes the content back to the stored full_path, including its Documents
        // subfolder.
        assertEquals("hello", original.readText())
        assertFalse(copy.exists())
        assertEquals(emptyList<Pair<String, String>>(), rows())
    }

    @Test
    fun deleteButtonRemovesAHiddenFileForGood() {
        val original = File(storage, "note.txt")
        val copy = hiddenEarlier(original, "hello")
        val safe = openSafeFolder()

        row(safe, 1).performLongClick()
        // Delete asks for confirmation first, so the sheet must be confirmed before any file work
        // starts.
        safe.findViewById<View>(R.id.button1).performClick()
        confirmSheet(safe)
        // Waits until both the row and the hidden copy are gone.
        idle { rows().isEmpty() && !copy.exists() }

        assertFalse(copy.exists())
        // The original never existed, so this shows that deleting did not restore the file.
        assertFalse(original.exists())
        assertEquals(emptyList<Pair<String, String>>(), rows())
    }

    @Test
    fun aHiddenPhotoOpensInThePreviewWhoseRestoreButtonPutsItBack() {
        val original = File(storage, "DCIM/pic.jpg")
        val copy = hiddenEarlier(original, "jpeg bytes", type = "IMAGE")
        val safe = openSafeFolder()

        // A plain tap opens the file instead of selecting it.
        row(safe, 1).performClick()
        val preview = follow(safe, SafePreviewActivity::class.java)
        // The preview shows the hidden copy, not the original path.
        assertEquals(copy.path, preview.photo.path)
        preview.findViewById<View>(R.id.btn_restore).performClick()
        idle { rows().isEmpty() }

        assertEquals("jpeg bytes", original.readText())
        assertFalse(copy.exists())
        // Restoring from the preview also finishes the preview screen.
        assertTrue(preview.isFinishing)
    }

    @Test
    fun aHiddenTextFileOpensInTheDocumentViewer() {
        val copy = hiddenEarlier(File(storage, "note.txt"), "hello")
        val safe = openSafeFolder()

        // A DOCUMENT row opens in the document viewer, not in the photo preview.
        row(safe, 1).performClick()

        val next = shadowOf(safe).nextStartedActivity
        assertEquals(DocumentViewerActivity::class.java.name, next.component!!.className)
        // The viewer gets the hidden copy's path through the "path" extra.
        assertEquals(copy.path, next.getStringExtra("path"))
    }
}
