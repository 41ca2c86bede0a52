package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore.Files.FileColumns
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.barWords
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment
import org.junit.Assert.assertTrue
import android.view.MotionEvent
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

/** The device's media index: one row per file of the test, as MediaStore answers a files query. */
class MediaIndex : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply {
            files.forEachIndexed { id, (file, mime) ->
                addRow(projection!!.map { col ->
                    when (col) {
                        FileColumns.DATA -> file.path; FileColumns.DISPLAY_NAME, FileColumns.TITLE -> file.name
                        FileColumns.MIME_TYPE -> mime; FileColumns._ID -> id.toLong(); FileColumns.SIZE -> file.length()
                        FileColumns.DATE_MODIFIED -> file.lastModified() / 1000; else -> file.parentFile?.name
                    }
                })
            }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object { val files = mutableListOf<Pair<File, String>>() }
}

@RunWith(RobolectricTestRunner::class)
class DocumentActivityTest {
    @After fun tearDown() { MediaIndex.files.clear(); org.koin.core.context.stopKoin() }

    private fun waitFor(done: () -> Boolean) {
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    @Test
    fun pdfTabListsThePdfAndTappingItOpensTheViewerAndRecentWithItsDate() {
        val root = Environment.getExternalStorageDirectory()
        MediaIndex.files += File(root, "report.pdf").apply { writeText("%PDF-1.4") } to "application/pdf"
        MediaIndex.files += File(root, "notes.txt").apply { writeText("n") } to "text/plain"
        Robolectric.setupContentProvider(MediaIndex::class.java, "media")
        // The home screen loads the repository before the user opens Documents.
        runBlocking { GlobalContext.get().get<FileRepository>().loadFiles(FileType.DOCUMENT) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(DocumentActivity::class.java, Intent(app, DocumentActivity::class.java)).setup().get()

        val pager = activity.findViewById<ViewPager>(R.id.documentContainer)
        pager.currentItem = 1 // the PDF tab
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.supportFragmentManager.fragments[1].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount > 0 }
        assertEquals(1, list.childCount)
        assertEquals("report.pdf", list.getChildAt(0).findViewById<TextView>(R.id.txtTitle).text.toString())

        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PDFViewerActivity::class.java.name, started.component?.className)
        assertEquals(File(root, "report.pdf").path, started.getStringExtra("path"))
        // Recent lists it under the time it was written (the media index gives seconds)
        val db = GlobalContext.get().get<FileManagerDatabase>().openHelper.readableDatabase
        fun dates() = db.query("SELECT date FROM tbl_recent").use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
        waitFor { dates().isNotEmpty() }
        assertEquals(listOf(File(root, "report.pdf").lastModified() / 1000 * 1000), dates())
    }

    @Test
    fun eachTypedTabKeepsItsOwnMimeTypesAndOthersKeepsEveryDocument() {
        val root = Environment.getExternalStorageDirectory()
        MediaIndex.files += File(root, "cv.docx").apply { writeText("d") } to "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        MediaIndex.files += File(root, "sheet.xls").apply { writeText("x") } to "application/vnd.ms-excel"
        MediaIndex.files += File(root, "notes.txt").apply { writeText("t") } to "text/plain"
        Robolectric.setupContentProvider(MediaIndex::class.java, "media")
        runBlocking { GlobalContext.get().get<FileRepository>().loadFiles(FileType.DOCUMENT) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(DocumentActivity::class.java, Intent(app, DocumentActivity::class.java)).setup().get()

        // Tabs: Others, PDF, DOCX, PPTX, XLSX, TXT
        val counts = (0 until 6).map { tab ->
            activity.findViewById<ViewPager>(R.id.documentContainer).currentItem = tab
            val list = activity.supportFragmentManager.fragments[tab].requireView().findViewById<RecyclerView>(R.id.recyclerView)
            waitFor { list.adapter != null && (tab == 1 || tab == 3 || list.adapter!!.itemCount > 0) }
            list.adapter!!.itemCount
        }
        assertEquals(listOf(3, 0, 1, 0, 1, 1), counts)
    }

    @Test
    fun aTypedTabListsItsDocumentsByName() {
        val root = Environment.getExternalStorageDirectory()
        MediaIndex.files += File(root, "apple.txt").apply { writeText("a"); setLastModified(1_000_000_000_000) } to "text/plain"
        MediaIndex.files += File(root, "pear.txt").apply { writeText("p"); setLastModified(1_600_000_000_000) } to "text/plain"
        Robolectric.setupContentProvider(MediaIndex::class.java, "media")
        runBlocking { GlobalContext.get().get<FileRepository>().loadFiles(FileType.DOCUMENT) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(DocumentActivity::class.java, Intent(app, DocumentActivity::class.java)).setup().get()

        activity.findViewById<ViewPager>(R.id.documentContainer).currentItem = 5 // the TXT tab
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.supportFragmentManager.fragments[5].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 2 }
        assertEquals(listOf("apple.txt", "pear.txt"), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.txtTitle).text.toString() })
    }

    /** Documents opened on its first tab, which lists notes.txt. */
    private fun openWithNotes(): Pair<DocumentFragment, RecyclerView> {
        MediaIndex.files += File(Environment.getExternalStorageDirectory(), "notes.txt").apply { writeText("n") } to "text/plain"
        Robolectric.setupContentProvider(MediaIndex::class.java, "media")
        runBlocking { GlobalContext.get().get<FileRepository>().loadFiles(FileType.DOCUMENT) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(DocumentActivity::class.java, Intent(app, DocumentActivity::class.java)).setup().get()
        val fragment = activity.supportFragmentManager.fragments[0] as DocumentFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount > 0 }
        return fragment to list!!
    }

    @Test
    fun aLongPressStartsSelectionAgainAfterTheLastOneEnded() {
        val (fragment, list) = openWithNotes()

        list.getChildAt(0).performLongClick()
        assertTrue(fragment.inActionMode)
        fragment.actionMode!!.finish() // the action bar's done button
        shadowOf(Looper.getMainLooper()).idle()
        list.getChildAt(0).performLongClick()

        assertTrue(fragment.inActionMode)
        // each button names the action it runs (DocumentActionClickListener)
        assertEquals(listOf("Copy", "Delete", "More", "Move"), fragment.requireActivity().barWords())
    }

    @Test
    fun inTheGridALongPressStartsSelection() {
        AppPreferences.preferences.edit().putString("DOC_VIEW_TYPE", "GRID").commit() // the user chose the grid earlier
        val (fragment, list) = openWithNotes()

        list.getChildAt(0).performLongClick()

        assertTrue(fragment.inActionMode)
    }

    /** A finger's tap: a down and an up on the view, as a touch screen sends them. */
    private fun tap(view: View) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun whileSelectingTheTabsCannotBeSwitched() {
        val (fragment, list) = openWithNotes()
        val activity = fragment.requireActivity()
        val pager = activity.findViewById<ViewPager>(R.id.documentContainer)
        val pdfTab = (activity.findViewById<TabLayout>(R.id.documentTabs).getChildAt(0) as ViewGroup).getChildAt(1)

        list.getChildAt(0).performLongClick()
        tap(pdfTab)
        assertEquals(0, pager.currentItem)

        fragment.actionMode!!.finish() // the action bar's done button
        shadowOf(Looper.getMainLooper()).idle()
        tap(pdfTab)
        assertEquals(1, pager.currentItem)
    }

    /** notes.txt in the Others tab, with a PIN set; [lock] taps Lock on it; then the move is checked. */
    private fun locksNotes(lock: (DocumentActivity, RecyclerView) -> Unit) {
        AppPreferences.setPin("1234")
        AppPreferences.setLockType(0)
        val (fragment, list) = openWithNotes()
        val activity = fragment.requireActivity() as DocumentActivity
        val notes = File(Environment.getExternalStorageDirectory(), "notes.txt")
        lock(activity, list)
        tapInSheet(activity, R.id.btn_confirm)
        val db = KoinJavaComponent.get<FileManagerDatabase>(FileManagerDatabase::class.java).openHelper.readableDatabase
        val row = { db.query("SELECT full_path, newPath FROM safe_folder_data").use { if (it.moveToFirst()) it.getString(0) to it.getString(1) else null } }
        waitFor { row() != null }
        assertFalse(notes.exists())
        assertEquals(notes.path, row()!!.first)
        assertEquals("n", File(row()!!.second).readText())
    }

    private fun tapInSheet(activity: DocumentActivity, id: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.last { it is DialogFragment }
        (sheet as DialogFragment).dialog!!.findViewById<View>(id).performClick()
    }

    @Test
    fun lockOnTheSelectionMovesTheDocumentIntoTheSafeFolder() = locksNotes { activity, list ->
        list.getChildAt(0).performLongClick()
        activity.findViewById<View>(R.id.actionButton3).performClick() // the bar's more
        tapInSheet(activity, R.id.btn_lock)
    }

    @Test
    fun lockOnARowsMenuMovesTheDocumentIntoTheSafeFolder() = locksNotes { activity, list ->
        list.getChildAt(0).findViewById<View>(R.id.img_more).performClick()
        tapInSheet(activity, R.id.btn_lock)
    }

    @Test
    fun aRenamedDocumentShowsUnderItsNewName() {
        val (fragment, list) = openWithNotes()
        val activity = fragment.requireActivity() as DocumentActivity
        // the media index lists the file under its new name once it is renamed
        MediaIndex.files[0] = File(Environment.getExternalStorageDirectory(), "memo.txt") to "text/plain"
        list.getChildAt(0).performLongClick()
        activity.findViewById<View>(R.id.actionButton3).performClick() // the bar's more
        tapInSheet(activity, R.id.btn_rename)
        shadowOf(Looper.getMainLooper()).idle()
        val rename = (activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.last { it is DialogFragment } as DialogFragment).dialog!!
        rename.findViewById<android.widget.EditText>(R.id.edt_email).setText("memo")
        rename.findViewById<View>(R.id.positive_button).performClick()

        waitFor { list.getChildAt(0)?.findViewById<TextView>(R.id.txtTitle)?.text.toString() == "memo.txt" }
        assertEquals("memo.txt", list.getChildAt(0).findViewById<TextView>(R.id.txtTitle).text.toString())
    }
}
