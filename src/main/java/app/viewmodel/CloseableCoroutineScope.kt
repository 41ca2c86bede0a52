package app.viewmodel

import jobs.ActivityHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

internal class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    constructor(coroutineScope: CoroutineScope): this(coroutineScope.coroutineContext)

    /**
     * Closing passes this scope's whole context, including any job, to ActivityHelper.cancel.
     */
    override fun close() {
        ActivityHelper.cancel(coroutineContext)
    }
}
