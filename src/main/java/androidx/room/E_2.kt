/*
 * Holds suspend helpers for Room transactions: a passes the SQL with a LambdaRouter to the scope
 * and returns Unit, while b decides where a block runs.
 */
package androidx.room

import base.UnitValue
import app.navigation.LambdaRouter
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object E_2 {

    @JvmStatic
    suspend fun a(scope: y_2, transactionSql: String): Any? {
        scope.a(transactionSql, LambdaRouter(22))
        return UnitValue.INSTANCE
    }

    // Runs the block on the transaction context when one is present, else on the database's transaction executor.
    @JvmStatic
    suspend fun <R> b(
        database: RoomDatabase,
        block: suspend () -> R
    ): R {
        val o: suspend CoroutineScope.() -> R = { block() }
        val tc = coroutineContext[L_2.c] as L_2?
        val queryInterceptorContext = tc?.a
        // A non-null context taken from the L_2.c element makes the block run there through
        // withContext, and the executor is not used.
        if (queryInterceptorContext != null) {
            return withContext(queryInterceptorContext, o)
        }
        val f = coroutineContext
        return suspendCancellableCoroutine { c ->
            try {
                // The coroutine stays suspended until c is resumed; F_2 receives c, the caller's
                // context f, the database and the wrapped block, and is queued on the transaction
                // executor.
                database.getTransactionExecutor().execute(F_2(f, c, database, o))
            } catch (e: RejectedExecutionException) {
                // An executor that is shut down or saturated rejects the task; the coroutine is
                // then cancelled with an IllegalStateException that carries the rejection as its
                // cause.
                c.cancel(IllegalStateException("Unable to acquire a thread to perform the database transaction.", e))
            }
        }
    }
}
