/*
 * Drives the lock screen through Robolectric with a stored PIN of 1234. Digits are entered by
 * clicking keypad buttons and a pattern by sending raw touch events. Each test then reads the
 * result from the intent the activity started, the pin text, the last toast and isFinishing.
 * Preferences are set before open() builds the activity, because the lock type read there decides
 * which input is on screen. Started activities are only recorded, never launched, so each test
 * checks the class name of the next started intent.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_lock

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import app.lock.PatternHelper
import com.andrognito.patternlockview.PatternLockView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_question.VerifyQuestionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VerifyLockActivityTest {
    /**
     * Runs before every test, so PIN mode (lock type 0) is the default; pattern tests switch to
     * type 1 before calling open().
     */
    @Before fun pinLock() {
        AppPreferences.setPin("1234")
        AppPreferences.setLockType(0)
    }

    /**
     * Koin keeps one global context across Robolectric's per-test applications, so it is stopped
     * here to let the next test start it again.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * Indexed by digit value, so digits[7] is the id of the 7 key.
     */
    private val digits = listOf(R.id.digit_button0, R.id.digit_button1, R.id.digit_button2, R.id.digit_button3,
        R.id.digit_button4, R.id.digit_button5, R.id.digit_button6, R.id.digit_button7, R.id.digit_button8, R.id.digit_button9)

    /** From the home screen's safe-folder card, or with "update" from the safe folder's settings. */
    private fun open(update: Boolean = false): VerifyLockActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, VerifyLockActivity::class.java).apply { if (update) putExtra("update", true) }
        return Robolectric.buildActivity(VerifyLockActivity::class.java, intent).setup().get()
    }

    /**
     * Maps each character to its key by subtracting '0', so '3' - '0' = 3 picks digit_button3; any
     * character outside 0 to 9 gives an index out of range. No confirm key is pressed, so the
     * tests rely on the activity checking the entry once the fourth digit arrives.
     */
    private fun VerifyLockActivity.type(pin: String) = pin.forEach { findViewById<View>(digits[it - '0']).performClick() }

    @Test
    fun theRightPatternOpensTheSafeFolder() {
        AppPreferences.setLockType(1)
        val activity = open()
        val view = activity.findViewById<PatternLockView>(R.id.pattern_lock_view)
        // Dot numbers run row by row on the 3 by 3 grid: 4 is row 4/3 = 1 and column 4%3 = 1, the
        // centre, and 8 is the bottom-right dot.
        val dots = listOf(0, 1, 4, 8)
        // Stored after open() because dotsToString takes the laid-out view, so the activity must
        // read the saved pattern only when the gesture ends.
        AppPreferences.setPattern(PatternHelper.dotsToString(view, ArrayList(dots.map { PatternLockView.Dot(it / 3, it % 3) })))

        val cell = view.width / 3f to view.height / 3f
        val t = SystemClock.uptimeMillis()
        dots.forEachIndexed { i, dot ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            // Touches the centre of each dot's cell: dot 8 has column 2 and row 2, so it lands at
            // 2.5 cell widths and 2.5 cell heights. The first dot starts the gesture with DOWN and
            // the rest extend it with MOVE.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (dot % 3 + 0.5f) * cell.first, (dot / 3 + 0.5f) * cell.second, 0))
        }
        // Lifts on the last dot's centre to end the gesture; idling then runs whatever the
        // activity posted to the main looper.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 2.5f * cell.first, 2.5f * cell.second, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SafeFolderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun patternModeHidesTheDigitKeysAndKeepsForgotAndEraseOnScreen() {
        AppPreferences.setLockType(1)
        val activity = open()
        shadowOf(Looper.getMainLooper()).idle()

        // isShown is false if the key or any ancestor is not visible, so hiding the whole keypad
        // container also passes.
        assertFalse(digits.any { activity.findViewById<View>(it).isShown })
        val erase = activity.findViewById<View>(R.id.forgot_button)
        // getLocationInWindow fills [x, y]; index 1 is the top edge, so top plus height is the
        // bottom edge, which must fit inside the decor view on the 411 by 891 dp screen.
        val top = IntArray(2).also { erase.getLocationInWindow(it) }[1]
        assertTrue(activity.findViewById<View>(R.id.switch_button).isShown && top + erase.height <= activity.window.decorView.height)
    }

    @Test
    fun theRightPinOpensTheSafeFolder() {
        val activity = open()

        activity.type("1234")

        assertEquals(SafeFolderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A correct PIN also finishes the lock screen, removing it from the back stack.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongPinIsClearedAndTheSafeFolderStaysShut() {
        val activity = open()

        activity.type("4321")

        assertNull(shadowOf(activity).nextStartedActivity)
        // The wrong entry is emptied after the fourth digit, so the user can retype at once.
        assertEquals("", activity.findViewById<TextView>(R.id.pin_text).text.toString())
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.wrong_passcode)))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun inUpdateModeTheRightPinLeadsToANewLock() {
        val activity = open(update = true)

        activity.type("1234")

        // The update extra sends a correct PIN to CreateLockActivity instead of the safe folder.
        assertEquals(CreateLockActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theEraseKeyDropsTheLastDigitAndForgotOpensTheQuestion() {
        val activity = open()
        activity.type("12")

        // The view with id forgot_button acts as the erase key: with 12 typed, one click leaves 1.
        activity.findViewById<View>(R.id.forgot_button).performClick()
        assertEquals("1", activity.findViewById<TextView>(R.id.pin_text).text.toString())

        // switch_button, in turn, opens the security question and finishes the lock screen.
        activity.findViewById<View>(R.id.switch_button).performClick()
        assertEquals(VerifyQuestionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
