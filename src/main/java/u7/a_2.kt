/*
 * Maps the id of the clicked menu view to a PDF action and hands it to a new PdfActionHandler with
 * kind 1; other kinds do nothing.
 */
package u7

import android.view.View
import app.pdfviewer.PdfActionHandler
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.PDFActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity

/**
 * Callbacks of the PDF viewer (the shrinker merged them into this class and moved it here),
 * selected by kind: 1 takes the button clicked in the PDF menu sheet and runs the viewer's menu
 * action of that button through [PdfActionHandler]. Buttons with no such action do nothing.
 */
class a_2(private val activity: PDFViewerActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> {
                // Four ids map to night mode, horizontal scrolling, open-with and go-to-page; any
                // other id returns before a handler is made.
                val action = when (view.id) {
                    R.id.appearance_layout -> PDFActionType.NIGHT_MODE
                    R.id.layout_restrictions -> PDFActionType.HORIZONTAL_SCROLL
                    R.id.btn_open_with -> PDFActionType.OPEN_WITH
                    R.id.btn_go_to_page -> PDFActionType.GO_TO_PAGE
                    else -> return
                }
                // A fresh handler is built on each click.
                PdfActionHandler(activity, 1).invoke(action)
            }
        }
    }
}
