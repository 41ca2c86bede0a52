package app.tasks2;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Task;

import executors.DirectExecutor;

import listeners.CompletionListener;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskRace {

    public static final DirectExecutor DIRECT_EXECUTOR = new DirectExecutor(0);

    /**
     * Registers one shared completion listener on both tasks and returns the task that
     * listener completes.
     *
     * @param task1 the first task
     * @param task2 the second task
     */
    public static Task race(Task task1, Task task2) {
        CancellationTokenSource cancellation = new CancellationTokenSource();
        TaskCompletionSource completion = new TaskCompletionSource(cancellation.getToken());
        AtomicBoolean done = new AtomicBoolean(false);
        CompletionListener listener = new CompletionListener(completion, done, cancellation, 13);
        DirectExecutor executor = DIRECT_EXECUTOR;
        // One listener is registered on both tasks, so both completions share its done flag and
        // cancellation source. The returned task is completed only through that listener.
        task1.continueWith(executor, listener);
        task2.continueWith(executor, listener);
        return completion.getTask();
    }
}
