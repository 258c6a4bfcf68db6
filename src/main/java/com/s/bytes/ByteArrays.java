/*
 * Copies a sub-range of a byte array without letting a failure escape. copyRange works out the
 * expected length, and copyRangeSafely catches anything the copy throws.
 */
package com.s.bytes;

import com.s.registry.PlatformRegistry;

import kotlin.collections.ArraysKt;
import kotlin.ranges.RangesKt;

public final class ByteArrays {
    // Falls back to a zero-filled array of the expected size when the range cannot be copied.
    private static byte[] copyRangeSafely(byte[] array, int from, int to, int expectedSize) {
        Object byteArray;
        Throwable it = null;
        try {
            byteArray = ArraysKt.copyOfRange(array, from, to);
        } catch (Throwable th) {
            byteArray = null;
            it = th;
        }
        if (it != null) {
            PlatformRegistry.Companion registry = PlatformRegistry.Companion;
            byteArray = new byte[expectedSize];
        }
        return (byte[]) byteArray;
    }

    public final byte[] copyRange(byte[] array, int from, int to) {
        // A reversed range is clamped to length 0, so copyRange(a, 5, 2) yields an empty array.
        // With a 4-byte array, copyRange(a, 2, 10) overruns the array and yields 8 zero bytes.
        return copyRangeSafely(array, from, to, RangesKt.coerceAtLeast(to - from, 0));
    }
}
