/*
 * Tints with one color via SRC_ATOP: the color covers drawn pixels and keeps their alpha.
 */
package app.color;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class TintColorFilter extends PorterDuffColorFilter {
    public TintColorFilter(int with) {
        super(with, PorterDuff.Mode.SRC_ATOP);
    }
}
