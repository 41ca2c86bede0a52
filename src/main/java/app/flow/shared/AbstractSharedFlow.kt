/*
 * Keeps a pool of collector slots in an array that grows as needed. allocateSlot doubles the array
 * when size has reached its length, then searches forward from the nextSlot hint, wrapping around,
 * until a slot's a(this) returns true. freeSlot lowers size and resumes the continuations that the
 * slot's b(this) returns. Both methods change their state under this object's lock, but they
 * resume continuations and update the SubscriptionCountFlow only after leaving the lock.
 * Subclasses supply createSlot and createSlotArray.
 */
package app.flow.shared

import app.flow.shared.c_2
import kotlin.coroutines.Continuation

/**
 * Hands out collector slots from a growable array and tracks how many of them are taken.
 */
internal abstract class AbstractSharedFlow {
    /**
     * Stays null until the first allocateSlot; entries are filled by createSlot only when the
     * search reaches a null index.
     */
    var slots: Array<c_2<*>?>? = null
    /**
     * Number of slots now allocated; allocateSlot grows the array once this reaches the array
     * length.
     */
    var size = 0
    /**
     * Index where the next search starts, kept just past the last slot that was handed out.
     */
    var nextSlot = 0
    var subscriptionCountFlow: SubscriptionCountFlow? = null

    fun allocateSlot(): c_2<*> {
        val subscriptionCount: SubscriptionCountFlow?
        val copy = synchronized(this) {
            val oldSlots = slots
            val slots: Array<c_2<*>?>
            if (oldSlots == null) {
                slots = createSlotArray()
                this.slots = slots
            } else if (size >= oldSlots.size) {
                // Doubling keeps existing slots at their indexes; for example, a full array of
                // length 2 becomes length 4 with indexes 2 and 3 null.
                slots = oldSlots.copyOf(2 * oldSlots.size).also { this.slots = it }
            } else {
                slots = oldSlots
            }
            var index = nextSlot
            var slot: c_2<*>
            while (true) {
                slot = slots[index] ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                if ((slot as c_2<Any>).a(this)) break // break when found and allocated free slot
            }
            nextSlot = index // update hint
            size++
            subscriptionCount = subscriptionCountFlow
            slot
        }
        // The counter flow is read inside the lock but updated after it, so its own locking never
        // nests inside this object's lock.
        subscriptionCount?.update(1)
        return copy
    }

    fun freeSlot(slot: c_2<*>) {
        val subscriptionCount: SubscriptionCountFlow?
        var emitted: Array<Continuation<Unit>?>
        synchronized(this) {
            size--
            subscriptionCount = subscriptionCountFlow
            // Once no slot is allocated, the search starts again from index 0.
            if (size == 0) nextSlot = 0
            emitted = (slot as c_2<Any>).b(this) // returns array of waiters to resume
        }
        // Continuations resume after the lock is released, so code that runs when they resume can
        // allocate or free slots without blocking here.
        for (cont in emitted) {
            cont?.resumeWith(Result.success(Unit))
        }
        subscriptionCount?.update(-1)
    }

    /**
     * Creates the counter flow on first access, starting from the current size; after that,
     * allocateSlot and freeSlot change it by +1 and -1.
     */
    val subscriptionCount: SubscriptionCountFlow
        get() {
            synchronized(this) {
                var subscriptionCount = subscriptionCountFlow
                if (subscriptionCount == null) {
                    subscriptionCount = SubscriptionCountFlow(size)
                    this.subscriptionCountFlow = subscriptionCount
                }
                return subscriptionCount
            }
        }

    abstract fun createSlot(): c_2<*>

    abstract fun createSlotArray(): Array<c_2<*>?>
}
