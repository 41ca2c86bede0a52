/*
 * Adapts an Animator listener so that only the end of an animation is forwarded, passing the
 * animator to the stored function. Start, repeat and cancel do nothing, although a cancelled
 * animation still ends and so still reaches the function.
 */
package app.playback;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

public final class AnimatorEndCallback implements Animator.AnimatorListener {
    public final Function1 callback;

    public AnimatorEndCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        callback.invoke(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
