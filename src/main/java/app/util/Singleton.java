/*
 * Holds one shared instance created when the class initializes; it has no state or methods.
 */
package app.util;

public class Singleton
{
    public static final Singleton INSTANCE = new Singleton();

}
