/*
 * Resolves attributes against a Context's theme, following references. Callers get the TypedValue
 * or null, a boolean with a default, or an exception naming the caller when the attribute is
 * unset.
 */
package app.textfont;

import android.content.Context;
import android.util.TypedValue;

public class ThemeAttributes {
    public static TypedValue resolveThemeAttribute(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        // The true argument makes resolveAttribute follow references, so the value returned is the
        // final one, not a reference to another resource.
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean getBooleanThemeAttribute(Context context, int i, boolean z) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
        // The default is used when the attribute is missing or not typed as a boolean; an integer
        // 1, for example, still yields z.
        return (resolveThemeAttribute == null || resolveThemeAttribute.type != TypedValue.TYPE_INT_BOOLEAN) ? z : resolveThemeAttribute.data != 0;
    }

    public static TypedValue requireThemeAttribute(Context context, int i, String str) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
        if (resolveThemeAttribute != null) {
            return resolveThemeAttribute;
        }
        // The message names the caller-supplied component str and the attribute's resource name,
        // so the missing theme entry can be found.
        throw new IllegalArgumentException(String.format(
                "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                str, context.getResources().getResourceName(i)));
    }
}
