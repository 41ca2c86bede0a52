/*
 * Binds a GoogleDriveFile into a row layout: title, formatted date, a type icon and a selection
 * icon. It also wires the row's click and long click, and the selection icon's click, back to this
 * holder. setItemChecked does the full bind and does nothing for models that are not
 * GoogleDriveFile. setChecked only swaps the selection drawable, leaving the text, icon and
 * listeners as they were.
 */
package app.ui.viewholder

import app.home6.ItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.ProfileItemBinding
import app.listener.LongClickListener
import app.model.GoogleDriveFile
import util.DateFormatter

class FileDetailViewHolder(
    val onItemClickListeners: ItemListener,
    val binding: ProfileItemBinding
) : BaseItemViewHolder(binding) {

    /**
     * Two different inputs drive this bind. isChecked decides whether e follows d on imgSelection,
     * while baseModel.selected decides which selection drawable is shown.
     */
    override fun setItemChecked(baseModel: SelectionState, isChecked: Boolean) {
        if (baseModel is GoogleDriveFile) {
            val imgAdSelection = binding.imgSelection
            val itemPersonalityAdBinding = binding.root
            com.bumptech.glide.d_2.d(imgAdSelection)
            if (isChecked) com.bumptech.glide.d_2.e(imgAdSelection)

            binding.text2.setText(baseModel.title)
            binding.text1.setText(
                baseModel.date?.let {
                    DateFormatter.format(
                        itemPersonalityAdBinding.context,
                        it
                    )
                }
            )

            binding.image1.setImageResource(
                when (baseModel.fileType) {
                    FileType.VIDEO -> R.drawable.ic_video
                    FileType.AUDIO -> R.drawable.ic_audio
                    FileType.IMAGE -> R.drawable.ic_image
                    // If documentTypes is null, the icon falls back to resource id 0.
                    FileType.DOCUMENT -> baseModel.documentTypes?.iconRes ?: 0
                    FileType.DOCUMENT -> R.drawable.ic_doc
                    // zipType is read directly with no null check, unlike documentTypes above.
                    FileType.ARCHIVE -> baseModel.zipType.iconRes
                    else -> R.drawable.ic_other_document
                }
            )

            if (baseModel.selected) {
                imgAdSelection.setImageResource(R.drawable.icon_select_file)
            } else {
                imgAdSelection.setImageResource(R.drawable.icon_unselect_file)
            }

            // The row and the selection icon get separate FileDetailClickListener instances, with
            // codes 0 and 1. Listeners are rebuilt on each bind, so they always point at this
            // holder.
            itemPersonalityAdBinding.setOnClickListener(
                FileDetailClickListener(
                    this,
                    0
                )
            )
            // This holder's long-click code is 7; the sibling holders pass 6, 8 and 9 to
            // LongClickListener.
            itemPersonalityAdBinding.setOnLongClickListener(LongClickListener(this, 7))
            imgAdSelection.setOnClickListener(
                FileDetailClickListener(
                    this,
                    1
                )
            )
        }
    }

    /**
     * Only the selection drawable changes here; the d and e calls from setItemChecked are not
     * repeated.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked) {
            this.binding.imgSelection.setImageResource(R.drawable.icon_select_file)
        } else {
            this.binding.imgSelection.setImageResource(R.drawable.icon_unselect_file)
        }
    }


}
