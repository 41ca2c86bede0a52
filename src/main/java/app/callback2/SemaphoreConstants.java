/*
 * Shared constants for a semaphore that keeps its waiters in fixed-size segments: a spin limit,
 * the segment size and the markers a slot can hold.
 */
package app.callback2;

import androidx.datastore.preferences.protobuf.k0_2;

import app.concurrent.Marker;

public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = k0_2.V(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final Marker PERMIT = new Marker("PERMIT");
    public static final Marker TAKEN = new Marker("TAKEN");
    public static final Marker BROKEN = new Marker("BROKEN");
    public static final Marker CANCELLED = new Marker("CANCELLED");
    /**
     * Sets the length of each SemaphoreSegment slot array and the count that its slotCount
     * reports.
     */
    public static final int SEGMENT_SIZE = k0_2.V(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
