/*
 * A round-trip test for DynamicBuffer. It writes a byte, a negative int, a long beyond 32 bits, a
 * long string, an empty string and 100 ints, then reads them back in the same order from a new
 * buffer built on toByteArray.
 */
package com.b.b.buffer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DynamicBufferTest {

    @Test
    public void writesReadBackInOrderAcrossGrowth() {
        DynamicBuffer out = new DynamicBuffer();
        StringBuilder longText = new StringBuilder();
        // Fifty copies of a two-character CJK word give 100 characters, or 300 bytes in UTF-8, far
        // longer than the other values.
        for (int i = 0; i < 50; i++) longText.append("城市");
        out.writeByte((byte) 7);
        out.writeInt(-123456);
        out.writeLong(1L << 40);
        out.writeString(longText.toString());
        out.writeString("");
        for (int i = 0; i < 100; i++) out.writeInt(i);

        DynamicBuffer in = new DynamicBuffer(out.toByteArray());
        assertEquals(out.size(), in.size());
        assertEquals(7, in.readByte());
        assertEquals(-123456, in.readInt());
        assertEquals(1L << 40, in.readLong());
        assertEquals(longText.toString(), in.readString("UTF-8"));
        assertEquals("", in.readString("UTF-8"));
        for (int i = 0; i < 100; i++) assertEquals(i, in.readInt());
        // Zero remaining shows that the reads used exactly the bytes written, with nothing left
        // over.
        assertEquals(0, in.remaining());
    }
}
