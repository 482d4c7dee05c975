/*
 * One node of the doubly linked ring that Buffer.head starts. It views data[pos..limit) of an
 * array that may be shared.
 */
package app.bytes;

/** The bytes data[pos..limit), one link of a buffer's circular list of segments. */
public final class Segment {
    public final byte[] data;
    public final int pos;
    public final int limit;
    /** Other segments or byte strings read the same array, so it must not be written. */
    public final boolean shared;
    /** This segment owns its array and may append to it. */
    public final boolean owner;
    public Segment next;
    public Segment prev;

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /** Links segment in right after this one. */
    public void push(Segment segment) {
        // Needs next to be set already, as it is in a ring where a lone segment links to itself.
        // The new segment's own links are set before its neighbours point at it.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
    }
}
