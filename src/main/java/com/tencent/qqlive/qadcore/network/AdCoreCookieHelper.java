/*
 * Adds a Cookie header from QADCoreCookie to an outgoing URLConnection, but only in two cases. The
 * first is when no process-wide default CookieHandler is installed. The second is when the default
 * is a CookieManager whose store is not a QADCorePersistentCookieStore. Any other handler type
 * gets no header.
 */
package com.tencent.qqlive.qadcore.network;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;

public class AdCoreCookieHelper {

    private static final String TAG = "AdCoreCookieHelper";

    /**
     * Must be called before the connection connects, because URLConnection rejects new request
     * properties after that.
     */
    public static void injectCookieIfNessary(String url, URLConnection urlConnection) {
        boolean shouldInject = false;
        CookieHandler cookieHandler = CookieHandler.getDefault();
        QAdLog.d(TAG, "injectCookieIfNessary, cookieHandler: " + cookieHandler);
        if (cookieHandler == null) {
            injectCookies(url, urlConnection);
        } else if (cookieHandler instanceof CookieManager) {
            CookieStore cookieStore = ((CookieManager) cookieHandler).getCookieStore();
            QAdLog.d(TAG, "injectCookieIfNessary, CookieStore: " + cookieStore);
            // When the manager is backed by QADCorePersistentCookieStore, no header is added here.
            if (!(cookieStore instanceof QADCorePersistentCookieStore)) {
                shouldInject = true;
            }
            if (shouldInject) {
                injectCookies(url, urlConnection);
            }
        }
    }

    private static void injectCookies(String url, URLConnection urlConnection) {
        // An empty URL or a null connection is a no-op; a URL that cannot become a URI is only
        // logged.
        if (!TextUtils.isEmpty(url) && urlConnection != null) {
            try {
                String cookie = QADCoreCookie.getInstance().getCookie(new URI(url));
                QAdLog.d(TAG, "injectCookies, cookieString: " + cookie);
                if (!TextUtils.isEmpty(cookie)) {
                    // Replaces any Cookie header already set on this connection; an empty cookie
                    // string leaves the connection untouched.
                    urlConnection.setRequestProperty("Cookie", cookie);
                }
            } catch (URISyntaxException e) {
                QAdLog.e(TAG, "injectCookies error." + e.getMessage());
            }
        }
    }
}
