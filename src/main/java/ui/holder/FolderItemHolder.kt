/*
 * Binds one storage entry into a list row: the name, an icon or a rounded thumbnail chosen by
 * entry type, a detail line, and the selection mark. setItemChecked does the full bind each time
 * the row is reused and ignores models that are not StorageItem; setChecked changes only the
 * selection icon, using the same two drawables, so the two must be kept matching. Clicks are
 * forwarded to the ItemListener with the holder's current adapter position.
 */
package ui.holder

import app.activity.dpToPx
import android.annotation.SuppressLint
import app.R
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import app.databinding.ProfileItemBinding
import dates.formatDate
import app.util.FileTypes.isApk
import app.util.FileTypes.isArchive
import app.util.FileTypes.isAudio
import app.util.FileTypes.isDocument
import app.util.FileTypes.isImage
import app.util.FileTypes.isVideo
import files.getArchiveType
import files.getDocumentType
import com.bumptech.glide.load.MultiTransformation
import app.home6.ItemListener
import app.model.StorageItem
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as CornerTransformation

class FolderItemHolder(
    val onItemClickListeners: ItemListener, private val binding: ProfileItemBinding
    ) : BaseItemViewHolder(binding) {

    /**
     * The lint suppression covers the child count text built from a number and a literal English
     * word.
     */
    @SuppressLint("SetTextI18n")
    override fun setItemChecked(selectedModel: SelectionState, isSelected: Boolean) {
            // A model of any other type leaves the row exactly as it was last bound.
            if (selectedModel is StorageItem) {
                val imgFolder = binding.image1
                val txtFolderName = binding.text2
                val txtFileDetails = binding.text1
                val imgSelection = binding.imgSelection
                val mContent = binding.root
                d_2.d(imgSelection)

                if (isSelected) d_2.e(imgSelection)

                txtFolderName.text = selectedModel.name
                // Cancels any Glide load still bound to this view from an earlier item, so a late
                // thumbnail can't replace the icon set below on a recycled row.
                Glide.with(imgFolder).clear(imgFolder)
                if (selectedModel.isDirectory) {

                    imgFolder.setImageResource(R.drawable.ic_folder)

                    // get the number of folders and files
                    val foldersCount = selectedModel.children

                    // The count is the children field as stored, not read from disk here, so an
                    // item whose count was never filled shows 0 Items.
                    val childrenCount = "$foldersCount Items"

                    txtFileDetails.text = childrenCount

                } else {

                    // The type checks run in order and the first match sets the icon; a path
                    // matching none gets ic_unknown, and every file branch shows the formatted
                    // modified date.
                    if (isImage(selectedModel.path)) {

                        // Images and videos get the file itself as a thumbnail, center-cropped and
                        // rounded with a 5 dp radius converted to pixels for the device density.
                        Glide.with(imgFolder).load(selectedModel.path)
                            .transform(
                                MultiTransformation(
                                    CenterCropTransformation(), CornerTransformation(
                                        imgFolder.context.dpToPx(
                                            5
                                        )
                                    )
                                )
                            )
                            .into(imgFolder)
                        txtFileDetails.text =
                            mContent.context.formatDate(selectedModel.modified)

                    } else if (isVideo(selectedModel.path)) {

                        Glide.with(imgFolder).load(selectedModel.path)
                            .transform(
                                MultiTransformation(
                                    CenterCropTransformation(), CornerTransformation(
                                        imgFolder.context.dpToPx(
                                            5
                                        )
                                    )
                                )
                            )
                            .into(imgFolder)
                        txtFileDetails.text =
                            mContent.context.formatDate(selectedModel.modified)

                    } else if (isAudio(selectedModel.path)) {

                        imgFolder.setImageResource(R.drawable.ic_audio_holder)
                        txtFileDetails.text =
                            mContent.context.formatDate(selectedModel.modified)

                    } else if (isDocument(selectedModel.path)) {

                        imgFolder.setImageResource(
                            getDocumentType(
                                selectedModel.path
                            ).iconRes
                        )
                        txtFileDetails.text =
                            mContent.context.formatDate(selectedModel.modified)

                    } else if (isArchive(selectedModel.path)) {

                        imgFolder.setImageResource(
                            getArchiveType(
                                selectedModel.path
                            ).iconRes
                        )
                        txtFileDetails.text =
                            mContent.context.formatDate(selectedModel.modified)

                    } else if (isApk(selectedModel.path)) {

                        imgFolder.setImageResource(R.drawable.ic_apk)
                        txtFileDetails.text =
                            mContent.context.formatDate(selectedModel.modified)
                    } else {
                        imgFolder.setImageResource(R.drawable.ic_unknown)
                        txtFileDetails.text =
                            mContent.context.formatDate(selectedModel.modified)
                    }

                }


                // The mark follows the model's selected flag, not the isSelected argument, which
                // is used only at the top of this method.
                if (selectedModel.selected) {
                    imgSelection.setImageResource(R.drawable.ic_check)
                } else {
                    imgSelection.setImageResource(R.drawable.ic_circle)
                }
                // Listeners are replaced on every bind and read absoluteAdapterPosition when
                // clicked, so a row that moved since binding reports where it is now.
                mContent.setOnClickListener { onItemClickListeners.onItemDropped(absoluteAdapterPosition, this) }
                // Returning true consumes the long press, so it does not also trigger the click
                // listener.
                mContent.setOnLongClickListener { onItemClickListeners.onItemSelected(absoluteAdapterPosition, this); true }
                imgSelection.setOnClickListener { onItemClickListeners.onItemChanged(absoluteAdapterPosition, this) }
         }

    }

    override fun setChecked(isSelected: Boolean) {
        if (isSelected) {
            binding.imgSelection.setImageResource(R.drawable.ic_check)
        } else {
            binding.imgSelection.setImageResource(R.drawable.ic_circle)
        }
     }
}
