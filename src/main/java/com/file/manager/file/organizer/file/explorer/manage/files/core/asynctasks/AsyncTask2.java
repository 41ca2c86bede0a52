/*
 * Base class for a background task built on coroutines, acting as its own CoroutineScope. The
 * scope's context is the Main dispatcher plus an exception handler. execute launches
 * AsyncTask$execute$1 with the input in this scope. Subclasses supply onPreExecute,
 * doInBackground, onPostExecute and onError. Uncaught failures reach onError through
 * AsyncTaskExceptionHandler, and cancel stops the Job held in job and clears it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.JobKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class AsyncTask2 implements CoroutineScope {
    public final CoroutineDispatcher ioContext;
    /**
     * Read and cleared by cancel; if it was never assigned, cancel skips it.
     */
    public Job job;
    public final MainCoroutineDispatcher mainContext;

    /**
     * Receives the continuation first and the input second, so it is called as a suspending step.
     */
    public abstract Object doInBackground(Continuation continuation, Object input);

    public abstract void onPostExecute(Object result);

    public abstract void onPreExecute();

    public final AsyncTaskExceptionHandler exceptionHandler;

    public AsyncTask2() {
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        mainContext = Dispatchers.getMain();
        // The handler keeps a reference back to this task so that it can forward failures to
        // onError.
        exceptionHandler = new AsyncTaskExceptionHandler(CoroutineExceptionHandler.Key, this);
        CoroutineDispatcher context = Dispatchers.getIO();
        ioContext = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // The context holds no Job, so each launch starts a root coroutine. Its uncaught
        // exceptions go to exceptionHandler instead of cancelling a shared parent.
        return this.exceptionHandler.plus(this.mainContext);
    }

    public abstract void onError(Throwable th);

    public final Job execute(Object input) {
        // EmptyCoroutineContext adds nothing, so the coroutine starts on Main with the handler
        // attached. The returned Job is given to the caller.
        return kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AsyncTask$execute$1(this, input, null));
    }

    public final void cancel() {
        JobKt.cancelChildren(this.ioContext, null);
        Job job2 = this.job;
        if (job2 != null) {
            job2.cancel(null);
        }
        // Clearing job makes a second cancel call a no-op.
        this.job = null;
    }
}
