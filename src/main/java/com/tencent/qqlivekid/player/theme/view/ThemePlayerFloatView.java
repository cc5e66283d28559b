/*
 * Controls the fullscreen floating overlay (lock button, time, game, related-topics and progress
 * flags) and two timers driven by mUiHandler. A HIDE_LOCK message hides the overlay, and a LOCK
 * message sets STATE_LOCKED on PlayerInfo. Entering fullscreen waits 500 ms, restarts the lock
 * timer, then shows the overlay, which arms its own hide timer. Leaving fullscreen hides it and
 * cancels the lock timer. Messages arriving after the activity is destroyed are dropped, and
 * release clears everything queued.
 */
package com.tencent.qqlivekid.player.theme.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.config.utils.AndroidConfigUtil;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;
import com.tencent.qqlivekid.videodetail.DetailThemeActivity;
import com.tencent.qqlivekid.videodetail.PlayModeManager;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

public class ThemePlayerFloatView extends ThemePlayerBaseView{

    
    /**
     * Fallbacks in milliseconds, used when AppFormatModel returns 0. Configured values are in
     * seconds.
     */
    private static final int sLockScreenButtonShowTime = 3000;         //锁屏按钮出现时间周期，表现为出现后到再次消失
    private static final int sDelayLockScreenTime = 10000;              //开始计时到自动锁屏按钮消失时间

    /**
     * The constructor casts the passed Context to DetailThemeActivity, so any other Context throws
     * ClassCastException.
     */
    private final DetailThemeActivity mContext;
    private PlayerInfo mPlayerInfo;
    private IEventProxy  mEventProxy;
    private Handler                        mUiHandler;
    private ViewData                       mRequires;

    public final static int HIDE_LOCK = 1;
    public final static int LOCK = 2;
    public static final int STATE_LOCKED = 1;       //播放页锁屏状态
    public static final int STATE_UNLOCKED = 2;
    public ThemePlayerFloatView(Context context, ThemeFrameLayout rootView, PlayerInfo playerInfo,ViewData viewData,
                                ThemeController controller,IEventProxy eventProxy){
        super(rootView,controller);
        // Starts hidden; rootView must be non-null here.
        mRootView.setVisibility(View.GONE);
        mContext = (DetailThemeActivity)context;
        mRequires = viewData;
        mPlayerInfo = playerInfo;
        mEventProxy = eventProxy;
        // The no-argument Handler binds to the Looper of the constructing thread, so the view must
        // be built on a thread that has one, normally the main thread.
        mUiHandler = new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                if(mContext == null || mContext.isDestroyed())
                {
                    return;
                }
                super.handleMessage(msg);
                switch (msg.what) {
                    case HIDE_LOCK :
                        // Removes any other queued copy of this message so it cannot fire a second
                        // time.
                        mUiHandler.removeMessages(HIDE_LOCK);
                        showFloatView(false);
                        break;
                    case LOCK:
                        mUiHandler.removeMessages(LOCK);
                        setLockState(STATE_LOCKED);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 仅停止自动隐藏的计时
     */
    public void interruptAutoHide(){
        if(mUiHandler != null)
            mUiHandler.removeMessages(HIDE_LOCK);
    }

    /**
     * 停止计时并立即锁屏
     */
    private void autoLockImmediately(){
        // Cancels both timers and locks at once rather than after a delay, but only when
        // full-screen lock is enabled in config.
        if(mUiHandler != null){
            mUiHandler.removeMessages(HIDE_LOCK);
            mUiHandler.removeMessages(LOCK);
            if (AndroidConfigUtil.getInstance().canFullScreenLock()) {
                mUiHandler.sendMessage(Message.obtain(mUiHandler, LOCK));
            }
        }
    }

    public void onFullScreen(){
        // While casting or listening, no overlay is shown and no lock timer starts.
        if(PlayModeManager.isCastingOrListening()) return;
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                restartFirstAutoLock();
                showFloatView(true);
            }
        }, 500);
    }

    public void onSmallScreen(){
        showFloatView(false);
        stopAutoLockCountDown();
    }

    private int getDelayLockScreenTime () {
        if (AppFormatModel.getInstance().getDelayLockScreenTime() != 0) {
            return AppFormatModel.getInstance().getDelayLockScreenTime() * 1000;
        } else {
            return sDelayLockScreenTime;
        }
    }

    /**
     * A configured 4 becomes 4000 ms; 0 falls back to 3000. The same delay drives both the LOCK
     * and the HIDE_LOCK timers.
     */
    private int getLockScreenButtonShowTime () {
        if (AppFormatModel.getInstance().getLockScreenButtonShowTime() != 0) {
            return AppFormatModel.getInstance().getLockScreenButtonShowTime() * 1000;
        } else {
            return sLockScreenButtonShowTime;
        }
    }

    /**
     * Passing null removes every pending message and callback on this handler.
     */
    public void release(){
        if(mUiHandler != null)
            mUiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancels a pending hide as well as a pending lock, then schedules LOCK after the button show
     * time if full-screen lock is allowed.
     */
    public void restartFirstAutoLock(){
        if(mUiHandler != null) {
            mUiHandler.removeMessages(HIDE_LOCK);
            mUiHandler.removeMessages(LOCK);
            if (AndroidConfigUtil.getInstance().canFullScreenLock()) {
                mUiHandler.sendMessageDelayed(Message.obtain(mUiHandler, LOCK), getLockScreenButtonShowTime());
            }
        }
    }
    /**
     * Also the target of the LOCK message, which passes STATE_LOCKED. It does nothing without
     * PlayerInfo.
     */
    public void setLockState(int state) {
        if(mPlayerInfo != null)
            mPlayerInfo.setLockState(state);
    }
    public void setMessageToHideLock() {
        if(mUiHandler != null) {
            mUiHandler.removeMessages(HIDE_LOCK);
            // Each call pushes the hide deadline back. With the 3000 ms default, calls at 0 s and
            // 2 s hide the overlay at about 5 s.
            mUiHandler.sendMessageDelayed(Message.obtain(mUiHandler, HIDE_LOCK), getLockScreenButtonShowTime());
        }
    }
    /**
     * Sets visibility, records the state in PlayerInfo, and writes the flags; the game and
     * related-topics flags also need data from DetailDataManager. It then arms the hide timer
     * (only when showing), fills the theme and publishes the show or hide event. mRootView and
     * mRequires must be non-null.
     */
    public void showFloatView(boolean show){
        if(show)
            mRootView.setVisibility(View.VISIBLE);
        else
            mRootView.setVisibility(View.GONE);
        if(mPlayerInfo!=null) mPlayerInfo.setFloatShow(show);
        mRequires.updateValue("showLockButton",(show?"1":"0"));
        mRequires.updateValue("showTimeContainer",(show?"1":"0"));
        mRequires.updateValue("showGameButton",(show&& DetailDataManager.getInstance().hasGame()?"1":"0"));

        if(show){
            boolean forceStudy = DetailDataManager.getInstance().isForceStudy();
        }
        boolean showTousheButton = DetailDataManager.getInstance().canEnterABInteraction();
        if(showTousheButton){
            boolean isShowTousheButton = !TextUtils.isEmpty(DetailDataManager.getInstance().getABPID());
        }
        mRequires.updateValue("showTousheButton","0");
        mRequires.updateValue("showRelatedtopicsButton",(show&& DetailDataManager.getInstance().hasRelatedTopics()?"1":"0"));
        mRequires.updateValue("showProgress",(show?"1":"0"));
        if(show)
            setMessageToHideLock();
        if(mThemeController!=null)  mThemeController.fillData(mRootView,mRequires);
        // 110303: 浮层显示事件, 110304: 浮层隐藏事件
        mEventProxy.publishEvent(Event.makeEvent(show?110303:110304));
    }

    public void stopAutoLockCountDown() {
        // Cancels only the pending lock; a queued HIDE_LOCK still fires.
        if(mUiHandler != null)
             mUiHandler.removeMessages(LOCK);
    }
}
