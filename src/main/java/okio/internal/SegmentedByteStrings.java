/*
 * Finds which segment of a SegmentedByteString holds a byte position. segment passes the string's
 * directory to binarySearch, searching only its first segment-count entries. It then turns a miss
 * into the insertion point, so a hit and a miss both yield a segment index.
 */
package okio.internal;

import okio.SegmentedByteString;

import kotlin.jvm.internal.Intrinsics;

public abstract class SegmentedByteStrings {
    /**
     * Binary search over [fromIndex, toIndex). It returns a hit, or -(insertion point) - 1. The
     * unsigned shift keeps the midpoint correct if the sum overflows.
     */
    public static final int binarySearch(int[] array, int value, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int right = toIndex - 1;
        while (fromIndex <= right) {
            int mid = (fromIndex + right) >>> 1;
            int midValue = array[mid];
            if (midValue >= value) {
                if (midValue <= value) {
                    return mid;
                }
                right = mid - 1;
            } else {
                fromIndex = mid + 1;
            }
        }
        // On a miss, fromIndex has moved past every smaller entry: searching 5 in [3, 7] moves
        // fromIndex to 1 and right to 0, so this returns -2.
        return -fromIndex - 1;
    }

    /**
     * Searches for pos + 1. Using ~ on a miss gives the insertion point. Example: [3, 7] with pos
     * 4 gives 1.
     */
    public static final int segment(SegmentedByteString byteString, int pos) {
        Intrinsics.checkNotNullParameter(byteString, "<this>");
        // Searching pos + 1 sends a position equal to an entry into the next segment: with [3, 7],
        // pos 2 hits 3 at index 0, while pos 3 misses and lands at 1.
        int index = binarySearch(byteString.getDirectory$okio(), pos + 1, 0, byteString.getSegments$okio().length);
        return index < 0 ? ~index : index;
    }
}
