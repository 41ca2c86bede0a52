/*
 * Drives MainActivity in Robolectric on a tall w411dp-h1200dp screen, as a returning user whose
 * onboarding is done and who has external storage. The helpers find views by their visible text
 * and climb to the nearest ancestor with a click listener. settle polls the main looper until
 * background loads show the home list, and current reads the fragment the nav host shows. Tests
 * then check which activity a tap started, through the next started activity, and which dialog
 * fragment a host shows. They cover back presses, storage permission, the rating sheet and row
 * layout.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.activity.createIntentWithExtras
import app.core.AppPreferences
import app.model.RecentFile
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.setting.SettingActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rating.RatingSheet
import android.view.MotionEvent
import android.widget.RatingBar
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.permission.PermissionSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.exit_dialog.ExitDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.home.HomeFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.more.MoreFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class MainActivityTest {
    /**
     * Clears the global Koin context so the next test's application starts with a new one.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun laterRun() {
        // As a previous run leaves it: onboarding done, storage reachable.
        AppPreferences.preferences.edit { putBoolean("IS_FIRST", true) }
        ShadowEnvironment.addExternalDir("sdcard")
    }

    /** Starts the main screen as the splash does and returns it with the fragment it shows. */
    private fun start(): Pair<MainActivity, Fragment> {
        // Built with the same intent helper the splash uses, so the screen gets the same extras.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            app.createIntentWithExtras(MainActivity::class.java)).setup().get()
        // The "Images" category appears only after the home list's background load, which marks
        // the screen as ready.
        settle { find(current(main).requireView(), "Images") != null }
        return main to current(main)
    }

    /** Lets the main looper run until [done] (the home list comes from background loads). */
    private fun settle(done: () -> Boolean = { false }) {
        // At most 100 passes, each advancing looper time by 100 ms and sleeping 10 ms, which is 10
        // s of looper time and about 1 s of real sleep. The default condition is always false, so
        // a bare settle() runs all 100 passes.
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (done()) return; Thread.sleep(10) }
    }

    /**
     * The nav host's primary navigation fragment is the tab being shown; the non-null assertion
     * fails fast if the host has none.
     */
    private fun current(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * text; partial matches do not count.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the nearest clickable view holding [text]. */
    private fun click(root: View, text: String) {
        // Starts at the matching text and climbs parents until one has a click listener. If none
        // has one, v ends null and v!! throws.
        var v: View? = find(root, text) ?: error("no \"$text\" shown")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        settle()
    }

    /**
     * The single dialog of type T in the host's child fragment manager, or null when there are
     * none or more than one.
     */
    private inline fun <reified T : DialogFragment> shown(host: Fragment) =
        host.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    @Test
    fun homeCategoryOpensItsScreen() {
        val (main, home) = start()
        click(home.requireView(), "Images")
        val next = shadowOf(main).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, next.component!!.className)
        // The category screen is told which category to show through the "type" extra.
        assertEquals("IMAGE", next.getStringExtra("type"))
    }

    @Test
    fun withoutStorageAccessThePermissionSheetLeadsToAllFilesAccessAndBackToTheHomeList() {
        val ops = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // Sets app op 92 to MODE_ERRORED for this app before the screen starts; the test's name
        // treats this as storage access being denied.
        ops.setMode(92, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        val main = Robolectric.buildActivity(MainActivity::class.java,
            app.createIntentWithExtras(MainActivity::class.java)).setup().get()
        // The sheet is a child fragment of the home fragment, so its appearance is what this waits
        // for.
        settle { current(main).childFragmentManager.fragments.isNotEmpty() }
        val home = current(main)
        val sheet = shown<PermissionSheet>(home)!!
        // The sheet's button must start the all-files access settings screen for a result.
        sheet.requireView().findViewById<View>(R.id.button).performClick()
        settle()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", request.intent.action)
        // The user allows it in the system screen and comes back: the home list loads.
        ops.setMode(92, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        settle { find(home.requireView(), "Images") != null }
        // The storage entry appearing as well shows that the whole home list loaded, not just the
        // categories.
        assertNotNull(find(home.requireView(), "Internal storage"))
    }

    @Test
    fun backOnHomeAsksForARatingFirstThenNeedsASecondPressToLeave() {
        val (main, home) = start()
        // The first back press on home, while no rating is recorded, shows ExitDialog instead of
        // leaving.
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        val dialog = shown<ExitDialog>(home)!!
        dialog.dialog!!.findViewById<View>(R.id.btn_exit).performClick()
        settle()
        // Pressing btn_exit records IS_RATING and finishes the activity.
        assertTrue(AppPreferences.preferences.getBoolean("IS_RATING", false))
        assertTrue(main.isFinishing)

        // Once rated (and with no exit ad), the first back only warns; a second one leaves.
        val (main2, _) = start()
        main2.onBackPressedDispatcher.onBackPressed()
        // Only the looper is idled here, without the long settle, so the toast shown by the first
        // press is still the latest one.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main2.isFinishing)
        assertNotNull(ShadowToast.getLatestToast())
        main2.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main2.isFinishing)
    }

    @Test
    fun fileBrowserTabListsCategoriesThatOpenTheirScreensAndBackReturnsHome() {
        val (main, home) = start()
        click(home.requireView(), "More")
        // The More tab's categories load in the background, so "Screenshots" marks it as ready.
        settle { find(current(main).requireView(), "Screenshots") != null }
        val more = current(main)
        assertTrue(more is MoreFragment)
        click(more.requireView(), "Screenshots")
        assertEquals(ScreenShootActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Back on a non-home tab returns to HomeFragment instead of asking to leave.
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(current(main) is HomeFragment)
    }

    /** The screen a tap started. */
    private fun opened(main: MainActivity) = shadowOf(main).nextStartedActivity.component!!.className

    /** The FTP tile: the first tap offers premium (and records the use), the next opens the connections. */
    @Test
    fun ftpTileOpensTheConnectionsAfterThePremiumOffer() {
        val (main, home) = start()
        click(home.requireView(), "FTP")
        val offer = shadowOf(main).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, offer.component!!.className)
        // is_ftp tells the premium screen that it was opened from the FTP tile.
        assertTrue(offer.getBooleanExtra("is_ftp", false))
        click(home.requireView(), "FTP")
        // The second tap goes straight to the connections, so the first tap's use was recorded.
        assertEquals(FTPConnectionActivity::class.java.name, opened(main))
    }

    /** The home toolbar: "Search" opens search; "Menu" the home menu, whose Settings opens settings. */
    @Test
    fun homeOpensSearchAndTheMenuSettings() {
        val (main, home) = start()
        click(home.requireView(), "Search")
        assertEquals(SearchActivity::class.java.name, opened(main))
        // "Menu" replaces the shown fragment with the home menu, which is why Settings is searched
        // for in the new current fragment.
        click(home.requireView(), "Menu")
        click(current(main).requireView(), "Settings")
        assertEquals(SettingActivity::class.java.name, opened(main))
    }

    /** The home menu's rating sheet: five stars open the store page, one star the feedback mail. */
    @Test
    fun homeMenuRatingOpensStoreOrMail() {
        val (main, home) = start()
        click(home.requireView(), "Menu")
        val menu = current(main)
        // Each star count is paired with the intent action it must start.
        for ((stars, action) in listOf(5 to Intent.ACTION_VIEW, 1 to Intent.ACTION_SENDTO)) {
            click(menu.requireView(), "Rate us")
            val bar = shown<RatingSheet>(menu)!!.requireView().findViewById<RatingBar>(R.id.rating_bar)
            // Aims at the middle of the chosen star, ignoring padding. With a 500 px bar and 5
            // stars, 5 stars gives x = 500 × 4.5 / 5 = 450 and 1 star gives x = 50.
            val x = bar.width * (stars - 0.5f) / bar.numStars
            // A down then an up at the same point, the minimum for the bar to register a tap.
            for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, x, 1f, 0))
            settle()
            val sent = shadowOf(main).nextStartedActivity
            assertEquals(action, sent.action)
            // Five stars must open the store page for this app's package name.
            if (stars == 5) assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", sent.dataString)
            // The sheet closes after a rating, so the next round opens it anew with "Rate us".
            assertTrue(shown<RatingSheet>(menu) == null)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun recentPhotoAndTextRowsKeepTheMenuOnScreenAndTheirPartsApart() {
        val dir = java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }
        // A tall 400 × 1000 PNG, so an unconstrained thumbnail would push into the row's text.
        val photo = java.io.File(dir, "photo.png").apply { outputStream().use { android.graphics.Bitmap.createBitmap(400, 1000,
            android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        val txt = java.io.File(dir, "notes.txt").apply { writeText("hello") }
        // The recent-file use case suspends, so it is invoked with runBlocking. Both files are
        // recorded before the screen starts, the photo as IMAGE and the text as DOCUMENT.
        kotlinx.coroutines.runBlocking {
            org.koin.java.KoinJavaComponent.get<com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase>(
                com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase::class.java)(listOf(photo, txt).map {
                RecentFile(0, it.name, it.path, it.length(), it.lastModified(), if (it == photo)
                    com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType.IMAGE
                    else com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType.DOCUMENT, System.currentTimeMillis())
            })
        }
        val (main, home) = start()
        // The nearest MaterialCardView ancestor of the view showing name; throws if there is none.
        fun card(name: String) = generateSequence(find(home.requireView(), name)) { it.parent as? View }
            .first { it is com.google.android.material.card.MaterialCardView }
        // A view's vertical pixel range in window coordinates. A top of 300 and a height of 48
        // give 300 until 348.
        fun span(card: View, id: Int) = card.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) }[1].let { it until it + v.height } }
        // Waits for the text row and for the photo's thumbnail to be decoded, since an empty
        // thumbnail has no height to overlap with.
        settle { find(home.requireView(), "notes.txt") != null &&
            card("photo.png").findViewById<android.widget.ImageView>(R.id.imgThumbnail).drawable != null }

        // The menu button's top is not above the window's top edge, so the recent rows did not
        // push it off screen.
        assertTrue(span(main.window.decorView, R.id.btn_menu).first >= 0)
        // Within the photo card, the thumbnail and the name share no pixel row.
        assertTrue(span(card("photo.png"), R.id.imgThumbnail).intersect(span(card("photo.png"), R.id.txtName)).isEmpty())
        val text = listOf(R.id.txtTitle, R.id.txtTypeLbl, R.id.txtName).map { span(card("notes.txt"), it) }
        // Title, type label and name stack strictly downward, each ending above where the next
        // begins; the message prints the ranges on failure.
        assertTrue(text.toString(), text.zipWithNext().all { (a, b) -> a.last < b.first })
    }
}
