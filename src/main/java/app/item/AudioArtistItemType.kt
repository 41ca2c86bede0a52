/*
 * Binds one Artist into an ArtistViewHolder: the name and an audio count go into the row, and a
 * tap is routed to the holder's listener with the row's position.
 */
package app.item

import androidx.recyclerview.widget.RecyclerView
import app.adapter.holder.ArtistViewHolder
import app.core.ui.RecyclerBinder
import app.model.Artist

/**
 * An artist row of the audio artists list: one row, showing the artist's name and how many
 * audios the artist has.
 */
class AudioArtistItemType(val artist: Artist) : RecyclerBinder() {

    override fun getItemCount(): Int = 1

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // Holders of any other type are left unbound.
        if (holder is ArtistViewHolder) {
            // The ?. skips name or songs when the binding lacks that view.
            holder.binding.name?.text = artist.artistName
            // The count is the size of the audios list, so 3 entries show "3 audios"; the suffix
            // is the same for every count.
            holder.binding.songs?.text = "${artist.audios.size} audios"
            // A tap on the row opens the artist's songs.
            holder.binding.root.setOnClickListener { holder.listener.onItemRemoved(holder.layoutPosition) }
        }
    }
}
