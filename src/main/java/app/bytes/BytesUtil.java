/*
 * Bounds checks and range comparison shared by the byte-string classes.
 */
package app.bytes;

import java.util.Arrays;

/** Range checks of the byte strings. */
final class BytesUtil {
    private BytesUtil() {
    }

    /** Throws ArrayIndexOutOfBoundsException unless offset..offset + count lies within 0..size. */
    static void checkOffsetAndCount(int size, int offset, int count) {
        // Comparing offset with size - count avoids the int overflow that offset + count could
        // hit. With size 10, offset 8 and count 3, 8 > 7, so it throws.
        if (offset < 0 || count < 0 || offset > size - count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }

    static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        return Arrays.equals(a, aOffset, aOffset + byteCount, b, bOffset, bOffset + byteCount);
    }
}
