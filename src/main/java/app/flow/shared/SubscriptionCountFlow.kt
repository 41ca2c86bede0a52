/*
 * Holds a running subscriber count, first set in init through q. value reads the latest entry back
 * through s_2.b, and update writes that entry plus delta, each inside this object's lock.
 */
package app.flow.shared

import app.flow.s_2
import app.flow.y_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.j

internal class SubscriptionCountFlow(subscriptionCount: Int) :
    j<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), y_2<Int> {

    init {
        q(subscriptionCount)
    }

    override val value: Int
        get() = synchronized(this) { s_2.b(h!!, i + (o() + k - i).toInt() - 1L) as Int }

    /**
     * The read and the write share one locked block, so two concurrent update calls can't both
     * read the same count.
     */
    fun update(delta: Int) {
        synchronized(this) {
            q(s_2.b(h!!, i + (o() + k - i).toInt() - 1L) as Int + delta)
        }
    }
}
