/*
 * Maps a byte position to the index of the segment that holds it, by searching the cumulative end
 * offsets.
 */
package util.buffer

import okio.SegmentedByteString

internal fun SegmentedByteString.segmentIndex(pos: Int): Int {
    val segmentEnds = directory
    val binarySearchResult = segmentEnds.binarySearch(pos + 1, toIndex = segments.size)
    return if (binarySearchResult >= 0) {
        binarySearchResult
    } else {
        // With ends [3, 7] and pos 3, 4 is not found and the insertion point 1 is returned.
        binarySearchResult.inv()
    }
}
