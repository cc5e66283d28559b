/*
 * Checks how replies are unpacked: a nonzero return code, an unsupported compression flag or a
 * missing end byte give null and an error code, and a good reply yields the data inside the body's
 * own head. reply() writes a frame byte by byte at fixed offsets.
 */
package com.tencent.qqlivekid.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;

import org.junit.Test;

public class UnifiedProtocolUtilsTest {
    /** A reply frame as the server writes it: QMF head (89 bytes), body, ETX. */
    private static byte[] reply(int ret, int flag, byte[] body, byte etx) {
        // Head, body and end byte: a 4-byte body gives 89 + 4 + 1 = 94 bytes, and that total goes
        // into the int at offset 1.
        ByteBuffer b = ByteBuffer.allocate(89 + body.length + 1);
        // After the first byte and the total length come three shorts, the return code as a short
        // at offset 11, a long, the flag int at offset 21 and one more int, ending at offset 29.
        b.put((byte) 0x13).putInt(b.capacity()).putShort((short) 1).putShort((short) 0xff01).putShort((short) 7)
                .putShort((short) ret).putLong(1).putInt(flag).putInt(10013);
        // Bytes 29 to 84 stay zero; the body length int fills 85 to 88, which is why the head is
        // 89 bytes.
        b.position(85);
        b.putInt(body.length).put(body).put(etx);
        return b.array();
    }

    @Test
    public void aRefusedOrBrokenReplyGivesNoBodyButItsErrorCode() {
        int[] err = new int[1];
        assertNull(UnifiedProtocolUtils.decodeUnifiedResponse(reply(5, 0, new byte[4], (byte) 3), err));
        // The nonzero code written into the head comes back through err[0].
        assertEquals(5, err[0]);
        // compressed by an algorithm other than gzip
        assertNull(UnifiedProtocolUtils.decodeUnifiedResponse(reply(0, 0x02 | 0x04, new byte[4], (byte) 3), err));
        assertEquals(-867, err[0]);
        // no end mark
        assertNull(UnifiedProtocolUtils.decodeUnifiedResponse(reply(0, 0, new byte[4], (byte) 0), err));
        assertEquals(-869, err[0]);
    }

    @Test
    public void theBodyIsTheJceDataInsideTheFixedHead() {
        byte[] jce = {10, 11, 12};
        // A 16-byte inner head, the 3 data bytes and one end byte: 20 bytes, with that total at
        // offset 1.
        ByteBuffer inner = ByteBuffer.allocate(16 + jce.length + 1);
        inner.put((byte) 0x26).putInt(inner.capacity()).put((byte) 1);
        inner.position(16);
        inner.put(jce).put((byte) 0x28);
        byte[] body = UnifiedProtocolUtils.decodeUnifiedResponse(reply(0, 0x200, inner.array(), (byte) 3), new int[1]);
        // Compares as strings so a failure shows both arrays.
        assertEquals(java.util.Arrays.toString(jce), java.util.Arrays.toString(body));
    }
}
