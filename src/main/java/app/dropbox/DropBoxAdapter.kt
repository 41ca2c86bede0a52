/*
 * Supplies rows for a RecyclerView of Dropbox entries and also serves as the ItemListener its view
 * holders call back into. Holders created in onCreateViewHolder receive the adapter itself, so
 * their drop, change and select events pass through here. Each event updates the header selection
 * state inherited from FileHeaderAdapter and is then forwarded to the outer listener under a
 * different callback name. listViewType picks the layout: LIST uses ProfileItemBinding, and any
 * other type uses PhotoCardBinding.
 */
package app.dropbox

import app.core.ui.FileHeaderAdapter
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.core.ui.ItemSelectionBinder
import app.databinding.PhotoCardBinding
import app.databinding.ProfileItemBinding
import app.home6.ItemListener
import app.viewholder.AudioViewHolder
import app.viewholder.FileViewHolder
import app.viewholder.FolderDetailViewHolder
import app.viewholder.FolderViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.google.android.gms.internal.measurement.P1_2

class DropBoxAdapter (var listViewType: ListViewType, val onItemClickListeners: ItemListener) :
    FileHeaderAdapter(), ItemListener {

    /**
     * When true, onItemSelected ignores long presses, so selection mode cannot be entered or
     * extended.
     */
    var isLocked = false

    constructor(onItemClickListeners: ItemListener) : this(ListViewType.LIST, onItemClickListeners)

    override fun onItemClick(position: Int?, view: View?) {
        P1_2.s(view)
    }

    override fun onItemLongPressed(position: Int?) {
    }

    override fun onItemHidden(position: Int?) {
    }

    override fun onItemRemoved(position: Int?) {
    }

    /**
     * A drop is reported to the outer listener as onItemRemoved, and a null position throws at the
     * !! conversion.
     */
    override fun onItemDropped(position: Int?, holder: ItemHolder) {
        val index = position!!.toInt()
        updateHeaderSelection(index, holder)
        onItemClickListeners.onItemRemoved(index)
    }

    /**
     * A change is reported outward as onItemHidden once the header selection has been updated.
     */
    override fun onItemChanged(position: Int?, holder: ItemHolder) {
        val index = position!!.toInt()
        updateHeaderSelection(index, holder)
        onItemClickListeners.onItemHidden(index)
    }

    override fun onItemSelected(position: Int?, holder: ItemHolder) {
        val index = position!!.toInt()
        // The lock check comes before any state change, so a locked adapter leaves selection
        // untouched.
        if (this.isLocked) {
            return
        }
        // Selection mode is switched on first, then the header selection is updated, and only then
        // does the outer listener get onItemLongPressed.
        if (!selectionMode) {
            enableSelection()
        }
        updateHeaderSelection(index, holder)
        this.onItemClickListeners.onItemLongPressed(index)
    }

    /**
     * The item's getItemCount() value serves as the view type, and onCreateViewHolder treats 1 as
     * a folder row and any other value as a file row.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = items[position]
        return viewType.getItemCount()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each item must implement ItemSelectionBinder or the cast throws; the item binds itself
        // and receives the current selectionMode flag.
        val item = holder as ItemHolder
        (items[position] as ItemSelectionBinder).bindViewHolder(item, selectionMode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (listViewType) {
            ListViewType.LIST -> {
                // For example, in LIST mode view type 1 gives FolderDetailViewHolder and view type
                // 2 gives AudioViewHolder.
                if (viewType == 1) {
                    return FolderDetailViewHolder(this, ProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent))
                } else {
                    return AudioViewHolder(this, ProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent))
                }
            }
            else -> {
                if (viewType == 1) {
                    return FolderViewHolder(this, PhotoCardBinding.inflate(LayoutInflater.from(parent.context), parent))
                } else {
                    return FileViewHolder(this, PhotoCardBinding.inflate(LayoutInflater.from(parent.context), parent))
                }
            }
        }
    }
}
