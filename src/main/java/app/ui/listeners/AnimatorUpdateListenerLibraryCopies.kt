// Library copies moved verbatim out of AnimatorUpdateListener: decompiled animator update lambdas
// of Material (dropdown end-icon fade, type 0; ClippableRoundedCornerLayout corner animation,
// type 4), media3-ui's DefaultTimeBar (scrubber scale, type 1), Lottie's LottieDrawable progress
// listener (type 3) and a library view's scrim fade (type 2, shrinker package overlay).
// No code constructs AnimatorUpdateListener with these types; this file stays out of the build.
package app.ui.listeners

import android.animation.ValueAnimator
import androidx.media3.ui.DefaultTimeBar
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.internal.ClippableRoundedCornerLayout
import overlay.ScrimController

/**
 * Applies one animation frame for type to parent, which must match the type; an unlisted type
 * ignores the frame. Every branch that reads animatedValue casts it to Float, so an animator with
 * another value type throws ClassCastException.
 */
private fun libraryCopies(type: Int, parent: Any, animator: ValueAnimator) {
        when (type) {
            0 -> {
                (parent as DropdownPopupController).run {
                    val alpha = animator.animatedValue as Float
                    // A view's alpha takes 0..1, so the animated value is used here without
                    // scaling.
                    iconView.alpha = alpha
                }
            }

            1 -> {
                (parent as DefaultTimeBar).run {
                    n1 = animator.animatedValue as Float
                    invalidate(a)
                }
            }

            2 -> {
                (parent as ScrimController).run {
                    val opacity = animator.animatedValue as Float
                    // Maps an opacity of 0..1 to drawable alpha 0..255. For example, 0.5 gives 127
                    // after truncation.
                    scrimDrawable.alpha = (opacity * 255).toInt()
                    // scrimProgress keeps the unscaled 0..1 value alongside the 0..255 drawable
                    // alpha.
                    scrimProgress = opacity
                }
            }

            3 -> {
                (parent as LottieDrawable).run {
                    // A null setting counts as AUTOMATIC, so only an explicit ENABLED takes the
                    // invalidateSelf path.
                    if ((t1 ?: AsyncUpdates.AUTOMATIC) == AsyncUpdates.ENABLED) {
                        invalidateSelf()
                    } else {
                        r?.r(b.c())
                    }
                }
            }

            4 -> {
                (parent as ClippableRoundedCornerLayout).run {
                    val cornerRadius = animator.animatedValue as Float
                    // The animated radius is applied over the view's current bounds.
                    a(
                        left, top,
                        right, bottom,
                        cornerRadius
                    )
                }
            }

        }
}
