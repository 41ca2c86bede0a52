/*
 * Binds a Photo into a header item that loads the same path into an original image and a
 * thumbnail. The selection flag swaps the checked or unchecked badge image, passing the container
 * and the original to opposite d_2 calls. setItemChecked does the full bind, including the click
 * listeners. setChecked only redoes the selection look, without reloading images. Models that are
 * not a Photo are ignored.
 */
package app.photos

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop as j
import app.activity.dpToPx
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.HeaderItemBinding
import app.home6.ItemListener
import app.listener.LongClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo

class PhotoDualViewHolder(
    val onItemClickListeners: ItemListener,
    private val binding: HeaderItemBinding
) : ItemHolder(binding) {
    /**
     * isItemSelected only decides whether the badge gets the extra d_2.e call; the checked look
     * comes from baseModel.selected.
     */
    override fun setItemChecked(baseModel: SelectionState, isItemSelected: Boolean) {
        if (baseModel is Photo) {
            binding.apply {

                d_2.d(imgSelection)
                if (isItemSelected) d_2.e(imgSelection)

                // Both images are center-cropped with 6 dp corners, converted to pixels for the
                // view's context. A failed load also shows the placeholder.
                Glide.with(imgPhotoOriginal)
                    .load(baseModel.path)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .transform(MultiTransformation(j(), RoundedCorners(imgPhotoOriginal.context.dpToPx(6)))).into(imgPhotoOriginal)
                Glide.with(imgPhotoThumbnail)
                    .load(baseModel.path)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .transform(MultiTransformation(j(), RoundedCorners(imgPhotoThumbnail.context.dpToPx(6)))).into(imgPhotoThumbnail)

                // The same branch appears in setChecked, so the two must change together.
                if (baseModel.selected) {
                    imgSelection.setImageResource(R.drawable.ic_img_checked)
                    d_2.e(imageContainer)
                    d_2.d(imgPhotoOriginal)
                } else {
                    imgSelection.setImageResource(R.drawable.ic_img_unchecked)
                    d_2.d(imageContainer)
                    d_2.e(imgPhotoOriginal)
                }

                // ItemLongClickListener codes 0 and 1 separate card taps from badge taps. Long
                // press uses code 11, unlike 10 in the grid holder and 12 in the list holder.
                imageCard.setOnClickListener(ItemLongClickListener(this@PhotoDualViewHolder, 0))
                imageCard.setOnLongClickListener(LongClickListener(this@PhotoDualViewHolder, 11))
                imgSelection.setOnClickListener(ItemLongClickListener(this@PhotoDualViewHolder, 1))
            }
        }
    }

    /**
     * Here the argument itself picks the checked look, and the images and listeners are left as
     * bound.
     */
    override fun setChecked(isItemSelected: Boolean) {
        binding.apply {
            if (isItemSelected) {
                imgSelection.setImageResource(R.drawable.ic_img_checked)
                d_2.e(imageContainer)
                d_2.d(imgPhotoOriginal)
            } else {
                imgSelection.setImageResource(R.drawable.ic_img_unchecked)
                d_2.d(imageContainer)
                d_2.e(imgPhotoOriginal)
            }
        }
    }
}
