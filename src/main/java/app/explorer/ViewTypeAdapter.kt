/*
 * Adapts selectable items into rows with one of two layouts, chosen for all rows at once by
 * viewType. Holders report row events through the ItemListener methods this class implements.
 * Those methods toggle selection and forward to onItemClickListeners.
 */
package app.explorer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ui.ItemSelectionBinder as ConnectionData
import app.core.ui.HyperAdapter
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.databinding.PhotoCardBinding
import app.databinding.ProfileItemBinding
import app.home6.ItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.google.android.gms.internal.measurement.P1_2
import ui.files.DateItemViewHolder
import ui.files.FileItemViewHolder

class ViewTypeAdapter(
    var viewType: ListViewType,
    val onItemClickListeners: ItemListener
) : HyperAdapter<ConnectionData, ItemHolder>(), ItemListener {

    /**
     * When true, onItemSelected returns at once, so that path neither starts selection nor toggles
     * a row.
     */
    var selectionMode2: Boolean = false

    override fun onItemChanged(position: Int, holder: ItemHolder) {
        toggleItemSelection(position, holder)
        onItemClickListeners.onItemHidden(position)
    }

    override fun onItemDropped(position: Int, holder: ItemHolder) {
        toggleItemSelection(position, holder)
        onItemClickListeners.onItemRemoved(position)
    }

    /**
     * Enters selection mode on the first selection, toggles this row, and reports it to the outer
     * listener as a long press.
     */
    override fun onItemSelected(position: Int, holder: ItemHolder) {
        if (selectionMode2)
            return
        if (!selectionMode) {
            startSelectionMode()
        }
        toggleItemSelection(position, holder)
        onItemClickListeners.onItemLongPressed(position)
    }

    /**
     * Left empty on purpose: the holders' long-press reports need no work here.
     */
    override fun onItemLongPressed(position: Int) {

    }

    override fun onItemClick(position: Int, view: View) {
        P1_2.s(view)
    }

    override fun onItemHidden(position: Int) {

    }

    override fun onItemRemoved(position: Int) {

    }

    /**
     * Every row reports the same type, so all rows share one layout. Ordinal 1 creates the file
     * card holder and any other ordinal creates the other holder.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // The item binds itself into the holder and is told whether selection mode is on.
        items[position].bind(holder, selectionMode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return if (viewType == 1) {
            FileItemViewHolder(
                this,
                PhotoCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        } else {
            DateItemViewHolder(
                this, ProfileItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }


}
