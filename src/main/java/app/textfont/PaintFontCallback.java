/*
 * Applies a retrieved typeface to one particular TextPaint through its TextAppearance and then
 * passes the result on to the wrapped callback. Failures are passed on unchanged and leave the
 * paint as it was.
 */
package app.textfont;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintFontCallback extends FontRetrievalCallback {
    public final TextAppearance appearance;
    public final FontRetrievalCallback callback;
    public final Context context;
    public final TextPaint paint;

    @Override // app.textfont.FontRetrievalCallback
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // The paint is updated first, so the next callback already sees the new typeface, size and
        // spacing on it.
        appearance.applyTypefaceToPaint(context, paint, typeface);
        callback.onFontRetrieved(typeface, fontResolvedSynchronously);
    }

    @Override // app.textfont.FontRetrievalCallback
    public final void onFontRetrievalFailed(int i) {
        callback.onFontRetrievalFailed(i);
    }

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, FontRetrievalCallback fontRetrievalCallback) {
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = fontRetrievalCallback;
    }
}
