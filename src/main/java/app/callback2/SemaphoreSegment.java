/*
 * One node in a linked chain of semaphore segments, each holding SEGMENT_SIZE atomic slots. When a
 * waiter in a slot is cancelled, its slot is overwritten with the CANCELLED marker and the base
 * SlotSegment is told that one slot was cleaned.
 */
package app.callback2;

import Ce.i_2;

import app.concurrent.SlotSegment;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends SlotSegment {
    /**
     * Indexed 0 to SEGMENT_SIZE - 1, and every slot starts out null until the semaphore stores
     * something in it.
     */
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override
    public final int slotCount() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void onCancellation(i_2 context, int index) {
        this.slots.set(index, SemaphoreConstants.CANCELLED);
        onSlotCleaned();
    }

    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
