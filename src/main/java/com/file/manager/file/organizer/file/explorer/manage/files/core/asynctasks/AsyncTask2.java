package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks;

import app.context.elements.Continuation;
import context.CoroutineContext;

import common.Contexts;

import coroutine.CancellableJob;
import coroutine.CoroutineScope;
import coroutine.Dispatchers;
import coroutine.ErrorHandlerKey;
import coroutine.Job;
import coroutine.JobHandle;

import dispatchers.MainDispatchers;

import helpers.ActivityHelper;

import scheduling.DefaultScheduler;
import scheduling.IoScheduler;

/**
 * Coroutine scope on the main dispatcher. Uncaught exceptions from its coroutines go through
 * exceptionHandler to onError.
 */
public abstract class AsyncTask2 implements CoroutineScope {
    public final IoScheduler ioContext;
    public JobHandle job;
    public final kotlinx.coroutines.android.a_2 mainContext;

    public abstract Object doInBackground(Continuation continuation, Object input);

    public abstract void onPostExecute(Object result);

    public abstract void onPreExecute();

    public final AsyncTaskExceptionHandler exceptionHandler;

    public AsyncTask2() {
        DefaultScheduler defaultScheduler = Dispatchers.DEFAULT;
        mainContext = MainDispatchers.MAIN;
        exceptionHandler = new AsyncTaskExceptionHandler(ErrorHandlerKey.INSTANCE, this);
        IoScheduler context = Dispatchers.IO;
        ioContext = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Combining the handler with the main dispatcher means every coroutine in this scope gets
        // both.
        return Contexts.combine(this.exceptionHandler, this.mainContext);
    }

    public abstract void onError(Throwable th);

    public final Job execute(Object input) {
        // Returns the launched Job without waiting for doInBackground or onPostExecute.
        return kotlinx.coroutines.a_2.c(this, null, new AsyncTask$execute$1(this, input, null), 3);
    }

    public final void cancel() {
        // Children of ioContext are cancelled before the stored job.
        ActivityHelper.cancelChildren(this.ioContext);
        CancellableJob job2 = this.job;
        if (job2 != null) {
            job2.cancel(null);
        }
        // Clearing job makes a repeat cancel() skip the job step.
        this.job = null;
    }
}
