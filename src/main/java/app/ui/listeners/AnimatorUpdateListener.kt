/*
 * Forwards each animation frame's value to a progress, float or volume target chosen by type code.
 * The animator must produce Float values, or the animatedValue cast throws.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import audio.VolumeTarget
import motion.FloatTarget
import progress.ProgressTarget

class AnimatorUpdateListener(
    val type: Int,
    val parent: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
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
