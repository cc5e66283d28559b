package com.tencent.qqlive.qadcore.network;

import java.net.HttpCookie;
import java.util.Date;

/**
 * A cookie kept by the cookie store, with the time it expires.
 */
public class AdCoreCompatibleCookie {
    private final HttpCookie cookie;
    private final Date expiredTime;

    public AdCoreCompatibleCookie(HttpCookie cookie, Date expiredTime) {
        this.cookie = cookie;
        this.expiredTime = expiredTime;
    }

    public HttpCookie getCookie() {
        return cookie;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }
}
