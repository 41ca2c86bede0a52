/*
 * This adapter draws document items as list rows or grid cards and relays holder events to
 * onItemClickListeners. It passes itself to each holder as the ItemListener, so holder callbacks
 * arrive here first. Some are forwarded under other names: onItemChanged reaches the listener's
 * onItemHidden, and onItemDropped reaches its onItemRemoved.
 */
package app.document.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ui.FileHeaderAdapter
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.databinding.CardItemBinding
import app.databinding.ThumbnailRowBinding
import app.home6.ItemListener
import app.listener.GridDocumentViewHolder
import app.listener.ListDocumentViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.google.android.gms.internal.measurement.P1_2

class ListViewTypeAdapter(var listViewType: ListViewType, private val onItemClickListeners: ItemListener) : FileHeaderAdapter(), ItemListener {

    override fun onItemClick(position: Int, itemView: View) {
        P1_2.s(itemView)
        onItemClickListeners.onItemClick(position, itemView)
    }

    override fun onItemSelected(position: Int, holder: ItemHolder) {
        // Only a gesture made while selection mode is off has an effect. It turns selection mode
        // on, updates the header selection for the item and reports a long press. Later gestures
        // are ignored while selection mode stays on.
        if (!selectionMode) {
            enableSelection()
            updateHeaderSelection(position, holder)

            onItemClickListeners.onItemLongPressed(position)
        }
    }

    /**
     * Hidden, long-press and removed events coming from holders are not relayed.
     */
    override fun onItemHidden(position: Int) {

    }

    override fun onItemChanged(position: Int, holder: ItemHolder) {
        updateHeaderSelection(position, holder)
        onItemClickListeners.onItemHidden(position)
    }

    override fun onItemDropped(position: Int, holder: ItemHolder) {
        updateHeaderSelection(position, holder)
        onItemClickListeners.onItemRemoved(position)
    }

    override fun onItemLongPressed(position: Int) {

    }

    override fun onItemRemoved(position: Int) {

    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // Each item binds itself and receives the current selectionMode flag.
        items[position].bindViewHolder(holder, selectionMode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // viewType is ignored and only listViewType decides the layout. Because it is a var, a
        // change affects only holders created afterwards. LIST uses thumbnail rows and any other
        // value uses cards.
        return when (listViewType) {
            ListViewType.LIST -> {
                val binding = ThumbnailRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                ListDocumentViewHolder(this, binding)
            }
            else -> {
                val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                GridDocumentViewHolder(this, binding)
            }
        }
    }
}
