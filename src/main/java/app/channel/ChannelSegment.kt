package app.channel

import Ce.i_2
import Ye.y0_2
import com.google.android.gms.internal.measurement.P1_2
import df.v_2
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlinx.coroutines.channels.BufferedChannel

internal class ChannelSegment(
    id: Long,
    prev: ChannelSegment?,
    private val channel: BufferedChannel<*>?,
    pointers: Int
) : v_2(id, prev, pointers) {
    override fun f(): Int = ChannelConstants.SEGMENT_SIZE
    /**
     * Two slots per cell: the element at index*2 and its state at index*2+1, so cell 3 uses slots
     * 6 and 7.
     */
    private val slots = AtomicReferenceArray<Any?>(ChannelConstants.SEGMENT_SIZE * 2)

    @Suppress("NOTHING_TO_INLINE")
    inline fun getElement(index: Int): Any? = slots[index * 2]
    @Suppress("NOTHING_TO_INLINE")
    inline fun setElement(index: Int, value: Any?) { slots[index * 2] = value }

    @Suppress("NOTHING_TO_INLINE")
    inline fun getState(index: Int): Any? = slots[index * 2 + 1]
    @Suppress("NOTHING_TO_INLINE")
    inline fun setState(index: Int, value: Any?) { slots[index * 2 + 1] = value }
    @Suppress("NOTHING_TO_INLINE")
    inline fun casState(index: Int, from: Any?, to: Any?) = slots.compareAndSet(index * 2 + 1, from, to)

    /**
     * Cleans up the cell of a cancelled waiter. Indices at or above the segment size
     * refer to the buffer end; for those the dropped element is handed to the
     * channel's undelivered-element handler.
     */
    override fun g(context: i_2, index: Int) {
        // Indices from SEGMENT_SIZE upward name the same cells shifted by SEGMENT_SIZE, e.g. with
        // a size of 32, index 35 means cell 3 at the buffer end.
        val isBufferEnd = index >= ChannelConstants.SEGMENT_SIZE
        val cellIndex = if (isBufferEnd) index - ChannelConstants.SEGMENT_SIZE else index
        // Read before the loop, since the slot is set to null below but the element is still
        // needed for the undelivered-element handler.
        val element = getElement(cellIndex)

        while (true) {
            val state = getState(cellIndex)
            when {
                state is y0_2 || state is SuspendedWaiter -> {
                    // Try to move the cell out of the waiting state; retry on a lost race.
                    val newState = if (isBufferEnd) {
                        ChannelConstants.STATE_TAKEN
                    } else {
                        ChannelConstants.STATE_INTERRUPTED
                    }
                    // Only the winner of this compare-and-set clears the cell; on failure the
                    // state is read again.
                    if (casState(cellIndex, state, newState)) {
                        // Clean the element slot.
                        setElement(cellIndex, null)
                        markCleaned(cellIndex, !isBufferEnd)
                        break
                    }
                }
                state === ChannelConstants.STATE_TAKEN -> {
                    // Clean the element slot and finish.
                    setElement(cellIndex, null)
                    break
                }
                state === ChannelConstants.STATE_INTERRUPTED -> {
                    // Clean the element slot and finish.
                    setElement(cellIndex, null)
                    break
                }
                // Busy-waits without yielding until another thread moves the cell out of these
                // states.
                state === ChannelConstants.STATE_EMPTY ||
                        state === ChannelConstants.STATE_PENDING -> {
                    // The cell is in a transient state; wait for it to settle.
                    continue
                }
                // These states end the cleanup at once, skipping the undelivered-element handler
                // below.
                state === ChannelConstants.STATE_CANCELLED ||
                        state === ChannelConstants.STATE_DONE ||
                        state === ChannelConstants.STATE_RESUMED -> return
                else -> error("unexpected state: $state")
            }
        }
        // Pass the dropped element to the undelivered-element handler, if any.
        if (isBufferEnd) {
            // Reached only after a break, so a buffer-end element is handed over once the cell
            // leaves the waiting state.
            val undeliveredHandler = channel!!.b
            if (undeliveredHandler != null) {
                val exception = kotlinx.coroutines.internal.b_2.b(undeliveredHandler, element, null)
                // A failure from the handler is passed on with the given context rather than
                // thrown here.
                if (exception != null) {
                    P1_2.l(exception, context)
                }
            }
        }
    }

    /**
     * For a cancelled receiver, passes the cell's global index to the channel
     * before finishing the cleanup of the slot.
     */
    private fun markCleaned(index: Int, receiver: Boolean) {
        // Only receiver cells report an index; with a segment size of 32, c of 2 and index 5 it
        // passes 69.
        if (receiver) {
            channel!!.I(c * ChannelConstants.SEGMENT_SIZE + index)
        }
        h()
    }
}
