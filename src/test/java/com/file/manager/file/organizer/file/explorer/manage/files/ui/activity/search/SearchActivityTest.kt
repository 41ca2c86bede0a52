/*
 * Drives the search screen against real files under external storage, which each test writes
 * before the screen starts. Every test builds the activity through start, which waits for the
 * first result count. It then types into or submits the binding's field and polls with settleUntil
 * until rows show, since the storage scan runs off the main thread. shown reads the rows laid out
 * in the results list, and the history is checked both on screen and in AppPreferences.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.test.core.app.ApplicationProvider
import app.activity.createIntentWithExtras
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.search_category.SearchCatSheet
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * Stops the global Koin context after every test so the next test's application can start its
     * own.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val root = Environment.getExternalStorageDirectory()

    private fun start(vararg extras: Pair<String, Any?>): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java, app.createIntentWithExtras(SearchActivity::class.java, *extras)).setup().get()
        // The results collector makes the view model on a worker thread once the screen resumes,
        // through a lazy that is not thread-safe; typing in that same moment, as no user can,
        // would make a second one. The count it writes first shows it has done so.
        settleUntil { activity.binding.tvResultCount.text.isNotEmpty() }
        return activity
    }

    /**
     * The storage scan runs on IO threads; its results reach the screen through the main thread.
     * The bound is in real time (30 s), as a loaded machine scans slowly; a met condition returns at once.
     */
    private fun settleUntil(done: () -> Boolean) {
        // A real-time deadline rather than a count of rounds gives a slow machine the same 30 s;
        // if the condition never holds the method just returns, and the assertions that follow
        // report the failure.
        val end = System.nanoTime() + 30_000_000_000
        while (System.nanoTime() < end) {
            // Advancing the clock lets the list lay out the rows that arrived.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun shown(activity: SearchActivity, text: String): Boolean {
        val found = ArrayList<View>()
        // The match is a case-insensitive substring search over the views the list has laid out,
        // so rows not laid out are missed and a name contained in a longer one also counts.
        activity.binding.searchRecyclerView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    /**
     * The job: typing a name lists the matching files found anywhere in storage; submitting keeps
     * the query in the history, which shows once the field is cleared and fills the query when
     * tapped.
     */
    @Test
    fun searchFindsFilesAndKeepsHistory() {
        File(root, "Docs").mkdirs()
        File(root, "Docs/Report.pdf").writeText("pdf")
        File(root, "notes.txt").writeText("txt")
        val activity = start()
        // "rep" matches Report.pdf inside Docs despite the capital, but not notes.txt, so a hit
        // shows the scan enters subfolders and ignores case.
        activity.binding.edtSearch.setText("rep")
        settleUntil { shown(activity, "Report.pdf") && !shown(activity, "notes.txt") }
        assertEquals(listOf(true, false), listOf("Report.pdf", "notes.txt").map { shown(activity, it) })
        // The stored history is read at once, with no idling, so submitting must write it during
        // the call.
        activity.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("rep", AppPreferences.preferences.getString(SearchActivity.SEARCH_MODE, ""))

        activity.binding.edtSearch.setText("")
        // The history list shows as soon as the field empties, before its rows are laid out, which
        // is why visibility is checked before the wait.
        assertEquals(View.VISIBLE, activity.binding.historyRecyclerView.visibility)
        settleUntil { activity.binding.historyRecyclerView.childCount > 0 }
        activity.binding.historyRecyclerView.getChildAt(0).performClick()
        settleUntil { shown(activity, "Report.pdf") && !shown(activity, "notes.txt") }
        assertEquals("rep", activity.binding.edtSearch.text.toString())
        assertEquals(true, shown(activity, "Report.pdf"))
    }

    /** Opened with a category (as the archives screen opens it), only that category is listed. */
    @Test
    fun categoryExtraLimitsResults() {
        File(root, "pack.zip").writeText("zip")
        File(root, "Report.pdf").writeText("pdf")
        // No text is typed, so the category alone picks the files: pack.zip is an archive,
        // Report.pdf is not.
        val activity = start(SearchActivity.SEARCH_TYPE to "ARCHIVE")
        settleUntil { shown(activity, "pack.zip") }
        assertEquals(true, shown(activity, "pack.zip"))
        assertEquals(false, shown(activity, "Report.pdf"))
    }

    /** Hidden files, files in dot folders and empty files are not found. */
    @Test
    fun hiddenAndEmptyFilesAreSkipped() {
        // Every name contains "report", but only report4.pdf is a plain, non-empty file outside a
        // dot folder.
        File(root, ".cache").mkdirs()
        File(root, ".cache/report1.pdf").writeText("pdf")
        File(root, ".report2.pdf").writeText("pdf")
        File(root, "report3.pdf").writeText("")
        File(root, "report4.pdf").writeText("pdf")
        val activity = start()
        activity.binding.edtSearch.setText("report")
        settleUntil { shown(activity, "report4.pdf") }
        assertEquals(listOf(true, false, false, false), listOf("report4.pdf", "report1.pdf", ".report2.pdf", "report3.pdf").map { shown(activity, it) })
    }

    /** The history keeps the five newest queries, newest first. */
    @Test
    fun historyKeepsFiveNewest() {
        val activity = start()
        // Six queries go in, so the oldest, a1, must be dropped to keep five.
        for (query in listOf("a1", "a2", "a3", "a4", "a5", "a6")) {
            activity.binding.edtSearch.setText(query)
            activity.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        // The stored queries are joined by a separator, which is swapped for commas here.
        assertEquals("a6,a5,a4,a3,a2", AppPreferences.preferences.getString(SearchActivity.SEARCH_MODE, "")!!.replace("\u201a\u2017\u201a", ","))
    }

    /** The category sheet's boxes add a type when ticked and remove it when ticked again. */
    @Test
    fun categorySheetTogglesTypes() {
        // selectedTypes lives on SearchCatSheet itself, not on one sheet, so earlier tests can
        // leave types in it.
        SearchCatSheet.selectedTypes.clear()
        val activity = start()
        SearchCatSheet().show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SearchCatSheet>().single()
        val view = sheet.requireView()
        // Image is ticked, then archive, then image again, so image is added and removed and only
        // archive is left.
        for (id in listOf(R.id.check_image, R.id.check_archive, R.id.check_image)) view.findViewById<View>(id).performClick()
        assertEquals(listOf(FileType.ARCHIVE), SearchCatSheet.selectedTypes)
    }

    /** The filter button's sheet narrows the results to the ticked types; unticking them brings all back. */
    @Test
    fun filterButtonNarrowsResultsToPickedTypes() {
        SearchCatSheet.selectedTypes.clear()
        File(root, "pack.zip").writeText("zip")
        File(root, "paper.pdf").writeText("pdf")
        val activity = start()
        activity.binding.edtSearch.setText("pa")
        settleUntil { shown(activity, "pack.zip") && shown(activity, "paper.pdf") }
        // Each call opens a fresh sheet from the filter button and toggles the archive box: the
        // first call ticks it, the second unticks it.
        fun tickArchives() {
            activity.binding.btnFilter.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SearchCatSheet>().single()
            sheet.requireView().findViewById<View>(R.id.check_archive).performClick()
            sheet.requireDialog().cancel() // a tap beside the sheet closes it
            shadowOf(Looper.getMainLooper()).idle()
        }
        tickArchives()
        settleUntil { !shown(activity, "paper.pdf") }
        assertEquals(listOf(true, false), listOf("pack.zip", "paper.pdf").map { shown(activity, it) })
        tickArchives()
        settleUntil { shown(activity, "paper.pdf") }
        assertEquals(listOf(true, true), listOf("pack.zip", "paper.pdf").map { shown(activity, it) })
    }
}
