/*
 * Sizes grid cells by asking the fragment's adapter for the view type at each position.
 */
package more

import androidx.recyclerview.widget.GridLayoutManager
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.more.MoreFragment

/**
 * The "more" grid has three columns: a text row (view type 0) takes the whole width, every other
 * item one column.
 */
class MoreSpanLookup(private val fragment: MoreFragment) : GridLayoutManager.SpanSizeLookup() {

    /**
     * With view types 0,1,1,1 the header fills the first row and the three items share the next,
     * as long as the manager's span count is 3.
     */
    override fun getSpanSize(position: Int): Int =
        if (fragment.adapter.getItemViewType(position) == 0) 3 else 1
}
