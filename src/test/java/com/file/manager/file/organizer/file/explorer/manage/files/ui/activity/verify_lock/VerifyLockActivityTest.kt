package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_lock

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VerifyLockActivityTest {
    @Before fun pinLock() {
        AppPreferences.setPin("1234")
        AppPreferences.setLockType(0)
    }

    @After fun tearDown() = org.koin.core.context.stopKoin()

    private val digits = listOf(R.id.digit_button0, R.id.digit_button1, R.id.digit_button2, R.id.digit_button3,
        R.id.digit_button4, R.id.digit_button5, R.id.digit_button6, R.id.digit_button7, R.id.digit_button8, R.id.digit_button9)

    /** From the home screen's safe-folder card, or with "update" from the safe folder's settings. */
    private fun open(update: Boolean = false): VerifyLockActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, VerifyLockActivity::class.java).apply { if (update) putExtra("update", true) }
        return Robolectric.buildActivity(VerifyLockActivity::class.java, intent).setup().get()
    }

    private fun VerifyLockActivity.type(pin: String) = pin.forEach { findViewById<View>(digits[it - '0']).performClick() }

    @Test
    fun theRightPinOpensTheSafeFolder() {
        val activity = open()

        activity.type("1234")

        assertEquals(SafeFolderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongPinIsClearedAndTheSafeFolderStaysShut() {
        val activity = open()

        activity.type("4321")

        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("", activity.findViewById<TextView>(R.id.pin_text).text.toString())
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.wrong_passcode)))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun inUpdateModeTheRightPinLeadsToANewLock() {
        val activity = open(update = true)

        activity.type("1234")

        assertEquals(CreateLockActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theEraseKeyDropsTheLastDigitAndForgotOpensTheQuestion() {
        val activity = open()
        activity.type("12")

        activity.findViewById<View>(R.id.forgot_button).performClick()
        assertEquals("1", activity.findViewById<TextView>(R.id.pin_text).text.toString())

        activity.findViewById<View>(R.id.switch_button).performClick()
        assertEquals(VerifyQuestionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
