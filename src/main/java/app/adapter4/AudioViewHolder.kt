/*
 * Binds an Audio item into an audio list row. It sets which of the selection icon and more button
 * is shown, loads round album art through Glide, fills in the title, duration and album name, and
 * attaches click handlers. Each handler is an AudioClickListener with its own type code, so the
 * row, the selection icon and the more button reach different ItemListener callbacks. setChecked
 * refreshes only the selection icon, without rebinding the row.
 */
package app.adapter4

import android.content.ContentUris
import android.net.Uri
import app.R
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AudioItemBinding
import app.format.formatDuration
import com.bumptech.glide.load.resource.bitmap.CircleCrop as AlbumArtTransform
import app.home6.ItemListener
import app.listener.LongClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.request.RequestOptions
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio

class AudioViewHolder(val onItemClickListeners: ItemListener, val binding: AudioItemBinding) :
    BaseItemViewHolder(binding) {

    override fun setItemChecked(baseModel: SelectionState, isVisible: Boolean) {
        // Models that are not Audio are skipped, so the row keeps whatever it showed before.
        if (baseModel is Audio) {
            // The two views get opposite calls, and isVisible swaps them, so the result depends
            // only on isVisible and not on how the recycled row was bound before.
            d_2.d(binding.imgSelection)
            d_2.e(binding.imgAudioMore)
            if (isVisible) {
                d_2.e(binding.imgSelection)
                d_2.d(binding.imgAudioMore)
            }
            val sArtworkUri =
                Uri.parse("content://media/external/audio/albumart")
            val albumArtUri = ContentUris.withAppendedId(sArtworkUri, baseModel.albumId)
            // The same icon is shown while loading and when the album has no art, and CircleCrop
            // crops the loaded image to a circle.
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
            binding.tvDetailTwo.text = baseModel.duration.formatDuration()
            binding.tvDetailOne.text = baseModel.albumName

            if (baseModel.selected)
                binding.imgSelection.setImageResource(R.drawable.ic_radio_button_checked)
            else binding.imgSelection.setImageResource(R.drawable.ic_radio_button_unchecked)
            // Type 0 on the row calls onItemDropped, type 1 on the selection icon calls
            // onItemChanged, and type 2 on the more button falls through to onItemClick with that
            // view.
            binding.root.setOnClickListener(
                AudioClickListener(
                    this,
                    0
                )
            )
            binding.root.setOnLongClickListener(
                LongClickListener(
                    this, 27
                )
            )
            binding.imgSelection.setOnClickListener(
                AudioClickListener(
                    this,
                    1
                )
            )

            binding.imgAudioMore.setOnClickListener(
                AudioClickListener(
                    this,
                    2
                )
            )

        }
    }

    /**
     * Only the icon changes, so selection can toggle without reloading art or text.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked)
            binding.imgSelection.setImageResource(R.drawable.ic_radio_button_checked)
        else binding.imgSelection.setImageResource(R.drawable.ic_radio_button_unchecked)
    }


}
