/*
 * Runs one background job in three steps: onPreExecute on the main context, doInBackground on the
 * IO context through async, then onPostExecute with the result back on the main context. Each
 * execute call launches in a fresh scope carrying an AsyncTaskExceptionHandler given this task.
 * Before starting, it cancels the job kept from the previous call and joins it, so a new run waits
 * for the old one to stop.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class AsyncTask2(
    private val mainContext: CoroutineContext = Dispatchers.Main,
    private val ioContext: CoroutineContext = Dispatchers.IO
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = mainContext

    private val scope
        get() = CoroutineScope(mainContext + AsyncTaskExceptionHandler(CoroutineExceptionHandler.Key, this))
    private lateinit var job: Deferred<Any?>

    fun execute(input: Any?) {
        scope.launch {
            if (::job.isInitialized) {
                job.cancel()
                job.join()
            }
            Log.d("TAG", "onBackgroundEvent: ")
            onPreExecute()
            job = this@AsyncTask2.async(ioContext) { doInBackground(input) }
            // A null result skips onPostExecute.
            job.await()?.let { result ->
                onPostExecute(result)
            }
            cancel()
        }
    }

    abstract suspend fun doInBackground(input: Any?): Any?

    open fun onPreExecute() {}

    open fun onPostExecute(param: Any?) {}

    open fun onError(exception: Throwable) {}

    fun cancel() {
        job.cancel()
    }


}
