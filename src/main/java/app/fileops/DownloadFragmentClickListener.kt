/*
 * Routes a click to a DownloadFragment action chosen by caseIndex. Value 0 passes a
 * DownloadSelectionAction built from the adapter's selectedItems to withActivity, 1 and 2 call
 * performAction with MOVE and COPY, and any other value passes RECYCLE_BIN.
 */
package app.fileops

import android.view.View
import app.activity.withActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadSelectionAction

internal class DownloadFragmentClickListener(
    private val _this: DownloadFragment,
    private val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

    when (caseIndex) {
        0 -> { _this.withActivity(
            DownloadSelectionAction(this._this.adapter.selectedItems as List<BaseDocumentFile>,
        _this))
        }
        1 -> this._this.performAction(ActionType.MOVE)
        2 -> this._this.performAction( ActionType.COPY)
        else ->this._this.performAction( ActionType.RECYCLE_BIN )
    }
    }


}
