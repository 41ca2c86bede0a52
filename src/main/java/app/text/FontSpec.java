/*
 * Groups a font's family, style and file name; typeface starts null and is the only field that can
 * change after construction.
 */
package app.text;

import android.graphics.Typeface;

public class FontSpec {
    public final String family;
    public final String fileName;
    public final String style;
    public Typeface typeface;

    public FontSpec(String str, String str2, String str3, float f) {
        this.family = str;
        this.style = str2;
        this.fileName = str3;
    }
}
