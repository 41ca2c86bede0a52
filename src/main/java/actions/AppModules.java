package actions;

import dropbox.auth.DropboxAppConfig;

import kotlin.Lazy;

public final class AppModules {
    public final DropboxAppConfig store = new DropboxAppConfig(null, null, 3, null);
    public final Lazy lazyPrimary;
    public final Lazy lazySecondary;

    /**
     * StartupFactory index 0 yields a DropboxCredentialUtil. ActionRunner receives this AppModules
     * instance.
     */
    public AppModules() {
        this.lazyPrimary = kotlin.LazyKt.lazy(new StartupFactory(0));
        this.lazySecondary = kotlin.LazyKt.lazy(new ActionRunner(0, this));
    }
}
