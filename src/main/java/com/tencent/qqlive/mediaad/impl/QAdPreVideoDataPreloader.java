/*
 * Preloads the pre-roll ad for the next video. It builds a request from the current video's info,
 * switches its vid and cover id to the next video's, creates request info marked isPreloadNext
 * and, if the pre-checks pass, sends the request through a new QAdPrerollModel. The model's
 * callback wraps the request, a timestamp, and either the response or an ErrorCode in a
 * LoadAdItem, sends the funnel success or failure report, and hands the item to the QAdStore
 * singleton. All methods are static and keep no state.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.LoadAdItem;
import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.report.video_ad.QAdVideoFunnelReport;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 预加载下一个视频的数据的请求类
 */
public class QAdPreVideoDataPreloader {

    public static void preLoadNextAd(final QAdVideoInfo qAdVideoInfo, final String definition,
                                     final QAdUserInfo qAdUserInfo, final Context context) {
        // The same uuid is the request id and goes into the request info, so the funnel reports
        // match the request.
        final String uuid = AdCoreUtils.getUUID();
        final AdInsideVideoRequest preRequest = QAdVideoHelper.makeAdInsideVideoRequest(context, qAdVideoInfo,
                definition, qAdUserInfo, uuid, 1, true);
        if (preRequest == null) {
            return;
        }
        AdVideoInfo videoInfo = preRequest.adVideoInfo;
        // With no adVideoInfo, the request keeps the current video's ids. Only vid and coverId are
        // replaced by the next video's values.
        if (videoInfo != null) {
            videoInfo.vid = qAdVideoInfo.getNextVid();
            preRequest.adVideoInfo.coverId = qAdVideoInfo.getNextCid();
        }
        final QAdRequestInfo qAdRequestInfo = QAdVideoHelper.createRequestInfo(preRequest, uuid,
                qAdVideoInfo.getVideoDuration(), 1);
        qAdRequestInfo.isPreloadNext = true;

        ErrorCode errorCode = QAdVideoHelper.checkPreVideoShouldLoadAd(context, qAdRequestInfo);
        // A failed check skips the preload without any report.
        if (errorCode == null) {
            preLoadNextAd(preRequest, qAdRequestInfo);
        }
    }

    /**
     * Entry point for a request that is already built. A null qAdRequestInfo skips only the start
     * report; it is still passed to the callback's reports.
     */
    public static void preLoadNextAd(final AdInsideVideoRequest preRequest, QAdRequestInfo qAdRequestInfo) {
        if (preRequest == null) {
            return;
        }
        if (qAdRequestInfo != null) {
            QAdVideoFunnelReport.doRequestStartReport(qAdRequestInfo);
        }
        QAdPrerollModel qAdPrerollModel = getPreLoadNextAdPrerollModel(preRequest, qAdRequestInfo);
        // Each call makes a new model, and its result comes back only through the callback below.
        qAdPrerollModel.doRequest(preRequest);
    }

    public static QAdPrerollModel getPreLoadNextAdPrerollModel(final AdInsideVideoRequest adInsideVideoRequest,
                                                               final QAdRequestInfo requestInfo) {
        return new QAdPrerollModel(new QAdPrerollModel.OnModelLoadFinishCallback() {
            @Override
            public void onLoadFinish(int errorCode, boolean isCache, AdInsideVideoResponse resp) {
                // An item is built and stored for every outcome, so the store gets either a
                // response or an error code.
                LoadAdItem item = new LoadAdItem();
                item.setAdRequest(adInsideVideoRequest);
                item.setRequestTime(System.currentTimeMillis());
                // Success requires both a zero transport code and a response with errCode 0.
                if (errorCode == 0 && resp != null && resp.errCode == 0) {
                    item.setAdResponse(resp);
                    ArrayList<AdVideoItemWrapper> adList = new ArrayList<>();
                    String definition = QADInsideDataHelper.getDefinition(adInsideVideoRequest);
                    QADInsideDataHelper.convertResponse(resp.videoAdItemList, adList, null, definition, false);

                    // The success report is built from the converted ad list, not from the raw
                    // videoAdItemList.
                    List<Map<String, String>> consumeDbInfos = QAdVideoHelper.convertADListLoadSuccessReportList(adList);
                    // With no extraInfo, the report reason is empty.
                    String errMsgUnEncode = resp.extraInfo == null ? "" : resp.extraInfo.adReportReason;
                    QAdVideoFunnelReport.doRequestSuccessReport(requestInfo, consumeDbInfos, resp.emptyAdReason,
                            errMsgUnEncode);
                } else {
                    // A non-zero errorCode keeps the network message and gives code 504. A zero
                    // errorCode with a response (whose errCode must then be non-zero) gets the
                    // transform message and code 201. A zero errorCode with a null response keeps
                    // the network message and gives code 201.
                    String message = "The ad request was unsuccessful due to network connectivity.";
                    if (errorCode == 0 && resp != null) {
                        message = "transform adid from video vid failed.";
                    }
                    int code = errorCode != 0 ? 504 : 201;
                    item.setErrorCode(new ErrorCode(code, message));

                    if (errorCode != 0) {
                        // Transport errors -822 and -823 are reported in category 3 and other
                        // transport errors in category 1. Response errors below use category 2. A
                        // zero code with a null response sends no failure report.
                        if (errorCode != -822 && errorCode != -823) {
                            QAdVideoFunnelReport.doRequestFailReport(requestInfo, 1, errorCode);
                        } else {
                            QAdVideoFunnelReport.doRequestFailReport(requestInfo, 3, errorCode);
                        }
                    } else if (resp != null && resp.errCode != 0) {
                        QAdVideoFunnelReport.doRequestFailReport(requestInfo, 2, resp.errCode);
                    }
                }

                // Runs after both branches, so a failed preload also replaces the item in QAdStore
                // with one that has only the request, the time and an ErrorCode.
                QAdStore.getInstance().setPreLoadAd(item);
            }
        }, false);
    }
}
