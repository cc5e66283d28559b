/*
 * Holds one process-wide CookieManager backed by AdCorePersistentCookieStore. initCookie creates
 * it once and installs it as the default CookieHandler, so cookies from java.net connections land
 * in it. getCookie and getCookieListByUri read cookies for a URI from that store, and saveCookie
 * asks the store to persist itself. saveCookiePersistent parses raw header text into cookies on a
 * background thread, adds them to the store and then persists. initCookie must run before
 * getCookie, getCookieManager or saveCookiePersistent, because cookieManager starts null and only
 * getCookieListByUri and saveCookie check for that.
 */
package com.tencent.adcore.service;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.adcore.network.AdCorePersistentCookieStore;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * 此类用来保存一些Cookie信息
 */
public class AdCoreCookie {
    private static final String TAG = "AdCoreCookie";
    /**
     * Null until initCookie; written under the instance lock but read without it by getCookie,
     * getCookieManager and the background task.
     */
    private CookieManager cookieManager = null;

    private AdCoreCookie() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call.
     */
    private static class AdCoreCookieHolder {
        private static AdCoreCookie INSTANCE = new AdCoreCookie();
    }

    public static AdCoreCookie getInstance() {
        return AdCoreCookieHolder.INSTANCE;
    }

    /**
     * Joins each cookie as name=value followed by a semicolon, e.g. cookies a=1 and b=2 give
     * "a=1;b=2;", and returns "" when none match.
     */
    public String getCookie(URI uri) {
        SLog.i(TAG, "getCookie start: " + uri);
        CookieStore cookieStore = cookieManager.getCookieStore();
        List<HttpCookie> cookies = cookieStore.get(uri);
        SLog.i(TAG, "getCookie cookies.size:" + cookies.size());
        StringBuilder sb = new StringBuilder();
        for (HttpCookie httpCookie : cookies) {
            sb.append(httpCookie.getName());
            sb.append("=");
            sb.append(httpCookie.getValue());
            sb.append(";");
        }
        String cookie = sb.toString();
        SLog.i(TAG, "getCookie end:" + cookie);
        return cookie;
    }

    public synchronized List<HttpCookie> getCookieListByUri(URI uri) {
        // Returns null rather than an empty list when not yet initialized or when no URI is given.
        if (cookieManager == null || uri == null) {
            return null;
        }
        CookieStore cookieStore = cookieManager.getCookieStore();
        List<HttpCookie> cookies = cookieStore.get(uri);
        return cookies;
    }

    public CookieManager getCookieManager() {
        return this.cookieManager;
    }

    /**
     * The lock makes concurrent first callers create only one manager; ACCEPT_ALL stores cookies
     * from any host.
     */
    public synchronized void initCookie() {
        if (cookieManager == null) {
            cookieManager = new CookieManager(new AdCorePersistentCookieStore(), CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(cookieManager);
        }
    }

    /**
     * 将当前的Cookie持久化
     */
    public synchronized void saveCookie() {
        if (cookieManager == null) {
            return;
        }
        // The cast holds because initCookie is the only assignment to cookieManager, and it always
        // uses AdCorePersistentCookieStore.
        AdCorePersistentCookieStore persistentCookieStore = (AdCorePersistentCookieStore) cookieManager.getCookieStore();
        if (persistentCookieStore != null) {
            persistentCookieStore.persistentCookies();
        }
    }

    /**
     * Returns at once; parsing, storing and persisting happen later on a pool thread.
     */
    public void saveCookiePersistent(final String cookie) {
        WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                LogStringUtil.logAppendedDebug(new StringBuilder().append("saveCookiePersistent, cookie: "), cookie, TAG);
                try {
                    if (!TextUtils.isEmpty(cookie)) {
                        // Splitting on the header prefix separates several Set-Cookie lines:
                        // "Set-Cookie: a=1\r\nSet-Cookie: b=2" yields "", "a=1\r\n" and "b=2". The
                        // empty first piece is skipped, and each other piece gets the prefix back,
                        // a form HttpCookie.parse accepts.
                        String[] cookieArray = cookie.split("Set-Cookie: ");
                        ArrayList<HttpCookie> cookieList = new ArrayList<>();
                        for (String s : cookieArray) {
                            String cookieStr = s.trim().replace("\r\n", "");
                            if (cookieStr.length() == 0) {
                                continue;
                            }
                            cookieStr = "Set-Cookie: " + cookieStr;
                            SLog.d(TAG, "saveCookiePersistent, cookieStr: " + cookieStr);
                            try {
                                cookieList.addAll(HttpCookie.parse(cookieStr));
                            } catch (Exception e) {
                                SLog.e(TAG, "saveCookiePersistent, parse cookie error.", e);
                            }
                        }
                        for (HttpCookie cookieTmp : cookieList) {
                            AdCorePersistentCookieStore persistentCookieStore = (AdCorePersistentCookieStore) cookieManager.getCookieStore();
                            persistentCookieStore.addCookie(cookieTmp);
                        }
                    }
                    // Runs even for an empty input, so the cookies already in the store are still
                    // persisted.
                    saveCookie();
                } catch (Throwable e) {
                    // Catching Throwable keeps failures, such as a manager that was never
                    // initialized, from escaping the pool thread.
                    SLog.e(TAG, e);
                }
            }
        });
    }
}
