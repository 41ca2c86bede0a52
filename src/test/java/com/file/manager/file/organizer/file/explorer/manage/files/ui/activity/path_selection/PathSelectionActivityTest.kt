/*
 * Creates a folder tree and a loose file in shared storage, opens the folder picker, and waits
 * until the list shows the root's entries. It then taps the file and then the folder. The select
 * menu item must return the opened folder's path with RESULT_OK. Rows are read by forcing a layout
 * of the RecyclerView and collecting every TextView text under each child. idle() polls until a
 * given row appears, because the list fills over several looper passes.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.path_selection

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Picking a target folder (B1), as the extract and compress sheets open it for a result. */
@RunWith(RobolectricTestRunner::class)
class PathSelectionActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * Each pass advances the main looper by one second of fake time and then sleeps 20 ms of real
     * time. The loop gives up silently after 100 passes, so a condition that is never met shows up
     * as a failing first() or assertion afterwards, not here.
     */
    private fun idle(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun rows(a: Activity): List<View> {
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // An exact 1000 by 4000 pixel measure and layout makes the list bind its rows now, so
        // childCount matches the adapter's current data. Only rows that fit in 4000 pixels are
        // returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Walks the views depth-first and collects the text of every TextView under v, so a row
     * matches on any of its labels.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun picksTheFolderOpened() {
        val root = Environment.getExternalStorageDirectory()
        File(root, "Target/Inner").mkdirs()
        File(root, "note.txt").writeText("n")
        val a = Robolectric.buildActivity(PathSelectionActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), PathSelectionActivity::class.java)).setup().get()
        idle { rows(a).any { "Target" in texts(it) } }
        // a file row does nothing; a folder row opens the folder
        rows(a).first { "note.txt" in texts(it) }.performClick()
        rows(a).first { "Target" in texts(it) }.performClick()
        idle { rows(a).any { "Inner" in texts(it) } }
        // The selection is taken while inside Target, so the result must be Target itself and not
        // Inner, which is only listed there.
        shadowOf(a).clickMenuItem(R.id.action_select)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(File(root, "Target").path, shadowOf(a).resultIntent.getStringExtra("path"))
    }
}
