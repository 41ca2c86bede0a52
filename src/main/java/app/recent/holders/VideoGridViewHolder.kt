/*
 * Binds a Video into a grid cell of the recent-files list: title, thumbnail and a selected look
 * spread over three views, the icon, the card stroke and the overlay. setItemChecked is the full
 * bind and ignores models that are not a Video. setChecked repeats only the selected styling, so
 * the two must stay in step whenever that look changes. Clicks go to VideoGridClickListener with
 * kinds 0 and 1, and long clicks go to LongClickListener.
 */
package app.recent.holders

import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.VideoGridItemBinding as GridItemBinding
import app.home6.ItemListener
import app.listener.LongClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.d
import com.bumptech.glide.e
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video

class VideoGridViewHolder(
    onItemClickListeners: ItemListener,
    binding: GridItemBinding,
) : BaseItemViewHolder(binding) {
    val binding: GridItemBinding
    val itemListeners: ItemListener

    init {
        this.itemListeners = onItemClickListeners
        this.binding = binding
    }

    override fun setItemChecked(baseModel: SelectionState, isItemChecked: Boolean) {
        if (baseModel is Video) {
            val binding = this.binding
            val imgSelection = binding.imgSelection
            val overlay = binding.overlay
            val imgThumb = binding.imgThumb
            val root = binding.root
            // imgSelection gets d() on every bind and e() only when isItemChecked, so the result
            // never depends on an earlier item bound to this holder.
            imgSelection.d()
            if (isItemChecked) {
                imgSelection.e()
            }
            val txtTitle = binding.txtTitle
            val videoItem = baseModel
            txtTitle.setText(videoItem.title)
            // Unlike the detail and list holders, this request adds no CenterCrop or
            // RoundedCorners transform.
            val request = ((Glide.with(imgThumb)
                .load(videoItem.path)
                .placeholder(R.drawable.ic_gallery) as RequestBuilder<*>)
                .error(R.drawable.ic_gallery) as RequestBuilder<*>)
            request.into(imgThumb)
            // This follows baseModel.selected, not isItemChecked. When selected, the card stroke
            // is transparent and the selected_item_overlay background is shown. When not selected,
            // the stroke is ic_halfWhite and the overlay is transparent.
            if (baseModel.selected) {
                imgSelection.setImageResource(R.drawable.ic_circle_checked)
                // Context.getColor resolves the colour resource to an int for the current theme
                // and needs API 23 or later.
                root.setStrokeColor(root.getContext().getColor(R.color.transparent))
                overlay.setBackgroundResource(R.drawable.selected_item_overlay)
            } else {
                imgSelection.setImageResource(R.drawable.ic_circle_unchecked)
                root.setStrokeColor(root.getContext().getColor(R.color.ic_halfWhite))
                overlay.setBackgroundResource(R.color.transparent)
            }
            root.setOnClickListener(VideoGridClickListener(this, 0))
            root.setOnLongClickListener(LongClickListener(this, 19))
            imgSelection.setOnClickListener(VideoGridClickListener(this, 1))
        }
    }

    /**
     * This uses the isChecked argument rather than a model's selected flag, and leaves the title,
     * thumbnail and listeners untouched.
     */
    override fun setChecked(isChecked: Boolean) {
        val binding = this.binding
        if (isChecked) {
            binding.imgSelection.setImageResource(R.drawable.ic_circle_checked)
            val materialCardView = binding.root
            materialCardView.setStrokeColor(
                materialCardView.getContext().getColor(R.color.transparent)
            )
            binding.overlay.setBackgroundResource(R.drawable.selected_item_overlay)
            // The early return stops the unchecked styling below from overwriting the checked
            // styling.
            return
        }
        binding.imgSelection.setImageResource(R.drawable.ic_circle_unchecked)
        val materialCardView2 = binding.root
        materialCardView2.setStrokeColor(
            materialCardView2.getContext().getColor(R.color.ic_halfWhite)
        )
        binding.overlay.setBackgroundResource(R.color.transparent)
    }
}
