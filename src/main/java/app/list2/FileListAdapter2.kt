/*
 * Shows storage items in a RecyclerView, wrapping each one in a selection binder and inflating a
 * folder or image card layout from the current list view type. The adapter is also the
 * ItemListener its holders call back into. It toggles selection itself, then forwards hide, remove
 * and long-press events to the listener it was built with. submitItems replaces the whole list and
 * setViewType swaps the layout, and both redraw every row.
 */
package app.list2

import android.annotation.SuppressLint
import app.databinding.PhotoCardBinding
import app.databinding.ProfileItemBinding
import app.model.StorageItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.google.android.gms.internal.measurement.P1_2
import ui.holder.ImageItemHolder
import ui.holder.FolderItemHolder
import listitems.FileListItem as ItemSelectionBinder
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.core.ui.FileHeaderAdapter
import app.home6.ItemListener

class FileListAdapter2(
    private var viewType: ListViewType,
    val onItemClickListeners: ItemListener,
) : FileHeaderAdapter(), ItemListener {

    /** A list-layout adapter, for screens that never switch the layout. */
    constructor(onItemClickListeners: ItemListener) : this(ListViewType.LIST, onItemClickListeners)

    var selectionEnabled = false

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<StorageItem>) {
        // The inherited list is cleared and refilled rather than replaced, so the same list object
        // keeps backing the adapter.
        val itemBinders = ArrayList(items.map { one ->
            ItemSelectionBinder(one)
        })
        this.items.clear()
        this.items.addAll(itemBinders)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val itemHolder = holder as ItemHolder
        val binder = this.items[i]
        binder.bindViewHolder(itemHolder, selectionMode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The view type is the ListViewType ordinal, the same for every row, so ordinal 1 gets the
        // folder layout and every other ordinal gets the image card.
        return when (i) {
            1 -> {
                val binding = ProfileItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                FolderItemHolder(
                    onItemClickListeners = this@FileListAdapter2,
                    binding = binding
                )
            }

            else -> {
                val binding = PhotoCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )

                ImageItemHolder(
                    onItemClickListeners = this@FileListAdapter2,
                    binding = binding

                )
            }
        }
    }

    fun setViewType(viewType: ListViewType) {
        this.viewType = viewType
        // A full redraw is needed because existing holders were inflated for the old layout.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /** Toggles the item as toggleItem(index) does and shows its new state on [holder]. */
    private fun toggleItem(index: Int, holder: ItemHolder) {
        toggleItem(index)
        // A null selection state shows as unchecked, since only an explicit true ticks the holder.
        holder.setChecked(items[index].getSelectionState()?.selected == true)
    }

    override fun getItemViewType(i: Int) = viewType.ordinal

    override fun onItemChanged(position: Int, holder: ItemHolder) {
        val item = items[position]
        val state = item.selectionState as? StorageItem
        // Only non-directory items react. A directory, or a state that is not a StorageItem,
        // changes nothing and the listener is not told.
        if (state?.isDirectory == false) {
            toggleItem(position, holder)
            onItemClickListeners.onItemHidden(position)
        }
    }

    /**
     * Unlike onItemChanged, this toggles and notifies for directories too.
     */
    override fun onItemDropped(position: Int, holder: ItemHolder) {
        toggleItem(position, holder)
        onItemClickListeners.onItemRemoved(position)
    }

    override fun onItemLongPressed(position: Int) {

    }

    override fun onItemClick(position: Int, view: View) {
        P1_2.s(view)
    }

    override fun onItemRemoved(position: Int) {

    }

    override fun onItemHidden(position: Int) {

    }

    override fun onItemSelected(position: Int, holder: ItemHolder) {
        // This runs only while selectionEnabled is false. It turns selection mode on first if
        // needed, so the long-pressed file becomes the first selected item.
        if (!selectionEnabled) {
            val item = items[position]
            val state = item.selectionState
            if (state is StorageItem) {
                if (state.isDirectory.not()) {
                    if (selectionMode.not())
                        enableSelection()
                    toggleItem(position, holder)
                    onItemClickListeners.onItemLongPressed(position)
                }

            }
        }
    }
}
