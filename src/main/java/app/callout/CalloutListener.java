/*
 * Callback contract with a single method that asks an implementer to refresh its display.
 */
package app.callout;

public interface CalloutListener
{
    public void refresh();
}
