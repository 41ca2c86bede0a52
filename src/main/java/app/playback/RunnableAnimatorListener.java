/*
 * Adapts an Animator listener to run a stored Runnable when the animation ends. A null Runnable
 * makes the end a no-op, and start, repeat and cancel are ignored.
 */
package app.playback;

import android.animation.Animator;

public final class RunnableAnimatorListener implements Animator.AnimatorListener {
    public final Runnable action;

    public RunnableAnimatorListener(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Runnable action = this.action;
        if (action != null) {
            action.run();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }
}
