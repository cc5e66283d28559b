/*
 * Loads widget ad data and hands out widget ads that are ready to show for a video. A request goes
 * through QAdWidgetModel, whose results come back in onLoadFinish; a good response is passed to
 * the QAdWidgetAdManager singleton, which getAd later asks for item selection and images. getAd
 * wraps each chosen item in a QAdWidgetAdItem kept in this controller's list. informAdExposure
 * marks that wrapper as exposed and sends an exposure report tagged with the controller's single
 * request id.
 */
package com.tencent.qqlive.mediaad.controller;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.mediaad.model.QAdWidgetModel;
import com.tencent.qqlive.mediaad.view.widget.QAdWidgetAdItem;
import com.tencent.qqlive.mediaad.view.widget.QAdWidgetAdManager;
import com.tencent.qqlive.ona.protocol.jce.AdInsideImageAdItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdResponse;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QAdWidgetController extends QAdBaseController implements QAdWidgetModel.onModelLoadFinishCallback {

    private static final int INTERVAL = 24 * 60 * 60 * 1000;

    public static final String TAG = "QAdWidgetController";
    /**
     * Built in the constructor with this controller as its callback, so the results of doRequest
     * come back through onLoadFinish.
     */
    private QAdWidgetModel model;
    /**
     * Generated once per controller instance, so every exposure report sent from it carries the
     * same encrypted id.
     */
    private String mRequestId;

    /**
     * Cache of wrappers matched by equality of their ad item: asking getAd twice for the same item
     * returns the same wrapper object, along with any exposure flag already set on it.
     */
    private List<QAdWidgetAdItem> widgetAds = new ArrayList<>();

    public QAdWidgetController() {
        model = new QAdWidgetModel(this);
        mRequestId = AdCoreUtils.getUUID();
    }

    /**
     * 拉取组件广告
     */
    public void preload(AdInsidePreloadAdRequest preloadAdRequest, boolean isPreload) {
        QAdLog.d(TAG, "preload force:" + isPreload);
        doLoad(preloadAdRequest, isPreload);
    }

    /**
     * A null request is dropped with no log and no call to the model, so no onLoadFinish follows
     * for it.
     */
    public void doLoad(AdInsidePreloadAdRequest preloadAdRequest, boolean isPreload) {
        if (preloadAdRequest != null && model != null) {
            model.doRequest(preloadAdRequest, isPreload);
            QAdLog.d(TAG, "[REQUEST]发起组件广告请求");
        }
    }

    private boolean checkShouldLoad() {
        return true;
    }

    @Override
    public void onLoadFinish(int errorCode, boolean isCache, AdInsidePreloadAdResponse response) {

        // Success needs both error code 0 and a body. Cache results are handled like network ones
        // but skip the MTA event, so only network loads are counted.
        if (errorCode == 0 && response != null) {
            QAdLog.i(TAG, "[RESPONSE]收到后台回包，isCache=" + isCache);
            handleAdResponse(response);
            if (!isCache) {
                doLoadSuccessMTAReport();
            }
        } else {
            if (!isCache) {
                doLoadFailMTAReport(errorCode);
            }
            if (response != null) {
                QAdLog.w(TAG, "[RESPONSE] 成功收到后台回包，但后台拉取广告返回错误 ErrorCode=" + errorCode + " ErrorMsg=" + response.errMsg);
            } else {
                QAdLog.w(TAG, "[RESPONSE]收到后台回包为空！ ErrorCode=" + errorCode);
            }
        }
    }

    /**
     * The adType property is always TYPE_LOADING (9), whatever kind of widget ad failed.
     */
    private static void doLoadFailMTAReport(int errorCode) {
        HashMap<String, String> props = new HashMap<>();
        props.put("error", String.valueOf(errorCode));
        props.put("adType", String.valueOf(WidgetAdType.TYPE_LOADING));
        QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdListFailReportError", props);
    }

    private static void doLoadSuccessMTAReport() {
        QAdMTAReportUtils.reportUserEvent("ADPreloadImageAdLoadAdListSuccessReport");
    }

    private void handleAdResponse(AdInsidePreloadAdResponse response) {
        QAdWidgetAdManager.getInstance().handleAdResponse(response);
    }

    /**
     * Looks the item up by lid, then livepId, then coverId, and stops at the first id that
     * matches. For example, with an empty lid and a livepId that matches, coverId is never tried.
     * Returns null on null info, no match, no network, or no image.
     */
    public QAdWidgetAdItem getAd(AdVideoInfo videoInfo, @WidgetAdType int type) {
        LogStringUtil.logQAdAppendedIntDebug("getAd: type-", type, TAG);
        if (videoInfo == null) {
            return null;
        }

        AdInsideImageAdItem adItem = null;

        if (!TextUtils.isEmpty(videoInfo.lid)) {
            adItem = QAdWidgetAdManager.getInstance().selectAdItem(videoInfo.lid, MediaType.TYPE_LID, type);
        }
        if (adItem == null && !TextUtils.isEmpty(videoInfo.livepId)) {
            adItem = QAdWidgetAdManager.getInstance().selectAdItem(videoInfo.livepId, MediaType.TYPE_PID, type);
        }
        if (adItem == null && !TextUtils.isEmpty(videoInfo.coverId)) {
            adItem = QAdWidgetAdManager.getInstance().selectAdItem(videoInfo.coverId, MediaType.TYPE_CID, type);
        }
        if (adItem == null) {
            return null;
        }

        //没网的情况下不显示广告图
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.w(TAG, "getAd (type=" + type + ") return null because is playing cache video in offline");
            return null;
        }

        QAdWidgetAdItem widgetAd = null;
        // Linear search by equals on the ad item, repeated on every call.
        for (QAdWidgetAdItem widget : widgetAds) {
            if (adItem.equals(widget.getAdItem())) {
                widgetAd = widget;
                break;
            }
        }
        // A new wrapper is stored before the image check, so it stays in the list even when this
        // call returns null.
        if (widgetAd == null) {
            widgetAd = new QAdWidgetAdItem(adItem);
            widgetAds.add(widgetAd);
        }

        // The image is fetched on each call and set on the wrapper, so a cached wrapper picks up
        // an image that becomes available later.
        Bitmap adImage = QAdWidgetAdManager.getInstance().getAdImage(widgetAd.getAdItem());
        if (adImage == null) {
            QAdLog.w(TAG, "getAd (type=" + type + ") return null because adImage is null");
            return null;
        }

        widgetAd.setAdImage(adImage);

        QAdLog.d(TAG, "getAd: type-" + type + " return:" + widgetAd);
        return widgetAd;
    }

    public void informAdExposure(QAdWidgetAdItem widgetAdItem) {
        QAdLog.d(TAG, "informAdExposure: " + widgetAdItem);
        // The flag is set before the item is checked, so the wrapper counts as exposed even when
        // no report is sent; a null widgetAdItem throws here.
        widgetAdItem.setExposure(true);
        AdInsideImageAdItem adItem = widgetAdItem.getAdItem();
        if (adItem != null && adItem.orderItem != null) {
            LogStringUtil.logAppendedQAdDebug(LogStringUtil.newBuilderWithString("[WJ] informAdExposure, orderId is: "), adItem.orderItem.orderId, TAG);
            // The request id is encrypted for each report; the other arguments are fixed values.
            QAdStandardExposureReportInfo reportInfo = QAdStandardExposureReportInfo.createExposureInfo(adItem.orderItem, 1000,
                    QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), 0L);
            reportInfo.sendReport(null);
        } else {
            QAdLog.w(TAG, "doExposurePing fail because adItem is null");
        }
    }

    public String getRequestId() {
        return mRequestId;
    }

    /**
     * Source-only annotation on the int type passed to getAd. The constants are plain ints at run
     * time, so any int still compiles and reaches selectAdItem.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WidgetAdType {
        int TYPE_LOADING = 9;
        int TYPE_PROGRESS = 10;
        int TYPE_DEFINITION = 12;
        int TYPE_RATE = 17;
    }

    /**
     * Passed alongside the id in getAd: TYPE_LID with lid, TYPE_PID with livepId, TYPE_CID with
     * coverId.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaType {
        String TYPE_CID = "1";
        String TYPE_PID = "2";
        String TYPE_LID = "3";
    }

}
