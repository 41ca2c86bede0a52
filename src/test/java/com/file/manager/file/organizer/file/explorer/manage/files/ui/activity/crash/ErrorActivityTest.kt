/*
 * Tests the crash screen that the CustomActivityOnCrash library opens. One test checks that the
 * manifest routes the library's error action here. It then builds the screen with a default config
 * and a stack trace, and follows more info through Share to the written bug report and a send
 * chooser. The other test starts the screen with no extras. Koin is stopped after each test.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.crash

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.file.manager.file.organizer.file.explorer.manage.files.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ErrorActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The job: after a crash the library opens the activity the manifest names for its ERROR
     * action, with its config and the stack trace; "more info" shows the details and Share writes
     * them to a bug report file and offers it to other apps.
     */
    @Test
    fun crashScreenSharesReport() {
        val errorAction = Intent("cat.ereza.customactivityoncrash.ERROR").setPackage(app.packageName)
        // The manifest must resolve the library's ERROR action, limited to this package, to
        // ErrorActivity and nothing else.
        assertEquals(ErrorActivity::class.java.name, app.packageManager.queryIntentActivities(errorAction, 0).single().activityInfo.name)
        val intent = Intent(app, ErrorActivity::class.java)
            .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CaocConfig.Builder.create().get())
            .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom")
        val activity = Robolectric.buildActivity(ErrorActivity::class.java, intent).setup().get()
        assertEquals(activity.getString(R.string.customactivityoncrash_error_activity_restart_app),
            activity.findViewById<Button>(R.id.button_restart).text.toString())
        activity.findViewById<Button>(R.id.button_more_info).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The report name is rebuilt from the activity's own dateFormat and the current time,
        // under the Bug Report folder of the app's external files.
        val report = File(activity.getExternalFilesDir("Bug Report"), "bug_report-${activity.dateFormat.format(java.util.Date())}.txt")
        assertTrue(report.readText().contains("java.lang.IllegalStateException: boom"))
        val chooser = shadowOf(activity).nextStartedActivity
        // Share starts a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
    }

    /** Started without the library's config, the screen has nothing to restart with and closes. */
    @Test
    fun withoutConfigCloses() {
        // No config extra is given, so the screen finishes during setup.
        val activity = Robolectric.buildActivity(ErrorActivity::class.java, Intent(app, ErrorActivity::class.java)).setup().get()
        assertTrue(activity.isFinishing)
    }
}
