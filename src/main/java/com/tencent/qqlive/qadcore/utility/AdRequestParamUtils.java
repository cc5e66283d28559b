/*
 * Assembles the device and platform blocks attached to ad requests, plus the cookie for splash ad
 * requests. genAdRequestInfo and genAdVideoPlatformInfo each create a fresh protocol object per
 * call and fill it from device helpers, AdCoreSystemUtil and config managers. getSplashAdCookie
 * initializes the shared cookie store, then reads the cookie for the ad server domain.
 */
package com.tencent.qqlive.qadcore.utility;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlive.ona.protocol.jce.AdPlatformInfo;
import com.tencent.qqlive.ona.protocol.jce.AdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.manager.QAdDeviceInfoManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.Utils;

import java.net.URI;

public class AdRequestParamUtils {
    private static final String TAG = "AdRequestParamUtils";

    @NonNull
    public static AdRequestInfo genAdRequestInfo() {
        AdRequestInfo adRequestInfo = new AdRequestInfo();
        adRequestInfo.timestamps = System.currentTimeMillis();
        AdPlatformInfo platformInfo = new AdPlatformInfo();
        platformInfo.hwmodel = QAdDeviceUtils.getHwModel();
        platformInfo.hwmachine = QAdDeviceUtils.getHwMachine();
        platformInfo.screenSize = AdCoreSystemUtil.getScreenSize();
        platformInfo.mobileNetworkCode = QAdDeviceUtils.getSimOperator();
        String routerMacAddress = QAdDeviceUtils.getRouterMacAddress();
        // The router MAC is upper-cased and set only when non-empty; otherwise the field keeps the
        // default of the generated class.
        if (!Utils.isEmpty(routerMacAddress)) {
            routerMacAddress = routerMacAddress.toUpperCase();
            platformInfo.routerMacAddress = routerMacAddress;
        }
        platformInfo.wifiName = QAdDeviceUtils.getWifiName();
        platformInfo.brands = QAdDeviceUtils.getBrand();
        platformInfo.macaddress = AppUtils.getDeviceMacAddr();
        platformInfo.androidid = QAdDeviceUtils.getAndroidId();
        platformInfo.mid = QAdDeviceInfoManager.getInstance().getMid();
        platformInfo.app_channel = QAdAppConfigManager.getInstance().getAppChannel();
        platformInfo.openudid = AdCoreSystemUtil.getOpenUdid();
        // Assigned again here, so the stored time is taken after all the device lookups above.
        adRequestInfo.timestamps = System.currentTimeMillis();
        adRequestInfo.platformInfo = platformInfo;
        adRequestInfo.wxVersionCode = ProductFlavorHandler.getWXOpenSDKVersionCode();
        return adRequestInfo;
    }

    @NonNull
    public static AdVideoPlatformInfo genAdVideoPlatformInfo(String requestId) {
        AdVideoPlatformInfo adVideoPlatformInfo = new AdVideoPlatformInfo();
        adVideoPlatformInfo.adxEncryData = QADAdxEncryDataUtils.encryDataWithRequestId(requestId);
        adVideoPlatformInfo.pf = QAdDeviceUtils.getPf();
        adVideoPlatformInfo.chid = QAdAppConfigManager.getInstance().getChid();
        adVideoPlatformInfo.sdtfrom = "v5004";
        adVideoPlatformInfo.platform = "10303";
        adVideoPlatformInfo.device = QADVcSystemInfo.getStaGuid();
        adVideoPlatformInfo.newNetType = QAdDeviceUtils.getNetworkCellType();
        adVideoPlatformInfo.openudid = QAdDeviceUtils.getOpenUdid();
        adVideoPlatformInfo.wxVersionCode = ProductFlavorHandler.getWXOpenSDKVersionCode();
        return adVideoPlatformInfo;
    }

    /**
     * Calls initCookie before reading so the store is set up. With no config or an empty domain, a
     * default URL is used; any failure, including a domain that URI rejects, is logged and gives
     * an empty string.
     */
    public static String getSplashAdCookie() {
        String cookie = "";
        try {
            QADCoreCookie.getInstance().initCookie();
            QAdServerInfoConfig serverInfoConfig =
                    QAdCommonConfigManager.shareInstance().getServerInfoConfig();
            URI uri = new URI(
                    (serverInfoConfig == null || serverInfoConfig.adServerDomain == null || serverInfoConfig.adServerDomain.length() == 0) ? "http://adserver.example" : serverInfoConfig.adServerDomain);
            cookie = QADCoreCookie.getInstance().getCookie(uri);
        } catch (Throwable e) {
            LogStringUtil.logThrowableError(e, LogStringUtil.newBuilderWithString("getSplashAdCookie error."),
                    TAG);
            cookie = "";
        }
        return cookie;
    }
}
