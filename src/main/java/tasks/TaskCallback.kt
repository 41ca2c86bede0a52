/*
 * Extends Runnable so that one object can also serve as the failure action.
 */
package tasks

/**
 * Hears how a background task ends: onResult gets its result, run is called when it failed, and
 * consumeResult gets each progress message on the way.
 */
interface TaskCallback : Runnable {
    fun onResult(obj: Any?)

    fun consumeResult(obj: Any?)
}
