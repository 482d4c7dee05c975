/*
 * Binary search over the running end offsets of a SegmentedByteString.
 */
package app.bytes;

/** Finds the slice of a SegmentedByteString that holds a position. */
public final class SegmentLookup {
    private SegmentLookup() {
    }

    /** Index of the first slice whose running end offset lies past pos (empty slices are passed over). */
    public static int segmentIndex(SegmentedByteString byteString, int pos) {
        int[] directory = byteString.getDirectory();
        int low = 0;
        int high = byteString.getSegments().length - 1;
        // Only the first segments.length directory entries are read. With ends [3, 5, 5, 9], pos 4
        // gives 1 and pos 5 gives 3, skipping the empty slice. Any pos past the end still gives
        // the last index.
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (directory[mid] > pos) {
                high = mid;
            } else {
                low = mid + 1;
            }
        }
        return low;
    }
}
