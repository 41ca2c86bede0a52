package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.doc_splash

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.AppOpsManager
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.permission.PermissionSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.grantAccessFromThePermissionSheet
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** E4: another app opens a .docx; the splash hands its path to the viewer, which shows its text. */
@RunWith(RobolectricTestRunner::class)
class EvtaTraActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun opensADocxSentByAnotherApp() {
        ShadowEnvironment.addExternalDir("sdcard") // a device has one; the storage-access check reads it
        val docx = File(Environment.getExternalStorageDirectory(), "letter.docx")
        ZipOutputStream(docx.outputStream()).use {
            it.putNextEntry(ZipEntry("word/document.xml"))
            it.write("<w:document><w:body><w:p><w:r><w:t>Dear reader</w:t></w:r></w:p></w:body></w:document>".toByteArray())
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(docx))
        val splash = Robolectric.buildActivity(EvtaTraActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        while (splash.filePath.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(DocumentViewerActivity::class.java.name, next.component?.className)
        assertEquals(docx.absolutePath, next.getStringExtra("path"))
        val viewer = Robolectric.buildActivity(DocumentViewerActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Dear reader"), texts(viewer.findViewById(R.id.doc_container)))
    }

    @Test
    fun withoutStorageAccessAsksForItAndOpensTheDocumentOnceGranted() {
        ShadowEnvironment.addExternalDir("sdcard")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(92 /* OP_MANAGE_EXTERNAL_STORAGE */, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        val doc = File(Environment.getExternalStorageDirectory(), "a.docx").apply { writeText("x") }
        val controller = Robolectric.buildActivity(EvtaTraActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(doc))).setup()
        val splash = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertTrue(splash.supportFragmentManager.fragments.any { it is PermissionSheet })
        assertNull(shadowOf(splash).nextStartedActivity)
        controller.grantAccessFromThePermissionSheet()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertEquals(DocumentViewerActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }
}
