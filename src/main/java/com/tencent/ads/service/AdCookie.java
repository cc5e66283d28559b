/*
 * Wraps the AdCoreCookie singleton behind a lazily created singleton of its own; reads and saves
 * pass straight through, while getCookieManager runs initCookie first so the core store is
 * initialised and its CookieManager is cached on first use.
 */
package com.tencent.ads.service;

import com.tencent.adcore.service.AdCoreCookie;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * Cookie管理类<br/>
 * 支持单一实例和初始化
 * 
 */
public class AdCookie {

    private static final String TAG = "AdCookie";
    private CookieManager cookieManager = null;

    private static class AdCookieHolder {
        private static AdCookie INSTANCE = new AdCookie();
    }

    public static AdCookie getInstance() {
        return AdCookieHolder.INSTANCE;
    }

    public String getCookie(URI uri) {
        return AdCoreCookie.getInstance().getCookie(uri);
    }

    public synchronized List<HttpCookie> getCookieListByUri(URI uri) {
        return AdCoreCookie.getInstance().getCookieListByUri(uri);
    }

    public CookieManager getCookieManager() {
        initCookie();
        return cookieManager;
    }

    /**
     * Core initialisation runs on every call, but the manager is copied only while the cache is
     * still null, so a non-null manager fetched once is kept for later calls.
     */
    public synchronized void initCookie() {
        AdCoreCookie.getInstance().initCookie();
        
        if (cookieManager == null) {
            cookieManager = AdCoreCookie.getInstance().getCookieManager();
        }
    }

    // 保存cookie
    public synchronized void saveCookie() {
        AdCoreCookie.getInstance().saveCookie();
    }

    public void saveCookiePersistent(String url) {
        AdCoreCookie.getInstance().saveCookiePersistent(url);
    }

}
