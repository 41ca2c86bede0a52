/*
 * Overlay view that draws and erases freehand callout strokes for one page, keeping them in the
 * shared CalloutManager taken from the control's SysKit. The manager's mode selects the behavior:
 * 0 ignores touches, 1 records a stroke as quadratic segments in unzoomed coordinates, and 2
 * removes strokes that overlap the gesture's point when the finger lifts. onDraw repaints the
 * page's strokes clipped to the offset area and scaled by zoom. Each finished gesture replaces any
 * pending RefreshTask with a new one delayed by one second.
 */
package app.callout;

import app.ui.listeners.RefreshTask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import com.evtavo.office.system.IControl;

import java.util.List;

public class CalloutView extends View
{
    public final CalloutListener listener;
    public final IControl control;

    public final CalloutManager manager;

    /**
     * lastX and lastY hold the last accepted touch point in unzoomed units.
     */
    public float zoom = 1.0F, lastX, lastY;

    public List paths = null;
    /**
     * The stroke being built between ACTION_DOWN and ACTION_UP while in mode 1.
     */
    public CalloutShape currentShape = null;

    public int offsetX = 0, offsetY = 0;

    public void setIndex(int index)
    {
        this.pageIndex = index;
    }

    public RefreshTask refreshTask = null;

    public int pageIndex = 0;

    public CalloutView(Context context, IControl control, CalloutListener listener)
    {
        super(context);
        this.control = control;
        this.listener = listener;
        this.manager = control.getSysKit().getCalloutManager();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Rect bounds = canvas.getClipBounds();

        // Passing false means that drawing an empty page does not create a list for it.
        paths = manager.getPaths(pageIndex, false);

        if (paths != null)
        {
            for (int i = 0; i < paths.size(); i++)
            {
                CalloutShape shape = (CalloutShape) paths.get(i);

                // Each stroke is clipped to the area right of and below the offset and then
                // scaled; save and restore keep the clip and scale from piling up across strokes.
                Paint paint = new CalloutPaint();
                paint.setStrokeWidth(shape.strokeWidth);
                paint.setColor(shape.color);
                canvas.save();

                canvas.clipRect(offsetX, offsetY, bounds.right, bounds.bottom);
                canvas.scale(zoom, zoom);

                canvas.drawPath(shape.path, paint);
                canvas.restore();
            }

        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        // Returning false leaves the touch unhandled by this view.
        if (manager.mode == 0)
            return false;
        float x = event.getX(), y = event.getY();

        int action = event.getAction();

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                // Dividing by zoom stores points in page units, and onDraw scales them back. At
                // zoom 2, a touch at (200, 100) is stored as (100, 50).
                x /= zoom;
                y /= zoom;

                lastX = x;
                lastY = y;
                if (manager.mode == 1)
                {
                    currentShape = new CalloutShape();
                    currentShape.path = new Path();
                    currentShape.path.moveTo(x, y);
                    currentShape.color = manager.color;
                    currentShape.strokeWidth = manager.strokeWidth;

                    // The list is created on first use, so the new stroke lands in the manager's
                    // map for this page, where onDraw reads it.
                    paths = manager.getPaths(pageIndex, true);

                    paths.add(currentShape);
                }
                invalidate();

                break;
            case MotionEvent.ACTION_MOVE:
                if (manager.mode == 1)
                {
                    x /= zoom;
                    y /= zoom;

                    float dx = Math.abs(x - lastX);
                    float dy = Math.abs(y - lastY);
                    // Moves under 4 units on both axes are skipped, which thins the points. Each
                    // accepted point adds a curve controlled by the previous point and ending at
                    // the midpoint: last (10, 10) and new (20, 14) end the curve at (15, 12).
                    if (dx >= 4 || dy >= 4)
                    {
                        currentShape.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                        lastX = x;
                        lastY = y;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (manager.mode == 1)
                {
                    // The stroke ends with a straight line to the last accepted point, which can
                    // trail the finger by less than 4 units.
                    currentShape.path.lineTo(lastX, lastY);
                    // The end point sits one unit beyond the last point, and the eraser draws a
                    // line to it before it builds the hit region.
                    currentShape.endX = lastX + 1;
                    currentShape.endY = lastY + 1;

                }
                else if (manager.mode == 2 && paths != null)
                {
                    // erase every stroke that passes near the touch point
                    for (int i = 0; i < paths.size(); i++)
                    {

                        CalloutShape shape = (CalloutShape) paths.get(i);

                        // The copy is extended so that the stored path stays unchanged. The path
                        // is filled into a region clipped to its bounding box.
                        Path tempPath = new Path(shape.path);
                        tempPath.lineTo(shape.endX, shape.endY);

                        final RectF rectF = new RectF();
                        tempPath.computeBounds(rectF, false);
                        Region region = new Region();
                        Region clipRegion = new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
                        region.setPath(tempPath, clipRegion);
                        // In mode 2, lastX and lastY still hold the ACTION_DOWN point, because
                        // ACTION_MOVE updates them only in mode 1. Hits are therefore tested in a
                        // 10-by-10 square around where the gesture began.
                        Region tempRegion = new Region((int) lastX - 5, (int) lastY - 5, (int) lastX + 5, (int) lastY + 5);
                        // op returns true when the intersection is non-empty; i is then
                        // decremented so the element shifted into slot i is not skipped.
                        if (region.op(tempRegion, Region.Op.INTERSECT))
                        {
                            paths.remove(i);
                            i--;
                        }
                    }
                }

                invalidate();

                if (refreshTask != null)
                {
                    // Cancelling the pending task means a burst of gestures ends in a single
                    // refresh one second after the last one.
                    removeCallbacks(refreshTask);
                }

                refreshTask = new RefreshTask(27, this);

                postDelayed(refreshTask, 1000);
                break;
            default:
                // Other actions, such as cancel, are consumed without any change of state.
                return true;
        }

        return true;
    }

    /**
     * Touch input and onDraw both divide or scale by this value, so it must match the zoom the
     * page is shown at.
     */
    public void setZoom(float zoom)
    {
        this.zoom = zoom;
    }
}
