/*
 * Runs one "super corner" ad over the player, from payload to teardown. handleSuperCornerResponse
 * decodes the template bytes into mAdInsideCornerItem and builds mPlayerInfo; it must run before
 * attachTo, whose download wiring reads both. doRepeatedWork then feeds positions to
 * handlerAdPlay, which loads the corner once per stay inside its range and closes it on leaving.
 * Mutex checks against the host's played ads, driven by the shared flags isMetuxAdShow and
 * isMidMetuxAdShow, hide or close the corner. Clicks go through a fresh QAdActionHandler, and APK
 * download and install events update the view's detail text.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import app.util.LogStringUtil;

import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.view.QAdSuperCornerView;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.view.QAdLandPageInfoPublisher;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;
import com.tencent.qqlive.report.mta.QAdMTADataHelper;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.Date;
import java.util.List;

/**
 * 超级角标adController
 **/

public class QAdSuperCornerController extends QAdCornerBaseController
{

    private static final String TAG = "[QAd][Anchor]QAdSuperCornerController";

    /**
     * Written in handleSuperCornerResponse and read by the download, query and click paths;
     * volatile makes the latest decoded item visible to whichever thread delivers the download
     * callbacks.
     */
    protected volatile AdInsideCornerItem mAdInsideCornerItem;

    /**
     * Set when another played ad is mutex with this corner. It blocks onAdShow and stops
     * notifyCloseAd from sending the "0" exposure-end report, because the mutex paths send their
     * own "1" reports.
     */
    private boolean isMetuxAdShow;
    /**
     * Toggled only by events 10004 and 10005; while true, onAdShow leaves the view hidden.
     */
    private boolean isMidMetuxAdShow;
    /**
     * Latch that keeps handleAdShow to one call per stay inside the play range; it is cleared on
     * every positive out-of-range position.
     */
    private boolean isInTimeSection;

    /**
     * Last anchor ad found mutex in real-time mode. It is recorded only by isMutexAd and passed to
     * the exposure fail and end reports.
     */
    protected QAdAnchorAdInfo mutexAnchorAdInfo;

    /**
     * Rebuilt on every click by doClick and reset when event 1 starts the ad.
     */
    private QAdActionHandler actionHandler;

    /**
     * Null means no receiver is held; registerInstallReceiver uses this as its guard against
     * registering twice.
     */
    private BroadcastReceiver mInstallReceiver;

	public QAdSuperCornerController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

	/**
	 * The same 11 is stamped on mPlayerInfo by handleSuperCornerResponse, and both mutex checks
	 * treat another ad of type 11 with subtype 2 as conflicting.
	 */
	@Override
	protected int getAdType() {
		return 11;
	}

	/**
	 * Non-whole corners report subtype 2. Whole corners, or a call made before mPlayerInfo exists,
	 * report 1, so the type-11 mutex rule only matches a non-whole corner of this kind.
	 */
	protected int getSubType() {
        if (mPlayerInfo != null && !mPlayerInfo.isWhole()) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * initDownloadListener reads mAdInsideCornerItem and mPlayerInfo, so download tracking is set
     * up only if the response was handled before attaching.
     */
    @Override
    public void attachTo(ViewGroup parentView) {
        super.attachTo(parentView);
        if (mPlayerInfo != null && !mPlayerInfo.isWhole()) {
            this.sendEvent(10001);
        }
        initDownloadListener();
    }

    /**
     * Registers this controller as the view's event listener, so the view's events come back to
     * this controller.
     */
    @Override
    protected void initController() {
        super.initController();
        mQAdAnchorBaseView = new QAdSuperCornerView(mContext);
        mQAdAnchorBaseView.setEventListener(this);
    }

    /**
     * Reads the volatile field once so each callback works on one snapshot of the item.
     */
    private AdInsideCornerItem getCurrentAdItem() {
        return mAdInsideCornerItem;
    }

	/**
	 * The base class handles each event first. Events 4, 5 and 6 all send a show-fail report with
	 * reason 4 and close. Event 10005 clears only the mid-mutex flag; onAdShow still refuses to
	 * show while isMetuxAdShow is set.
	 */
	@Override
	public void onEvent(int eventID, IQAdEventObject object) {
		super.onEvent(eventID, object);
        switch (eventID) {
            case 1: {
                startAd();
                if (null != actionHandler) {
                    actionHandler.reset();
                }
                break;
            }
            case 2: {
                // Real-time corners are positioned by System.currentTimeMillis in doRepeatedWork,
                // so here they are closed and reported closed instead of paused.
                if (mPlayerInfo != null && mPlayerInfo.isRealTime()) {
                    closeAd();
                    notifyCloseAd();
                } else {
                    pauseAd();
                }
                break;
            }
            case 3: {
                resumeAd();
                break;
            }
            case 4: {
                QAdBaseMTAReport.doShowAdFailReport(mQAdRequestInfo, mAdOrderItem, 4);
                notifyCloseAd();
                break;
            }
            case 5:
            case 6: {
                QAdBaseMTAReport.doShowAdFailReport(mQAdRequestInfo, mAdOrderItem, 4);
                notifyCloseAd();
                break;
            }
            case 7: {
                seekAd();
                break;
            }
            case 10004: {
                // The flag is set before hiding, so any onAdShow that runs before event 10005
                // keeps the view hidden.
                isMidMetuxAdShow = true;
                if (mPlayerInfo != null && mPlayerInfo.isRealTime()) {
                    closeAd();
                    notifyCloseAd();
                } else {
                    onAdHide();
                }

                break;
            }
            case 10005: {
                isMidMetuxAdShow = false;
                onAdShow();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Does nothing until the ad has loaded; otherwise it resumes the view through a posted
     * runnable, as every view update in this controller does.
     */
    private void seekAd() {
        if (isAdLoadFinish) {
            QAdLog.d(TAG, "[START] cornerAd seek");
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mQAdAnchorBaseView != null) {
						mQAdAnchorBaseView.resume();
                    }
                }
            });
        }
    }

    /**
     * Registers the same listener instance that unregisterDownloadListener later removes.
     */
    private void registerDownloadListener() {
        QADServiceHandler mAdServieHandler = getAdServieHandler();
        if (mAdServieHandler != null) {
            mAdServieHandler.registerApkDownloadListener(mApkDownloadListener);
        }
    }

    /**
     * Unregisters first, then drops the field; after closeAd the controller no longer holds a
     * download listener.
     */
    private void unregisterDownloadListener() {
        QADServiceHandler mAdServieHandler = getAdServieHandler();
        if (mAdServieHandler != null) {
            mAdServieHandler.unregisterApkDownloadListener(mApkDownloadListener);
        }
        mApkDownloadListener = null;
    }

    /**
     * Without a context this returns quietly. The field is assigned before registerReceiver, so if
     * registration throws, the field stays non-null, no retry happens and unRegisterReceiver later
     * attempts an unregister and logs the Throwable.
     */
    private void registerInstallReceiver() {
        if (mContext == null) {
            return;
        }
        if (mInstallReceiver == null) {
            mInstallReceiver = new InstallReceiver();
            try {
                IntentFilter iFilter = new IntentFilter();
                iFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                iFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                iFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                // Package broadcasts carry a "package:" data URI, so without this scheme the
                // filter would match none of the three actions.
                iFilter.addDataScheme("package");
                mContext.registerReceiver(mInstallReceiver, iFilter);
                QAdLog.d(TAG, "[CLICK] RegisterInstallReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, "[CLICK] InstallReceiver FAILED");
            }
        }
    }

    /**
     * The field is cleared only after a successful unregister; a failure is logged and the
     * reference is kept.
     */
    private void unRegisterReceiver() {
        if (mInstallReceiver != null) {
            try {
                mContext.unregisterReceiver(mInstallReceiver);
                mInstallReceiver = null;
                QAdLog.v(TAG, "unregister mInstallReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
    }

    /**
     * Tracking applies only to download ads whose corner shows an action button. When the action
     * text is also valid, the current download state is queried at once, so the button reflects an
     * APK that finished downloading earlier.
     */
    private void initDownloadListener() {
        if (QAdAnchorDataHelper.isDownloadAd(mAdInsideCornerItem)
                && QAdAnchorDataHelper.showCornerActionBtn(mPlayerInfo)) {
            registerInstallReceiver();
            registerDownloadListener();
            if (QAdAnchorDataHelper.showCornerActionBtn(mPlayerInfo)
                    && QAdAnchorDataHelper.isActionTextVaild(mPlayerInfo)) {
                updateApkDownloadedState();
            }
        }
    }

    /**
     * Ignores callbacks for other downloads and maps the SDK's uiState values to the detail-text
     * codes named in the log lines, for example uiState 16 → updateDetailText(1). States not
     * listed leave the text as it is.
     */
    private IApkDownloadListener mApkDownloadListener = new IApkDownloadListener() {

        @Override
        public void onDownloadTaskStateChanged(String taskId, final String downloadUrl, final int uiState,
                               int resultCode, String msg, String apkPath) {
            try {
                AdInsideCornerItem adItem = getCurrentAdItem();
                // Events that arrive before the item is decoded, or that belong to another ad's
                // download URL, are dropped.
                if (adItem == null || !QAdAnchorDataHelper.isCurAdDownload(adItem, downloadUrl)) {
                    return;
                }
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        QAdAnchorBaseView mAdView = getAdAnchorView();
                        if (mAdView == null) {
                            return;
                        }
                        switch (uiState) {
                            case 13:
                            case 16:
                            case 18:
                                QAdLog.d(TAG,"SDK DownloadState: 正在下载");
                                mAdView.updateDetailText(1);
                                break;

                            case 10:
                            case 14:
                                QAdLog.d(TAG,"SDK DownloadState: 打开应用");
                                mAdView.updateDetailText(5);
                                break;

                            case 12:
                                QAdLog.d(TAG,"SDK DownloadState: 下载应用");
                                mAdView.updateDetailText(4);
                                break;

                            case 11:
                            case 15:
                                QAdLog.d(TAG,"SDK DownloadState: 下载完成");
                                mAdView.updateDetailText(2);
                                break;

                            default:
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                QAdLog.e(TAG,"receiveDownloadStateChanged "+ e);
            }
        }

        @Override
        public void onDownloadTaskProgressChanged(String taskId, String downloadUrl, float progress) {
            // 不更新下载进度
        }
    };

    /**
     * Answers queryApkDownload. It shows text code 2, the code the listener uses for its "下载完成"
     * states, only when curState is 4, the app is not installed and the URL is the current ad's
     * download.
     */
    private IQueryApkDownloadInfo mIQueryApkDownloadInfo = new IQueryApkDownloadInfo() {
        @Override
        public void onGetApkDownloadInfo(String taskID, final String downloadURL, int curState, float percent, String packageName) {
            AdInsideCornerItem adItem = getCurrentAdItem();
            boolean isShowApkDowndloaded = curState == 4 && adItem != null && !QADInsideDataHelper.isAppInstalled(mContext,
                    adItem.orderItem) && QAdAnchorDataHelper.isCurAdDownload(adItem, downloadURL);
            if (isShowApkDowndloaded) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        QAdAnchorBaseView mAdView = getAdAnchorView();
                        if (mAdView != null) {
							mAdView.updateDetailText(2);
                        }
                    }
                });
            }
        }
    };

    /**
     * After the base close, the install receiver and download listener are removed so they no
     * longer post text updates to this corner.
     */
    @Override
    public void closeAd() {
        super.closeAd();
        unRegisterReceiver();
        unregisterDownloadListener();


    }

    /**
     * Decides whether anchorAd conflicts with this corner. Null input, type 0 or a missing order
     * item give false. In real-time mode a match is also stored in mutexAnchorAdInfo. Corners that
     * are neither real-time nor whole never conflict.
     */
    @Override
    protected boolean isMutexAd(QAdAnchorAdInfo anchorAd) {
        if (anchorAd == null || anchorAd.adType == 0 || mAdOrderItem == null) {
            return false;
        }

        // The played list can include this same ad; matching order and anchor ids keep it from
        // suppressing itself.
        if (mAdOrderItem.orderId.equals(anchorAd.orderId) && mAnchorId.equals(anchorAd.anchorId)) {
            return false;
        }

        int adType = anchorAd.adType;
        // Negative subtypes are treated as 0, so they can never equal 2 in the type-11 rule.
        int subType = anchorAd.subType > 0 ? anchorAd.subType : 0;

        if (mPlayerInfo != null && mPlayerInfo.isRealTime()) {
            boolean ret = checkRealTimeSuperCornerMutex(adType, subType, anchorAd);
            if (ret) {
                mutexAnchorAdInfo = anchorAd;
            }
            return ret;
        } else if (mPlayerInfo != null && mPlayerInfo.isWhole()) {
            return checkWholeSuperCornerMutex(adType, subType, anchorAd);
        } else {
            return false;
        }
    }

    /**
     * Real-time rule: types 3, 13, 14, 16 and 18 always conflict, and type 11 conflicts only with
     * subtype 2. For example, type 11 with subtype 1 → false.
     */
    private boolean checkRealTimeSuperCornerMutex(int adType, int subType, QAdAnchorAdInfo anchorAdInfo){

        LogStringUtil.logAppendedQAdDebug(LogStringUtil.newBuilderMixedFive("[WSJ] real time super corner mutex, mutex ad is ", adType, ", subtype is ", subType, ", oid is "),
                anchorAdInfo.orderId, TAG);

        switch (adType) {
            case 3:
            case 13:
            case 14:
            case 16:
            case 18:
                return true;
            case 11:
                return subType == 2;
            default:
                return false;
        }
    }

    /**
     * Whole rule: only 3 and 18 always conflict, type 11 needs subtype 2, and 14 or 16 conflict
     * only when that ad sets shouldHideWholeSuperCorner. Type 13, which conflicts in real-time
     * mode, gives false here.
     */
    private boolean checkWholeSuperCornerMutex(int adType, int subType, QAdAnchorAdInfo anchorAdInfo) {

        QAdLog.d(TAG, "[WSJ] super corner mutex, mutex ad is " + adType + ", subtype is " + subType);

        switch (adType) {
            case 3:
            case 18:
                return true;
            case 11:
                return subType == 2;
            case 14:
            case 16:
                return anchorAdInfo.shouldHideWholeSuperCorner;
            default:
                return false;
        }
    }

     /**
      * Scans the host's played ads and returns true at the first mutex one. In real-time mode the
      * isMutexAd call also records that ad for the reports. A null listener or list, or a corner
      * that is neither whole nor real-time, gives false.
      */
     private boolean isCurAdMutexWholeSuperCorner() {
        if (mPlayerInfo != null && (mPlayerInfo.isWhole() || mPlayerInfo.isRealTime())) {
            IAnchorAdListener listener = getIAnchorAdListener();
            List<QAdAnchorAdInfo> mutexAdTypes = null;
            if (listener != null) {
                mutexAdTypes = listener.getPlayedAdType();
            }
            
            if (mutexAdTypes == null) {
                QAdLog.d(TAG, "cur ad could not Mutex WholeSuperCorner");
                return false;
            }
            
            for (int index = 0; index < mutexAdTypes.size(); index++) {
                QAdAnchorAdInfo adInfo = mutexAdTypes.get(index);
                if (adInfo != null && isMutexAd(adInfo)) {
                    return true;
                }
                
            }
        }
        return false;
    }

    /**
     * Real-time corners use wall-clock milliseconds in place of the movie position, so their range
     * bounds are compared as times of day.
     */
    @Override
    public void doRepeatedWork(long moviePos) {
        super.doRepeatedWork(moviePos);
        long curMilis = mPlayerInfo != null && mPlayerInfo.isRealTime() ?
                System.currentTimeMillis() : moviePos;
        handlerAdPlay(curMilis);
    }

    /**
     * With range 10000–20000: position 15000 sets the latch and loads once, and 16000 then returns
     * early. 20500 falls in the 1000 ms window after the end, so it sends a completion report,
     * unless play status is 0 or 3, and then closes. 25000 closes with no completion report.
     */
    private void handlerAdPlay(long moviePos) {
        if (mPlayerInfo == null || !isAdLoadFinish) {
            return;
        }
        if (!isPositionChange(moviePos)) {
            return;
        }
        // 开区间
        if (moviePos > mPlayerInfo.getRangeBegin() && moviePos < mPlayerInfo.getRangeEnd()) {
            // A positive play status or the latch keeps handleAdShow to one call while the
            // position stays in range.
            if (mPlayerInfo.getPlayStatus() > 0 || isInTimeSection) {
                return;
            }
            QAdLog.d(TAG, LogStringUtil.newBuilderLongString("[WSJ] hit range ,moviePos is ", moviePos, " rangeBegin is ")
                    .append(mPlayerInfo.getRangeBegin()).append(" rangeEnd is ")
                    .append(mPlayerInfo.getRangeEnd()).toString());
            QAdLog.d(TAG, "[WSJ] handlerAdPlay, load once");
            isInTimeSection = true;
            handleAdShow(moviePos);
        } else {
            // Non-positive positions are ignored, so they neither close the ad nor clear the
            // latch.
            if (moviePos <= 0) {
                return;
            }
            QAdLog.d(TAG, "[WSJ] out range ,moviePos is" + moviePos);
            if (isInTimeSection) {
                if (moviePos >= mPlayerInfo.getRangeEnd()
                        && moviePos < mPlayerInfo.getRangeEnd() + 1000) {

                    if (mPlayerInfo.getPlayStatus() == 0 ||
                            mPlayerInfo.getPlayStatus() == 3) {
                    } else {
                        QAdLog.d(TAG, "[WSJ] doDp3reportCompleteAd");
                        doDp3reportCompleteAd(mDp3ReportWrapper);
                    }
                }
            }
            // Every positive out-of-range position that changes reaches this point, so
            // notifyCloseAd can run many times while the position stays outside the range.
            isInTimeSection = false;
            QAdLog.d(TAG, "[WSJ] out range ,close ad");
            notifyCloseAd();
        }
    }

    /**
     * Whole corners load with no seek offset; scene corners start partway into their material.
     */
    private void handleAdShow(long moviePos) {
        if (mPlayerInfo.isWhole()) {
           QAdLog.d(TAG, "[WSJ] handleWholeAdPlay, load once");
           handleWholeAdPlay();
        } else {
            QAdLog.d(TAG, "[WSJ] handleScenceAdPlay, load once");
            handleScenceAdPlay(moviePos);
        }
    }

    /**
     * A real-time corner that meets a mutex ad is marked blocked, sends an exposure-fail report
     * with "1" and the mutex ad, and closes without loading. A missing player info or view also
     * closes it.
     */
    private void handleScenceAdPlay(long moviePos) {
        if (mPlayerInfo != null && mQAdAnchorBaseView != null) {
            if (mPlayerInfo.isRealTime() && isCurAdMutexWholeSuperCorner()) {
                QAdLog.i(TAG, LogStringUtil.newBuilderWithString("close time corner:").append(mutexAnchorAdInfo).toString() != null ?
                        mutexAnchorAdInfo.orderId : "");
                isMetuxAdShow = true;
                QAdBaseMTAReport.doInsideExposureFailReport(mQAdRequestInfo, mAdOrderItem, "1", mutexAnchorAdInfo);
                notifyCloseAd();
                return;
            }
            // The seek offset is the distance into the range, for example 15000 − 10000 = 5000. It
            // is cast to int before being stored.
            int startPos = (int) (moviePos - mPlayerInfo.getRangeBegin());
            mPlayerInfo.setSeekBeginPos(startPos);
            doReceiveAd();
        } else {
            notifyCloseAd();
        }
    }

    /**
     * The load starts first; the mutex check is posted and may hide or close the corner right
     * after.
     */
    private void handleWholeAdPlay() {
        doReceiveAd();
        hideSuperAdWhenMutexAdShow();
    }


    @Override
    protected void onFetchFodderSuccess(boolean isHitCache) {
        super.onFetchFodderSuccess(isHitCache);

        // A success report is sent only for a fresh download, not for a cache hit.
        if (! isHitCache) {
            QAdBaseMTAReport.doResourceDownloadSuccessReport(mQAdRequestInfo, mAdOrderItem,
                    QAdMTADataHelper.getDownloadUrl(mAdCornerResourceInfo), QAdMTADataHelper.getResourseType(mAdCornerResourceInfo));
        }
    }

    @Override
    protected void onFetchFodderFail() {
        super.onFetchFodderFail();
        QAdBaseMTAReport.doShowAdFailReport(mQAdRequestInfo, mAdOrderItem, 5);
    }

    /**
     * When a mutex ad caused the close, the "0" end report is skipped; the mutex paths send "1"
     * reports with the mutex ad instead.
     */
    @Override
    void notifyCloseAd()
    {
        super.notifyCloseAd();
        if (!isMetuxAdShow) {
            QAdBaseMTAReport.doInsideExposureEndReport(mQAdRequestInfo, mAdOrderItem, "0", null);
        }
    }

    /**
     * Nothing is reported unless the corner item and its order item exist. Retry follows the extra
     * report item's needRetryReport flag.
     */
    @Override
    public void onAdExposure() {
        if(mAdInsideCornerItem!=null&&mAdInsideCornerItem.orderItem!=null){
            QAdLog.d(TAG,"[WSJ] onAdExposure");
            QAdStandardExposureReportInfo reportInfo = QAdStandardExposureReportInfo.createExposureInfo(mAdInsideCornerItem.orderItem, 1000,
                    QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), 0L);
            reportInfo.setNeedRetry(needRetryReport());
            reportInfo.sendReport(null);
        }
    }

    @Override
    public void onAdComplete() {
        super.onAdComplete();
    }

    /**
     * Hides the view with no condition; onAdShow alone checks the flags.
     */
    @Override
    public void onAdHide(){
        HandlerUtils.post(new Runnable(){
            @Override
            public void run(){
				if(mQAdAnchorBaseView!=null){
                    QAdLog.d(TAG,"[WSJ] onAdHide");
					mQAdAnchorBaseView.setVisibility(View.GONE);
				}
            }
        });
    }

    /**
     * Both flags are read when the runnable runs, not when it is posted, so a mutex set in between
     * still keeps the view hidden.
     */
    @Override
    public void onAdShow(){
        HandlerUtils.post(new Runnable(){
            @Override
            public void run(){
				if(mQAdAnchorBaseView!=null&&!isMetuxAdShow&& !isMidMetuxAdShow){
                    QAdLog.d(TAG,"[WSJ] onAdShow");
					mQAdAnchorBaseView.setVisibility(View.VISIBLE);
				}
            }
        });
    }

    /**
     * The base handling runs before the close-button click report.
     */
    @Override
    public void onCloseClick() {
        super.onCloseClick();

        QAdBaseMTAReport.doClickMTAReport("ADInsideAdClickCloseButtonReport", mQAdRequestInfo, mAdOrderItem);
    }

    /**
     * With no active network the click is ignored and nothing is reported. Both items must exist,
     * because doClick reads fields of mAdInsideCornerItem without a null check.
     */
    @Override
    public void onCornerClick(int clientX, int clientY) {
        if(!AppNetworkUtils.isNetworkActive()){
            QAdLog.d(TAG,"network unable, super corner can not click ");
            return;
        }

        QAdLog.d(TAG,"[WSJ] onCornerClick");
        if(mAdOrderItem==null||mAdInsideCornerItem==null) {
            QAdLog.w(TAG,"[WSJ] click not work: orderitem is null ");
		} else {
            doClick(1014);
            reportClickDp3(clientX, clientY);
        }
    }

    protected void reportClickDp3(int clientX, int clientY) {
        QAdAnchorDp3Helper.reportClickDp3(mContext, clientX,  clientY,true, mDp3ReportWrapper);
    }

    /**
     * Clicks made here always enable third-party click reporting.
     */
    protected void doClick(int clickPos) {
        doClick(clickPos, true);
    }

    /**
     * Each click builds a new handler and replaces the previous one; if the factory returns null,
     * nothing is reported. The listener pauses the view and tells the host when a dialog or
     * landing page appears, and resumes both when it goes away.
     */
    protected void doClick(int clickPos, boolean isThridReport) {

        QADCoreActionInfo coreActionInfo = QAdAnchorDataHelper.makeCoreAction(mAdOrderItem, mAdInsideCornerItem.shareItem, mAdInsideCornerItem.extraReportItem, getRequestId());
        coreActionInfo.reportThirdClick = isThridReport;

        actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(coreActionInfo, mContext);
        if(actionHandler==null){
            return;
        }
        actionHandler.setActionHandlerEventListener(new QAdAnchorClickHandler(new QAdAnchorClickHandler.QAdRichMediaUIListener(){
            @Override
            public void onDialogPresent(){
                IAnchorAdListener listener = getIAnchorAdListener();
                if(listener!=null){
                    listener.onPauseAdApplied(mAnchorId);
                }
                if (mQAdAnchorBaseView != null) {
					mQAdAnchorBaseView.pause();
                }
            }

            @Override
            public void onDialogDisappear(){
                IAnchorAdListener listener = getIAnchorAdListener();
                if(listener!=null){
                    listener.onResumeAdApplied(mAnchorId);
                }
                if (mQAdAnchorBaseView != null) {
					mQAdAnchorBaseView.resume();
                }
            }

            @Override
            public void onHalfLandingPageOpen(){
                // The host is asked to leave fullscreen only in landscape, where the half landing
                // page would otherwise open over the fullscreen player.
                if(Utils.isLandscape(mContext)){
                    IAnchorAdListener listener = getIAnchorAdListener();
                    if(listener!=null){
                        listener.onExitFullScreenClick(mAnchorId);
                    }
                }
            }

            @Override
            public void onJumpLandingPageSuccess() {
                QAdAnchorBaseController.IAnchorAdListener listener = getIAnchorAdListener();
                if (listener != null) {
                    listener.onLandingViewPresented(mAnchorId);
                }
            }

            @Override
            public void onLandingPageClose() {
                QAdAnchorBaseController.IAnchorAdListener listener = getIAnchorAdListener();
                if (listener != null) {
                    listener.onLandingViewClosed(mAnchorId);
                }
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.resume();
                }
            }
            @Override
            public void onLandingPageWillPresent() {
                QAdAnchorBaseController.IAnchorAdListener listener = getIAnchorAdListener();
                if (listener != null) {
                    listener.onLandingViewWillPresent(mAnchorId);
                }
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.pause();
                }
                // The callback registered here unregisters itself on its first publish.
                QAdLandPageInfoPublisher.register(mLandPageInfoCallback);
            }

            @Override
            public void onWisdomReport(String value) {
                LogStringUtil.logQAdDebugConcat("[CLICK] 广平 智慧点上报, actionId = ", value, TAG);
                // A null order item is reported with an empty order id.
                QAdAdxWisdomReporter.reportWisdom(value, mAdOrderItem == null ? "" : mAdOrderItem.orderId,
                                getRequestId());
            }
        }, mQAdRequestInfo, mAdOrderItem, mAdInsideCornerItem.extraReportItem));

        QAdReportBaseInfo clickReportInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(mAdOrderItem,
		                mRequestId, null, coreActionInfo.eAdActionType , clickPos);

        // If no click report can be built, the handler stays installed but the click is never
        // executed.
        if(clickReportInfo!=null){
            clickReportInfo.setNeedRetry(needRetryReport());
            actionHandler.doClick(clickReportInfo, null);
            QAdLog.d(TAG,"[CLICK] 执行点击事件");
        }

    }

    @Override
    protected void handleMutexAdShow() {
        hideSuperAdWhenMutexAdShow();
    }

    @Override
    protected void handleMutexAdHide() {
        showSuperAdWhenMutexAdHide();
    }

    /**
     * The played list is checked again, because another mutex ad may still be active. Only then is
     * the flag cleared, and the view is not shown when play status is 3.
     */
    private void showSuperAdWhenMutexAdHide() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (!isCurAdMutexWholeSuperCorner()) {
                    isMetuxAdShow = false;
                    if (mQAdAnchorBaseView != null && mPlayerInfo != null && mPlayerInfo.getPlayStatus() != 3) {
                        onAdShow();
                    }
                }
            }
        });
    }

    /**
     * Real-time corners are closed only after loading finishes. Because the flag is already true,
     * notifyCloseAd skips its "0" report and the "1" end report names the mutex ad. Whole corners
     * are only hidden.
     */
    private void hideSuperAdWhenMutexAdShow() {
        HandlerUtils.post(new Runnable() {

            @Override
            public void run() {
                if (isCurAdMutexWholeSuperCorner()) {
                    isMetuxAdShow = true;
                    if (mQAdAnchorBaseView != null) {
                        if (mPlayerInfo != null && mPlayerInfo.isRealTime()) {
                            if (isAdLoadFinish) {
                                closeAd();
                                notifyCloseAd();
                                QAdLog.i(TAG, LogStringUtil.newBuilderWithString("doInsideExposureEndReport:")
                                        .append(mutexAnchorAdInfo).toString() != null ?
                                        mutexAnchorAdInfo.orderId : "");
                                QAdBaseMTAReport.doInsideExposureEndReport(mQAdRequestInfo, mAdOrderItem,
                                        "1", mutexAnchorAdInfo);
                            }
                        } else {
                            onAdHide();
                        }
                    }
                }
            }
        });
    }

    /**
     * A corner that fails the expiry check is left with the decoded item set but no player info,
     * so handlerAdPlay never shows it. Exceptions are logged, and any fields assigned before the
     * exception keep their values.
     */
    @Override
    protected void handleSuperCornerResponse(AdTempletItem adTemplet) {
        try {
            mAdInsideCornerItem = Utils.bytesToJce(adTemplet.data, new AdInsideCornerItem());
            AdInsideCornerItem adItem = getCurrentAdItem();
            if (adItem != null) {
                if(!isAdDateValid(adItem.expiredTime)){
                    QAdLog.d(TAG, "[WSJ] offline ad expiredTime is invalid");
                    QAdBaseMTAReport.doShowAdFailReport(mQAdRequestInfo, mAdOrderItem, 1);
                    return;
                }
                QAdLog.d(TAG, "mAdInsideCornerItem is not null");
                mAdOrderItem = adItem.orderItem;
                mAdCornerResourceInfo = adItem.resourceInfo;
                mPlayerInfo = QAdAnchorDataHelper.createCornerPlayerInfo(mAdAnchorPointItem, adItem);
                if (mPlayerInfo != null) {
                    mPlayerInfo.setCornerAdType(11);
                    mPlayerInfo.setWhole(adItem.isWhole);
                }
                initDP3Params(adItem.extraReportItem, adItem.orderItem, mAdAnchorItem, mQAdRequestInfo);
            } else {
                QAdLog.i(TAG, "[WSJ]handleSuperCornerResponse fail: mAdInsideCornerItem is null");
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
    }

    /**
     * expiredTime is in seconds, and 0 or less means it never expires. Otherwise it is multiplied
     * by 1000 and must be strictly after now; an exact match counts as expired.
     */
    private boolean isAdDateValid(long expiredTime) {
        if (expiredTime <= 0) {
            return true;
        }
        Date expiredDate = new Date(expiredTime * 1000);
        Date curDate = new Date();
        if (expiredDate.compareTo(curDate) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Reacts to an install, replacement or removal of any package, not only the ad's own app.
     */
    private class InstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                    || Intent.ACTION_PACKAGE_REPLACED.equals(action)
                    || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                QAdLog.i("[CLICK] InstallReceiver", action);
                receiveInstallStateChanged();
            }
        }
    }

    /**
     * Sets text code 5 first, then queries the download. If the APK is downloaded but not
     * installed, the query callback overrides the text with code 2.
     */
    private void receiveInstallStateChanged() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdAnchorBaseView anchorBaseView = getAdAnchorView();
                if (anchorBaseView != null) {
                    anchorBaseView.updateDetailText(5);
                    updateApkDownloadedState();
                }
            }
        });
    }

    /**
     * A download item without a URL item is queried with an empty URL; the callback's URL match
     * then decides whether the text changes.
     */
    private void updateApkDownloadedState() {
        AdInsideCornerItem adItem = getCurrentAdItem();
        AdDownloadItem downloadItem = QAdAnchorDataHelper.getDownloadItem(adItem);
        if (adItem != null && downloadItem != null) {
            QADServiceHandler mAdServieHandler = getAdServieHandler();
            String downloadUrl = downloadItem.urlItem != null ? downloadItem.urlItem.url : "";
            if (mAdServieHandler != null) {
                mAdServieHandler.queryApkDownload(downloadUrl, downloadItem.packageName, downloadItem.versionCode, mIQueryApkDownloadInfo);
            }
        }
    }

    private boolean needRetryReport() {
        return mAdInsideCornerItem != null && mAdInsideCornerItem.extraReportItem != null && mAdInsideCornerItem.extraReportItem.needRetryReport;
    }
    /**
     * One-shot callback: it unregisters itself on the first published landing page and does
     * nothing else.
     */
    private QAdLandPageInfoPublisher.ILandPageInfoCallback mLandPageInfoCallback = new QAdLandPageInfoPublisher.ILandPageInfoCallback() {
        @Override
        public void onPublishLandPage(QAdLandPageInfoPublisher.LandPageInfo landPageInfo) {
            QAdLandPageInfoPublisher.unregister(this);
        }
    };
 }
