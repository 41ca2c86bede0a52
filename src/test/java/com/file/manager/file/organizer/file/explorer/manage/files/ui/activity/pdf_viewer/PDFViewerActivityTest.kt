package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer

import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import app.support.CallbackDispatcher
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
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/**
 * E5: the PDF viewer, opened from the app's lists with a "path" extra. The PDF view is the real
 * library; its pdfium native code is built for Android only and does not load on this host, so
 * no page is rendered here: these tests check the screen around the view.
 */
@RunWith(RobolectricTestRunner::class)
class PDFViewerActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private val idle get() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(file: File, fromSplash: Boolean = false): ActivityController<PDFViewerActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PDFViewerActivity::class.java)
            .putExtra("path", file.absolutePath).putExtra("isFromSplash", fromSplash)
        return Robolectric.buildActivity(PDFViewerActivity::class.java, intent).setup().also { idle }
    }

    private fun pdf(name: String = "report.pdf") =
        File(Environment.getExternalStorageDirectory(), name).apply { writeText("%PDF-1.4\n%%EOF\n") }

    @Test
    fun opensAPdfFromItsPathUnderItsName() {
        val activity = open(pdf()).get()

        assertEquals("report.pdf", activity.binding.pdfToolbar.title)
        assertEquals(pdf().absolutePath, activity.document?.path)
    }

    @Test
    fun menuSheetShowsTheFileAndItsGoToPageRejectsAPageBeyondTheDocument() {
        val activity = open(pdf()).get()
        CallbackDispatcher(19, activity).onMenuItemClick(RoboMenuItem(R.id.menuMore))
        idle
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<SheetPDFMenu>().single().binding!!
        assertEquals("report.pdf", menu.txtFilename.text.toString())
        assertEquals("15 B", menu.txtFileSize.text.toString())

        menu.btnGoToPage.performClick()
        idle
        val goTo = activity.supportFragmentManager.fragments.filterIsInstance<GoToPageSheet>().single().binding!!
        goTo.editTextText.setText("3")
        goTo.button1.performClick()
        assertEquals(activity.getString(R.string.invalid_page_number), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun nightModeFromTheMenuLastsOnlyWhileTheViewerIsOpen() {
        val controller = open(pdf())
        SheetPDFMenu.newInstance(app.model.PdfConfiguration(), pdf().path, false, u7.a_2(controller.get(), 1))
            .show(controller.get().supportFragmentManager, "")
        idle
        controller.get().supportFragmentManager.fragments.filterIsInstance<SheetPDFMenu>().single()
            .binding!!.appearanceLayout.performClick()
        assertTrue(AppPreferences.preferences.getBoolean("pdf_night_mode", false))

        controller.pause().stop().destroy()
        assertFalse(AppPreferences.preferences.getBoolean("pdf_night_mode", true))
    }

    @Test
    fun aFileThePdfViewCannotOpenClosesTheViewer() {
        val broken = File(Environment.getExternalStorageDirectory(), "broken.pdf").apply { writeText("not a pdf") }
        val activity = open(broken).get()
        val deadline = System.currentTimeMillis() + 5000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) idle

        assertTrue(activity.isFinishing)
    }

    @Test
    fun backLeadsToTheHomeScreenWhenOpenedByAnotherAppAndAsksForARatingOtherwise() {
        val fromSplash = open(pdf(), fromSplash = true).get()
        fromSplash.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(fromSplash).nextStartedActivity.component?.className)

        val inApp = open(pdf()).get()
        inApp.onBackPressed()
        idle
        assertTrue(inApp.supportFragmentManager.fragments.any { it is RatingDialog })
    }
}
