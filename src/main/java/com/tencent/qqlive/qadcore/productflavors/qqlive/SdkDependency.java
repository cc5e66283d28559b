/*
 * Bridges the qqlive flavor to the ads SDK. Widget-ad calls take plain Objects, type-check or cast
 * them to WidgetAd and WidgetAdController, and translate ad-type codes between the caller and the
 * SDK in both directions. loadWidgetAd builds an AdRequest from AdVideoInfo and fetches the ad of
 * the requested type. updateOfflineAd turns a QAdOldSdkRequest into an AdRequest carrying a
 * placeholder response for OfflineManager. Cookie calls go to the AdCoreCookie singleton, after
 * raw headers are reduced to their Set-Cookie lines.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.adcore.network.AdCorePersistentCookieStore;
import com.tencent.adcore.service.AdCoreCookie;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.offline.OfflineManager;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.widget.WidgetAd;
import com.tencent.ads.view.widget.WidgetAdController;
import com.tencent.ads.view.widget.WidgetAdManager;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadcore.productflavors.QAdOldSdkRequest;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.CookieManager;
import java.net.CookieStore;
import java.util.HashMap;

public class SdkDependency {
    private static final String TAG = "SdkDependency";

    public static boolean isSupportShare() {
        return true;
    }

    public static boolean isSupportOfflineAd() {
        return FeatureUtils.isSupportOfflineAd();
    }

    public static Drawable getWidgetAdImage(Object ad) {
        if (ad instanceof WidgetAd) {
            return ((WidgetAd) ad).getAdImage();
        }
        return null;
    }

    /**
     * Maps SDK types to the caller's codes: 10 becomes 9, 11 becomes 10 and 12 stays 12. Any other
     * type, or an object that is not a WidgetAd, gives 0.
     */
    public static int getWidgetAdType(Object ad) {
        if (ad instanceof WidgetAd) {
            int adType = ((WidgetAd) ad).getAdType();
            if (adType == 10) {
                return 9;
            }
            if (adType == 11) {
                return 10;
            }
            if (adType == 12) {
                return 12;
            }
        }
        return 0;
    }

    public static void resetUpdateInternal() {
        OfflineManager.resetUpdateInternal();
    }

    public static boolean isCPDVideo(String vid) {
        return OfflineManager.isCPDVideo(vid);
    }

    /**
     * Inverse of getWidgetAdType: 9 becomes 10, 10 becomes 11, 12 stays 12, and anything else
     * gives -1, which loadWidgetAd treats as no ad.
     */
    private static int covertNewAdTypeToOld(int adType) {
        if (adType == 9) {
            return 10;
        }
        if (adType == 10) {
            return 11;
        }
        return adType == 12 ? 12 : -1;
    }

    public static void preloadWidgetAd(boolean isBF) {
        WidgetAdManager.getInstance().preloadAd(isBF);
    }

    public static Object createWidgetAdController() {
        return new WidgetAdController();
    }

    public static void initParams(Context context) {
        AdCoreUtils.initParams(context);
    }

    public static void destroyWidgetAdController(Object controller) {
        if (controller instanceof WidgetAdController) {
            ((WidgetAdController) controller).destroy();
        }
    }

    public static String getWidgetAdTitle(Object ad) {
        if (ad instanceof WidgetAd) {
            return ((WidgetAd) ad).getAdTitle();
        }
        return null;
    }

    /**
     * Does nothing unless both arguments have the SDK types, so objects of other types are
     * ignored.
     */
    public static void informWidgetAdExposure(Object controller, Object ad) {
        if ((controller instanceof WidgetAdController) && (ad instanceof WidgetAd)) {
            ((WidgetAdController) controller).informAdExposure((WidgetAd) ad);
        }
    }

    /**
     * controller must be a WidgetAdController from createWidgetAdController, because it is cast
     * without a check. adVideoInfo must be non-null, because its fields are read directly.
     */
    public static Object loadWidgetAd(Object controller, AdVideoInfo adVideoInfo, int adType, int pu, String sdtfrom, String platform, String mid) {
        AdRequest adRequest = new AdRequest(adVideoInfo.vid, adVideoInfo.coverId, 10);
        // Only isLive == 1 marks the request as live and adds the live pid; any other value leaves
        // live unset.
        if (adVideoInfo.isLive == 1) {
            adRequest.setLive(1);
            adRequest.addRequestInfoMap("livepid", adVideoInfo.livepId);
        }
        // pu is reduced to three values: 2 stays 2, any other positive number becomes 1 (pu = 5
        // gives 1), and zero or a negative number becomes 0.
        if (pu > 0) {
            if (pu == 2) {
                adRequest.setPu(2);
            } else {
                adRequest.setPu(1);
            }
        } else {
            adRequest.setPu(0);
        }
        adRequest.setMid(mid);
        adRequest.setSdtfrom(sdtfrom);
        adRequest.setPlatform(platform);
        adRequest.setGuid(QADVcSystemInfo.getStaGuid());
        // lid is always put, even when null or empty; previd is added only when non-empty.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("lid", adVideoInfo.lid);
        if (!TextUtils.isEmpty(adVideoInfo.preVid)) {
            hashMap.put("previd", adVideoInfo.preVid);
        }
        adRequest.setRequestInfoMap(hashMap);
        adRequest.setPlayMode("NORMAL");
        WidgetAdController widgetAdController = (WidgetAdController) controller;
        widgetAdController.loadAd(adRequest);
        // The request is sent before the type is checked. An unsupported adType, such as 11 (which
        // maps to -1), still triggers loadAd but returns null.
        int oldAdType = covertNewAdTypeToOld(adType);
        if (oldAdType < 0) {
            return null;
        }
        return widgetAdController.getAd(oldAdType);
    }

    public static void updateOfflineAd(QAdOldSdkRequest qAdOldSdkRequest) {
        if (qAdOldSdkRequest != null) {
            AdRequest createAdRequest = createAdRequest(qAdOldSdkRequest);
            if (createAdRequest != null) {
                // Replaces any cached response taken in createAdRequest with a fresh one that
                // holds a single empty AdItem and the request's own ad type, then passes the
                // request to OfflineManager.update.
                AdResponse adResponse = new AdResponse(createAdRequest, null, null, createAdRequest.getAdType());
                adResponse.setAdItemArray(new AdItem[]{new AdItem()});
                createAdRequest.setAdResponse(adResponse);
                OfflineManager.update(createAdRequest);
            }
        }
    }

    private static AdRequest createAdRequest(QAdOldSdkRequest qAdOldSdkRequest) {
        AdRequest adRequest = new AdRequest(qAdOldSdkRequest.vid, qAdOldSdkRequest.cid, 1);
        adRequest.setUin(qAdOldSdkRequest.uin);
        adRequest.setLoginCookie(qAdOldSdkRequest.loginCookie);
        adRequest.setFmt(qAdOldSdkRequest.fmt);
        adRequest.setMid(qAdOldSdkRequest.mid);
        adRequest.setSdtfrom(qAdOldSdkRequest.sdtform);
        adRequest.setPlatform(qAdOldSdkRequest.platform);
        adRequest.setGuid(qAdOldSdkRequest.guid);
        adRequest.setRequestInfoMap(qAdOldSdkRequest.requestInfoParamMap);
        adRequest.setAppInfoMap(qAdOldSdkRequest.appInfoMap);
        adRequest.setReportInfoMap(qAdOldSdkRequest.reportInfoMap);
        // playMode 1 selects "CONTROL"; every other value, including 0, selects "NORMAL".
        adRequest.setPlayMode(qAdOldSdkRequest.playMode == 1 ? "CONTROL" : "NORMAL");
        adRequest.setLive(qAdOldSdkRequest.live);
        adRequest.setCache(qAdOldSdkRequest.isCached);
        adRequest.setVideoDura(qAdOldSdkRequest.vDura);
        adRequest.setPu(qAdOldSdkRequest.pu);
        // Attaches any response OfflineManager already holds for this request; updateOfflineAd
        // overwrites it afterwards.
        adRequest.setAdResponse(OfflineManager.getAdResponse(adRequest));
        return adRequest;
    }

    public static CookieManager initCookie() {
        AdCoreCookie.getInstance().initCookie();
        return AdCoreCookie.getInstance().getCookieManager();
    }

    /**
     * Keeps only the lines that contain the Set-Cookie marker, each ended again with CRLF. For
     * example, "HTTP/1.1 200 OK\r\nSet-Cookie: a=1\r\nServer: x" becomes "Set-Cookie: a=1\r\n".
     * Null or empty input is returned as is, and a header with no cookies becomes "".
     */
    private static String filterCookie(String header) {
        if (!TextUtils.isEmpty(header)) {
            String[] split = header.split("\r\n");
            StringBuilder sb = new StringBuilder();
            for (String line : split) {
                if (line.contains("Set-Cookie: ")) {
                    sb.append(line);
                    sb.append("\r\n");
                }
            }
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("cookie filter length = ");
            logBuilder.append(sb.length());
            QAdLog.i(TAG, logBuilder.toString());
            header = sb.toString();
        }
        return header;
    }

    /**
     * Runs on the calling thread. Only OutOfMemoryError is caught and logged, so other exceptions
     * from AdCoreCookie reach the caller.
     */
    public static void saveCookiePersistent(String cookieHeader, CookieManager cookieManager) {
        try {
            AdCoreCookie.getInstance().saveCookiePersistent(filterCookie(cookieHeader));
        } catch (OutOfMemoryError e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    public static String getAppUserFromCookie(CookieStore cookieStore) {
        if (cookieStore == null) {
            return "";
        }
        // A null store or any other store type gives "" instead of an error.
        if (cookieStore instanceof AdCorePersistentCookieStore) {
            return ((AdCorePersistentCookieStore) cookieStore).getAppUserFromLQQDomain();
        }
        return "";
    }
}
