/*
 * Builds a new ConsentActionHandler on each provide() call. It uses the Application, the a_2
 * instance and the ConsentStateBridge that its three providers return, paired with the
 * process-wide ConsentThreads executor. A ClassCastException is thrown if a provider returns a
 * different type.
 */
package consent;

import android.app.Application;

/**
 * Provider implementation which creates the consent action handler.
 */
public final class ActionHandlerProvider implements Provider {
  public final Provider applicationProvider;
  public final Provider consentSdkProvider;
  public final Provider storageProvider;

  public ActionHandlerProvider(Provider app, Provider sdk, Provider storage, Provider executor) {
    applicationProvider = app;
    consentSdkProvider = sdk;
    storageProvider = storage;
  }

  @Override
  public final ConsentActionHandler provide() {
    Application application = (Application) applicationProvider.provide();
    com.google.android.gms.internal.consent_sdk.a_2 consentSdk =
        (com.google.android.gms.internal.consent_sdk.a_2) consentSdkProvider.provide();
    ConsentStateBridge bridge = (ConsentStateBridge) storageProvider.provide();
    // This is the same executor instance that ExecutorProvider returns.
    ConsentExecutor executor = ConsentThreads.executor;
    androidx.datastore.preferences.protobuf.k0_2.Y(executor);
    return new ConsentActionHandler(application, consentSdk, bridge, executor);
  }
}
