package app.dialog2;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Delegates all touches outside of the dialog's content to the Dialog.
 */
public class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    /**
     * Only the left and top insets are kept; the right and bottom edges follow from the content
     * size.
     */
    public OutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;

        left = insets.left;
        top = insets.top;

        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    /** Returns false for touches inside the content, otherwise the Dialog's result for the touch. */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Bounds are rebuilt on every touch, so layout changes are picked up. Example: content
        // left 0, width 300, inset 24 gives x from 24 to 324.
        View content = v.findViewById(android.R.id.content);
        float contentLeft = content.getLeft() + left;
        float contentRight = contentLeft + content.getWidth();
        float contentTop = content.getTop() + top;
        float contentBottom = contentTop + content.getHeight();
        RectF rect = new RectF(contentLeft, contentTop, contentRight, contentBottom);

        // False lets the content handle its own touches.
        if (rect.contains(event.getX(), event.getY())) return false;
        // Cloning event, as the reference may be shared and we have to modify actions
        MotionEvent cloned = MotionEvent.obtain(event);

        // A released touch is passed on as an outside touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cloned.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // This runs after the UP change, so below API 28 it replaces ACTION_OUTSIDE with
        // ACTION_DOWN.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Below API 28 the touch is passed on as a down event
            cloned.setAction(MotionEvent.ACTION_DOWN);
            // Move it out of slop range
            cloned.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        // Reported as a click so accessibility services see the touch.
        v.performClick();
        return dialog.onTouchEvent(cloned);
    }
}
