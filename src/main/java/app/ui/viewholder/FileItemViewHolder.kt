/*
 * Binds a GoogleDriveFile into the card layout: title, type icon and selection icon only, with no
 * date line. setItemChecked does the full bind and listener wiring and skips models of any other
 * type. setChecked only swaps the selection drawable. The icon choice matches
 * FileDetailViewHolder, so a change to the type-to-icon mapping needs making in both.
 */
package app.ui.viewholder

import app.home6.ItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.PhotoCardBinding
import app.listener.LongClickListener
import app.model.GoogleDriveFile

class FileItemViewHolder(
    val onItemClickListeners: ItemListener,
    val binding: PhotoCardBinding
) : BaseItemViewHolder(binding) {

    /**
     * The d and e calls on imgSelection follow isChecked, but the drawable chosen below follows
     * baseModel.selected.
     */
    override fun setItemChecked(baseModel: SelectionState, isChecked: Boolean) {
        if (baseModel is GoogleDriveFile) {
            val imgAdSelection = binding.imgSelection
            val card = binding.root
            com.bumptech.glide.d_2.d(imgAdSelection)
            if (isChecked) com.bumptech.glide.d_2.e(imgAdSelection)

            binding.text.setText(baseModel.title)

            binding.image1.setImageResource(
                when (baseModel.fileType) {
                    FileType.VIDEO -> R.drawable.ic_video
                    FileType.AUDIO -> R.drawable.ic_audio
                    FileType.IMAGE -> R.drawable.ic_image
                    // If documentTypes is null, this yields resource id 0. zipType two lines down
                    // is read without a null check.
                    FileType.DOCUMENT -> baseModel.documentTypes?.iconRes ?: 0
                    FileType.DOCUMENT -> R.drawable.ic_doc
                    FileType.ARCHIVE -> baseModel.zipType.iconRes
                    else -> R.drawable.ic_other_document
                }
            )

            if (baseModel.selected) {
                imgAdSelection.setImageResource(R.drawable.icon_select_file)
            } else {
                imgAdSelection.setImageResource(R.drawable.icon_unselect_file)
            }

            // The card and the selection icon get FileItemClickListener codes 0 and 1 so the two
            // click targets are told apart. Each bind replaces the previous listeners.
            card.setOnClickListener(
                FileItemClickListener(
                    this,
                    0
                )
            )
            // The long-click code 6 is unique among the four holders, which pass 6, 7, 8 and 9.
            card.setOnLongClickListener(LongClickListener(this, 6))
            imgAdSelection.setOnClickListener(
                FileItemClickListener(
                    this,
                    1
                )
            )
        }
    }


    /**
     * Changes only the selection drawable, for updates where the rest of the card is already
     * bound.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked) {
            this.binding.imgSelection.setImageResource(R.drawable.icon_select_file)
        } else {
            this.binding.imgSelection.setImageResource(R.drawable.icon_unselect_file)
        }
    }
}
