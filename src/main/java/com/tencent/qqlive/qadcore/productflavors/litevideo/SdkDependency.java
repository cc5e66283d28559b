/*
 * Cookie handling for the lite-video flavor. The widget-ad, share and offline-ad calls return
 * fixed values (false, null, 0 or -1) or do nothing. initCookie installs a CookieManager backed by
 * QADCorePersistentCookieStore as the JVM-wide default handler. saveCookiePersistent then parses
 * raw Set-Cookie headers into that manager's store and persists it on an IO thread, and
 * getAppUserFromCookie reads a value back from the same store type. Callers should pass the
 * manager returned by initCookie, because the store is cast to QADCorePersistentCookieStore.
 */
package com.tencent.qqlive.qadcore.productflavors.litevideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcore.network.QADCorePersistentCookieStore;
import com.tencent.qqlive.qadcore.productflavors.QAdOldSdkRequest;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Iterator;

public class SdkDependency {
    private static final String TAG = "SdkDependency";

    public static boolean isSupportShare() {
        return false;
    }

    public static boolean isSupportOfflineAd() {
        return false;
    }

    public static Drawable getWidgetAdImage(Object ad) {
        return null;
    }

    public static int getWidgetAdType(Object ad) {
        return 0;
    }

    public static void resetUpdateInternal() {
    }

    public static boolean isCPDVideo(String vid) {
        return false;
    }

    private static int covertNewAdTypeToOld(int adType) {
        return -1;
    }

    public static void preloadWidgetAd(boolean isBF) {
    }

    public static Object createWidgetAdController() {
        return null;
    }

    public static void initParams(Context context) {
    }

    public static void destroyWidgetAdController(Object controller) {
    }

    public static String getWidgetAdTitle(Object ad) {
        return null;
    }

    public static void informWidgetAdExposure(Object controller, Object ad) {
    }

    public static Object loadWidgetAd(Object controller, AdVideoInfo adVideoInfo, int adType, int pu, String sdtfrom, String platform, String mid) {
        return null;
    }

    public static void updateOfflineAd(QAdOldSdkRequest qAdOldSdkRequest) {
    }

    public static CookieManager initCookie() {
        // ACCEPT_ALL keeps cookies from every host. CookieHandler.setDefault makes this manager
        // the process-wide handler for URL connections that use the default.
        CookieManager cookieManager = new CookieManager(new QADCorePersistentCookieStore(), CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
        return cookieManager;
    }

    /**
     * Writes the manager's store to persistent storage; a null manager or store does nothing. The
     * cast throws ClassCastException if the manager holds another store type.
     */
    private static void saveCookie(CookieManager cookieManager) {
        if (cookieManager != null) {
            QADCorePersistentCookieStore qADCorePersistentCookieStore = (QADCorePersistentCookieStore) cookieManager.getCookieStore();
            if (qADCorePersistentCookieStore != null) {
                qADCorePersistentCookieStore.persistentCookies();
            }
        }
    }

    public static void saveCookiePersistent(final String cookieHeader, final CookieManager cookieManager) {
        // Parsing and persisting run on the IO pool, so this method returns at once and the
        // cookies are not yet stored when it does.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                // Logs only the header length, never the cookie contents.
                QAdLog.i(SdkDependency.TAG, "saveCookiePersistent, cookie length: " + (cookieHeader == null ? 0 : cookieHeader.length()));
                try {
                    if (!TextUtils.isEmpty(cookieHeader)) {
                        // Splitting on the header marker gives one piece per cookie. For example,
                        // "Set-Cookie: a=1\r\nSet-Cookie: b=2" yields "", "a=1\r\n" and "b=2", and
                        // the empty first piece is dropped below.
                        String[] split = cookieHeader.split("Set-Cookie: ");
                        ArrayList arrayList = new ArrayList();
                        for (String entry : split) {
                            // trim already strips CRLF at both ends; replace removes any left in
                            // the middle, so no line break reaches the parser.
                            String cookie = entry.trim().replace("\r\n", "");
                            if (cookie.length() != 0) {
                                StringBuilder sb = new StringBuilder();
                                // HttpCookie.parse accepts a leading "Set-Cookie:" header name, so
                                // the marker removed by split is put back before parsing.
                                sb.append("Set-Cookie: ");
                                sb.append(cookie);
                                String cookieLine = sb.toString();
                                StringBuilder logBuilder = new StringBuilder();
                                logBuilder.append("saveCookiePersistent, cookieStr length: ");
                                logBuilder.append(cookieLine.length());
                                QAdLog.i(SdkDependency.TAG, logBuilder.toString());
                                try {
                                    // A cookie that fails to parse is logged and skipped, and the
                                    // others are still stored.
                                    arrayList.addAll(HttpCookie.parse(cookieLine));
                                } catch (Exception e) {
                                    StringBuilder errorBuilder = new StringBuilder();
                                    errorBuilder.append("saveCookiePersistent, parse cookie error.");
                                    errorBuilder.append(e);
                                    QAdLog.e(SdkDependency.TAG, errorBuilder.toString());
                                }
                            }
                        }
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ((QADCorePersistentCookieStore) cookieManager.getCookieStore()).addCookie((HttpCookie) it.next());
                        }
                    }
                    // Persists even when the header was empty, which saves the store's current
                    // contents. Any exception in this task, including a store of the wrong type,
                    // is only logged.
                    SdkDependency.saveCookie(cookieManager);
                } catch (Throwable e) {
                    QAdLog.e(SdkDependency.TAG, e);
                }
            }
        });
    }

    public static String getAppUserFromCookie(CookieStore cookieStore) {
        if (cookieStore == null) {
            return "";
        }
        // A null store or any other store type gives an empty string rather than an error.
        if (cookieStore instanceof QADCorePersistentCookieStore) {
            return ((QADCorePersistentCookieStore) cookieStore).getAppUserFromLQQDomain();
        }
        return "";
    }
}
