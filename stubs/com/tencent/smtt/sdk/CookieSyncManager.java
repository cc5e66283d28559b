// Stand-in for the X5 web engine (com.tencent.smtt), which can't be had: the pages are shown by the
// platform's android.webkit.WebView, and the X5 extensions report that no X5 core is loaded.
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Writes the platform cookie store to disk.
 */
public class CookieSyncManager {
    private static CookieSyncManager sInstance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CookieSyncManager();
        }
        return sInstance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called first");
        }
        return sInstance;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
