/*
 * Runnable whose mode selects its action: mode 0 loads EmojiCompat inside a trace section, mode 1
 * calls incrementAndGet on Z1_2.i, and any other mode does nothing.
 */
package app.startup;

import android.os.Trace;

import com.google.android.gms.internal.measurement.Z1_2;

import compat.TraceHelper;

import java.lang.reflect.Method;

public final class WarmupTask implements Runnable {
    public static final WarmupTask INSTANCE = new WarmupTask(1);
    public final int mode;

    public WarmupTask(int mode) {
        this.mode = mode;
    }

    private final void noop() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    Method traceMethod = TraceHelper.traceMethod;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // The load runs only if an EmojiCompat instance already exists, so running
                    // earlier does nothing; endSection in finally keeps the trace section balanced
                    // even if load throws.
                    if (EmojiCompat.instance != null) {
                        EmojiCompat.get().load();
                    }
                    return;
                } finally {
                    Trace.endSection();
                }
            case 1:
                Z1_2.i.incrementAndGet();
                return;
            default:
                return;
        }
    }
}
