/*
 * RecyclerView adapter for Drive file lists that builds folder or file holders in a list or grid
 * layout and binds each ItemSelectionBinder with the current selectionMode. Holders get the
 * adapter itself as their listener, so their events arrive here, update the header selection and
 * are forwarded to itemListeners under other callback names. suppressClicks gates only
 * onItemSelected.
 */
package app.drive.ops

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BaseItemViewHolder
import app.core.ui.FileHeaderAdapter
import app.core.ui.ItemSelectionBinder
import app.databinding.PhotoCardBinding
import app.databinding.ProfileItemBinding
import app.home6.ItemListener
import app.ui.viewholder.FileDetailViewHolder
import app.ui.viewholder.FileItemViewHolder
import app.ui.viewholder.FolderDetailViewHolder
import app.ui.viewholder.FolderViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.google.android.gms.internal.measurement.P1_2

class FileListAdapter2(
    var listViewType: ListViewType,
    val itemListeners: ItemListener
) : FileHeaderAdapter(), ItemListener {

    var suppressClicks = false

    /** suppressClicks under the name the Drive screen sets it by (while a copy/move is pending). */
    var isEmptyVisible by this::suppressClicks

    override fun onItemClick(position: Int, view: View?) {
        P1_2.s(view)
    }

    /**
     * While suppressClicks is false, the first selection switches the adapter into selection mode
     * before the header is updated, and the outer listener is then told through onItemLongPressed.
     */
    override fun onItemSelected(position: Int, item: BaseItemViewHolder) {
        if (!suppressClicks) {
            if (!selectionMode) enableSelection()
            updateHeaderSelection(position, item)
            itemListeners.onItemLongPressed(position)
        }
    }

    override fun onItemRemoved(position: Int) {

    }

    override fun getItemCount(): Int = items.size

    /**
     * The view type comes from the binder's getItemCount(); onCreateViewHolder reads 1 as a folder
     * and any other value as a file.
     */
    override fun getItemViewType(position: Int): Int =
        (items[position] as ItemSelectionBinder).getItemCount()

    override fun onItemHidden(position: Int) {

    }

    /**
     * A change updates the header selection and reaches the outer listener as onItemHidden.
     */
    override fun onItemChanged(position: Int, item: BaseItemViewHolder) {
        updateHeaderSelection(position, item)
        itemListeners.onItemHidden(position)
    }

    override fun onItemLongPressed(position: Int) {

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items must be ItemSelectionBinder and holders must be BaseItemViewHolder, or these casts
        // throw ClassCastException.
        val binder = items[position] as ItemSelectionBinder
        binder.bindViewHolder(holder as BaseItemViewHolder, selectionMode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // LIST uses detail holders on ProfileItemBinding; every other ListViewType uses
        // FolderViewHolder or FileItemViewHolder on PhotoCardBinding.
        return when (listViewType) {
            ListViewType.LIST -> {
                if (viewType == 1) {
                    FolderDetailViewHolder(
                        this,
                        ProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    )
                } else {
                    FileDetailViewHolder(
                        this,
                        ProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    )
                }
            }

            else -> {
                if (viewType == 1) {
                    FolderViewHolder(
                        this,
                        PhotoCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                    )
                } else {
                    FileItemViewHolder(
                        this,
                        PhotoCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                    )
                }
            }
        }
    }


    /**
     * A drop updates the header selection and reaches the outer listener as onItemRemoved.
     */
    override fun onItemDropped(position: Int, item: BaseItemViewHolder) {
        updateHeaderSelection(position, item)
        itemListeners.onItemRemoved(position)
    }

}
