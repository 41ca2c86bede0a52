/*
 * Binds an Audio item into a grid card that shows round album art in the thumbnail and the title.
 * Selection is shown by three things together: the icon, the card's stroke colour and the
 * background. The card has no more button, so only the card and the selection icon get click
 * handlers, plus a long-click handler on the card. setChecked reapplies the same three selection
 * changes as setItemChecked, so both must be edited together or cards will look different after a
 * bind than after a toggle.
 */
package app.adapter4

import android.content.ContentUris
import android.net.Uri
import app.R
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ArchiveListItemBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop as AlbumArtTransform
import app.home6.ItemListener
import app.listener.LongClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.request.RequestOptions
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio

class GridAudioViewHolder(val onItemClickListeners: ItemListener, val binding: ArchiveListItemBinding) :
    BaseItemViewHolder(binding) {
    override fun setItemChecked(baseModel: SelectionState, isVisible: Boolean) {
        if (baseModel is Audio) {

            // Only the selection icon is toggled here: it gets one call first, then the opposite
            // call when isVisible is true.
            d_2.d(binding.imgSelection)
            if (isVisible) {
                d_2.e(binding.imgSelection)
            }
            val sArtworkUri =
                Uri.parse("content://media/external/audio/albumart")
            val albumArtUri = ContentUris.withAppendedId(sArtworkUri, baseModel.albumId)
            Glide.with(binding.imgThumbnail)
                .load(albumArtUri)
                .placeholder(R.drawable.ic_audio_icon)
                .error(R.drawable.ic_audio_icon)
                .apply(
                    RequestOptions.bitmapTransform(
                        AlbumArtTransform()
                    )
                )
                .into(binding.imgThumbnail)


            binding.tvTitle.text = baseModel.title
            // A selected card gets the check icon, the selected stroke and the orange background.
            // Otherwise it gets the unchecked icon and the list-background stroke.
            if (baseModel.selected) {
                binding.imgSelection.setImageResource(R.drawable.ic_check_circle)
                binding.root.setStrokeColor(
                    binding.root.context.getColor(R.color.colorSelectedForArchiving)
                )
                binding.viewBackground.setBackgroundResource(R.drawable.view_background_orange)

            } else {
                binding.imgSelection.setImageResource(R.drawable.ic_radio_button_unchecked)
                binding.root.setStrokeColor(
                    binding.root.context.getColor(R.color.colorArchiveListBackground)
                )
                binding.viewBackground.setBackgroundResource(R.color.colorSelectedForArchiving)

            }

            binding.root.setOnClickListener(
                ViewHolderClickListener(
                    this,
                    0
                )
            )
            binding.root.setOnLongClickListener(
                LongClickListener(
                    this,
                    28
                )
            )
            binding.imgSelection.setOnClickListener(
                ViewHolderClickListener(
                    this,
                    1
                )
            )

        }
    }

    /**
     * Mirrors the selection branch of setItemChecked for the given flag, without reloading the art
     * or the title.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked) {
            binding.imgSelection.setImageResource(R.drawable.ic_check_circle)
            binding.root.setStrokeColor(
                binding.root.context.getColor(R.color.colorSelectedForArchiving)
            )
            binding.viewBackground.setBackgroundResource(R.drawable.view_background_orange)
        } else {
            binding.imgSelection.setImageResource(R.drawable.ic_radio_button_unchecked)
            binding.root.setStrokeColor(
                binding.root.context.getColor(R.color.colorArchiveListBackground)
            )
            binding.viewBackground.setBackgroundResource(R.color.colorSelectedForArchiving)
        }
    }
}
