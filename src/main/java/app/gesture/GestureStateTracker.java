/*
 * Tracks whether a gesture is in progress. On reset, it ends the gesture by changing flags on the
 * GestureController held by its host. The position and scale fields are public state that reset
 * leaves untouched.
 */
package app.gesture;

import android.content.Context;

import com.alexvasilkov.gestures.GestureController;

import touch.GestureHost;

public class GestureStateTracker {
    public float downX;
    public float downY;
    public float focusX;
    public float focusY;
    public final GestureStateListener host;
    public boolean hasPendingEnd;
    public boolean gestureActive;
    public float scaleFactor;

    public GestureStateTracker(Context context, GestureStateListener host) {
        this.host = host;
    }

    // Stops the gesture in progress and updates the controller's state flags
    public final void reset() {
        if (gestureActive) {
            gestureActive = false;
            // Reaching the controller means casting host to GestureHost, so a host of another type
            // throws ClassCastException. Nothing happens unless both flags were set.
            if (hasPendingEnd) {
                GestureController controller = ((GestureHost) host).controller;
                if (controller.l) {
                    controller.Y.f = false;
                }
                controller.l = false;
                controller.s = true;
                hasPendingEnd = false;
            }
        }
    }
}
