package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class AsyncTask2<I, R>(
    private val mainContext: CoroutineContext,
    private val ioContext: CoroutineContext
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = mainContext

    private val scope
        get() = CoroutineScope(mainContext)
    private lateinit var job: Deferred<R?>

    fun execute(input: I) {
        scope.launch {
            // Only one background job runs at a time: an earlier job is cancelled and awaited
            // before the hooks run again.
            if (::job.isInitialized) {
                job.cancel()
                job.join()
            }
            Log.d("TAG", "onBackgroundEvent: ")
            onPreExecute()
            // The job runs on ioContext, while this coroutine and onPostExecute stay on
            // mainContext.
            job = this@AsyncTask2.async(ioContext) { doInBackground(input) }
            // A null result skips onPostExecute.
            job.await()?.let { result ->
                onPostExecute(result)
            }
            cancel()
        }
    }

    abstract suspend fun doInBackground(input: I): R?

    open fun onPreExecute() {}

    open fun onPostExecute(param: R) {}

    open fun onError(exception: Throwable) {}

    /**
     * Must run after execute has assigned job, or the lateinit access throws.
     */
    fun cancel() {
        job.cancel()
    }


}
