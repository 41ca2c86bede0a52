/*
 * Binds a Video into a row of the recent-files list. The row has two thumbnail views,
 * imgVideoOriginal and imgVideo inside imageContainer, and both are loaded from the same path on
 * every bind. The model's selected flag decides whether imageContainer or imgVideoOriginal gets
 * e(), with the other getting d(). setChecked repeats that same switch along with the selection
 * icon. txtTime is filled by formatDuration only for a non-zero duration. Models that are not a
 * Video are ignored.
 */
package app.recent.holders

import app.activity.dpToPx
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ImageItemBinding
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
import app.music.binding.MusicUtils.formatDuration

class VideoListViewHolder(
    onItemClickListeners: ItemListener,
    binding: ImageItemBinding,
) : BaseItemViewHolder(binding) {
    val binding: ImageItemBinding
    val itemListeners: ItemListener

    init {
        this.itemListeners = onItemClickListeners
        this.binding = binding
    }

    override fun setItemChecked(baseModel: SelectionState, isItemChecked: Boolean) {
        if (baseModel is Video) {
            val binding = this.binding
            val imgSelection = binding.imgSelection
            val root = binding.root
            val txtTime = binding.txtTime
            val imageContainer = binding.imageContainer
            val imgVideo = binding.imgVideo
            val imgVideoOriginal = binding.imgVideoOriginal
            // imgSelection is reset on each bind: d() first, then e() only when isItemChecked, so
            // a recycled holder does not carry over the previous item's state.
            imgSelection.d()
            if (isItemChecked) {
                imgSelection.e()
            }
            // Both images use the same path, placeholder, error icon and a CenterCrop followed by
            // RoundedCorners of dpToPx(6). Because both are loaded on every bind, the selection
            // switch below never has to start a new load, but each bind makes two Glide requests.
            val request = ((Glide.with(imgVideoOriginal)
                .load(baseModel.path)
                .placeholder(R.drawable.ic_gallery) as RequestBuilder<*>)
                .error(R.drawable.ic_gallery) as RequestBuilder<*>)
            val centerCrop = CenterCrop()
            val texture = imgVideoOriginal.getContext().dpToPx(6)
            val transformed = (request.transform(MultiTransformation(centerCrop, RoundedCorners(texture))) as RequestBuilder<*>)
            transformed.into(imgVideoOriginal)
            (((Glide.with(imgVideo)
                .load(baseModel.path)
                .placeholder(R.drawable.ic_gallery) as RequestBuilder<*>)
                .error(R.drawable.ic_gallery) as RequestBuilder<*>).transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(imgVideo.getContext().dpToPx(6))
                )
            ) as RequestBuilder<*>).into(imgVideo)
            // This branch follows baseModel.selected. isItemChecked only affects imgSelection
            // above, while selected picks the icon and which of imageContainer and
            // imgVideoOriginal gets e().
            if (baseModel.selected) {
                imgSelection.setImageResource(R.drawable.ic_circle_checked)
                imageContainer.e()
                imgVideoOriginal.d()
            } else {
                imgSelection.setImageResource(R.drawable.ic_circle_unchecked)
                imageContainer.d()
                imgVideoOriginal.e()
            }
            val intValue = baseModel.duration
            // A duration of exactly 0 applies d() to txtTime without calling setText, so the text
            // from an earlier bind stays in the view. Any other value, including a negative one,
            // is passed to formatDuration.
            if (intValue == 0L) {
                txtTime.d()
            } else {
                txtTime.e()
                txtTime.setText(formatDuration(intValue))
            }
            // Listeners are rebuilt on every bind around this holder, so a click reports the
            // layoutPosition at click time.
            root.setOnClickListener(VideoListClickListener(this, 0))
            root.setOnLongClickListener(LongClickListener(this, 20))
            imgSelection.setOnClickListener(VideoListClickListener(this, 1))
        }
    }

    /**
     * This mirrors the selected branch in setItemChecked, so a selection change can restyle the
     * row without reloading either thumbnail. A change to one must be copied to the other.
     */
    override fun setChecked(isChecked: Boolean) {
        val binding = this.binding
        if (isChecked) {
            binding.imgSelection.setImageResource(R.drawable.ic_circle_checked)
            val imageContainer = binding.imageContainer
            imageContainer.e()
            val imgVideoOriginal = binding.imgVideoOriginal
            imgVideoOriginal.d()
        } else {
            binding.imgSelection.setImageResource(R.drawable.ic_circle_unchecked)
            val imageContainer2 = binding.imageContainer
            imageContainer2.d()
            val imgVideoOriginal2 = binding.imgVideoOriginal
            imgVideoOriginal2.e()
        }
    }
}
