/*
 * Checks the details sheet that the Archives screen opens from its more-menu, both for one archive
 * and for a two-item selection. archives writes zero-filled zips of the given sizes, loads the
 * repository's archive list and starts ArchiveActivity, waiting until every zip is in the adapter.
 * row scrolls a position into view so that its holder exists. detailsFromMoreMenu presses the
 * menu's first button and waits for the sheet's container to fill. texts flattens the text of
 * every TextView under a view, so the assertions find values without depending on the sheet's
 * layout.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.FileRepository
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity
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

@RunWith(RobolectricTestRunner::class)
class DetailSheetTest {
    private val root = Environment.getExternalStorageDirectory()

    @After fun tearDown() = org.koin.core.context.stopKoin()

    private fun waitFor(done: () -> Boolean) {
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /**
     * Recurses depth first; a view that is neither a group nor a TextView adds nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** Opens Archives with the given zips listed. */
    private fun archives(vararg sizes: Int): Pair<ArchiveActivity, RecyclerView> {
        // Files are named a0.zip, a1.zip and so on by index; their bytes are all zero, so only
        // their size matters to the sheet.
        sizes.forEachIndexed { i, size -> File(root, "a$i.zip").writeBytes(ByteArray(size)) }
        runBlocking { GlobalContext.get().get<FileRepository>().loadFiles(FileType.ARCHIVE) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(ArchiveActivity::class.java, Intent(app, ArchiveActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Waits for both the full item count and a laid-out row; the count alone gives no view to
        // click.
        waitFor { list.adapter!!.itemCount == sizes.size && list.childCount > 0 }
        return activity to list
    }

    /** The row at [position], scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !!
        // turns that into a failure.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun detailsFromMoreMenu(activity: ArchiveActivity): DetailSheet {
        shadowOf(Looper.getMainLooper()).idle()
        // button1 of the more-menu is the entry that opens DetailSheet here.
        activity.supportFragmentManager.fragments.filterIsInstance<MoreMenuSheet>().single().binding!!.button1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DetailSheet>().single()
        // Rows are added to the container after the sheet shows, so reading it at once could see
        // none.
        waitFor { sheet.binding!!.container.childCount > 0 }
        return sheet
    }

    @Test
    fun detailsOfOneArchiveShowItsNameSizeAndLocation() {
        val (activity, list) = archives(2048)
        row(list, 0).findViewById<View>(R.id.img_more).performClick()
        val sheet = detailsFromMoreMenu(activity)
        assertEquals("a0.zip", sheet.binding!!.title.text.toString())
        val rows = texts(sheet.binding!!.container)
        // 2048 bytes must show as "2 KB", and the full path of a0.zip must appear; the row list is
        // the failure message.
        assertTrue(rows.toString(), "2 KB" in rows && File(root, "a0.zip").path in rows)
    }

    @Test
    fun detailsOfASelectionShowTheCountAndTheTotalSize() {
        val (activity, list) = archives(1024, 3072)
        row(list, 0).performLongClick()
        // Once the long press has started selection, a plain click on the second row adds it
        // instead of opening it.
        row(list, 1).performClick()
        activity.findViewById<View>(R.id.button4).performClick()
        val sheet = detailsFromMoreMenu(activity)
        assertEquals("2 item selected", sheet.binding!!.title.text.toString())
        // 1024 + 3072 = 4096 bytes, which the selection total must show as "4 KB".
        assertTrue(texts(sheet.binding!!.container).toString(), "4 KB" in texts(sheet.binding!!.container))
    }
}
