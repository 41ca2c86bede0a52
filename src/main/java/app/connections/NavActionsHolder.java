/*
 * Holds one shared ConnectionsDefaults instance, created with a null argument when the class first
 * initializes.
 */
package app.connections;

public abstract class NavActionsHolder {
    public static final ConnectionsDefaults actions = new ConnectionsDefaults(null);
}
