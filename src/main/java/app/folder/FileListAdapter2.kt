/*
 * Turns a map of folder names to file lists into a RecyclerView list of selectable Folder rows,
 * and passes row events from its view holders on to the given ItemListener. setItems replaces the
 * whole list and redraws it, and the bind and view-type methods then read from that list. The row
 * layout comes from the mutable viewType field, not from the per-row type. Selection events update
 * the header state kept by FileHeaderAdapter before they are forwarded, and the first selection
 * switches selection mode on.
 */
package app.folder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ui.FileHeaderAdapter
import app.core.ui.BaseItemViewHolder as ItemHolder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemFolderBinding as FolderItemGridBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemAlbumBinding as FolderItemListBinding
import app.home6.ItemListener
import app.model.Folder
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.google.android.gms.internal.measurement.P1_2
import ui.selection.SelectableItem
import app.media.holders.AlbumViewHolder
import app.media.holders.FolderViewHolder

/**
 * Holders are created with this adapter as their listener, so row events arrive at the overrides
 * below, which pass them to clickListeners under different callback names. viewType is read in
 * each onCreateViewHolder call, so changing it only affects holders created afterwards.
 */
class FileListAdapter2(
    var viewType: ListViewType,
    private val clickListeners: ItemListener,
) : FileHeaderAdapter(), ItemListener {

    /**
     * Each map entry becomes one Folder row, in the map's iteration order, and an empty map leaves
     * the list empty. A full-data notification is used because the rows are cleared and rebuilt,
     * not diffed.
     */
    fun setItems(items: Map<String, List<BaseDocumentFile>>) {
        this.items.clear()
        for ((key, values) in items) {
            this.items.add(SelectableItem(Folder(key, values)))
        }
        notifyDataSetChanged()
    }

    override fun onItemLongPressed(position: Int) {}
    override fun onItemClick(position: Int,recyclerView: View) {
        P1_2.s(recyclerView)
    }

    /**
     * A dropped row reaches the outer listener as a removal, after the header selection has been
     * updated for it.
     */
    override fun onItemDropped(position: Int, holder: ItemHolder) {
        updateHeaderSelection(position, holder)
        clickListeners.onItemRemoved(position)
    }

    override fun onItemHidden(position: Int) {}

    /**
     * When selection mode is off it is enabled first, so the header update already sees selection
     * mode on. The outer listener then receives the event as a long press.
     */
    override fun onItemSelected(position: Int, holder: ItemHolder) {
        if (!selectionMode) {
            enableSelection()

        }
        updateHeaderSelection(position, holder)
        clickListeners.onItemLongPressed(position)

    }

    override fun onItemRemoved(position: Int) {

    }

    /**
     * A changed row is forwarded to the outer listener as onItemHidden, after the header update.
     */
    override fun onItemChanged(position: Int, holder: ItemHolder) {
        updateHeaderSelection(position, holder)
        clickListeners.onItemHidden(position)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        items[position].bindViewHolder(holder, selectionMode)
    }
    /**
     * The row type is whatever the item's getItemCount returns. onCreateViewHolder ignores this
     * value and picks the layout from the adapter-wide viewType instead.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getItemCount()
    }
    /**
     * LIST inflates the album-style row into an AlbumViewHolder, and every other ListViewType gets
     * the folder-style row. Inflating with attachToRoot false leaves attaching the view to
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return when (this.viewType) {
            ListViewType.LIST -> {
                AlbumViewHolder(
                    this,
                    FolderItemListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                FolderViewHolder(
                    this,
                    FolderItemGridBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }
}
