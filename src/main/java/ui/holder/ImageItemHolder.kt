/*
 * Binds one storage entry into a grid card with two image views: images and videos are loaded by
 * Glide into the thumbnail view, while folders and other file types get a fixed or type-specific
 * drawable in the icon view. Selection is drawn three ways at once, through the mark icon, the
 * card stroke color and the content background, and setChecked repeats the same pairs as
 * setItemChecked, so a style change must be made in both. Clicks on the card and the mark go to
 * the ItemListener with the current adapter position.
 */
package ui.holder

import app.R
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import app.databinding.PhotoCardBinding
import app.util.FileTypes.isApk
import app.util.FileTypes.isArchive
import app.util.FileTypes.isAudio
import app.util.FileTypes.isDocument
import app.util.FileTypes.isImage
import app.util.FileTypes.isVideo
import files.getArchiveType
import files.getDocumentType
import app.home6.ItemListener
import app.model.StorageItem

class ImageItemHolder(
    val onItemClickListeners: ItemListener, private val binding: PhotoCardBinding
) : BaseItemViewHolder(binding) {

    override fun setItemChecked(selectedModel: SelectionState, isSelected: Boolean) {
        // Models that are not StorageItem are ignored, leaving the card as last bound.
        if (selectedModel is StorageItem) {
            val imgIcon = binding.image1
            val txtName = binding.text
            val imgSelection = binding.imgSelection
            val mCardView = binding.card
            val mContent = binding.content
            val imgThumbnail = binding.imgThumbnail
            d_2.d(imgSelection)
             if (isSelected) d_2.e(imgSelection)
            txtName.text = selectedModel.name
            if (selectedModel.isDirectory) {
                d_2.e(imgIcon)
                d_2.d(imgThumbnail)
                imgIcon.setImageResource(R.drawable.ic_folder)
            } else {
                // Only images and videos use the thumbnail view; the remaining checks run in order
                // and a path matching none gets ic_unknown.
                if (isImage(selectedModel.path)) {
                    d_2.d(imgIcon)
                    d_2.e(imgThumbnail)
                    // The thumbnail is loaded with no transform applied, unlike the rounded crop
                    // in the list row.
                    Glide.with(imgThumbnail).load(selectedModel.path).into(imgThumbnail)
                } else if (isVideo(selectedModel.path)) {
                    d_2.d(imgIcon)
                    d_2.e(imgThumbnail)
                    Glide.with(imgThumbnail).load(selectedModel.path).into(imgThumbnail)
                } else if (isAudio(selectedModel.path)) {
                    d_2.e(imgIcon)
                    d_2.d(imgThumbnail)
                    imgIcon.setImageResource(R.drawable.ic_audio_holder)
                } else if (isDocument(selectedModel.path)) {
                    d_2.e(imgIcon)
                    d_2.d(imgThumbnail)
                    imgIcon.setImageResource(
                        getDocumentType(
                            selectedModel.path
                        ).iconRes
                    )
                } else if (isArchive(selectedModel.path)) {
                    d_2.e(imgIcon)
                    d_2.d(imgThumbnail)
                    imgIcon.setImageResource(
                        getArchiveType(
                            selectedModel.path
                        ).iconRes
                    )
                } else if (isApk(selectedModel.path)) {
                    d_2.e(imgIcon)
                    d_2.d(imgThumbnail)
                    imgIcon.setImageResource(R.drawable.ic_apk)
                } else {
                    d_2.e(imgIcon)
                    d_2.d(imgThumbnail)
                    imgIcon.setImageResource(R.drawable.ic_unknown)
                }
            }


            // The style follows the model's selected flag; a selected card gets a check mark,
            // white stroke and select_blue background, an unselected one the plain circle,
            // card_border stroke and white background.
            if (selectedModel.selected) {
                imgSelection.setImageResource(R.drawable.ic_circle_check)
                mCardView.setStrokeColor(mCardView.context.getColor(R.color.white))
                mContent.setBackgroundResource(R.drawable.select_blue)
            } else {
                imgSelection.setImageResource(R.drawable.ic_circle)
                mCardView.setStrokeColor(mCardView.context.getColor(R.color.card_border))
                mContent.setBackgroundResource((R.color.white))
            }
            // Listeners are set on the card, not on the content view, and are replaced on every
            // bind; the long press returns true so it does not also fire a click.
            mCardView.setOnClickListener { onItemClickListeners.onItemDropped(absoluteAdapterPosition, this) }
            mCardView.setOnLongClickListener { onItemClickListeners.onItemSelected(absoluteAdapterPosition, this); true }
            imgSelection.setOnClickListener { onItemClickListeners.onItemChanged(absoluteAdapterPosition, this) }
        }
    }

     override fun setChecked(isSelected: Boolean) {
        if (isSelected) {
            binding.imgSelection.setImageResource(R.drawable.ic_circle_check)
            binding.card.setStrokeColor(binding.card.context.getColor(R.color.white))
            binding.content.setBackgroundResource(R.drawable.select_blue)
        } else {
            binding.imgSelection.setImageResource(R.drawable.ic_circle)
            binding.card.setStrokeColor(binding.card.context.getColor(R.color.card_border))
            binding.content.setBackgroundResource((R.color.white))
        }
     }

}
