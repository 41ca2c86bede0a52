/*
 * Builds a click handler whose action is fixed by caseIndex when it is constructed. Indexes 0, 1
 * and 2 forward MOVE, COPY and RECYCLE_BIN to fragment.onActionSelected. Any other index runs
 * FavoriteSelectionAction with the adapter's selected items. The clicked view is never read.
 */
package jalvavik

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite.FavoriteFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite.FavoriteSelectionAction
import app.activity.withActivity

class FavoriteClickListener(val fragment: FavoriteFragment, val caseIndex: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (caseIndex) {
            0 -> {
                fragment.onActionSelected(ActionType.MOVE)
            }
            1 -> {
                fragment.onActionSelected(ActionType.COPY)
            }
            2 -> {
                fragment.onActionSelected(ActionType.RECYCLE_BIN)
            }
            else -> {
                // The generic cast is unchecked, so a wrong element type only fails later, when an
                // element is used.
                val data = fragment.adapter.selectedItems as List<BaseDocumentFile>
                fragment.withActivity(FavoriteSelectionAction(data, fragment))
            }
        }
    }
}
