/*
 * Binds one album as a single RecyclerView row. When the holder is an ApkItemViewHolder, it loads
 * the album art, fills the song count, album name and artist name, and wires the row and menu
 * clicks. Holders of any other type are left untouched.
 */
package app.album

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.content.ContentUris
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.adapter.holder.ApkItemViewHolder
import app.ui.listener.DispatchClickListener
import app.core.ui.RecyclerBinder
import app.model.Album
import app.util.DisplayUtils as DimensionUtils
import com.bumptech.glide.Glide

class AlbumDelegate(val album: Album) : RecyclerBinder() {
    override fun getItemCount(): Int =
        1

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is ApkItemViewHolder) {
            holder.run {
                bind(
                    album
                )
            }
        }
    }

    private fun ApkItemViewHolder.bind(
        item: Album,
    ) {
        // The art URI is built by appending albumId to the media album-art content URI, so id 7
        // ends in albumart/7. The 20 dp corner radius is converted to pixels with the image's own
        // context.
        Glide.with(binding.image).load(
            ContentUris.withAppendedId(
                Uri.parse("content://media/external/audio/albumart"),
                item.albumId
            )
        )
            .transform(RoundedCorners(DimensionUtils.dpToPx(binding.image.context, 20))).into(binding.image)
        binding.songCount.text = item.audios.size.toString() + " songs"
        binding.albumName.text = item.albumName
        binding.artistName.text = item.artistName

        binding.root.setOnClickListener {
            // A tap on the row opens the album's songs.
            onItemClickListeners.onItemRemoved(layoutPosition)
        }
        binding.menu.setOnClickListener {
            DispatchClickListener(24, this, binding).onClick(it)
        }
    }
}
