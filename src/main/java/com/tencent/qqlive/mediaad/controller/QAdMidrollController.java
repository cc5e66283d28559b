/*
 * Controls mid-roll video ads, using ad type 3 for both the load check and setAdType. loadAd keeps
 * the anchor item, hands the request to the base class, then processes the anchor's template list
 * and sends an empty report when nothing usable remains. The DP3 overrides each build a string map
 * (oid, orderAdType, anchor id, and displayid 2 where present) and queue it with an event id
 * through addDp3Event. updateMonitorReport sets up request info and the shared DP3 reporter before
 * starting SDK DP3 reporting.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.video_ad.QAdVideoFunnelReport;
import com.tencent.qqlive.report.video_ad.dp3.MidAdMTAEventConverter;
import com.tencent.qqlive.report.video_ad.dp3.VideoAdDp3Reporter;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;

public class QAdMidrollController extends QAdBaseVideoController
{
    /**
     * Set only by a successful loadAd; getAnchorId reads it without a null check, so the DP3
     * reports that include anchorid depend on loadAd having succeeded.
     */
    private AdAnchorItem mAdAnchorItem;

    public QAdMidrollController(Context context)
    {
        super(context);
        // TAG is overwritten after the base constructor, so logging done inside that constructor
        // uses the base value.
        TAG = "QAdMidrollController";
    }

    /**
     * Gives "" when the anchor has no point item; a point item with a null anchorId yields null.
     */
    private String getAnchorId()
    {
        String anchorId = "";
        AdAnchorPointItem pointItem = mAdAnchorItem.pointItem;
        if (pointItem != null)
        {
            anchorId = pointItem.anchorId;
        }
        return anchorId;
    }

    @Override
    public ErrorCode checkShouldLoadAd()
    {
        // A null result means loading may go ahead; a non-null code is logged and returned to the
        // caller.
        ErrorCode checkResult = QAdLoadCheckerFactory.buildLoadCheckerWithAdType(3).check(mContext, mRequestInfo);
        if (checkResult != null)
        {
            QAdLog.d(TAG, new StringBuilder("[CHECK][LOADAD] 不请求广告错误码：")
                    .append(checkResult.getCode()).append("MSG;").append(checkResult.getMsg())
                    .toString());
        }
        return checkResult;
    }


    public void loadAd(AdInsideVideoRequest request, AdAnchorItem anchorItem)
    {
        // Either argument being null fails with code 201 and returns, leaving mAdAnchorItem
        // unchanged.
        if (request == null || anchorItem == null)
        {
            mErrorCode = new ErrorCode(201,
                    "transform adid from video vid failed.");
            notifyFailed(mErrorCode);
            return;
        }

        mAdAnchorItem = anchorItem;
        // The base load runs and caches are updated before loading is marked finished; the
        // template list is handled only after that.
        loadAd(request);
        updateAdVideoCacheFiles();
        mIsAdLoadingFinished = true;
        if (Utils.isEmpty(handleAdTempletList(anchorItem.templetItemList)))
        {
            doEmptyReport(true);
        }
    }

    @Override
    protected void reportClickDp3(int downX, int downY)
    {
        // Type and oid come from the current item index, and an empty oid is sent as "-1". For
        // example, a landscape, muted click at (120, 340) gives fullscreen "1", muted "1", clickX
        // "120", clickY "340".
        String mAdType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String mOid = QADInsideDataHelper.getOrderId(mInsideVideoItems, mCurrentAdItemIndex);
        int isFull = com.tencent.qqlive.qadutils.Utils.isLandscape(mContext) ? 1 : 0;
        int isMute = mIsMute ? 1 : 0;

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("oid", TextUtils.isEmpty(mOid) ? "-1" : mOid);
        data.put("fullscreen", String.valueOf(isFull));
        data.put("muted", String.valueOf(isMute));
        data.put("clickX", String.valueOf(downX));
        data.put("clickY", String.valueOf(downY));
        data.put("anchorid", getAnchorId());
        data.put("displayid", String.valueOf(2));
        data.put("orderAdType", mAdType);
        addDp3Event(2451, data);
    }

    @Override
    protected void reportDp3ReceiveAD()
    {
        // Sends one 2250 event for each item that is non-null and passes needDP3Report. The loop
        // index is passed to the helpers so that each lookup matches the item checked.
        int size = mInsideVideoItems.size();
        for (int i = 0; i < size; ++i)
        {
            AdVideoItemWrapper item = mInsideVideoItems.get(i);
            if (item == null || !needDP3Report(item.adItem))
            {
                continue;
            }
            String adType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, i);
            String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, i);

            HashMap<String, String> data = new HashMap<String, String>();
            data.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
            data.put("orderAdType", adType);
            data.put("displayid", String.valueOf(2));
            addDp3Event(2250, data);
        }
    }

    @Override
    protected void reportDp3RollCompleted(int playPositionIndex)
    {
        // orderAdType is looked up with mCurrentAdItemIndex, while oid uses playPositionIndex.
        String adType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, playPositionIndex);

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        data.put("playVidTime", String.valueOf(mAdPlayedDuration));
        data.put("anchorid", getAnchorId());
        data.put("orderAdType", adType);
        addDp3Event(2553, data);
    }

    @Override
    protected void reportDp3StartAd(int playPositionIndex)
    {
        String adType = QADInsideDataHelper.getOrderAdType(mInsideVideoItems, mCurrentAdItemIndex);
        String oid = QADInsideDataHelper.getOrderId(mInsideVideoItems, playPositionIndex);
        String soid = QADInsideDataHelper.getSOrderId(mInsideVideoItems, playPositionIndex);
        // The total duration for the order at playPositionIndex, sent alongside the played time
        // mAdPlayedDuration.
        int allAdDuration = QADInsideDataHelper.getOidDuration(mInsideVideoItems, playPositionIndex);

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("oid", TextUtils.isEmpty(oid) ? "-1" : oid);
        data.put("soid", soid);
        data.put("playVidTime", String.valueOf(mAdPlayedDuration));
        data.put("allAdDuration", String.valueOf(allAdDuration));
        data.put("anchorid", getAnchorId());
        data.put("displayid", String.valueOf(2));
        data.put("orderAdType", adType);
        addDp3Event(2350, data);
    }

    @Override
    protected void setAdType()
    {
        mAdType = 3;
    }

    @Override
    public void updateMonitorReport(AdInsideVideoRequest adInsideVideoOrder, long vipFlag)
    {
        // Builds the request info and assigns it to both mRequestInfo and the local variable in
        // one step.
        QAdRequestInfo requestInfo = mRequestInfo = QAdVideoHelper.createRequestInfo(adInsideVideoOrder, getRequestId(), vipFlag, mAdType);

        // The shared reporter gets its request info, mid-roll MTA converter and bid before
        // beginSdkDp3 runs; the funnel report then uses the same mRequestInfo.
        VideoAdDp3Reporter videoAdDp3Reporter = VideoAdDp3Reporter.INSTANCE;
        videoAdDp3Reporter.updateReportInfo(requestInfo);
        videoAdDp3Reporter.setVideoAdMtaEventConverter(new MidAdMTAEventConverter());
        videoAdDp3Reporter.setBid("10021013");
        beginSdkDp3();

        QAdVideoFunnelReport.doSDKCalledReport(mRequestInfo);
    }

}
