/*
 * Holds one stroke's path, pen width and color, plus an end point that the eraser uses when it
 * tests for hits.
 */
package app.callout;

import android.graphics.Path;

public class CalloutShape
{
    public Path path;
    public float endX, endY;

    public int strokeWidth, color;
}
