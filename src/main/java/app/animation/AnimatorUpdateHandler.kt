/*
 * Cross-fades two MediaPlayer instances from one ValueAnimator: on each frame the target gets the
 * animated Float as its volume and the other gets its complement, so the two volumes always sum to
 * 1.
 */
package app.animation

import android.animation.ValueAnimator
import android.media.MediaPlayer

class AnimatorUpdateHandler(
    val mode: Int,
    val target: Any,
    val other: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {

        when (mode) {
            else -> {
                val mediaPlayer = target as MediaPlayer
                val mediaPlayer2 = other as MediaPlayer
                mediaPlayer.setVolume(
                    valueAnimator.animatedValue as Float, valueAnimator.animatedValue as Float
                )
                // At an animated value of 0.3, target plays at 0.3 and other at 0.7 on both
                // channels.
                mediaPlayer2.setVolume(
                    1.0f - (valueAnimator.animatedValue as Float), 1.0f - (valueAnimator.animatedValue as Float)
                )
            }
        }
    }
}
