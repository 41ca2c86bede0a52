/*
 * Checks the zip that the compress sheet writes for one seeded PDF, with and without a password.
 * compressSheetForReport seeds MediaIndex and registers it as the "media" provider, then loads the
 * repository's document list. It then drives the Documents screen: the PDF tab, a long press, the
 * action button and the more-menu's Compress entry. It returns the CompressSheet found among the
 * tab fragment's child fragments. The zip is written off the main thread, so each test polls the
 * file with waitFor. tearDown empties MediaIndex and stops Koin so the next test starts with no
 * seeded files and a fresh context.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress

import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.MediaIndex
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet
import java.io.File
import kotlinx.coroutines.runBlocking
import net.lingala.zip4j.ZipFile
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
class CompressSheetTest {
    /**
     * Robolectric's external storage root; the seeded PDF, the zips and the extraction folder all
     * live under it.
     */
    private val root = Environment.getExternalStorageDirectory()

    @After fun tearDown() { MediaIndex.files.clear(); org.koin.core.context.stopKoin() }

    /**
     * Tries up to 300 times, draining the main looper and sleeping 10 ms between tries, so it
     * gives up after about 3 s without failing; the assertions after it report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** Opens Documents on the PDF tab, selects report.pdf by a long press and picks Compress in the more-menu. */
    private fun compressSheetForReport(): CompressSheet {
        // The pair gives MediaIndex the file and its MIME type; it must be added before the
        // provider is set up and the repository loads, or the PDF list stays empty.
        MediaIndex.files += File(root, "report.pdf").apply { writeText("%PDF-1.4 report") } to "application/pdf"
        Robolectric.setupContentProvider(MediaIndex::class.java, "media")
        // runBlocking makes the load finish before the activity is built, so the screen starts
        // from loaded data.
        runBlocking { GlobalContext.get().get<FileRepository>().loadFiles(FileType.DOCUMENT) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(DocumentActivity::class.java, Intent(app, DocumentActivity::class.java)).setup().get()
        // Page 1 is the PDF tab this helper needs, and fragments[1] below is read as that page's
        // fragment.
        activity.findViewById<ViewPager>(R.id.documentContainer).currentItem = 1
        val fragment: Fragment = activity.supportFragmentManager.fragments[1]
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Rows are filled asynchronously, so the long press waits until at least one row is laid
        // out.
        waitFor { list.childCount > 0 }
        list.getChildAt(0).performLongClick()
        activity.findViewById<android.view.View>(R.id.actionButton3).performClick()
        // Idling runs the posted transaction that shows the more-menu sheet, which single() must
        // then find exactly once.
        shadowOf(Looper.getMainLooper()).idle()
        fragment.childFragmentManager.fragments.filterIsInstance<MoreMenuSheet>().single().binding!!.btnCompress.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws if the sheet was not added or was added twice.
        return fragment.childFragmentManager.fragments.filterIsInstance<CompressSheet>().single()
    }

    @Test
    fun compressingWithAPasswordWritesAnEncryptedZipOfTheSelection() {
        val sheet = compressSheetForReport()
        sheet.binding!!.apply {
            assertFalse(edtPassword.isShown) // the password field shows only while the box is ticked
            checkBox.isChecked = true
            assertTrue(edtPassword.isShown)
            edtName.setText("docs")
            edtPassword.setText("secret")
            btnCompress.performClick()
        }
        val zip = File(root, "docs.zip")
        waitFor { runCatching { ZipFile(zip).fileHeaders.isNotEmpty() }.getOrDefault(false) } // a file being written has no entries yet, or no end record
        // Opening with the password lets extractAll decrypt, and the extracted text is compared
        // with what was seeded to prove the round trip.
        ZipFile(zip, "secret".toCharArray()).use {
            assertTrue(it.isEncrypted)
            assertEquals(listOf("report.pdf"), it.fileHeaders.map { h -> h.fileName })
            it.extractAll(File(root, "out").path)
        }
        assertEquals("%PDF-1.4 report", File(root, "out/report.pdf").readText())
    }

    @Test
    fun withoutAPasswordTheZipIsPlainAndAnEmptyOrTakenNameWritesNothing() {
        val sheet = compressSheetForReport()
        // A taken.zip that already holds "old" lets the test see whether the sheet overwrote it.
        File(root, "taken.zip").writeText("old")
        sheet.binding!!.apply {
            // A name of only spaces must be refused like an empty one, with the validation string
            // set as the field's error.
            edtName.setText("   ")
            btnCompress.performClick()
            assertEquals(sheet.getString(R.string.file_name_validation), edtName.error)
            edtName.setText("taken")
            btnCompress.performClick()
        }
        // Drains any work the second click posted before checking that taken.zip still holds
        // "old".
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("old", File(root, "taken.zip").readText())
        sheet.binding!!.apply { edtName.setText("plain"); btnCompress.performClick() }
        val zip = File(root, "plain.zip")
        waitFor { runCatching { ZipFile(zip).fileHeaders.isNotEmpty() }.getOrDefault(false) } // a file being written has no entries yet, or no end record
        ZipFile(zip).use {
            // With the box left unticked, the zip carries no encryption and opens without a
            // password.
            assertFalse(it.isEncrypted)
            assertEquals(listOf("report.pdf"), it.fileHeaders.map { h -> h.fileName })
        }
    }
}
