/*
 * Subclass that passes its AppOpenAdHolder straight to FragmentRefreshRunnable's constructor,
 * adding nothing.
 */
package app.startup;

public final class ProxyTask extends FragmentRefreshRunnable {
    public ProxyTask(AppOpenAdHolder appOpenAdHolder) {
        super(appOpenAdHolder);
    }
}
