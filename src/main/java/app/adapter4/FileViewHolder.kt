/*
 * Binds an Audio item into the audio row layout as a file entry. Date texts take the place of
 * duration and album name. Toggling the selection views, loading album art and setting the
 * selection icon work as in the audio holder. FileClickListener routes clicks on the row, the
 * selection icon and the more button to different ItemListener callbacks. setChecked refreshes
 * only the selection icon.
 */
package app.adapter4

import android.content.ContentUris
import android.net.Uri
import app.R
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AudioItemBinding
import app.format.formatDate
import com.bumptech.glide.load.resource.bitmap.CircleCrop as AlbumArtTransform
import app.home6.ItemListener
import app.listener.LongClickListener
import util.DateFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.request.RequestOptions
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import java.io.File

class FileViewHolder(val onItemClickListeners: ItemListener, val binding: AudioItemBinding) :
    BaseItemViewHolder(binding) {

    override fun setItemChecked(baseModel: SelectionState, isVisible: Boolean) {
        // Models that are not Audio are skipped, so the row keeps its previous content.
        if (baseModel is Audio) {
            // The two views get opposite calls, and isVisible swaps them, so the result depends
            // only on isVisible.
            d_2.d(binding.imgSelection)
            d_2.e(binding.imgAudioMore)
            if (isVisible) {
                d_2.e(binding.imgSelection)
                d_2.d(binding.imgAudioMore)
            }
            val sArtworkUri =
                Uri.parse("content://media/external/audio/albumart")
            val albumArtUri = ContentUris.withAppendedId(sArtworkUri, baseModel.albumId)
            Glide.with(binding.imgAlbumArt)
                .load(albumArtUri)
                .placeholder(R.drawable.ic_audio_icon)
                .error(R.drawable.ic_audio_icon)
                .apply(
                    RequestOptions.bitmapTransform(
                        AlbumArtTransform()
                    )
                )
                .into(binding.imgAlbumArt)

            binding.tvTitle.text = baseModel.title
            // When dateModified is null, the let block is skipped and the text is set to null.
            binding.tvDetailTwo.text =
                baseModel.dateModified?.let { DateFormatter.format(it) }
            // A null path is replaced so File gets a non-null argument, and File.lastModified
            // returns 0 when the file cannot be read.
            binding.tvDetailOne.text =
                File(baseModel.path ?: "").lastModified().formatDate()

            if (baseModel.selected)
                binding.imgSelection.setImageResource(R.drawable.ic_radio_button_checked)
            else binding.imgSelection.setImageResource(R.drawable.ic_radio_button_unchecked)
            // Type 0 on the row calls onItemDropped, type 1 on the selection icon calls
            // onItemChanged, and type 2 on the more button falls through to onItemClick.
            binding.root.setOnClickListener(
                FileClickListener(
                    this,
                    0
                )
            )
            binding.root.setOnLongClickListener(
                LongClickListener(
                    this,
                    29
                )
            )
            binding.imgSelection.setOnClickListener(
                FileClickListener(
                    this,
                    1
                )
            )
            binding.imgAudioMore.setOnClickListener(
                FileClickListener(
                    this,
                    2
                )
            )


        }
    }

    /**
     * Updates only the icon and leaves the bound text and art as they are.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked)
            binding.imgSelection.setImageResource(R.drawable.ic_radio_button_checked)
        else binding.imgSelection.setImageResource(R.drawable.ic_radio_button_unchecked)
    }


}
