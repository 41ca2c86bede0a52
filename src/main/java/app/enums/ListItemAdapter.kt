/*
 * Adapts a list of items for a RecyclerView, choosing an audio row, a grid audio cell or a detail
 * row from listViewType and each item's view type, and letting each item bind its own holder.
 * Holders are built with this adapter as their ItemListener, so their events come here first: the
 * adapter updates header selection and then forwards each event to the outer listener under the
 * matching name.
 */
package app.enums

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter4.AudioViewHolder
import app.adapter4.GridAudioViewHolder
import app.home6.ItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.google.android.gms.internal.measurement.P1_2
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ArchiveListItemBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AudioItemBinding
import app.databinding.DetailItemBinding
import app.list3.FileListHolder
import app.core.ui.BaseItemViewHolder
import app.core.ui.FileHeaderAdapter
import app.core.ui.ItemSelectionBinder

/**
 * Changing listViewType only affects holders created later, because view types do not depend on it
 * and RecyclerView may reuse holders inflated for the previous layout.
 */
class ListItemAdapter(var listViewType: ListViewType, val listener: ItemListener) : FileHeaderAdapter(),
    ItemListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        return when (listViewType) {
            // View type 5 picks the audio layout, and any other value gets the detail row, the
            // same as in the branch below.
            ListViewType.LIST -> if (viewType == 5) {
                return AudioViewHolder(
                    this, AudioItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            } else FileListHolder(
                this, DetailItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
            )

            else -> if (viewType == 5) {
                return GridAudioViewHolder(
                    this, ArchiveListItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            } else FileListHolder(
                this, DetailItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
            )
        }
    }

    /**
     * Throws ClassCastException if an item is not an ItemSelectionBinder, and passes the current
     * selectionMode on to the binder.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        (items[position] as ItemSelectionBinder).bindViewHolder(holder, selectionMode)
    }

    override fun onItemClick(position: Int, view: View) {
        P1_2.s(view)
        listener.onItemClick(position, view)
    }

    /**
     * The first selection switches selection mode on before the header is updated, and the outer
     * listener hears it as a long press.
     */
    override fun onItemSelected(position: Int, holder: BaseItemViewHolder) {
        if (!selectionMode) {
            enableSelection()
        }
        updateHeaderSelection(position, holder)
        listener.onItemLongPressed(position)
    }

    override fun onItemChanged(position: Int, holder: BaseItemViewHolder) {
        updateHeaderSelection(position, holder)
        listener.onItemHidden(position)
    }

    override fun onItemDropped(position: Int, holder: BaseItemViewHolder) {
        updateHeaderSelection(position, holder)
        listener.onItemRemoved(position)
    }

    override fun onItemLongPressed(integer: Int) {
    }

    override fun onItemHidden(integer: Int) {
    }

    override fun onItemRemoved(integer: Int) {
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is whatever the item's getItemCount() returns, and a value of 5 selects the
     * audio holders in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as ItemSelectionBinder).getItemCount()
    }
}
