package app.image

import a5.ResourceListener
import android.graphics.drawable.Drawable
import b5.TargetBox
import b5.ViewAdapterTarget
import c5.CrossFadeFactory
import c5.ImageOptions
import c5.NoAnimation
import c5.TransitionFactory
import com.bumptech.glide.load.DataSource

/**
 * Handles a loaded image by choosing a transition; the Boolean result is what this listener
 * returns to Glide for that load.
 */
class GlideResourceListener : ResourceListener{

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: TargetBox?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {

        val drawable = resource as Drawable

        // The first resource returns false and gets no transition from here.
        if (!isFirstResource) {
            val options = ImageOptions().apply {
                crossFadeEnabled = true
            }

            // Memory-cache hits switch at once; other sources cross-fade for crossFadeDuration.
            val factory: TransitionFactory =
                if (dataSource == DataSource.MEMORY_CACHE)
                    NoAnimation
                else
                    CrossFadeFactory(options.crossFadeDuration, true)

            // The cast throws when target is null or is not a ViewAdapterTarget.
            return factory.transition(drawable, target as ViewAdapterTarget)
        }

        return false
    }

}
