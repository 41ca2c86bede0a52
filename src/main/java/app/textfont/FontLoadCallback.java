/*
 * Turns the outcome of an asynchronous font request into the TextAppearance's state. On success it
 * stores the font with the appearance's style applied. In both outcomes it marks the font as
 * loaded before it notifies the wrapped retrieval callback.
 */
package app.textfont;

import android.graphics.Typeface;

import fonts.FontRequestCallback;

public final class FontLoadCallback extends FontRequestCallback {
    public final FontRetrievalCallback callback;
    public final TextAppearance appearance;

    @Override // fonts.FontRequestCallback
    public final void onFontRequestSucceeded(Typeface typeface) {
        appearance.font = Typeface.create(typeface, appearance.textStyle);
        // Marking loaded before notifying means later loadFont calls return this font rather than
        // loading again.
        appearance.fontLoaded = true;
        callback.onFontRetrieved(appearance.font, /*isLoadedSynchronously=*/false);
    }

    @Override // fonts.FontRequestCallback
    public final void onFontRequestFailed(int errorCode) {
        // On failure, font keeps whatever ensureTypeface set earlier, and the loaded flag stops
        // any further attempt.
        appearance.fontLoaded = true;
        callback.onFontRetrievalFailed(errorCode);
    }

    public FontLoadCallback(TextAppearance textAppearance, FontRetrievalCallback callback) {
        this.appearance = textAppearance;
        this.callback = callback;
    }
}
