/*
 * Binds a Video into the detailed row of the recent-files list: thumbnail, title, two date texts,
 * the selection icon and click listeners that report back through ItemListener. setItemChecked is
 * the full bind and does nothing for a model that is not a Video. setChecked only swaps the
 * selection icon and leaves the thumbnail, texts and listeners as the last setItemChecked left
 * them.
 */
package app.recent.holders

import app.activity.dpToPx
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.ExtendedItemBinding
import app.home6.ItemListener
import com.bumptech.glide.load.MultiTransformation
import app.listener.LongClickListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.d
import com.bumptech.glide.e
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import util.DateFormatter
import util.DateFormatter.format as formatDate
import java.io.File

class VideoDetailViewHolder(
    onItemClickListeners: ItemListener,
    binding: ExtendedItemBinding
) : BaseItemViewHolder(binding) {
    val binding: ExtendedItemBinding = binding;
    val itemListeners: ItemListener = onItemClickListeners;

    override fun setItemChecked(baseModel: SelectionState, isItemChecked: Boolean) {
        if (baseModel is Video) {
            val binding = this.binding
            val imgSelection = binding.imgSelection
            val root = binding.getRoot()
            val image1 = binding.image1
            val imgMore = binding.imgMore
            // Every bind first applies d() to imgSelection and e() to imgMore, then reverses both
            // when isItemChecked is true, so a recycled holder never keeps the previous item's
            // state.
            imgSelection.d()
            imgMore.e()
            if (isItemChecked) {
                imgSelection.e()
                imgMore.d()
            }
            // The placeholder and the error drawable are both ic_gallery, so a failed load looks
            // the same as a load still in progress.
            val request = (Glide.with(image1).load(baseModel.path).placeholder(R.drawable.ic_gallery) as RequestBuilder<*>)
                .error(R.drawable.ic_gallery) as RequestBuilder<*>
            val centerCrop = CenterCrop()
            // The radius comes from dpToPx(10) on the image's context. MultiTransformation applies
            // CenterCrop before RoundedCorners, so the corners are cut from the already cropped
            // bitmap.
            val texture = image1.getContext().dpToPx(10)
            val transformed = request.transform(MultiTransformation(centerCrop, RoundedCorners(texture))) as RequestBuilder<*>
            transformed.into(image1)
            val text3 = binding.text3
            val videoItem = baseModel
            text3.setText(videoItem.title)
            val text2 = binding.text2
            val modified = videoItem.dateModified
            // text2 shows the model's dateModified and is set to null when that is null. text1
            // reads the file's last-modified time from disk instead, and File.lastModified returns
            // 0 for a missing file, including the empty path used when path is null.
            text2.setText(modified?.let { DateFormatter.format(it) })
            binding.text1.setText(formatDate(File(videoItem.path ?: "").lastModified()))
            if (baseModel.selected) {
                imgSelection.setImageResource(R.drawable.ic_checkbox_checked)
            } else {
                imgSelection.setImageResource(R.drawable.ic_circle_unchecked)
            }
            // Listeners are new objects on every bind and hold this holder, so they read
            // layoutPosition at click time rather than the position at bind time.
            root.setOnClickListener(VideoItemClickListener(this, 0))
            root.setOnLongClickListener(LongClickListener(this, 21))
            imgSelection.setOnClickListener(VideoItemClickListener(this, 1))
            imgMore.setOnClickListener(VideoItemClickListener(this, 2))
        }
    }

    override fun setChecked(isChecked: Boolean) {
        val binding = this.binding
        if (isChecked) {
            binding.imgSelection.setImageResource(R.drawable.ic_checkbox_checked)
        } else {
            binding.imgSelection.setImageResource(R.drawable.ic_circle_unchecked)
        }
    }
}
