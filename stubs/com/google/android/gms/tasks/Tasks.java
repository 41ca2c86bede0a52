// Stand-in for Play services' Tasks: tasks from a value, from work on an executor, and from other tasks.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    private Tasks() {}

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.trySetResult(result);
        return task;
    }

    public static <T> Task<T> forException(Exception e) {
        Task<T> task = new Task<>();
        task.trySetException(e);
        return task;
    }

    public static <T> Task<T> call(Executor executor, Callable<T> callable) {
        Task<T> task = new Task<>();
        // A null callable fails the task here with a NullPointerException, while Play services
        // throws from call() at once.
        executor.execute(() -> {
            try {
                task.trySetResult(callable.call());
            } catch (Exception e) {
                task.trySetException(e);
            } catch (Throwable t) {
                task.trySetException(new RuntimeException(t));
            }
        });
        return task;
    }

    /** Completes when every task has; fails with the last failure, or is canceled if one was. */
    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        Task<Void> all = new Task<>();
        List<Task<?>> list = new ArrayList<>(tasks);
        if (list.isEmpty()) {
            all.trySetResult(null);
            return all;
        }
        AtomicInteger left = new AtomicInteger(list.size());
        Exception[] failure = new Exception[1];
        boolean[] canceled = new boolean[1];
        for (Task<?> t : list) {
            addDone(t, () -> {
                synchronized (failure) {
                    if (t.isCanceled()) canceled[0] = true;
                    else if (t.getException() != null) failure[0] = t.getException();
                }
                if (left.decrementAndGet() == 0) {
                    synchronized (failure) {
                        // Fails with that task's own exception, whereas Play services wraps it in
                        // an ExecutionException counting the tasks that failed.
                        if (failure[0] != null) all.trySetException(failure[0]);
                        else if (canceled[0]) all.trySetCanceled();
                        else all.trySetResult(null);
                    }
                }
            });
        }
        return all;
    }

    private static <T> void addDone(Task<T> task, Runnable done) {
        task.addOnCompleteListener(Runnable::run, t -> done.run());
    }
}
