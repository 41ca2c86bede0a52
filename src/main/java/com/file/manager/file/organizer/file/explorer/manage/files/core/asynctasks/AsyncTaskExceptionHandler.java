package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks;

import app.context.elements.AbstractContextElement;

import coroutine.ErrorHandler;
import coroutine.ErrorHandlerKey;

/**
 * Registered under ErrorHandlerKey, so the scope routes uncaught exceptions here. Each one is
 * printed, then passed to onError.
 */
public final class AsyncTaskExceptionHandler extends AbstractContextElement implements ErrorHandler {
    public final AsyncTask2 asyncTask;

    public AsyncTaskExceptionHandler(ErrorHandlerKey key, AsyncTask2 asyncTask2) {
        super(key);
        this.asyncTask = asyncTask2;
    }

    @Override
    public final void handleException(Throwable th) {
        th.printStackTrace();
        this.asyncTask.onError(th);
    }
}
