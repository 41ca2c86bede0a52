/*
 * Keeps app-wide Dropbox helpers: a config built eagerly and two values built lazily by Kotlin's
 * synchronized lazy, once, on first access. Each alias getter returns the same cached object as
 * its partner.
 */
package actions;

import dropbox.auth.DropboxAppConfig;
import dropbox.auth.CredentialSaver;
import dropbox.auth.DropboxCredentialUtil;

import kotlin.Lazy;

public final class AppModules {
    public final DropboxAppConfig store = new DropboxAppConfig();
    public final Lazy lazyPrimary;
    public final Lazy lazySecondary;

    /** The stored Dropbox credential (lazyPrimary). */
    public DropboxCredentialUtil getCredentialUtil() {
        return (DropboxCredentialUtil) lazyPrimary.getValue();
    }

    public DropboxCredentialUtil getCredentialStore() {
        return getCredentialUtil();
    }

    /** Saves the credential of a finished sign-in (lazySecondary). */
    public CredentialSaver getOAuthUtil() {
        return (CredentialSaver) lazySecondary.getValue();
    }

    public CredentialSaver getConfigLoader() {
        return getOAuthUtil();
    }

    public AppModules() {
        this.lazyPrimary = kotlin.LazyKt.lazy(new StartupFactory(0));
        // ActionRunner gets this while it is still being built; the lazy wrapper defers running it
        // until the first getValue, after both fields are assigned.
        this.lazySecondary = kotlin.LazyKt.lazy(new ActionRunner(0, this));
    }
}
