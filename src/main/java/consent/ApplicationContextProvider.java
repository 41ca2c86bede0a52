package consent;

import android.app.Application;

/**
 * Provider implementation which creates a ConsentStateHolder for the application.
 */
public final class ApplicationContextProvider implements Provider {
  public final Provider contextProvider;

  public ApplicationContextProvider(Provider provider) {
    contextProvider = provider;
  }

  @Override
  public final Object provide() {
    return new ConsentStateHolder((Application) contextProvider.provide());
  }
}
