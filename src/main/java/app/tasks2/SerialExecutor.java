/*
 * Chains runnables passed to enqueue into one sequence of Play Services Tasks, so each
 * continuation is attached to the task left by the previous enqueue and runs on the delegate only
 * after that task completes. The lock guards the shared tail. Plain execute calls skip the chain
 * and go straight to the delegate.
 */
package app.tasks2;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.Tasks;

import app.support.CallbackDispatcher;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final ExecutorService delegate;
    public final Object lock = new Object();

    /**
     * Starts as an already completed task, so the first enqueued runnable can be scheduled at
     * once.
     */
    public Task tail = Tasks.forResult(null);

    public SerialExecutor(ExecutorService executorService) {
        this.delegate = executorService;
    }

    public final Task enqueue(Runnable runnable) {
        Task task2;
        // Reading and replacing tail under the lock keeps the chain linear; without it, two
        // enqueues could attach to the same tail and run side by side.
        synchronized (this.lock) {
            task2 = this.tail.continueWith(this.delegate, new CallbackDispatcher(8, runnable));
            this.tail = task2;
        }
        return task2;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }
}
