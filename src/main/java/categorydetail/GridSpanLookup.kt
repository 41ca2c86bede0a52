/*
 * GridLayoutManager asks getSpanSize per position; the answer combines the adapter's view type
 * with the stored IMAGE_VIEW_TYPE preference.
 */
package categorydetail

import androidx.recyclerview.widget.GridLayoutManager
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail.CategoryDetailActivity

/**
 * Spans for the folder screen's grid, as CategorySpanSizeLookup gives them on the category tabs:
 * a header row (view type 0) takes the whole row of 3 in the grid layout; every other row, and
 * every row of the list layout, takes one span.
 */
class GridSpanLookup(private val activity: CategoryDetailActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val header = activity.adapter.getItemViewType(position) == 0
        // Read on every call, not cached, so a changed preference applies from the next layout; an
        // unset key reads as "GRID".
        val viewType = ListViewType.fromString(AppPreferences.preferences.getString("IMAGE_VIEW_TYPE", "GRID"))
        return if (header && viewType != ListViewType.LIST) 3 else 1
    }
}
