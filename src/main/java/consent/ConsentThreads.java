/*
 * Creates the main-thread Handler and the single ConsentExecutor at class initialization, shared
 * across the process.
 */
package consent;

import android.os.Handler;
import android.os.Looper;

public abstract class ConsentThreads {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ConsentExecutor executor =
            new ConsentExecutor();
}
