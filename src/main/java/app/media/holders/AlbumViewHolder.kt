/*
 * Binds a Folder item in the album list. It loads the first file as a center-cropped thumbnail
 * with rounded corners, shows the title, the item count and the total size, and sets the check
 * icon from the model's selection. An item that is not a Folder leaves the row unchanged. Each
 * bind attaches a new click listener with action 4.
 */
package app.media.holders

import app.activity.dpToPx
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemAlbumBinding
import util.DateFormatter
import app.home6.ItemListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import com.bumptech.glide.load.MultiTransformation
import app.model.Folder
import app.ui.listeners.ActionClickListener
import com.bumptech.glide.Glide
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

class AlbumViewHolder(
    val onItemClickListeners: ItemListener,
    val binding: ItemAlbumBinding
) : BaseItemViewHolder(binding) {

    /**
     * Only swaps the check icon between the selected and unselected drawables.
     */
    override fun setChecked(checked: Boolean) {
        if (checked) {
            binding.checkIcon.setImageResource(R.drawable.vec_selected)
        } else {
            binding.checkIcon.setImageResource(R.drawable.vec_unselected)
        }
    }

    override fun setItemChecked(
        baseModel: SelectionState,
        checked: Boolean
    ) {
        val item = baseModel as? Folder
            ?: return
        val root = binding.root
        val thumbnail = binding.thumbnail
        // The folder needs at least one file, because first() throws on an empty list. The folder
        // icon is shown while loading and if the load fails.
        Glide.with(thumbnail)
            .load((item.items.first() as BaseDocumentFile).path)
            .placeholder(R.drawable.icon_folder)
            .error(R.drawable.icon_folder)
            .transform(
                MultiTransformation(
                    CenterCropTransform(),
                    RoundedCornersTransform(thumbnail.context.dpToPx(10))
                )
            )
            .into(thumbnail)
        binding.title.text = item.title
        // Total size of all files in the album; missing sizes count as zero
        var size: Long = 0
        for (file in item.items) {
            // Each item must be a BaseDocumentFile. For example, sizes of 2048, null and 1024 add
            // up to 3072 before formatting.
            size += (file as BaseDocumentFile).size ?: 0L
        }
        // Three files display as "3 items".
        binding.itemCount.text = item.items.size.toString() + " items"
        binding.sizeText.text = DateFormatter.formatSize(size)

        // The icon follows the model's selected flag, and the checked argument is not read.
        if (baseModel.selected) {
            binding.checkIcon.setImageResource(R.drawable.vec_selected)
        } else {
            binding.checkIcon.setImageResource(R.drawable.vec_unselected)
        }
        root.setOnClickListener(
            ActionClickListener(4, this)
        )
    }
}
