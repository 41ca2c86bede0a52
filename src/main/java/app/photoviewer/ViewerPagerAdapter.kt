/*
 * ListAdapter of image path strings, diffed with StringDiffCallback. Each page loads its path into
 * a GestureImageView with Glide and reports clicks to the callback as the path and its position.
 */
package app.photoviewer

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.internal.measurement.P2_2
import app.databinding.ImagePagerBinding
import diff.StringDiffCallback

/**
 * ViewerItemClickListener invokes this callback when a page root is clicked.
 */
class ViewerPagerAdapter(
    val callback: (String, Int) -> Unit,
) : ListAdapter<String, ViewerPagerAdapter.PhotoViewHolder>(StringDiffCallback()) {
    override fun onBindViewHolder(
        holder: PhotoViewHolder,
        position: Int,
    ) {
        val path: String = getItem(position)
        val binding = holder.binding
        // Keying the signature on the path string ties cache entries to that path. ARGB_8888 is
        // requested for both still images and GIF frames. DATA caches the source data on disk, and
        // fitCenter scales the image to fit inside the view.
        val opts =
            RequestOptions()
                .signature(ObjectKey(path))
                .set(
                    Downsampler.DECODE_FORMAT,
                    DecodeFormat.PREFER_ARGB_8888,
                ).set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .fitCenter()
        Glide
            .with(binding.root.context)
            .load(path)
            .apply(opts)
            .into(binding.secondImage)
        // The listener captures the path and position as they were when this holder was bound.
        binding.root.setOnClickListener(ViewerItemClickListener(this, path, position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PhotoViewHolder {
        // Inflates layout 2131558653 with P2_2.i, and a null result throws NullPointerException
        // with the message "rootView".
        val view = P2_2.i(parent, 2131558653, parent, false) ?: throw NullPointerException("rootView")
        // The inflated root must be a GestureImageView, otherwise the cast throws. The same view
        // is passed for both arguments of the binding's constructor.
        val imageView = view as GestureImageView
        return PhotoViewHolder(ImagePagerBinding(imageView, imageView))
    }

    /**
     * ViewHolder for displaying each image page in the preview
     */
    class PhotoViewHolder(
        val binding: ImagePagerBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
