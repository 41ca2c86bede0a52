/*
 * Drives the archive list screen from end to end under Robolectric. Each test writes files into
 * the emulated external storage, fills the FileRepository held in Koin with the archive category,
 * then starts ArchiveActivity and works its rows, row menus, extract sheet and password dialog.
 * Loading and file work run off the main thread, so every check polls through waitFor, which idles
 * the main looper between tries. Koin is stopped after each test so no test inherits another's
 * object graph.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet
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
import android.content.DialogInterface
import android.widget.EditText
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.extract_file.ExtractFileSheet
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ArchiveActivityTest {
    /**
     * Runs after every test, including failed ones, so the next test's application can start Koin
     * again.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /** Runs the main looper until [done] holds; the app's loads run on real IO threads. */
    private fun waitFor(done: () -> Boolean) {
        // The check runs before each idle, so a condition that already holds costs no looper pass.
        // After 300 tries of about 10 ms the helper just returns, so a timeout shows up in the
        // assertion that follows.
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /**
     * Files must already be on storage when this is called. runBlocking finishes the archive scan
     * before the activity is built, so the screen reads a repository that is already filled.
     */
    private fun openArchives(): ArchiveActivity {
        // The home screen loads the repository before the user opens a category.
        runBlocking { GlobalContext.get().get<FileRepository>().loadFiles(FileType.ARCHIVE) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        return Robolectric.buildActivity(ArchiveActivity::class.java, Intent(app, ArchiveActivity::class.java)).setup().get()
    }

    @Test
    fun archivesOnTheStorageAreListedLargestFirst() {
        val root = Environment.getExternalStorageDirectory()
        // Sizes decide the expected order: big.7z at 500 bytes comes before small.zip at 10.
        // big.7z sits in a subfolder, so the scan has to go below the root. readme.txt must be
        // left out, which gives exactly two rows.
        File(root, "small.zip").writeBytes(ByteArray(10))
        File(root, "Backups").mkdirs()
        File(root, "Backups/big.7z").writeBytes(ByteArray(500))
        File(root, "readme.txt").writeText("not an archive")
        val activity = openArchives()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // childCount > 0 also waits for layout, since itemCount can reach 2 before any row view is
        // attached.
        waitFor { list.adapter!!.itemCount == 2 && list.childCount > 0 }
        assertEquals(listOf("big.7z", "small.zip"), (0 until 2).map { i ->
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.name).text.toString()
        })
    }

    @Test
    fun sharingAnArchiveFromItsMenuSendsItToTheShareSheet() {
        File(Environment.getExternalStorageDirectory(), "pack.zip").writeBytes(ByteArray(8))
        val activity = openArchives()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor { list.childCount == 1 }
        // img_more on the only row opens that row's MoreMenuSheet; button11 in it is the share
        // action, as the chooser checks below show.
        list.getChildAt(0).findViewById<android.view.View>(R.id.img_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<MoreMenuSheet>().single().binding!!.button11.performClick()
        var chooser: Intent? = null
        // nextStartedActivity removes the intent it returns, so also keeps it in chooser instead
        // of calling a second time.
        waitFor { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        // The started activity is a chooser; the share intent itself is nested inside it under
        // EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The stream is a content URI under the app's provider authority, and its path still ends
        // with the archive's name.
        assertEquals("com.file.manager.file.organizer.file.explorer.manage.files.provider", uri.authority)
        assertTrue(uri.path!!.endsWith("/pack.zip"))
    }

    @Test
    fun aWrongPasswordExtractsNothingAndSaysSo() {
        val root = Environment.getExternalStorageDirectory()
        val note = File(root, "note.txt").apply { writeText("hello") }
        // zip4j builds pack.zip holding note.txt, AES-encrypted under the password pw. The source
        // note is then deleted so the storage holds one archive and the list shows one row.
        ZipFile(File(root, "pack.zip"), "pw".toCharArray()).addFile(note, ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES })
        note.delete()
        val activity = openArchives()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor { list.childCount == 1 }
        // A plain tap on the row opens the ExtractFileSheet; the name typed into it is the folder
        // the final check looks for in Downloads.
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ExtractFileSheet>().single()
        sheet.binding!!.tvFileName.setText("out")
        sheet.binding!!.btExtract.performClick()
        // Because the archive is encrypted, extraction stops to ask for a password in an
        // AlertDialog whose view is the EditText filled next.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText("wrong")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // A wrong password must end in the operation_failed toast and leave no out folder in the
        // public Downloads directory.
        assertEquals(activity.getString(R.string.operation_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "out").exists())
    }

    @Test
    fun aRowMenuClosedUnusedLeavesTheNextRowsMenuActingOnItsRowAlone() {
        val root = Environment.getExternalStorageDirectory()
        File(root, "a.zip").writeBytes(ByteArray(8))
        File(root, "b.zip").writeBytes(ByteArray(9))
        val activity = openArchives()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor { list.childCount == 2 }
        // Forces a measure and layout at a fixed 1000 by 2000, so both rows are attached after the
        // previous sheet came and went. It then opens the given row's menu and returns the newest
        // MoreMenuSheet, since a dismissed one may still be listed.
        fun menu(row: Int): MoreMenuSheet {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 2000) // the list lays out its rows again
            list.getChildAt(row).findViewById<android.view.View>(R.id.img_more).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.fragments.filterIsInstance<MoreMenuSheet>().last()
        }
        menu(0).dismiss() // b.zip, the larger, is first
        shadowOf(Looper.getMainLooper()).idle()
        // Row 1 is a.zip. After the first menu was dismissed unused, sharing from this one must
        // send a.zip and not b.zip.
        menu(1).binding!!.button11.performClick()
        var chooser: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith("/a.zip"))
    }
}
