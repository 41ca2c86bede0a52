/*
 * Coroutine exception handler stored in a context under CoroutineExceptionHandler.Key. When a
 * coroutine in that context fails, it prints the stack trace and then forwards the throwable to
 * the owning AsyncTask2's onError.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks;

import kotlin.coroutines.AbstractCoroutineContextElement;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.CoroutineContext;

public final class AsyncTaskExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final AsyncTask2 asyncTask;

    public AsyncTaskExceptionHandler(CoroutineExceptionHandler.Key key, AsyncTask2 asyncTask2) {
        super(key);
        this.asyncTask = asyncTask2;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        // The trace is printed before onError runs, so it is logged even if onError itself throws.
        th.printStackTrace();
        this.asyncTask.onError(th);
    }
}
