/*
 * Handles toolbar clicks on the APK screen: actions 0, 1 and 2 run MOVE, COPY and RECYCLE_BIN on
 * the fragment, and any other number opens the more menu for the current selection.
 */
package app.apk.callbacks

import android.view.View
import app.activity.withActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.apk.APKFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.apk.MoreMenuLauncher

class ToolbarClickListener(private val fragment: APKFragment, private val action: Int) :
    View.OnClickListener {
        override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.performAction(ActionType.MOVE)
            1 -> fragment.performAction(ActionType.COPY)
            2 -> fragment.performAction(ActionType.RECYCLE_BIN)
            else -> {
            // The cast checks only that selectedItems is a List; element types are not checked
            // here.
            val selectedPaths = fragment.adapter.selectedItems as List<BaseDocumentFile>
            fragment.withActivity(MoreMenuLauncher(selectedPaths, fragment))
            }
        }
    }
}
