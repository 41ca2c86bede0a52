/*
 * Runs on the UI thread and passes the stored Boolean result to the callback, discarding whatever
 * the callback returns.
 */
package com.evtavo.office.system

/**
 * Runnable posted with runOnUiThread to hand a result to [callback] on the UI thread; [kind] only
 * tells the posting sites apart.
 */
class k_2(val callback: Function1<Any?, Any?>, val result: Boolean, val kind: Int) : Runnable {
    override fun run() {
        callback.invoke(result)
    }
}
