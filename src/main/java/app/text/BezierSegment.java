/*
 * Holds one cubic Bezier step: two control points and the vertex it ends on, with a readable dump
 * for logging.
 */
package app.text;

import android.graphics.PointF;

public class BezierSegment {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    /**
     * All three points start at 0,0.
     */
    public BezierSegment() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    /**
     * Keeps the given PointF references, so later changes to those points show up in this segment.
     */
    public BezierSegment(PointF pointF, PointF pointF2, PointF pointF3) {
        this.controlPoint1 = pointF;
        this.controlPoint2 = pointF2;
        this.vertex = pointF3;
    }

    @Override
    public final String toString() {
        // Prints two decimals, so a vertex at 1.005,3 shows as v=1.00,3.00 or v=1.01,3.00
        // depending on rounding.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", this.vertex.x, this.vertex.y, this.controlPoint1.x, this.controlPoint1.y, this.controlPoint2.x, this.controlPoint2.y);
    }
}
