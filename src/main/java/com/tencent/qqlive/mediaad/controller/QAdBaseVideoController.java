package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.cache.QAdVideoCache;
import com.tencent.qqlive.mediaad.data.AdInsideEmptyItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdUserInfoManager;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadcore.productflavors.QAdOldSdkRequest;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adexposure.QAdEmptyReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.video_ad.QAdVideoFunnelReport;
import com.tencent.qqlive.report.video_ad.dp3.VideoAdDp3Reporter;
import com.tencent.qqlive.util.QADInsideDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The controller of one video roll (pre, mid or post): it requests the ads (doload, in the
 * subclass), turns the answer into the ads to play, follows their play (the impl tells it the
 * index that plays, skips, errors and the end) and sends the reports. The impl hears the outcome
 * through the listener: the ads to play, a failure, or the end.
 */
public abstract class QAdBaseVideoController {
    /**
     * Told what comes of the ad request and of the play.
     */
    public interface IQAdVideoControllerListener {
        /**
         * The ads to play, in order, and their whole duration (ms).
         */
        void onReceivedAd(List<AdVideoItemWrapper> videoItems, long totalDuration);

        /**
         * No ad plays: the request failed, found none, or may not be sent.
         */
        void onFailed(ErrorCode errorCode);

        /**
         * The ads ended (played out or skipped).
         */
        void onAdFinished();
    }

    protected String TAG = "QAdBaseVideoController";

    protected Context mContext;
    protected int mAdType;
    protected QAdRequestInfo mRequestInfo;
    protected AdInsideVideoRequest mAdRequest;
    /**
     * The request as the old ad sdk (com.tencent.ads) takes it, for its offline ads.
     */
    protected QAdOldSdkRequest mOldAdRequest;
    protected ArrayList<AdVideoItemWrapper> mInsideVideoItems = new ArrayList<>();
    protected ArrayList<AdInsideEmptyItemWrapper> mEmptyAdList = new ArrayList<>();
    protected final List<Map<String, String>> mADLoadSuccessReportList = new ArrayList<>();
    protected int mCurrentAdItemIndex = -1;
    /**
     * The time (ms) of the ads already played, the current one included.
     */
    protected int mAdPlayedDuration;
    protected int mAdTotalDuration;
    protected ErrorCode mErrorCode;
    protected volatile boolean mIsAdLoadingFinished;
    protected boolean mIsAdPrepared;
    protected boolean mIsMute;
    protected boolean mSkipped;
    /**
     * The time (ms) the skipped ad had played.
     */
    protected int mSkippTime;
    protected boolean isPreOfflineAd;

    private final String mRequestId;
    private volatile IQAdVideoControllerListener mListener;
    private long mRequestTime;
    private long mPreparedTime;
    private boolean mFinished;

    public QAdBaseVideoController(Context context) {
        mContext = context;
        mRequestId = AdCoreUtils.getUUID();
        setAdType();
    }

    public void setAdListener(IQAdVideoControllerListener listener) {
        mListener = listener;
    }

    public String getRequestId() {
        return mRequestId;
    }

    protected abstract void setAdType();

    /**
     * Null when the ad may be requested, else why not.
     */
    public abstract ErrorCode checkShouldLoadAd();

    /**
     * Keeps what the reports of this request need (mRequestInfo).
     */
    public abstract void updateMonitorReport(AdInsideVideoRequest request, long requestTime);

    /**
     * Sends the request; its answer comes to handleAdTempletList (or notifyFailed). The default
     * sends none: a mid roll's ads come with its anchor.
     */
    protected void doload(AdInsideVideoRequest request) {
    }

    public void cancelRequestAd() {
    }

    public void loadAd(AdInsideVideoRequest request) {
        mAdRequest = request;
        mOldAdRequest = makeOldSdkRequest(request);
        mIsAdLoadingFinished = false;
        mFinished = false;
        mRequestTime = System.currentTimeMillis();
        doload(request);
    }

    private QAdOldSdkRequest makeOldSdkRequest(AdInsideVideoRequest request) {
        QAdOldSdkRequest oldRequest = new QAdOldSdkRequest();
        if (request != null && request.adVideoInfo != null) {
            oldRequest.vid = request.adVideoInfo.vid;
            oldRequest.cid = request.adVideoInfo.coverId;
            oldRequest.fmt = request.adVideoInfo.defn;
            oldRequest.live = request.adVideoInfo.isLive;
        }
        if (request != null && request.adVideoPlatformInfo != null) {
            oldRequest.platform = request.adVideoPlatformInfo.platform;
            oldRequest.sdtform = request.adVideoPlatformInfo.sdtfrom;
        }
        if (request != null && request.adPageInfo != null) {
            oldRequest.playMode = request.adPageInfo.adPlayMode;
        }
        oldRequest.uin = QAdUserInfoManager.getInstance().getUin();
        oldRequest.loginCookie = QAdUserInfoManager.getInstance().getLoginCookie();
        oldRequest.guid = QADVcSystemInfo.getStaGuid();
        oldRequest.isCached = request != null && request.adOfflineInfo != null
                && request.adOfflineInfo.offlineVideoType != 0;
        oldRequest.vDura = mRequestInfo == null ? 0 : (int) (mRequestInfo.mVideoDuraion / 1000);
        return oldRequest;
    }

    /**
     * The ads of the answer's templet items (viewType 4 video, 3 empty): they go to the listener to
     * play; without one the roll fails with error 101. Returns the ads.
     */
    protected ArrayList<AdVideoItemWrapper> handleAdTempletList(ArrayList<AdTempletItem> templetItems) {
        ArrayList<AdVideoItemWrapper> videoItems = new ArrayList<>();
        mEmptyAdList.clear();
        String definition = QADInsideDataHelper.getDefinition(mAdRequest);
        QADInsideDataHelper.convertResponse(templetItems, videoItems, mEmptyAdList, definition, isPreOfflineAd);
        mInsideVideoItems = videoItems;
        mAdTotalDuration = QADInsideDataHelper.getAllDuration(videoItems);
        if (videoItems.isEmpty()) {
            // The empty reports go out where the roll learns it has no ad (error 101).
            updateADListLoadSuccessEmptyReportList();
            notifyFailed(new ErrorCode(ErrorCode.EC101, ErrorCode.EC101_MSG));
            return videoItems;
        }
        reportDp3ReceiveAD();
        for (int i = 0; i < videoItems.size(); i++) {
            if (videoItems.get(i) != null && videoItems.get(i).isCache) {
                reportDp3HitCacheAd(i);
            }
        }
        IQAdVideoControllerListener listener = mListener;
        if (listener != null) {
            listener.onReceivedAd(new ArrayList<>(videoItems), mAdTotalDuration);
        }
        return videoItems;
    }

    /**
     * The answer names the video it is for: the reports use that vid.
     */
    protected void updateVid(AdInsideVideoResponse response) {
        if (response != null && response.getVInfoItem != null && !TextUtils.isEmpty(response.getVInfoItem.videoId)
                && mRequestInfo != null && mRequestInfo.adVideoInfo != null) {
            mRequestInfo.adVideoInfo.vid = response.getVInfoItem.videoId;
        }
    }

    protected void updateADListLoadSuccessEmptyReportList() {
        List<Map<String, String>> list = com.tencent.qqlive.mediaad.impl.QAdVideoHelper
                .convertADListLoadSuccessEmptyReportList(mEmptyAdList);
        synchronized (mADLoadSuccessReportList) {
            mADLoadSuccessReportList.clear();
            mADLoadSuccessReportList.addAll(list);
        }
    }

    /**
     * Cleans the video cache of old offline ads, off the calling thread.
     */
    protected void updateAdVideoCacheFiles() {
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                QAdVideoCache.updateOfflineCacheFiles();
            }
        });
    }

    protected void doLoadOfflineAd(AdInsideVideoRequest request) {
        isPreOfflineAd = true;
    }

    public void notifyFailed(ErrorCode errorCode) {
        mErrorCode = errorCode;
        mIsAdLoadingFinished = true;
        QAdLog.i(TAG, "notifyFailed, errorCode = " + (errorCode == null ? "null" : errorCode.getCode()));
        IQAdVideoControllerListener listener = mListener;
        if (listener != null) {
            listener.onFailed(errorCode);
        }
    }

    /**
     * The ad was not requested (checkShouldLoadAd gave this code): reported as an empty roll.
     */
    public void reportDP3IfNotRequestAd(int errorCode) {
        HashMap<String, String> data = new HashMap<>();
        data.put("errorCode", String.valueOf(errorCode));
        addDp3Event(ErrorCode.EC103, data);
    }

    /**
     * The roll had no ad: the empty dp3, and the empty reports of its empty orders.
     */
    protected void doEmptyReport(boolean isEmpty) {
        doEmptyDp3(isEmpty ? "1" : "0");
        for (AdInsideEmptyItemWrapper wrapper : new ArrayList<>(mEmptyAdList)) {
            if (wrapper == null || wrapper.insideEmptyItem == null) {
                continue;
            }
            HashMap<String, String> extra = new HashMap<>();
            extra.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId));
            QAdEmptyReportInfo info = QAdEmptyReportInfo.createEmptyInfo(wrapper.insideEmptyItem.orderItem, extra);
            if (info != null) {
                info.sendReport(null);
            }
        }
    }

    /**
     * The exposure of the current ad, with the time (ms) it played.
     */
    protected void doExposureReport(int playedDuration, boolean isSkip) {
        AdVideoItemWrapper wrapper = getItem(mCurrentAdItemIndex);
        if (wrapper == null || wrapper.adItem == null) {
            return;
        }
        QAdStandardExposureReportInfo info = QAdStandardExposureReportInfo.createExposureInfo(wrapper.adItem.orderItem,
                isSkip ? 1000 : 1001, QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId), playedDuration);
        if (info != null) {
            info.sendReport(null);
        }
    }

    protected void doExposureReportWhenSkip() {
        if (mIsAdPrepared) {
            doExposureReport(mAdPlayedDuration - getPrevAdDuration(mCurrentAdItemIndex), true);
        }
    }

    // ---------------- play, as the impl tells it ----------------

    /**
     * The ads are ready to play.
     */
    public void informAdPrepared() {
        mIsAdPrepared = true;
        mPreparedTime = System.currentTimeMillis();
    }

    /**
     * The first ad is ready: the funnel's prepared report.
     */
    public void reportPlayPrepared() {
        synchronized (mADLoadSuccessReportList) {
            QAdVideoFunnelReport.doPlayPreparedReport(mRequestInfo, mADLoadSuccessReportList);
        }
    }

    /**
     * The ad at index starts to play.
     */
    public void informAdStart(int index) {
        if (index == mCurrentAdItemIndex) {
            return;
        }
        if (mCurrentAdItemIndex >= 0) {
            onSwitchAd(index);
        }
        informCurrentAdIndex(index);
        onStartAd(index);
    }

    /**
     * How far (ms) the ads have played in all.
     */
    public void informPlayedDuration(int playedDuration) {
        mAdPlayedDuration = playedDuration;
    }

    public void setMute(boolean isMute) {
        mIsMute = isMute;
    }

    protected void informCurrentAdIndex(int index) {
        mCurrentAdItemIndex = index;
    }

    protected void onSwitchAd(int index) {
        doLastFrameReport(mCurrentAdItemIndex);
        reportDp3RollCompleted(mCurrentAdItemIndex);
    }

    protected void onStartAd(int itemIndex) {
        QAdVideoFunnelReport.doPlayStartReport(mRequestInfo, getItem(itemIndex));
        reportDp3StartAd(itemIndex);
        doExposureReport(0, false);
    }

    /**
     * The last frame of the ad at the index was shown.
     */
    protected void doLastFrameReport(int curPlayIndex) {
    }

    /**
     * All the ads played.
     */
    public void informAdFinished() {
        if (mCurrentAdItemIndex >= 0) {
            doLastFrameReport(mCurrentAdItemIndex);
            reportDp3RollCompleted(mCurrentAdItemIndex);
        }
        finish();
    }

    /**
     * The ads were skipped or stopped before their end.
     */
    public void informAdSkipped(QAdBaseVideoView.SkipCause cause) {
        if (cause == QAdBaseVideoView.SkipCause.REQUEST_TIMEOUT) {
            requestTimeoutDp3();
        } else if (cause == QAdBaseVideoView.SkipCause.USER_SKIP) {
            reportDp3SkipButtonClick();
        } else if (cause == QAdBaseVideoView.SkipCause.USER_RETURN) {
            reportDp3ReturnButtonClick();
        }
        mSkipped = cause == QAdBaseVideoView.SkipCause.USER_SKIP;
        if (mSkipped) {
            mSkippTime = mAdPlayedDuration - getPrevAdDuration(mCurrentAdItemIndex);
        }
        doExposureReportWhenSkip();
        finish();
    }

    /**
     * The main video played before the ads could: no ad of this roll shows.
     */
    public void informVideoPlayed() {
        doEmptyReport(true);
        destroy();
    }

    /**
     * Skips the ad that plays (a vip skips all of them).
     */
    public void skipCurAd(boolean bUser) {
        if (bUser) {
            reportDp3VipSkipAd();
        }
        informAdSkipped(bUser ? QAdBaseVideoView.SkipCause.USER_SKIP : QAdBaseVideoView.SkipCause.FORCE_SKIP);
    }

    public void onPlayerError(int errorCode) {
        reportDp3WhenPlayerError();
        if (!mIsAdPrepared) {
            reportFailPlayWhenLoadSuccessDp3();
        }
    }

    private void finish() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        IQAdVideoControllerListener listener = mListener;
        if (listener != null) {
            listener.onAdFinished();
        }
        destroy();
    }

    /**
     * Ends the roll: its request and what it keeps.
     */
    protected void destroy() {
        cancelRequestAd();
        mFinished = true;
    }

    // ---------------- what the reports read ----------------

    protected AdVideoItemWrapper getItem(int index) {
        return mInsideVideoItems != null && index >= 0 && index < mInsideVideoItems.size()
                ? mInsideVideoItems.get(index) : null;
    }

    protected int getPrevAdDuration(int index) {
        return QADInsideDataHelper.getPrevAdDuration(mInsideVideoItems, index);
    }

    /**
     * The whole time (ms) of the ads.
     */
    protected long getAdtt() {
        return mAdTotalDuration;
    }

    /**
     * How long (ms) the ads took from the request to being ready to play; 0 before that.
     */
    protected long getVideofbt() {
        return mPreparedTime > 0 && mRequestTime > 0 ? mPreparedTime - mRequestTime : 0;
    }

    protected String getCurrentDFN(int index) {
        AdVideoItemWrapper wrapper = getItem(index);
        return wrapper == null || wrapper.definition == null ? "" : wrapper.definition;
    }

    protected String getCurrentVideoUrl() {
        AdVideoItemWrapper wrapper = getItem(mCurrentAdItemIndex);
        return wrapper == null || wrapper.adItem == null || wrapper.adItem.videoItem == null ? ""
                : wrapper.adItem.videoItem.url;
    }

    protected String getCurrentVideoVid() {
        AdVideoItemWrapper wrapper = getItem(mCurrentAdItemIndex);
        return wrapper == null || wrapper.adItem == null || wrapper.adItem.videoItem == null ? ""
                : wrapper.adItem.videoItem.vid;
    }

    /**
     * Orders with an order id get dp3 reports.
     */
    protected boolean needDP3Report(AdInsideVideoItem item) {
        return item != null && item.orderItem != null && !TextUtils.isEmpty(item.orderItem.orderId);
    }

    protected void addDp3Event(int eventId) {
        addDp3Event(eventId, new HashMap<String, String>());
    }

    protected void addDp3Event(int eventId, HashMap<String, String> params) {
        VideoAdDp3Reporter.INSTANCE.addEvent(eventId, params);
    }

    // ---------------- dp3 hooks; the subclasses report ----------------

    protected void beginSdkDp3() {
    }

    protected void doEmptyDp3(String isEmpty) {
    }

    protected void reportClickDp3(int x, int y) {
    }

    protected void reportDp3HitCacheAd(int index) {
    }

    protected void reportDp3LandingPageClose(long lpLoadDuration, long lpStayDuration) {
    }

    protected void reportDp3ReceiveAD() {
    }

    protected void reportDp3ReturnButtonClick() {
    }

    protected void reportDp3RollCompleted(int index) {
    }

    protected void reportDp3SkipButtonClick() {
    }

    protected void reportDp3StartAd(int index) {
    }

    protected void reportDp3VipSkipAd() {
    }

    protected void reportDp3WhenPlayerError() {
    }

    protected void reportFailPlayWhenLoadSuccessDp3() {
    }

    protected void requestTimeoutDp3() {
    }
}
