/*
 * Binds a BaseDocumentFile into a grid card. bind forwards to setItemChecked, which fills the
 * title, loads a fixed drawable as the icon, sets the selection icon and installs the three
 * listeners. setChecked changes only the selection drawable, so selection can be redrawn without
 * touching the other views. Each bind of a file replaces all three listeners, so a recycled card
 * keeps no handler from an earlier file.
 */
package app.items

import android.view.View
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.home6.ItemListener
import app.listener.LongClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemBinding

/**
 * Grid card of a typed file (view type 3): icon, title and selection icon. A card tap goes to
 * onItemDropped, a tap on the selection icon to onItemChanged and a long press to
 * LongClickListener kind 22.
 */
class ItemBinder(
    @JvmField val itemListeners: ItemListener,
    val binding: ItemBinding
) : BaseItemViewHolder(binding) {

    fun bind(item: SelectionState, isSelected: Boolean) = setItemChecked(item, isSelected)

    /**
     * Binds only BaseDocumentFile items; any other SelectionState leaves the card as it was last
     * bound.
     */
    override fun setItemChecked(baseModel: SelectionState, isChecked: Boolean) {
        if (baseModel is BaseDocumentFile) {
            // The !! requires the layout to have these views; a binding without them throws at
            // bind time.
            val imgSelection = binding.imgSelection!!
            val imgIcon = binding.imgIcon!!
            d_2.d(imgSelection)
            if (isChecked) {
                d_2.e(imgSelection)
            }
            // The icon is always the generic drawable, whatever the file type.
            Glide.with(imgIcon).load(R.drawable.generic).into(imgIcon)
            binding.txtTitle!!.text = baseModel.title
            // The check drawable follows baseModel.selected; isChecked only decides whether d_2.e
            // is called above.
            setChecked(baseModel.selected)
            binding.root.setOnClickListener(View.OnClickListener {
                // layoutPosition is read at tap time, not at bind time.
                itemListeners.onItemDropped(layoutPosition, this)
            })
            binding.root.setOnLongClickListener(LongClickListener(this, 22))
            imgSelection.setOnClickListener(View.OnClickListener {
                itemListeners.onItemChanged(layoutPosition, this)
            })
        }
    }

    override fun setChecked(isChecked: Boolean) {
        if (isChecked) binding.imgSelection!!.setImageResource(R.drawable.check_circle)
        else binding.imgSelection!!.setImageResource(R.drawable.ic_circle_unselected)
    }
}
