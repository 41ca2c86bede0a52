/*
 * Checks that PDFSplashActivity passes a PDF from a VIEW intent to PDFViewerActivity. Each test
 * builds the splash, advances the main looper past its wait and reads the next started activity
 * from the shadow. One test pauses and resumes in the middle of the wait. Another starts with
 * all-files access errored, expects the PermissionSheet, and grants access through it. Koin is
 * stopped after each test.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_splash

import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.grantAccessFromThePermissionSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.permission.PermissionSheet
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** E5: another app opens a PDF; the splash hands its path to the PDF viewer. */
@RunWith(RobolectricTestRunner::class)
class PDFSplashActivityTest {
    @Before fun storage() { ShadowEnvironment.addExternalDir("sdcard") } // a device has one; the storage-access check reads it
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * A getter, so each read rewrites shared.pdf with a minimal PDF header and end marker and
     * returns a new File at the same path.
     */
    private val pdf get() = File(Environment.getExternalStorageDirectory(), "shared.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }

    @Test
    fun opensAPdfSentByAnotherApp() {
        val splash = Robolectric.buildActivity(PDFSplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf))).setup().get()
        // Idles the looper until filePath is set or 5 s of real time pass; the loop itself never
        // fails, and the assertions below do.
        val deadline = System.currentTimeMillis() + 5000
        while (splash.filePath.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        // Ten seconds of looper time covers the splash's delayed start of the viewer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(PDFViewerActivity::class.java.name, next.component?.className)
        // The viewer gets the file's absolute path as the path extra.
        assertEquals(pdf.absolutePath, next.getStringExtra("path"))
        assertTrue(next.getBooleanExtra("isFromSplash", false))
    }

    @Test
    fun aPauseDuringTheWaitStillOpensThePdf() {
        val controller = Robolectric.buildActivity(PDFSplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf))).setup()
        val splash = controller.get()
        val deadline = System.currentTimeMillis() + 5000
        // Waits until waitJob exists, so the pause below falls inside the wait.
        while (splash.waitJob == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        // A pause and resume in the middle of the wait; the viewer must still start afterwards.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertEquals(PDFViewerActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    @Test
    fun withoutStorageAccessAsksForItAndOpensThePdfOnceGranted() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(92 /* OP_MANAGE_EXTERNAL_STORAGE */, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        val controller = Robolectric.buildActivity(PDFSplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf))).setup()
        val splash = controller.get()
        // Ten seconds pass without access; the splash must show the PermissionSheet and start
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertTrue(splash.supportFragmentManager.fragments.any { it is PermissionSheet })
        assertNull(shadowOf(splash).nextStartedActivity)
        // After the grant, another ten seconds must be enough for the viewer to start.
        controller.grantAccessFromThePermissionSheet()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertEquals(PDFViewerActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }
}
