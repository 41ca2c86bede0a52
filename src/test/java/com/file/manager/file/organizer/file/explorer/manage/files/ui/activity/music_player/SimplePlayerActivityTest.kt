/*
 * Drives the music player end to end under Robolectric. setUp puts two eight-byte audio files on
 * shadowed external storage, allows all-files access, and registers a media provider that answers
 * audio queries. It also routes service binding to one real MusicService instance. playTrack walks
 * from MainActivity through AudioActivity's list to a tap, then builds SimplePlayerActivity from
 * the intent that tap started. Each test then works the player's buttons, seek bar, sheets or the
 * equalizer and checks the service or the views. tearDown clears MusicServiceManager.service and
 * stops Koin, so no test inherits the previous one's service or dependency graph.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.audio.FileTypes
import app.music.binding.MusicServiceManager
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio_splash.AudioSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.grantAccessFromThePermissionSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.equalizer.EqualizerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_queue.AudioQueueSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_sleep_timer.SleepTimerSheet
import com.melvalio.musicplayer.MusicService
import java.io.File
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
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class SimplePlayerActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Both files sit under the shadowed external storage directory, and their order is the
     * provider's row order. So index 0 is song.mp3 and index 1 is tune.mp3, which playTrack's
     * index and files[1] rely on.
     */
    private val files = listOf("Music/song.mp3", "Music/tune.mp3").map { File(Environment.getExternalStorageDirectory(), it) }
    /**
     * Created in setUp and bound in place of the real service, so isPlaying, getPosition and
     * sleepTimer read the same instance the activities drive.
     */
    private lateinit var service: MusicService

    @Before fun setUp() {
        // Registers a shadowed external directory so getExternalStorageDirectory has a place to
        // write the two files.
        ShadowEnvironment.addExternalDir("sdcard")
        // Marks all-files access as allowed for this app's uid, so the screens skip their
        // permission prompt; the permission test below overrides this with MODE_ERRORED.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // commit writes IS_FIRST synchronously, so it is already stored when MainActivity starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_FIRST", true).commit()
        // Each file gets eight zero bytes on disk, a shadow MediaPlayer entry and a provider row
        // whose _id is its index plus one, so the ids are 1 and 2.
        val rows = files.mapIndexed { i, file ->
            file.parentFile!!.mkdirs(); file.writeBytes(ByteArray(8))
            // The shadowed MediaPlayer plays a known file for a minute.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(60_000, 0))
            // Both rows share album, artist and bucket values, and the duration column matches the
            // shadow player's 60,000 ms.
            mapOf("_id" to i + 1L, "title" to file.name, "_display_name" to file.name, "_data" to file.path, "duration" to 60_000L,
                "album" to "Blue", "album_id" to 10L, "artist" to "Ann", "artist_id" to 20L, "album_artist" to "Ann",
                "bucket_display_name" to "Music", "_size" to 8L, "date_modified" to 1L)
        }
        // The media provider answers audio queries (all songs, or the one whose _data is asked for).
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            // Builds a cursor with exactly the requested columns, so a query must pass a
            // projection.
            override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(projection!!).apply {
                    // Only URIs with an audio path segment get rows. With no selection, or one not
                    // starting with _data, both rows come back. A _data selection returns just the
                    // row whose path equals the first argument, e.g. files[1].path gives only the
                    // tune.mp3 row. Requested columns a row lacks come back as null.
                    if ("audio" in uri.pathSegments) rows.filter { s?.startsWith("_data") != true || it["_data"] == a!![0] }
                        .forEach { r -> addRow(projection.map { r[it] }) }
                }
            // The provider is read-only: inserts return null and updates and deletes report 0
            // rows.
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        // Binding to MusicService reaches a real instance of it.
        service = Robolectric.buildService(MusicService::class.java).create().get()
        // bindService for this component hands back the service's own binder, so whatever binds
        // talks to the instance created above.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(null))
    }

    @After fun tearDown() {
        // Clears the static reference so the next test binds to its own MusicService.
        MusicServiceManager.service = null
        // Stops the global Koin context so none of its instances carry into the next test.
        org.koin.core.context.stopKoin()
    }

    /**
     * Runs the main looper five times with 20 ms pauses, about 100 ms of real time, so work posted
     * from background threads can land on the main thread.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** From the home screen to the audio tracks, then a tap on the track [index] opens the player. */
    private fun playTrack(index: Int): SimplePlayerActivity {
        // MainActivity runs first, before the audio list; its controller is not kept.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val audio = Robolectric.buildActivity(AudioActivity::class.java, Intent(app, AudioActivity::class.java)).setup().get()
        val list = audio.findViewById<RecyclerView>(R.id.recycler)
        // Waits up to 200 idle rounds, about 20 s, until both provider rows are in the adapter;
        // once they are, the remaining rounds do nothing.
        repeat(200) { if (list.adapter!!.itemCount < 2) { idle() } }
        // Scrolls, then measures and lays out at 1000 by 2000 so the row at index has a view
        // holder; without a layout the lookup returns null.
        list.scrollToPosition(index); list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
        // The tap only records an intent on the shadow, so the player is built from that intent
        // and idled so binding and playback settle.
        return Robolectric.buildActivity(SimplePlayerActivity::class.java, shadowOf(audio).nextStartedActivity).setup().get()
            .also { idle() }
    }

    private val SimplePlayerActivity.shownTitle get() = findViewById<TextView>(R.id.titleText).text.toString()

    /**
     * Tapping tune.mp3 shows it, queues the whole list in list order and starts playback; two
     * clicks on play_pause_button toggle playback off and on.
     */
    @Test fun tappedTrackPlaysWithTheListAsQueue() {
        val player = playTrack(1)
        assertEquals("tune.mp3", player.shownTitle)
        assertEquals(listOf("song.mp3", "tune.mp3"), MusicServiceManager.queue.map { it.title })
        assertTrue(service.isPlaying())
        // Play/pause pauses, then resumes.
        player.findViewById<android.view.View>(R.id.play_pause_button).performClick(); idle()
        assertFalse(service.isPlaying())
        player.findViewById<android.view.View>(R.id.play_pause_button).performClick(); idle()
        assertTrue(service.isPlaying())
    }

    /**
     * With song.mp3 playing, add_button moves on to tune.mp3 and favorite_button goes back to
     * song.mp3, as these assertions show.
     */
    @Test fun nextAndPreviousButtonsChangeTheSong() {
        val player = playTrack(0)
        assertEquals("song.mp3", player.shownTitle)
        player.findViewById<android.view.View>(R.id.add_button).performClick(); idle()
        assertEquals("tune.mp3", player.shownTitle)
        player.findViewById<android.view.View>(R.id.favorite_button).performClick(); idle()
        assertEquals("song.mp3", player.shownTitle)
    }

    /**
     * A fixed screen size gives the layout a real width to check the bar against.
     */
    @Config(qualifiers = "w411dp-h891dp")
    @Test fun draggingTheSeekBarAcrossTheScreenSeeks() {
        val player = playTrack(0)
        val bar = player.findViewById<android.widget.SeekBar>(R.id.seek_bar)
        // The bar spans the screen, so a drag has room; releasing it three quarters along seeks there.
        assertTrue(bar.width > player.window.decorView.width * 3 / 4)
        val y = bar.height / 2f
        // Every event shares downTime and eventTime 0 and the bar's vertical middle.
        fun touch(action: Int, x: Float) = bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, bar.width / 2f); touch(MotionEvent.ACTION_MOVE, bar.width * 0.7f)
        // The release point is the left padding plus 75% of the track width between paddings, so a
        // 60,000 ms song seeks to 45,000 ms. The 1,500 ms delta allows for pixel-to-progress
        // rounding.
        touch(MotionEvent.ACTION_UP, bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 0.75f); idle()
        assertEquals(45_000.0, service.getPosition().toDouble(), 1_500.0)
    }

    @Test fun queueSheetListsTheQueue() {
        val player = playTrack(0)
        // In this activity previous_button opens the AudioQueueSheet; single fails unless exactly
        // one is attached.
        player.findViewById<android.view.View>(R.id.previous_button).performClick(); idle()
        val sheet = player.supportFragmentManager.fragments.filterIsInstance<AudioQueueSheet>().single()
        assertEquals(listOf("song.mp3", "tune.mp3"), sheet.adapter.items.map { it.title })
        // and lays out a row for each
        assertEquals(2, sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView).childCount)
    }

    @Test fun sleepTimerPresetPausesPlaybackWhenItEnds() {
        val player = playTrack(0)
        // next_button opens the SleepTimerSheet here; text_view2 then btn_confirm picks the
        // 30-minute preset.
        player.findViewById<android.view.View>(R.id.next_button).performClick(); idle()
        val sheet = player.supportFragmentManager.fragments.filterIsInstance<SleepTimerSheet>().single().requireView()
        sheet.findViewById<android.view.View>(R.id.text_view2).performClick() // "30 minutes"
        sheet.findViewById<android.view.View>(R.id.btn_confirm).performClick(); idle()
        assertNotNull(service.sleepTimer)
        // Advances the looper's clock a minute past the preset, so the timer's callback is due and
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
        assertFalse(service.isPlaying())
    }

    @Test fun equalizerButtonOpensEqualizer() {
        val player = playTrack(0)
        // queue_button starts EqualizerActivity in this screen.
        player.findViewById<android.view.View>(R.id.queue_button).performClick(); idle()
        // The shadowed Equalizer answers band levels only once they are set, as a device's would be.
        FileTypes.equalizer!!.let { eq -> (0 until eq.numberOfBands).forEach { eq.setBandLevel(it.toShort(), 0) } }
        // Building the activity after the bands are set checks that it starts without throwing.
        val intent = shadowOf(player).nextStartedActivity
        assertEquals(EqualizerActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(EqualizerActivity::class.java, intent).setup()
    }

    @Test fun presetPickedFromTheListAppliesToTheBands() {
        val player = playTrack(0)
        player.findViewById<android.view.View>(R.id.queue_button).performClick(); idle()
        // Same band set-up as above, keeping the equalizer so its current preset can be read
        // afterwards.
        val bands = FileTypes.equalizer!!.also { eq -> (0 until eq.numberOfBands).forEach { eq.setBandLevel(it.toShort(), 0) } }
        val equalizer = Robolectric.buildActivity(EqualizerActivity::class.java, shadowOf(player).nextStartedActivity).setup().get()
        equalizer.findViewById<android.view.View>(R.id.presets_button).performClick(); idle()
        // The presets button shows a popup window whose content is a ListView of preset names.
        val list = shadowOf(app).latestPopupWindow.contentView as android.widget.ListView
        // Finds Rock's position by its text; single fails if Rock appears zero times or more than
        // once.
        list.performItemClick(null, (0 until list.count).single { list.getItemAtPosition(it).toString() == "Rock" }, 0); idle()
        // Rock is the tenth of the device's presets (the list's first entry is Custom).
        assertEquals(9, bands.currentPreset.toInt())
        // reset_button's text then shows the picked preset's name.
        assertEquals("Rock", equalizer.findViewById<TextView>(R.id.reset_button).text.toString())
    }

    @Test fun aSongOpenedWithoutStorageAccessPlaysOnceTheUserAllowsIt() {
        // With access errored, the splash only moves on after the grant; it then starts
        // SimplePlayerActivity within the 8 s wait.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        val controller = Robolectric.buildActivity(AudioSplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.fromFile(files[1])).setClass(app, AudioSplashActivity::class.java)).setup()
        idle()
        controller.grantAccessFromThePermissionSheet()
        idle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        // The safe calls turn "nothing started" into a null that fails the comparison instead of
        // throwing.
        assertEquals(SimplePlayerActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity?.component?.className)
    }

    @Test fun songOpenedFromAnotherAppPlays() {
        val splash = Robolectric.buildActivity(AudioSplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.fromFile(files[1])).setClass(app, AudioSplashActivity::class.java)).setup().get()
        // The splash waits for its interstitial (none comes) at most 8 s, then opens the player.
        idle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        val intent = shadowOf(splash).nextStartedActivity
        assertTrue(intent.getBooleanExtra("isFromSplash", false))
        // The player is built from the splash's intent and must show the file the VIEW intent
        // named and start playing it.
        val player = Robolectric.buildActivity(SimplePlayerActivity::class.java, intent).setup().get().also { idle() }
        assertEquals("tune.mp3", player.shownTitle)
        assertTrue(service.isPlaying())
    }
}
