/*
 * Builds the ad request used to preload MaxView preroll videos, and filters the response down to a
 * short list of MaxView items. makeAdInsideVideoRequest creates one request id and passes it to
 * both the platform-info builder and the SDK-info builder. It also attaches a free-flow item and a
 * cookie to the request. convertResponse decodes the response's template items, keeps only MaxView
 * ads with a distinct non-empty vid, and stops at a configured preload limit. Every member is
 * static and the class keeps no state between calls.
 */
package com.tencent.qqlive.mediaad.view.preroll.maxview;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdCreativeProfileInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFreeFlowItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.playerinterface.QAdCommonInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.AppInfoProvider;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.Utils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Map;

public class QAdPrerollMaxViewHelper {
    private static final String TAG = QAdPrerollMaxViewHelper.class.getSimpleName();

    /*********************************************** 对响应解析 ***********************************************/

    public static ArrayList<AdInsideVideoItem> convertResponse(ArrayList<AdTempletItem> rawItemArray) {
        QAdLog.d(TAG, "[MaxView] convertResponse");
        if (rawItemArray == null) {
            // 预防空指针
            return null;
        }

        ArrayList<AdInsideVideoItem> wrapperList = new ArrayList<>();
        // Upper bound on kept items. The check runs only after an add, so a limit of zero or less
        // still keeps the first MaxView item.
        int maxViewPreloadMaxNumber = QAdInsideConfigHelper.getMaxViewPreloadMaxNumber();
        ArrayList<String> vidList = new ArrayList<>();
        for (int i = 0; i < rawItemArray.size(); i++) {
            AdTempletItem adTempletItem = rawItemArray.get(i);
            // Only template items of view type 4 are decoded; their data bytes are parsed into an
            // AdInsideVideoItem, and a null result or a missing orderItem skips the item silently.
            if (adTempletItem != null && adTempletItem.viewType == 4) {
                byte[] j = adTempletItem.data;
                AdInsideVideoItem adInsideVideoItem = QADInsideDataHelper.bytesToJce(j, new AdInsideVideoItem());
                if (adInsideVideoItem != null && adInsideVideoItem.orderItem != null) {
                    if (QADInsideDataHelper.isMaxViewAd(adInsideVideoItem)) {
                        AdVideoItem videoItem = adInsideVideoItem.videoItem;
                        if (videoItem != null && !TextUtils.isEmpty(videoItem.vid)) {
                            String vid = adInsideVideoItem.videoItem.vid;
                            // Duplicate vids are dropped, so the first item for each vid wins.
                            // Example with limit 2 and vids A, A, B, C: A is kept, the second A is
                            // skipped, B is kept, the size reaches 2 and the loop breaks before C
                            // is looked at.
                            if (!vidList.contains(vid)) {
                                vidList.add(vid);
                                wrapperList.add(adInsideVideoItem);
                                if (vidList.size() >= maxViewPreloadMaxNumber) {
                                    break;
                                }
                            }
                        }
                    }else{
                        QAdLog.w(TAG, "[MaxView] convertResponse, is not MaxView: " + adInsideVideoItem.orderItem.orderId);
                    }
                }
            }

        }
        QAdLog.d(TAG, "[MaxView] rawItemArray size = " + rawItemArray.size() + " ,AdOfflineVideoItemWrapper size = " + wrapperList.size());
        return wrapperList;
    }

    /*********************************************** 生成请求 ***********************************************/

    /**
     * 播放前贴无定向Cookie
     *
     * @return cookie，出错时返回空字符串
     */
    private static String getMediaAdCookie() {
        // Starts as empty, so any failure below returns an empty string instead of throwing; that
        // includes a domain that does not parse as a URI.
        String cookie = "";
        try {
            QADCoreCookie.getInstance().initCookie();
            QAdServerInfoConfig serverInfoConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
            String domain;
            // The cookie is read for the preroll domain from server config, or for a fixed
            // fallback domain when config is missing or its domain is empty.
            if (serverInfoConfig != null && !TextUtils.isEmpty(serverInfoConfig.prerollAdDomain)) {
                domain = serverInfoConfig.prerollAdDomain;
            } else {
                domain = "http://ad-domain.example";
            }
            cookie = QADCoreCookie.getInstance().getCookie(new URI(domain));
        } catch (Throwable e) {
            QAdLog.e(TAG, "getMediaAdCookie error.");
        }
        return cookie;
    }

    /**
     * Valid means a non-null item with a video item whose vid is non-empty; download uses this to
     * pick which vids to fetch.
     */
    public static boolean isOrderValid(AdInsideVideoItem videoItem) {
        return videoItem != null && videoItem.videoItem != null && videoItem.videoItem.vid != null && !TextUtils.isEmpty(videoItem.videoItem.vid);
    }

    /**
     * 创建一个请求的广告请求对象
     *
     * @return AdInsideVideoRequest对象
     */
    public static AdInsideVideoRequest makeAdInsideVideoRequest(final AppInfoProvider provider) {
        // One id is shared by the platform info, where it feeds the encrypted ADX data, and by the
        // SDK info, so both parts of a request carry the same id.
        String requestId = AdCoreUtils.getUUID();

        AdInsideVideoRequest request = new AdInsideVideoRequest();
        // provider must be non-null; it supplies the VIP state here and sdtfrom and platform in
        // the platform info.
        request.adVipState = provider.vipState();
        request.adVideoPlatformInfo = setAdVideoPlatformInfoToRequest(requestId, provider);
        request.adSdkRequestInfo = setAdSdkRequestInfoToRequest(requestId);
        request.requestAdType = 1;
        // May be null, either on Wi-Fi or when there is no free-flow data.
        request.freeFlowItem = makeFreeFlowInfo();

        AdCreativeProfileInfo adCreativeProfileInfo = new AdCreativeProfileInfo();
        adCreativeProfileInfo.type = 1;
        request.adCreativeProfileInfo = adCreativeProfileInfo;

        return request;
    }

    public static AdFreeFlowItem makeFreeFlowInfo() {
        Map<String, String> map = QAdCommonInfo.getFreeNetFlowRequestMap();
        // No free-flow item is sent on Wi-Fi or when the free-flow map is empty; in both cases the
        // caller gets null.
        if (Utils.isEmpty(map) || AppNetworkUtils.isWifi()) {
            return null;
        }
        AdFreeFlowItem adFreeFlowItem = new AdFreeFlowItem();

        // Keys are checked in a fixed order. When several are present, the first match sets
        // flowType and userMob and the rest are ignored; the flowType values 2, 3 and 1 go with
        // the keys as written.
        if (map.containsKey("cmcc")) {
            adFreeFlowItem.flowType = 2;
            adFreeFlowItem.userMob = map.get("cmcc");
        } else if (map.containsKey("telcom")) {
            adFreeFlowItem.flowType = 3;
            adFreeFlowItem.userMob = map.get("telcom");
        } else if (map.containsKey("unicom")) {
            adFreeFlowItem.flowType = 1;
            adFreeFlowItem.userMob = map.get("unicom");

            String unicomtype = map.get("unicomtype");
            // The sub type is set only for the third key, and only when its value is numeric;
            // otherwise flowSubType keeps its default.
            if (!TextUtils.isEmpty(unicomtype) && AdCoreUtils.isNumeric(unicomtype)) {
                adFreeFlowItem.flowSubType = Integer.parseInt(unicomtype);
            }
        }

        // When none of the three keys is present, an item with default fields is still returned
        // rather than null.
        return adFreeFlowItem;
    }

    private static AdSdkRequestInfo setAdSdkRequestInfoToRequest(String requestId) {
        AdSdkRequestInfo adSdkRequestInfo = new AdSdkRequestInfo();
        adSdkRequestInfo.sdkversion = QAdDeviceUtils.getSdkVersion();
        adSdkRequestInfo.requestid = requestId;
        adSdkRequestInfo.appversion = QAdDeviceUtils.getGPAppVersionName();
        // Empty rather than an exception when the cookie lookup fails.
        adSdkRequestInfo.requestCookie = getMediaAdCookie();
        return adSdkRequestInfo;
    }

    private static AdVideoPlatformInfo setAdVideoPlatformInfoToRequest(String requestId, AppInfoProvider provider) {
        AdVideoPlatformInfo adVideoPlatformInfo = new AdVideoPlatformInfo();
        adVideoPlatformInfo.adxEncryData = QADAdxEncryDataUtils.encryDataWithRequestId(requestId);
        adVideoPlatformInfo.pf = QAdDeviceUtils.getPf();
        adVideoPlatformInfo.chid = QAdAppConfigManager.getInstance().getChid();
        adVideoPlatformInfo.sdtfrom = provider.sdtfrom();
        adVideoPlatformInfo.platform = provider.platform();
        // The integer player level is sent as its decimal string.
        adVideoPlatformInfo.device = Integer.toString(QADVcSystemInfo.getPlayerLevel());
        adVideoPlatformInfo.newNetType = QAdDeviceUtils.getNetworkCellType();
        adVideoPlatformInfo.openudid = QAdDeviceUtils.getOpenUdid();
        return adVideoPlatformInfo;
    }
}
