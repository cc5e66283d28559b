/*
 * Loads a video's anchor-ad list, either online through QAdAnchorModel or, without network, from
 * AnchorCache by vid, and hands it to AdAnchorPollManager, which AdPollTimer drives. The poll
 * manager calls back onHitAnchor and onOutAnchor as this object's IAnchorPollListener. On a hit,
 * either one QAdAnchorBaseController is created per anchorId and stored in a map guarded by
 * synchronizing on that map, or the item goes straight to the listener. Controller callbacks come
 * back keyed by anchorId and are forwarded to the AnchorAdListener as that controller's adType.
 * setAnchorAdListener and loadInsideAnchorRequest must run before hits can do anything, and
 * release stops polling.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.cache.anchor.AnchorCache;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.model.QAdAnchorModel;
import com.tencent.qqlive.mediaad.model.QAdAnchorUpdateModel;
import com.tencent.qqlive.mediaad.player.QAdPlayerUtils;
import com.tencent.qqlive.mediaad.poll.AdAnchorPollManager;
import com.tencent.qqlive.mediaad.poll.AdPollTimer;
import com.tencent.qqlive.mediaad.videoad.AnchorAdListener;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.event.QAdEventManager;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorFunnelMTAReport;
import com.tencent.qqlive.report.anchor_ad.QAdAnchorMTAReport;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3ReceiveAd;
import com.tencent.qqlive.report.mta.QAdMTADataHelper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 *  组件中所有anchor广告的管理者，主要负责anchor广告有无数据现象和广告完结后的处理操作
 */

public class QAdAnchorCenterController implements QAdAnchorModel.OnModelLoadFinishCallback, AdAnchorPollManager.IAnchorPollListener,
                                                  QAdAnchorUpdateModel.OnModelLoadFinishCallback, QAdAnchorBaseController.IAnchorAdListener{

    private static final String TAG = QAdPlayerUtils.getTag(QAdAnchorCenterController.class.getSimpleName());
    /** 当前的上下文环境*/
    private Context mContext;
    /** anchor Model*/
    private QAdAnchorModel mQAdAhchorModel;
    /** anchor 局部更新 Model */
    private QAdAnchorUpdateModel mQAdAnchorUpdateModel;
    /** anchor 广告 具体处理controller容器*/
    private final HashMap<String,QAdAnchorBaseController> mAnchorControllerMap;
    /** 具体的anchor 广告业务controller是否被调用展现的容器*/
    private HashMap<String,Boolean> mAnchorShowFlagMap;
    /** 事件机制管理*/
    private QAdEventManager mQAdEventManager;
    /** 定时轮询 anchor 广告的计时器*/
    private AdPollTimer mAdPollTimer;
    /** 轮询 anchor 列表，处理锚点命中*/
    private AdAnchorPollManager mAdAnchorPollManager;
    /** anchor 广告相关逻辑事件回调*/
    private volatile AnchorAdListener mIAnchorAdListener;
    /** 当前的请求参数信息*/
    private volatile QAdRequestInfo mQAdRequestInfo;
    /** 请求 ID */
    private String mRequestId;
    /**
     * Set by event 10004 and cleared by event 10005 in onEvent; getPlayedAdType reads it to add an
     * extra entry.
     */
    private boolean isMidAdStart;

    public QAdAnchorCenterController(Context context){
        mContext = context;
        mQAdAhchorModel = new QAdAnchorModel(this, true);
        mQAdAnchorUpdateModel = new QAdAnchorUpdateModel(this);
        mRequestId = AdCoreUtils.getUUID();
        mAnchorControllerMap = new HashMap<>();
        mAnchorShowFlagMap = new HashMap<>();
        mQAdEventManager = new QAdEventManager();
        mAdPollTimer = new AdPollTimer();
        // Wiring order builds the event chain: events sent in onEvent reach the poll timer, the
        // timer's ticks reach the poll manager, and the poll manager reports hits and exits back
        // to this object.
        mQAdEventManager.register(mAdPollTimer);
        mAdAnchorPollManager = new AdAnchorPollManager();
        mAdAnchorPollManager.setAnchorPollListener(this);
        mAdPollTimer.register(mAdAnchorPollManager);
    }

    /**
     * 安全的复制mAnchorControllerMap元素
     * @return HashMap<String,QAdAnchorBaseController>
     */
    @NonNull
    private HashMap<String, QAdAnchorBaseController> copyAnchorControllerMap() {
        // Returns a snapshot taken under the lock, so callers can loop and call into controllers
        // without holding the lock, and puts or removes made meanwhile don't disturb their
        // iteration.
        synchronized (mAnchorControllerMap) {
            return new HashMap<>(mAnchorControllerMap);
        }
    }

    /**
     * 上报加载anchor结果MTA，<拉取anchor对端Server成功>
     * @param adResponse 拉取anchor反馈回包
     * @param bOffline 是否离线播放
     */
    private void doLoadAnchorAdMTAReport(AdInsideAnchorResponse adResponse,boolean bOffline) {
        // The success report runs only for online loads; offline cache loads skip it.
        if(!bOffline) {
            QAdAnchorMTAReport qadAnchorMtaReport = new QAdAnchorMTAReport();
            qadAnchorMtaReport.doLoadAnchorAdSuccessReport(adResponse,false);
        }
    }

    /**
     * 获得anchor信息
     * @return QAdAnchorAdInfo ;  null表示未找到
     */
    private QAdAnchorAdInfo getAnchorAdInfo(String anchorId){
        // A null anchorId or one with no live controller yields null, and every forwarding
        // callback below then drops its event silently.
        synchronized (mAnchorControllerMap) {
            if (anchorId != null) {
                QAdAnchorBaseController controller = mAnchorControllerMap.get(anchorId);
                if (controller != null) {
                    return controller.getAnchorAdInfo();
                }
            }
        }
        return null;
    }

    /**
     * 获得广告事件回调
     * @return AnchorAdListener AnchorAdListener;  null表示未设置
     */
    private AnchorAdListener getAnchorAdListener(){
        return mIAnchorAdListener;
    }

    private String getCid(){
        QAdRequestInfo videoRequestInfo = getQAdRequestInfo();
        // Returns an empty string rather than null when no request has been stored yet.
        if(null != videoRequestInfo && null != videoRequestInfo.adVideoInfo){
            return videoRequestInfo.adVideoInfo.coverId;
        }
        return "";
    }

    /**
     * 获得请求信息
     * @return QAdRequestInfo
     */
    private QAdRequestInfo getQAdRequestInfo(){
        return mQAdRequestInfo;
    }

    private String getVid(){
        QAdRequestInfo videoRequestInfo = getQAdRequestInfo();
        if(null != videoRequestInfo && null != videoRequestInfo.adVideoInfo){
            return videoRequestInfo.adVideoInfo.vid;
        }
        return "";
    }

    /**
     * Mid items get no per-anchor controller: the item is removed from polling so it cannot hit
     * again, then passed whole to the listener. With no listener it returns before removal, so the
     * item stays in the poll list.
     */
    private void hitMidAnchorAd(AdAnchorItem anchorItem) {

        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if(null == anchorAdListener){
            return;
        }
        QAdLog.i(TAG, "hitMidAnchorAd");
        mAdAnchorPollManager.removeAnchor(anchorItem);
        anchorAdListener.onReceiveAd(anchorItem,anchorItem.adType);
    }

    private void hitNormalAnchorAd(AdAnchorItem anchorItem) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if (null == anchorAdListener) {
            return;
        }
        QAdRequestInfo videoRequestInfo = getQAdRequestInfo();

        QAdAnchorBaseController anchorController = null;
        synchronized (mAnchorControllerMap) {
            // A controller is created only when none exists for this anchorId and its show flag is
            // absent or false. The flag becomes true on every hit and false in onOutAnchor, so
            // repeated polls inside one anchor create nothing new. After onAdCompleted removes a
            // controller the flag is still true, so it cannot reload until an exit resets it.
            if (!mAnchorControllerMap.containsKey(anchorItem.pointItem.anchorId) &&
                    mAnchorShowFlagMap != null &&
                    (!mAnchorShowFlagMap.containsKey(anchorItem.pointItem.anchorId) || !mAnchorShowFlagMap.get(anchorItem.pointItem.anchorId))) {
                QAdLog.d(TAG, "hitNormalAnchorAd : hit ad when polling");
                // Returns before the flag is set, so a later poll of the same anchor checks again.
                if (!QAdAnchorDataHelper.needLoadNormalAnchorAd(mContext, anchorItem, videoRequestInfo)) {
                    QAdLog.i(TAG, "should no load ad");
                    return;
                }
                // A null result stores nothing, but the flag below is still set to true, so later
                // hits on this anchor are skipped until onOutAnchor.
                anchorController = QAdAnchorDataHelper.createAdAnchorController(mContext, anchorItem, mQAdEventManager);
                if (anchorController != null) {
                    anchorController.setCornerAdListener(this);
                    mAnchorControllerMap.put(anchorItem.pointItem.anchorId,anchorController);
                }
            }
            if(mAnchorShowFlagMap != null){
                mAnchorShowFlagMap.put(anchorItem.pointItem.anchorId,true);
            }
        }
        // Only a controller created by this call is loaded, and loading happens after the lock is
        // released.
        if(anchorController != null){
            anchorController.loadAd(anchorAdListener.getParentView(anchorItem.adType),anchorItem,videoRequestInfo);
        }
    }

    /**
     * 如果拉取回包的过期时间未赋值，就设置其过期时间为7天
     * @param adResponse anchor拉取回包
     */
    private void invalidateExpiredTime(AdInsideAnchorResponse adResponse){
        if(adResponse != null) {
            // Only a missing or non-positive expiry is replaced; a server-set value is kept.
            if (adResponse.expiredTime <= 0) {
                long nowTime = System.currentTimeMillis();
                final long afterSevenDay = 7 * 24 * 60 * 60 * 1000;//7天的毫秒数
                // Milliseconds are summed before dividing. For example, now = 1,000,000,000,000 ms
                // plus 604,800,000 gives 1,000,604,800 seconds.
                adResponse.expiredTime = (nowTime + afterSevenDay) / 1000;//转化为秒
            }
        }
    }

    private void requestOfflineInsideAnchor(){
        String vid = getVid();
        if (!TextUtils.isEmpty(vid)) {
            final AdInsideAnchorResponse adAnchorResponse =  AnchorCache.getOfflineAnchorCache(vid);
            // A missing cache entry gives a nonzero code, so onInsideAnchorLoadFinish takes its
            // failure-report path. bOffline is true, so the success path won't report success or
            // re-save.
            int errorCode = adAnchorResponse == null ? -800 : 0;
            onInsideAnchorLoadFinish(errorCode, true, adAnchorResponse, true);

        }
        // Logged even when vid is empty and no load or callback took place.
        QAdLog.d(TAG, "[REQUEST]anchor ad load offline");
    }

    /**
     * 请求在线锚点广告
     * @param videoRequestInfo 请求参数
     */
    private void requestOnlineInsideAnchor(QAdRequestInfo videoRequestInfo) {
        // Reports are sent before the request is issued. The model was built with this object as
        // its callback, and the response arrives in onInsideAnchorLoadFinish.
        AdInsideAnchorRequest insideAnchorRequest = QAdAnchorDataHelper.convertToRequest(videoRequestInfo);
        QAdAnchorDp3Helper.reportDp3SdkUsed(videoRequestInfo);
        QAdAnchorFunnelMTAReport.doLoadAnchorAdStartReport(videoRequestInfo);
        mQAdAhchorModel.doRequest(insideAnchorRequest,false);
        QAdLog.d(TAG, "[REQUEST]anchor ad start request");
    }

    private void saveCache(AdInsideAnchorResponse adResponse) {
        if(adResponse != null){
            final String vid = getVid();
            final String cid = getCid();
            // Writes only when vid is non-empty and AnchorCache.cacheExist(vid) returns true. vid
            // and cid are read now, on the calling thread, and the write itself runs as a
            // QAdThreadManager task.
            if(!TextUtils.isEmpty(vid) && AnchorCache.cacheExist(vid)) {
                final AdInsideAnchorResponse response = adResponse;
                QAdThreadManager.INSTANCE.execTask(new Runnable() {
                    @Override
                    public void run() {
                        AnchorCache.saveCache(vid, cid, response);
                    }
                });
            }
        }
    }

    /**
     * Closes every controller from a snapshot but removes none from the map; entries leave the map
     * in onAdCompleted or release.
     */
    public void closeAd() {
        QAdLog.d(TAG, "[CLOSE] QAdAnchorCenterController CloseAd");
        HashMap<String,QAdAnchorBaseController> copyAnchorControllerMap = copyAnchorControllerMap();
        Collection<QAdAnchorBaseController> collection = copyAnchorControllerMap.values();
        Iterator<QAdAnchorBaseController> iterator = collection.iterator();
        while(iterator.hasNext()){
            QAdAnchorBaseController operators = iterator.next();
            if(operators != null){
                operators.closeAd();
            }
        }
    }

    @Override
    public void doRepeatedWork() {
        // The lock is held only while posting. getPlayedPosition runs inside each posted task, so
        // the position is read when the task runs, not when it is posted.
        synchronized (mAnchorControllerMap) {
            for (final QAdAnchorBaseController anchorBaseController : mAnchorControllerMap.values()) {
                if (anchorBaseController != null) {
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            anchorBaseController.doRepeatedWork(getPlayedPosition());
                        }
                    });
                }
            }
        }
    }

    @Override
    public List<QAdAnchorAdInfo> getPlayedAdType() {
        // One entry per live controller, plus a synthetic adType 3 entry with empty strings while
        // isMidAdStart is true.
        List<QAdAnchorAdInfo> adAnchorInfoList = new ArrayList<>();
        synchronized (mAnchorControllerMap) {
            for (QAdAnchorBaseController controller : mAnchorControllerMap.values()) {
                adAnchorInfoList.add(controller.getAnchorAdInfo());
            }
        }

        if (isMidAdStart) {
            QAdAnchorAdInfo midAnchorAdInfo = new QAdAnchorAdInfo(3, "", "");
            adAnchorInfoList.add(midAnchorAdInfo);
        }

        return adAnchorInfoList;
    }

    @Override
    public long getPlayedPosition() {
        // Returns 0 with no listener; otherwise asks the listener for the position using the fixed
        // argument 7.
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if(null == anchorAdListener){
            return 0;
        }
        return anchorAdListener.reportPlayPosition(7);
    }

    @Override
    public long getPlayedPosition(String anchorId) {
        long playedTime = 0;
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if(null == anchorAdListener){
            return playedTime;
        }
        // The position is looked up by the anchor's own adType. It is 0 when there is no listener
        // or the anchorId has no live controller.
        QAdAnchorAdInfo anchorInfo = getAnchorAdInfo(anchorId);
        if(null == anchorInfo){
            return playedTime;
        }
        playedTime = anchorAdListener.reportPlayPosition(anchorInfo.adType);
        return playedTime;
    }

    public String getRequestId(){
        return mRequestId;
    }

    /**
     * 请求拉取广告
     * @param videoRequestInfo  请求参数
     */
    public void loadInsideAnchorRequest(QAdRequestInfo videoRequestInfo) {
        // A null request is ignored and leaves any earlier stored request in place.
        if(videoRequestInfo == null){
            QAdLog.d(TAG, "[REQUEST]anchor ad param is null");
            return;
        }
        // Stored before the request so getVid, getCid, hit checks and update requests all see the
        // same info.
        mQAdRequestInfo = videoRequestInfo;
        // Network state picks the source: online request or the offline cache keyed by vid.
        if (AppNetworkUtils.isNetworkActive()) {
            requestOnlineInsideAnchor(videoRequestInfo);
        } else {
            requestOfflineInsideAnchor();
        }
    }

    @Override
    public void onAdCompleted(String anchorId, boolean bClose) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        QAdAnchorAdInfo adType = null;
        // Close, read info and remove all happen under one lock, so a concurrent hit cannot see a
        // half-removed controller. The listener is notified after the lock is released.
        synchronized (mAnchorControllerMap){
            QAdAnchorBaseController anchorController = mAnchorControllerMap.get(anchorId);
            if(anchorController != null){
                QAdLog.d(TAG,"onAdCompleted : ad close, anchorid is" + anchorId);
                anchorController.closeAd();
                adType = anchorController.getAnchorAdInfo();
                mAnchorControllerMap.remove(anchorId);
            }
        }
        if(null == anchorAdListener || null == adType){
            return;
        }
        // bClose chooses the listener call: true gives onAnchorAdClose, false gives
        // onAnchorAdDestoryed. Nothing is sent when the anchorId had no controller.
        if(!bClose) {
            anchorAdListener.onAnchorAdDestoryed(adType.adType);
        } else {
            anchorAdListener.onAnchorAdClose(adType.adType);
        }

    }

    @Override
    public Object onCustomCommand(String anchorId, String command, Object obj) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if(null == anchorAdListener){
            return null;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if(null == anchorAdInfo){
            return null;
        }
        // The listener's return value passes through unchanged; null is returned when there is no
        // listener or no live controller for anchorId.
        return anchorAdListener.onCustomCommand(command, obj, anchorAdInfo.adType);
    }

    public void onEvent(int event , int msgCode, int arg1, String msg, Object obj) {
        // Events of zero or less are dropped. Every positive event goes to the event manager, and
        // so on to the poll timer, with obj attached only when it is an IQAdEventObject. The two
        // cases below toggle the mid-ad flag as their log text shows.
        if(mQAdEventManager != null && event >0){
            mQAdEventManager.sendEvent(event,obj instanceof IQAdEventObject ? (IQAdEventObject)obj : null);
            switch (event) {
                case 10004:
                    QAdLog.d(TAG, "received AD_PLAYER_State_MidAd_Start");
                    isMidAdStart = true;
                    break;
                case 10005:
                    QAdLog.d(TAG, "received AD_PLAYER_State_MidAd_Stop");
                    isMidAdStart = false;
                    break;

            }
        }
    }

    @Override
    public void onExitFullScreenClick(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if(null == anchorAdListener){
            return;
        }
        // Same pattern as the other forwarding callbacks: no listener or no live controller for
        // anchorId means the event is dropped; otherwise the controller's adType identifies the ad
        // to the listener.
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if(null == anchorAdInfo){
            return;
        }
        anchorAdListener.onExitFullScreenClick(anchorAdInfo.adType);
    }

    @Override
    public void onFailed(String anchorId, ErrorCode errorCode) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if(null == anchorAdListener){
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if(null == anchorAdInfo){
            return;
        }
        anchorAdListener.onFailed(errorCode, anchorAdInfo.adType);
    }

    @Override
    public void onHitAnchor(AdAnchorItem anchorItem) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        // Items without a point item or template list are ignored, and so is every hit while no
        // listener is set.
        if(null == anchorItem || null == anchorItem.pointItem || AdCoreUtils.isEmpty(anchorItem.templetItemList) || null == anchorAdListener) {
            return;
        }

        // Items whose adType is not 3, or that QAdAnchorDataHelper.isInteractMid accepts, go
        // through per-anchor controllers; the rest take the mid path.
        if (anchorItem.adType != 3 || QAdAnchorDataHelper.isInteractMid(anchorItem)) {
            hitNormalAnchorAd(anchorItem);
        } else {
            hitMidAnchorAd(anchorItem);
        }
    }

    @Override
    public void onInsideAnchorLoadFinish(int errCode, boolean bCacheValid,
                                         AdInsideAnchorResponse adResponse,boolean bOffline) {

        // Any one of these counts as failure: local error, null response, nonzero server error or
        // empty anchor list. Only a failure report is sent, and poll state stays as it was. The
        // server code is taken as 0 when the response is null.
        if(errCode != 0 || adResponse == null || adResponse.errCode != 0 || AdCoreUtils.isEmpty(adResponse.anchorItemList)){
            //拉取失败时上报失败原因
            QAdAnchorFunnelMTAReport.doLoadAnchorAdFailReport(mQAdRequestInfo,errCode,QAdMTADataHelper.getErrorType(errCode, adResponse != null ? adResponse.errCode : 0));
        }else {
            // The expiry is filled in first, so the copy written by saveCache carries a usable
            // expiry.
            invalidateExpiredTime(adResponse);
            QAdRequestInfo videoRequestInfo = getQAdRequestInfo();
            // The timer is told data is ready before the poll manager receives the list.
            mAdPollTimer.dataReady();
            mAdAnchorPollManager.setAnchorList(adResponse.anchorItemList);
            QAdAnchorDp3ReceiveAd.doReport(adResponse, videoRequestInfo);
            doLoadAnchorAdMTAReport(adResponse, bOffline);
            if (!bOffline) {
                //如果是离线,没必要再保存
                saveCache(adResponse);
            }
            // Runs for both online and offline responses, after the cache decision.
            AnchorCache.fetchAnchorFodder(adResponse,videoRequestInfo);
            QAdLog.i(TAG, "onInsideAnchorLoadFinish success");
        }
    }

    @Override
    public void onInteractAdPlaying(String anchorId, boolean bPlaying) {
        LogStringUtil.logQAdDebugBoolean("onInteractAdPlaying  isAdPlaying = ", bPlaying, TAG);
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if(null == anchorAdListener){
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if(null == anchorAdInfo){
            return;
        }
        // The play state is forwarded with the anchor's adType; dropped when there is no listener
        // or no live controller.
        anchorAdListener.onInteractAdPlaying(anchorAdInfo.adType,bPlaying);
    }

    @Override
    public void onLandingViewClosed(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if(null == anchorAdListener){
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if(null == anchorAdInfo){
            return;
        }
        anchorAdListener.onLandingViewClosed(anchorAdInfo.adType);

    }

    @Override
    public void onLandingViewPresented(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if(null == anchorAdListener){
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if(null == anchorAdInfo){
            return;
        }
        anchorAdListener.onLandingViewPresented(anchorAdInfo.adType);
    }

    @Override
    public void onLandingViewWillPresent(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if(null == anchorAdListener){
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if(null == anchorAdInfo){
            return;
        }
        anchorAdListener.onLandingViewWillPresent(anchorAdInfo.adType);

    }

    @Override
    public void onOutAnchor(AdAnchorItem anchorItem) {
        if(null == anchorItem || null == anchorItem.pointItem){
            return;
        }
        // Only items that hitNormalAnchorAd handles carry a show flag, so only they are reset. The
        // flag map is guarded by the controller map's lock.
        if (anchorItem.adType != 3 || QAdAnchorDataHelper.isInteractMid(anchorItem)) {
            synchronized (mAnchorControllerMap) {
                mAnchorShowFlagMap.put(anchorItem.pointItem.anchorId, false);
            }
        }
    }

    @Override
    public void onPauseAdApplied(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if(null == anchorAdListener){
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if(null == anchorAdInfo){
            return;
        }
        anchorAdListener.onPauseAdApplied(anchorAdInfo.adType);
    }

    @Override
    public void onReceiveAd(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if(null == anchorAdListener){
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if(null == anchorAdInfo){
            return;
        }
        // A null item is passed here, unlike hitMidAnchorAd, which passes the hit item itself.
        anchorAdListener.onReceiveAd(null,anchorAdInfo.adType);
    }

    @Override
    public void onResumeAdApplied(String anchorId) {
        AnchorAdListener anchorAdListener = getAnchorAdListener();
        if(null == anchorAdListener){
            return;
        }
        QAdAnchorAdInfo anchorAdInfo = getAnchorAdInfo(anchorId);
        if(null == anchorAdInfo){
            return;
        }
        anchorAdListener.onResumeAdApplied(anchorAdInfo.adType);
    }

    public boolean onTouchEvent(View view, MotionEvent event) {

        HashMap<String,QAdAnchorBaseController> copyAnchorControllerMap = copyAnchorControllerMap();
        // Iterates a snapshot. The first controller that consumes the touch ends the loop, and
        // HashMap order decides which controller is asked first.
        synchronized (copyAnchorControllerMap){
            Collection<QAdAnchorBaseController> collection = copyAnchorControllerMap.values();
            Iterator<QAdAnchorBaseController> iterator = collection.iterator();
            while(iterator.hasNext()){
                QAdAnchorBaseController operators = iterator.next();
                if(operators.onTouchEvent(view,event)){
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void onUpdateAnchorLoadFinish(int errCode, List<AdAnchorItem> anchorItemList) {

        // On success the returned items are inserted as replacements; on any error the same list
        // goes to updateAnchorList, which is also the timeout path.
        if (errCode == 0) {
            mAdAnchorPollManager.insertReplacedAnchorList(anchorItemList);
            QAdLog.i(TAG, "onUpdateAnchorLoadFinish success");
        } else {
            mAdAnchorPollManager.updateAnchorList(anchorItemList);
            QAdLog.i(TAG, "onUpdateAnchorLoadFinish fail");
        }
    }

    @Override
    public void onUpdateAnchorTimeout(List<AdAnchorItem> anchorItemList) {
        // A timeout is handled exactly like a failed update.
        mAdAnchorPollManager.updateAnchorList(anchorItemList);
        QAdLog.i(TAG, "onUpdateAnchorTimeout");
    }

    public void release() {
        QAdLog.d(TAG, "[CLOSE] QAdAnchorCenterController release");
        // Stopping the timer ends polling, so no further hits or exits arrive.
        if(mAdPollTimer != null) {
            mAdPollTimer.stop();
        }
        synchronized (mAnchorControllerMap) {
            // Both maps are cleared under the same lock; controllers are dropped without closeAd,
            // which the closeAd method performs.
            mAnchorControllerMap.clear();
            mAnchorShowFlagMap.clear();
        }
    }

    @Override
    public void requestUpdateAnchor(boolean bCache, ArrayList<AdAnchorItem> anchorList) {
        QAdRequestInfo videoRequestInfo = getQAdRequestInfo();
        // Requires a request stored by loadInsideAnchorRequest. Results return through
        // onUpdateAnchorLoadFinish or onUpdateAnchorTimeout.
        if(videoRequestInfo == null || anchorList == null) {
            QAdLog.d(TAG, "[REQUEST]update anchor ad param is null");
            return;
        }
        QAdLog.d(TAG, "[REQUEST]update anchor ad start request");
        mQAdAnchorUpdateModel.doRequest(videoRequestInfo, anchorList, bCache);
    }

    public void setAnchorAdListener(AnchorAdListener listener) {
        // The field is volatile, and each callback copies it into a local once, so a concurrent
        // change cannot split one call between two listeners.
        mIAnchorAdListener = listener;
    }
}
