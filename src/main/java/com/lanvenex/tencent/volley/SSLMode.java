package com.lanvenex.tencent.volley;

/**
 * SSL modes of the network stack: the mode picks the socket factory (see
 * {@code HurlStackSslSocketFactory}) and the host name check.
 */
public class SSLMode {
    /** Platform socket factory, browser-compatible host name check (wildcards match sub-domains). */
    public static final int MODE_DEFAULT = 0;

    /** TLS socket factory with the system trust store, strict host name check. */
    public static final int MODE_STRICT = 1;

    public static boolean isStrictHostname(int mode) {
        return mode == MODE_STRICT;
    }
}
