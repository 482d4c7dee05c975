/*
 * Counts the bytes held in a circular list of segments that starts at head. The count grows only
 * through incrementSize, which callers run after linking segments in.
 */
package app.bytes;

/** Bytes held in a circular list of segments that starts at head. */
public final class Buffer {
    public Segment head;
    private long size;

    public long size() {
        return size;
    }

    /** Counts byteCount bytes just linked in as segments. */
    public void incrementSize(long byteCount) {
        size += byteCount;
    }
}
