/*
 * Caches the application context and the Firebase lookups made by ConsentActionHandler: the
 * FirebaseAnalytics instance, its setConsent method, both enum valueOf methods and the manifest
 * metadata. Each reference starts null and is filled on first use; a null firebaseAvailable means
 * the lookup has not run yet.
 */
package consent;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentStateHolder {
    public final Context context;

    public final AtomicReference firebaseInstance = new AtomicReference();
    public final AtomicReference setConsentMethod = new AtomicReference();
    public final AtomicReference consentStatusValueOf = new AtomicReference();
    public final AtomicReference consentTypeValueOf = new AtomicReference();
    public final AtomicReference defaultMetadata = new AtomicReference();
    public final AtomicReference firebaseAvailable = new AtomicReference();

    public ConsentStateHolder(Application application) {
        this.context = application.getApplicationContext();
    }
}
