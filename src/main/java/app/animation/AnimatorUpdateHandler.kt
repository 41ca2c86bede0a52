package app.animation

import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.view.View
import android.view.ViewParent
import com.google.android.gms.internal.measurement.H2_2
import com.google.android.material.appbar.AppBarLayout
import d3.StringBuilderHelper
import n0.DownloadRequest
import ub.i_2

/**
 * mode selects how target and other are cast; a wrong pairing fails with a ClassCastException.
 */
class AnimatorUpdateHandler(
    val mode: Int,
    val target: Any,
    val other: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {

        when (mode) {
            0 -> {
                val appBarLayout = target as AppBarLayout
                val materialShapeDrawable = other as i_2
                // The animator must produce Float values, because every mode casts animatedValue
                // to Float.
                val floatValue = valueAnimator.animatedValue as Float
                materialShapeDrawable.l(floatValue)
                val drawable = appBarLayout.v
                if (drawable is i_2) {
                    drawable.l(floatValue)
                }
                // The list is expected to be empty; any element fails here
                val iterator = appBarLayout.r.iterator()
                if (iterator.hasNext()) {
                    throw StringBuilderHelper.failOnNext(iterator)
                }
            }
            1 -> {
                val source = target as H2_2
                val downloadRequest = source.b as DownloadRequest
                val view = downloadRequest.view
                // The parent is cast to View, so a non-View parent throws here.
                val parent1: ViewParent = view.parent

                (parent1 as View).invalidate()
            }
            else -> {
                val mediaPlayer = target as MediaPlayer
                val mediaPlayer2 = other as MediaPlayer
                // Cross-fade: at 0.25 the first player is at 0.25 and the second at 0.75, so the
                // two volumes always add up to 1.
                mediaPlayer.setVolume(
                    valueAnimator.animatedValue as Float, valueAnimator.animatedValue as Float
                )
                mediaPlayer2.setVolume(
                    1.0f - (valueAnimator.animatedValue as Float), 1.0f - (valueAnimator.animatedValue as Float)
                )
            }
        }
    }
}
