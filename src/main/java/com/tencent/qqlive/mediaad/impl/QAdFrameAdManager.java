/*
 * Coordinates a set of frame ads keyed by integer type, creating, updating and tearing them down
 * in response to player events. onEvent is the single entry point. It first runs a handler for
 * selected event codes: it records play state, closes and releases everything, loads a pause ad,
 * turns an HLS tag into a live corner ad, or loads the anchor ad. It then forwards the same event
 * to every ad in the map. Video, user and definition info passed to the update methods are cached
 * and pushed into existing ads, and new ads are built only once all of them and a context are
 * present. Each created ad reports back through mFrameAdListener, which removes ads on completion,
 * close or error and relays other callbacks to the listener given to setQAdMgrListener.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.util.LogStringUtil;

import com.tencent.qqlive.mediaad.player.QAdPlayerUtils;
import com.tencent.qqlive.playerinterface.QAdStatus;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class QAdFrameAdManager {
    private static final String TAG = QAdPlayerUtils.getTag(QAdFrameAdManager.class.getSimpleName());
    /**
     * Static, so keys stored here are shared by every manager instance, and release on any one
     * instance clears them for all. Entries are "livepid_seqId" strings used to refuse a repeated
     * live corner load.
     */
    private static List<String> seqIdList = new ArrayList<>();
    /**
     * Holds at most one ad per type; in this code key 1 holds the anchor ad, key 2 the pause ad
     * and key 15 the live corner ad.
     */
    private ConcurrentHashMap<Integer, IQAdFrameAd> mQAdFrameAdMap = new ConcurrentHashMap<>();
    private QAdLoginStatusListener mLoginStatusListener;
    private volatile Context mContext;
    private volatile QAdStatus mQAdStatus;
    private volatile IQAdFrameAd.IFrameAdListener mQAdMgrListener;
    private volatile QAdUserInfo mQAdUserInfo;
    private volatile QAdVideoInfo mQAdVideoInfo;
    private volatile ViewGroup mFrameAdViewGroup;
    private volatile boolean mPlayerPlayed;
    private volatile String mDefinition;
    /**
     * Set to false by event 10006 and back to true by 10007; while false, user pause events load
     * no pause ad.
     */
    private volatile boolean mCanShowPauseAd = true;

    public QAdFrameAdManager(Context context) {
        mContext = context;
        registerLoginStatusListener();
    }

    /**
     * Checks run in order: cached params and view group present, play type 1, then an unseen seq
     * id. The last check has a side effect: on success the key is recorded, so the same seq id is
     * refused on every later call.
     */
    private synchronized boolean canLoadLiveCorner(QAdLiveCornerInfoFromM3u8 qAdLiveCornerInfoFromM3u8) {
        if (!isAdParamsReady() || mFrameAdViewGroup == null) {
            QAdLog.i(TAG, "[frame] [live ivb] ad process , load live ivb ad , but material not ready");
            return false;
        }
        if (mQAdVideoInfo.getPlayType() != 1) {
            QAdLog.i(TAG, "[frame] [live ivb] ad process , request live ivb ad, not live video");
            return false;
        }
        if (!checkSeqId(mQAdVideoInfo, qAdLiveCornerInfoFromM3u8.seqId)) {
            QAdLog.d(TAG, "seqId is equal, should not load ad");
            return false;
        }
        return true;
    }

    /**
     * For example, livepid "abc" and seqId "7" give "abc_7": the first call stores it and returns
     * true, a second call returns false. A missing livepid gives "null_7". A null videoInfo
     * returns false and stores nothing. Duplicate detection is a linear scan of the list.
     */
    private synchronized boolean checkSeqId(QAdVideoInfo videoInfo, String seqId) {
        if (videoInfo != null) {
            String tempPlayId = videoInfo.getAdRequestParamMap().get("livepid") + "_" + seqId;
            for (String playerVid : seqIdList) {
                if (playerVid.equals(tempPlayId)) {
                    QAdLog.w(TAG, "checkSeqId failed, repeat key: " + tempPlayId);
                    return false;
                }
            }
            seqIdList.add(tempPlayId);
            return true;
        }
        return false;
    }

    /**
     * Removal happens under the lock, and close and release run after the lock is dropped. An
     * unknown or already removed type is a no-op, so duplicate close callbacks for one ad do
     * nothing.
     */
    private void closeAdByType(int adType) {
        IQAdFrameAd ad;
        synchronized (this) {
            ad = mQAdFrameAdMap.remove(adType);
        }
        if (ad != null) {
            QAdLog.i(TAG, "[frame] [pause] ad process , destroy");
            ad.close();
            ad.release();
        }
    }

    /**
     * Validation, including recording the seq id, runs on the calling thread, and only the
     * construction is posted to the UI thread.
     */
    private synchronized void dealLiveCornerAd(final QAdLiveCornerInfoFromM3u8 qAdLiveCornerInfoFromM3u8) {
        if (!canLoadLiveCorner(qAdLiveCornerInfoFromM3u8)) {
            return;
        }
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadLiveCornerAd(qAdLiveCornerInfoFromM3u8);
            }
        });
    }

    /**
     * The posted loadAnchorAd itself does nothing when a type 1 ad already exists or params are
     * missing, so repeated responses do not stack anchor ads.
     */
    private void handleOnPlayerGetvinfoResponse() {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAnchorAd();
            }
        });
    }

    /**
     * Remembered so that an anchor ad created later still gets the play event it missed.
     */
    private synchronized void handleOnPlayerPlay() {
        QAdLog.i(TAG, "[frame] ad process , player_play");
        mPlayerPlayed = true;
    }

    private void handleOnPlayerPrivateHlsM3u8Tag(String eventMsg) {
        QAdLiveCornerInfoFromM3u8 qAdLiveCornerInfoFromM3u8 = QAdLiveCornerInfoFromM3u8.parseLiveIvbInfo(eventMsg);
        if (qAdLiveCornerInfoFromM3u8 == null) {
            QAdLog.i(TAG, "[frame] ad process , player_m3u8_tag , pare error , no live ad event");
            return;
        }
        if (!QAdLiveCornerInfoFromM3u8.LIVE_AD_HLS_M3U8_EVENT_ID.equals(qAdLiveCornerInfoFromM3u8.eventId)) {
            LogStringUtil.logAppendedQAdInfo(LogStringUtil.newBuilderWithString("[frame] ad process , player_m3u8_tag , pare error , not live ad event id : "), qAdLiveCornerInfoFromM3u8.eventId, TAG);
            return;
        }
        dealLiveCornerAd(qAdLiveCornerInfoFromM3u8);
    }

    /**
     * Runs for events 4, 5 and 6. It closes and releases all ads, empties the map and seq id list,
     * drops the context and unregisters the login listener. After it, isAdParamsReady is false
     * until updateContext supplies a context again.
     */
    private synchronized void handleOnPlayerStop() {
        QAdLog.i(TAG, "[frame] ad process , player_stop");
        mPlayerPlayed = false;
        close();
        release();
    }

    /**
     * obj must be the ViewGroup the pause ad is drawn into; anything else, or a disabled pause
     * flag, only logs.
     */
    private void handleOnPlayerUserPause(final Object view) {
        if (!(view instanceof ViewGroup) || !mCanShowPauseAd) {
            QAdLog.i(TAG, "[frame] ad process , player_user_pause , view is error");
            return;
        }
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "[frame] ad process , player_user_pause , load pause ad");
                loadPauseAd((ViewGroup) view);
            }
        });
    }

    /**
     * The frame view group is not part of this check; the anchor and live corner paths check it
     * separately, while the pause ad uses the view carried by the event.
     */
    private synchronized boolean isAdParamsReady() {
        return mQAdVideoInfo != null && mQAdUserInfo != null && mDefinition != null && mContext != null;
    }

    /**
     * The ad is put in the map before load, so a callback fired during load, such as an error, can
     * find it and remove it through closeAdByType.
     */
    private synchronized void loadAnchorAd() {
        if (mQAdFrameAdMap.containsKey(1)) {
            return;
        }
        if (!isAdParamsReady() || mFrameAdViewGroup == null) {
            QAdLog.i(TAG, "[frame] [anchor] ad process , load ad , but material not ready");
            return;
        }
        QAdLog.i(TAG, "loadAnchorAd");
        QAdAnchorAdImpl qAdAnchorAdImpl = new QAdAnchorAdImpl(mContext, mFrameAdViewGroup);
        qAdAnchorAdImpl.updateVideoInfo(mQAdVideoInfo);
        qAdAnchorAdImpl.updateUserInfo(mQAdUserInfo);
        qAdAnchorAdImpl.updateDefinition(mDefinition);
        qAdAnchorAdImpl.setFrameAdListener(mFrameAdListener);
        mQAdFrameAdMap.put(1, qAdAnchorAdImpl);
        qAdAnchorAdImpl.load();
        // Replays play event 1 with placeholder arguments when the player started before this ad
        // existed.
        if (mPlayerPlayed) {
            qAdAnchorAdImpl.onEvent(1, -1, -1, null, null);
        }
    }

    /**
     * Depends on canLoadLiveCorner having checked params and view group. While a type 15 ad
     * exists, later tags are ignored until that ad is removed.
     */
    private synchronized void loadLiveCornerAd(QAdLiveCornerInfoFromM3u8 qAdLiveCornerInfoFromM3u8) {
        QAdLog.i(TAG, "[frame] [live ivb] ad process , live ,load live ivb ad ");
        if (mQAdFrameAdMap.containsKey(15)) {
            return;
        }
        QAdVideoLiveCornerAdImpl adImpl = new QAdVideoLiveCornerAdImpl(mContext, mFrameAdViewGroup);
        adImpl.updateVideoInfo(mQAdVideoInfo);
        adImpl.updateUserInfo(mQAdUserInfo);
        adImpl.updateDefinition(mDefinition);
        adImpl.setFrameAdListener(mFrameAdListener);
        adImpl.updateLiveCornerInfoFromM3u8(qAdLiveCornerInfoFromM3u8);
        mQAdFrameAdMap.put(15, adImpl);
        adImpl.load();
    }

    /**
     * Unlike the anchor ad, an existing pause ad is closed and replaced, so each user pause builds
     * a fresh one.
     */
    private synchronized void loadPauseAd(ViewGroup view) {
        if (!isAdParamsReady()) {
            QAdLog.i(TAG, "[frame] [anchor] ad process , load ad , but material not ready");
            return;
        }
        QAdLog.i(TAG, "[frame] [pause] ad process , load ad");
        closeAdByType(2);
        QAdVideoPauseAdImpl qAdVideoPauseAdImpl = new QAdVideoPauseAdImpl(mContext, view);
        qAdVideoPauseAdImpl.updateVideoInfo(mQAdVideoInfo);
        qAdVideoPauseAdImpl.updateUserInfo(mQAdUserInfo);
        qAdVideoPauseAdImpl.updateDefinition(mDefinition);
        qAdVideoPauseAdImpl.setFrameAdListener(this.mFrameAdListener);
        mQAdFrameAdMap.put(2, qAdVideoPauseAdImpl);
        qAdVideoPauseAdImpl.load();
    }

    /**
     * Without a service handler no listener is registered, and login changes never reach this
     * manager.
     */
    private void registerLoginStatusListener() {
        AdCoreServiceHandler uinfoProvider = QADUtilsConfig.getServiceHandler();
        if (uinfoProvider == null) {
            return;
        }

        this.mLoginStatusListener = new QAdLoginStatusListener();
        this.mLoginStatusListener.setListener(new QAdLoginStatusListener.ILoginStatusListener() {
            @Override
            public void onLoginStatusChange(String loginCookie, int loginType) {
                updateUserInfo(loginCookie, loginType);
                reloadAnchorAd();
            }
        });
        uinfoProvider.registerLoginStatusListener(this.mLoginStatusListener);
    }

    /**
     * Closing before loading matters: otherwise the containsKey(1) guard in loadAnchorAd would
     * skip the rebuild.
     */
    private void reloadAnchorAd() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                closeAdByType(1);
                loadAnchorAd();
            }
        });
    }

    /**
     * Detaches the callback and drops the reference, so a second call does nothing.
     */
    private void unRegisterLoginListener() {
        AdCoreServiceHandler uinfoProvider = QADUtilsConfig.getServiceHandler();
        if (uinfoProvider != null && this.mLoginStatusListener != null) {
            uinfoProvider.unregisterLoginStatusListener(this.mLoginStatusListener);
            this.mLoginStatusListener.setListener(null);
            this.mLoginStatusListener = null;
        }
    }

    /**
     * True only between an onInteractAdPlaying callback with type 3 and playing true and the next
     * callback that clears the status.
     */
    public synchronized boolean canPlayAd() {
        return mQAdStatus != null && mQAdStatus.getAdType() == 3;
    }

    /**
     * Ads stay in the map after this and keep receiving forwarded events; only release or
     * closeAdByType removes them.
     */
    public synchronized void close() {
        for (IQAdFrameAd adFrameAd : mQAdFrameAdMap.values()) {
            adFrameAd.close();
            adFrameAd.release();
        }
    }

    /**
     * Never returns null; without an active type 3 status a new empty QAdStatus is returned.
     */
    public synchronized QAdStatus getAdStatus() {
        if (mQAdStatus != null && mQAdStatus.getAdType() == 3) {
            return mQAdStatus;
        }
        return new QAdStatus();
    }

    /**
     * The switch runs before forwarding. A stop event therefore empties the map first and is
     * forwarded to no ad, and a play event sets mPlayerPlayed before existing ads see it. Codes
     * not listed are only forwarded.
     */
    public void onEvent(int event, int what, int extra, String msg, Object obj) {
        switch (event) {
            case 1:
                handleOnPlayerPlay();
                break;
            case 4:
            case 5:
            case 6:
                handleOnPlayerStop();
                break;
            case 9:
                handleOnPlayerUserPause(obj);
                break;
            case 10:
                // A null obj becomes "", which parseLiveIvbInfo rejects as empty.
                handleOnPlayerPrivateHlsM3u8Tag((obj == null ? "" : (String) obj));
                break;
            case 11:
                handleOnPlayerGetvinfoResponse();
                break;

            case 10006:
                this.mCanShowPauseAd = false;
                break;
            case 10007:
                this.mCanShowPauseAd = true;
                break;
            default:
                break;
        }
        synchronized (this) {
            for (IQAdFrameAd frameAd : mQAdFrameAdMap.values()) {
                frameAd.onEvent(event, what, extra, msg, obj);
            }
        }
    }

    /**
     * The first ad returning true consumes the key. ConcurrentHashMap iteration order is
     * unspecified, so which ad gets first chance is not fixed when several are present.
     */
    public synchronized boolean onKeyEvent(KeyEvent keyEvent) {
        for (IQAdFrameAd adFrameAd : mQAdFrameAdMap.values()) {
            if (adFrameAd.onKeyEvent(keyEvent)) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean onTouchEvent(View v, MotionEvent event) {
        for (IQAdFrameAd adFrameAd : mQAdFrameAdMap.values()) {
            if (adFrameAd.onTouchEvent(v, event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The context is nulled, so no new ad is built until updateContext is called. The cached
     * video, user and definition info are kept.
     */
    public synchronized void release() {
        unRegisterLoginListener();
        mContext = null;
        mPlayerPlayed = false;
        mQAdMgrListener = null;
        seqIdList.clear();
        mQAdFrameAdMap.clear();
    }

    public void setQAdMgrListener(IQAdFrameAd.IFrameAdListener qAdMgrListener) {
        this.mQAdMgrListener = qAdMgrListener;
    }

    public void updateContext(Context context) {
        mContext = context;
    }

    public synchronized void updateDefinition(String definition) {
        mDefinition = definition;
        for (IQAdFrameAd frameAd : mQAdFrameAdMap.values()) {
            frameAd.updateDefinition(definition);
        }
    }

    /**
     * Not pushed into existing ads; only ads created afterwards use the new group.
     */
    public void updateFrameAdViewGroup(ViewGroup frameAdViewGroup) {
        this.mFrameAdViewGroup = frameAdViewGroup;
    }

    /**
     * This same object is later edited in place when the login status changes.
     */
    public synchronized void updateUserInfo(QAdUserInfo qAdUserInfo) {
        mQAdUserInfo = qAdUserInfo;
        for (IQAdFrameAd frameAd : mQAdFrameAdMap.values()) {
            frameAd.updateUserInfo(qAdUserInfo);
        }
    }

    public synchronized void updateVideoInfo(QAdVideoInfo qAdVideoInfo) {
        mQAdVideoInfo = qAdVideoInfo;
        for (IQAdFrameAd frameAd : mQAdFrameAdMap.values()) {
            frameAd.updateVideoInfo(qAdVideoInfo);
        }
    }


    /**
     * Shared by every ad this manager creates. Callbacks that end an ad go through closeAdByType,
     * and the rest go to mQAdMgrListener. That field is read once into a local, so a concurrent
     * reset between the check and the call cannot cause a null dereference.
     */
    private volatile IQAdFrameAd.IFrameAdListener mFrameAdListener = new IQAdFrameAd.IFrameAdListener() {
        @Override
        public void onAdCompletion(int type) {
            QAdLog.i(TAG, "onCloseFrameAd, adType = " + type);
            closeAdByType(type);
        }

        @Override
        public boolean onCloseFrameAd(int type) {
            QAdLog.i(TAG, "onCloseFrameAd, adType = " + type);
            closeAdByType(type);
            return true;
        }

        @Override
        public Object onCustomCommand(int type, String method, Object params) {
            LogStringUtil.logQAdInfoConcat("frame [pause] ad event , on custom command , type :", method, TAG);
            IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                return listener.onCustomCommand(type, method, params);
            }
            return null;
        }

        @Override
        public void onExitFullScreenClick(int type) {
            IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onExitFullScreenClick(type);
            }
        }

        @Override
        public void onGetFrameAdError(int type, int errCode, String errMsg) {
            QAdLog.i(TAG, "onGetFrameAdError, adType = " + type);
            closeAdByType(type);
        }

        @Override
        public long onGetPlayerPosition(int type) {
            IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                return listener.onGetPlayerPosition(type);
            }
            return 0;
        }

        @Override
        public void onInteractAdPlaying(int type, boolean playing) {
            // Inside the anonymous class, this is the listener object, so the block does not
            // serialize with the manager's synchronized methods.
            synchronized (this) {
                if (type == 3 && playing) {
                    mQAdStatus = new QAdStatus();
                    mQAdStatus.setAdType(type);
                    mQAdStatus.setQAdPlayerStatus(4);
                    QAdLog.i(TAG, "onInteractAdPlaying, isPlaying = true");
                } else {
                    QAdLog.i(TAG, "onInteractAdPlaying, isPlaying = false");
                    mQAdStatus = null;
                }
            }
        }

        @Override
        public void onLandingViewClosed(int type) {
            IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onLandingViewClosed(type);
            }
        }

        @Override
        public void onLandingViewWillPresent(int type) {
            IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onLandingViewWillPresent(type);
            }
        }

        @Override
        public void onPauseAdApplied(int type) {
            IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onPauseAdApplied(type);
            }
        }

        @Override
        public void onReceivedFrameAd(int type, Object ad) {
            QAdLog.i(TAG, "onReceivedFrameAd, adType = " + type);
            IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onReceivedFrameAd(type, ad);
            }
            // A received pause ad, type 2, is re-announced as event 10003 through onEvent, which
            // forwards it to every ad, including the sender.
            if (type == 2) {
                onEvent(10003, 0, 0, "", ad);
            }
        }

        @Override
        public void onResumeAdApplied(int type) {
            IQAdFrameAd.IFrameAdListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onResumeAdApplied(type);
            }
        }
    };

    /**
     * When no user info is cached the change is ignored here, though reloadAnchorAd still runs.
     * Login type 2 sets vip true and keeps the vip type; 11 sets vip false with vip type 2; any
     * other value sets vip false with vip type 0.
     */
    private void updateUserInfo(String loginCookie, int loginType) {
        if (this.mQAdUserInfo != null) {
            this.mQAdUserInfo.setLoginCookie(loginCookie);
            if (loginType == 2) {
                this.mQAdUserInfo.setVip(true);
            } else if (loginType == 11) {
                this.mQAdUserInfo.setVip(false);
                this.mQAdUserInfo.setVipType(2);
            } else {
                this.mQAdUserInfo.setVip(false);
                this.mQAdUserInfo.setVipType(0);
            }
        }
    }

}
