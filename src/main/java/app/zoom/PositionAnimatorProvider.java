/*
 * Lets callers reach an object's PositionAnimator without knowing its concrete class.
 */
package app.zoom;

import animation.PositionAnimator;

public interface PositionAnimatorProvider {
    PositionAnimator getPositionAnimator();
}
