/*
 * Builds every row as a MediaViewHolder handed this adapter, itself an ItemListener, so row events
 * arrive here first. The changed, selected and dropped events update the header selection for
 * their row before the renamed call goes to the outer listener, and a long press also turns
 * selection mode on. Events that already carry the outer names (hidden, removed, long-pressed) are
 * not passed on.
 */
package apps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.core.ui.FileHeaderAdapter
import app.core.ui.SelectionState
import app.databinding.ImageItemBinding2
import app.home6.ItemListener
import app.viewholder2.MediaViewHolder
import com.google.android.gms.internal.measurement.P1_2

/**
 * The installed-apps list: each row is a MediaViewHolder. Item events reach the outer listener
 * under the same names as in ArchiveAdapter: changed goes to onItemHidden, selected to
 * onItemLongPressed, and dropped to onItemRemoved.
 */
class AppAdapter(private val onItemClickListeners: ItemListener) :
    FileHeaderAdapter(),
    ItemListener {

    /** The selection states of the checked rows. */
    fun checkedApps(): List<SelectionState> = selectedItems

    /** Leaves selection mode and clears every mark. */
    fun resetSelection() = disableSelection()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onItemClick(position: Int, view: View) {
        P1_2.s(view)
        onItemClickListeners.onItemClick(position, view)
    }

    override fun onItemHidden(position: Int) {
    }

    override fun onItemChanged(position: Int, holder: ItemHolder) {
        updateHeaderSelection(position, holder)
        onItemClickListeners.onItemHidden(position)
    }

    override fun onItemSelected(position: Int, holder: ItemHolder) {
        // enableSelection runs only when selection mode is off, so a long press during selection
        // does not start it again.
        if (!selectionMode) {
            enableSelection()
        }
        updateHeaderSelection(position, holder)
        onItemClickListeners.onItemLongPressed(position)
    }

    override fun onItemRemoved(position: Int) {
    }

    override fun onItemLongPressed(position: Int) {
    }

    override fun onItemDropped(position: Int, holder: ItemHolder) {
        updateHeaderSelection(position, holder)
        onItemClickListeners.onItemRemoved(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every row receives the adapter-wide selectionMode as its selected argument, not a
        // per-row check.
        items[position].bindViewHolder(holder, selectionMode)
    }

    /**
     * viewType is ignored: each row inflates the same binding, and the adapter passes itself to
     * the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaViewHolder(this, binding)
    }
}
