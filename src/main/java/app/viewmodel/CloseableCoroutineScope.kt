package app.viewmodel

import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

internal class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    constructor(coroutineScope: CoroutineScope): this(coroutineScope.coroutineContext)

    /**
     * Closing passes this scope's whole context, including any job, to cancel.
     */
    override fun close() {
        coroutineContext.cancel()
    }
}
