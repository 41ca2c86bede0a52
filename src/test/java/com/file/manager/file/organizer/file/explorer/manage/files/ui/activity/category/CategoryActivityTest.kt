/*
 * Robolectric tests of the category screen, run on real files written into the shadow external
 * storage. setUp grants all-files access, marks the first-run prompt done, and writes two photos
 * and one video. Each test builds MainActivity, opens CategoryActivity for a type, and polls the
 * main looper until the lists fill. It then drives taps, long presses, menu clicks and sheet
 * buttons, and checks which activity starts and what the lists, the bar and the database hold.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category

import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import android.preference.PreferenceManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.category.CategoryListAdapter
import app.core.AppPreferences
import app.folder.FileListAdapter2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.barWords
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail.CategoryDetailActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so it reads the directory setUp sets rather than the one current when the test
     * object is built.
     */
    private val root get() = Environment.getExternalStorageDirectory()

    @Before fun setUp() {
        // All-files access granted and the first-run prompt done, so the home screen loads storage.
        ShadowEnvironment.addExternalDir("sdcard")
        // as on a device, the app's own folder (Android/data/<package>) lies in the storage the scans walk
        ShadowEnvironment.setExternalStorageDirectory(File(app.getExternalFilesDir(null), "../../..").canonicalFile.toPath())
        // Sets the MANAGE_EXTERNAL_STORAGE app op to allowed for this app's uid and package, so a
        // check of that op reports access.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // commit rather than apply, so the flag is written before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_FIRST", true).commit()
        File(root, "Pictures/Camera").mkdirs()
        // Each file holds 8 bytes, the length the safe-folder test checks on the moved copy.
        File(root, "Pictures/Camera/beach.jpg").writeBytes(ByteArray(8))
        File(root, "Pictures/Camera/cat.png").writeBytes(ByteArray(8))
        File(root, "Movies").mkdirs()
        File(root, "Movies/trip.mp4").writeBytes(ByteArray(8))
    }

    /**
     * Stops the Koin context the app started, so the next test can start one again without a
     * clash.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private fun waitUntil(check: () -> Boolean) {
        // Polls up to 200 times: each pass drains the main looper, then sleeps 20 ms, for about 4
        // s at most. On timeout it returns without failing and leaves that to the assertion that
        // follows.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(20) }
    }

    /** Home loads the storage, then its category tile opens this screen with "type". */
    private fun openCategory(type: String): CategoryActivity {
        // setup runs create, start and resume, so the storage load starts before the category
        // screen is built.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return Robolectric.buildActivity(CategoryActivity::class.java,
            Intent(app, CategoryActivity::class.java).putExtra("type", type)).setup().get()
    }

    /**
     * One RecyclerView per fragment, in the order the fragments were added; the tests use index 0
     * for all files and 1 for folders.
     */
    private fun CategoryActivity.lists() =
        supportFragmentManager.fragments.map { it.requireView().findViewById<RecyclerView>(R.id.recyclerView) }

    @Test fun photosTabListsImagesAndTapOpensViewer() {
        val activity = openCategory("IMAGE")
        val all = activity.lists()[0]
        waitUntil { (all.adapter as CategoryListAdapter).files.size == 2 }
        // Titles come back sorted by name.
        assertEquals(listOf("beach.jpg", "cat.png"), (all.adapter as CategoryListAdapter).files.map { it.title })
        // Rows: header "B", beach.jpg, header "C", cat.png; a tap on the photo's card opens the viewer.
        all.measure(0, 0); all.layout(0, 0, 1000, 4000)
        all.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.image_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the last intent the shadow recorded; an intent without a
        // component fails here through !!.
        assertEquals(PhotoViewerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The toolbar's view toggle shows photos and videos as list rows, each with its name. */
    @Test fun viewToggleListsPhotosAndVideosWithTheirNames() {
        // Each pair is a category type and the name expected on its first file row.
        for ((type, name) in listOf("IMAGE" to "beach.jpg", "VIDEO" to "trip.mp4")) {
            val activity = openCategory(type)
            val all = activity.lists()[0]
            waitUntil { (all.adapter as CategoryListAdapter).files.isNotEmpty() }
            shadowOf(activity).clickMenuItem(R.id.menu_view_toggle)
            // Measuring and laying out in a 1000 by 4000 box makes the rows bind, so
            // findViewHolderForAdapterPosition can return them.
            all.measure(0, 0); all.layout(0, 0, 1000, 4000)
            // Position 1 is read, as position 0 still holds a header row after the toggle.
            assertEquals(name, all.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.text3).text.toString())
        }
    }

    @Test fun longPressOnAPhotoNamesEachActionOnTheSelectionBar() {
        val activity = openCategory("IMAGE")
        val all = activity.lists()[0]
        waitUntil { (all.adapter as CategoryListAdapter).files.size == 2 }
        all.measure(0, 0); all.layout(0, 0, 1000, 4000)
        all.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.image_card).performLongClick()
        // barWords must return exactly these four labels in this order.
        assertEquals(listOf("Copy", "Delete", "More", "Move"), activity.barWords())
    }

    @Test fun videoFolderOpensDetailAndTapPlaysVideo() {
        val activity = openCategory("VIDEO")
        // Only Movies holds a video, so the folder list has one row.
        val folders = activity.lists()[1]
        waitUntil { (folders.adapter as FileListAdapter2).items.size == 1 }
        folders.measure(0, 0); folders.layout(0, 0, 1000, 4000)
        folders.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("Movies", intent.getStringExtra("folder"))
        assertEquals("VIDEO", intent.getStringExtra("type"))

        // Builds the detail screen from the very intent the tap produced, so it gets the same
        // "folder" and "type" extras.
        val detail = Robolectric.buildActivity(CategoryDetailActivity::class.java, intent).setup().get()
        waitUntil { detail.adapter.files.isNotEmpty() }
        assertEquals("Movies", detail.binding.toolbar.title)
        // Rows: the date header, then the video; a tap on the video plays it.
        val list = detail.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val play = shadowOf(detail).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, play.component!!.className)
        // The player gets the absolute path of the file setUp wrote.
        assertEquals(File(root, "Movies/trip.mp4").absolutePath, play.getStringExtra("path"))
    }

    @Test fun theSortOrderButtonTurnsTheFoldersAround() {
        File(root, "Pictures/Screens").mkdirs()
        File(root, "Pictures/Screens/shot.png").writeBytes(ByteArray(8))
        // With Screens (1 photo) beside Camera (2), and Download (2 videos) beside Movies (1),
        // each type has two folders whose order can be flipped.
        File(root, "Download").mkdirs()
        // video folders go by their number of videos
        for (name in listOf("a.mp4", "b.mp4")) File(root, "Download/$name").writeBytes(ByteArray(8))
        for (type in listOf("IMAGE", "VIDEO")) {
            val activity = openCategory(type)
            val folders = activity.lists()[1]
            // Unwraps each row's SelectableItem to its Folder to read the title.
            val titles = { (folders.adapter as FileListAdapter2).items.map { ((it as ui.selection.SelectableItem).item as app.model.Folder).title } }
            waitUntil { titles().size == 2 }
            val first = titles()

            // fragments[1] is the folder tab's fragment, which holds sort_icon.
            activity.supportFragmentManager.fragments[1].requireView().findViewById<View>(R.id.sort_icon).performClick()
            // Waits for any change in order; the next line asserts that the change is exactly the
            // reversal, with the type as the failure message.
            waitUntil { titles() != first }
            assertEquals(type, first.reversed(), titles())
        }
    }

    @Test fun photoHeadersGroupByFirstCharacterOfName() {
        File(root, "Pictures/2024.jpg").writeBytes(ByteArray(8))
        // 2024.jpg starts with a digit and _x.webp with an underscore, so they add the "#" and
        // "..." groups to B and C.
        File(root, "Pictures/_x.webp").writeBytes(ByteArray(8))
        val all = openCategory("IMAGE").lists()[0]
        // Four images: the two from setUp and these two.
        waitUntil { (all.adapter as CategoryListAdapter).files.size == 4 }
        // A digit goes under "#", a letter under its capital, anything else under "...".
        val headers = (all.adapter as CategoryListAdapter).items.filterIsInstance<group.GroupEntry>().map { it.header!!.title }
        // Compared as sets, so neither the header order nor repeated headers matter.
        assertEquals(setOf("#", "B", "C", "..."), headers.toSet())
    }

    /** Taps [id] in the sheet the screen shows last. */
    private fun CategoryActivity.tapInSheet(id: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        // Looks through the child fragments of every fragment and takes the last DialogFragment,
        // which is the most recently added sheet.
        val sheet = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.last { it is DialogFragment }
        (sheet as DialogFragment).dialog!!.findViewById<View>(id).performClick()
    }

    @Test fun longPressShowsTheBarAndItsMoreLocksThePhotoIntoTheSafeFolder() {
        AppPreferences.setPin("1234")
        // Stores a PIN and lock type before the lock action runs.
        AppPreferences.setLockType(0)
        val activity = openCategory("IMAGE")
        val all = activity.lists()[0]
        waitUntil { (all.adapter as CategoryListAdapter).files.size == 2 }
        all.measure(0, 0); all.layout(0, 0, 1000, 4000)
        all.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image_card).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.homeBottomMenu).visibility)

        activity.findViewById<View>(R.id.actionButton3).performClick() // the bar's more
        activity.tapInSheet(R.id.btn_lock)
        // First the lock button in the more sheet, then the confirm button of the sheet that
        // follows.
        activity.tapInSheet(R.id.btn_confirm)
        val beach = File(root, "Pictures/Camera/beach.jpg")
        // Reads the database the app got from Koin, through its open helper with raw SQL.
        val db = KoinJavaComponent.get<FileManagerDatabase>(FileManagerDatabase::class.java).openHelper.readableDatabase
        // Returns the first row's original and new paths, or null while the table is still empty.
        val rows = { db.query("SELECT full_path, newPath FROM safe_folder_data").use { if (it.moveToFirst()) it.getString(0) to it.getString(1) else null } }
        waitUntil { rows() != null }
        assertFalse(beach.exists())
        assertEquals(beach.path, rows()!!.first)
        // The original file is gone, and its 8 bytes now sit at the new path recorded in the row.
        assertEquals(8L, File(rows()!!.second).length())
        // opened again, Images leaves out the safe folder's hidden copy
        val again = openCategory("IMAGE").lists()[0]
        waitUntil { (again.adapter as CategoryListAdapter).files.isNotEmpty() }
        // A fresh open lists only cat.png, the photo that was not locked.
        assertEquals(listOf("cat.png"), (again.adapter as CategoryListAdapter).files.map { it.title })
    }
}
