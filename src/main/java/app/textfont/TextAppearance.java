/*
 * Reads a text appearance style into fields, resolves a Typeface for it and applies font, size,
 * spacing, colour and shadow to a TextPaint. The typeface comes from a font resource through
 * FontResources, else from a family name, else from a system family picked by fontFamilyIndex. The
 * fontLoaded flag is shared with FontLoadCallback: once it is set, loadFont returns the cached
 * font. applyFont paints a fallback at once and lets fetchFont repaint through PaintFontCallback
 * when the real font is ready.
 */
package app.textfont;

import resources.DateFormatter;

import typefaces.FileTypes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import app.res.styleable.StyleableAttrs;

import fonts.FontRequestCallback;
import fonts.FontResources;

public class TextAppearance {
    public Typeface font;
    public boolean fontLoaded = false;
    public final int fontFamilyIndex;
    public final String fontFamilyName;
    public final int fontResId;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public float textSize;
    public final int textStyle;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public ColorStateList textColor;
    public final ColorStateList shadowColor;

    public TextAppearance(Context context, int textAppearanceResId) {
        // The indices used below are positions within the StyleableAttrs.TEXT_APPEARANCE array,
        // not attribute ids.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(textAppearanceResId, StyleableAttrs.TEXT_APPEARANCE);
        textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        textColor = DateFormatter.getColorStateList(context, obtainStyledAttributes, 3);
        DateFormatter.getColorStateList(context, obtainStyledAttributes, 4);
        DateFormatter.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        this.fontFamilyIndex = obtainStyledAttributes.getInt(1, 1);
        // Index 12 is used when present, otherwise 10. The id and the string are read from the
        // same index, so a plain family name gives fontResId 0 and a non-null fontFamilyName.
        int i = 12;
        if (!obtainStyledAttributes.hasValue(12)) {
            i = 10;
        }
        this.fontResId = obtainStyledAttributes.getResourceId(i, 0);
        this.fontFamilyName = obtainStyledAttributes.getString(i);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = DateFormatter.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowRadius = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDx = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(9, 0.0f);
        // Recycled before the second obtain, so only one TypedArray is held at a time.
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(textAppearanceResId, StyleableAttrs.LETTER_SPACING);
        // Kept apart from the value so that an unset spacing leaves the paint alone instead of
        // forcing it to 0.
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    /**
     * Fills font only when it is still null: first from the family name with textStyle, then from
     * a system family (1 sans serif, 2 serif, 3 monospace, anything else default) with textStyle
     * applied.
     */
    public final void ensureTypeface() {
        int i = this.textStyle;
        if (this.font == null) {
            String str = this.fontFamilyName;
            if (str != null) {
                this.font = Typeface.create(str, i);
            }
        }
        if (this.font == null) {
            // Fall back to a system family chosen by the typeface index
            int i2 = this.fontFamilyIndex;
            if (i2 == 1) {
                this.font = Typeface.SANS_SERIF;
            } else if (i2 == 2) {
                this.font = Typeface.SERIF;
            } else if (i2 == 3) {
                this.font = Typeface.MONOSPACE;
            } else {
                this.font = Typeface.DEFAULT;
            }
            this.font = Typeface.create(this.font, i);
        }
    }

    /**
     * Loads the font resource synchronously once and caches it. Any failure falls through to
     * ensureTypeface, and fontLoaded then makes later calls return the cached font straight away.
     */
    public final Typeface loadFont(Context context) {
        if (this.fontLoaded) {
            return this.font;
        }
        if (!context.isRestricted()) {
            try {
                int i = this.fontResId;
                // Reading the cache ensures FontResources is initialised.
                ThreadLocal typedValueCache = FontResources.typedValueCache;
                Typeface g;
                if (context.isRestricted()) {
                    g = null;
                } else {
                    g = FontResources.loadFont(context, i, new TypedValue(), 0, null, false, false);
                }
                this.font = g;
                // The resource font is re-created with textStyle so that, for example, a bold
                // appearance asks for the bold variant.
                if (g != null) this.font = Typeface.create(g, this.textStyle);
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Do not fail fast.
            } catch (Exception e2) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e2);
            }
        }
        // Covers the resource load returning null, throwing, or being skipped for a restricted
        // context.
        ensureTypeface();
        this.fontLoaded = true;
        return this.font;
    }

    /**
     * Sets a fallback or loaded font first. It reports synchronously (flag true) when nothing is
     * left to fetch; otherwise it starts an asynchronous load whose result reaches callback
     * through FontLoadCallback.
     */
    public final void fetchFont(Context context, FontRetrievalCallback callback) {
        if (this.isFontResourceAvailable(context)) {
            loadFont(context);
        } else {
            ensureTypeface();
        }
        int i = this.fontResId;
        // With no resource id there is nothing to fetch, so the font from ensureTypeface is final.
        if (i == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            callback.onFontRetrieved(this.font, true);
            return;
        }
        try {
            FontRequestCallback fontCallback = new FontLoadCallback(this, callback);
            // Reading the cache ensures FontResources is initialised.
            ThreadLocal typedValueCache = FontResources.typedValueCache;
            // A restricted context cannot load resources, so failure code -4 goes through
            // fontCallback instead of a load.
            if (context.isRestricted()) {
                fontCallback.notifyFailure(-4);
                return;
            }
            FontResources.loadFont(context, i, new TypedValue(), 0, fontCallback, false, false);
        } catch (Resources.NotFoundException e) {
            // Marking loaded stops retries; a missing resource reports code 1, and any other error
            // reports -3 after logging.
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * True only for a non-zero fontResId, an unrestricted context and a non-null result from
     * FontResources.loadFont called with its last flag true. The typeface is not stored here.
     */
    public final boolean isFontResourceAvailable(Context context) {
        Typeface typeface = null;
        int i = this.fontResId;
        if (i != 0) {
            // Reading the cache ensures FontResources is initialised.
            ThreadLocal typedValueCache = FontResources.typedValueCache;
            if (!context.isRestricted()) {
                typeface = FontResources.loadFont(context, i, new TypedValue(), 0, null, false, true);
            }
        }
        return typeface != null;
    }

    /**
     * Colours are chosen for the paint's drawableState, using each list's default colour when no
     * state matches. Text falls back to black when no text colour is set.
     */
    public final void updateDrawState(Context context, TextPaint textPaint, FontRetrievalCallback callback) {
        applyFont(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(
                textPaint.drawableState, colorStateList.getDefaultColor()) : Color.BLACK);
        ColorStateList colorStateList2 = this.shadowColor;
        // Colour 0 is fully transparent, so with no shadow colour the shadow layer draws nothing
        // visible.
        int colorForState = colorStateList2 != null ?
                colorStateList2.getColorForState(
                        textPaint.drawableState, colorStateList2.getDefaultColor()) : 0;
        textPaint.setShadowLayer(this.shadowDy, this.shadowRadius, this.shadowDx, colorForState);
    }

    /**
     * If the resource resolves synchronously, it is loaded and applied once. Otherwise the
     * fallback is painted now, and fetchFont may paint again through PaintFontCallback, either
     * right away or when the asynchronous load ends.
     */
    public final void applyFont(Context context, TextPaint paint, FontRetrievalCallback callback) {
        if (isFontResourceAvailable(context)) {
            applyTypefaceToPaint(context, paint, loadFont(context));
            return;
        }

        ensureTypeface();
        applyTypefaceToPaint(context, paint, this.font);
        fetchFont(context, new PaintFontCallback(this, context, paint, callback));
    }

    public final void applyTypefaceToPaint(Context context, TextPaint paint, Typeface loadedTypeface) {
        // The configuration-adjusted typeface replaces the given one only when the adjustment
        // returns non-null.
        Typeface updatedTypeface = FileTypes.adjustForConfiguration(context.getResources().getConfiguration(), loadedTypeface);
        if (updatedTypeface != null) {
            loadedTypeface = updatedTypeface;
        }
        paint.setTypeface(loadedTypeface);
        // Style bits requested but not provided by the typeface are faked.
        int style = ~loadedTypeface.getStyle() & this.textStyle;
        // Example: textStyle 3 (bold and italic) with a typeface whose style is 1 gives ~1 & 3 =
        // 2, so there is no fake bold, but the skew of -0.25 fakes the italic.
        paint.setFakeBoldText((style & 1) != 0);
        paint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        paint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) paint.setLetterSpacing(this.letterSpacing);
    }
}
