/*
 * Manages an ad inserted inside an HLS video stream and keeps the play statistics needed for its
 * end-of-exposure report. handlerAdResponse decodes the first template of the anchor into
 * mAdInsideHlsVideoItem, and the range-report, exposure and order-id methods all read that stored
 * item. doReportStartAd opens a play segment. Seek events close a segment and open a new one, and
 * closeAd closes the last segment before sending the end report with the total played time,
 * elapsed wall time, last in-range position and a close type.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;

import com.tencent.qqlive.mediaad.data.QAdSeekParams;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideHlsVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdRangeReport;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;

import java.util.ArrayList;
import java.util.HashMap;

public class QAdHlsController extends QAdVideoInsertController {

    private static final String TAG = "QAdHlsController";

    private AdInsideHlsVideoItem mAdInsideHlsVideoItem;

    /**
     * Play position where the current play segment began, or -1 while no segment is open, such as
     * before start or during a seek.
     */
    private long mLastStartPosition = -1;
    /**
     * Sum of the closed segments in play-position units, so time skipped by seeking is never
     * counted.
     */
    private long mTotalPlayedDuration = 0;

    /**
     * Last play position seen inside the inclusive anchor range, sent as the final in-range
     * position when the ad closes.
     */
    private long mLastInRangePos = -1;
    private long mFirstPlayedTime = -1;

    public QAdHlsController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    boolean handlerAdResponse(AdAnchorItem adAnchorItem) {
        // Only the first template is read. View type 3 and a failed type-13 decode both go to
        // handleEmptyAdResponse and return false. Any other view type returns false without that
        // call.
        boolean bResult = false;
        AdInsideHlsVideoItem part;

        if(null != adAnchorItem && null != adAnchorItem.templetItemList && adAnchorItem.templetItemList.size() > 0
                && null != adAnchorItem.templetItemList.get(0)){
            switch (adAnchorItem.templetItemList.get(0).viewType){
                case 3:
                    handleEmptyAdResponse(adAnchorItem.templetItemList.get(0));
                    break;
                case 13:
                    part = handleVideoInsertAdResponse(adAnchorItem.templetItemList.get(0));
                    if(null != part){
                        mAdInsideHlsVideoItem = part;
                        bResult = true;
                    }else{
                        handleEmptyAdResponse(adAnchorItem.templetItemList.get(0));
                    }
                    break;
                default:
                    break;
            }
        }
        return bResult;
    }

    @Override
    boolean handlerAdRangeReportInfos() {
        // Reads the item that handlerAdResponse stored, so it must run after a successful
        // response. It returns false when the item, its order or its exposure item is null.
        mAdRangeReportInfos = getRangeReportInfo(mAdInsideHlsVideoItem);
        return (null != mAdRangeReportInfos);
    }

    @Override
    boolean shouldHideWholeSuperCorner() {
        return true;
    }

    @Override
    public int getAdType() {
        return 18;
    }

    @Override
    public void closeAd() {
        QAdLog.d(TAG, "closeAd mTotalPlayedDuration=" + mTotalPlayedDuration + ", mLastStartPosition=" + mLastStartPosition + ", mCurrentPlayPosition=" + mCurrentPlayPosition);
        // The end report is sent only if the anchor range was entered and an order exists.
        // Otherwise closeAd just calls the parent close.
        if(mIsFirstInAnchorRange && mAdInsideHlsVideoItem != null && mAdInsideHlsVideoItem.orderItem != null) {
            // Closes the open segment at the current position. If a seek left it at -1, the seek
            // handler has already counted it.
            if(mLastStartPosition > -1) {
                mTotalPlayedDuration += (mCurrentPlayPosition - mLastStartPosition);
            }
            // Close type "3" means closed strictly inside the range, and "0" means the last
            // segment began before the range end. Example: range 10000 to 20000, current 25000,
            // last start 12000 gives "0" and adds 13000 to the total. "2" covers the other cases.
            String closeType = "2";
            if(mCurrentPlayPosition > mAnchorRangeBeginTime && mCurrentPlayPosition < mAnchorRangeEndTime){  // 表播中
                closeType ="3";
            }else if(mLastStartPosition > -1 && mLastStartPosition < mAnchorRangeEndTime){  // 自然播完
                closeType ="0";
            }
            QAdBaseMTAReport.doInsideExposureEndReport(mQAdRequestInfo, mAdInsideHlsVideoItem.orderItem, closeType, mTotalPlayedDuration, System.currentTimeMillis() - mFirstPlayedTime, mLastInRangePos, mAnchorId);
        }
        super.closeAd();
    }

    @Override
    protected void onInAnchorRange() {
        super.onInAnchorRange();
        // Inclusive bounds, unlike the strict bounds closeAd uses for close type "3".
        if (mCurrentPlayPosition >= mAnchorRangeBeginTime && mCurrentPlayPosition <= mAnchorRangeEndTime) {
            mLastInRangePos = mCurrentPlayPosition;
        }
    }

    @Override
    void doReportStartAd() {
        // Marks the wall-clock start used for the elapsed time in closeAd and opens the first play
        // segment at the current position.
        mFirstPlayedTime = System.currentTimeMillis();
        mLastStartPosition = mCurrentPlayPosition;
    }

    private AdInsideHlsVideoItem handleVideoInsertAdResponse(AdTempletItem adTempletItem) {
        AdInsideHlsVideoItem part = null;

        // Decode failures are logged and turn into a null return, which the caller treats as an
        // empty response.
        try {
            part = Utils.bytesToJce(adTempletItem.data, new AdInsideHlsVideoItem());
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }

        return part;
    }

    @Override
    void doExposureReport(AdReport adReport) {
        if(mAdInsideHlsVideoItem != null && mAdInsideHlsVideoItem.orderItem != null){
            HashMap<String, String> reportParams = new HashMap<>();
            // The anchor id goes in as "dota_id". The position passed is measured from the anchor
            // range start, so 13000 at a range beginning at 10000 reports 3000.
            reportParams.put("dota_id", mAnchorId);
            QAdStandardExposureReportInfo.createExposureInfo(adReport, mAdInsideHlsVideoItem.orderItem, 1000,
                    QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), mCurrentPlayPosition - mAnchorRangeBeginTime, reportParams).sendReport(null);
        }
    }

    @Override
    String getOrderId() {
        if( mAdInsideHlsVideoItem != null && mAdInsideHlsVideoItem.orderItem != null){
            return mAdInsideHlsVideoItem.orderItem.orderId;
        }
        return null;
    }

    @Override
    public void onEvent(int eventID, IQAdEventObject eventObject) {
        super.onEvent(eventID, eventObject);
        switch (eventID) {
            // Closes the segment at the seek's source position. Example: start 5000, seek from
            // 8000 adds 3000. Resetting to -1 stops closeAd from counting it again.
            case 7: // start seek
                if(eventObject instanceof QAdSeekParams) {
                    if(mLastStartPosition > -1) {
                        mTotalPlayedDuration += (((QAdSeekParams) eventObject).mSeekFromPosition - mLastStartPosition);
                    }
                    mLastStartPosition = -1;
                }
                QAdLog.d(TAG, "received PLAYER_State_Start_Seek mTotalPlayedDuration:" + mTotalPlayedDuration);
                break;

            case 15: // seek complete
                if(eventObject instanceof QAdSeekParams) {
                    // Opens a new segment at the seek target, so the skipped span is left out of
                    // the total.
                    mLastStartPosition = ((QAdSeekParams) eventObject).mSeekToPosition;
                }
                QAdLog.d(TAG, "received PLAYER_State_Seek_Complete mLastPlayPosition:" + mLastPlayPosition);
                break;

            default:
                break;
        }
    }

    @Override
    boolean checkPlayerVisible() {
        return true;
    }

    private ArrayList<RangeReportInfo> getRangeReportInfo(AdInsideHlsVideoItem adInsideHlsVideoItem){
        ArrayList<RangeReportInfo> rangeReportInfos = null;
        if(adInsideHlsVideoItem != null && adInsideHlsVideoItem.orderItem != null && adInsideHlsVideoItem.orderItem.exposureItem != null){
            ArrayList<AdRangeReport> adRangeReportList = adInsideHlsVideoItem.orderItem.exposureItem.rangeReportList;
            rangeReportInfos = new ArrayList<>();
            // Wraps each range report of the order's exposure item in a RangeReportInfo, keeping
            // their order.
            for(AdRangeReport adRangeReport : adRangeReportList){
                rangeReportInfos.add(new RangeReportInfo(adRangeReport));
            }
        }
        return rangeReportInfos;
    }

}
