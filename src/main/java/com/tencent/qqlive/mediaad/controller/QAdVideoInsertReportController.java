/*
 * Supplies the parsing and reporting hooks for the in-video insert ad. The first template item of
 * the anchor is decoded into an AdInsideVideoInsertReporterItem, and its order's exposure ranges
 * become RangeReportInfo entries. After the base load succeeds, the DP3 report wrapper is built
 * from the same item. On each in-range tick, the base exposure checks run first and are followed
 * by progress reports. Those reports fire when the offset into the anchor range crosses the start,
 * 25%, 50% and 75% points and the end. Exposure reports combine the given AdReport with the order
 * item, the encrypted request id and the play offset.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoInsertReporterItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdRangeReport;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorReportDataWrapper;

import java.util.ArrayList;
import java.util.Map;

public abstract class QAdVideoInsertReportController extends QAdVideoInsertController{
    protected static final String TAG = "[QAd][Anchor]QAdVideoInsertReportController";
    /**
     * Parsed response; null when the template is missing, of another view type or fails to decode,
     * and most getters below guard for that.
     */
    private AdInsideVideoInsertReporterItem mAdInsideVideoInsertReporterItem;
    //DP3上报参数
    protected QAdAnchorReportDataWrapper mDp3ReportWrapper;

    QAdVideoInsertReportController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    boolean shouldHideWholeSuperCorner() {
        return mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.shouldHideWholeSuperCorner;
    }

    @Override
    String getOrderId() {
        String orderId = null;
        if (mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.orderItem != null) {
            orderId = mAdInsideVideoInsertReporterItem.orderItem.orderId;
        }
        return orderId;
    }

    @Override
    boolean handlerAdRangeReportInfos() {
        // Null when the item, its order or its exposure item is missing, which makes the base
        // loadAd close the ad.
        mAdRangeReportInfos = getRangeReportInfo(mAdInsideVideoInsertReporterItem);
        return mAdRangeReportInfos != null;
    }

    @Override
    boolean handlerAdResponse(AdAnchorItem adAnchorItem) {
        mAdInsideVideoInsertReporterItem = getAdResponse(adAnchorItem);
        return mAdInsideVideoInsertReporterItem != null;
    }

    @Override
    protected boolean isMutexAd(QAdAnchorAdInfo mAdAnchorAdInfo) {
        // The parameter is ignored; mutual exclusion follows the same hide flag as
        // shouldHideWholeSuperCorner.
        return mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.shouldHideWholeSuperCorner;
    }

    private AdInsideVideoInsertReporterItem getAdResponse(AdAnchorItem adAnchorItem) {
        AdInsideVideoInsertReporterItem item = null;
        if ( adAnchorItem != null) {
            ArrayList<AdTempletItem> templetItemList = adAnchorItem.templetItemList;
            // Only the first template item is examined.
            if (templetItemList != null && templetItemList.size() > 0 && adAnchorItem.templetItemList.get(0) != null) {
                switch (adAnchorItem.templetItemList.get(0).viewType) {
                    case 8: // 内嵌视频广告
                        item = handleVideoInsertAdResponse(adAnchorItem.templetItemList.get(0));
                        break;
                    // No item is produced here, so the load ends as failed and the ad is closed.
                    case 3: // 空广告
                        handleEmptyAdResponse(adAnchorItem.templetItemList.get(0));
                        break;
                }
            }
        }
        return item;
    }

    private AdInsideVideoInsertReporterItem handleVideoInsertAdResponse(AdTempletItem adTempletItem) {
        AdInsideVideoInsertReporterItem item;
        try {
            // Decoding errors are logged and turned into null, which fails the load instead of
            // throwing.
            item = Utils.bytesToJce(adTempletItem.data, new AdInsideVideoInsertReporterItem());
        } catch (Exception e) {
            QAdLog.e(TAG, e);
            item = null;
        }
        return item;
    }

    /**
     * 将后续服务器返回的曝光区间转化成内部的区间格式RangeReportInfo
     */
    private ArrayList<RangeReportInfo> getRangeReportInfo(AdInsideVideoInsertReporterItem adInsideVideoInsertReporterItem) {
        ArrayList<RangeReportInfo> result = null;
        if (adInsideVideoInsertReporterItem != null && adInsideVideoInsertReporterItem.orderItem != null && adInsideVideoInsertReporterItem.orderItem.exposureItem != null) {
            result = new ArrayList<>();
            // One entry per server range, kept in server order, each starting unreported.
            for (AdRangeReport report : adInsideVideoInsertReporterItem.orderItem.exposureItem.rangeReportList) {
                result.add(new RangeReportInfo(report));
            }
        }
        return result;
    }

    @Override
    public void loadAd(ViewGroup viewContainer, AdAnchorItem adAnchorItem, QAdRequestInfo adRequestInfo) {
        // Base loadAd parses the response first; if parsing failed the item is null and no DP3
        // wrapper is built.
        super.loadAd(viewContainer, adAnchorItem, adRequestInfo);
        if (mAdInsideVideoInsertReporterItem == null) {
            return;
        }
        //DP3上报参数信息初始化
        mDp3ReportWrapper =  QAdAnchorReportDataWrapper.getDp3ReportWrapper(mAdInsideVideoInsertReporterItem.extraReportItem, mAdInsideVideoInsertReporterItem.orderItem, adAnchorItem, adRequestInfo);
    }

    @Override
    protected void onInAnchorRange() {
        // Base logic runs first, so the start report and exposure checks come before this tick's
        // progress report.
        super.onInAnchorRange();
        doCheckPlayedPosition();
    }

    /**
     * One flag per progress bucket. A flag is cleared once the position is evaluated outside its
     * bucket, so seeking back into a bucket reports it again.
     */
    private boolean isReporter0;
    private boolean isReporter25;
    private boolean isReporter50;
    private boolean isReporter75;
    private boolean isReporter100;
    /**
     * 检查播放器当前时刻，并进行智慧点的曝光上报
     */
    protected void doCheckPlayedPosition() {
        // Example: range 10000 to 50000 gives duration 40000. Offsets below 1500 are the
        // first-frame bucket, and [10000, 18500) is 25%. [20000, 28500) is 50% and [30000, 38500)
        // is 75%, and 38500 onward is the end. Gaps such as 18500 to 20000 match no bucket.
        long positionMs =  mCurrentPlayPosition - mAnchorRangeBeginTime;
        long videoPlayDuration = mAnchorRangeEndTime - mAnchorRangeBeginTime;
        if (positionMs < REPORT_TIME_MISS) { //首帧上报
            if (!isReporter0) {
                QAdLog.d(TAG, "首帧智慧点上报");
                doWisdomReport("1000003");
                isReporter0 = true;
                // Returning after a report skips the later buckets for this tick, including
                // clearing their flags.
                return;
            }
        } else {
            isReporter0 = false;
        }
        if (positionMs >= 0.25 * videoPlayDuration && positionMs < 0.5 * videoPlayDuration - REPORT_TIME_MISS) {
            if (!isReporter25) {
                QAdLog.d(TAG, "25%-50%播放智慧点上报");
                doWisdomReport("1000004");
                isReporter25 = true;
                return;
            }
        } else {
            isReporter25 = false;
        }
        if (positionMs >= 0.5 * videoPlayDuration && positionMs < 0.75 * videoPlayDuration - REPORT_TIME_MISS) {
            if (!isReporter50) {
                QAdLog.d(TAG, "50%-75%播放智慧点上报");
                doWisdomReport("1000005");
                isReporter50 = true;
                return;
            }
        } else {
            isReporter50 = false;
        }
        if (positionMs >= 0.75 * videoPlayDuration && positionMs < videoPlayDuration - REPORT_TIME_MISS) {
            if (!isReporter75) {
                QAdLog.d(TAG, "75%-100%播放智慧点上报");
                doWisdomReport("1000006");
                isReporter75 = true;
                return;
            }
        } else {
            isReporter75 = false;
        }
        if (positionMs >= videoPlayDuration - REPORT_TIME_MISS) {
            if (!isReporter100) {
                // The end bucket also sends the DP3 completion report before its progress report.
                doDp3reportCompleteAd(mDp3ReportWrapper);
                QAdLog.d(TAG, "末帧播放智慧点上报");
                doWisdomReport("1000007");
                isReporter100 = true;
            }
        } else {
            isReporter100 = false;
        }
    }

    /**
     * 支持运维字段与寻址点位
     * @param eventId   协议号
     */
    private void doWisdomReport(String eventId) {
        // Each report carries the order id, request id and the operation map, which may be null.
        QAdAdxWisdomReporter.reportWisdom(eventId, getOrderId(), getRequestId(), getExtraMap());
    }

    protected Map<String, String> getExtraMap() {
        if (mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.extraReportItem != null) {
            return mAdInsideVideoInsertReporterItem.extraReportItem.operationReportMap;
        }
        return null;
    }


    @Override
    protected void doExposureReport(AdReport adReport) {
        // Without an order item no exposure report is sent.
        if (mAdInsideVideoInsertReporterItem != null && mAdInsideVideoInsertReporterItem.orderItem != null) {
            //echo 点位：实时上报
            QAdStandardExposureReportInfo exposureReportInfo = QAdStandardExposureReportInfo.createExposureInfo(
                    adReport,
                    mAdInsideVideoInsertReporterItem.orderItem,
                    1000,
                    QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()),
                    (int) (mCurrentPlayPosition - mAnchorRangeBeginTime));
            // Retry is requested only when the server's extra report item sets needRetryReport;
            // otherwise false.
            exposureReportInfo.setNeedRetry(needRetryReport());
            exposureReportInfo.sendReport(null);
        }
    }

    private boolean needRetryReport() {
        if (mAdInsideVideoInsertReporterItem != null
                && mAdInsideVideoInsertReporterItem.extraReportItem != null
                && mAdInsideVideoInsertReporterItem.extraReportItem.needRetryReport) {
            return true;
        }
        return false;
    }
}
