/*
 * Holds a single shared Section instance constructed from null.
 */
package app.connection;

public abstract class ConnectionConstants {
    public static final Section EMPTY = new Section((Object) null);
}
