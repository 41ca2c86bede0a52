/*
 * Follows the language setting end to end on a tall screen. It stores a starting choice, opens
 * SettingActivity, taps the language row and checks that LanguageSheet opens on the stored
 * position. It then picks Italian by clicking the nearest clickable ancestor of its text.
 * Afterwards it checks the stored value, that the sheet closes and that the activity comes back
 * with an Italian locale. A sheet and the home screen must show Italian strings too, and switching
 * back to English must restore English on both screens. settings is read again after each
 * recreation because the fragment is replaced.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.language

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.activity.createIntentWithExtras
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.setting.SettingActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.HomeComponentView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The 2000 dp height lays out more rows at once; find only sees rows that exist as views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class LanguageSheetTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Returns the first TextView whose text matches exactly, searching children in order, or null
     * if there is none.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * single() fails if the activity holds more or fewer than one fragment.
     */
    private fun settings(activity: androidx.fragment.app.FragmentActivity): Fragment =
        activity.supportFragmentManager.fragments.single()

    @Test
    fun languageRowOfTheSettingsStoresTheChosenLanguageAndShowsIt() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard") // the home screen reads the storage
        // A stored value of 5 gives the sheet a known choice to open on.
        AppPreferences.preferences.edit { putInt("app_language", 5) }
        // Opened as the home menu opens the settings screen.
        val controller = Robolectric.buildActivity(SettingActivity::class.java,
            app.createIntentWithExtras(SettingActivity::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val setting = settings(controller.get())
        setting.requireView().findViewById<View>(R.id.language).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = setting.childFragmentManager.fragments.filterIsInstance<LanguageSheet>().single()
        // The sheet opens on the stored choice.
        assertEquals(5, sheet.adapter.selectedPosition)
        var row = find(sheet.requireView(), "Italian")
        // The text view itself may have no click listener, so the search climbs its parents to the
        // row that handles the click.
        while (!row!!.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Picking Italian stores 8 under the same key.
        assertEquals(8, AppPreferences.preferences.getInt("app_language", 0))
        // The sheet dismisses itself after a choice; it may still be in the middle of removal or
        // already gone.
        assertTrue(sheet.isRemoving || !sheet.isAdded)
        // The screen is recreated in the chosen language and its row names it.
        val recreated = settings(controller.get())
        assertEquals("it", controller.get().resources.configuration.locales[0].language)
        assertEquals("Italian", recreated.requireView().findViewById<HomeComponentView>(R.id.language).subTitle)
        assertNotNull(find(recreated.requireView(), "Lingua"))
        // A sheet opened there, and the home screen, read Italian too.
        recreated.requireView().findViewById<View>(R.id.item4).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The one child fragment that is not a LanguageSheet is the one item4 opened; "Annulla" on
        // it shows that sheets use the new locale.
        assertNotNull(find(recreated.childFragmentManager.fragments.single { it !is LanguageSheet }.requireView(), "Annulla"))
        // A new MainActivity shows that the choice outlasts the settings screen.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(find(home.window.decorView, "Altro"))

        // English again brings English back.
        recreated.requireView().findViewById<View>(R.id.language).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // last() takes the newest LanguageSheet, since an earlier one may still be listed on this
        // fragment.
        var english = find(recreated.childFragmentManager.fragments.filterIsInstance<LanguageSheet>().last().requireView(), "English")
        while (!english!!.hasOnClickListeners()) english = english.parent as View
        english.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(find(settings(controller.get()).requireView(), "Language"))
        // "More" on a new home screen confirms that English applies outside settings too.
        assertNotNull(find(Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView, "More"))
    }
}
