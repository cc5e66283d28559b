/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3;

import java.io.IOException;

import okio.BufferedSink;

/** An RFC 2387-compliant request body. */
public final class MultipartBody extends RequestBody {
    /** The "multipart/form-data" type, as used by HTML forms that upload files. */
    public static final MediaType FORM = MediaType.parse("multipart/form-data");

    private final okhttp3.MultipartBody delegate;

    private MultipartBody(okhttp3.MultipartBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(delegate.contentType().toString());
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        delegate.writeTo(sink);
    }

    public static final class Builder {
        private final okhttp3.MultipartBody.Builder delegate = new okhttp3.MultipartBody.Builder();

        public Builder setType(MediaType type) {
            delegate.setType(type.delegate);
            return this;
        }

        /** Adds a form part, with a file name when filename is not null. */
        public Builder addFormDataPart(String name, String filename, RequestBody body) {
            delegate.addFormDataPart(name, filename, body.toOkHttp());
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(delegate.build());
        }
    }
}
