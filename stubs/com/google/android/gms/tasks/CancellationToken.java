// Stand-in for Play services' CancellationToken: tells the work it was handed to that it should stop.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class CancellationToken {
    private final List<Runnable> onCanceled = new ArrayList<>();
    private boolean canceled;

    CancellationToken() {}

    public synchronized boolean isCancellationRequested() {
        return canceled;
    }

    /**
     * Package-private here; Play services offers onCanceledRequested(OnTokenCanceledListener)
     * publicly instead.
     */
    void whenCanceled(Runnable action) {
        synchronized (this) {
            if (!canceled) {
                onCanceled.add(action);
                return;
            }
        }
        action.run();
    }

    void cancel() {
        List<Runnable> run;
        synchronized (this) {
            if (canceled) return;
            canceled = true;
            run = new ArrayList<>(onCanceled);
            onCanceled.clear();
        }
        for (Runnable r : run) r.run();
    }
}
