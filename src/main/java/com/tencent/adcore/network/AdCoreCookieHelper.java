package com.tencent.adcore.network;

import android.text.TextUtils;

import com.tencent.adcore.service.AdCoreCookie;
import com.tencent.adcore.utility.SLog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Sends and keeps the ad core's cookies on connections that the ad core's cookie manager (the
 * default CookieHandler once AdCoreCookie.initCookie ran) does not already serve.
 */
public class AdCoreCookieHelper {
    private static final String TAG = "AdCoreCookieHelper";

    private static boolean handledByDefault() {
        CookieHandler handler = CookieHandler.getDefault();
        return handler instanceof CookieManager
                && ((CookieManager) handler).getCookieStore() instanceof AdCorePersistentCookieStore;
    }

    /** Adds the stored cookies of the url to the request; call before it connects. */
    public static void injectCookieIfNessary(String url, URLConnection connection) {
        if (handledByDefault() || TextUtils.isEmpty(url) || connection == null
                || AdCoreCookie.getInstance().getCookieManager() == null) {
            return;
        }
        try {
            String cookie = AdCoreCookie.getInstance().getCookie(new URI(url));
            if (!TextUtils.isEmpty(cookie)) {
                connection.setRequestProperty("Cookie", cookie);
            }
        } catch (Exception e) {
            SLog.e(TAG, "injectCookies error: " + e);
        }
    }

    /** Keeps the cookies the response set; call after it connected. */
    public static void saveCookieToCookieStore(String url, URLConnection connection) {
        CookieManager manager = AdCoreCookie.getInstance().getCookieManager();
        if (handledByDefault() || manager == null || TextUtils.isEmpty(url) || connection == null) {
            return;
        }
        try {
            Map<String, List<String>> headers = connection.getHeaderFields();
            if (headers != null) {
                manager.put(new URI(url), headers);
            }
        } catch (Exception e) {
            SLog.e(TAG, "saveCookie error: " + e);
        }
    }
}
