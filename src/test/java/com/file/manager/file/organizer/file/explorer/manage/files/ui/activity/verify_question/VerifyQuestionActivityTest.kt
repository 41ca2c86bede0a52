package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_question

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VerifyQuestionActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /** As the lock screen's "forgot" button opens it, after a lock and an answer were set. */
    private fun open(): VerifyQuestionActivity {
        AppPreferences.setLockType(0)
        AppPreferences.setQuestionReply("blue")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        return Robolectric.buildActivity(VerifyQuestionActivity::class.java, Intent(app, VerifyQuestionActivity::class.java)).setup().get()
    }

    private fun VerifyQuestionActivity.reply(text: String) {
        findViewById<EditText>(R.id.edt_text).setText(text)
        findViewById<android.view.View>(R.id.button1).performClick()
    }

    @Test
    fun theSavedAnswerIsAccepted() {
        val activity = open()

        activity.reply(" blue ")

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anotherAnswerIsRefused() {
        val activity = open()

        activity.reply("red")

        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
