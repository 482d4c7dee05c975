/*
 * Lets one logical byte string span several byte arrays, so it can be read, compared, hashed,
 * digested and written into a Buffer without joining the arrays first. The methods walk the same
 * two arrays: segments holds the backing arrays, and directory maps each array to its slice of the
 * logical string. Single-byte and ranged access first find the starting segment through
 * SegmentLookup.segmentIndex and then move forward one segment at a time. Text forms such as hex
 * and base64 instead copy everything into one flat ByteString and delegate to it.
 */
package app.bytes;

import java.security.MessageDigest;
import java.util.Objects;
import kotlin.collections.ArraysKt;

public final class SegmentedByteString extends ByteString {
    /**
     * Backing arrays in logical order; a segment may use only part of its array, as recorded in
     * directory.
     */
    private final transient byte[][] segments;
    /**
     * Holds 2 × segments.length ints. Entry s is the cumulative logical end of segment s, and
     * entry segments.length + s is where that segment's bytes start inside its array. For example,
     * ends [3, 7] with starts [2, 0] mean segment 0 supplies bytes 2..4 of its array and segment 1
     * supplies bytes 0..3, for 7 bytes in all.
     */
    private final transient int[] directory;

   	/**
   	 * Stores both arrays by reference without copying, so they must not change while this object
   	 * is in use.
   	 */
   	public SegmentedByteString(byte[][] segments, int[] directory) {
		super(ByteString.Companion.empty());
		Objects.requireNonNull(segments, "segments");
		Objects.requireNonNull(directory, "directory");
		this.segments = segments;
		this.directory = directory;
	}

   	/**
   	 * Copies all bytes into one contiguous ByteString, so each text conversion below pays a full
   	 * copy on every call.
   	 */
   	private ByteString materialize() {
		return new ByteString(toByteArray());
	}

	@Override
	public String base64() {
		return materialize().base64();
	}

	@Override
	public ByteString digest(String algorithm) {
    // Feeds each segment's slice to the digest in order, so the result matches digesting the
    // joined bytes. A lookup failure, such as an unknown algorithm name, is rethrown unchecked
    // through sneakyThrow.
    try {
       MessageDigest digest = MessageDigest.getInstance(algorithm);
       int bStart = 0;
       int segLength = getSegments().length;
       int bEnd = 0;
       int bLength = 0;
       int pos = 0;
       for (int s = 0; s < segLength; s++) {
          bStart = getDirectory()[segLength + s];
          bEnd = getDirectory()[s];
          bLength = bEnd - pos;

          digest.update(getSegments()[s], bStart, bLength);
          pos = bEnd;
       }
       return new ByteString(digest.digest());
    } catch (Throwable thrown) {
       throw sneakyThrow(thrown);
    }
	}

	@Override
	public boolean equals(Object other) {
		// Sizes are compared first, so rangeEquals only runs over values of equal length.
		return other == this || ((other instanceof ByteString) && ((ByteString) other).size() == size() && rangeEquals(0, (ByteString) other, 0, size()));
	}

	@Override
	public int totalSize() {
		// The last cumulative end is the total logical length, so at least one segment must exist
		// for this index to be valid.
		return this.getDirectory()[getSegments().length - 1];
	}

	@Override
	public int hashCode() {
    // A cached value of 0 counts as not yet computed, so a hash that really is 0 is worked out
    // again on every call.
    int result = cachedHashCode();
    if (result != 0) {
       return result;
    }
    // Starts at 1 and folds in each logical byte in order as hash * 31 + byte. This is the formula
    // java.util.Arrays.hashCode uses for a byte array, so how the bytes are split into segments
    // does not change the result.
    int hash = 1;
    int bStart = 0;
    int segLength = getSegments().length;
    int bEnd = 0;
    int bLength = 0;
    int pos = 0;
           for (int s = 0; s < segLength; s++) {
              bStart = getDirectory()[segLength + s];
              bEnd = getDirectory()[s];
              bLength = bEnd - pos;
              byte[] d = getSegments()[s];
              int j = bStart + bLength;
              for (int i = bStart; i < j; i++) {
                 hash = (hash * 31) + d[i];
              }
              pos = bEnd;
			}
    setCachedHashCode(hash);
    return hash;
	}

	@Override
	public String hex() {
		return materialize().hex();
	}

	@Override
	public byte[] internalArray() {
		// Returns a new copy on each call, because there is no single array to hand out.
		return toByteArray();
	}

	public byte[] toByteArray() {
		final byte[] result = new byte[size()];
		int resultPos = 0;
		int bStart = 0;
		int segLength = getSegments().length;
		int bEnd = 0;
		int bLength = 0;
		for (int s = 0; s < segLength; s++) {
			bStart = getDirectory()[segLength + s];
			bEnd = getDirectory()[s];
			// resultPos always equals the previous segment's cumulative end, so the difference is
			// this segment's length.
			bLength = bEnd - resultPos;
			ArraysKt.copyInto(getSegments()[s], result, resultPos, bStart, bStart + bLength);
			resultPos += bLength;
		}
		return result;
	 }

	@Override
	public byte getByte(int i) {
		// Rejects any i outside 0 until the total size before a segment is looked up.
		BytesUtil.checkOffsetAndCount(this.getDirectory()[getSegments().length - 1], i, 1);
		final int segmentIndex = SegmentLookup.segmentIndex(this, i);
		// s is the logical offset where the segment begins. With ends [3, 7] and starts [2, 0], i
		// = 5 falls in segment 1 with s = 3, and the read is at 5 - 3 + 0 = 2 in that array.
		final int s = segmentIndex == 0 ? 0 : getDirectory()[segmentIndex - 1];
		final int bStart = getDirectory()[getSegments().length + segmentIndex];
		return getSegments()[segmentIndex][(i - s) + bStart];
	}


	@Override
	public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
		// Only this side's range is checked here; other.rangeEqualsBytes checks the other side for
		// each slice.
		if (offset < 0 || offset > size() - byteCount) {
			return false;
		}
		final int end = byteCount + offset;
		for (int pos = offset, otherPos = otherOffset, segmentIndex = SegmentLookup.segmentIndex(this, offset); pos < end; segmentIndex++) {
			final int s = segmentIndex == 0 ? 0 : getDirectory()[segmentIndex - 1];
			final int bEnd = getDirectory()[segmentIndex];
			final int bLength = bEnd - s;
			final int bStart = getDirectory()[getSegments().length + segmentIndex];
			// Takes what is left of this segment, capped at the end of the range. With ends [3,
			// 7], offset 2 and byteCount 4, segment 0 gives min(6, 3) - 2 = 1 byte and segment 1
			// gives min(6, 7) - 3 = 3 bytes.
			final int segmentByteCount = Math.min(end, s + bLength) - pos;
			final int segmentPos = bStart + (pos - s);
			if (!other.rangeEqualsBytes(otherPos, getSegments()[segmentIndex], segmentPos, segmentByteCount)) {
				return false;
			}
			otherPos += segmentByteCount;
			pos += segmentByteCount;
		}
		return true;
	}

	@Override
	public boolean rangeEqualsBytes(int offset, byte[] other, int otherOffset, int byteCount) {
		if (offset < 0 || offset > size() - byteCount) {
			return false;
		}
		// Both ranges are checked up front, so a range that runs past either side returns false.
		if (otherOffset < 0 || otherOffset > other.length - byteCount) {
			return false;
		}
		final int end = byteCount + offset;
		for (int pos = offset, otherPos = otherOffset, segmentIndex = SegmentLookup.segmentIndex(this, offset); pos < end; segmentIndex++) {
			final int s = segmentIndex == 0 ? 0 : getDirectory()[segmentIndex - 1];
			final int bEnd = getDirectory()[segmentIndex];
			final int bLength = bEnd - s;
			final int bStart = getDirectory()[getSegments().length + segmentIndex];
			final int segmentByteCount = Math.min(end, s + bLength) - pos;
			final int segmentPos = bStart + (pos - s);
             if (!BytesUtil.rangeEquals(getSegments()[segmentIndex], segmentPos, other, otherPos, segmentByteCount)) {
                return false;
             }
			otherPos += segmentByteCount;
			pos += segmentByteCount;
		}
		return true;
	}

	@Override
	public String toString() {
		return materialize().toString();
	}

	@Override
	public ByteString toAsciiLowercase() {
		return materialize().toAsciiLowercase();
	}

	@Override
	public void write(Buffer buffer, int offset, int byteCount) {
		// Appends segments that point straight at the backing arrays instead of copying them, so
		// the buffer then shares those arrays.
		final int end = byteCount + offset;
		for (int pos = offset, segmentIndex = SegmentLookup.segmentIndex(this, offset); pos < end; segmentIndex++) {
			final int s = segmentIndex == 0 ? 0 : getDirectory()[segmentIndex - 1];
			final int bEnd = getDirectory()[segmentIndex];
			final int bLength = bEnd - s;
			final int bStart = getDirectory()[getSegments().length + segmentIndex];
			final int segmentByteCount = Math.min(end, s + bLength) - pos;
			final int segmentPos = bStart + (pos - s);
			final byte[] data = getSegments()[segmentIndex];

			Segment segment = new Segment(data, segmentPos, segmentPos + segmentByteCount, true, false);
			Segment head = buffer.head;

			// In an empty buffer the first segment becomes a one-element circular list linked to
			// itself. Later segments are pushed after the tail, which is found as head.prev.
			if (head == null) {
				segment.next = segment.prev = segment;
				buffer.head = segment;
			} else {
				Segment tail = head.prev;
				tail.push(segment);
			}

			pos += segmentByteCount;
		}
		// The buffer's size is updated once, by the whole count, after all segments are linked.
		buffer.incrementSize(byteCount);
	}

	public final int[] getDirectory() {
		return this.directory;
	}

	public final byte[][] getSegments() {
		return this.segments;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased at run time, so the original throwable propagates
		// unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
