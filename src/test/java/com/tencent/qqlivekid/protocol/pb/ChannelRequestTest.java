/*
 * Checks that the channel request encodes and decodes to an equal value and that toString lists
 * only the fields that are set.
 */
package com.tencent.qqlivekid.protocol.pb;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlivekid.protocol.pb.xqeChannel.ChannelRequest;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelRequestTest {
    /**
     * One string field and a one-entry map, so both scalar and map encoding are covered.
     */
    private final ChannelRequest request = new ChannelRequest.Builder()
            .channel_id("100101")
            .page_context(Collections.singletonMap("page", "2"))
            .build();

    @Test
    public void encodedRequestDecodesToAnEqualOne() throws Exception {
        byte[] wire = ChannelRequest.ADAPTER.encode(request);
        // The decoded copy is a new object; equality is by field values.
        assertEquals(request, ChannelRequest.ADAPTER.decode(wire));
    }

    @Test
    public void toStringNamesTheClassAndOnlyTheFieldsThatAreSet() {
        // LogStringUtil.replaceAndAppendChar swaps the leading ", " for the class name
        assertEquals("ChannelRequest{channel_id=100101, page_context={page=2}}", request.toString());
        // With nothing set no field names appear, only the class name and braces.
        assertEquals("ChannelRequest{}", new ChannelRequest.Builder().build().toString());
    }
}
