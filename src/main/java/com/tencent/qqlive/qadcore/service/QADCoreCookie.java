/*
 * Wraps one java.net.CookieManager obtained from SdkDependency and exposes its cookies for a URI,
 * either as a list or as one header-style string. initCookie must run first; until then the read
 * methods return empty or null results.
 */
package com.tencent.qqlive.qadcore.service;

import com.tencent.qqlive.qadcore.productflavors.qqlive.SdkDependency;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * QADCoreSdk 对外的 Cookie 管理类
 */
public class QADCoreCookie {

    private static final String TAG = "QADCoreCookie";

    /**
     * Created once by initCookie and not replaced afterward.
     */
    private CookieManager cookieManager = null;

    public static QADCoreCookie getInstance() {
        return AdCoreCookieHolder.INSTANCE;
    }

    private static class AdCoreCookieHolder {
        private static QADCoreCookie INSTANCE = new QADCoreCookie();
    }

    private QADCoreCookie() {
    }

    public String getCookie(URI uri) {
        if (cookieManager == null) {
            QAdLog.e(TAG, "error cookieManager is null, uri=" + uri);
            return "";
        }
        QAdLog.i(TAG, "getCookie start: " + uri);
        List<HttpCookie> cookies = cookieManager.getCookieStore().get(uri);
        QAdLog.i(TAG, "getCookie cookies.size:" + cookies.size());
        StringBuilder tmpCookie = new StringBuilder();
        for (HttpCookie cookie : cookies) {
            // Joins each cookie as name=value followed by a semicolon: cookies a=1 and b=2 give
            // "a=1;b=2;", and no cookies give "".
            tmpCookie.append(cookie.getName()).append("=").append(cookie.getValue()).append(";");
        }
        String resultCookie = tmpCookie.toString();
        QAdLog.i(TAG, "getCookie end, length:" + resultCookie.length());
        return resultCookie;
    }

    public synchronized List<HttpCookie> getCookieListByUri(URI uri) {
        // Returns null, not an empty list, when the manager is not yet created or the URI is null.
        if (cookieManager == null || uri == null) {
            return null;
        }
        return cookieManager.getCookieStore().get(uri);
    }


    public CookieManager getCookieManager() {
        return cookieManager;
    }

    public synchronized void initCookie() {
        QAdLog.i(TAG, "need get, cookie: " + "initCookie");
        // Repeated calls keep the first manager; the method is synchronized so two threads cannot
        // both create one.
        if ( cookieManager== null) {
            cookieManager = SdkDependency.initCookie();
        }
    }

    /**
     * 保存cookie字符串
     */
    public void saveCookiePersistent(String cookie) {
        // Passes the current manager, which is null if initCookie has not run yet.
        SdkDependency.saveCookiePersistent(cookie, cookieManager);
    }
}
