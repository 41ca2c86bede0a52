// Stand-in for Play services' Task (gms tasks not rebuilt here): the result of work that finishes later.
// Listeners run on the executor given, or on the main thread, once the task is complete.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private final Object lock = new Object();
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    Task() {}

    boolean trySetResult(TResult value) {
        return finish(value, null, false);
    }

    /**
     * Unlike Play services, which rejects a null exception, this stub accepts one, and the task
     * then counts as successful with a null result.
     */
    boolean trySetException(Exception e) {
        return finish(null, e, false);
    }

    boolean trySetCanceled() {
        return finish(null, null, true);
    }

    private boolean finish(TResult value, Exception e, boolean cancel) {
        List<Runnable> run;
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) r.run();
        return true;
    }

    private void whenComplete(Executor executor, Runnable action) {
        synchronized (lock) {
            if (!complete) {
                waiting.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }

    public boolean isComplete() {
        synchronized (lock) { return complete; }
    }

    public boolean isCanceled() {
        synchronized (lock) { return canceled; }
    }

    public boolean isSuccessful() {
        synchronized (lock) { return complete && !canceled && exception == null; }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (canceled) throw new CancellationException("Task is already canceled.");
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) { return exception; }
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        whenComplete(executor, () -> {
            if (isSuccessful()) listener.onSuccess(result);
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenComplete(executor, () -> {
            Exception e = getException();
            if (e != null) listener.onFailure(e);
        });
        return this;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        whenComplete(executor, () -> listener.onComplete(this));
        return this;
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        Task<R> next = new Task<>();
        whenComplete(executor, () -> {
            try {
                next.trySetResult(continuation.then(this));
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next;
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        Task<R> next = new Task<>();
        whenComplete(executor, () -> {
            try {
                Task<R> inner = continuation.then(this);
                if (inner == null) {
                    next.trySetException(new NullPointerException("Continuation returned null"));
                    return;
                }
                inner.whenComplete(Runnable::run, () -> next.copyFrom(inner));
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next;
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
        return onSuccessTask(TaskExecutors.MAIN_THREAD, continuation);
    }

    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        Task<R> next = new Task<>();
        whenComplete(executor, () -> {
            if (!isSuccessful()) {
                next.copyFailure(this);
                return;
            }
            try {
                Task<R> inner = continuation.then(result);
                if (inner == null) {
                    next.trySetException(new NullPointerException("Continuation returned null"));
                    return;
                }
                inner.whenComplete(Runnable::run, () -> next.copyFrom(inner));
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next;
    }

    private void copyFrom(Task<TResult> done) {
        if (done.isSuccessful()) trySetResult(done.result);
        else copyFailure(done);
    }

    private void copyFailure(Task<?> done) {
        if (done.isCanceled()) trySetCanceled();
        else trySetException(done.getException());
    }
}
