/*
 * Reaches the security question screen the way the app does: lock type 0 and the saved reply blue
 * are stored, the lock screen's switch_button is pressed, and VerifyQuestionActivity is built from
 * the intent that press started. The tests check which question is shown and that the right answer
 * or the forgot sheet resets the lock type to -1 and opens CreateLockActivity. They also check
 * that a wrong answer only raises a toast, and how wide the answer field is laid out.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_question

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.question.QuestionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_lock.VerifyLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question.ForgetQuestionSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VerifyQuestionActivityTest {
    /**
     * Stops Koin's global context so the next test can start a fresh one.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /** From the lock screen (opened for the safe folder) by its "forgot" button, after a lock and an answer were set. */
    private fun open(): VerifyQuestionActivity {
        AppPreferences.setLockType(0)
        AppPreferences.setQuestionReply("blue")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val lock = Robolectric.buildActivity(VerifyLockActivity::class.java, Intent(app, VerifyLockActivity::class.java)).setup().get()
        lock.findViewById<View>(R.id.switch_button).performClick()
        // Reusing the started intent carries whatever extras the lock screen put on it.
        return Robolectric.buildActivity(VerifyQuestionActivity::class.java, shadowOf(lock).nextStartedActivity).setup().get()
    }

    /**
     * Fails with a null pointer exception if the activity started nothing.
     */
    private fun VerifyQuestionActivity.started() = shadowOf(this).nextStartedActivity.component!!.className

    private fun VerifyQuestionActivity.reply(text: String) {
        findViewById<EditText>(R.id.edt_text).setText(text)
        // button1 submits the typed answer.
        findViewById<View>(R.id.button1).performClick()
    }

    @Test
    fun itAsksTheQuestionPickedWithTheAnswer() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Two different spinner positions are tried so a fixed default question cannot pass both
        // rounds.
        for (picked in listOf(3, 1)) { // favorite car, favorite team
            val question = Robolectric.buildActivity(QuestionActivity::class.java, Intent(app, QuestionActivity::class.java).putExtra("setup", true)).setup().get()
            val spinner = question.findViewById<Spinner>(R.id.question_spinner).apply { setSelection(picked) }
            // The selection is delivered through the main looper, so it is idled to let
            // QuestionActivity save the choice before the next screen reads it.
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(spinner.selectedItem, open().findViewById<TextView>(R.id.question_text).text.toString())
        }
    }

    @Test
    fun theSavedAnswerLeadsToANewLock() {
        val activity = open()

        // Spaces around the answer are accepted, so the comparison ignores them.
        activity.reply(" blue ")

        assertEquals(CreateLockActivity::class.java.name, activity.started())
        // The stored lock type is reset to -1 before the new lock is created.
        assertEquals(-1, AppPreferences.getLockType())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aForgottenAnswerResetsTheLockFromTheSheet() {
        val activity = open()

        activity.findViewById<View>(R.id.btn_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails the test if the sheet is absent or shown twice.
        val sheet = activity.supportFragmentManager.fragments.single { it is ForgetQuestionSheet }
        sheet.requireView().findViewById<View>(R.id.bt_create).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(CreateLockActivity::class.java.name, activity.started())
        assertEquals(-1, AppPreferences.getLockType())
    }

    @Test
    fun anotherAnswerIsRefused() {
        val activity = open()

        activity.reply("red")

        // The toast text is checked as a literal here, not through a string resource.
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theAnswerFieldSpansTheScreenWithItsHint() {
        val activity = open()
        shadowOf(Looper.getMainLooper()).idle()

        val field = activity.findViewById<EditText>(R.id.edt_text)
        // On the 411 dp wide screen this needs a width of at least 411*3/4 = 308 in decor units;
        // integer division drops the .25.
        assertTrue(field.width >= activity.window.decorView.width * 3 / 4)
        assertEquals(activity.getString(R.string.please_enter_an_answer), field.hint.toString())
    }
}
