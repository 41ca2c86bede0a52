/*
 * Covers the premium screen and the gate that leads to it. start() builds the screen with the
 * given extras through createIntentWithExtras and drains the looper. One test presses every buy
 * button and then close, with is_manage set. Another checks where close leads for is_ftp,
 * is_splash and no extra. The last test hosts the More tab fragment in a bare AppCompatActivity
 * and taps its manage-on-PC row twice. AppPreferences.isPremium() is read as the paid state after
 * the buy buttons.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.activity.createIntentWithExtras
import androidx.appcompat.app.AppCompatActivity
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.more.MoreFragment
import more.ui.MoreAdapter as MoreRow
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_server.FtpServerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * Extras go through as key-value pairs; calling it with none is the no-caller case.
     */
    private fun start(vararg extras: Pair<String, Any?>): PremiumActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, app.createIntentWithExtras(PremiumActivity::class.java, *extras)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The job as the FTP-server gate opens it: every buy button reaches the (unpaid) store and the
     * user stays unpaid; closing the screen goes on to the FTP server and leaves the premium screen.
     */
    @Test
    fun buyStaysUnpaidAndCloseGoesOn() {
        val activity = start("is_manage" to true)
        // A drain follows each click so that anything the purchase attempt posts has run before
        // isPremium is read.
        for (button in listOf(activity.binding.primaryButton, activity.binding.secondaryButton, activity.binding.continueButton)) {
            button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(AppPreferences.isPremium())
        // After all three buttons the user is still unpaid and the screen is still open.
        assertFalse(activity.isFinishing)
        activity.binding.closeImage.performClick()
        // With is_manage set, close starts the FTP server screen.
        assertEquals(FtpServerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** Where close leads: is_ftp to the FTP connections, is_splash to the main screen, else back. */
    @Test
    fun closeFollowsTheCaller() {
        // "none" is not passed as an extra key. It selects start() with no extras, where nothing
        // is started and the expected class name is null.
        for ((extra, next) in listOf("is_ftp" to FTPConnectionActivity::class.java.name, "is_splash" to MainActivity::class.java.name, "none" to null)) {
            val activity = if (extra == "none") start() else start(extra to true)
            activity.binding.closeImage.performClick()
            // The safe calls yield null when nothing was started, which matches the null
            // expectation of the no-extra case.
            assertEquals(next, shadowOf(activity).nextStartedActivity?.component?.className)
            assertTrue(activity.isFinishing)
        }
    }

    /**
     * The gate: unpaid, the More tab's "manage on PC" (FTP server) opens the premium screen, not the
     * server; it records the use, so the next tap goes on to the server.
     */
    @Test
    fun ftpServerIsGatedFromMoreTab() {
        // A plain AppCompatActivity hosts the fragment. commitNow attaches the fragment
        // synchronously, before the looper is advanced.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val more = MoreFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, more).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Finds the manage-on-PC row by its type, not by a fixed index. indexOfFirst gives -1 if
        // the row is missing, and the view holder lookup below then fails.
        val position = more.adapter.items.indexOfFirst { (it as? MoreRow)?.more?.type == HomeCatTypes.MANAGE_ON_PC }
        val list = more.binding!!.recyclerView
        // Scrolling and then draining lays the row out; findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        row.performClick()
        val gate = shadowOf(host).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, gate.component!!.className)
        assertTrue(gate.getBooleanExtra("is_manage", false))
        row.performClick()
        assertEquals(FtpServerActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
