/*
 * Tests the security-question screen that follows saving a new lock. open() stores a PIN of 1234
 * and lock type 0, then builds the screen with a "setup" extra. answer() types into the field,
 * taps Save and drains the looper. The tests check four flows: a trimmed answer and the spinner
 * position are stored and the safe folder opens; with setup true the screen only closes; a blank
 * answer is refused; and backing out clears the lock. A final test checks that the answer field is
 * laid out wide on a fixed-size screen.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.question

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class QuestionActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /** As the lock screens start it right after a PIN or pattern was saved. */
    private fun open(setup: Boolean): QuestionActivity {
        // The lock is stored before the screen starts, because leaving without an answer is
        // expected to undo it.
        AppPreferences.setPin("1234")
        AppPreferences.setLockType(0)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        return Robolectric.buildActivity(QuestionActivity::class.java,
            Intent(app, QuestionActivity::class.java).putExtra("setup", setup)).setup().get()
    }

    private fun QuestionActivity.answer(text: String) {
        findViewById<EditText>(R.id.edt_answer).setText(text)
        findViewById<android.view.View>(R.id.save_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun answerIsSavedWithTheChosenQuestionAndTheSafeFolderOpens() {
        val activity = open(setup = false)
        // Position 2 of the spinner must come back as 2 from question_pos.
        activity.findViewById<Spinner>(R.id.question_spinner).setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()

        // Surrounding spaces are trimmed, so "  blue  " is stored as "blue".
        activity.answer("  blue  ")

        assertEquals("blue", AppPreferences.preferences.getString("question_reply", null))
        assertEquals(2, AppPreferences.preferences.getInt("question_pos", -1))
        assertEquals(SafeFolderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun duringSetupFromAFileTheScreenOnlyCloses() {
        val activity = open(setup = true)

        activity.answer("blue")

        assertEquals("blue", AppPreferences.preferences.getString("question_reply", null))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyAnswerIsNotSaved() {
        val activity = open(setup = false)

        // A string of only spaces counts as empty after trimming, so nothing is stored and the
        // screen stays open.
        activity.answer("   ")

        assertNull(AppPreferences.preferences.getString("question_reply", null))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun leavingWithoutAnAnswerDropsTheNewLock() {
        val activity = open(setup = false)

        activity.onBackPressed()

        // Backing out resets the lock type to -1 and clears the stored pin, undoing what open()
        // wrote.
        assertEquals(-1, AppPreferences.getLockType())
        assertEquals("", AppPreferences.preferences.getString("pin", null))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theAnswerFieldSpansTheScreenWithItsHint() {
        val activity = open(setup = true)
        // One more drain completes layout before widths are read.
        shadowOf(Looper.getMainLooper()).idle()

        val field = activity.findViewById<EditText>(R.id.edt_answer)
        assertTrue(field.width >= activity.window.decorView.width * 3 / 4)
        assertEquals(activity.getString(R.string.please_enter_an_answer), field.hint.toString())
    }
}
