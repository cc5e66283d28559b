/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3;

/** An RFC 2045 media type, such as "application/json; charset=utf-8". */
public final class MediaType {
    final okhttp3.MediaType delegate;

    private MediaType(okhttp3.MediaType delegate) {
        this.delegate = delegate;
    }

    static MediaType wrap(okhttp3.MediaType delegate) {
        return delegate == null ? null : new MediaType(delegate);
    }

    /** Returns the media type of the string, or null if it is not a well-formed media type. */
    public static MediaType parse(String string) {
        return string == null ? null : wrap(okhttp3.MediaType.parse(string));
    }

    /** The top-level type, such as "application" in "application/json". */
    public String type() {
        return delegate.type();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
