/*
 * Launches the splash as the launcher would and checks where it leads: the main screen, the
 * premium offer, or nowhere if it is left early. launch builds it from the package's launch
 * intent, advances the main looper past its wait and returns the intent it started. The first test
 * then builds MainActivity from that intent and reads the home fragment's texts; the others check
 * flags the launch leaves in preferences.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.splash

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import app.model.RecentFile
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.recent.InsertRecentUseCase
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.boarding.BoardingSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.home.HomeFragment
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * Stops Koin after each test so the next launch can start it again.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Starts the launcher activity as the launcher does and returns where its wait ends. */
    private fun launch(): android.content.Intent? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Looper time, not real time, moves on, so the 11 s pass at once; the shadow then returns
        // the activity the splash started, or null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        return shadowOf(splash).nextStartedActivity
    }

    /**
     * Collects every TextView's text depth first; buttons, being TextViews, count, and other leaf
     * views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's window: the home list shows rows as far as the storage card
    fun launcherFreshInstallThenLaterRunShowsWhatTheRunStored() {
        // Fresh install: no ad ever loads, so the splash goes to the main screen, whose home
        // screen opens with the onboarding sheet.
        val first = launch()!!
        assertEquals(MainActivity::class.java.name, first.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, first).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The home screen is the nav host's primary navigation fragment, reached through the
        // host's child manager.
        val home = (main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
        assertTrue(home is HomeFragment)
        assertTrue(home!!.childFragmentManager.fragments.any { it is BoardingSheet })

        // During that run a file is opened, and the app records it among the recent files.
        ShadowEnvironment.addExternalDir("sdcard")
        val file = File(Environment.getExternalStorageDirectory(), "Download/notes.txt")
        file.parentFile!!.mkdirs(); file.writeText("hello")
        // The use case comes from the running Koin context and completes under runBlocking before
        // the first run ends.
        runBlocking {
            get<InsertRecentUseCase>(InsertRecentUseCase::class.java)(listOf(RecentFile(0, file.name, file.path,
                file.length(), file.lastModified(), FileType.DOCUMENT, System.currentTimeMillis())))
        }
        // The shadow's blocks are 4096 bytes, so 262144 blocks are 1 GiB: 4 GiB in all with 3 GiB
        // free and available, shown on the card as "3 GB free".
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 * 262144, 3 * 262144, 3 * 262144)
        main.finish()

        // Later run: the same start reaches the main screen, the onboarding is not shown again,
        // and the home list shows the recent file and the storage card's free space.
        val second = launch()!!
        assertEquals(MainActivity::class.java.name, second.component!!.className)
        val main2 = Robolectric.buildActivity(MainActivity::class.java, second).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val home2 = (main2.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        assertFalse(home2.childFragmentManager.fragments.any { it is BoardingSheet })
        // The home list is read on worker threads: wait for it.
        var shown = texts(home2.requireView())
        // Up to 100 rounds, each sleeping 20 ms of real time for the worker threads and advancing
        // the looper a second before the texts are read again.
        for (i in 0 until 100) {
            if ("notes.txt" in shown && "3 GB free" in shown) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            shown = texts(home2.requireView())
        }
        // The texts seen are the failure message, so a miss shows what the home list held.
        assertTrue(shown.toString(), "notes.txt" in shown)
        assertTrue(shown.toString(), "3 GB free" in shown)
    }

    @Test
    fun premiumScreenIsOfferedAtMostOnceADayAfterTheLanguageScreen() {
        AppPreferences.preferences.edit {
            putBoolean("language", true)
            // 25 × 3600_000 ms is 25 hours, so the last offer is over a day old; with the language
            // flag already set, the premium screen is due.
            putLong("SPLASH_PREMIUM", System.currentTimeMillis() - 25 * 3600_000L)
        }
        // A second launch straight after finds the offer time just renewed and goes to the main
        // screen.
        val next = launch()!!
        assertEquals(PremiumActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("is_splash", false))
        // The window restarts, so the next launch the same day goes to the main screen.
        assertEquals(MainActivity::class.java.name, launch()!!.component!!.className)
    }

    @Test
    fun theFirstLaunchStoresTheConsent() {
        launch()
        // One launch with nothing else set must leave is_consent_done true.
        assertTrue(com.bumptech.glide.d_2.a.getBoolean("is_consent_done", false))
    }

    @Test
    fun unpaidBillingClearsAStalePremiumFlag() {
        AppPreferences.setPremium(true)
        launch()
        // The premium flag is set before the launch, and nothing during it reports a purchase, so
        // the launch must clear it.
        assertFalse(AppPreferences.isPremium())
    }

    @Test
    fun leavingTheSplashBeforeItsWaitEndsStartsNothing() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A pause after 1 s, before the wait ends, followed by 11 s more, must leave nothing
        // started, so pausing drops the pending start.
        splash.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
