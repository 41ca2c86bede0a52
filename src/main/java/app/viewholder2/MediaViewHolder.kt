/*
 * Binds one installed app to a row. It loads the app's icon through Glide with a circle crop,
 * shows the name and package name, and picks the selection drawable from the selected flag. Every
 * bind installs HolderClickListener instances that carry this holder, so clicks report
 * layoutPosition at click time. Kind 0 on the row calls onItemDropped, kind 1 on the selection
 * icon calls onItemChanged, and kind 2 on the more button calls onItemClick.
 */
package app.viewholder2

import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.ImageItemBinding2
import app.home6.ItemListener
import app.listener.LongClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.InstalledApp
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R

class MediaViewHolder(val onItemClickListeners: ItemListener, val binding: ImageItemBinding2) :
    BaseItemViewHolder(binding) {
    /**
     * Only InstalledApp models are bound; any other model leaves the row unchanged.
     */
    override fun setItemChecked(baseModel: SelectionState, checkVisible: Boolean) {
        if (baseModel is InstalledApp) {
            val root = binding.root
            val thumbnail = binding.thumbnail
            val imgMore = binding.imgMore
            val imgSelection = binding.imgSelection
            val view = binding.view
            d_2.d(imgMore)
            d_2.d(view)

            // checkVisible only affects binding.view here; the selection drawable is set whatever
            // its value.
            if (checkVisible)
                d_2.e(view)

            Glide.with(thumbnail).load(baseModel.icon)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(thumbnail)
            binding.nameText.text = baseModel.name
            binding.packageNameText.text = baseModel.packageName

            if (baseModel.selected) {
                imgSelection.setImageResource(R.drawable.add_remove_select)
            } else {
                imgSelection.setImageResource(R.drawable.add_remove)
            }

            root.setOnClickListener(HolderClickListener(this, 0))
            root.setOnLongClickListener(LongClickListener(this, 24))
            imgSelection.setOnClickListener(HolderClickListener(this, 1))
            imgMore.setOnClickListener(HolderClickListener(this, 2))
        }
    }

    /**
     * Updates just the selection drawable, for selection changes that need no full rebind.
     */
    override fun setChecked(checked: Boolean) {
        if (checked) {
            binding.imgSelection.setImageResource(R.drawable.add_remove_select)
        } else {
            binding.imgSelection.setImageResource(R.drawable.add_remove)
        }
    }
}
