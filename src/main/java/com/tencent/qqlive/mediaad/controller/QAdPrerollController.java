/*
 * Specialises the normal video controller for preroll ads, which use ad type 1. doload stamps the
 * request with a cached vid list and a first-order-of-the-day flag, then sends it down either the
 * offline selection path or the base online load. An offline result arrives through a listener
 * that stores it as mResponse and passes it to handlerAdResponse. The day kept in PrerollStorage
 * is rewritten on each informCurrentAdIndex, so the flag is true only until an ad index is
 * reported that day. When the last ad item finishes, the watched vid and pid are recorded, and
 * destroy updates the offline ad using the current and old requests.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.cache.QAdVideoCache;
import com.tencent.qqlive.mediaad.cache.preroll.PrerollStorage;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.view.preroll.offline.OnQAdPrerollOrderSelectListener;
import com.tencent.qqlive.mediaad.view.preroll.offline.QAdPrerollOfflineDataHelper;
import com.tencent.qqlive.mediaad.view.preroll.offline.QAdPrerollOfflineManager;
import com.tencent.qqlive.ona.protocol.jce.AdGetVInfoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOfflineInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;

import java.util.concurrent.CopyOnWriteArrayList;

public class QAdPrerollController extends QAdNormalVideoController {

    public QAdPrerollController(Context context) {
        super(context);
    }

    /**
     * True whenever the stored day differs from today's date, so only the first request after a
     * new day (or before any refresh) reports it as the first show day.
     */
    private boolean isFirstOrderShowDay() {
        String day = PrerollStorage.get("first_order_show_day", "");
        return !QADUtil.getTodayDate().equals(day);
    }

    private void refreshFirstOrderShowDay() {
        String day = QADUtil.getTodayDate();
        QAdLog.d(TAG, "refreshFirstOrderShowDay --> day = " + day);
        PrerollStorage.put("first_order_show_day", day);
    }

    @Override
    protected void setAdType() {
        // Type 1 is the value this controller passes to the base class for preroll ads.
        mAdType = 1;
    }

    @Override
    public ErrorCode checkShouldLoadAd() {
        return QAdVideoHelper.checkPreVideoShouldLoadAd(mContext, mRequestInfo);
    }

    @Override
    protected void destroy() {
        super.destroy();
        updateOfflineAd();
    }

    /**
     * 广告被跳过时,按已播放时长做曝光上报
     */
    @Override
    protected void doExposureReportWhenSkip() {
        // Subtracts the value getPrevAdDuration returns for the current index from the total
        // played time. For example, 20 played minus 15 gives 5 for the current item. When mSkipped
        // is set, mSkippTime replaces this value, and nothing is reported unless the ad was
        // prepared.
        int playedDurationWhenSkip = mAdPlayedDuration - QADInsideDataHelper.getPrevAdDuration(
                mInsideVideoItems, mCurrentAdItemIndex);
        if (mSkipped) {
            playedDurationWhenSkip = mSkippTime;
        }

        if (mIsAdPrepared) {
            doExposureReport(playedDurationWhenSkip, true); // 跳过上报
        }
    }

    @Override
    protected void doLoadOfflineAd(AdInsideVideoRequest adInsideVideoRequest) {
        super.doLoadOfflineAd(adInsideVideoRequest);
        QAdPrerollOfflineDataHelper.doOfflineRequestStartReport(mRequestInfo);
        QAdPrerollOfflineManager.getInstance().selectOfflineAdOrder(new OnQAdPrerollOrderSelectListener() {
            @Override
            public void onSelectSuccess(AdInsideVideoResponse adInsideVideoResponse) {
                QAdLog.d(TAG, "[PreOffline] doLoadOfflineAd");
                if (adInsideVideoResponse != null) {
                    mResponse = adInsideVideoResponse;
                    // Set before handlerAdResponse so that the handling sees loading as finished.
                    mIsAdLoadingFinished = true;
                    handlerAdResponse(adInsideVideoResponse);
                    // Reads the shared success-report list under its own lock, excluding any other
                    // code that synchronizes on the same list.
                    synchronized (mADLoadSuccessReportList) {
                        QAdPrerollOfflineDataHelper.doOfflineRequestSuceessReport(mRequestInfo, mADLoadSuccessReportList, adInsideVideoResponse.emptyAdReason);
                    }
                } else {
                    // A null response means no offline order was selected, so only the failure
                    // report is sent.
                    QAdPrerollOfflineDataHelper.doOfflineRequestFailedReport(mRequestInfo, 2,
                            205);
                }
            }
        });
    }

    @Override
    protected void doload(AdInsideVideoRequest adInsideVideoRequest) {
        QAdLog.d(TAG, "doload");
        if (adInsideVideoRequest != null) {
            // For offline type 2, the vids from the video cache are attached before the
            // offline-or-online decision is made.
            if (adInsideVideoRequest.adOfflineInfo != null
                    && adInsideVideoRequest.adOfflineInfo.offlineVideoType == 2) {
                adInsideVideoRequest.adOfflineInfo.vidList = QAdVideoCache.getVids();
                QAdLog.d(TAG,
                        "[PreOffline] loadAd in wwan, vids = " + adInsideVideoRequest.adOfflineInfo.vidList);
            }
            // Stamped on every non-null request, using the stored day before any refresh for this
            // index.
            adInsideVideoRequest.isFirstOrderShowDay = isFirstOrderShowDay();

            String page = (adInsideVideoRequest.adPageInfo != null) ? adInsideVideoRequest.adPageInfo.page : "";
            QAdLog.d(TAG, "loadAd isFirstOrderShowDay = " + adInsideVideoRequest.isFirstOrderShowDay
                    + ", " + "screenMode = " + adInsideVideoRequest.screenMode + ", page:" + page);
        }
        // The video duration falls back to 0 when there is no request info. A true result takes
        // the offline path, and false uses the base online load.
        if (QAdVideoHelper.shouldLoadOfflineAd(adInsideVideoRequest, mRequestInfo != null ? mRequestInfo.mVideoDuraion : 0)) {
            QAdLog.d(TAG, "shouldLoadOfflineAd");
            doLoadOfflineAd(adInsideVideoRequest);
        } else {
            super.doload(adInsideVideoRequest);
        }
    }

    @Override
    public void informAdFinished() {
        // Runs before the base class finishes the ad, so the current index still points at the
        // item that just ended.
        storeWatchVid();
        startWatchPid();
        super.informAdFinished();
    }

    @Override
    protected void informCurrentAdIndex(int index) {
        super.informCurrentAdIndex(index);
        // Rewrites the stored day to today, so later requests on the same day send false.
        refreshFirstOrderShowDay();
    }

    @Override
    protected void onSwitchAd(int index) {
        super.onSwitchAd(index);
    }

    private void storeWatchVid() {
        // Acts only when the current index is the last item, meaning every preroll item was
        // watched. The response vid is preferred over the request vid, and if neither is present
        // nothing is stored.
        if (mInsideVideoItems != null && mCurrentAdItemIndex == mInsideVideoItems.size() - 1) {
            QAdLog.d(TAG, "[AdFinished] [vid] watched all prevideo ad.");
            // 优先使用response中的vid,否则使用request中的vid
            if (mResponse != null && mResponse.getVInfoItem != null
                    && !TextUtils.isEmpty(mResponse.getVInfoItem.videoId)) {
                QAdLog.d(TAG, "[AdFinished] [vid] putWatchedVid from Response vid");
                QADInsideDataHelper.putWatchedVid(mResponse.getVInfoItem.videoId);
            } else if (mRequestInfo != null && mRequestInfo.adVideoInfo != null
                    && !TextUtils.isEmpty(mRequestInfo.adVideoInfo.vid)) {
                QAdLog.d(TAG, "[AdFinished] [vid] putWatchedVid from Request vid");
                QADInsideDataHelper.putWatchedVid(mRequestInfo.adVideoInfo.vid);
            }
        }
    }

    //看完所有物料后，记录pid
    private void startWatchPid(){
        // Uses the same last-item condition as storeWatchVid, but takes the pid only from the
        // request's livepId.
        if (mInsideVideoItems != null && mCurrentAdItemIndex == mInsideVideoItems.size() - 1) {
            QAdLog.d(TAG, "[AdFinished] [pid] watched all prevideo ad.");
            if (mRequestInfo != null && mRequestInfo.adVideoInfo != null &&
                    !TextUtils.isEmpty(mRequestInfo.adVideoInfo.livepId)) {
                QAdLog.d(TAG, "[AdFinished] [pid] putWatchedVid from Request pid");
                QADInsideDataHelper.putWatchedPid(mRequestInfo.adVideoInfo.livepId);
            }
        }
    }

    private void updateOfflineAd() {
        QAdLog.d(TAG, "updateOfflineAd");
        // Gives the offline manager both the current and the previous request.
        QAdPrerollOfflineManager.getInstance().updateOfflineAd(mAdRequest, mOldAdRequest);
    }
}
