/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** A one-shot stream from the origin server to the client application. */
public final class ResponseBody implements Closeable {
    private final okhttp3.ResponseBody delegate;

    ResponseBody(okhttp3.ResponseBody delegate) {
        this.delegate = delegate;
    }

    public MediaType contentType() {
        return MediaType.wrap(delegate.contentType());
    }

    /** Returns the number of bytes in the body, or -1 if unknown. */
    public long contentLength() {
        return delegate.contentLength();
    }

    public InputStream byteStream() {
        return delegate.byteStream();
    }

    public String string() throws IOException {
        return delegate.string();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
