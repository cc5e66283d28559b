/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3;

import java.util.Set;

/** The header fields of a single HTTP message. */
public final class Headers {
    private final okhttp3.Headers delegate;

    Headers(okhttp3.Headers delegate) {
        this.delegate = delegate;
    }

    /** Returns the last value of the named header, or null. */
    public String get(String name) {
        return delegate.get(name);
    }

    public int size() {
        return delegate.size();
    }

    public String name(int index) {
        return delegate.name(index);
    }

    public String value(int index) {
        return delegate.value(index);
    }

    /** Returns the case-insensitive set of header names. */
    public Set<String> names() {
        return delegate.names();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
