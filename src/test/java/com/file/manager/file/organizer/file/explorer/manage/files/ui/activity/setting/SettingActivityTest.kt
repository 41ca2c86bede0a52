/*
 * Checks the settings screen: the hidden-files switch, the theme label, the language sheet, the
 * back arrow and the rows that start other screens. start builds the activity and idles the main
 * looper so the SettingFragment in settingContainer has its views. Tests click views found by id
 * and read the outcome from AppPreferences, the fragment's child fragments or the intents the
 * shadow activity recorded.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.setting

import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import app.activity.createIntentWithExtras
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.personalize.PersonalizeActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.language.LanguageSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rating.RatingSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.HomeComponentView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.setting.SettingFragment
import com.google.android.material.appbar.MaterialToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * Stops Koin after each test so the next test's application can start it again.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private fun start(): SettingActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(SettingActivity::class.java, app.createIntentWithExtras(SettingActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The job: the "show hidden files" switch stores the choice the user made. */
    @Test
    fun hiddenFilesSwitchStoresChoice() {
        val activity = start()
        // The hiddenFiles view wraps a row whose fourth child, index 3, is the switch; the test
        // depends on that child order.
        val row = activity.findViewById<android.view.ViewGroup>(R.id.hiddenFiles).getChildAt(0) as android.view.ViewGroup
        val switch = row.getChildAt(3) as SwitchCompat
        // On fresh preferences the switch starts off, so the first click turns hidden files on and
        // the second turns them off.
        assertFalse(switch.isChecked)
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppPreferences.isHiddenFileVisible())
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppPreferences.isHiddenFileVisible())
    }

    /** The stored theme name is shown by its label: ordinal 0 System Default, 1 Light, 2 Dark. */
    @Test
    fun themeRowShowsStoredTheme() {
        for ((name, label) in listOf("SYSTEM" to "System Default", "LIGHT" to "Light", "DARK" to "Dark")) {
            // commit writes synchronously, so the value is stored before each round's new activity
            // reads it.
            AppPreferences.preferences.edit().putString("app_theme", name).commit()
            val activity = start()
            assertEquals(label, activity.findViewById<HomeComponentView>(R.id.theme).subTitle)
        }
    }

    /** The language row opens the language sheet; the toolbar's back arrow closes the screen. */
    @Test
    fun languageRowAndBackArrow() {
        val activity = start()
        activity.findViewById<HomeComponentView>(R.id.language).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settingContainer) as SettingFragment
        // The sheet is added through the setting fragment's child manager, not the activity's.
        assertTrue(fragment.childFragmentManager.fragments.any { it is LanguageSheet })
        // The navigation arrow is the toolbar's first ImageButton child; clicking it must finish
        // the activity.
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.settingToolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is android.widget.ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    /** Home categories opens the personalize screen; share, rate us and feedback do as the home menu's. */
    @Test
    fun rowsDoTheirActions() {
        val activity = start()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settingContainer) as SettingFragment
        fun tap(id: Int): android.content.Intent? {
            activity.findViewById<HomeComponentView>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so each tap reads only what its
            // own row started, or null.
            return shadowOf(activity).nextStartedActivity
        }
        assertEquals(PersonalizeActivity::class.java.name, tap(R.id.item1)!!.component!!.className)
        // The share row starts an intent wrapping another in EXTRA_INTENT, and the inner one
        // carries the package name as its text.
        val share = tap(R.id.item3)!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(activity.packageName, share.getStringExtra(android.content.Intent.EXTRA_TEXT))
        // Rate us starts nothing readable here; it adds RatingSheet to the fragment instead.
        tap(R.id.item4)
        assertTrue(fragment.childFragmentManager.fragments.any { it is RatingSheet })
        assertEquals("mailto:", tap(R.id.item5)!!.dataString)
    }
}
