/*
 * Checks lock creation: a PIN typed twice or a pattern drawn twice becomes the lock and leads on
 * to QuestionActivity. A mismatched confirmation or a pattern that is too short saves nothing.
 * open builds the activity with or without the setup extra, type presses the digit buttons, and
 * draw replays touch events over the 3x3 pattern view. Results are read from AppPreferences and
 * from the activity the shadow records as started.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import com.andrognito.patternlockview.PatternLockView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.question.QuestionActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CreateLockActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * Indexed by digit value, so digits[3] is R.id.digit3.
     */
    private val digits = listOf(R.id.digit0, R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4,
        R.id.digit5, R.id.digit6, R.id.digit7, R.id.digit8, R.id.digit9)

    /** Opened from the home screen's safe-folder card (no extras), or with "setup" from a file's menu. */
    private fun open(setup: Boolean? = null): CreateLockActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, CreateLockActivity::class.java).apply { setup?.let { putExtra("setup", it) } }
        return Robolectric.buildActivity(CreateLockActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Each char minus '0' gives its digit, so '4' gives index 4. A non-digit char falls outside
     * 0..9 and throws.
     */
    private fun CreateLockActivity.type(pin: String) = pin.forEach { findViewById<View>(digits[it - '0']).performClick() }

    /** Drags a finger over the given dots (0..8, row by row) of the 3x3 pattern view. */
    private fun CreateLockActivity.draw(vararg dots: Int) {
        val view = findViewById<PatternLockView>(R.id.pattern_lock_view)
        // Each dot is centred in its cell, with column dot % 3 and row dot / 3. Dot 5 is column 2,
        // row 1, so x is 2.5 times width/3 and y is 1.5 times height/3.
        val cell = view.width / 3f to view.height / 3f
        val t = SystemClock.uptimeMillis()
        // The first dot sends DOWN and the rest send MOVE, all at the same time t.
        dots.forEachIndexed { i, dot ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (dot % 3 + 0.5f) * cell.first, (dot / 3 + 0.5f) * cell.second, 0))
        }
        // Lifting the finger at the last dot ends the pattern, and the idle runs whatever the
        // gesture posted to the main looper.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, (dots.last() % 3 + 0.5f) * cell.first, (dots.last() / 3 + 0.5f) * cell.second, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pinTypedTwiceBecomesTheLockAndTheSecurityQuestionFollows() {
        val activity = open()

        activity.type("1234")
        activity.type("1234")

        assertEquals(0, AppPreferences.getLockType())
        assertEquals("1234", AppPreferences.preferences.getString("pin", null))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(QuestionActivity::class.java.name, next.component!!.className)
        // With a default of true, this passes only if the extra is present and false.
        assertFalse(next.getBooleanExtra("setup", true))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun patternDrawnTwiceBecomesTheLockAndPassesTheSetupFlagOn() {
        val activity = open(setup = true)
        // Both pattern tests press backB and idle before drawing, while the PIN tests type
        // straight away.
        activity.findViewById<View>(R.id.backB).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.draw(0, 1, 2, 5)
        activity.draw(0, 1, 2, 5)

        assertEquals(1, AppPreferences.getLockType())
        // The saved pattern is the dot indices in drawing order, so 0, 1, 2, 5 gives "0125".
        assertEquals("0125", AppPreferences.preferences.getString("pattern", null))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(QuestionActivity::class.java.name, next.component!!.className)
        // With a default of false, the setup flag must have been passed on as true.
        assertTrue(next.getBooleanExtra("setup", false))
    }

    @Test
    fun aConfirmationThatDiffersIsNotSaved() {
        val activity = open()

        activity.type("1234")
        activity.type("5678")

        // -1 is the no-lock state, so nothing was saved.
        assertEquals(-1, AppPreferences.getLockType())
        assertEquals(activity.getString(R.string.password_do_not_match), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aPatternOfFewerThanFourDotsIsRefused() {
        val activity = open()
        activity.findViewById<View>(R.id.backB).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Three dots, drawn twice, fall below the four dots the test name requires.
        activity.draw(0, 1, 2)
        activity.draw(0, 1, 2)

        assertEquals(-1, AppPreferences.getLockType())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
