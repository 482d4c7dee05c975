/*
 * Wraps one byte array without copying it. The text, hex and base64 forms come from okio, while
 * comparison, hashing and digests work on the array directly. Range checks go through BytesUtil,
 * and write links the array into a Buffer through a SegmentedByteString with one slice.
 */
package app.bytes;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Immutable string of the bytes of one array. Its hex, base64, text and lower-case forms are those of
 * okio's ByteString of the same bytes.
 */
public class ByteString {
    public static final class Companion {
        /** The array that an empty byte string holds. */
        public static byte[] empty() {
            // Returns a new zero-length array on each call, so no two callers share one.
            return new byte[0];
        }
    }

    private final byte[] data;
    // Zero until hashCode() computes it.
    private transient int hashCode;

    /**
     * The array is kept exactly as given. A caller that changes it later also changes this string,
     * and any hash already cached goes stale.
     */
    public ByteString(byte[] data) {
        this.data = data;
    }

    public String base64() {
        return okio.ByteString.of(data).base64();
    }

    public String hex() {
        return okio.ByteString.of(data).hex();
    }

    @Override
    public String toString() {
        return okio.ByteString.of(data).toString();
    }

    public ByteString toAsciiLowercase() {
        return new ByteString(okio.ByteString.of(data).toAsciiLowercase().toByteArray());
    }

    public ByteString digest(String algorithm) throws NoSuchAlgorithmException {
        // Hashes the whole array with the named MessageDigest algorithm, such as SHA-256. A name
        // the platform does not know throws NoSuchAlgorithmException.
        return new ByteString(MessageDigest.getInstance(algorithm).digest(data));
    }

    public int totalSize() {
        return data.length;
    }

    public final int size() {
        return totalSize();
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public byte[] internalArray() {
        return data;
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Swaps the roles, so the other string's array is bounds-checked and compared against this
        // string's bytes.
        return other.rangeEqualsBytes(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEqualsBytes(int offset, byte[] other, int otherOffset, int byteCount) {
        // Out-of-range input returns false rather than throwing. For a 10-byte string, offset 8
        // with byteCount 3 fails because 8 > 10 - 3 = 7.
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && BytesUtil.rangeEquals(data, offset, other, otherOffset, byteCount);
    }

    /** Links bytes offset..offset + byteCount into the buffer, sharing this string's array. */
    public void write(Buffer buffer, int offset, int byteCount) {
        new SegmentedByteString(new byte[][] {data}, new int[] {data.length, 0}).write(buffer, offset, byteCount);
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof ByteString && ((ByteString) other).size() == data.length
                && ((ByteString) other).rangeEqualsBytes(0, data, 0, data.length));
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed yet. A string whose real hash is zero is
        // therefore rehashed on every call.
        if (cachedHashCode() == 0) {
            setCachedHashCode(Arrays.hashCode(data));
        }
        return cachedHashCode();
    }

    protected final int cachedHashCode() {
        return hashCode;
    }

    protected final void setCachedHashCode(int hashCode) {
        this.hashCode = hashCode;
    }
}
