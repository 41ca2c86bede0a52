/*
 * Shows a bottom sheet describing one album, artist or audio folder, with three action buttons.
 * Callers go through newInstance, which stores the item and callback in companion fields before
 * building the fragment, so the data lives outside the instance and each newInstance call replaces
 * what any earlier sheet reads. onBindingReleased fills the header from the album if set,
 * otherwise the artist, otherwise the folder, loading cover art with Glide. Each button hands the
 * fragment and a fixed int to AlbumMenuClickListener.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.album_menu

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import android.content.ContentUris
import android.net.Uri
import com.bumptech.glide.Glide
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetAlbumMenuBinding
import app.model.Album
import app.model.Artist
import app.model.AudioFolder
import app.activity.dpToPx
import app.albummenu.AlbumMenuClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType

class AlbumMenu : BaseBottomSheetFragment<SheetAlbumMenuBinding>(
    layoutId = R.layout.sheet_album_menu,
    bindingInflater = SheetAlbumMenuBinding::bind
) {

    companion object {
        private var album: Album? = null
        private var artist: Artist? = null
        private var playlist: AudioFolder? = null
        /**
         * Defaults to a no-op lambda, so invoking it before newInstance has run does nothing.
         */
        var callback: (ActionType) -> Unit = {

        }

        fun newInstance(
            album: Album? = null,
            artist: Artist? = null,
            playlist: AudioFolder? = null,
            callback: (ActionType) -> Unit
        ): AlbumMenu {
            AlbumMenu.album = album
            AlbumMenu.artist = artist
            AlbumMenu.playlist = playlist
            AlbumMenu.callback = callback
            return AlbumMenu()
        }
    }

    override fun SheetAlbumMenuBinding.onBindingReleased() {
        // apply returns its non-null receiver, so the elvis chain stops at the first of album,
        // artist and playlist that is set; album wins over artist, and artist over folder.
        album?.apply {
            // The explicit label targets the binding's TextView, because inside album.apply the
            // bare name albumName resolves to the Album's own property.
            this@onBindingReleased.albumName.text = albumName
            audioCount.text = "${album?.audios?.size} audios"
            val context = requireContext()
            val albumCoverUri =
                ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId)

            Glide.with(albumArt)
                .load(albumCoverUri)
                .placeholder(R.drawable.hr_music_not_bg)
                .transform(RoundedCorners(context.dpToPx(16)))
                .into(albumArt)
        } ?: artist?.apply {
            albumName.text = artistName
            audioCount.text = "${artist?.audios?.size} audios"
            val albumCoverUri =
                ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId)
            Glide.with(albumArt)
                .load(albumCoverUri)
                .placeholder(R.drawable.hr_music_not_bg)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(albumArt)
        } ?: playlist?.apply {
            albumName.text = name
            audioCount.text = "${playlist?.audios?.size} audios"
            Glide.with(albumArt)
                .load(R.drawable.type_music)
                .placeholder(R.drawable.type_music)
                .into(albumArt)
        }
    }

    /**
     * Each button sends its ActionType through AlbumMenuClickListener: play next, add to queue,
     * play all.
     */
    override fun SheetAlbumMenuBinding.onBindingCreated() {
        playNext.setOnClickListener(AlbumMenuClickListener(this@AlbumMenu, 2))
        deleteAudio.setOnClickListener(AlbumMenuClickListener(this@AlbumMenu, 1))
        shareAudio.setOnClickListener(AlbumMenuClickListener(this@AlbumMenu, 0))
    }
}
