/*
 * Small helpers for images, songs and views: a default Glide disk cache strategy, a way to attach
 * GlideResourceListener to a drawable request, a MediaStore audio URI for a Song, a scale bounce
 * for any view and a short toast.
 */
package app.image

import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import com.bumptech.glide.load.engine.DiskCacheStrategy as Logger2
import android.content.ContentUris
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import com.bumptech.glide.RequestBuilder
import com.melvalio.musicplayer.model.Song

@JvmField
val defaultCacheStrategy: CacheStrategy = Logger2.AUTOMATIC

fun RequestBuilder<Drawable>.applyListener(): RequestBuilder<Drawable> {
    // listener replaces any request listeners set earlier, and each call attaches a new instance.
    return this.listener(GlideResourceListener())
}

inline val Song.songUri: Uri
    get() {
        // songId becomes the last path segment, so 42 gives the external audio content URI ending
        // in /42.
        return ContentUris.withAppendedId(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            this.songId
        )
    }

fun View.bounceView() {
    clearAnimation()
    scaleX = 0.9f   // Starts a little smaller
    scaleY = 0.9f
    visibility = View.VISIBLE

    // The pivot is the centre, using integer halves, so a width of 101 gives 50; before layout the
    // width is 0, so scaling happens about the top-left corner.
    pivotX = (width / 2).toFloat()
    pivotY = (height / 2).toFloat()

    this.animate()
        .setDuration(200)
        .setInterpolator(DecelerateInterpolator())
        .scaleX(1.1f) // Overshoot large
        .scaleY(1.1f)
        .withEndAction {
            // 2. Bounce BACK to Normal (Squeeze effect)
            this.animate()
                .setDuration(150)
                .setInterpolator(AccelerateInterpolator())
                .scaleX(1f)   // Back to original
                .scaleY(1f)
                .start()
        }
        .start()
}

fun Context.showToast(message: String){
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
