/*
 * Builds a preload request for one vid and cid and, on success, caches the result and downloads
 * its resources. requestAnchorAdInfo puts together an AdInsideAnchorRequest from video, page, VIP,
 * platform, SDK and offline parts that share one request UUID, sends the start reports and calls
 * QAdAnchorModel.doRequest. The callback either sends a failure report or saves the response
 * through AnchorCache.saveCache, starts its downloads and sends the success reports.
 * getRequestInfo copies the request's fields into the QAdRequestInfo that each report receives.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.model.QAdAnchorModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOfflineInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorFunnelMTAReport;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorMTAReport;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3ReceiveAd;
import com.tencent.qqlive.report.mta.QAdMTADataHelper;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.Utils;

import java.net.URI;

public class AnchorRequestMaker {

    private static final String TAG = "[QAd][Anchor]AnchorRequestMaker";

    /**
     * isCache is passed through unchanged from the model's callback.
     */
    private static void doLoadAnchorAdMTAReport(AdInsideAnchorResponse response, boolean isCache) {
        (new QAdAnchorMTAReport()).doLoadAnchorAdSuccessReport(response, isCache);
    }

    /**
     * Initialises the cookie store, then reads the cookie for the preroll ad domain from the
     * server config, falling back to the built-in address when the config or its domain is empty.
     * Any exception, including a malformed URI, is logged and the result is an empty string.
     */
    private static String getMediaAdCookie() {
        String cookie = "";
        try {
            QADCoreCookie.getInstance().initCookie();
            QAdServerInfoConfig infoConfig = QAdCommonConfigManager.shareInstance().getServerInfoConfig();
            String preRollAdServerAddr = "http://adserver.example";
            if(infoConfig != null){
                if(!TextUtils.isEmpty(infoConfig.prerollAdDomain)){
                    preRollAdServerAddr = infoConfig.prerollAdDomain;
                }
            }
            cookie = QADCoreCookie.getInstance().getCookie(new URI(preRollAdServerAddr));
        } catch (Throwable tx) {
            QAdLog.e(TAG, "getMediaAdCookie error.");
        }
        return cookie;
    }

    /**
     * Like getStdFrom and makeAdVipState, it returns a default ("" here, 0 for the VIP state) when
     * no service handler is registered.
     */
    private static String getPlatform() {
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getPlatform();
        }

        return "";
    }

    /**
     * A new object is built on every call and marked as a preload; its fields point to the
     * request's own sub-objects, so both share them.
     */
    private static QAdRequestInfo getRequestInfo(AdInsideAnchorRequest request, String uuid) {
        QAdRequestInfo adInfo = new QAdRequestInfo();
        adInfo.mRequestId = uuid;
        adInfo.adVipState = request.adVipState;
        adInfo.adVideoInfo = request.adVideoInfo;
        adInfo.adPageInfo = request.adPageInfo;
        adInfo.adOfflineInfo = request.adOfflineInfo;
        adInfo.adSdkRequestInfo = request.adSdkRequestInfo;
        adInfo.adVideoPlatformInfo = request.adVideoPlatformInfo;
        adInfo.isPreload = true;

        return adInfo;
    }

    private static String getStdFrom() {
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getSdtfrom();
        }

        return "";
    }

    /**
     * The offline and page parts always carry the same fixed values in every request made here.
     */
    private static AdOfflineInfo makeAdOfflineInfo() {
        AdOfflineInfo info = new AdOfflineInfo();
        info.offlineVideoType = 3;
        return info;
    }

    private static AdPageInfo makeAdPageInfo() {
        AdPageInfo info = new AdPageInfo();
        info.adPlayMode = 3;
        return info;
    }

    private static AdSdkRequestInfo makeAdSdkRequestInfo(String uuid) {
        AdSdkRequestInfo info = new AdSdkRequestInfo();
        info.sdkversion = QAdDeviceUtils.getSdkVersion();
        info.requestid = uuid;
        info.appversion = QAdDeviceUtils.getGPAppVersionName();
        info.requestCookie = getMediaAdCookie();
        return info;
    }

    /**
     * For example, vid "a1" with cid "a1" gives coverId "", and cid "c9" gives "c9"; an empty vid
     * always keeps the cid as coverId.
     */
    private static AdVideoInfo makeAdVideoInfo(String vid, String cornerId) {
        AdVideoInfo info = new AdVideoInfo();
        info.vid = vid;

        // 传入的cid可能就是vid: vid非空且与cid相同时, coverId置空
        if (!TextUtils.isEmpty(vid) && info.vid.equals(cornerId)) {
            info.coverId = "";
        } else {
            info.coverId = cornerId;
        }

        info.defn = "auto";
        return info;
    }

    /**
     * The same uuid goes into the encrypted adx data as into the SDK requestid, tying the two
     * parts of one request together; device is the player level written as a decimal string.
     */
    private static AdVideoPlatformInfo makeAdVideoPlatformInfo(String uuid) {
        AdVideoPlatformInfo info = new AdVideoPlatformInfo();
        info.adxEncryData = QADAdxEncryDataUtils.encryDataWithRequestId(uuid);
        info.pf = QAdDeviceUtils.getPf();
        info.chid = QAdAppConfigManager.getInstance().getChid();
        info.sdtfrom = getStdFrom();
        info.platform = getPlatform();
        info.device = Integer.toString(QADVcSystemInfo.getPlayerLevel());
        info.newNetType = QAdDeviceUtils.getNetworkCellType();
        info.openudid = QAdDeviceUtils.getOpenUdid();
        return info;
    }

    private static int makeAdVipState() {
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getPu();
        }

        return 0;
    }

    /**
     * One uuid is shared by the platform and SDK parts and, through getRequestInfo, by every
     * report for this request.
     */
    private static AdInsideAnchorRequest makeAnchorRequest(String vid, String cornerId, String uuid) {
        AdInsideAnchorRequest request = new AdInsideAnchorRequest();
        request.adVideoInfo = makeAdVideoInfo(vid, cornerId);
        request.adPageInfo = makeAdPageInfo();
        request.adVipState = makeAdVipState();
        request.adVideoPlatformInfo = makeAdVideoPlatformInfo(uuid);
        request.adSdkRequestInfo = makeAdSdkRequestInfo(uuid);
        request.adOfflineInfo = makeAdOfflineInfo();
        return request;
    }

    public static void requestAnchorAdInfo(final String vid, final String cid) {
        // With an empty vid or no active network it returns without sending any report.
        if (TextUtils.isEmpty(vid) || !AppNetworkUtils.isNetworkActive()) {
            return;
        }
        QAdLog.i(TAG, "requestAnchorAdInfo, vid=" + vid + "; cid=" + cid);
        final String uuid = AdCoreUtils.getUUID();
        final AdInsideAnchorRequest request = makeAnchorRequest(vid, cid, uuid);

        QAdAnchorModel anchorModel = new QAdAnchorModel(new QAdAnchorModel.OnModelLoadFinishCallback() {
            @Override
            public void onInsideAnchorLoadFinish(int retCode, boolean filter,
                                                 AdInsideAnchorResponse response, boolean isCache) {
                QAdLog.i(TAG, "requestAnchorAdInfo, vid=" + vid + "; cid=" + cid + "; response=" + QADUtil.toJson(response));
                // Any non-zero retCode, a null response, a non-zero response errCode or an empty
                // item list counts as a failure. The error type uses the response's errCode, or 0
                // when there is no response; for example, retCode 0 with errCode 3 still reports a
                // failure.
                if (retCode != 0 || response == null ||
                        response.errCode != 0 || Utils.isEmpty(response.anchorItemList)) {
                    QAdAnchorFunnelMTAReport.doLoadAnchorAdFailReport(getRequestInfo(request, uuid), retCode,
                            QAdMTADataHelper.getErrorType(retCode, (response != null) ? response.errCode : 0));
                    return;
                }

                // The response is saved before its downloads start; fetchAnchorFodder is given
                // null request info, so the download reports carry none.
                AnchorCache.saveCache(vid, cid, response);
                AnchorCache.fetchAnchorFodder(response, null);
                AnchorRequestMaker.doLoadAnchorAdMTAReport(response, isCache);
                QAdAnchorDp3ReceiveAd.doReport(response, getRequestInfo(request, uuid));
            }
        }, false);
        // Both start reports are sent before doRequest, so they come before any callback report
        // for this request.
        QAdAnchorDp3Helper.reportDp3SdkUsed(getRequestInfo(request, uuid));
        QAdAnchorFunnelMTAReport.doLoadAnchorAdStartReport(getRequestInfo(request, uuid));
        anchorModel.doRequest(request, true);
    }
}
