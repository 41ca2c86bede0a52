/*
 * Builds a new a_2 from the Application on every call; ConsentComponent wraps this in
 * SingletonProvider so one instance is shared.
 */
package consent;

import android.app.Application;

public final class ConsentFormProvider implements Provider {
    public final Provider applicationProvider;

    public ConsentFormProvider(Provider provider) {
        this.applicationProvider = provider;
    }

    @Override
    public final Object provide() {
        return new com.google.android.gms.internal.consent_sdk.a_2(
                (Application) applicationProvider.provide());
    }
}
