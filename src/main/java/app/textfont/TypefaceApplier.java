/*
 * Callback that applies a single Typeface, used by CancelableFontCallback.
 */
package app.textfont;

import android.graphics.Typeface;

public interface TypefaceApplier {
    void apply(Typeface typeface);
}
