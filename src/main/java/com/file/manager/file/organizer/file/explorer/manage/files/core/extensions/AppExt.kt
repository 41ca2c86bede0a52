/*
 * Runs a suspending block on the given dispatcher between a start callback and a success callback,
 * with exceptions caught inside the block.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import app.activity.ErrorCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.withContext

private suspend fun <T> asyncTaskBody(onStart: () -> Unit, context: CoroutineDispatcher, onSuccess: (T?) -> Unit, onError: (String) -> Unit, block: suspend () -> T?) {
    onStart.invoke()

    var baseContext = ErrorCallback(CoroutineExceptionHandler.Key, onError)

    // A failing block is reported through onError and yields null.
    val data = withContext(context=baseContext + context, block= {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
                onError.invoke((e.localizedMessage ?: e.message ?: "error"))
                null
            }
        })

    // Also reached after a caught exception, so onSuccess gets null both when the block returns
    // null and when it threw.
    onSuccess.invoke(data)
}
