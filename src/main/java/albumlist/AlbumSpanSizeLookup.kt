/*
 * The adapter is asked for each position's view type whenever the grid lays out, so the spans
 * always follow the adapter's current items rather than a stored list.
 */
package albumlist

import androidx.recyclerview.widget.GridLayoutManager
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.albums.AlbumFragment

/**
 * The albums grid has two columns: an album row (view type 1) takes one column, any other row
 * (the header) the whole width.
 */
class AlbumSpanSizeLookup(private val fragment: AlbumFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (fragment.adapter.getItemViewType(position) == 1) 1 else 2
}
