/*
 * Stand-in for the OkHttp fork that the voice agent SDK carries (com.lanvenex.tencent.okhttp3),
 * which cannot be had. It delegates to the real OkHttp 3.12 (okhttp3.*) and adds the fork's
 * extras the agent uses: direct-IP requests, connect and transfer times, the server IP of a call.
 */
package com.lanvenex.tencent.okhttp3;

/** Protocols that OkHttp implements for ALPN selection. */
public enum Protocol {
    HTTP_1_0,
    HTTP_1_1,
    SPDY_3,
    HTTP_2;

    @SuppressWarnings("deprecation")
    static Protocol of(okhttp3.Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return HTTP_1_0;
            case SPDY_3:
                return SPDY_3;
            case HTTP_2:
            case H2_PRIOR_KNOWLEDGE:
                return HTTP_2;
            default:
                return HTTP_1_1;
        }
    }
}
