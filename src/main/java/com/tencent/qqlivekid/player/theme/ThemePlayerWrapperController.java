/*
 * Switches the player between a small screen with decoration around it and a full-screen size, and
 * reports how long buffering took. onUIEvent sends each event id to a handler. A ten-second
 * auto-hide timer (mHideDecoratorViewRunnable on mHandler) is cancelled and re-posted as playback,
 * menus, dialogs and page resumes change. When the timer fires it publishes event 10050, which
 * this class handles by enlarging the player. mDecoratorViewState alone answers small or full, and
 * it changes only when a resize animation ends. Buffering start time and kind are recorded on
 * events 301 and 303 and used once by the buffering-end or error handler.
 */
package com.tencent.qqlivekid.player.theme;

import android.content.Context;
import android.os.Handler;

import com.nineoldandroids.animation.Animator;
import com.tencent.qqlive.dlna.DlnaDeviceListDialog;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerReport;
import com.tencent.qqlivekid.player.ThemePlayer;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.theme.view.ThemePlayerView;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.PlayModeManager;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;

public class ThemePlayerWrapperController extends ThemeUIController {

    private static final String TAG = "ThemePlayerWrapperController";

    /**
     * State for the small player with its decoration visible; isSmallScreen treats only this value
     * as small.
     */
    public static final int DECORATOR_VIEW_SHOW = 0;

    /**
     * State for the full-screen player, set only after the enlarge animation finishes.
     */
    public static final int DECORATOR_VIEW_HIDE = 1;

    private ThemePlayerView mThemePlayerView;

    /**
     * True from the start of a resize until its animation ends or is cancelled; it is cleared at
     * once when no resize is needed.
     */
    private boolean mIsAnimaRunning = false;

    private int mDecoratorViewState = DECORATOR_VIEW_SHOW;//一开始是显示状态

    private boolean mIsPlayerMenuShow = false;//新增的多倍速等是否显示

    private boolean mIsPlayerDialogShow = false;//新增的清晰度等是否显示

    /**
     * A Handler built with the no-argument constructor is bound to the looper of the constructing
     * thread, so the auto-hide runnable runs on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Wall-clock milliseconds when buffering began; 0 means nothing is pending, so each start is
     * reported at most once.
     */
    private long mBufferingMoment;

    /**
     * True when the pending buffering came from event 303 (reported as a start-up load), false for
     * 301 (reported as a mid-play load).
     */
    private boolean mBufferingStart;

    /**
     * Publishes only when every condition below holds; otherwise it does nothing and does not
     * re-post itself, so a later event must re-arm the timer.
     */
    private final Runnable mHideDecoratorViewRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isShowingList = false;
            if ( mContext != null && mContext instanceof DetailActivity ) {
                // Any nonzero list state counts as a list being shown and blocks auto-hide.
                isShowingList = ((DetailActivity) mContext).getShowListState() != 0;
            }
            if (isSmallScreen() && NetworkUtil.isNetworkActive()
                    && mPlayerInfo.isPlayState() && !mPlayerInfo.isErrorState() && !isShowingList && !ProjectUtils.isCasting()
                    && !MediaPlayerProxy.getInstance().isListeningMode()&& !mIsPlayerMenuShow && !mIsPlayerDialogShow) {
                mEventProxy.publishEvent(Event.makeEvent(10050));
            }
        }
    };

    public ThemePlayerWrapperController(Context context, PlayerInfo playerInfo, IEventProxy eventProxy,
                                        ThemeFrameLayout rootView, ThemePlayer player, ThemeController themeController) {
        super(context, playerInfo, eventProxy, rootView, true, themeController);
        // The player view shares the root view, player and theme controller given here; the
        // superclass has already marked the view initialised because isInit is true.
        mThemePlayerView = new ThemePlayerView(mContext, rootView, player, themeController);
    }

    @Override
    public void onUIEvent(Event event) {
        switch (event.getId()) {
            case 12:
                doErrorEvent(event);
                break;
            case 101:
                doPlayEvent();
                break;
            case 301:
                // A second buffering start before its end overwrites the first, so only the latest
                // start is measured.
                mBufferingMoment = System.currentTimeMillis();
                mBufferingStart = false;
                break;
            case 302:
                doBufferingEndEvent();
                break;
            case 303:
                mBufferingMoment = System.currentTimeMillis();
                mBufferingStart = true;
                break;
            case 10000:
                doPlayClickEvent();
                break;
            case 10001:
                PlayerReport.reportUiClickDetailPlayerPause(this);
                break;
            case 10002:
                // The event message must be a Long here, or the cast throws.
                PlayerReport.reportUiDragDetailPlayerProgress(this, (Long) event.getMessage());
                break;
            case 10005:
                doPlayerViewClickEvent();
                break;
            case 10050:
                hideDecoratorView();
                PlayerReport.reportUiClickDetailPlayerSmall(this);
                break;
            case 10054:
                showDecorView();
                PlayerReport.reportUiClickDetailPlayerFull(this);
                break;
            case 10055:
            case 20005:
                doPageResumeEvent();
                break;
            case 10056:
                removeCallbackSafely();
                break;
            case 10060:
                doContinueFloatHideEvent();
                break;
            case 10110:
                interruptDecorViewAnim(-1);
                break;
            case 10111:
                interruptDecorViewAnim(1);
                break;
            case 10401:
                doPlayerListenModeEvent(event);
                break;
            case 10411:
                // The menu flag blocks both auto-hide and hideDecoratorView until
                // doClosePlayingMenuEvent clears it and re-arms the timer.
                mIsPlayerMenuShow = true;
                removeCallbackSafely();
                break;
            case 10412:
                doClosePlayingMenuEvent();
                break;
            case 10413:
                mIsPlayerDialogShow = true;
                removeCallbackSafely();
                break;
            case 11205:
            case 11213:
                hideDecoratorView();
                break;
            case 20006:
            case 20021:
                // Cancels only the pending auto-hide; no flags or sizes change.
                mHandler.removeCallbacks(mHideDecoratorViewRunnable);
                break;
            default:
                break;
        }
    }

    /**
     * Restarts the ten-second countdown on each play event in small screen; in full screen nothing
     * is scheduled or cancelled.
     */
    private void doPlayEvent() {
        if (isSmallScreen()) {
            //移除之前的回调，重新开始计算
            mHandler.removeCallbacks(mHideDecoratorViewRunnable);
            mHandler.postDelayed(mHideDecoratorViewRunnable, 10 * 1000);
        }
    }

    /**
     * Unlike doPlayEvent, this cancels even in full screen, and it re-arms only if the player is
     * actually playing.
     */
    private void doPageResumeEvent() {
        //1、移除之前的回调
        mHandler.removeCallbacks(mHideDecoratorViewRunnable);
        //2、并处于播放，重新添加回调
        if (isSmallScreen() && mPlayerInfo.isPlaying()) {
            mHandler.postDelayed(mHideDecoratorViewRunnable, 10 * 1000);
        }
    }

    private void doPlayClickEvent() {
        if (isFinger() && isSmallScreen()) {//手指视频在小屏下点击播放时进入全屏
            mEventProxy.publishEvent(Event.makeEvent(10050));
        }
        // The play click is reported whether or not the full-screen switch happened.
        PlayerReport.reportUiClickDetailPlayerPlay(this);
    }

    private boolean isFinger() {
        // Returns false when the player info or the current video is missing.
        if (mPlayerInfo != null && mPlayerInfo.getCurVideoInfo() != null) {
            return mPlayerInfo.getCurVideoInfo().isFingerVideo();
        }
        return false;
    }

    private void hideDecoratorView() {
        // The timer is cancelled first, so it cannot fire again later even when a guard below
        // leaves the size unchanged; the dialog flag is not checked here, only the menu flag.
        mHandler.removeCallbacks(mHideDecoratorViewRunnable);
        if (PlayModeManager.isCastingOrListening()) {
            return;
        }

        if (DlnaDeviceListDialog.sIsShowDLNADialog) {
            return;
        }

        if (mIsPlayerMenuShow) {//新增的多倍速等菜单显示时禁止隐藏大小屏
            return;
        }

        // Set before fullScreen, which clears it again if the player is already full or when the
        // animation ends or is cancelled.
        mIsAnimaRunning = true;
        fullScreen();
    }

    private void showDecorView() {
        // Already small: PlayerInfo is only brought into line and no animation runs.
        if (mDecoratorViewState == DECORATOR_VIEW_SHOW) {
            mPlayerInfo.setSmallScreen(true);
            mIsAnimaRunning = false;
            return;
        }
        if (mIsPlayerMenuShow) {//菜单显示中全屏播放器禁止缩小全屏尺寸
            mIsAnimaRunning = false;
            return;
        }
        // The timer is re-armed before shrinking, so auto-hide counts ten seconds from the start
        // of the shrink.
        mHandler.removeCallbacks(mHideDecoratorViewRunnable);
        mHandler.postDelayed(mHideDecoratorViewRunnable, 10 * 1000);
        mIsAnimaRunning = true;
        // Event 10051 goes out before the animation starts, while fullScreen sends 10053 only
        // after its animation ends.
        mEventProxy.publishEvent(Event.makeEvent(10051));
        mThemePlayerView.setSmallSize(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimaRunning = false;
                mPlayerInfo.setSmallScreen(true);
                mDecoratorViewState = DECORATOR_VIEW_SHOW;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel, the state and PlayerInfo stay as they were, so isSmallScreen still
                // reports full screen.
                mIsAnimaRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void fullScreen() {
        // Already full: PlayerInfo is only brought into line, so a repeated hide is harmless.
        if (mDecoratorViewState == DECORATOR_VIEW_HIDE) {
            mPlayerInfo.setSmallScreen(false);
            mIsAnimaRunning = false;
            return;
        }
        mThemePlayerView.setFullScreenPlaySize(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                mPlayerInfo.setSmallScreen(false);
                mDecoratorViewState = DECORATOR_VIEW_HIDE;
                mIsAnimaRunning = false;
                mEventProxy.publishEvent(Event.makeEvent(10053));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsAnimaRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    /**
     * 点击播放器切换大小屏
     *
     */
    private void doPlayerViewClickEvent() {
        if (!isDoAding()) {
            if (mPlayerInfo != null && !mPlayerInfo.isDlnaCasting()) {//当播放器处于投屏中禁止大小屏切换
                // In small screen it publishes 10050 instead of calling hideDecoratorView
                // directly; in full screen it shrinks directly.
                if (isSmallScreen()) {
                    mEventProxy.publishEvent(Event.makeEvent(10050));
                } else {
                    showDecorView();
                    PlayerReport.reportUiClickDetailPlayerFull(this);
                }
            }
        }
    }

    @Override
    public boolean isSmallScreen() {
        // This reflects the settled state, not an animation in flight: during a shrink it returns
        // false until onAnimationEnd runs.
        return mDecoratorViewState == DECORATOR_VIEW_SHOW;
    }

    /**
     * 缓冲完成
     */
    private void doBufferingEndEvent() {
        if (mBufferingMoment != 0) {
            // Example: buffering starts at 1000 ms and ends at 1750 ms, so 750 is reported; the
            // reset below makes a second end event without a new start report nothing.
            long bufferCost = System.currentTimeMillis() - mBufferingMoment;
            if (mBufferingStart) {
                PlayerReport.reportUiLoadDetailPlayerStart(this, bufferCost);
            } else {
                PlayerReport.reportUiLoadDetailPlayerPlaying(this, bufferCost);
            }
            mBufferingMoment = 0;
        }
    }

    /**
     * 清晰度菜单隐藏
     */
    private void doContinueFloatHideEvent(){
        mIsPlayerDialogShow = false;
        if (isSmallScreen()) {
            if(mHandler != null) {
                // After the dialog closes, auto-hide is re-armed only in small screen.
                mHandler.postDelayed(mHideDecoratorViewRunnable, 10 * 1000);
            }
        }
    }

    private boolean isDoAding() {
        return false;
    }

    private void removeCallbackSafely() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mHideDecoratorViewRunnable);
        }
    }

    public void interruptDecorViewAnim(int event) {
        // Always cancels; only argument 1 or 3 re-arms, and only when the player is small and
        // playing, so event 10110 (argument -1) just cancels.
        mHandler.removeCallbacks(mHideDecoratorViewRunnable);
        if (event == 1 || event == 3) {
            if (isSmallScreen() && mPlayerInfo.isPlaying()) {
                mHandler.postDelayed(mHideDecoratorViewRunnable, 10 * 1000);
            }
        }
    }

    private void doErrorEvent(Event event) {
        if (mBufferingMoment != 0) {
            long bufferCost = System.currentTimeMillis() - mBufferingMoment;
            if (mBufferingStart) {
                // The event message must be an ErrorInfo; its getWhat() is reported together with
                // the same elapsed time that a normal buffering end would use.
                PlayerReport.reportUiLoadFailDetailPlayerStart(this, bufferCost, "",((ErrorInfo)event.getMessage()).getWhat());
            } else {
                PlayerReport.reportUiLoadFailDetailPlayerPlaying(this, bufferCost, "",((ErrorInfo)event.getMessage()).getWhat());
            }
            mBufferingMoment = 0;
        }
    }

    /**
     * 播放菜单关闭
     */
    private void doClosePlayingMenuEvent(){
        mIsPlayerMenuShow = false;
        if (isSmallScreen()) {
            if(mHandler != null) {
                mHandler.postDelayed(mHideDecoratorViewRunnable, 10 * 1000);
            }
        }
    }

    /**
     * 听音乐模式
     * @param event
     */
    private void doPlayerListenModeEvent(Event event){
        // A null or false message does nothing; true shrinks a full-screen player back to small.
        Boolean bool = (Boolean) event.getMessage();
        if(bool != null && bool && !isSmallScreen()){
            showDecorView();
        }
    }
    @Override
    public void release(){
        if(mHandler != null) {
            // Passing null drops every pending callback and message on this handler, so no
            // auto-hide is published after release.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
