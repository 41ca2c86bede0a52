package app.ui.listeners

import android.animation.ValueAnimator
import androidx.media3.ui.DefaultTimeBar
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.internal.ClippableRoundedCornerLayout
import audio.VolumeTarget
import overlay.ScrimController
import motion.FloatTarget
import progress.ProgressTarget

/**
 * Per-frame update listener shared by many targets. type selects the target and parent must match
 * it; any type not listed expects a VolumeTarget. Every branch except 3 casts animatedValue to
 * Float, so the animator must produce floats.
 */
class AnimatorUpdateListener(
    val type: Int,
    val parent: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> {
                (parent as DropdownPopupController).run {
                    val alpha = animator.animatedValue as Float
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

            5 -> {
                (parent as ProgressTarget).setProgress(animator.animatedValue as Float)
            }

            6 -> {
                (parent as FloatTarget).update(animator.animatedValue as Float)
            }

            else -> {
                (parent as VolumeTarget).setVolume(animator.animatedValue as Float)
            }
        }
    }
}
