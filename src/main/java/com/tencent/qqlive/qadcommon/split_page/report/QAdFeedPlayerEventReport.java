/*
 * Sends range exposure and range play ad reports as the playback position advances. Each entry in
 * the order item's two range lists has a begin time. An entry fires once a position update reaches
 * it, meaning its begin time is above the last position and at most the current one. Positions
 * arrive from PlayerReportController and from the parent's progress and state callbacks, and
 * progress updates run on a worker thread. A static set shared by all instances keeps each entry
 * from being sent twice.
 */
package com.tencent.qqlive.qadcommon.split_page.report;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.core.QAdStagePlayReportInfo;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.report.QAdSpaUVPlayerEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Feed流视频广告的ad_report类型上报
 */

public class QAdFeedPlayerEventReport extends QAdSpaUVPlayerEventReporter {
    public static final String TAG = "QAdFeedPlayerEventReport";
    /**
     * Being static, the keys outlive any single instance; access is synchronized on the set itself
     * because progress can arrive from the thread pool.
     */
    private static final HashSet<String> sDuplicationSetByAdReport = new HashSet<>();

    /** 记录之前上报的播放进度 */
    private int mLastPlayTime = -1;

    private AdOrderItem mAdOrderItem;
    /** 范围曝光上报组 */
    private List<AdReport> mRangeAdExposureReportList;
    /** 范围播放上报组 */
    private List<AdReport> mRangeAdPlayReportList;

    public QAdFeedPlayerEventReport(AdOrderItem adOrderItem) {
        super(adOrderItem);
        parseData(adOrderItem);
    }
    private void parseData(AdOrderItem adOrderItem) {
        // With a null order item both lists stay null, and every report call returns early.
        if (adOrderItem == null) {
            return;
        }
        mAdOrderItem = adOrderItem;
        mRangeAdExposureReportList = PBConvertUtils.getPBAdReportList(adOrderItem, AdReportType.AD_REPORT_TYPE_RANGE_EXPOSURE);
        mRangeAdPlayReportList = PBConvertUtils.getPBAdReportList(adOrderItem, AdReportType.AD_REPORT_TYPE_RANGE_PLAY);
    }

    /**
     * 上报进度，放在子线程中执行
     * @param uvPlayerEvent 播放进度事件
     */
    @Override
    public void onUpdatePlayProgress(final UVPlayerEvent uvPlayerEvent) {
        if (uvPlayerEvent == null) {
            return;
        }
        // Reporting runs on QAdThreadManager's executor rather than the caller's thread, with the
        // offset cast to int.
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                reportPlayProgress((int) uvPlayerEvent.timeOffset);
            }
        });
    }

    /**
     * 监听播放器状态
     * @param uvPlayerEvent 播放器状态类
     */
    @Override
    public void onUpdatePlayState(UVPlayerEvent uvPlayerEvent) {
        // The parent's handling runs before the range checks below.
        super.onUpdatePlayState(uvPlayerEvent);
        // 对event过滤
        if (uvPlayerEvent == null) {
            return;
        }
        switch (uvPlayerEvent.eventId) {
            // 重置上次播放进度0
            case PlayerEvent.START:
                // Only a START at offset 0 moves the lower bound back to 0; a START mid-video
                // keeps the previous position.
                if (uvPlayerEvent.timeOffset == 0) {
                    reportPlayProgress(0);
                }
                break;
            // 重置上次播放进度为max_int
            case PlayerEvent.COMPLETE:
                // After this call mLastPlayTime is MAX_VALUE, so no later position passes
                // isNeedReport until a START at 0 resets it.
                reportPlayProgress(Integer.MAX_VALUE);
                break;
        }
    }


    void reportPlayProgress(int currentTime) {
        // The check uses the previous position, so mLastPlayTime must change only after reporting.
        // Example: last 3000, current 8000 sends an entry beginning at 5000 but not one at 3000,
        // and the next call then uses 8000 as its bound.
        reportPlayProgressInner(currentTime);
        mLastPlayTime = currentTime;
    }

    /**
     * 播放进度的广告上报，根据当前播放时间进行范围曝光和范围播放上报
     * @param curPlayTime 当前的播放时间
     */
    private void reportPlayProgressInner(int curPlayTime) {
        reportRangeExposureReport(curPlayTime);
        reportRangePlayReport(curPlayTime);
    }

    /**
     * 范围曝光上报
     * @param curTime 当前播放的时间
     */
    private void reportRangeExposureReport(int curTime) {
        QAdLog.i(TAG, "reportRangeExposureReport");
        if (mAdOrderItem == null) {
            return;
        }

        if (AdCoreUtils.isEmpty(mRangeAdExposureReportList)) {
            return;
        }
        for (AdReport pbReport : mRangeAdExposureReportList) {
            // A null entry ends the whole pass with return, so entries after it in the list are
            // not checked on this call.
            if (pbReport == null) {
                return;
            }
            // Type 1 marks range exposure in the key, which keeps it apart from range play (type
            // 2) for the same entry.
            if (hasExposureByDeduplicateKey(mAdOrderItem.unique_id, mAdOrderItem.order_id, pbReport, 1)) {
                continue;
            }
            QAdLog.i(TAG, "reportRangeExposureReport, start Report");
            int reportTime = QAdPBParseUtils.toInt(pbReport.report_begin);
            if (isNeedReport(reportTime, curTime)) {
                QAdStagePlayReportInfo playInfo = QAdStagePlayReportInfo.createStageExposureInfo(mAdOrderItem,
                        1001, 1, pbReport);

                // The key is recorded only after a report is built and sent, so a null playInfo
                // leaves no key.
                if (playInfo != null) {
                    HashMap<String, String> otherReportParam = new HashMap<>();
                    // Attaches the raw report_begin value as the reportTime parameter.
                    otherReportParam.put("reportTime", String.valueOf(pbReport.report_begin));
                    playInfo.setOtherReportParams(otherReportParam);
                    playInfo.sendReport(null);

                    QAdLog.i(TAG, "reportRangeExposureReport curTime = " + curTime + "reportTime = " + QAdPBParseUtils.toInt(pbReport.report_begin));
                    addExposureByDeduplicateKey(mAdOrderItem.unique_id, mAdOrderItem.order_id, pbReport, 1);
                }
            }
        }
    }

    /**
     * 进入播放范围播放上报
     * @param curTime 当前播放的时间
     */
    private void reportRangePlayReport(int curTime) {
        QAdLog.i(TAG, "reportRangePlayReport");
        if (mAdOrderItem == null) {
            return;
        }

        if (AdCoreUtils.isEmpty(mRangeAdPlayReportList)) {
            return;
        }

        for (AdReport pbReport : mRangeAdPlayReportList) {
            if (pbReport == null) {
                return;
            }
            // Type 2 gives range play its own dedup keys, separate from exposure.
            if (hasExposureByDeduplicateKey(mAdOrderItem.unique_id, mAdOrderItem.order_id, pbReport, 2)) {
                continue;
            }
            int reportTime = QAdPBParseUtils.toInt(pbReport.report_begin);
            if (!isNeedReport(reportTime, curTime)) {
                continue;
            }
           QAdStagePlayReportInfo playInfo = QAdStagePlayReportInfo.createStageExposureInfo(mAdOrderItem,
                    1001, 2, pbReport);

            if (playInfo != null) {
                playInfo.sendReport(null);
                QAdLog.i(TAG, "reportRangePlayReport curTime = " + curTime + "reportTime = " + QAdPBParseUtils.toInt(pbReport.report_begin));
                addExposureByDeduplicateKey(mAdOrderItem.unique_id, mAdOrderItem.order_id, pbReport, 2);
            }
        }
    }

    /**
     * 判断是否有上报广告需要
     */
    private boolean isNeedReport(int reportTime, int curPlayTime) {
        QAdLog.i(TAG, "isNeedReport, reportTime = " + reportTime + ", curPencent = " + curPlayTime);
        // The window is half-open, (last, current]. Example: last -1 and current 0 accepts begin
        // 0, while last 5000 and current 5000 accepts nothing. A position that moves backwards
        // gives an empty window.
        return reportTime <= curPlayTime && reportTime > mLastPlayTime;
    }

    /**
     * 获取上报去重的key
     * @param unique_id 广告的唯一标识
     * @param order_id 订单id
     * @param pbReport PB的上报实例
     * @param type 广告上报类型
     * @return 去重的key
     */
    private static String makeKey(String unique_id,
                                  String order_id,
                                  Object pbReport,
                                  int type,
                                  int reportTime) {
        // Joins order id, unique id, type, the entry's hashCode and its begin time. Entries of the
        // same ad that share hashCode, type and begin time therefore share one key.
        StringBuilder key = new StringBuilder();
        key.append(order_id).append("&uniQueId=").append(unique_id).append("&type=")
                .append(type).append("&hashcode+").append(pbReport.hashCode()).append("&reportTime").append(reportTime);
        return key.toString();
    }

    private static boolean hasExposureByDeduplicateKey(String unique_id,
                                                       String order_id,
                                                       AdReport pbReport,
                                                       int type) {
        // The lookup runs under the same lock that add uses.
        synchronized (sDuplicationSetByAdReport) {
            String key = makeKey(unique_id, order_id, pbReport, type, QAdPBParseUtils.toInt(pbReport.report_begin));
            if (sDuplicationSetByAdReport.contains(key)) {
                return true;
            }
            return false;
        }
    }

    /**
     * 去重，一个广告发送过的上报不会再次发送
     * @param unique_id 广告的唯一标识
     * @param order_id 订单id
     * @param pbReport PB的上报实例
     * @param type 广告上报类型
     */
    private static void addExposureByDeduplicateKey(String unique_id,
                                                    String order_id,
                                                    AdReport pbReport,
                                                    int type) {
        synchronized (sDuplicationSetByAdReport) {
            // The add runs after the send, so a report that fails to build never marks its entry
            // as sent.
            sDuplicationSetByAdReport.add(makeKey(unique_id, order_id, pbReport, type, QAdPBParseUtils.toInt(pbReport.report_begin)));
        }
    }
}
