/*
 * Turns player events into ad play reports, effect reports and range progress reports. onEvent
 * dispatches by event code. A GET_SPLIT_DATA event has to come first, because it fills the ad id,
 * position, report objects and open source that every later report reads. GET_CLICK_ID supplies
 * the click id used by the end-mask effect reports. Progress and completion are also forwarded to
 * a QAdFeedPlayerEventReport, which is built only when the split data carries an ad order item.
 */
package com.tencent.qqlive.qadcommon.split_page.report;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadreport.adplay.QAdPlayReportInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;

import java.util.HashMap;

public class PlayerReportController implements PlayerEventListener {
    public static final int PLAY_TYPE_START     = 1;  // 上报开始
    public static final int PLAY_TYPE_PAUSE     = 2;  // 上报暂停
    public static final int PLAY_TYPE_RESUME    = 3;  // 上报继续
    public static final int PLAY_TYPE_COMPLETE  = 4;  // 上报完成
    public static final int PLAY_TYPE_RESTART   = 5;  // 上报重新播放
    public static final int PLAY_TYPE_ERROR     = 6;  // 上报错误
    public static final int PLAY_TYPE_INTERRUPT = 10; // 上报用户主动中断
    /**
     * Private and used only in onStart, when the page was opened from source 1.
     */
    private static final int PLAY_TYPE_FULL_VIDEO = 11; // 上报全屏打开

    /**
     * Holds 0 until split data arrives; while it is 1, every START is reported as a full-screen
     * open.
     */
    private int mOpenFrom;                   // 打开来源
    private String mAdId;
    private String mAdPos;
    private AdReport mAdPlayReport;          // 普通视频上报用到的field
    private AdReport mAdEffectReport;        // 视频效果上报用到的field
    private String mAdReportParams;          // 视频效果上报用到的field
    private String mAdReportKey;             // 视频效果上报用到的field
    /**
     * Stays null until a GET_CLICK_ID event with a String payload arrives, and the end-mask effect
     * reports send whatever it holds at that moment.
     */
    private String mClickId;                 // 广告的点击id

    /**
     * Null until split data with an order item arrives; while it is null, progress forwarding does
     * nothing.
     */
    private QAdFeedPlayerEventReport mQAdFeedPlayerEventReport;
    // 在收到播放事件的时候，把播放情况传给QAdFeedPlayerEventReport
    private void onPlayEffectExposureReport(int playTime) {
        if (mQAdFeedPlayerEventReport != null) {
            mQAdFeedPlayerEventReport.reportPlayProgress(playTime);
        }
    }

    @Override
    public void onEvent(PlayerEvent event) {
        // Codes with no case here, such as LOAD_VIDEO and SHOW_MASK, are silently ignored.
        switch (event.eventId) {
            case PlayerEvent.START:
                onStart(event);
                break;
            case PlayerEvent.PAUSE:
                onPause(event);
                break;
            case PlayerEvent.RESUME:
                onResume(event);
                break;
            case PlayerEvent.COMPLETE:
                onComplete(event);
                // 通知播放效果上报类，已经播放完成
                onPlayEffectExposureReport(Integer.MAX_VALUE);
                break;
            case PlayerEvent.ERROR:
                onError(event);
                break;
            case PlayerEvent.INTERRUPT:
                onInterrupt(event);
                break;
            case PlayerEvent.TITLE_VIEW_CLICK:
                onTitleViewClick(event);
                break;
            case PlayerEvent.GET_SPLIT_DATA:
                onGetSplitData(event);
                break;
            case PlayerEvent.GET_CLICK_ID:
                onGetClickData(event);
                break;
            case PlayerEvent.END_MASK_LEFT_CLICK:
                onEndMaskLeftBtnClick();
                break;
            case PlayerEvent.END_MASK_RIGHT_CLICK:
                onEndMaskRightBtnClick(event);
                break;
            case PlayerEvent.PROGRESS:
                onPlayEffectExposureReport(event.timeOffset);
                break;
        }
    }

    private void onGetSplitData(PlayerEvent event) {
        // A payload that is not AdSplitPageParams, including null, leaves all stored fields
        // unchanged.
        if (!(event.extraData instanceof AdSplitPageParams)) {
            return;
        }
        AdSplitPageParams params = (AdSplitPageParams) event.extraData;
        mAdEffectReport = params.getAdEffectReport();
        mAdPlayReport = params.getAdPlayReport();
        mAdReportParams = params.getAdReportParams();
        mAdReportKey = params.getAdReportKey();
        mAdPos = params.getAdPos();
        mAdId = params.getAdId();
        mOpenFrom = params.getOpenFrom();
        AdOrderItem adOrderItem = params.getAdOrderItem();
        // Without an order item, any earlier progress reporter is kept.
        if (adOrderItem != null) {
            mQAdFeedPlayerEventReport = new QAdFeedPlayerEventReport(adOrderItem);
        }
    }

    private void reportPlay(int playType, int timeOffset, int failReason) {
        // Combines the stored split data with this event's type, offset and failure reason.
        QAdPlayReportInfo playInfo = QAdPlayReportInfo.createPlayInfo(
                new PlayReportParams.Builder()
                        .setAdPlayReport(mAdPlayReport)
                        .setAdReportParams(mAdReportParams)
                        .setAdReportKey(mAdReportKey)
                        .setAdId(mAdId)
                        .setAdPos(mAdPos)
                        .setPlayType(playType)
                        .setTimeOffset(timeOffset)
                        .setFailReason(failReason)
                        .build());

        // Nothing is sent when createPlayInfo returns null.
        if (playInfo != null) {
            playInfo.sendReport(null);
        }
    }

    // 来源为1时上报全屏打开，有播放进度时上报继续，否则上报开始
    private void onStart(PlayerEvent playerEvent) {
        int playType = PLAY_TYPE_START;
        // Example: open source 2 with offset 5000 gives PLAY_TYPE_RESUME (3), and offset 0 gives
        // PLAY_TYPE_START (1). Open source 1 gives PLAY_TYPE_FULL_VIDEO (11) whatever the offset.
        if (mOpenFrom == 1) {
            playType = PLAY_TYPE_FULL_VIDEO;
        } else if (playerEvent.timeOffset > 0) {
            playType = PLAY_TYPE_RESUME;
        }
        reportPlay(playType, playerEvent.timeOffset, playerEvent.failReason);
    }

    private void onPause(PlayerEvent playerEvent) {
        reportPlay(PLAY_TYPE_PAUSE, playerEvent.timeOffset, playerEvent.failReason);
    }

    private void onResume(PlayerEvent playerEvent) {
        reportPlay(PLAY_TYPE_RESUME, playerEvent.timeOffset, playerEvent.failReason);
    }

    private void onComplete(PlayerEvent playerEvent) {
        reportPlay(PLAY_TYPE_COMPLETE, playerEvent.timeOffset, playerEvent.failReason);
    }

    // 标题栏点击，视为上报用户重新播放
    private void onTitleViewClick(PlayerEvent playerEvent) {
        reportPlay(PLAY_TYPE_RESTART, playerEvent.timeOffset, playerEvent.failReason);
    }

    private void onInterrupt(PlayerEvent playerEvent) {
        reportPlay(PLAY_TYPE_INTERRUPT, playerEvent.timeOffset, playerEvent.failReason);
    }

    private void onError(PlayerEvent playerEvent) {
        reportPlay(PLAY_TYPE_ERROR, playerEvent.timeOffset, playerEvent.failReason);
    }

    // 视频结束，点击左边按钮上报重新播放
    private void onEndMaskLeftBtnClick() {
        // Offset and failure reason are fixed at 0 here because the event is not passed in. The
        // effect report after it uses action type 243.
        reportPlay(PLAY_TYPE_RESTART, 0, 0);
        String actionType = String.valueOf(243);
        EffectReporter.reportEffect(mAdId, mAdEffectReport, mAdPos, actionType, mClickId, mAdReportKey, mAdReportParams);
    }

    // 视频结束，点击右边按钮，效果上报同时三方监测合并上报
    private void onEndMaskRightBtnClick(PlayerEvent playerEvent) {
        String actionType = String.valueOf(242);
        // Sends the click id stored by GET_CLICK_ID, or null if none arrived.
        EffectReporter.reportEffectAndThirdParty(mAdId, mAdEffectReport, mAdPos, actionType, mClickId, mAdReportKey, mAdReportParams);

        // mta
        if (playerEvent.extraData instanceof Integer) {
            HashMap<String, String> params = new HashMap<>();
            params.put("adId", mAdId);
            params.put("adPos", mAdPos);
            params.put("actionType", String.valueOf(playerEvent.extraData));
            params.put("adReportKey", mAdReportKey);
            params.put("adReportParams", mAdReportParams);
            QAdMTAReportUtils.reportUserEvent("kFeedAdsClickEventReport", params);
        }
    }

    private void onGetClickData(PlayerEvent event) {
        if (event.extraData instanceof String) {
            // A later click id replaces an earlier one.
            mClickId = (String) event.extraData;
        }
    }
}
