/*
 * Coroutine dispatcher that owns a CoroutineScheduler built from the constructor's pool sizes,
 * keep-alive time and name. Both dispatch paths hand their blocks to it, it also serves as the
 * executor, and close shuts it down.
 */
package dispatch

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler

/**
 * An [ExecutorCoroutineDispatcher] that runs its blocks on its own [CoroutineScheduler].
 */
internal open class SchedulerDispatcher(
    corePoolSize: Int = CORE_POOL_SIZE,
    maxPoolSize: Int = MAX_POOL_SIZE,
    idleWorkerKeepAliveNs: Long = IDLE_WORKER_KEEP_ALIVE_NS,
    schedulerName: String = "CoroutineScheduler"
) : ExecutorCoroutineDispatcher() {

    /**
     * A private val, so every block this dispatcher receives runs on this one worker pool.
     */
    private val scheduler = CoroutineScheduler(
        corePoolSize,
        maxPoolSize,
        idleWorkerKeepAliveNs,
        schedulerName
    )

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        CoroutineScheduler.l(scheduler, block, 6)
    }

    /**
     * This is the same call as dispatch, except for the integer passed with the block.
     */
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        CoroutineScheduler.l(scheduler, block, 2)
    }

    override val executor: Executor
        get() = scheduler

    override fun close() {
        scheduler.close()
    }
}
