/*
 * Holds a static one-element int array, attrs, for other classes.
 */
package app.res;

public abstract class StyleableAttrs {
    public static final int[] attrs = {2130969831};
}
