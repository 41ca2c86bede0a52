/*
 * Turns a tap on a selection action button into work on [DocumentFragment]. Ids 0, 1 and 2 call
 * performAction with MOVE, COPY and RECYCLE_BIN. Any other id wraps the adapter's current
 * selection in a DocumentSelectionAction, which is passed to withActivity.
 */
package app.document.actions

import android.view.View
import app.activity.withActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentSelectionAction

/** Click handler for the selection action buttons of [DocumentFragment], selected by [actionId]. */
class DocumentActionClickListener(val fragment: DocumentFragment, val actionId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                fragment.performAction(ActionType.MOVE)
            }
            1 -> {
                fragment.performAction(ActionType.COPY)
            }
            2 -> {
                fragment.performAction(ActionType.RECYCLE_BIN)
            }
            else -> {
                (fragment.adapter.selectedItems as List<BaseDocumentFile>).let { fragment.withActivity(DocumentSelectionAction(it, fragment)) }
            }
        }
    }
}
