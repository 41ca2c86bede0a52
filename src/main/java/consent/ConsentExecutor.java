/*
 * Runs consent work on a single background thread that is created on demand and exits after 30
 * idle seconds. The task queue has no capacity limit. WorkerThreadFactory records the current
 * thread in workerThread, so execute can detect calls made from it.
 */
package consent;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConsentExecutor implements Executor {
    public final ThreadPoolExecutor threadPool;
    public final AtomicInteger threadCount = new AtomicInteger(1);
    /**
     * Held weakly so a timed-out thread can be collected; it starts empty, so no caller matches
     * before the first thread exists.
     */
    public WeakReference workerThread = new WeakReference((Object) null);

    public ConsentExecutor() {
        WorkerThreadFactory threadFactory = new WorkerThreadFactory(this, "Google consent worker");
        this.threadPool =
                new ThreadPoolExecutor(
                        1,
                        1,
                        30L,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue(),
                        threadFactory);
        this.threadPool.allowCoreThreadTimeOut(true);
    }

    @Override
    public final void execute(Runnable runnable) {
        // Runs inline when already on the worker thread.
        if (Thread.currentThread() == this.workerThread.get()) {
            // Running inline keeps a task submitted from the worker from waiting behind the task
            // that submitted it.
            runnable.run();
        } else {
            this.threadPool.execute(runnable);
        }
    }
}
