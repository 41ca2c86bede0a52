/*
 * Drives the language screen under Robolectric and checks what it stores and which screen starts
 * next, both after picking a language and continuing and after leaving with back. Each test starts
 * the activity through the same intent helper the splash uses, then idles the main looper so
 * posted work finishes. Preferences persist between calls within a test, and Koin is stopped after
 * each test.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.app_language

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.activity.createIntentWithExtras
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class AppLanguageActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Starts the language screen as the splash does. */
    private fun start() = Robolectric.buildActivity(AppLanguageActivity::class.java,
        app.createIntentWithExtras(AppLanguageActivity::class.java)).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Searches depth-first and returns the first TextView whose text equals the given text
     * exactly, or null.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun pickingALanguageAndContinuingAppliesItToTheNextScreens() {
        val screen = start()
        var row = find(screen.window.decorView, "German")
        // The label itself may have no listener, so the search climbs to the nearest clickable
        // ancestor, the row; if there is none, the test fails with a null pointer.
        while (!row!!.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // animationView is the continue button.
        screen.findViewById<View>(R.id.animationView).performClick()
        // 3 is German's place in the language list: English, Arabic, Bengali, German.
        assertEquals(3, AppPreferences.preferences.getInt("app_language", 0))
        assertTrue(AppPreferences.preferences.getBoolean("language", false))
        // Not premium and the premium screen is on by default: it comes next, from the splash path.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("is_splash", false))
        assertTrue(screen.isFinishing)
        // A fresh main screen that is only created, not resumed, is enough to read the applied
        // locale.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            app.createIntentWithExtras(MainActivity::class.java)).create().get()
        assertEquals("de", main.resources.configuration.locales[0].language)
    }

    @Test
    fun backSkipsTheChoiceAndAPremiumUserGoesStraightToTheMainScreen() {
        // Set before start, so the screen reads premium when deciding where to go.
        AppPreferences.setPremium(true)
        val screen = start()
        @Suppress("DEPRECATION") screen.onBackPressed() // what the system calls on the back key
        assertEquals(0, AppPreferences.preferences.getInt("app_language", 0))
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
