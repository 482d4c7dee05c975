/*
 * Checks that a byte string split over two arrays behaves exactly as the flat string of the same
 * eight bytes. Every test reads the one fixture, whose slice boundary lies between index 2 and
 * index 3.
 */
package app.bytes;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.security.NoSuchAlgorithmException;

import org.junit.Test;

public class SegmentedByteStringTest {
    // "abc" from index 2 of the first array, then "DEFgh" from index 0 of the second: {3, 8, 2, 0}.
    private final SegmentedByteString segmented = new SegmentedByteString(
            new byte[][] {bytes("xxabc"), bytes("DEFgh")}, new int[] {3, 8, 2, 0});

    private static byte[] bytes(String text) {
        return text.getBytes(US_ASCII);
    }

    @Test
    public void equalsTheFlatStringOfTheSameBytesAndHasItsHashCode() {
        ByteString flat = new ByteString(bytes("abcDEFgh"));
        assertEquals(flat, segmented);
        assertEquals(segmented, flat);
        assertEquals(flat.hashCode(), segmented.hashCode());
        assertNotEquals(new ByteString(bytes("abcDEFgX")), segmented);
        assertArrayEquals(bytes("abcDEFgh"), segmented.toByteArray());
    }

    @Test
    public void textFormsAreThoseOfAllTheSlices() {
        // Two hex digits per byte, 'a' being 0x61, so eight bytes give sixteen digits.
        assertEquals("6162634445466768", segmented.hex());
        // Eight bytes are two 3-byte groups of four characters each, then a 2-byte tail of three
        // characters and one '=' pad: twelve characters.
        assertEquals("YWJjREVGZ2g=", segmented.base64());
        assertEquals("[text=abcDEFgh]", segmented.toString());
        assertEquals(new ByteString(bytes("abcdefgh")), segmented.toAsciiLowercase());
    }

    @Test
    public void digestReadsEverySliceAndRethrowsAnUnknownAlgorithm() {
        assertEquals("2e06ee8e67897c0ae5932d84fa1eaa99cd90d02da1881f797e872c2e909d20e7",
                segmented.digest("SHA-256").hex());
        // An unknown name must surface as the checked NoSuchAlgorithmException; assertThrows would
        // fail if it came wrapped in another exception.
        assertThrows(NoSuchAlgorithmException.class, () -> segmented.digest("NO-SUCH-DIGEST"));
    }

    @Test
    public void getByteReadsBothSidesOfASliceBoundaryAndNotPastTheEnd() {
        assertEquals('c', segmented.getByte(2));
        // Index 3 is one past the first slice's end of 3, so it is offset 0 of the second slice;
        // index 7 is offset 4 there.
        assertEquals('D', segmented.getByte(3));
        assertEquals('h', segmented.getByte(7));
        // Index 8 equals the size, so it lies past the last slice's end.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> segmented.getByte(8));
    }

    @Test
    public void rangeEqualsComparesAcrossSlices() {
        ByteString other = new ByteString(bytes("zcDEz"));
        assertTrue(segmented.rangeEquals(2, other, 1, 3));
        // Four bytes from index 2 are "cDEF" against "cDEz", so the last byte differs.
        assertFalse(segmented.rangeEquals(2, other, 1, 4));
        // Only "gh" remains from index 6, fewer than the 3 bytes asked for.
        assertFalse(segmented.rangeEquals(6, other, 1, 3));
        assertTrue(segmented.rangeEqualsBytes(1, bytes("bcDE"), 0, 4));
        // From offset 1 the array holds just "cDE", three bytes, so a count of 4 cannot match.
        assertFalse(segmented.rangeEqualsBytes(1, bytes("bcDE"), 1, 4));
    }

    @Test
    public void writeLinksTheRangeIntoTheBufferAndCountsItsBytes() {
        Buffer buffer = new Buffer();
        // Bytes 1 to 5 are "bcDEF", across the boundary; the second call appends "a".
        segmented.write(buffer, 1, 5);
        segmented.write(buffer, 0, 1);
        assertEquals(6, buffer.size());
        StringBuilder text = new StringBuilder();
        Segment segment = buffer.head;
        // The buffer's segments form a ring, so the walk stops on coming back to head.
        do {
            text.append(new String(segment.data, segment.pos, segment.limit - segment.pos, US_ASCII));
            segment = segment.next;
        } while (segment != buffer.head);
        assertEquals("bcDEFa", text.toString());
    }
}
