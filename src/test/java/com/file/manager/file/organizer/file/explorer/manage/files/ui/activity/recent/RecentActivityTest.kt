/*
 * Exercises RecentActivity's RecentFragment against the Room database taken from Koin. opened
 * writes a file under Download and inserts a matching tbl_recent row, start builds the activity
 * and waits for the fragment's adapter to fill, and favourites reads favourite_tbl back. Tests
 * tap, long-press or use the selection bar's buttons, then check started intents, list order and
 * grouping, or effects on the database and disk. Reads and writes finish off the main thread, so
 * tests poll with short sleeps between looper idles. Koin is stopped after each test.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent

import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.model.Header
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.barWords
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent.RecentFragment
import group.GroupEntry
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecentActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * A getter, so each use fetches the database from the current Koin context instead of holding
     * one across tests.
     */
    private val db get() = KoinJavaComponent.get<FileManagerDatabase>(FileManagerDatabase::class.java)

    /** A file opened earlier: on disk and in tbl_recent, as the app's viewers record it. */
    private fun opened(name: String, text: String, type: String = "DOCUMENT"): File {
        val file = File(Environment.getExternalStorageDirectory(), "Download/$name")
        file.parentFile!!.mkdirs()
        file.writeText(text)
        // Raw SQL through the open helper. date stores the file's modified time and recentTime the
        // insert's wall-clock time.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO tbl_recent(name,path,size,date,type,recentTime) VALUES(?,?,?,?,?,?)",
            arrayOf(name, file.path, file.length(), file.lastModified(), type, System.currentTimeMillis()))
        return file
    }

    private fun start(): RecentFragment {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(RecentActivity::class.java, Intent(app, RecentActivity::class.java)).setup().get()
        // Takes the first fragment in the activity's manager as the RecentFragment.
        val fragment = activity.supportFragmentManager.fragments.first() as RecentFragment
        // Room's query runs off the main thread; its list then lands on the main looper
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if (fragment.adapter.items.isNotEmpty()) break; Thread.sleep(10) }
        return fragment
    }

    /**
     * Collects every path in favourite_tbl; generateSequence stops at the first null, which comes
     * when the cursor is exhausted, and use closes the cursor.
     */
    private fun favourites(): List<String> =
        db.openHelper.readableDatabase.query("SELECT path FROM favourite_tbl").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun tappingARecentFileOpensItInItsViewer() {
        val file = opened("note.txt", "hello")
        val fragment = start()
        // Child 1 rather than 0, because a header entry comes before the files, as the ordering
        // test shows.
        val row = fragment.binding!!.recyclerView.getChildAt(1)
        assertEquals("note.txt", row.findViewById<android.widget.TextView>(R.id.txtTitle).text.toString())

        row.performClick()

        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(DocumentViewerActivity::class.java.name, started.component!!.className)
        // The viewer receives the file's path as the path extra.
        assertEquals(file.path, started.getStringExtra("path"))
    }

    @Test
    fun longPressThenFavouriteButtonStoresTheFileInFavourites() {
        val file = opened("note.txt", "hello")
        val fragment = start()

        fragment.binding!!.recyclerView.getChildAt(1).performLongClick()
        // barWords lists the selection bar's labels; actionButton1 is the first of them, Favorite.
        assertEquals(listOf("Favorite", "Lock", "Delete", "Share"), fragment.requireActivity().barWords())
        fragment.requireActivity().findViewById<android.view.View>(R.id.actionButton1).performClick()

        // the write runs on Dispatchers.IO
        var paths = favourites()
        // Polls up to 50 times at 20 ms, about one second, for the background write.
        for (i in 0 until 50) { if (paths.isNotEmpty()) break; Thread.sleep(20); paths = favourites() }
        assertEquals(listOf(file.path), paths)
    }

    @Test
    fun recentFilesAreListedNewestFirstUnderTheDayTheyWereChanged() {
        // Fixes the shadow clock; old.txt's stamp is set 100,000,000,000 ms earlier, so it falls
        // on a different day from new.txt.
        android.os.SystemClock.setCurrentTimeMillis(1_700_000_000_000)
        val old = opened("old.txt", "a much longer text")
        old.setLastModified(1_600_000_000_000)
        // "today" as the app's clock (Robolectric's) tells it
        val new = opened("new.txt", "short").apply { setLastModified(org.robolectric.shadows.ShadowSystem.currentTimeMillis()) }
        // the rows keep the files' dates, as when they were opened
        for (f in listOf(old, new)) db.openHelper.writableDatabase.execSQL("UPDATE tbl_recent SET date=? WHERE path=?", arrayOf(f.lastModified(), f.path))
        val fragment = start()

        // Header entries map to their title, and file entries to the title of the BaseDocumentFile
        // that getSelectionState returns.
        val rows = fragment.adapter.items.map { if (it is GroupEntry) (it.header as Header).title else (it.getSelectionState() as com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile).title }
        // Headers for days other than today use the dd MMM yyyy pattern in English.
        val oldDay = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(old.lastModified())
        // the older file is the larger one: a size order would put it first
        assertEquals(listOf("Today", "new.txt", oldDay, "old.txt"), rows)
    }

    @Test
    fun hideAndDeleteOnTheSelectionBarLockAndDeleteTheFile() {
        // the user gave all-files access and set a PIN earlier, so hiding asks only for a confirmation
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        // Grants MANAGE_EXTERNAL_STORAGE on the shadow app before the activity starts.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE")
        app.core.AppPreferences.setPin("1234")
        app.core.AppPreferences.setLockType(0)
        val secret = opened("secret.txt", "s")
        val old = opened("old.txt", "o")
        val fragment = start()
        // press long-presses the visible row with the given title, taps a selection-bar button,
        // then confirms the dialog last added to the fragment's child manager. first throws if no
        // laid-out row has that title.
        fun press(title: String, button: Int) {
            val list = fragment.binding!!.recyclerView
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<android.widget.TextView>(R.id.txtTitle)?.text.toString() == title }.performLongClick()
            fragment.requireActivity().findViewById<android.view.View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (fragment.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment).dialog!!
                .findViewById<android.view.View>(R.id.btn_confirm).performClick()
        }

        // actionButton2 is the bar's Lock action; the wait ends once secret.txt leaves its path.
        press("secret.txt", R.id.actionButton2)
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if (!secret.exists()) break; Thread.sleep(20) }
        fragment.actionMode?.finish() // the action bar's done button
        // actionButton3 is Delete; the wait ends once old.txt is gone from disk.
        press("old.txt", R.id.actionButton3)
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if (!old.exists()) break; Thread.sleep(20) }

        assertFalse(secret.exists())
        // Hiding records the file's former path in safe_folder_data, and exactly that one row is
        // expected.
        assertEquals(listOf(secret.path), db.openHelper.readableDatabase.query("SELECT full_path FROM safe_folder_data").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() })
        assertFalse(old.exists())
    }
}
