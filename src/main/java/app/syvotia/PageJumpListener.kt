/*
 * Forwards the picked page number unchanged to the viewer's page jump; kind is stored but never
 * read.
 */
package app.syvotia

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity

/**
 * What the Word scroll handle reports when the user picks a page (one-based): the viewer jumps
 * there.
 */
class PageJumpListener(private val kind: Int, private val activity: DocumentViewerActivity) : (Int) -> Unit {
    override fun invoke(page: Int) {
        DocumentViewerActivity.goToPage(activity, page)
    }
}
