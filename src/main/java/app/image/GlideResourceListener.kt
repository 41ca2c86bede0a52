/*
 * Glide request listener that leaves load failures and the first resource to Glide's default
 * handling and animates later resources itself. For a later resource it uses no transition when
 * the image came from the memory cache and a cross-fade otherwise, applies it through the target's
 * view adapter, and returns that transition's result, so Glide sets the image itself only when the
 * transition did not.
 */
package app.image

import com.bumptech.glide.request.RequestListener as ResourceListener
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.Target as TargetBox
import com.bumptech.glide.request.transition.Transition.ViewAdapter as ViewAdapterTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition as CrossFadeFactory
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder as ImageOptions
import com.bumptech.glide.request.transition.NoTransition as NoAnimation
import com.bumptech.glide.request.transition.Transition as TransitionFactory
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

class GlideResourceListener : ResourceListener<Drawable>{

    override fun onLoadFailed(e: GlideException?, model: Any?, target: TargetBox<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: TargetBox<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {

        val drawable = resource as Drawable

        if (!isFirstResource) {
            val options = ImageOptions().apply {
                setCrossFadeEnabled(true)
            }

            val factory: TransitionFactory<Drawable> =
                if (dataSource == DataSource.MEMORY_CACHE)
                    NoAnimation.get()
                else
                    options.build().build(dataSource, isFirstResource)

            // The target must implement Transition.ViewAdapter, as Glide's ImageViewTarget does;
            // otherwise this cast throws.
            return factory.transition(drawable, target as ViewAdapterTarget)
        }

        return false
    }

}
