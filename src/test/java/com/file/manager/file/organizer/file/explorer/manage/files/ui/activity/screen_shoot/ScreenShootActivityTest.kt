/*
 * Checks the screenshots screen: it lists images from screenshot folders under a date header,
 * opens the photo viewer on tap, and shows its selection bar only after a long press. open puts
 * one screenshot and a text file that must not be listed in place. It then loads the repository's
 * SCREEN_SHOOT files and starts the activity, waiting for the header and screenshot rows. The
 * folder-filter test instead grants all-files access through AppOps and runs MainActivity before
 * opening the list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot

import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenShootActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private fun waitFor(done: () -> Boolean) {
        // Checks done before each idle, so a condition already true costs no idling. It gives up
        // silently after 300 rounds of 10 ms.
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** Screenshots with one screenshot in Pictures/Screenshots, its list laid out. */
    private fun open(): ScreenShootActivity {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        File(pictures, "Screenshots").mkdirs()
        File(pictures, "Screenshots/shot.png").writeBytes(ByteArray(8))
        // A non-image in the storage root, which the expected two rows leave out.
        File(Environment.getExternalStorageDirectory(), "notes.txt").writeText("not a picture")
        // Loads the screenshot category on the repository from Koin's global context, blocking
        // until done, before the activity starts.
        runBlocking { GlobalContext.get().get<FileRepository>().loadFiles(FileType.SCREEN_SHOOT) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(ScreenShootActivity::class.java, Intent(app, ScreenShootActivity::class.java)).setup().get()
        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerView).childCount == 2 } // the date header and the screenshot
        return activity
    }

    @Test
    fun screenshotIsListedUnderItsDateAndTappingItOpensThePhotoViewer() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter holds exactly the header and one screenshot, so notes.txt adds no row.
        assertEquals(2, list.adapter!!.itemCount)
        // Row 1 is the screenshot, and the click goes to its image_card child rather than the row
        // itself.
        list.getChildAt(1).findViewById<android.view.View>(R.id.image_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PhotoViewerActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun onlyImagesOfTheScreenshotFoldersAreListed() {
        // Adds "sdcard" as an external dir for this test only.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        // The camera images use the same extensions as the screenshots, so only their folder keeps
        // them off the list.
        File(pictures, "Camera").mkdirs()
        File(pictures, "Camera/beach.jpg").writeBytes(ByteArray(8))
        File(pictures, "Camera/cat.png").writeBytes(ByteArray(8))
        File(pictures, "Screenshots").mkdirs()
        File(pictures, "Screenshots/shot.png").writeBytes(ByteArray(8))
        File(dcim, "Screenshots").mkdirs()
        File(dcim, "Screenshots/game.png").writeBytes(ByteArray(8))
        // With all-files access the home screen loads every category, then More opens Screenshots.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Sets the MANAGE_EXTERNAL_STORAGE app-op to allowed for this app's uid and package.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // commit writes synchronously, so the flag is stored before MainActivity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_FIRST", true).commit()
        // The home screen is set up only for what it loads, and the screenshots screen is then
        // opened on its own.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = Robolectric.buildActivity(ScreenShootActivity::class.java, Intent(app, ScreenShootActivity::class.java)).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount > 0 }
        // The two screenshots from Pictures and DCIM share one date header, and the two camera
        // images are excluded.
        assertEquals(3, list.adapter!!.itemCount) // the date header and the two screenshots
    }

    @Test
    fun selectionBarShowsOnlyOnceAScreenshotIsSelected() {
        val activity = open()
        val bar = activity.findViewById<View>(R.id.selection_layout)
        // isShown is true only when the view and all its ancestors are visible.
        assertFalse(bar.isShown) // nothing selected, nothing for its buttons to act on
        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(1).findViewById<View>(R.id.image_card).performLongClick()
        // The idle lets the long-press's posted work run before the bar is checked again.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bar.isShown)
    }
}
