/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3;

/** An HTTP request. The call that runs it fills in its connect and transfer times. */
public final class Request {
    final okhttp3.Request delegate;
    final DirectIPEntry directIPEntry;

    /** Milliseconds spent connecting; 0 when a pooled connection was reused. */
    public volatile long connectTime;

    /** Milliseconds from sending the request headers to receiving the response headers. */
    public volatile long transferTime;

    private Request(Builder builder) {
        this.delegate = builder.delegate.build();
        this.directIPEntry = builder.directIPEntry;
    }

    public Headers headers() {
        return new Headers(delegate.headers());
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    public static class Builder {
        private final okhttp3.Request.Builder delegate = new okhttp3.Request.Builder();
        private DirectIPEntry directIPEntry;

        public Builder url(String url) {
            delegate.url(url);
            return this;
        }

        /** Sets the header named name to value, replacing any existing ones. */
        public Builder header(String name, String value) {
            delegate.header(name, value);
            return this;
        }

        /** Adds a header, keeping any existing ones of the same name. */
        public Builder addHeader(String name, String value) {
            delegate.addHeader(name, value);
            return this;
        }

        public Builder get() {
            delegate.get();
            return this;
        }

        public Builder post(RequestBody body) {
            delegate.post(body == null ? null : body.toOkHttp());
            return this;
        }

        public Builder put(RequestBody body) {
            delegate.put(body == null ? null : body.toOkHttp());
            return this;
        }

        public Builder delete() {
            delegate.delete();
            return this;
        }

        /** Resolves the entry's domain to its IP for this request, without DNS. */
        public Builder directIPEntry(DirectIPEntry entry) {
            this.directIPEntry = entry;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
