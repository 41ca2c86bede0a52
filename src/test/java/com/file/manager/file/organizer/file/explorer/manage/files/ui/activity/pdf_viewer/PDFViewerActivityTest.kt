/*
 * Opens the PDF viewer through an intent with a "path" extra. It checks the toolbar title, the
 * page count, the go-to-page sheet reached from the menu, night mode toggled from the menu,
 * closing on an unreadable file, and where back leads. open() builds and sets up the activity and
 * drains the looper once. pdf() writes a valid three-page PDF to shared storage each time it is
 * called. Tests that need the document loaded poll pageCount or isFinishing against a five-second
 * real-time deadline.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer

import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.go_to_page.GoToPageSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.pdf_menu.SheetPDFMenu
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.rating.RatingDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * E5: the PDF viewer, opened from the app's lists with a "path" extra. The PDF view is the real
 * library; its pdfium binding is the stand-in of stubs/ (real page count and sizes, blank pages).
 */
@RunWith(RobolectricTestRunner::class)
class PDFViewerActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * A getter, so every mention of idle drains the main looper once; it is written as a bare
     * statement for that effect.
     */
    private val idle get() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(file: File, fromSplash: Boolean = false): ActivityController<PDFViewerActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PDFViewerActivity::class.java)
            .putExtra("path", file.absolutePath).putExtra("isFromSplash", fromSplash)
        // The lambda reads the idle getter, which drains the looper once after setup before the
        // controller is returned.
        return Robolectric.buildActivity(PDFViewerActivity::class.java, intent).setup().also { idle }
    }

    /** A plain 3-page PDF written by hand: catalog, page tree, pages, cross-reference table. */
    private fun pdf(name: String = "report.pdf") = File(Environment.getExternalStorageDirectory(), name).apply {
        // Objects are numbered from 1 in list order. Object 1 is the catalog. Object 2 is the page
        // tree, with three kids and a 612 by 792 point MediaBox that the pages inherit. Objects 3
        // to 5 are the pages.
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R 4 0 R 5 0 R] /Count 3 /MediaBox [0 0 612 792] >>") +
            List(3) { "<< /Type /Page /Parent 2 0 R >>" }
        val out = StringBuilder("%PDF-1.4\n")
        // Each offset is the builder's length just before its object is appended, which is where
        // "n 0 obj" starts and what the xref table needs. Characters equal bytes here because the
        // text is ASCII. For example, "%PDF-1.4\n" is 9 characters, so object 1 starts at offset
        // 9.
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        // The table lists six entries. Entry 0 is the free head with generation 65535. The rest
        // hold one zero-padded 10-digit offset per object. Every line, including its trailing
        // space and newline, is 20 bytes, as the xref format requires.
        out.append("xref\n0 6\n0000000000 65535 f \n").append(offsets.joinToString("") { "%010d 00000 n \n".format(it) })
        // Size 6 counts entry 0 plus the five objects. startxref gives the offset of the "xref"
        // keyword, which was recorded before the table was appended.
        writeText("$out" + "trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    }

    @Test
    fun opensAPdfFromItsPathUnderItsName() {
        val activity = open(pdf()).get()

        assertEquals("report.pdf", activity.binding.pdfToolbar.title)
        assertEquals(pdf().absolutePath, activity.document?.path)
    }

    @Test
    fun staysOpenOnItsPagesAndGoToPageFromTheMenuRefusesAPageBeyondTheEnd() {
        val activity = open(pdf()).get()
        val deadline = System.currentTimeMillis() + 5000
        // pageCount stays 0 until the document has loaded, so the test polls it against a
        // real-time deadline.
        while (activity.binding.pdfView.pageCount == 0 && System.currentTimeMillis() < deadline) idle
        assertEquals(3, activity.binding.pdfView.pageCount)
        assertFalse(activity.isFinishing)

        // The toolbar's more action opens the PDF menu sheet, which must name the open file.
        activity.binding.pdfToolbar.menu.performIdentifierAction(R.id.menuMore, 0)
        idle
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<SheetPDFMenu>().single().binding!!
        assertEquals("report.pdf", menu.txtFilename.text.toString())
        menu.btnGoToPage.performClick()
        idle
        val goTo = activity.supportFragmentManager.fragments.filterIsInstance<GoToPageSheet>().single().binding!!
        // The document has 3 pages, so 4 is refused with a toast. Entering 3 then moves to page
        // index 2, because currentPage counts from 0.
        goTo.editTextText.setText("4")
        goTo.button1.performClick()
        assertEquals(activity.getString(R.string.invalid_page_number), ShadowToast.getTextOfLatestToast())
        goTo.editTextText.setText("3")
        goTo.button1.performClick()
        assertEquals(2, activity.binding.pdfView.currentPage)
    }

    @Test
    fun nightModeFromTheMenuLastsOnlyWhileTheViewerIsOpen() {
        val controller = open(pdf())
        // Builds the menu sheet directly with a default configuration and this file's path, then
        // shows it on the viewer's fragment manager.
        SheetPDFMenu.newInstance(app.model.PdfConfiguration(), pdf().path, false, u7.a_2(controller.get(), 1))
            .show(controller.get().supportFragmentManager, "")
        idle
        controller.get().supportFragmentManager.fragments.filterIsInstance<SheetPDFMenu>().single()
            .binding!!.appearanceLayout.performClick()
        assertTrue(AppPreferences.preferences.getBoolean("pdf_night_mode", false))

        // The read after destroy defaults to true, so this assertion passes only if destroying the
        // viewer wrote the flag back as false.
        controller.pause().stop().destroy()
        assertFalse(AppPreferences.preferences.getBoolean("pdf_night_mode", true))
    }

    @Test
    fun aFileThePdfViewCannotOpenClosesTheViewer() {
        // Plain text with a .pdf name; the viewer must finish itself once the load fails.
        val broken = File(Environment.getExternalStorageDirectory(), "broken.pdf").apply { writeText("not a pdf") }
        val activity = open(broken).get()
        val deadline = System.currentTimeMillis() + 5000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) idle

        assertTrue(activity.isFinishing)
    }

    @Test
    fun backLeadsToTheHomeScreenWhenOpenedByAnotherAppAndAsksForARatingOtherwise() {
        // The isFromSplash extra decides where back leads. When true, back starts MainActivity.
        // When false, back shows a RatingDialog instead, which appears only after the looper is
        // drained.
        val fromSplash = open(pdf(), fromSplash = true).get()
        fromSplash.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(fromSplash).nextStartedActivity.component?.className)

        val inApp = open(pdf()).get()
        inApp.onBackPressed()
        idle
        assertTrue(inApp.supportFragmentManager.fragments.any { it is RatingDialog })
    }
}
