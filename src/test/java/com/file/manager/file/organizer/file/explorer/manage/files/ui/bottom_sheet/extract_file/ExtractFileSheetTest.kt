/*
 * Drives extraction of a zip from the Archives screen and checks the files that land under
 * Download. pack builds pack.zip from a five-byte note.txt with zip4j, using AES when a password
 * is given, then deletes the note. extractInto loads the archive list, starts ArchiveActivity and
 * taps the single row. On the ExtractFileSheet that opens, it enters a folder name and presses
 * extract. The tests then poll the target file, answer the password dialog or read the toast.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.extract_file

import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExtractFileSheetTest {
    private val root = Environment.getExternalStorageDirectory()
    /**
     * Target folders are made under the public Download directory, not under the storage root that
     * holds pack.zip.
     */
    private val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    @After fun tearDown() = org.koin.core.context.stopKoin()

    private fun waitFor(done: () -> Boolean) {
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** Zips note.txt ("hello") into pack.zip, with AES under [password] when one is given. */
    private fun pack(password: String? = null) {
        val note = File(root, "note.txt").apply { writeText("hello") }
        // Without the encryption flags the entry is stored plain; AES also needs the password that
        // is passed to ZipFile below.
        val params = ZipParameters().apply { if (password != null) { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES } }
        ZipFile(File(root, "pack.zip"), password?.toCharArray()).addFile(note, params)
        // Once the note is deleted, the only copy of note.txt is the one inside the zip, so a file
        // found later must have come from extraction.
        note.delete()
    }

    /** Opens Archives, taps pack.zip and asks the extract sheet to extract into Download/[name]. */
    private fun extractInto(name: String): ArchiveActivity {
        runBlocking { GlobalContext.get().get<FileRepository>().loadFiles(FileType.ARCHIVE) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(ArchiveActivity::class.java, Intent(app, ArchiveActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Exactly one listed archive is expected, so getChildAt(0) is pack.zip's row.
        waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ExtractFileSheet>().single()
        // The name field holds the folder to create under Download.
        sheet.binding!!.tvFileName.setText(name)
        sheet.binding!!.btExtract.performClick()
        return activity
    }

    @Test
    fun tappingAnArchiveExtractsItIntoTheChosenFolder() {
        pack()
        extractInto("out")
        val extracted = File(downloads, "out/note.txt")
        // "hello" is 5 bytes; waiting for that length avoids reading a file that is still being
        // written.
        waitFor { extracted.isFile && extracted.length() == 5L }
        assertEquals("hello", extracted.readText())
    }

    @Test
    fun aPasswordProtectedArchiveAsksForThePasswordAndExtractsWithIt() {
        pack(password = "pw")
        extractInto("locked")
        // The dialog appears only after the encrypted archive is found, which happens off the main
        // thread.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The dialog's custom view is cast to an EditText to type the password into.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText("pw")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val extracted = File(downloads, "locked/note.txt")
        waitFor { extracted.isFile && extracted.length() == 5L }
        assertEquals("hello", extracted.readText())
    }

    @Test
    fun anExistingTargetFolderIsRefusedAndNothingIsExtracted() {
        pack()
        File(downloads, "out").mkdirs()
        val activity = extractInto("out")
        // The refusal is posted to the main thread; idling lets the toast show before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.already_exists), ShadowToast.getTextOfLatestToast())
        // No note.txt in the existing folder shows that nothing was extracted into it.
        assertFalse(File(downloads, "out/note.txt").exists())
    }
}
