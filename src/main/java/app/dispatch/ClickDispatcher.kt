/*
 * Turns clicks on the recycle bin's selection bar into the activity's delete or restore dialog,
 * chosen by the kind fixed at construction. A kind other than 1 or 2 makes clicks do nothing.
 */
package app.dispatch

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity

/**
 * Click handler of the recycle bin's selection bar: 1 (left button) asks to delete the selection
 * permanently, 2 (right button) restores it.
 */
class ClickDispatcher(val activity: RecycleBinActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> activity.createDeleteDialog()
            2 -> activity.createRestoreDialog()
        }
    }
}
