package actions;

import dropbox.auth.DropboxAppConfig;

import lang.LazyHolder;

public final class AppModules {
    public final DropboxAppConfig store = new DropboxAppConfig(null, null, 3, null);
    public final LazyHolder lazyPrimary;
    public final LazyHolder lazySecondary;

    /**
     * StartupFactory index 0 yields a DropboxCredentialUtil. ActionRunner receives this AppModules
     * instance.
     */
    public AppModules() {
        this.lazyPrimary = kotlin.a_2.a(new StartupFactory(0));
        this.lazySecondary = kotlin.a_2.a(new ActionRunner(0, this));
    }
}
