/*
 * Robolectric tests that drive the video player through the app's own screens and check what the
 * player, the speed sheet, the pop-up service and the rating dialog do. setUp puts two small files
 * in one Movies folder, grants storage access and resets shared state. openPlayer goes from the
 * home screen to the VIDEO category, taps the first file and builds the player from the intent
 * that tap recorded. idle() lets asynchronous work finish between steps, and tearDown stops Koin
 * so the next test starts from a fresh global context.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player

import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.category.CategoryListAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.services.PictureInPictureServices
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_splash.VideoSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.video_speed.VideoSpeedSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.rating.RatingDialog
import android.view.MotionEvent
import android.widget.RatingBar
import com.google.android.material.slider.Slider
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Both files sit in one folder, in name order alps then beach, which the tests expect as the
     * playlist and "next" order.
     */
    private val videos = listOf("alps.mp4", "beach.mp4").map { File(Environment.getExternalStorageDirectory(), "Movies/$it") }

    @Before fun setUp() {
        ShadowEnvironment.addExternalDir("sdcard")
        // Sets the all-files-access app op to allowed for this package's uid before any activity
        // is built.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // commit writes synchronously, so the flag is stored before any activity starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_FIRST", true).commit()
        // mkdirs creates Movies first; each file gets eight zero bytes, so it exists and is
        // non-empty but is not real video.
        videos.forEach { it.parentFile!!.mkdirs(); it.writeBytes(ByteArray(8)) }
        // currentSpeed is static and outlives a test, so it is reset to keep one test's speed from
        // leaking into the next.
        VideoSpeedSheet.currentSpeed = 1f
        // A device always has a screen brightness setting; the player starts from it.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
    }

    /**
     * Koin's context is global; stopping it lets the next test's application start it again.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * Each round runs the queued main-looper tasks, then sleeps 20 ms so background threads can
     * post more: five rounds give about 100 ms.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** Home, then the Videos category, then a tap on alps.mp4 (row 1, under its header). */
    private fun openPlayer(): VideoPlayerActivity {
        // The home screen is set up but not kept.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val category = Robolectric.buildActivity(CategoryActivity::class.java,
            Intent(app, CategoryActivity::class.java).putExtra("type", "VIDEO")).setup().get()
        val list = category.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Polls until the adapter holds both files, and stops idling once it does; the worst case
        // is 200 × 5 × 20 ms, about 20 s of sleep.
        repeat(200) { if ((list.adapter as CategoryListAdapter).files.size < 2) idle() }
        // Robolectric does no real layout, so the list is laid out at 1000 × 4000 to create view
        // holders for findViewHolderForAdapterPosition.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // The click only records the started intent and Robolectric does not launch it, so the
        // player is built from that intent here.
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(category).nextStartedActivity).setup().get()
            .also { idle() }
    }

    private val VideoPlayerActivity.shownName get() = findViewById<TextView>(R.id.video_title).text.toString()
    /**
     * Throws if there is no player, current item or local configuration.
     */
    private val VideoPlayerActivity.playingUri get() = player!!.currentMediaItem!!.localConfiguration!!.uri

    @Test fun tappedVideoPlaysAndNextPlaysTheFolderNextVideo() {
        val player = openPlayer()
        assertEquals("alps.mp4", player.shownName)
        assertEquals(Uri.fromFile(videos[0]), player.playingUri)
        // The playlist holds the paths of both folder files, in folder order.
        assertEquals(videos.map { it.path }, player.playlistManager.items)
        player.findViewById<View>(R.id.next).performClick(); idle()
        assertEquals("beach.mp4", player.shownName)
        assertEquals(Uri.fromFile(videos[1]), player.playingUri)
    }

    @Test fun speedSheetChangesPlaybackSpeed() {
        val player = openPlayer()
        player.findViewById<View>(R.id.speed).performClick(); idle()
        // single() fails if the sheet was not shown or was shown twice.
        val sheet = player.supportFragmentManager.fragments.filterIsInstance<VideoSpeedSheet>().single()
        sheet.requireView().findViewById<Slider>(R.id.slider).value = 1.5f
        // The speed is read only after dismiss and idle, so the test covers the slider value
        // reaching the player by then.
        sheet.dismiss(); idle()
        assertEquals(1.5f, player.player!!.playbackParameters.speed)
    }

    @Test fun slowestSpeedOfTheSliderStillPlays() {
        val player = openPlayer()
        player.findViewById<View>(R.id.speed).performClick(); idle()
        val sheet = player.supportFragmentManager.fragments.filterIsInstance<VideoSpeedSheet>().single()
        val slider = sheet.requireView().findViewById<Slider>(R.id.slider)
        // valueFrom is the slider's minimum, which the test expects to map to 0.25×.
        slider.value = slider.valueFrom
        sheet.dismiss(); idle()
        assertEquals(0.25f, player.player!!.playbackParameters.speed)
    }

    @Test fun popUpPlayContinuesInTheOverlayService() {
        ShadowSettings.setCanDrawOverlays(true)
        val player = openPlayer()
        player.findViewById<View>(R.id.pip).performClick(); idle()
        // The pop-up must start the service with the tapped file's path and close the player.
        val intent = shadowOf(app).nextStartedService
        assertEquals(PictureInPictureServices::class.java.name, intent.component!!.className)
        assertEquals(videos[0].path, intent.getStringExtra("video_extra"))
        assertTrue(player.isFinishing)
        // The service adds the pop-up player's window over other apps.
        val windows = shadowOf(app.getSystemService(android.view.WindowManager::class.java)) as org.robolectric.shadows.ShadowWindowManagerImpl
        val before = windows.views.size
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(PictureInPictureServices::class.java, intent).create().startCommand(0, 1)
        idle()
        // Exactly one window must be added.
        assertEquals(before + 1, windows.views.size)
    }

    @Test fun aPopUpWithNoVideoToPlayStopsItselfAndClosesCleanly() {
        // The intent has no "video_extra", so there is no video to play.
        val service = Robolectric.buildService(PictureInPictureServices::class.java, Intent(app, PictureInPictureServices::class.java)).create().startCommand(0, 1)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // Destroying after the self-stop must not throw.
        service.destroy()
    }

    @Test fun popUpWithoutOverlayPermissionAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false)
        val player = openPlayer()
        player.findViewById<View>(R.id.pip).performClick(); idle()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(player).nextStartedActivity.action)
        // Without the permission, only the settings screen opens and no service is started.
        assertEquals(null, shadowOf(app).nextStartedService)
    }

    @Test fun videoOpenedFromAnotherAppPlays() {
        val splash = Robolectric.buildActivity(VideoSplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.fromFile(videos[1])).setClass(app, VideoSplashActivity::class.java)).setup().get()
        // The splash waits for its interstitial (none comes) at most 8 s, then opens the player.
        idle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        // The splash's recorded intent is replayed into a real player.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        assertEquals("beach.mp4", player.shownName)
        assertTrue(player.isFromSplash)
    }

    /** Back asks for a rating first; five stars open the store page. */
    @Test fun backAsksForARatingAndFiveStarsOpenTheStore() {
        val player = openPlayer()
        // A back press on the player is expected to show the RatingDialog.
        @Suppress("DEPRECATION") player.onBackPressed(); idle()
        val dialog = player.supportFragmentManager.fragments.filterIsInstance<RatingDialog>().single()
        val bar = dialog.dialog!!.findViewById<RatingBar>(R.id.rating_bar)
        // A down and then an up at x = width − 1, the bar's rightmost pixel, which selects the top
        // rating.
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, bar.width - 1f, 1f, 0))
        idle()
        val sent = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        // The store link is built from the package name.
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", sent.dataString)
    }
}
