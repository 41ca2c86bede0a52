/*
 * Binds a Photo into a grid card with its title, a rounded thumbnail and a selection badge. The
 * selected state sets the badge image, the card stroke color and the overlay background.
 * setItemChecked does the full bind and installs the click listeners. setChecked repeats only the
 * selection styling, for updates without a rebind. Models that are not a Photo are ignored.
 */
package app.photos

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop as j
import app.activity.dpToPx
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.PhotoGridItemBinding as ItemPhotoGridBinding
import app.home6.ItemListener
import app.listener.LongClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo

class PhotoGridViewHolder(
    val onItemClickListeners: ItemListener,
    private val binding: ItemPhotoGridBinding
) : ItemHolder(binding) {

    /**
     * isItemSelected only controls the extra d_2.e call on the badge; baseModel.selected chooses
     * checked or unchecked styling.
     */
    override fun setItemChecked(baseModel: SelectionState, isItemSelected: Boolean) {
        if (baseModel is Photo) {
            binding.apply {

                d_2.d(imgSelection)
                if (isItemSelected) d_2.e(imgSelection)
                txtPhotoName.text = baseModel.title

                // The image is center-cropped and rounded by 10 dp, converted to pixels; a failed
                // load shows the placeholder.
                Glide.with(imgPhotoOriginal)
                    .load(baseModel.path)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .transform(MultiTransformation(j(), RoundedCorners(imgPhotoOriginal.context.dpToPx(10)))).into(imgPhotoOriginal)

                // Selected cards get the primary stroke and the gradient overlay; others get the
                // item stroke and an overlay filled with the primary color. setChecked mirrors
                // this, so change both together.
                if (baseModel.selected) {
                    imgSelection.setImageResource(R.drawable.ic_img_checked)
                    // Context.getColor with an int id needs API 23 or higher.
                    photoCard.strokeColor = binding.photoCard.context.getColor(R.color.color_primary)
                    imgOverlay.setBackgroundResource(R.drawable.ic_gradient)
                } else {
                    imgSelection.setImageResource(R.drawable.ic_img_unchecked)
                    photoCard.strokeColor = binding.photoCard.context.getColor(R.color.color_items_stroke)
                    binding.imgOverlay.setBackgroundResource(R.color.color_primary)
                }

                // Code 0 is a card tap and code 1 a badge tap; long press uses code 10, unlike the
                // dual and list holders.
                photoCard.setOnClickListener(ItemClickListener(this@PhotoGridViewHolder, 0))

                photoCard.setOnLongClickListener(LongClickListener(this@PhotoGridViewHolder, 10))

                binding.imgSelection.setOnClickListener(ItemClickListener(this@PhotoGridViewHolder, 1))
            }
        }
    }

    /**
     * The argument alone picks the styling, and the title, image and listeners stay as bound.
     */
    override fun setChecked(isItemSelected: Boolean) {
        binding.apply {
            if (isItemSelected) {
                imgSelection.setImageResource(R.drawable.ic_img_checked)
                photoCard.strokeColor = photoCard.context.getColor(R.color.color_primary)
                imgOverlay.setBackgroundResource(R.drawable.ic_gradient)
            } else {
                imgSelection.setImageResource(R.drawable.ic_img_unchecked)
                photoCard.strokeColor = photoCard.context.getColor(R.color.color_items_stroke)
                imgOverlay.setBackgroundResource(R.color.color_primary)
            }
        }
    }
}
