/*
 * Binds a DropBoxFile into a card that uses PhotoCardBinding. The card shows only the name, an
 * icon chosen from the file extension and a selection icon. It attaches the same listener pattern
 * as AudioViewHolder, but on the card view. setChecked only swaps the selection icon.
 */
package app.viewholder

import app.core.AppConstants
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.PhotoCardBinding
import app.home6.ItemListener
import app.listener.LongClickListener
import app.model.DropBoxFile
import strings.StringSearchUtils
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import consent.FileIcons

class FileViewHolder(
    onItemClickListeners: ItemListener,
    val binding: PhotoCardBinding
) : BaseItemViewHolder(binding) {

    val itemClickListeners: ItemListener = onItemClickListeners
    /**
     * isChecked is not read here, so the selection icon depends only on baseModel.isSelected. Any
     * model that is not a DropBoxFile leaves the card unchanged.
     */
    override fun setItemChecked(baseModel: SelectionState, isChecked: Boolean) {
        if (baseModel is DropBoxFile) {
            val imgSelection = binding?.imgSelection!!
            val card = binding?.card!!
            d_2.d(imgSelection)
            // The extension is taken the same way as in AudioViewHolder. For "report.pdf" with the
            // dot at 6, split is "pdf" and the lookups test ".pdf".
            val split = baseModel.name.substring(StringSearchUtils.indexOf(baseModel.name,".")+1)
            binding?.text?.text = baseModel.name!!

            // The branches are checked in the same order as in AudioViewHolder: image, video,
            // audio, document, archive, with the unknown placeholder as the fallback.
            when {
                AppConstants.imageExtensions.contains(".$split") -> {
                    binding?.image1?.setImageResource(R.drawable.ic_image_placeholder)
                }

                AppConstants.videoExtensions.contains(".$split") -> {
                    binding?.image1?.setImageResource(R.drawable.ic_video_placeholder)
                }

                AppConstants.audioExtensions.contains(".$split") -> {
                    binding?.image1?.setImageResource(R.drawable.ic_audio_placeholder)
                }

                AppConstants.documentExtensions.contains(".$split") -> {
                    binding?.image1?.setImageResource(
                        FileIcons.getDocumentIcon(
                            "." + split
                        ).resId!!
                    )
                }

                AppConstants.archiveExtensions.contains(".$split") -> {
                    binding?.image1?.setImageResource(
                        FileIcons.getArchiveIcon(
                            "." + split
                        ).resId!!
                    )
                }

                AppConstants.audioExtensions.contains(".$split") -> {
                    binding?.image1?.setImageResource(R.drawable.ic_audio_file)
                }

                else -> {
                    binding?.image1?.setImageResource(R.drawable.ic_unknown_placeholder)
                }
            }

            if(baseModel.isSelected){
                imgSelection?.setImageResource(R.drawable.ic_selection_check)
            } else{
                imgSelection?.setImageResource(R.drawable.ic_check_deselected)
            }

            // The click listeners go on the card rather than the root: 0 for the card and 1 for
            // the selection icon.
            card?.setOnClickListener(FileClickListener(this, 0))

            // Long-click number 2 separates this holder from the other holders that share
            // LongClickListener.
            card?.setOnLongClickListener(LongClickListener(this,2))

            imgSelection.setOnClickListener(FileClickListener(this,1))
        }
    }

    /**
     * Only the icon is redrawn. The model's isSelected value is unchanged.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked)
            binding?.imgSelection?.setImageResource(R.drawable.ic_selection_check)
        else
            binding?.imgSelection?.setImageResource(R.drawable.ic_check_deselected)
    }
}
