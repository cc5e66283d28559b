/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3;

import java.io.IOException;

import okio.BufferedSink;

/** The body of a request; subclasses write their content to a sink. */
public abstract class RequestBody {
    /** Returns the Content-Type header for this body. */
    public abstract MediaType contentType();

    /** Returns the number of bytes written to the sink, or -1 if unknown. */
    public long contentLength() throws IOException {
        return -1;
    }

    /** Writes the content of this request to the sink. */
    public abstract void writeTo(BufferedSink sink) throws IOException;

    /** A body of the given bytes. */
    public static RequestBody create(final MediaType contentType, final byte[] content) {
        if (content == null) {
            throw new NullPointerException("content == null");
        }
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return content.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content);
            }
        };
    }

    /** The body in the form OkHttp sends. */
    okhttp3.RequestBody toOkHttp() {
        final RequestBody self = this;
        return new okhttp3.RequestBody() {
            @Override
            public okhttp3.MediaType contentType() {
                MediaType type = self.contentType();
                return type == null ? null : type.delegate;
            }

            @Override
            public long contentLength() throws IOException {
                return self.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                self.writeTo(sink);
            }
        };
    }
}
