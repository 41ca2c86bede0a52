/*
 * Provides one static Matrix instance, built when the class is first initialized.
 */
package app.transform;

import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class TransformMatrixHolder {

    public static final Matrix matrix = new Matrix();

    static {
        new RectF();
    }
}
