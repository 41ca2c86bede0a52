/*
 * Width and height pair in floats, 1 by 1 when built without arguments and printed as width x
 * height, such as 2.0x3.0.
 */
package app.animation2;

public class Size {
    public float width;
    public float height;

    public Size() {
        this(1.0f, 1.0f);
    }

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
