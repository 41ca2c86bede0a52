/*
 * Builds a curved connector inside a rectangle as three quadratic segments, from the top-left
 * corner to the bottom-right corner. The width and height fractions come from the connector's
 * adjust values, and the path uses the connector's line style. Arrowheads are added at the start
 * or end when the connector has them. Results go into one shared static list.
 */
package app.shape;

import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;

import app.areashape.AbstractAreaShape;
import app.arrow.ArrowPathBuilder;
import app.connector.ConnectionResult2;
import app.drawing.StyledPath;

public abstract class CornerPathBuilder {
    /**
     * This list is static and shared. Every call clears this same list, fills it and returns it.
     */
    public static final ArrayList cornerPaths = new ArrayList();

    public static ArrayList buildCornerPaths(ConnectionResult2 connector, Rect rect, float zoom) {
        // By default the bend sits at half the width and half the height. adjustValues[0] and
        // adjustValues[1], when present and non-null, replace these as fractions of the width and
        // height.
        float width = rect.width() * 0.5f;
        float height = rect.height() * 0.5f;
        Float[] adjustValues = connector.adjustValues;
        if (adjustValues != null && adjustValues.length >= 1) {
            Float firstAdjust = adjustValues[0];
            if (firstAdjust != null) {
                width = rect.width() * firstAdjust.floatValue();
            }
            if (adjustValues.length > 1) {
                Float secondAdjust = adjustValues[1];
                if (secondAdjust != null) {
                    height = rect.height() * secondAdjust.floatValue();
                }
            }
        }
        // Example: rect (0,0)-(200,100) with no adjust values gives splitX 100, midY 25, curveX
        // 150 and splitY 50. The curves then run (0,0)→(100,25), (100,25)→(150,50) and
        // (150,50)→(200,100).
        float left = rect.left;
        float splitX = left + width;
        float top = rect.top;
        float midY = (height / 2.0f) + top;
        float right = rect.right;
        float curveX = (splitX + right) / 2.0f;
        float splitY = top + height;
        StyledPath styledPath = new StyledPath();
        Path path = new Path();
        path.reset();
        path.moveTo(rect.left, rect.top);
        path.quadTo(splitX, rect.top, splitX, midY);
        // Each curve starts its own subpath at the previous curve's end point, so the three pieces
        // meet without a closing edge.
        path.moveTo(splitX, midY);
        path.quadTo(splitX, splitY, curveX, splitY);
        path.moveTo(curveX, splitY);
        path.quadTo(right, splitY, right, rect.bottom);
        // The connector's fill takes priority. When it is null, the line's fill is used for filled
        // arrowheads.
        AbstractAreaShape fill = connector.fill;
        if (fill == null) {
            fill = connector.line.fill;
        }
        styledPath.path = path;
        styledPath.setLine(connector.line);
        ArrayList paths = cornerPaths;
        paths.clear();
        paths.add(styledPath);
        if (connector.hasEndArrow()) {
            StyledPath endArrowPath = new StyledPath();
            endArrowPath.isArrow = true;
            float endX = rect.right;
            // Built from the last curve's start, control and end points, so the arrow lies along
            // the final segment and points at (right, bottom).
            endArrowPath.path = ArrowPathBuilder.buildArrowPath(curveX, splitY, endX, splitY, endX, rect.bottom, connector.endArrow, connector.line.width, zoom).path;
            // Arrow type 5 is stroked with the connector line, and every other type is filled.
            if (connector.endArrow.type != 5) {
                endArrowPath.fill = fill;
            } else {
                endArrowPath.setLine(connector.line);
            }
            paths.add(endArrowPath);
        }
        if (connector.hasStartArrow()) {
            StyledPath startArrowPath = new StyledPath();
            startArrowPath.isArrow = true;
            float startY = rect.top;
            // Uses the first curve's points in reverse order, so this arrow points back at (left,
            // top).
            startArrowPath.path = ArrowPathBuilder.buildArrowPath(splitX, midY, splitX, startY, rect.left, startY, connector.startArrow, connector.line.width, zoom).path;
            if (connector.startArrow.type != 5) {
                startArrowPath.fill = fill;
            } else {
                startArrowPath.setLine(connector.line);
            }
            paths.add(startArrowPath);
        }
        return paths;
    }
}
