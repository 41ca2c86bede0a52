/*
 * Implements three Play services task callbacks in one class. Each callback checks kind and acts
 * only for its own kinds, so an instance attached to a callback its kind does not use does
 * nothing. The type of target depends on kind: a one-argument function for 21 and 24, a Callable
 * for 27, and a Ref.IntRef for 25.
 */
package com.google.gson.internal

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/**
 * Task listeners of the Drive screen, selected by kind (the shrinker merged them into this one
 * class and moved it here): 21 hands the signed-in Google account to its callback, 24 hands a
 * finished Drive move to its result handler, 25 counts a failed Drive move in the shared failure
 * counter, 27 runs the step after a file reached Drive (a CopyCallable) once its upload succeeded.
 */
class a_2(private val kind: Int, private val target: Any?) : OnSuccessListener<Any?>, OnFailureListener,
    SuccessContinuation<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        when (kind) {
            21, 24 -> (target as (Any?) -> Any?).invoke(result)
            else -> Unit
        }
    }

    override fun then(result: Any?): Task<Any?> = when (kind) {
        // The callable runs on the thread that runs the continuation, and its value becomes an
        // already completed task; an exception from call escapes then.
        27 -> Tasks.forResult((target as Callable<*>).call())
        else -> Tasks.forResult(null)
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            // The increment changes the shared IntRef itself, so every listener built with the
            // same ref adds to one count.
            25 -> (target as Ref.IntRef).element++
            else -> Unit
        }
    }
}
