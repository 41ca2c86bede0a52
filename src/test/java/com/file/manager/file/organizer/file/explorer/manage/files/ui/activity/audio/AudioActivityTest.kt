/*
 * Tests the audio screen's four pages under Robolectric against a fake media index. setUp grants
 * all-files access, marks the first run done, writes two small mp3 files and registers a media
 * provider that answers with rows describing them. Each test builds the home activity first so
 * storage is loaded, then opens AudioActivity on one page and waits for its list. It then taps
 * rows, menus or the sort popup and checks the started activity, the Recent table, the selection
 * bar or the stored sort choice. Koin is stopped after every test.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.barWords
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.detail.AudioDetailsActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.album_menu.AlbumMenu
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class AudioActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Two songs as MediaStore lists them: (file, album, artist). */
    private val songs = listOf(Triple("Music/song.mp3", "Blue", "Ann"), Triple("Podcasts/tune.mp3", "Red", "Bob"))

    @Before fun setUp() {
        ShadowEnvironment.addExternalDir("sdcard")
        // Setting MANAGE_EXTERNAL_STORAGE to allowed in app ops makes all-files access count as
        // granted. commit writes IS_FIRST before any activity reads preferences.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_FIRST", true).commit()
        val rows = songs.mapIndexed { i, (path, album, artist) ->
            val file = File(Environment.getExternalStorageDirectory(), path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(8)) }
            // Songs get ids 1 and 2, album ids 10 and 11, artist ids 20 and 21, a 61 000 ms
            // duration and their parent folder as bucket. So tune.mp3 is album Red, artist Bob and
            // folder Podcasts. date_modified is in seconds, as the media index keeps it.
            mapOf("_id" to i + 1L, "title" to file.name, "_display_name" to file.name, "_data" to file.path, "duration" to 61_000L,
                "album" to album, "album_id" to i + 10L, "artist" to artist, "artist_id" to i + 20L, "album_artist" to artist,
                "bucket_display_name" to file.parentFile!!.name, "_size" to 8L, "date_modified" to file.lastModified() / 1000)
        }
        // The media provider answers the audio query with those rows, and every other query with none.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(projection!!).apply { if ("audio" in uri.pathSegments) rows.forEach { r -> addRow(projection.map { r[it] }) } }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
    }

    @After fun tearDown() = org.koin.core.context.stopKoin()

    private fun waitUntil(check: () -> Boolean) {
        // Idles first, then checks, up to 200 times with 20 ms between, about four seconds. On
        // timeout it returns quietly and the test's next assertion fails instead.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(20) }
    }

    /** Home loads the storage, then its audio tile opens this screen on the given tab. */
    private fun openAudio(tab: Int): Pair<AudioActivity, RecyclerView> {
        // Built only so that it loads storage; the home activity itself is not kept.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = Robolectric.buildActivity(AudioActivity::class.java, Intent(app, AudioActivity::class.java)).setup().get()
        // Pages 0 to 3 are tracks, albums, artists and folders as the tests use them. The fragment
        // at the same index in the fragment manager is taken as that page's.
        activity.findViewById<ViewPager>(R.id.pager).currentItem = tab
        // The tracks page names its list recycler and the other pages name it list, hence the
        // fallback.
        val list = activity.supportFragmentManager.fragments[tab].requireView().let {
            it.findViewById<RecyclerView>(R.id.recycler) ?: it.findViewById(R.id.list)
        }
        // Every page has two rows for these songs: two tracks, two albums, two artists, two
        // folders.
        waitUntil { list.adapter!!.itemCount >= 2 }
        return activity to list
    }

    /** The shown row that has the text (rows fill the list's height, so each is brought in view). */
    private fun RecyclerView.rowWithText(text: String) = (0 until adapter!!.itemCount).firstNotNullOf { i ->
        scrollToPosition(i); measure(0, 0); layout(0, 0, 1000, 2000)
        // measure(0, 0) uses unspecified specs, and the fixed layout binds the row just scrolled
        // to. The row is kept only if some view in it shows the text; firstNotNullOf throws when
        // no row does.
        findViewHolderForAdapterPosition(i)?.itemView?.takeIf { row ->
            ArrayList<android.view.View>().also { row.findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
    }

    @Test fun trackTapOpensPlayer() {
        val (activity, list) = openAudio(0)
        assertEquals("2 audios", activity.findViewById<TextView>(R.id.txt_sort_label).text.toString())
        list.rowWithText("tune.mp3").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SimplePlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A played track goes to Recent with the time it was written (the media index gives seconds). */
    @Test fun playedTrackIsRecordedWithTheTimeItWasWritten() {
        val (_, list) = openAudio(0)
        list.rowWithText("song.mp3").performClick()
        // Truncates to whole seconds and back to milliseconds: a lastModified of 1 700 000 123 456
        // gives 1 700 000 123 000, the value the Recent entry must hold.
        val written = File(Environment.getExternalStorageDirectory(), "Music/song.mp3").lastModified() / 1000 * 1000
        val db = org.koin.java.KoinJavaComponent.get<FileManagerDatabase>(FileManagerDatabase::class.java).openHelper.readableDatabase
        // Collects every date in tbl_recent; the assertion below requires exactly one row.
        fun dates() = db.query("SELECT date FROM tbl_recent").use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
        waitUntil { dates().isNotEmpty() }
        assertEquals(listOf(written), dates())
    }

    @Test fun longPressOnATrackNamesEachActionOnTheSelectionBar() {
        val (activity, list) = openAudio(0)
        list.rowWithText("song.mp3").performLongClick()
        assertEquals(listOf("Copy", "Delete", "More", "Move"), activity.barWords())
        // Each word's sheet opens: Delete the delete sheet, Move the copy/move sheet.
        val sheets = activity.supportFragmentManager.fragments[0].childFragmentManager
        // Both sheets open in the tracks fragment's child fragment manager, and the newest is
        // compared after each tap. actionButton2 is Delete and actionButton4 is Move.
        for ((button, sheet) in listOf(R.id.actionButton2 to DeleteFileSheet::class.java, R.id.actionButton4 to CopyMoveSheet::class.java)) {
            activity.findViewById<android.view.View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(sheet, sheets.fragments.last().javaClass)
        }
        // Move reuses CopyMoveSheet; its title shows which of the two actions opened it.
        assertEquals("Move", sheets.fragments.last().requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** The tracks' sort popup: the option showing "Size" sorts by size, and marks itself when reopened. */
    @Test fun sortPopupOptionSortsByTheWordItShows() {
        val (activity, _) = openAudio(0)
        // Each call reopens the popup from tv_sort_type and returns the one view whose text
        // matches; single fails if none or several match.
        fun option(text: String): TextView {
            activity.supportFragmentManager.fragments[0].requireView().findViewById<android.view.View>(R.id.tv_sort_type).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val popup = shadowOf(app).latestPopupWindow.contentView
            return ArrayList<android.view.View>().also { popup.findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.single() as TextView
        }
        option("Size").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The choice is stored under AUDIO_SORT_BY as the SortType's int value.
        assertEquals(SortType.SIZE.value, AppPreferences.preferences.getInt("AUDIO_SORT_BY", 0))
        // When the popup is opened again, the chosen Size option is drawn in a different color
        // from Name.
        assertNotEquals(option("Name").currentTextColor, option("Size").currentTextColor)
    }

    @Test fun albumTapShowsItsSongs() {
        val (activity, list) = openAudio(1)
        list.rowWithText("Red").performClick()
        // The details screen is built from the intent the album tap started, so it shows what the
        // row passed on.
        val details = Robolectric.buildActivity(AudioDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Red", details.findViewById<TextView>(R.id.text2).text.toString())
        // Red holds one song. The header puts two spaces between the count and the word.
        assertEquals("1  audios", details.findViewById<TextView>(R.id.text1).text.toString())
        assertEquals(listOf("tune.mp3"), details.adapter.items.map { (it.selectionState as com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio).title })
    }

    @Test fun albumMenuPlayAllOpensPlayer() {
        val (activity, list) = openAudio(1)
        // The Blue row's menu view opens AlbumMenu in the albums fragment's child fragment
        // manager; its share_audio button is what starts the player.
        list.rowWithText("Blue").findViewById<android.view.View>(R.id.menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments[1].childFragmentManager.fragments.single() as AlbumMenu
        assertEquals("Blue", sheet.requireView().findViewById<TextView>(R.id.album_name).text.toString())
        sheet.requireView().findViewById<android.view.View>(R.id.share_audio).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SimplePlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test fun artistAndFolderTapsShowTheirSongs() {
        // Page 2 lists artists and page 3 folders; Bob and Podcasts each belong only to tune.mp3.
        for ((tab, name) in listOf(2 to "Bob", 3 to "Podcasts")) {
            val (activity, list) = openAudio(tab)
            list.rowWithText(name).performClick()
            val details = Robolectric.buildActivity(AudioDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            assertEquals(name, details.findViewById<TextView>(R.id.text2).text.toString())
            assertEquals("1  audios", details.findViewById<TextView>(R.id.text1).text.toString())
        }
    }
}
