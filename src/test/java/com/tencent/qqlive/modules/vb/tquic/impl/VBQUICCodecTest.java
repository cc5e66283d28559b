package com.tencent.qqlive.modules.vb.tquic.impl;

import static org.junit.Assert.assertEquals;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VBQUICCodecTest {
    /** A connection's second call fills the same buffer again; its response is parsed on its own. */
    @Test
    public void aSecondResponseOnTheSameConnectionIsParsedAfterTheFirst() throws Exception {
        new OkHttpClient(); // sets okhttp's Internal, which the header parse uses, as the app's client does
        Buffer received = new Buffer();
        VBQUICCodec codec = new VBQUICCodec(new Request.Builder().url("https://example.com/").build(), received, false);

        received.writeUtf8("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nX-First: 1\r\n\r\nok");
        Response first = codec.readResponse(false);
        assertEquals("ok", first.body().string());

        received.writeUtf8("HTTP/1.1 404 Not Found\r\nContent-Length: 4\r\n\r\nnone");
        Response second = codec.readResponse(false);
        assertEquals(404, second.code());
        assertEquals(null, second.header("X-First"));
        assertEquals("none", second.body().string());
    }
}
