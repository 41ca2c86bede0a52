/*
 * Binds a list of ItemSelectionBinder entries held by FileHeaderAdapter to archive grid rows and
 * relays row events to an outer ItemListener. Each item decides its own view type and does its own
 * binding, given the current selectionMode. The adapter passes itself as the listener to every
 * holder, so row callbacks come back here. There they update header selection and are forwarded.
 */
package app.archives

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.archive.ArchiveGridViewHolder
import app.core.ui.FileHeaderAdapter
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.core.ui.ItemSelectionBinder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ArchiveGridItemBinding
import app.home6.ItemListener
import com.google.android.gms.internal.measurement.P1_2

class ArchiveAdapter(private val onItemClickListeners: ItemListener) :
    FileHeaderAdapter(),
    ItemListener {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onItemClick(position: Int, view: View) {
        P1_2.s(view)

        onItemClickListeners.onItemClick(position, view)
    }

    /**
     * Every item must be an ItemSelectionBinder or this cast throws. Its getItemCount doubles as
     * the view type; for example, ActionItem returns 8.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return (item as ItemSelectionBinder).getItemCount()
    }

    override fun onItemHidden(position: Int) {

    }


    /**
     * Events are forwarded under different names: onItemChanged reaches the outer onItemHidden,
     * onItemSelected reaches its onItemLongPressed, and onItemDropped reaches its onItemRemoved.
     */
    override fun onItemChanged(position: Int, holder: ItemHolder) {
        updateHeaderSelection(position, holder)
        onItemClickListeners.onItemHidden(position)
    }

    override fun onItemSelected(position: Int, holder: ItemHolder) {
        // A selection event first switches selection mode on if it is off.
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
        holder as ItemHolder
        val item = items[position]
        (item as ItemSelectionBinder).bindViewHolder(holder, selectionMode)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 4 and every other type inflate the same binding into an ArchiveGridViewHolder, so
        // the view type does not change the layout.
        return when (viewType) {
            4 -> {


                val binding =
                    ArchiveGridItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                ArchiveGridViewHolder(this, binding)
            }


            else -> {


                val binding =
                    ArchiveGridItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                ArchiveGridViewHolder(this, binding)
            }
        }
    }


}
