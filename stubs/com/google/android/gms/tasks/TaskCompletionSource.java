// Stand-in for Play services' TaskCompletionSource: the side that completes a Task it hands out.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public TaskCompletionSource() {}

    /** The task is canceled when the token is. */
    public TaskCompletionSource(CancellationToken token) {
        token.whenCanceled(task::trySetCanceled);
    }

    public Task<TResult> getTask() {
        return task;
    }

    public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }

    public boolean trySetException(Exception e) {
        return task.trySetException(e);
    }
}
