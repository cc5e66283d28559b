/*
 * Builds the AdInsidePreloadAdRequest used to preload widget ads, filling vip state, video
 * platform info and SDK request info. One request id feeds both the encrypted ADX data and the SDK
 * info's requestid, and the app-specific values come from the AppInfoProvider. The SDK info also
 * carries a cookie for the preroll ad domain, which is empty when the lookup fails.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.AppInfoProvider;

import java.net.URI;

/**
 * 微冲浪广告工具类
 */
public class QAdWidgetAdUtils {
    private static final String TAG = "QAdWidgetAdUtils";
    
    /**
     * Each call builds a fresh request and reads the cookie, device and config values at that
     * moment.
     */
    public static AdInsidePreloadAdRequest createPeloadAdRequest(String requestId, AppInfoProvider provider) {
        AdInsidePreloadAdRequest requestObj = new AdInsidePreloadAdRequest();
        requestObj.adVipState = provider.vipState();
        requestObj.adVideoPlatformInfo = setAdVideoPlatformInfoToRequest(requestId, provider);
        requestObj.adSdkRequestInfo = setAdSdkRequestInfoToRequest(requestId);
        return requestObj;

    }

    // 获取前贴广告域名对应的Cookie，失败时返回空串
    private static String getMediaAdCookie() {
        String cookie = "";
        try {
            // initCookie is called before every lookup, not only the first.
            QADCoreCookie.getInstance().initCookie();

            final QAdServerInfoConfig sConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
            // Uses the preroll domain from the server config when present; a missing config or an
            // empty domain falls back to the fixed default URL.
            String adurl = sConfig==null||TextUtils.isEmpty(sConfig.prerollAdDomain)?"http://ad-server.example":sConfig.prerollAdDomain;
            URI mediaURI = new URI(adurl);
            cookie = QADCoreCookie.getInstance().getCookie(mediaURI);	
        } catch (Throwable ignore) {
          QAdLog.e(TAG, "getMediaAdCookie error.");
        }
        return cookie;
    }

    private static AdSdkRequestInfo setAdSdkRequestInfoToRequest(String requestid) {
        AdSdkRequestInfo requestObj = new AdSdkRequestInfo();
        requestObj.sdkversion = QAdDeviceUtils.getSdkVersion();
        requestObj.requestid = requestid;
        requestObj.appversion = QAdDeviceUtils.getGPAppVersionName();
        requestObj.requestCookie = getMediaAdCookie();
        return requestObj;
    }

    private static AdVideoPlatformInfo setAdVideoPlatformInfoToRequest(String requestid, AppInfoProvider appInfoProvider) {
        AdVideoPlatformInfo requestObj = new AdVideoPlatformInfo();
        // The encrypted ADX data is derived from the same request id that the SDK info carries.
        requestObj.adxEncryData = QADAdxEncryDataUtils.encryDataWithRequestId(requestid);
        requestObj.pf = QAdDeviceUtils.getPf();
        requestObj.chid = QAdAppConfigManager.getInstance().getChid();
        requestObj.sdtfrom = appInfoProvider.sdtfrom();
        requestObj.platform = appInfoProvider.platform();
        // The player level is sent as its decimal string, e.g. level 3 becomes "3".
        requestObj.device = Integer.toString(QADVcSystemInfo.getPlayerLevel());
        requestObj.newNetType = QAdDeviceUtils.getNetworkCellType();
        requestObj.openudid = QAdDeviceUtils.getOpenUdid();
        return requestObj;
    }
}
