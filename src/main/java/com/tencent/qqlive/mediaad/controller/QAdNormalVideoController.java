/*
 * Runs one ad-video load and turns its outcome into funnel, MTA and dp3 reports. A load first
 * checks QAdStore for a preloaded response, and only when that settles nothing does it send a
 * request through QAdPrerollModel, which answers in onLoadFinish. Both paths end in
 * handlerAdResponse, which saves the response's filter map under the current request id, converts
 * the ad items and refills the shared mADLoadSuccessReportList; every read or swap of that list is
 * done while holding its lock. updateMonitorReport must run before a load so that mRequestInfo and
 * the dp3 reporter are set up. The many reportDp3 methods gather the ids, durations and position
 * of an item and send them as dp3 events.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.cache.AdInsideRequestFilterManager;
import com.tencent.qqlive.mediaad.data.AdInsideEmptyItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.LoadAdItem;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.video_ad.QAdVideoFunnelReport;
import com.tencent.qqlive.report.video_ad.dp3.NormalVideoAdMTAEventConverter;
import com.tencent.qqlive.report.video_ad.dp3.VideoAdDp3Reporter;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdStore;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the model's load-finish callback. The constructor creates the model with this
 * instance as its listener, so network results come back into onLoadFinish.
 */
public abstract class QAdNormalVideoController extends QAdBaseVideoController implements QAdPrerollModel.OnModelLoadFinishCallback {

    /**
     * Last accepted response. It is set from a preload hit or from a successful network answer
     * before handlerAdResponse runs.
     */
    protected AdInsideVideoResponse mResponse;

    private QAdPrerollModel mModel;
    /**
     * Id the model returned for the request in flight; saveRequestCache keys the filter history by
     * it. A preload hit does not update it, so it keeps the previous request's value, which is 0
     * at first.
     */
    private int mCurrentRequestId;


    public QAdNormalVideoController(Context context) {
        super(context);
        // Replaces the tag inherited from the base controller, so log lines from here carry this
        // name.
        TAG = "QAdPrerollController";
        // Created once per controller; doload and cancelRequestAd both reuse this instance.
        mModel = new QAdPrerollModel(this, true);
    }

    /**
     * Maps a skip cause to the cancel type for the funnel report: user return gives 1, user skip
     * gives 2, and any other cause, null included, gives 4. skipCurAd does not use this and passes
     * 2 or 3 directly.
     */
    private static int getCancelType(QAdBaseVideoView.SkipCause cause) {
        if (cause == QAdBaseVideoView.SkipCause.USER_RETURN) {
            return 1;
        } else if (cause == QAdBaseVideoView.SkipCause.USER_SKIP) {
            return 2;
        }
        return 4;
    }

    /**
     * Called after every onLoadFinish with errCode 0, even when the response carried its own
     * error, so the success report then reads whatever the list holds. A null response reports
     * reason 0 and an empty reason string.
     */
    private void handleOnLoadFinishAndErrCodeOK(AdInsideVideoResponse response) {
        reportAdListLoadSuccess();
        // The lock is held across the funnel call so another thread cannot clear or refill the
        // list while the report reads it.
        synchronized (mADLoadSuccessReportList) {
            QAdVideoFunnelReport.doRequestSuccessReport(mRequestInfo, mADLoadSuccessReportList,
                    response == null ? 0 : response.emptyAdReason,
                    response != null && response.extraInfo != null ? response.extraInfo.adReportReason : "");
        }
    }


    /**
     * Returns true when the preload cache has settled this request, either by passing a response
     * to handlerAdResponse or by calling notifyFailed. False tells doload to go on to a network
     * request. Example: a cached item with error code 202 returns false, while one with code 500
     * fails the load and returns true.
     */
    private boolean loadPreloadAd(AdInsideVideoRequest request) {
        boolean bLoadFinished = false;
        // Both guards are needed, because getPreLoadAd can still return null after hasPreLoadAd
        // says yes.
        if (!QAdStore.getInstance().hasPreLoadAd(request)) {
            return bLoadFinished;
        }
        LoadAdItem loadAdItem = QAdStore.getInstance().getPreLoadAd(request);
        if (loadAdItem == null) {
            return bLoadFinished;
        }
        //若获取到广告数据，则直接走加载完成流程
        if (loadAdItem.getAdResponse() != null) {
            // Marks the request as served from preload; skipped when updateMonitorReport has not
            // yet built the request info.
            if (mRequestInfo != null) {
                mRequestInfo.isPreload = true;
            }
            mResponse = loadAdItem.getAdResponse();
            QAdLog.i(TAG, "loadPreloadAd get preload response succ");
            bLoadFinished = true;
            handlerAdResponse(mResponse);
        } else if (loadAdItem.getErrorCode() != null) {
            //这几种错误码发起请求，认为是失败。
            mErrorCode = loadAdItem.getErrorCode();
            int errCode = mErrorCode.getCode();
            QAdLog.i(TAG, "loadPreloadAd get preload response errorCode:" + errCode);
            // Codes 201, 202, 203 and 205 leave bLoadFinished false so a live request is tried
            // next, yet mErrorCode has already been overwritten with the cached code.
            switch (errCode) {
                case 201:
                case 202:
                case 203:
                case 205:
                    break;
                default:
                    bLoadFinished = true;
                    notifyFailed(mErrorCode);
            }
        }

        // Also reached when the cached item has neither a response nor an error code.
        if (!bLoadFinished) {
            QAdLog.i(TAG, "loadPreloadAd get preload response failed");
        }
        return bLoadFinished;
    }

    /**
     * Stores the server's filter map under the current request id. A null response or an empty map
     * stores nothing.
     */
    private void saveRequestCache(AdInsideVideoResponse response) {
        if (response == null || Utils.isEmpty(response.filterMap)) {
            return;
        }
        AdInsideRequestFilterManager.getInstance().saveHistory(mCurrentRequestId, response.filterMap);
    }

    /**
     * Rebuilds the shared report list from empty-ad entries. The conversion runs outside the lock
     * and only the clear-and-add swap is locked, so readers never see a half-filled list.
     */
    private void updateADListLoadSuccessEmptyReportList(List<AdInsideEmptyItemWrapper> emptyAdList) {
        List<Map<String, String>> tmpList = QAdVideoHelper.convertADListLoadSuccessEmptyReportList(emptyAdList);
        synchronized (mADLoadSuccessReportList) {
            mADLoadSuccessReportList.clear();
            mADLoadSuccessReportList.addAll(tmpList);
        }
    }

    /**
     * Same swap as the empty-ad variant, built from the converted playable items; the caller must
     * pass a non-null list.
     */
    private void updateADListLoadSuccessReportList(@NonNull ArrayList<AdVideoItemWrapper> videoItems) {
        List<Map<String, String>> tmpList = QAdVideoHelper.convertADListLoadSuccessReportList(videoItems);
        synchronized (mADLoadSuccessReportList) {
            mADLoadSuccessReportList.clear();
            mADLoadSuccessReportList.addAll(tmpList);
        }
    }

    @Override
    protected void beginSdkDp3() {
        // Fired from updateMonitorReport right after the reporter has been given the new request
        // info.
        addDp3Event(3150);
    }

    @Override
    public void cancelRequestAd() {
        // The null check only guards the call; the constructor always assigns mModel.
        if (mModel != null) {
            mModel.cancel();
        }
    }

    @Override
    protected void doEmptyDp3(String isEmpty) {
        HashMap<String, String> extendInfo = new HashMap<>();
        extendInfo.put("isEmpty", isEmpty);
        addDp3Event(3351, extendInfo);
    }

    @Override
    protected void doLastFrameReport(int curPlayIndex) {
        super.doLastFrameReport(curPlayIndex);
        // The funnel play-finish report is sent only when the ad was not skipped; the base
        // last-frame report runs in both cases.
        if (!mSkipped) {
            AdVideoItemWrapper tempItem = Utils.get(mInsideVideoItems, curPlayIndex);
            QAdVideoFunnelReport.doPlayFinishReport(mRequestInfo, tempItem);
        }
    }

    @Override
    protected void doload(AdInsideVideoRequest request) {
        // Order matters: this event fires first, then the preload cache is tried. Only when that
        // returns false are the request-start funnel report, the request log and the network call
        // made, so a preloaded load sends no request-start report.
        addDp3Event(3151);

        boolean loadFinished = loadPreloadAd(request);
        if (loadFinished) {
            return;
        }
        QAdVideoFunnelReport.doRequestStartReport(mRequestInfo);//预加载不上报漏斗
        QAdLog.d(TAG, "[Request]前贴广告请求");
        QADInsideDataHelper.printRequest(request);
        // The returned id is kept for saveRequestCache, which runs once the answer arrives through
        // onLoadFinish.
        mCurrentRequestId = mModel.doRequest(request);
        updateAdVideoCacheFiles();
    }

    /**
     * Builds the per-item fields shared by the hit-cache and receive events. tpIndex is 1-based,
     * so item 0 of 3 gives tpIndex 1 and tpNumber 3. An empty order id is sent as -1.
     */
    protected HashMap<String, String> getMaterialReportInfo(int itemIndex) {
        String orderAdType  = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, itemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, itemIndex);
        String adid = QADInsideDataHelper.getAdId(mInsideVideoItems, itemIndex);
        String vid = QADInsideDataHelper.getAdVid(mInsideVideoItems, itemIndex);
        HashMap<String, String> data = new HashMap<>();
        data.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        data.put("adid", adid);
        data.put("ad_vid", vid);
        data.put("dfn", getCurrentDFN(itemIndex));
        data.put("tpIndex", String.valueOf(itemIndex + 1));
        data.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        data.put("orderAdType", orderAdType);
        return data;
    }


    /**
     * Shared end point of the preload and network paths. It saves the filter map, gives the
     * server's dp3 map to the reporter, and then either fails the load as the VIP case or builds
     * the playable items. adResponse must be non-null, because its fields are read without a
     * check.
     */
    protected void handlerAdResponse(AdInsideVideoResponse adResponse) {
        saveRequestCache(adResponse);
        VideoAdDp3Reporter.INSTANCE.updateServerDp3Map(adResponse.extraDp3ReportMap);
        //VIP不出广告
        if (adResponse.emptyAdReason == 1) {
            ArrayList<AdVideoItemWrapper> videoItems = new ArrayList<>();
            String dfn = QADInsideDataHelper.getDefinition(mAdRequest);
            QADInsideDataHelper.convertResponse(adResponse.videoAdItemList, videoItems, mEmptyAdList, dfn, isPreOfflineAd);
            QAdLog.d(TAG, "handlerAdResponse: vip no ad");
            updateADListLoadSuccessEmptyReportList();
            notifyFailed(new ErrorCode(230, "User is vip with Ad."));
            return;
        }

        updateVid(adResponse);
        ArrayList<AdVideoItemWrapper> videoItems = handleAdTempletList(adResponse.videoAdItemList);
        // When handleAdTempletList returns null, the report list stays as it was and no load-start
        // report is sent.
        if (videoItems != null) {
            updateADListLoadSuccessReportList(videoItems);
            synchronized (mADLoadSuccessReportList) {
                QAdVideoFunnelReport.doLoadStartReport(mRequestInfo, mADLoadSuccessReportList);
            }
        }
    }

    @Override
    public void informAdSkipped(QAdBaseVideoView.SkipCause cause) {
        super.informAdSkipped(cause);
        if (cause == QAdBaseVideoView.SkipCause.REQUEST_TIMEOUT) {
            QAdVideoFunnelReport.doRequestFailReport(mRequestInfo, 3, 205);
        } else {
            // Time in the current item is the total played time minus the duration of the items
            // before it; for example, 20000 played with 15000 before gives 5000.
            int tempAdPlayed = mAdPlayedDuration - getPrevAdDuration(mCurrentAdItemIndex);
            AdVideoItemWrapper tempItem = Utils.get(mInsideVideoItems, mCurrentAdItemIndex);
            QAdVideoFunnelReport.doPlayCancelReport(mRequestInfo, tempItem, getCancelType(cause),
                    tempAdPlayed, mAdPlayedDuration, mAdTotalDuration);
        }
    }

    @Override
    public void informVideoPlayed() {
        doEmptyReport(true);
        destroy();
    }

    @Override
    public void onLoadFinish(int errCode, boolean bIsOverTime, AdInsideVideoResponse adResponse) {//加载完成
        // Set before any branch, so success and failure both count as finished.
        mIsAdLoadingFinished = true;
        synchronized (mADLoadSuccessReportList) {
            // Cleared before either branch, so the later success report reads either the list
            // refilled by handlerAdResponse or an empty list after a failure.
            mADLoadSuccessReportList.clear();
        }
        if (errCode == 0 &&
                adResponse != null && adResponse.errCode == 0) {
            mResponse = adResponse;
            handlerAdResponse(adResponse);
        } else {
            QAdLog.i(TAG, "onLoadFinish fail, errCode = " + errCode);
            // Default message for transport failures; the 201 path below replaces it only when a
            // response exists.
            String errMsg = "The ad request was unsuccessful due to network connectivity.";
            int finalErrCode = 504;
            if (errCode == 0) {
                finalErrCode = 201;
                // With errCode 0 and a null response, the code becomes 201 but keeps the network
                // message, and neither a dp3 event nor a funnel failure is sent.
                if (adResponse != null) {
                    errMsg = "transform adid from video vid failed.";
                }
            }
            mErrorCode = new ErrorCode(finalErrCode, errMsg);
            if (errCode != 0) {
                addDp3Event(3100, new HashMap<String, String>(3));
                // Transport codes -822 and -823 are reported as failure type 3, every other
                // transport code as type 1.
                if (errCode == -822 || errCode == -823) {
                    QAdVideoFunnelReport.doRequestFailReport(mRequestInfo, 3, errCode);
                } else {
                    QAdVideoFunnelReport.doRequestFailReport(mRequestInfo, 1, errCode);
                }
            } else if (adResponse != null && adResponse.errCode != 0) {
                HashMap<String, String> extendInfo = new HashMap<>(3);
                extendInfo.put("errorName",String.valueOf(adResponse.errCode));
                addDp3Event(3551, extendInfo);
                QAdVideoFunnelReport.doRequestFailReport(mRequestInfo,
                        2, adResponse.errCode);
            }
            notifyFailed(mErrorCode);
        }
        // Runs for errCode 0 whether or not the response was accepted; in the failure case it runs
        // after notifyFailed.
        if (errCode == 0) {
            handleOnLoadFinishAndErrCodeOK(adResponse);
        }
    }

    @Override
    public void onPlayerError(int errorCode) {
        super.onPlayerError(errorCode);
        // An index of -1, meaning no item has started, falls back to the first item for the funnel
        // report.
        int index = mCurrentAdItemIndex == -1 ? 0 : mCurrentAdItemIndex;
        AdVideoItemWrapper tempItem = Utils.get(mInsideVideoItems, index);
        QAdVideoFunnelReport.doPlayFailReport(mRequestInfo, tempItem, errorCode);
    }

    @Override
    protected void onStartAd(int itemIndex) {
        super.onStartAd(itemIndex);
    }


    /**
     * The MTA event holds the shared list object itself rather than a copy, so it is put and
     * reported inside the lock.
     */
    protected void reportAdListLoadSuccess() {
        reportAdLoadSuccessDp3();
        synchronized (mADLoadSuccessReportList) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("adItemReportList", mADLoadSuccessReportList);
            QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdListSuccessReport", data);
        }
    }

    protected void reportAdLoadSuccessDp3() {
        addDp3Event(3152);
    }

    @Override
    protected void reportClickDp3(int x, int y) {
        String orderAdType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, mCurrentAdItemIndex);
        String adid = QADInsideDataHelper.getAdId(mInsideVideoItems, mCurrentAdItemIndex);
        // Landscape counts as fullscreen 1, portrait as 0.
        int fullscreen = com.tencent.qqlive.qadutils.Utils.isLandscape(mContext) ? 1 : 0;
        int muted = mIsMute ? 1 : 0;
        int playDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems)- mAdPlayedDuration;
        int allDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex);
        int playOidDuration = mAdPlayedDuration - QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex - 1);
        playOidDuration = Math.max(playOidDuration, 0);
        int clickX = x;
        int clickY = y;
        HashMap<String, String> data = new HashMap<>();
        data.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        data.put("adid", adid);
        data.put("fullscreen", String.valueOf(fullscreen));
        data.put("muted", String.valueOf(muted));
        data.put("playDuration", String.valueOf(playDuration));
        data.put("allDuration", String.valueOf(allDuration));
        data.put("playOidDuration", String.valueOf(playOidDuration));
        data.put("allOidDuration", String.valueOf(allOidDuration));
        data.put("tpIndex",  String.valueOf(mCurrentAdItemIndex + 1));
        // The count is 0 when there is no item list.
        data.put("tpNumber", String.valueOf(mInsideVideoItems != null ? mInsideVideoItems.size() : 0));
        data.put("clickX", String.valueOf(clickX));
        data.put("clickY", String.valueOf(clickY));
        data.put("orderAdType", orderAdType);
        addDp3Event(3451, data);
    }

    @Override
    protected void reportDp3HitCacheAd(int index) {
        addDp3Event(3251, getMaterialReportInfo(index));
    }

    @Override
    protected void reportDp3LandingPageClose(long lpLoadDuration, long lpStayDuration) {
        HashMap<String, String> data = new HashMap<>();
        String orderAdType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, mCurrentAdItemIndex);
        String adid = QADInsideDataHelper.getAdId(mInsideVideoItems, mCurrentAdItemIndex);
        data.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        data.put("adid", adid);
        data.put("lpLoadDuration", String.valueOf(lpLoadDuration));
        data.put("lpStayDuration", String.valueOf(lpStayDuration));
        data.put("tpIndex", String.valueOf(mCurrentAdItemIndex + 1));
        data.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        data.put("orderAdType", orderAdType);
        addDp3Event(3452, data);
    }

    @Override
    protected void reportDp3ReceiveAD() {
        int size = mInsideVideoItems.size();
        for (int i = 0; i < size; i++) {
            AdVideoItemWrapper item = mInsideVideoItems.get(i);
            if (item != null && needDP3Report(item.adItem) ) {
                addDp3Event(3250, getMaterialReportInfo(i));
            }
        }
    }

    @Override
    protected void reportDp3ReturnButtonClick() {
        String orderAdType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, mCurrentAdItemIndex);
        String adid = QADInsideDataHelper.getAdId(mInsideVideoItems, mCurrentAdItemIndex);
        int allDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex);
        int playOidDuration = mAdPlayedDuration - QADInsideDataHelper.getPlayedDuration(mInsideVideoItems, mCurrentAdItemIndex - 1);
        playOidDuration = Math.max(playOidDuration, 0);
        int playDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems) - mAdPlayedDuration;
        long adtt = getAdtt();
        HashMap<String, String> data = new HashMap<>();
        data.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        data.put("adid", adid);
        data.put("playDuration", String.valueOf(playDuration));
        data.put("allDuration", String.valueOf(allDuration));
        data.put("playOidDuration", String.valueOf(playOidDuration));
        data.put("allOidDuration", String.valueOf(allOidDuration));
        data.put("tpIndex", String.valueOf(mCurrentAdItemIndex + 1));
        data.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        data.put("adtt", String.valueOf(adtt));
        data.put("orderAdType", orderAdType);
        addDp3Event(3303, data);
    }

    @Override
    protected void reportDp3RollCompleted(int index) {
        String orderAdType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, index);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, index);
        String adid = QADInsideDataHelper.getAdId(mInsideVideoItems, index);
        int allDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int playDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems) - mAdPlayedDuration;
        int playOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, index);
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, index);
        long adtt = getAdtt();
        HashMap<String, String> data = new HashMap<>();
        data.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        data.put("adid", adid);
        data.put("playDuration", String.valueOf(playDuration));
        data.put("allDuration", String.valueOf(allDuration));
        data.put("playOidDuration", String.valueOf(playOidDuration));
        data.put("allOidDuration", String.valueOf(allOidDuration));
        data.put("tpIndex", String.valueOf(index + 1));
        data.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        data.put("adtt", String.valueOf(adtt));
        data.put("orderAdType", orderAdType);
        addDp3Event(3353, data);
    }

    @Override
    protected void reportDp3SkipButtonClick() {
        String orderAdType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, mCurrentAdItemIndex);
        String adid = QADInsideDataHelper.getAdId(mInsideVideoItems, mCurrentAdItemIndex);
        int allDuration =QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int playDuration =QADInsideDataHelper.getAllDuration(mInsideVideoItems) - mAdPlayedDuration;
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex);
        int playOidDuration = mAdPlayedDuration - QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex - 1);
        playOidDuration = Math.max(playOidDuration, 0);
        long adtt = getAdtt();
        HashMap<String, String> data = new HashMap<>();
        data.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        data.put("adid", adid);
        data.put("playDuration", String.valueOf(playDuration));
        data.put("allDuration", String.valueOf(allDuration));
        data.put("playOidDuration", String.valueOf(playOidDuration));
        data.put("allOidDuration", String.valueOf(allOidDuration));
        data.put("tpIndex", String.valueOf(mCurrentAdItemIndex + 1));
        data.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        data.put("adtt", String.valueOf(adtt));
        data.put("orderAdType", orderAdType);
        addDp3Event(3304, data);
    }

    @Override
    protected void reportDp3StartAd(int index) {
        String orderAdType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, index);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, index);
        String adid = QADInsideDataHelper.getAdId(mInsideVideoItems, index);
        String sOid = QADInsideDataHelper.getSOrderId(mInsideVideoItems, index);
        int allDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, index);
        HashMap<String, String> extendInfo = new HashMap<>();
        extendInfo.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        extendInfo.put("adid", adid);
        extendInfo.put("soid", sOid);
        extendInfo.put("allOidDuration", String.valueOf(allOidDuration));
        extendInfo.put("allDuration", String.valueOf(allDuration));
        extendInfo.put("tpIndex", String.valueOf(index + 1));
        extendInfo.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        extendInfo.put("videofbt", String.valueOf(getVideofbt()));
        extendInfo.put("orderAdType", orderAdType);
        addDp3Event(3350, extendInfo);
    }

    @Override
    protected void reportDp3VipSkipAd() {
        String orderAdType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, mCurrentAdItemIndex);
        String adid = QADInsideDataHelper.getAdId(mInsideVideoItems, mCurrentAdItemIndex);
        int allDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int playDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems) - mAdPlayedDuration;
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex);
        int playOidDuration = mAdPlayedDuration - QADInsideDataHelper.getPlayedDuration(mInsideVideoItems, mCurrentAdItemIndex - 1);
        playOidDuration = Math.max(playOidDuration, 0);
        long adtt = getAdtt();
        HashMap<String, String> data = new HashMap<>();
        data.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        data.put("adid", adid);
        data.put("playDuration", String.valueOf(playDuration));
        data.put("allDuration", String.valueOf(allDuration));
        data.put("playOidDuration", String.valueOf(playOidDuration));
        data.put("allOidDuration", String.valueOf(allOidDuration));
        data.put("tpIndex", String.valueOf(mCurrentAdItemIndex + 1));
        data.put("tpNumber", String.valueOf(mInsideVideoItems.size()));
        data.put("adtt", String.valueOf(adtt));
        data.put("orderAdType", orderAdType);
        addDp3Event(3302, data);
    }

    @Override
    protected void reportDp3WhenPlayerError() {
        String orderAdType  = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, mCurrentAdItemIndex);
        String adid = QADInsideDataHelper.getAdId(mInsideVideoItems, mCurrentAdItemIndex);
        String vid = getCurrentVideoVid();
        String videoUrl = getCurrentVideoUrl();
        int allDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems);
        int playDuration = QADInsideDataHelper.getAllDuration(mInsideVideoItems) - mAdPlayedDuration;
        int allOidDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, mCurrentAdItemIndex);
        int playOidDuration = mAdPlayedDuration - QADInsideDataHelper.getPlayedDuration(mInsideVideoItems, mCurrentAdItemIndex - 1);
        playOidDuration = Math.max(playOidDuration, 0);
        HashMap<String, String> extendInfo = new HashMap<>();
        extendInfo.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        extendInfo.put("adid", adid);
        extendInfo.put("playDuration", String.valueOf(playDuration));
        extendInfo.put("allDuration", String.valueOf(allDuration));
        extendInfo.put("playOidDuration", String.valueOf(playOidDuration));
        extendInfo.put("allOidDuration", String.valueOf(allOidDuration));
        extendInfo.put("tpIndex", String.valueOf(mCurrentAdItemIndex + 1));
        extendInfo.put("tpNumber", String.valueOf(mInsideVideoItems != null ? mInsideVideoItems.size() : 0));
        extendInfo.put("ad_vid", vid);
        extendInfo.put("cdnUrl", videoUrl);
        extendInfo.put("errorName", "");
        extendInfo.put("adtt", String.valueOf(getAdtt()));
        extendInfo.put("orderAdType", orderAdType);
        addDp3Event(3300, extendInfo);
    }


    @Override
    protected void reportFailPlayWhenLoadSuccessDp3() {
        addDp3Event(3113);
    }

    @Override
    protected void requestTimeoutDp3() {
        addDp3Event(3101);
    }

    @Override
    public void skipCurAd(boolean bUser) {
        int tempAdPlayed = mAdPlayedDuration - getPrevAdDuration(mCurrentAdItemIndex);
        AdVideoItemWrapper tempItem = Utils.get(mInsideVideoItems, mCurrentAdItemIndex);
        int cancelType = bUser ? 2 : 3;
        QAdVideoFunnelReport.doPlayCancelReport(mRequestInfo, tempItem, cancelType,
                tempAdPlayed, mAdPlayedDuration, mAdTotalDuration);
        super.skipCurAd(bUser);
    }

    @Override
    public void updateMonitorReport(AdInsideVideoRequest request, long requestTime) {
        mRequestInfo = QAdVideoHelper.createRequestInfo(request, getRequestId(), requestTime, mAdType);
        VideoAdDp3Reporter.INSTANCE.updateReportInfo(mRequestInfo);
        VideoAdDp3Reporter.INSTANCE.setVideoAdMtaEventConverter(new NormalVideoAdMTAEventConverter());
        VideoAdDp3Reporter.INSTANCE.setBid("10021011");
        beginSdkDp3();
        QAdVideoFunnelReport.doSDKCalledReport(mRequestInfo);
    }
}
