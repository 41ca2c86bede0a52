/*
 * Reaches the photo viewer the way a user does: the main screen, then the image category, then a
 * tap on the first photo. The viewer is then rebuilt from the intent the category started. setUp
 * registers shared storage, allows all-files access, stores an IS_FIRST flag, and writes two
 * 8-byte files under Pictures/Camera. The tests check paging between the two files, drawing a real
 * PNG at a nonzero size, and deleting through the more menu. Callers repeat idle() until the state
 * they need appears, up to a fixed number of rounds.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer

import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.category.CategoryListAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet
import com.google.android.material.appbar.MaterialToolbar
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class PhotoViewerActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Both files sit in one folder. The tests rely on this order: index 0 is beach.jpg and index 1
     * is cat.png, matching viewer pages 0 and 1.
     */
    private val photos = listOf("beach.jpg", "cat.png").map { File(Environment.getExternalStorageDirectory(), "Pictures/Camera/$it") }

    @Before fun setUp() {
        ShadowEnvironment.addExternalDir("sdcard")
        // Allows the all-files access op by its string name for this app's uid and package, so the
        // screens' storage-access checks see it as granted.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_FIRST", true).commit()
        // Eight zero bytes do not form a decodable image. Only the drawing test replaces beach.jpg
        // with a real PNG.
        photos.forEach { it.parentFile!!.mkdirs(); it.writeBytes(ByteArray(8)) }
    }

    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * Each round runs five drains, each followed by a 20 ms real sleep, so that work on other
     * threads can post back between passes.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** Home, then the Photos category, then a tap on beach.jpg (row 1, under its header) opens the viewer. */
    private fun openViewer(): PhotoViewerActivity {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val category = Robolectric.buildActivity(CategoryActivity::class.java,
            Intent(app, CategoryActivity::class.java).putExtra("type", "IMAGE")).setup().get()
        val list = category.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits up to 200 rounds for the adapter to hold at least both photos. A listing that
        // never fills shows up as a null view holder below.
        repeat(200) { if ((list.adapter as CategoryListAdapter).files.size < 2) idle() }
        // measure(0, 0) passes unspecified specs. The explicit 1000 by 4000 layout that follows
        // then binds the rows that fit.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image_card).performClick()
        idle()
        // Replays the category's started intent into a new viewer, so the viewer receives exactly
        // the extras that the tap put in it.
        return Robolectric.buildActivity(PhotoViewerActivity::class.java, shadowOf(category).nextStartedActivity).setup().get()
            .also { idle() }
    }

    /**
     * The toolbar title carries the current photo's file name, which the tests compare against.
     */
    private val PhotoViewerActivity.shownName get() = findViewById<MaterialToolbar>(R.id.toolbar).title.toString()

    @Test fun viewerShowsTappedPhotoAndPagesToTheNext() {
        val viewer = openViewer()
        assertEquals("beach.jpg", viewer.shownName)
        // Moving the pager to item 1 must update both the title and getCurrentPath, not only the
        // pages shown.
        viewer.findViewById<ViewPager2>(R.id.pager).currentItem = 1; idle()
        assertEquals("cat.png", viewer.shownName)
        assertEquals(photos[1].path, viewer.getCurrentPath())
    }

    @Test fun viewerDrawsThePhotoOnAPageWithASize() {
        // Overwrites beach.jpg with a real 4 by 4 PNG so there is something to decode; the .jpg
        // name is kept.
        photos[0].outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val viewer = openViewer()
        // ViewPager2's only child is its internal RecyclerView. Its first child is cast straight
        // to ImageView, so this breaks if the page layout's root is anything else.
        val page = (viewer.findViewById<ViewPager2>(R.id.pager).getChildAt(0) as RecyclerView).getChildAt(0) as android.widget.ImageView
        // Waits up to 50 rounds for the image to be set on the page.
        repeat(50) { if (page.drawable == null) idle() }
        assertTrue(page.width > 0 && page.height > 0)
        assertTrue(page.drawable != null)
    }

    @Test fun deleteFromMoreMenuRemovesTheFile() {
        val viewer = openViewer()
        viewer.findViewById<View>(R.id.date_button).performClick(); idle() // the "more" button of the bottom bar
        viewer.supportFragmentManager.fragments.filterIsInstance<MoreMenuSheet>().single().requireView()
            .findViewById<View>(R.id.btn_delete).performClick(); idle()
        // Unticked box: deleted for good rather than moved to the recycle bin.
        viewer.supportFragmentManager.fragments.filterIsInstance<DeleteFileSheet>().single().requireView()
            .findViewById<View>(R.id.btn_confirm).performClick()
        // Waits up to 50 rounds for beach.jpg to disappear. cat.png must be left untouched.
        repeat(50) { if (photos[0].exists()) idle() }
        assertFalse(photos[0].exists())
        assertTrue(photos[1].exists())
    }
}
