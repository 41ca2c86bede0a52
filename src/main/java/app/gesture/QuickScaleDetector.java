/*
 * ScaleGestureDetector that records the Y position of each event it sees. It uses the last two
 * positions to gate the scale factor during quick scale.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class QuickScaleDetector extends ScaleGestureDetector {
    public float currentY;
    public float previousY;

    public QuickScaleDetector(Context context, ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener) {
        super(context, onScaleGestureListener);
        // Send a cancel event so the detector starts from a clean state
        long currentTimeMillis = System.currentTimeMillis();
        MotionEvent obtain = MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 3, 0.0f, 0.0f, 0);
        onTouchEvent(obtain);
        obtain.recycle();
    }

    @Override
    public final float getScaleFactor() {
        float scaleFactor = super.getScaleFactor();
        // Quick scale is detected by the overall span being equal to its Y component. Otherwise
        // the platform factor passes through unchanged.
        if (!isQuickScaleEnabled() || getCurrentSpan() != getCurrentSpanY()) {
            return scaleFactor;
        }
        // During quick scale, only scale in the direction the finger moves
        float current = this.currentY;
        float previous = this.previousY;
        // Example: the finger moves down and the factor is 1.4, which is clamped to 1.25. If the
        // finger moves the opposite way or not at all, the result is 1.0.
        if ((current > previous && scaleFactor > 1.0f) || (current < previous && scaleFactor < 1.0f)) {
            return Math.max(0.8f, Math.min(scaleFactor, 1.25f));
        }
        return 1.0f;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        this.previousY = this.currentY;
        this.currentY = motionEvent.getY();
        // On ACTION_DOWN both Y values equal the new touch, so the first step never sees a stale
        // movement.
        if (motionEvent.getActionMasked() == 0) {
            this.previousY = motionEvent.getY();
        }
        return onTouchEvent;
    }
}
