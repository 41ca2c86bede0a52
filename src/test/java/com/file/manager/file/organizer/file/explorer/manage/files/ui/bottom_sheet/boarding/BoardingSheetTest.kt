/*
 * Starts MainActivity as on first launch, on a tall 411 by 1200 dp screen with shadowed external
 * storage. The home fragment is found as the primary fragment of the navigation host, and the
 * onboarding sheet is a child of that fragment. One test pages through the sheet to the home list;
 * the other closes it with an app op refused. Asynchronous work is waited for with settle, and
 * screen text is found with a recursive view search.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.boarding

import android.app.AppOpsManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.activity.createIntentWithExtras
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.permission.PermissionSheet
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class BoardingSheetTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun storage() { ShadowEnvironment.addExternalDir("sdcard") }

    /** First start of the main screen, as the splash opens it; returns the home fragment. */
    private fun firstStart(): Fragment {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            app.createIntentWithExtras(MainActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // primaryNavigationFragment is the nav host's current destination; the !! fails if none
        // was set.
        return (main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
    }

    private fun settle(done: () -> Boolean) {
        // Advances the main looper by 100 ms of virtual time up to 100 times, about 10 s, and
        // returns as soon as done() holds. It never fails by itself, so the assertions after it
        // report a timeout.
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (done()) return; Thread.sleep(10) }
    }

    /**
     * Depth-first search through the view tree for a TextView whose text is exactly the given
     * string; returns the first match in child order, or null.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun onboardingPagesThroughToTheHomeList() {
        val home = firstStart()
        val sheet = home.childFragmentManager.fragments.filterIsInstance<BoardingSheet>().single()
        // The IS_FIRST flag is already set while the onboarding sheet is showing.
        assertTrue(AppPreferences.preferences.getBoolean("IS_FIRST", false))
        val pager = sheet.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager2)
        // Two clicks of next move the pager from page 0 to page 2.
        repeat(2) {
            sheet.requireView().findViewById<View>(R.id.btn_next).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, pager.currentItem)
        // A third next on the last page closes the sheet; settle waits until the home list shows
        // its Images entry.
        sheet.requireView().findViewById<View>(R.id.btn_next).performClick()
        settle { find(home.requireView(), "Images") != null }
        assertTrue(home.childFragmentManager.fragments.none { it is BoardingSheet })
        assertNotNull(find(home.requireView(), "Internal storage"))
    }

    @Test
    fun closingTheOnboardingStillAsksForStorageAccess() {
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(92, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        val home = firstStart()
        val sheet = home.childFragmentManager.fragments.filterIsInstance<BoardingSheet>().single()
        sheet.requireView().findViewById<View>(R.id.iv_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the onboarding still leaves a PermissionSheet among the home fragment's
        // children.
        assertTrue(home.childFragmentManager.fragments.any { it is PermissionSheet })
    }
}
