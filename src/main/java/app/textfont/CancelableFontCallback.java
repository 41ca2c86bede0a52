/*
 * Passes a retrieved typeface to a TypefaceApplier, or the stored fallback typeface when retrieval
 * fails, unless the cancelled flag has been set first.
 */
package app.textfont;

import android.graphics.Typeface;

public final class CancelableFontCallback extends FontRetrievalCallback {
    /**
     * Set by the owner to stop delivery; both callbacks check it, so any result that arrives after
     * cancellation is dropped.
     */
    public boolean cancelled;
    public final Typeface typeface;
    public final TypefaceApplier callback;

    @Override // app.textfont.FontRetrievalCallback
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        if (!cancelled) callback.apply(typeface); // should be applied after loading is done.
    }

    @Override // app.textfont.FontRetrievalCallback
    public final void onFontRetrievalFailed(int i) {
        if (!cancelled) callback.apply(this.typeface); // should be applied if loading fails.
    }

    public CancelableFontCallback(TypefaceApplier typefaceApplier, Typeface typeface) {
        this.typeface = typeface;
        this.callback = typefaceApplier;
    }
}
