/*
 * Holds one shared HomeConstants instance, built with a null argument at class initialization.
 */
package app.home3;

public abstract class HomeConstants2 {
    public static final HomeConstants companion = new HomeConstants(null);
}
