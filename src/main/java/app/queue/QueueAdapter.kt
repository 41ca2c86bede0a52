/*
 * Shows the playing queue as rows with title, album, formatted duration and rounded album art.
 * Songs are copied into musicList at construction. The drag callback reorders that same list in
 * place, so the rows follow the new order. onCreateViewHolder finds each child view by id and
 * builds the row binding; onBindViewHolder fills the row and attaches an ItemClickListener
 * carrying the bound position.
 */
package app.queue

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.QueueItemBinding
import app.music.binding.MusicUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import com.bumptech.glide.Glide
import com.melvalio.musicplayer.model.Song
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.material.textview.MaterialTextView
import app.music.binding.MusicUtils as TimeFormatter
import com.bumptech.glide.signature.ObjectKey as UrlModelLoaderKey
import com.bumptech.glide.request.RequestOptions as LoadOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CropTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation
import com.bumptech.glide.load.MultiTransformation as CombinedTransformation
import util.ViewFinder

class QueueAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val musicList = ArrayList<Song>()

    /**
     * Copies the given songs, so later changes to the caller's list are not seen here.
     */
    constructor(songs: MutableList<Song>) : this() {
        musicList.addAll(songs)
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    val items: ArrayList<Song>
        get() = musicList

    inner class QueueViewHolder(@JvmField val binding: QueueItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val song = musicList[position]
        with((holder as QueueViewHolder).binding) {
            songName.text = song.title
            songDesc.text = song.album
            songDuration.text = TimeFormatter.formatDuration(song.duration)

            // The title-based signature becomes part of Glide's cache key. Art is center-cropped
            // and then given corners of radius 20, and the placeholder shows until it loads.
            val options = LoadOptions()
                .signature(UrlModelLoaderKey(song.title))
                .diskCacheStrategy(CacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.music_info_bg)
                .transform(CombinedTransformation(CropTransformation(), RoundedCornersTransformation(20)))
            // The art URI is built from the album id.
            Glide.with(songImg)
                .load(MusicUtils.getAlbumArtUri(song.albumId))
                .apply(options)
                .into(songImg)

            // The listener keeps the position this row was bound at; that position changes only
            // when the row is bound again.
            root.setOnClickListener(ItemClickListener(position, this@QueueAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = P2_2.i(parent, R.layout.queue_item, parent, false)
        // missingId always holds the id being looked up, so the exception names the first child
        // that was not found.
        var missingId = 2131362638
        val songImg = ViewFinder.findView(2131362638, view) as AppCompatImageView?
        if (songImg != null) {
            missingId = 2131362654
            // This second image view only has to exist; it is not passed to the binding.
            if ((ViewFinder.findView(2131362654, view) as AppCompatImageView?) != null) {
                // The inflated view itself serves as the binding's ConstraintLayout root.
                val root = view as ConstraintLayout
                missingId = 2131363300
                val songDesc = ViewFinder.findView(2131363300, view) as MaterialTextView?
                if (songDesc != null) {
                    missingId = 2131363301
                    val songDuration = ViewFinder.findView(2131363301, view) as MaterialTextView?
                    if (songDuration != null) {
                        missingId = 2131363302
                        val songName = ViewFinder.findView(2131363302, view) as MaterialTextView?
                        if (songName != null) {
                            val binding = QueueItemBinding(root, songImg, songDesc, songDuration, songName)
                            return QueueViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns that id into a readable
        // name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun getItemCount(): Int {
        return musicList.size
    }
}
