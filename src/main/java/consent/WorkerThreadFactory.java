/*
 * Creates worker threads for ConsentExecutor and numbers each from the executor's counter, which
 * starts at 1. It records the newest thread so execute can recognize calls made on it.
 */
package consent;

import com.google.android.gms.internal.measurement.P2_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

public final class WorkerThreadFactory implements ThreadFactory {
    public final ConsentExecutor executor;

    public WorkerThreadFactory(ConsentExecutor consentExecutor, String str) {
        this.executor = consentExecutor;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        ConsentExecutor consentExecutor = this.executor;
        Thread thread = new Thread(runnable, P2_2.k(consentExecutor.threadCount.getAndIncrement(), "Google consent worker #"));
        // The pool holds at most one thread, so the newest thread is the only live worker.
        consentExecutor.workerThread = new WeakReference(thread);
        return thread;
    }
}
