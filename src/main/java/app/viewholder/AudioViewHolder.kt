/*
 * Binds a DropBoxFile into a list row that uses ProfileItemBinding. The row shows the name, a
 * date-and-size line, an icon chosen from the file extension and a selection icon. It also
 * attaches click listeners to the row and to the selection icon, and a long-click listener to the
 * row. setChecked later updates only the selection icon. If the model is not a DropBoxFile, the
 * views keep whatever they were last bound to.
 */
package app.viewholder

import app.core.AppConstants
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.ProfileItemBinding
import util.DateFormatter
import app.home6.ItemListener
import app.listener.LongClickListener
import app.model.DropBoxFile
import strings.StringSearchUtils
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import consent.FileIcons

class AudioViewHolder(
    onItemClickListeners: ItemListener,
    val binding: ProfileItemBinding

) : BaseItemViewHolder(binding) {


    /**
     * The listener is stored here for the click listener classes, which get this holder.
     */
    val itemClickListeners: ItemListener = onItemClickListeners

    override fun setItemChecked(baseModel: SelectionState, isChecked: Boolean) {
        if (baseModel is DropBoxFile) {

            val imgSelection = binding.imgSelection
            val root = binding.root
            d_2.d(imgSelection)
            // isChecked only decides whether d_2.e runs. The selection icon further down follows
            // baseModel.isSelected.
            if (isChecked) {
                d_2.e(imgSelection)
            }

            // split is the text after the index that StringSearchUtils.indexOf gives for '.'. For
            // "song.mp3" with index 4, split is "mp3" and every lookup uses ".mp3".
            val split = baseModel.name.substring(StringSearchUtils.indexOf(baseModel.name,".")+1)
            binding.text2.text = baseModel.name

            // The size is non-null asserted, so a DropBoxFile without a size throws here.
            binding.text1.text = DateFormatter.format(root.context, baseModel.date) + "   " + DateFormatter.formatSize(baseModel.size!!)

            // The first matching list wins, in the order image, video, audio, document, archive.
            // Documents and archives use the icon that FileIcons returns for the extension.
            when {
                AppConstants.imageExtensions.contains(".$split") -> {
                    binding.image1.setImageResource(R.drawable.ic_image_placeholder)
                }

                AppConstants.videoExtensions.contains(".$split") -> {
                    binding.image1.setImageResource(R.drawable.ic_video_placeholder)
                }

                AppConstants.audioExtensions.contains(".$split") -> {
                    binding.image1.setImageResource(R.drawable.ic_audio_placeholder)
                }

                AppConstants.documentExtensions.contains(".$split") -> {
                    binding.image1.setImageResource(FileIcons.getDocumentIcon(".$split").resId)
                }
                AppConstants.archiveExtensions.contains(".$split") -> {
                    binding.image1.setImageResource(FileIcons.getArchiveIcon(".$split").resId)
                }
                AppConstants.audioExtensions.contains(".$split") -> {
                    binding.image1.setImageResource(R.drawable.ic_audio_file)
                }
                else -> {
                    binding.image1.setImageResource(R.drawable.ic_unknown_placeholder)
                }
            }

            if(baseModel.isSelected){
                imgSelection.setImageResource(R.drawable.ic_selection_check)
            } else{
                imgSelection.setImageResource(R.drawable.ic_check_deselected)
            }

            // The same listener class goes on the row with 0 and on the selection icon with 1.
            root.setOnClickListener(AudioClickListener(this, 0))

            // Each holder passes its own number to LongClickListener: 3 here, 2 in FileViewHolder,
            // 4 in FolderViewHolder and 5 in FolderDetailViewHolder.
            root.setOnLongClickListener(LongClickListener(this, 3))

            imgSelection.setOnClickListener(AudioClickListener(this,1))
        }
    }

    /**
     * Only the icon changes. baseModel.isSelected is not touched, so the next setItemChecked call
     * redraws the icon from the model.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked)
            binding.imgSelection.setImageResource(R.drawable.ic_selection_check)
        else
            binding.imgSelection.setImageResource(R.drawable.ic_check_deselected)
    }
}
