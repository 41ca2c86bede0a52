/*
 * An open Snapshot subtype; constructing one runs Snapshot's init, which registers an id for any
 * non-zero snapshotId.
 */
package app.snapshot

import androidx.compose.runtime.snapshots.SnapshotIdSet
import observer.Callback

open class ReadonlySnapshot(snapshotId: Int, invalid: SnapshotIdSet, readObserver: Callback?, writeObserver: Callback?)
    : Snapshot(snapshotId, invalid) {

    companion object
}
