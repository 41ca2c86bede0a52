/*
 * Binds a Folder item in the folder list. It shows a thumbnail from the folder's first file, the
 * title and a plain numeric item count, and attaches a click listener with action 3. An item that
 * is not a Folder leaves the row unchanged, and this holder draws no selection state.
 */
package app.media.holders

import app.activity.dpToPx
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemFolderBinding
import app.home6.ItemListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.MultiTransformation
import app.model.Folder
import app.ui.listeners.ActionClickListener
import com.bumptech.glide.Glide
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

class FolderViewHolder(
    val onItemClickListeners: ItemListener,
    val binding: ItemFolderBinding
) : BaseItemViewHolder(binding) {

    /**
     * Selection changes have no visible effect in this holder.
     */
    override fun setChecked(checked: Boolean) {}

    override fun setItemChecked(
        baseModel: SelectionState,
        checked: Boolean
    ) {
        val item = baseModel as? Folder
            ?: return
        val root = binding.root
        val thumbnail = binding.thumbnail
        // first() throws if the folder has no files, so binding needs a non-empty item list.
        Glide.with(binding.thumbnail)
            .load((item.items.first() as BaseDocumentFile).path)
            .apply(RequestOptions.bitmapTransform(RoundedCornersTransform(30)))
            .into(thumbnail)
        // This request loads the same first file into the same view, center-cropped with 6 dp
        // rounded corners.
        Glide.with(binding.thumbnail)
            .load((item.items.first() as BaseDocumentFile).path)
            .transform(
                MultiTransformation(
                    CenterCropTransform(),
                    RoundedCornersTransform(thumbnail.context.dpToPx(6))
                )
            )
            .into(thumbnail)
        binding.title.text = item.title
        // Only the number is shown, for example "12", without the " items" suffix the album holder
        // adds.
        binding.itemCount.text = item.items.size.toString()
        root.setOnClickListener(
            ActionClickListener(3, this)
        )
    }
}
