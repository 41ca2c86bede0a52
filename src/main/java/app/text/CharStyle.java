/*
 * Describes one styled character: its path segments, symbol, weight, font and color, with a hash
 * built from symbol, font and color.
 */
package app.text;

import java.util.List;

import app.content.LayoutItem;

public class CharStyle {
    public final String colorName;
    public final String fontName;
    public final List segments;
    public final char symbol;
    public final double weight;

    public CharStyle(List<LayoutItem> list, char c, double d, double d2, String str, String str2) {
        this.segments = list;
        this.symbol = c;
        this.weight = d2;
        this.fontName = str;
        this.colorName = str2;
    }

    /**
     * Gives the same value as hashCode for a CharStyle when called as hashOf(symbol, colorName,
     * fontName), so a key can be hashed without building the object; str2 must not be null.
     */
    public static int hashOf(char c, String str, String str2) {
        return str2.hashCode() + app.util.HashCombiner.combine(c * 31, 31, str);
    }

    @Override
    public final int hashCode() {
        // Throws if fontName is null, since hashCode is called on it.
        return this.fontName.hashCode() + app.util.HashCombiner.combine(this.symbol * 31, 31, this.colorName);
    }
}
