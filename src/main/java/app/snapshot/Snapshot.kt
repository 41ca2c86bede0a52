package app.snapshot

import androidx.compose.runtime.snapshots.SnapshotIdSet

sealed class Snapshot(snapshotId: Int, invalid: SnapshotIdSet) {

    /**
     * The id of this snapshot.
     */
    val snapshotId: Int

    init {
        this.snapshotId = snapshotId

        // An id of 0 skips registration entirely, and the invalid set is never read.
        if (snapshotId != 0) {
            // Lowest id of the invalid set, or this snapshot's id when the set is empty
            var lowest = snapshotId
            val lowIds = invalid.d

            if (lowIds != null) {
                lowest = lowIds[0]
            } else if (invalid.b != 0L) {
                // numberOfTrailingZeros gives the lowest set bit's index, e.g. binary 1000 gives
                // 3. A zero word would give 64, hence the nonzero guards.
                lowest = java.lang.Long.numberOfTrailingZeros(invalid.b) + invalid.c
            } else if (invalid.a != 0L) {
                lowest = java.lang.Long.numberOfTrailingZeros(invalid.a) + invalid.c + 64
            }

            // The registry is shared, so additions go through its lock.
            synchronized(SnapshotRegistry.lock) {
                SnapshotRegistry.ids.add(lowest)
            }
        }
    }

    companion object
}
