/*
 * Routes player events to video ad handling. onPlayerEvent passes each event to the HLS ad helper
 * and then to onEvent. onEvent forwards it to the frame ad manager and, depending on the event id,
 * creates a pre-roll, mid-roll or post-roll ad, preloads the next video's pre-roll data, or
 * releases the manager. At most one video ad implementation is held in mQAdBaseVideoImpl; a new
 * one is created only while that field is null, and onVideoAdFinish clears it. Video info, user
 * info, definition, mute state and view are cached here and pushed into the current ad and into
 * each new one, so user info, video info and a context must all be present before any ad can be
 * created. State changes run under the instance lock, while most simple getters copy the volatile
 * field into a local first.
 */
package com.tencent.qqlive.playerinterface;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.util.LogStringUtil;

import com.tencent.qqlive.mediaad.impl.QAdBaseVideoImpl;
import com.tencent.qqlive.mediaad.impl.QAdFrameAdManager;
import com.tencent.qqlive.mediaad.impl.QAdMgrListenerEventHandler;
import com.tencent.qqlive.mediaad.impl.QAdMidVideoImpl;
import com.tencent.qqlive.mediaad.impl.QAdPostVideoImpl;
import com.tencent.qqlive.mediaad.impl.QAdPreVideoDataPreloader;
import com.tencent.qqlive.mediaad.impl.QAdPreVideoImpl;
import com.tencent.qqlive.mediaad.impl.hls.IQAdHLSAd;
import com.tencent.qqlive.mediaad.impl.hls.QAdHLSAdImpl;
import com.tencent.qqlive.mediaad.player.QAdPlayerUtils;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.qadcommon.manager.QAdDeviceInfoManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.util.List;
import java.util.Map;

public class QAdManager extends QAdMgrListenerEventHandler implements QAdBaseVideoImpl.IVideoAdFinishListener, IQAdManager
{
    public static final String DEBUG_VIEW_ENABLE_PRE_QAD_CLOSE = "debug_view_enable_pre_qad_close";
    public static final String DEBUG_VIEW_QAD_CONFIG = "debug_view_qad_config";
    private static final String TAG = QAdPlayerUtils.getTag(QAdManager.class.getSimpleName());
    /**
     * Post-roll request window in milliseconds, measured back from the point where the skipped
     * tail of the video begins.
     */
    private long mGetPostRollAdTime;
    private QAdFrameAdManager mQAdFrameAgManager;
    /**
     * Window in milliseconds, measured the same way, inside which the next video's pre-roll data
     * is preloaded.
     */
    private long mPreloadAdTimeout;

    /**
     * Starts as the application context, is replaced on the UI thread when an Activity can be
     * resolved, and is set to null by release, which makes isParamsValid fail afterwards.
     */
    private volatile Context mContext;
    private volatile String mDefinition;
    private volatile ViewGroup mDisplayView;
    /**
     * Set when a post-roll ad is created or the video completes, and never reset in this class, so
     * at most one post-roll is requested per manager.
     */
    private volatile boolean mHasHandledPostVideoAd = false;
    private volatile boolean mHasPreloadDataOfPreVideoAd = false;
    private volatile boolean mIsOutputMute = false;
    private IQAdHLSAd mHLSAdImpl;
    /**
     * The single active pre, mid or post video ad; null means no video ad is running and a new one
     * may be created.
     */
    private volatile QAdBaseVideoImpl mQAdBaseVideoImpl;
    private volatile QAdUserInfo mQAdUserInfo;
    private volatile QAdVideoInfo mQAdVideoInfo;
    
    public QAdManager(Context context, ViewGroup viewGroup)
    {
        // Only the application context is kept at first, so no Activity is held until the
        // UI-thread lookup below finds one.
        mContext = context != null ? context.getApplicationContext() : null;
        mDisplayView = viewGroup;
        mQAdFrameAgManager = new QAdFrameAdManager(mContext);

        mHLSAdImpl = new QAdHLSAdImpl();
        // The config value is multiplied by 1000 to match the millisecond differences compared
        // against it, so 5 becomes 5000.
        mPreloadAdTimeout = QAdInsideConfigHelper.getPrerollPreloadAdInterval() * 1000L;
        QAdLog.i(TAG, LogStringUtil.newBuilderWithString("create QAdManager, mPreloadAdTimeout = ")
                .append(mPreloadAdTimeout).append(", mContext = ").append(QADUtil.getClassName(mContext))
                .append(", mDisplayView = ").append(QADUtil.getClassName(mDisplayView)).toString());

        mGetPostRollAdTime = QAdInsideConfigHelper.getPostrollLoadAdInterval() * 1000L;

        // This call is posted after the fields above are set because the runnable updates
        // mQAdFrameAgManager and reads mQAdBaseVideoImpl.
        generateActivityContextOnUiThread(context, viewGroup);
    }

    /**
     * Resolves a context on the UI thread and, only if it is an Activity, swaps it into this
     * manager, the frame ad manager and any current video ad; any other result leaves the
     * application context in place.
     */
    private void generateActivityContextOnUiThread(final Context context, final ViewGroup displayView)
    {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable(){

            @Override
            public void run()
            {
                Context resolvedContext = QAdPlayerUtils.getActivityOrApplicationContext(context, displayView);
                if(resolvedContext instanceof Activity){
                    QAdLog.i(TAG, "generateActivityContextOnUiThread");
                    // Holding the manager lock keeps the swap from interleaving with the
                    // synchronized handlers that build ads from mContext.
                    synchronized(QAdManager.this){
                        mContext = resolvedContext;
                        mQAdFrameAgManager.updateContext(resolvedContext);
                        QAdBaseVideoImpl qadVideoImpl = mQAdBaseVideoImpl;
                        if(qadVideoImpl != null){
                            QAdLog.i(TAG, (new StringBuilder()).append("generateActivityContextOnUiThread, ").append(qadVideoImpl.getClass().getSimpleName()).toString());
                            qadVideoImpl.updateContext(mContext);
                        }
                    }
                }
            }
        });
    }

    /**
     * Creates a mid-roll ad from the AdAnchorItem carried by the event, and only when no other
     * video ad is active; an anchor that arrives while an ad is running is dropped silently.
     */
    private synchronized void handleMidVideoAd(Object obj)
    {
        QAdLog.i(TAG, "handleMidVideoAd");
        if(isParamsValid()){
            if(obj instanceof AdAnchorItem){
                if(mQAdBaseVideoImpl == null){
                    QAdLog.i(TAG, "handleMidVideoAd, create new mid impl");
                    QAdMidVideoImpl qadVideoImpl = new QAdMidVideoImpl(mContext, mDisplayView);
                    qadVideoImpl.updateVideoInfo(mQAdVideoInfo);
                    qadVideoImpl.updateUserInfo(mQAdUserInfo);
                    qadVideoImpl.updateDefinition(mDefinition);
                    qadVideoImpl.setOutputMute(mIsOutputMute);
                    qadVideoImpl.setQAdMgrListener(this);
                    qadVideoImpl.setVideoAdFinishListener(this);
                    qadVideoImpl.loadAd((AdAnchorItem)obj);
                    mQAdBaseVideoImpl = qadVideoImpl;
                }
            }else{
                QAdLog.i(TAG, "handleMidVideoAd, params is not AdAnchorItem");
            }
        }else{
            QAdLog.i(TAG, "handleMidVideoAd, params is not valid");
        }
    }

    /**
     * Requests the post-roll ad once, when the time left before the skipped tail falls inside the
     * post-roll window, and only for play types other than 1, 4 and 5 and for play modes other
     * than the one named in the condition.
     */
    private synchronized void handlePostVideoAd(long curTime)
    {
        if(isParamsValid()){
            // Example: a 600000 ms video with a 30000 ms skip-end at position 560000 gives diff =
            // 10000, which qualifies when mGetPostRollAdTime is at least 10000.
            long diff = (mQAdVideoInfo.getVideoDuration() - curTime) - mQAdVideoInfo.getSkipEndMilsec();
            // diff > 0 excludes positions already inside or past the skipped tail.
            if(!mHasHandledPostVideoAd && diff > 0x0 && diff <= mGetPostRollAdTime
                && 1 != mQAdVideoInfo.getPlayType() && 4 != mQAdVideoInfo.getPlayType()
                && 5 != mQAdVideoInfo.getPlayType() && !"gaotie_LAN".equals(mQAdVideoInfo.getPlayMode())){
                if(mQAdBaseVideoImpl == null){
                    QAdLog.i(TAG, "handlePostVideoAd, create new post ad");
                    // The flag is set only when no other ad is active, so a post-roll blocked by a
                    // running ad can still be requested on a later time event inside the window.
                    mHasHandledPostVideoAd = true;
                    QAdPostVideoImpl qadVideoImpl = new QAdPostVideoImpl(mContext, mDisplayView);
                    qadVideoImpl.updateVideoInfo(mQAdVideoInfo);
                    qadVideoImpl.updateUserInfo(mQAdUserInfo);
                    qadVideoImpl.updateDefinition(mDefinition);
                    qadVideoImpl.setOutputMute(mIsOutputMute);
                    qadVideoImpl.setQAdMgrListener(this);
                    qadVideoImpl.setVideoAdFinishListener(this);
                    qadVideoImpl.loadAd();
                    mQAdBaseVideoImpl = qadVideoImpl;
                }
            }
        }else{
            QAdLog.i(TAG, "handlePostVideoAd, params is not valid");
        }
    }

    /**
     * Preloads the next video's pre-roll data once, when the remaining time falls within
     * mPreloadAdTimeout and a next vid exists; unlike the ad handlers, it does not depend on
     * whether a video ad is active.
     */
    private synchronized void handlePreLoadOfPreVideoAd(long curTime)
    {
        long diff;
        if(isParamsValid()){
            diff = (mQAdVideoInfo.getVideoDuration() - curTime) - mQAdVideoInfo.getSkipEndMilsec();
            if(!mHasPreloadDataOfPreVideoAd && diff > 0x0 && diff <= mPreloadAdTimeout
                && !TextUtils.isEmpty(mQAdVideoInfo.getNextVid())){
                QAdLog.i(TAG, (new StringBuilder()).append("handlePreLoadOfPreVideoAd, mPreloadAdTimeout = ").append(mPreloadAdTimeout).toString());
                QAdPreVideoDataPreloader.preLoadNextAd(mQAdVideoInfo, mDefinition, mQAdUserInfo, mContext);
                mHasPreloadDataOfPreVideoAd = true;
            }
        }else{
            QAdLog.i(TAG, "handlePreLoadOfPreVideoAd, params is not valid");
        }
    }

    /**
     * Creates and loads the pre-roll ad when no video ad is active; otherwise the request is
     * ignored.
     */
    private synchronized void handlePreVideoAd()
    {
        if(isParamsValid()){
            if(mQAdBaseVideoImpl == null){
                QAdLog.i(TAG, "handlePreVideoAd");
                QAdPreVideoImpl qadVideoImpl = new QAdPreVideoImpl(mContext, mDisplayView);
                qadVideoImpl.updateVideoInfo(mQAdVideoInfo);
                qadVideoImpl.updateUserInfo(mQAdUserInfo);
                qadVideoImpl.updateDefinition(mDefinition);
                qadVideoImpl.setOutputMute(mIsOutputMute);
                qadVideoImpl.setQAdMgrListener(this);
                qadVideoImpl.setVideoAdFinishListener(this);
                qadVideoImpl.loadAd();
                mQAdBaseVideoImpl = qadVideoImpl;
            }
        }else{
            QAdLog.i(TAG, "handlePreVideoAd, params is not valid");
        }
    }

    /**
     * Marks the post-roll as handled so that time events after completion cannot start one, then
     * tells the current ad that the main video ended.
     */
    private synchronized void handleVideoComplete()
    {
        mHasHandledPostVideoAd = true;
        if(mQAdBaseVideoImpl != null){
            mQAdBaseVideoImpl.handleVideoComplete();
        }
    }

    /**
     * Creating an ad requires user info, video info and a context; once release clears mContext,
     * every creation path stops here.
     */
    private synchronized boolean isParamsValid()
    {
        boolean valid = true;
        if(mQAdUserInfo == null || mQAdVideoInfo == null || mContext == null){
            valid = false;
        }
        return valid;
    }

    public void releaseAd()
    {
        release();
    }

    /**
     * Clears the context and detaches this manager as listener from the current video ad and the
     * frame ad manager; the video ad stays referenced until onVideoAdFinish clears it.
     */
    private synchronized void release()
    {
        QAdLog.i(TAG, "release");
        mContext = null;
        if(mQAdBaseVideoImpl != null){
            mQAdBaseVideoImpl.setQAdMgrListener(null);
            mQAdBaseVideoImpl.setVideoAdFinishListener(null);
        }
        mQAdFrameAgManager.setQAdMgrListener(null);
    }

    public static void setQAdMediaPlayerCreator(IQAdMediaPlayerCreator creator)
    {
        QAdPlayerUtils.setQAdMediaPlayerCreator(creator);
    }

    private static IQAdPlayerCapabilityCreator sQAdPlayerCapabilityCreator;

    public static void setQAdPlayerCapabilityCreator(IQAdPlayerCapabilityCreator creator)
    {
        sQAdPlayerCapabilityCreator = creator;
    }

    public synchronized void closeAd(int closeType)
    {
        if(mQAdBaseVideoImpl != null)
            mQAdBaseVideoImpl.closeAd(closeType);       
    }

    /**
     * Returns -1 when no video ad is active.
     */
    public long getAdCurrentPosition()
    {
        long pos;
        pos = -1L;
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if(videoImpl != null){
            pos = videoImpl.getAdCurrentPosition();
        }   
        return pos;
    }

    /**
     * Prefers the active video ad's status, falls back to the frame ad manager, and builds an
     * empty QAdStatus only if neither exists.
     */
    public QAdStatus getAdStatus()
    {
        QAdStatus status;
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if(videoImpl != null)
            status = videoImpl.getAdStatus();
        else if(mQAdFrameAgManager != null)
            status = mQAdFrameAgManager.getAdStatus();
        else
            status = new QAdStatus();
        return status;
    }

    public long getRemainTime()
    {
        // Returns -1 when no video ad is active.
        long pos = -1;
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if(videoImpl != null){
            pos = videoImpl.getRemainTime();
        }   
        return pos;
    }

    public boolean isContinuePlaying()
    {
        // Returns false when no video ad is active.
        boolean can = false;
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if(videoImpl != null){
            can = videoImpl.isContinuePlaying();
        }   
        return can;
    }

    @Override
    protected void onEvent(int eventId, int arg1, int arg2, String message, Object obj)
    {
        // Every event reaches the frame ad manager first. Ids 4 and 6 then release, 5 marks
        // completion, 12 runs the preload and post-roll checks, 13 starts the pre-roll and 10008
        // the mid-roll; other ids do nothing more.
        mQAdFrameAgManager.onEvent(eventId, arg1, arg2, message, obj);
        if(eventId != 4)
            if(eventId != 5)
                if(eventId != 6){
                    if(eventId != 12)
                        if(eventId != 13){
                            if(eventId == 10008)
                                handleMidVideoAd(obj);
                        } else {
                            handlePreVideoAd();
                        }
                    else {
                        // For this event obj must be a Long; another type fails the cast, and null
                        // fails when it is unboxed into the long parameter.
                        Long currentTime = (Long)obj;
                        // The preload check runs before the post-roll check, and each has its own
                        // once-only flag, so one time event can trigger both.
                        handlePreLoadOfPreVideoAd(currentTime);
                        handlePostVideoAd(currentTime);
                    } 
                } else {
                    release();
                }
            else
                handleVideoComplete();
        else
            release();
    }

    public synchronized boolean onKeyEvent(KeyEvent keyEvent)
    {
        // The frame ad manager gets the key first; the video ad sees it only if the frame ad did
        // not consume it.
        boolean isSuccess = mQAdFrameAgManager.onKeyEvent(keyEvent);
        if(!isSuccess && mQAdBaseVideoImpl != null){
            isSuccess = mQAdBaseVideoImpl.onKeyEvent(keyEvent);
        }   
        return isSuccess;
    }

    public void onPlayerEvent(int eventId, int arg1, int arg2, String s, Object obj)
    {
        // The HLS helper sees each event before the regular dispatch in onEvent.
        mHLSAdImpl.onPlayerEvent(eventId, obj);
        onEvent(eventId, arg1, arg2, s, obj);
    }

    public synchronized boolean onTouchEvent(View view, MotionEvent motionevent)
    {
        // Same order as key events: frame ad first, then the video ad if the touch was not
        // consumed.
        boolean isSuccess = mQAdFrameAgManager.onTouchEvent(view, motionevent);
        if(!isSuccess && mQAdBaseVideoImpl != null){
            isSuccess = mQAdBaseVideoImpl.onTouchEvent(view, motionevent);
        }
        return isSuccess;
    }

    @Override
    public synchronized void onVideoAdFinish(int adType)
    {
        QAdLog.i(TAG, (new StringBuilder()).append("onVideoAdFinish, adType = ").append(adType).toString());
        // The active ad is cleared for every ad type so that a new one can be created; type 4 also
        // releases the manager first.
        if(adType == 4){
            release();
        }
        mQAdBaseVideoImpl = null;
    }

    public synchronized boolean pauseAd()
    {
        if(mQAdBaseVideoImpl != null)
            mQAdBaseVideoImpl.pauseAd();
        // Returns false whether or not an ad was paused.
        return false;
    }

    public int getPlayerCountMode() {
        return 1;
    }

    public void setAudioGainRatio(float f)
    {
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if(videoImpl != null)
            videoImpl.setAudioGainRatio(f);
    }

    public void setConfigInfo(QAdCommonInfo qadcommoninfo)
    {
        // Copies mid and StaGuid into the process-wide device info manager; a null argument throws
        // a NullPointerException.
        QAdDeviceInfoManager.getInstance().setMid(qadcommoninfo.getMid());
        QAdDeviceInfoManager.getInstance().setGuid(qadcommoninfo.getStaGuid());
    }

    public void setEnableClick(boolean flag)
    {
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if(videoImpl != null)
            videoImpl.setEnableClick(flag);
    }

    public synchronized boolean setOutputMute(boolean flag)
    {
        // The flag is cached first so that an ad created later starts with the same mute state;
        // the result comes only from an active ad, and is false without one.
        mIsOutputMute = flag;
        boolean flag1 = false;
        if(mQAdBaseVideoImpl != null)
            flag1 = mQAdBaseVideoImpl.setOutputMute(flag);
        return flag1;
    }

    public synchronized void setQAdMgrListener(IQAdMgrListener listener)
    {
        // The outer listener is stored here, while the frame ad manager and HLS helper are given
        // this manager rather than the outer listener.
        mQAdMgrListener = listener;
        mQAdFrameAgManager.setQAdMgrListener(this);
        mHLSAdImpl.setQAdMgrListener(this);
    }

    public void setRealTimeStrategy(Map<String, Object> map)
    {
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if(videoImpl != null)
            videoImpl.setRealTimeStrategy(map);
    }

    public synchronized boolean skipAd(int skipType)
    {
        boolean isSuccess = false;
        if(mQAdBaseVideoImpl != null)
            isSuccess = mQAdBaseVideoImpl.skipAd(skipType);
        return isSuccess;
    }

    public synchronized boolean startAd()
    {
        boolean canPlay;
        QAdLog.i(TAG, "startAd");
        canPlay = false;
        // Delegates to the active video ad; without one, reports whether the frame ad manager can
        // play.
        if(mQAdBaseVideoImpl != null)
            canPlay = mQAdBaseVideoImpl.startAd();
        else if(mQAdFrameAgManager != null)
            canPlay = mQAdFrameAgManager.canPlayAd();
        return canPlay;
    }

    public synchronized void updateDefinition(String def)
    {
        QAdLog.i(TAG, (new StringBuilder()).append("updateDefinition, lastDef = ").append(mDefinition).append(", curDef = ").append(def).toString());
        // The cached definition is passed to ads created later; the frame ad and the current video
        // ad are updated immediately.
        mDefinition = def;
        mQAdFrameAgManager.updateDefinition(def);
        
        if(mQAdBaseVideoImpl != null)
            mQAdBaseVideoImpl.updateDefinition(def);
    }

    public synchronized void updateFrameAdViewGroup(ViewGroup viewGroup)
    {
        QAdLog.i(TAG, (new StringBuilder()).append("updateFrameAdViewGroup, viewGroup = ").append(viewGroup).toString());
        mQAdFrameAgManager.updateFrameAdViewGroup(viewGroup);
    }

    public synchronized void updateHLSAdList(List<QAdHLSItem> hlsList)
    {
        QAdLog.i(TAG, "updateHLSAdList");
        mHLSAdImpl.updateHLSAdList(hlsList);
    }

    public synchronized void updatePlayerView(ViewGroup view)
    {
        // Only the current video ad and ads created later see the new view; the frame ad uses the
        // group set through updateFrameAdViewGroup.
        mDisplayView = view;
        if(mQAdBaseVideoImpl != null)
            mQAdBaseVideoImpl.updatePlayerView(view);
    }

    public synchronized void updateUserInfo(QAdUserInfo userInfo)
    {
        QAdLog.i(TAG, "updateUserInfo");
        mQAdUserInfo = userInfo;
        mQAdFrameAgManager.updateUserInfo(userInfo);
        
        if(mQAdBaseVideoImpl != null)
            mQAdBaseVideoImpl.updateUserInfo(userInfo);
    }

    public synchronized void updateVideoInfo(QAdVideoInfo videoInfo)
    {
        // A null value makes isParamsValid fail, so no new ad is created until non-null info is
        // set again.
        mQAdVideoInfo = videoInfo;
        QAdLog.i(TAG, (new StringBuilder()).append("updateVideoInfo, ").append(videoInfo != null ? videoInfo.toString() : "").toString());
        mQAdFrameAgManager.updateVideoInfo(videoInfo);
        
        if(mQAdBaseVideoImpl != null)
            mQAdBaseVideoImpl.updateVideoInfo(videoInfo);
    }
}
