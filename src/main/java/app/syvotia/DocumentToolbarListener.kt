/*
 * One listener object serves both the toolbar's navigation click and its menu clicks; neither
 * method reads kind, so the callback it is registered for decides the action.
 */
package app.syvotia

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity

/**
 * The document viewer's toolbar: kind 4 is the navigation button, which goes back through the
 * screen's back flow; kind 16 is the menu, which flips the stored night mode and opens the
 * document again, since the engine reads that flag only when a file opens.
 */
class DocumentToolbarListener(private val kind: Int, private val activity: DocumentViewerActivity) :
    View.OnClickListener, Toolbar.OnMenuItemClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Any menu item toggles the flag, whichever item was tapped; with the default false, the
        // first tap turns night mode on.
        val nightMode = !AppPreferences.preferences.getBoolean("doc_night_mode", false)
        AppPreferences.preferences.edit { putBoolean("doc_night_mode", nightMode) }
        // With no document loaded, the new value is only stored and takes effect at the next open.
        activity.documentInfo?.let { activity.openDocument(it) }
        return true
    }
}
