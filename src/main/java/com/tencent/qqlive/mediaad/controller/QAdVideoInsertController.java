/*
 * Drives one in-video anchor ad across its life. loadAd has the subclass parse the response and
 * its exposure ranges, reads the anchor's begin and end times, then either tells the listener the
 * ad arrived or closes it. doRepeatedWork is then fed the player position on each tick. Once
 * loading has finished, the player is visible and the position has moved, it either runs the
 * in-range path (start report once, event, exposure check) or the out-of-range path (event, then
 * close). The position and range fields are shared with subclasses, which read them in their own
 * reporting.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.util.LogStringUtil;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdRangeReport;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.QQLiveDebug;

import java.util.ArrayList;

public abstract class QAdVideoInsertController extends QAdAnchorBaseController {

    private static final String TAG = "[QAd][Anchor]QAdVideoInsertController";
    /**
     * Tolerance in ms. Here it extends the end of the anchor range, so a position up to 1500 ms
     * past rangeEnd still counts as inside.
     */
    protected static final int REPORT_TIME_MISS                 = 1500; //当前播放器时间上报的间隔

    /**
     * Set on the first in-range tick so doReportStartAd fires only once; nothing here resets it.
     */
    protected boolean                 mIsFirstInAnchorRange;     //是否是第一次进入内嵌视频打点区间
    /**
     * Becomes true only when a listener exists at load success; until then doRepeatedWork does
     * nothing after tracking the position.
     */
    protected boolean                 mIsLoadFinish; //广告是否加载成功
    protected ArrayList<RangeReportInfo> mAdRangeReportInfos; //保存曝光区间信息
    /**
     * -1 means no position has been seen yet, so checkPositionChange reports the first tick as
     * unchanged.
     */
    protected long                    mLastPlayPosition    = -1; //上一次的播放时间,判断当前播放时间是否发生变化
    protected long mCurrentPlayPosition = -1;
    protected long mAnchorRangeEndTime;   //打点区间结束时刻
    protected long mAnchorRangeBeginTime; //打点区间开始时刻
    protected ViewGroup mPlayerView;
    public QAdVideoInsertController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    abstract boolean shouldHideWholeSuperCorner();

    abstract int getAdType();

    abstract String getOrderId();

    abstract boolean handlerAdRangeReportInfos();

    abstract boolean handlerAdResponse(AdAnchorItem adAnchorItem);

    abstract void doReportStartAd();

    abstract boolean checkPlayerVisible();

    abstract void doExposureReport(AdReport report);

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        return new QAdAnchorAdInfo(getAdType(), getOrderId(), mAnchorId, shouldHideWholeSuperCorner());
    }

    @Override
    protected void loadAd(ViewGroup playerView, AdAnchorItem adAnchorItem, QAdRequestInfo loadInfo) {
        super.loadAd(playerView, adAnchorItem, loadInfo);
        mPlayerView = playerView;
        //处理响应
        boolean isHandleRespSucceed = handlerAdResponse(adAnchorItem);
        if (!isHandleRespSucceed) {
            onLoadAdFailed();
            return;
        }
        //处理视频打点区间
        boolean isGetRange = handlerAdRangeReportInfos();
        if (!isGetRange) {
            onLoadAdFailed();
            return;
        }
        // Seeds the current position so exposure and progress checks have a value before the first
        // tick.
        QAdAnchorBaseController.IAnchorAdListener anchorAdListener = getIAnchorAdListener();
        if (anchorAdListener != null) {
            mCurrentPlayPosition = anchorAdListener.getPlayedPosition(mAnchorId);
        }
        AdAnchorPointItem pointItem = adAnchorItem.pointItem;
        // With no point item the range times keep their earlier values, 0 on a new controller.
        if (pointItem != null) {
            mAnchorRangeBeginTime = pointItem.rangeBegin;
            mAnchorRangeEndTime = pointItem.rangeEnd;
        }
        onLoadAdSucceed();
    }

    private void onLoadAdFailed() {
        //关闭广告
        notifyCloseAd();
    }

    private void onLoadAdSucceed() {
        QAdAnchorBaseController.IAnchorAdListener anchorAdListener = getIAnchorAdListener();
        if (anchorAdListener != null) {
            anchorAdListener.onReceiveAd(mAnchorId);
            // Only set inside the listener check, so with no listener the ad never counts as
            // loaded.
            mIsLoadFinish = true;
            QAdLog.d(TAG, "成功收到加载");
        }
    }

    @Override
    public void doRepeatedWork(long playerCurPos) {
        super.doRepeatedWork(playerCurPos);
        // Runs before the load and visibility checks so mLastPlayPosition follows every tick, even
        // while the ad is not active.
        boolean hasPositionChanged = checkPositionChange(playerCurPos);
        if (!hasPositionChanged) return;
        if (!mIsLoadFinish || !checkPlayerVisible()) return;
        mCurrentPlayPosition = playerCurPos;
        // Example: range 10000 to 40000 ms; 41000 is still inside (at most 41500), 41600 is
        // outside and closes the ad.
        if (playerCurPos >= mAnchorRangeBeginTime
                && playerCurPos <=  mAnchorRangeEndTime + REPORT_TIME_MISS) {
            onInAnchorRange();
        } else {
            onOutAnchorRange();
        }

    }
    protected void onInAnchorRange() {
        if (!mIsFirstInAnchorRange) {
            doReportStartAd();
            QAdLog.d(TAG, LogStringUtil.newBuilderWithString("第一次进入内嵌视频打点区间,当前播放器时刻：").append(mCurrentPlayPosition).toString());
            mIsFirstInAnchorRange = true;
        }
        QAdLog.d(TAG,"处于内嵌视频打点区间");
        // A fresh info object is built for each in-range tick, so the event reflects the current
        // order id and hide flag.
        sendEvent(10001, new QAdAnchorAdInfo(getAdType(), getOrderId(), mAnchorId, shouldHideWholeSuperCorner()));
        doCheckExposureRange();
    }


    /**
     * 离开视频打点区间时关闭广告
     */
    protected void onOutAnchorRange() {
        QAdLog.d(TAG,"离开内嵌视频打点区间");
        sendEvent(10002, new QAdAnchorAdInfo(getAdType(), getOrderId(), mAnchorId, shouldHideWholeSuperCorner()));
        // Closing goes through the listener's onAdCompleted with false, the same path used when
        // loading fails.
        notifyCloseAd();
    }

    /**
     * 通知广告关闭
     */
    private void notifyCloseAd() {
        QAdAnchorBaseController.IAnchorAdListener anchorAdListener = getIAnchorAdListener();
        if (anchorAdListener != null) {
            anchorAdListener.onAdCompleted(mAnchorId,false);
        }
    }

    /**
     * 检查播放器的时间是否发生变化
     * @param playerCurPos 播放器当前时间
     * @return 播放器时间是否发生变化
     */
    private boolean checkPositionChange(long playerCurPos) {
        long lastPlayPosition = mLastPlayPosition;
        boolean result = false;
        // Example: first call with 5000 returns false and stores 5000; a second 5000 returns
        // false; 5200 returns true.
        if (lastPlayPosition != -1 && playerCurPos != lastPlayPosition) {
            mLastPlayPosition = playerCurPos;
            result = true;
        } else {
            mLastPlayPosition = playerCurPos;
        }
        return result;
    }


    /**
     * Each range is reported at most once; both bounds are inclusive and are compared with the
     * position set by the latest tick.
     */
    protected void doCheckExposureRange() {
        for (RangeReportInfo info : mAdRangeReportInfos) {
            if (info != null && !info.isReported && info.adRangeReport != null) {
                long reportBegin = info.adRangeReport.reportBegin;
                long reportEnd = info.adRangeReport.reportEnd;
                if (mCurrentPlayPosition >= reportBegin && mCurrentPlayPosition <= reportEnd) {
                    QAdLog.d(TAG, "内嵌视频广告曝光上报");
                    // Flag is set before the report is sent, so a range is never sent twice even
                    // if sending fails.
                    info.isReported = true;
                    printExposureLog(info);
                    //echo 点位：曝光
                    doExposureReport(info.adRangeReport.adReport);
                }
            }
        }
    }

    /**
     * 如果是debug包,打印曝光日志
     */
    private void printExposureLog(RangeReportInfo rangeReportInfo) {
        // Runs only in debug builds. Any exception from the nested fields, such as iterating a
        // null URL list, is caught and logged so the exposure report still goes out.
        if (QQLiveDebug.isDebug()) {
            try {
                AdRangeReport adRangeReport = rangeReportInfo.adRangeReport;
                int reportBegin = adRangeReport.reportBegin;
                int reportEnd = adRangeReport.reportEnd;
                String wsReportUrl = adRangeReport.adReport.url;
                QAdLog.d(TAG, "曝光区间Begin：" + reportBegin + " " + "曝光区间End：" + reportEnd);
                if (!TextUtils.isEmpty(wsReportUrl)) {
                    QAdLog.d(TAG, "订单曝光URL：" + wsReportUrl);
                }
                ArrayList<String> apiReportUrls = rangeReportInfo.adRangeReport.adReport.apiReportUrl;
                for(String apiReportUrl: apiReportUrls) {
                    if (!TextUtils.isEmpty(apiReportUrl)) {
                        QAdLog.d(TAG, "API曝光URL：" + apiReportUrl);
                    }
                }

                ArrayList<String> sdkReportUrls = rangeReportInfo.adRangeReport.adReport.sdkReportUrl;
                for (String sdkReportUrl : sdkReportUrls) {
                    if (!TextUtils.isEmpty(sdkReportUrl)) {
                        QAdLog.d(TAG, "SDK曝光URL：" + sdkReportUrl);
                    }
                }
            } catch (Exception e) {
                QAdLog.e(TAG, e);
            }
        }
    }

    /**
     * Pairs one server exposure range with whether it has already been reported.
     */
    static class RangeReportInfo {
        public AdRangeReport adRangeReport;
        public boolean isReported; //是否已经上报

        RangeReportInfo(AdRangeReport adRangeReport) {
            this.adRangeReport = adRangeReport;
            this.isReported = false;
        }
    }
}
