package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.rating.RatingDialog
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** E4: the office-document viewer, opened from the app's lists with a "path" extra. */
@RunWith(RobolectricTestRunner::class)
class DocumentViewerActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun open(file: File, vararg extras: Pair<String, Boolean>): DocumentViewerActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DocumentViewerActivity::class.java)
            .putExtra("path", file.absolutePath)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(DocumentViewerActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun opensATextDocumentFromItsPath() {
        val file = File(Environment.getExternalStorageDirectory(), "notes.txt").apply { writeText("hello office") }
        val activity = open(file)

        assertEquals(listOf("hello office"), texts(activity.findViewById(R.id.doc_container)))
    }

    @Test
    fun opensInFullScreenWithTheToolbarAndTheSystemBarsHidden() {
        val activity = open(File(Environment.getExternalStorageDirectory(), "a.txt").apply { writeText("a") })

        assertEquals(View.GONE, activity.findViewById<View>(R.id.doc_viewer_toolbar).visibility)
        // hidden bars come back for a while on a swipe
        assertEquals(android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
            activity.window.insetsController!!.systemBarsBehavior)
    }

    @Test
    fun goToPageShowsTheSlideOrRejectsAPageBeyondTheLast() {
        val pptx = File(Environment.getExternalStorageDirectory(), "deck.pptx")
        ZipOutputStream(pptx.outputStream()).use { zip ->
            listOf("One", "Two").forEachIndexed { i, text ->
                zip.putNextEntry(ZipEntry("ppt/slides/slide${i + 1}.xml"))
                zip.write("<p:sld><a:p><a:r><a:t>$text</a:t></a:r></a:p></p:sld>".toByteArray())
            }
        }
        val activity = open(pptx)
        val container = activity.findViewById<ViewGroup>(R.id.doc_container)
        assertEquals(listOf("One"), texts(container))

        DocumentViewerActivity.goToPage(activity, 2)
        assertEquals(listOf("Two"), texts(container))
        DocumentViewerActivity.goToPage(activity, 3)
        assertEquals(listOf("Two"), texts(container))
        assertEquals(activity.getString(R.string.invalid_page_number), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backLeadsToTheHomeScreenWhenOpenedByAnotherAppAndAsksForARatingOtherwise() {
        val file = File(Environment.getExternalStorageDirectory(), "a.txt").apply { writeText("a") }
        val fromSplash = open(file, "isFromSplash" to true)
        fromSplash.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(fromSplash).nextStartedActivity.component?.className)
        assertTrue(fromSplash.isFinishing)

        val inApp = open(file)
        inApp.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(inApp.supportFragmentManager.fragments.any { it is RatingDialog })
    }
}
