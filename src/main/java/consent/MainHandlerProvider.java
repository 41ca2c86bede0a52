package consent;

import android.os.Handler;

/**
 * Provider implementation which returns the Handler for the main thread.
 */
public final class MainHandlerProvider implements Provider {
  @Override
  public final Object provide() {
    // Always the one process-wide handler from ConsentThreads, never a new one.
    Handler handler = ConsentThreads.mainHandler;
    androidx.datastore.preferences.protobuf.k0_2.Y(handler);
    return handler;
  }
}
