/*
 * Stores freehand callout strokes by page index, together with the current pen settings, and
 * paints one page's strokes onto a canvas. Views get or create a page's stroke list through
 * getPaths and read mode, color and strokeWidth when a stroke starts. draw scales the canvas by
 * zoom before painting, so stroke coordinates are kept in unzoomed page units.
 */
package app.callout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evtavo.office.system.IControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import drawing.PaintPool;

public class CalloutManager
{
    public final IControl control;

    public HashMap<Integer, List> pathsByPage;

    public int alpha = 255, color = Color.RED, strokeWidth = 10, mode = 0;

    public CalloutManager(IControl control)
    {
        this.control = control;
        pathsByPage = new HashMap<Integer, List>();
    }

    public final void setMode(int mod)
    {
        // Values outside 0 to 2 are ignored, so the previous mode stays in force.
        if (mod >= 0 && mod <= 2)
            mode = mod;
    }

    public final List getPaths(int page, boolean createList)
    {
        if (createList)
        {
            if (pathsByPage.get(page) == null)
                pathsByPage.put(page, new ArrayList());
        }

        return pathsByPage.get(page);
    }

    public final void draw(Canvas canvas, int fixedIndex, float zoom)
    {
        canvas.scale(zoom, zoom);

        List paths = pathsByPage.get(fixedIndex);

        Paint paint = PaintPool.instance.getPaint();

        if (paths != null)
            for (int i = 0; i < paths.size(); i++)
            {
                CalloutShape shape = (CalloutShape) paths.get(i);
                paint.setStrokeWidth(shape.strokeWidth);
                paint.setColor(shape.color);
                canvas.drawPath(shape.path, paint);
            }
    }
}
