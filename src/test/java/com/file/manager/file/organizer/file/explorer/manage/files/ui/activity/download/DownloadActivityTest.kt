/*
 * Tests the Downloads screen on a real public Downloads directory, with the repository loaded
 * through Koin before DownloadActivity is built. The screen's fragments each hold a RecyclerView:
 * the first lists every download and the second lists only images, which the first test checks
 * with a text file and a jpg. The second test long-presses a row, checks the selection bar's
 * labels and expects Delete to add a DeleteFileSheet to that fragment's child fragment manager.
 * Rows bind asynchronously, so waitFor idles the main looper and sleeps between checks.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.barWords
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadActivityTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private fun waitFor(done: () -> Boolean) {
        // Up to 300 rounds of idle and a 10 ms sleep, about three seconds; it returns quietly on
        // timeout and the assertions then fail.
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /**
     * Collects the text of every TextView under v depth-first, so a row's title can be found
     * without knowing its layout.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun allTabListsEveryDownloadAndTheImageTabOnlyImages() {
        // mkdirs ensures the public Downloads folder exists before files are written into it.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        File(downloads, "manual.txt").writeText("m")
        // Eight zero bytes are enough: only the .jpg name is needed for the file to count as an
        // image.
        File(downloads, "photo.jpg").writeBytes(ByteArray(8))
        // The repository must hold the downloads before the activity is built.
        runBlocking { GlobalContext.get().get<FileRepository>().loadFiles(FileType.DOWNLOADS) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(DownloadActivity::class.java, Intent(app, DownloadActivity::class.java)).setup().get()

        // One list per fragment, in fragment-manager order: [0] is All and [1] is the image tab.
        val lists = activity.supportFragmentManager.fragments.map { it.requireView().findViewById<RecyclerView>(R.id.recyclerView) }
        // Waits for both lists together, two rows in All and one in the image tab.
        waitFor { lists[0].childCount == 2 && lists[1].childCount == 1 }
        // The texts of both rows in All are merged, so their order does not matter.
        val all = (0 until 2).flatMap { texts(lists[0].getChildAt(it)) }
        // On failure the message shows every text collected.
        assertTrue(all.toString(), "manual.txt" in all && "photo.jpg" in all)
        assertEquals(1, lists[1].childCount)
        assertTrue("photo.jpg" in texts(lists[1].getChildAt(0)))
    }

    @Test
    fun deleteOnTheSelectionBarAsksToMoveTheSelectedDownloadToTheBin() {
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        File(downloads, "manual.txt").writeText("m")
        runBlocking { GlobalContext.get().get<FileRepository>().loadFiles(FileType.DOWNLOADS) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(DownloadActivity::class.java, Intent(app, DownloadActivity::class.java)).setup().get()
        val fragment = activity.supportFragmentManager.fragments[0]
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 1 }

        // The bar's labels come in the order of its buttons, so actionButton2 is Delete.
        list.getChildAt(0).performLongClick()
        assertEquals(listOf("Copy", "Delete", "More", "Move"), activity.barWords())
        activity.findViewById<View>(R.id.actionButton2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one DeleteFileSheet must be added to the fragment's own child fragment manager.
        assertEquals(1, fragment.childFragmentManager.fragments.filterIsInstance<DeleteFileSheet>().size)
    }
}
