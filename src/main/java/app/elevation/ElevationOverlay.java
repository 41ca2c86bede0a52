/*
 * Tints a surface color to show elevation, using theme values read once at construction.
 * blendOverlay changes only colors whose opaque form matches the theme surface color. The overlay
 * strength grows with the logarithm of the elevation in density-independent units, and an optional
 * elevation color is composited over the result at a faint fixed alpha.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import app.common.Preconditions;
import app.graphics.ColorMath;
import app.textfont.ThemeAttributes;

public class ElevationOverlay {
    /**
     * round(255 * 0.02) = round(5.1) = 5, the alpha given to elevationColor before it is
     * composited.
     */
    public static final int DEFAULT_SHADOW_SCALE = (int) Math.round(((double) 255) * 0.02d);
    public final int elevationColor;
    public final boolean enabled;
    public final float displayDensity;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlay(Context context) {
        // theme attributes: enabled flag, overlay color, elevation color, surface color
        this(ThemeAttributes.getBooleanThemeAttribute(context, 2130969052, false), Preconditions.resolveColor(context, 2130969051, 0), Preconditions.resolveColor(context, 2130969050, 0), Preconditions.resolveColor(context, 2130968902, 0), context.getResources().getDisplayMetrics().density);
    }

    public final int blendOverlay(float elevation, int color) {
        float overlayFraction;
        // The input alpha is dropped for the comparison, so a half-transparent surface color still
        // matches. Any other color, or a disabled overlay, is returned unchanged.
        if (this.enabled && ColorMath.withAlpha(color, 255) == this.surfaceColor) {
            float density = this.displayDensity;
            // A zero or negative density or elevation gives a fraction of 0, which also skips the
            // elevation tint below.
            if (density <= 0.0f || elevation <= 0.0f) {
                overlayFraction = 0.0f;
            } else {
                // Example: elevation 4 at density 2 gives log1p(2) ≈ 1.099, times 4.5 ≈ 4.94, plus
                // 2 ≈ 6.94, so the fraction is about 0.069. The cap of 100 keeps the fraction at 1
                // or below.
                overlayFraction = Math.min((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f, 100.0f) / 100.0f;
            }
            // The alpha is saved here and put back at the end, so only the RGB channels are
            // blended.
            int alpha = Color.alpha(color);
            int blended = Preconditions.blend(overlayFraction, ColorMath.withAlpha(color, 255), this.overlayColor);
            if (overlayFraction > 0.0f && this.elevationColor != 0) {
                blended = ColorMath.composite(ColorMath.withAlpha(this.elevationColor, DEFAULT_SHADOW_SCALE), blended);
            }
            return ColorMath.withAlpha(blended, alpha);
        }
        return color;
    }

    public ElevationOverlay(boolean enabled, int overlayColor, int elevationColor, int surfaceColor, float displayDensity) {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.elevationColor = elevationColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }
}
