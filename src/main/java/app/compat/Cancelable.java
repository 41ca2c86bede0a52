/*
 * Declares a single cancel operation for work that can be stopped.
 */
package app.compat;

public interface Cancelable {
    void cancel();
}
