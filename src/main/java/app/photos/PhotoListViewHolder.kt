/*
 * Binds a Photo into an expanded list row with a rounded image, title, two dates, a selection
 * badge and a more icon. setItemChecked does the full bind and routes taps through
 * ItemClickListener2 codes. setChecked only swaps the badge image. Models that are not a Photo are
 * ignored.
 */
package app.photos

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop as j
import app.activity.dpToPx
import consent.AnalyticsTracker
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.core.ui.SelectionState
import app.databinding.ExpandedItemBinding
import util.DateFormatter
import app.home6.ItemListener
import app.listener.LongClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import java.io.File

class PhotoListViewHolder(
    val onItemClickListeners: ItemListener,
    val binding: ExpandedItemBinding
) : ItemHolder(binding) {
    override fun setItemChecked(baseModel: SelectionState, isItemSelected: Boolean) {
        if (baseModel is Photo) {
            binding.apply {

                // Defaults go first and the isItemSelected calls come after, so the flag overrides
                // them for the badge and the more icon.
                d_2.d(imgSelection)
                d_2.e(imgMore)
                if (isItemSelected) d_2.e(imgSelection)
                if (isItemSelected) d_2.d(imgMore)

                Glide.with(image1)
                    .load(baseModel.path)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .transform(MultiTransformation(j(), RoundedCorners(image1.context.dpToPx(10)))).into(image1)

                text3.text = baseModel.title
                // A null dateModified sets null text, which leaves the field empty.
                text2.text = baseModel.dateModified?.let { DateFormatter.format(it) }
                // A null path becomes an empty File. lastModified gives 0 for a missing file, so
                // the formatter receives 0.
                text1.text = DateFormatter.format(File(baseModel.path ?: "").lastModified())

                // The checked look here uses ic_checked, not the ic_img_checked of the grid and
                // dual holders.
                if (baseModel.selected) imgSelection.setImageResource(R.drawable.ic_checked)
                else imgSelection.setImageResource(R.drawable.ic_img_unchecked)

                // Row tap is code 0 (drop), badge tap code 1 (change) and more tap code 2 (plain
                // click); long press uses code 12.
                root.setOnClickListener(ItemClickListener2(this@PhotoListViewHolder, 0))
                root.setOnLongClickListener(LongClickListener(this@PhotoListViewHolder, 12))
                imgSelection.setOnClickListener(ItemClickListener2(this@PhotoListViewHolder, 1))
                imgMore.setOnClickListener(ItemClickListener2(this@PhotoListViewHolder, 2))
            }
        }
    }

    /**
     * Only the badge image changes; the more icon and the images keep their bound state.
     */
    override fun setChecked(isItemSelected: Boolean) {
        binding.apply {
            if (isItemSelected) {
                imgSelection.setImageResource(R.drawable.ic_checked)
            } else {
                imgSelection.setImageResource(R.drawable.ic_img_unchecked)
            }
        }
    }
}
