/*
 * Switches the player view between a smaller layout with its decoration shown and a full-size
 * layout with it hidden, driven by numbered events from an EventProxy. onUIEvent dispatches each
 * event: play, pause and seek go to PlayerStateHelper, while show and hide go to showDecorView and
 * hideDecordView, which animate the view through PlayerWrapperView. A runnable posted on the view
 * publishes event 10050 after 10 seconds so that hiding happens on its own during playback.
 * mDecoredViewState and isAnimaRunning are shared by the handlers and the animation callbacks.
 * initView must run before any event, since nearly every handler dereferences mPlayerWrapperView.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.player.BasePlayerController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerStateHelper;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;
import com.tencent.qqlivekid.player.view.PlayerWrapperView;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.videodetail.FingerVideoDetailActivity;
import com.tencent.qqlivekid.videodetail.VideoDetailActivity;

import org.cocos2dx.lua.KEDetailVideoPlayInterface;

public class PlayerWrapperController extends BasePlayerController implements
        PlayerWrapperView.IPlayerViewListener
{

    private static final String TAG = "PlayerWrapperController";
    /**
     * The two values of mDecoredViewState: isSmallScreen is true only for the show value.
     */
    public static final int DECOTRED_VIEW_SHOW = 0;
    public static final int DECORED_VIEW_HIDE = 1;

    public static final float PLAYER_ASPECT_RATIO = 16.0F / 9;

    /**
     * Assigned in initView; null until then.
     */
    PlayerWrapperView mPlayerWrapperView;
    private ValueAnimator mZoomOutAnimator;
    private Animator mZoomAnimator;
    /**
     * Set while a show or hide transition is pending or animating; a second show or hide request
     * is ignored until a callback or keepSmallScreen clears it.
     */
    boolean isAnimaRunning = false;
    /**
     * Starts as shown unless initView switches it to hidden.
     */
    int mDecoredViewState = DECOTRED_VIEW_SHOW;
    private Rect initMargin;
    private Rect targetMargin;

    public PlayerWrapperController(Context context, PlayerInfo playerInfo, EventProxy eventProxy, int type) {
        super(context, playerInfo, eventProxy,type);
    }

    @Override
    public void initView(int layoutId, View parentView) {
        // The view found under layoutId must be a PlayerWrapperView, or this cast throws.
        mPlayerWrapperView = (PlayerWrapperView) parentView.findViewById(layoutId);
        mPlayerWrapperView.setListener(this);
        // When a finger detail activity is entered with a large window, the state starts hidden,
        // so the first fullScreen call only syncs flags and runs no animation.
        if (getContext() instanceof FingerVideoDetailActivity &&
                KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow()) {
            mDecoredViewState = DECORED_VIEW_HIDE;
        }
    }

    @Override
    public void onUIEvent(Event event) {
        switch (event.getId()) {
            // Events 0 and 20002 both reinitialise the view.
            case 0:
            case 20002:
                mPlayerWrapperView.init();
                break;
            // removeCallbacks before postDelayed keeps at most one pending auto-hide, restarting
            // the 10000 ms countdown.
            case 101:
                if (isSmallScreen()) {
                    mPlayerWrapperView.removeCallbacks(hideDecoredViewRunnable);
                    mPlayerWrapperView.postDelayed(hideDecoredViewRunnable,10*1000);
                }
                break;
            case 10000:
                // For a finger video, the decoration is hidden before playback starts.
                if (isFinger() && isSmallScreen()) {
                    mEventProxy.publishEvent(Event.makeEvent(10050));//hide
                }
                PlayerStateHelper.play(this);
                break;
            case 10001:
                PlayerStateHelper.pause(this);
                break;
            case 10002:
                // The message must be a Long; null or any other type throws here.
                PlayerStateHelper.seek(this, ((Long) event.getMessage()).longValue());
                break;
            case 10005:
                // Ignored during ad playback, without player info or while the screen is locked.
                // Otherwise it toggles: in the shown state it asks for a hide, else it shows.
                if (isDoAding() || mPlayerInfo == null || mPlayerInfo.isScreenLocked()) {
                    return;
                }
                if (isSmallScreen()) {
                    mEventProxy.publishEvent(Event.makeEvent(10050));//hide
                } else {
                    showDecorView();
                    PlayerStateHelper.onDecorShown(this);
                }
                break;
            case 10050:
                hideDecordView();
                PlayerStateHelper.onDecorHidden(this);
                break;
            case 10053:
                resetPlayerView();
                break;
            case 10054:
                showDecorView();
                PlayerStateHelper.onDecorShown(this);
                break;
            case 10055:
            case 20005:
                // The auto-hide countdown restarts only in the shown state and only while playing.
                if(isSmallScreen()){
                    if (mPlayerInfo.isPlaying()) {
                        mPlayerWrapperView.removeCallbacks(hideDecoredViewRunnable);
                        mPlayerWrapperView.postDelayed(hideDecoredViewRunnable,10*1000);
                    }
                } else if(isFinger() && KEDetailVideoPlayInterface.getInstance().isForceLargeWindow()){
                }
                break;
            case 10056:
                if (mPlayerWrapperView != null) {
                    mPlayerWrapperView.removeCallbacks(hideDecoredViewRunnable);
                }
                break;
            case 10057:
                // Only a FingerCacheItemWrapper that is not cached keeps the view small; anything
                // else is ignored.
                if (event.getMessage()!= null && event.getMessage() instanceof FingerCacheItemWrapper
                        && ! ((FingerCacheItemWrapper)event.getMessage()).isCached()) {
                    keepSmallScreen((FingerCacheItemWrapper)event.getMessage());
                }
                break;
            case 11205:
            case 11213:
                hideDecordView();
                break;
            case 20000:
                // The message is cast unchecked, so it must be a VideoInfo.
                VideoInfo videoInfo = (VideoInfo)event.getMessage();
                mPlayerWrapperView.setVideoInfo(videoInfo);
                break;
            case 20006:
            // Both events cancel a pending auto-hide without posting a new one.
            case 20021:
                mPlayerWrapperView.removeCallbacks(hideDecoredViewRunnable);
                break;
            default:
                break;
        }
    }

    /**
     * False when there is no player info or no current video.
     */
    final boolean isFinger() {
        return mPlayerInfo != null && mPlayerInfo.getCurrentVideo() != null ? mPlayerInfo.getCurrentVideo().isFingerVideo() : false;
    }

    private boolean isDoAding(){
        // True only when an ad exists, is loaded and is playing.
        return mPlayerInfo != null && mPlayerInfo.hasAd() && mPlayerInfo.isAdLoaded() && mPlayerInfo.isAdPlaying();
    }

    /**
     * Set by keepSmallScreen and cleared by the next hideDecordView, so the 3000 ms delay below
     * applies once.
     */
    private boolean isFirst;
    private void hideDecordView() {
        mPlayerWrapperView.removeCallbacks(hideDecoredViewRunnable);
        // Without animation the hidden state is applied at once, with the same events the
        // animation's end would publish.
        if (!DeviceUtils.canAnimate(getContext())) {
            mPlayerInfo.setDecorViewShown(false);
            mDecoredViewState = DECORED_VIEW_HIDE;
            isAnimaRunning = false;
            mEventProxy.publishEvent(Event.makeEvent(10053));
            // The state is already hidden here, so the 10000 handler sees isSmallScreen false and
            // does not publish 10050 again.
            if (isFinger() && ! mPlayerInfo.isPlaying()) {
                mEventProxy.publishEvent(Event.makeEvent(10000));
            }
        } else {
            // Example: after keepSmallScreen, hiding a finger video not entered with a large
            // window posts fullScreenRunnable for 3000 ms. isAnimaRunning stays true during that
            // wait, so show requests are ignored until it runs.
            if (!isAnimaRunning) {
                isAnimaRunning = true;
                int delay = 0;
                if (isFirst && isFinger() && ! KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow()) {
                    delay = 3*1000;
                }
                isFirst = false;
                if (delay == 0) {
                    fullScreen();
                } else {
                    mPlayerWrapperView.postDelayed(fullScreenRunnable, delay);
                }
            }
        }
    }

    /**
     * Cancels both pending runnables and clears the animation flag so the next show or hide can
     * start. The parameter is not read.
     */
    private void keepSmallScreen(FingerCacheItemWrapper itemWrapper) {
        isFirst = true;
        mPlayerWrapperView.removeCallbacks(hideDecoredViewRunnable);//remove delay cmd
        mPlayerWrapperView.removeCallbacks(fullScreenRunnable);//remove delay cmd
        mPlayerWrapperView.clearAnimation();
        isAnimaRunning = false;
    }

    private Runnable fullScreenRunnable = new Runnable() {
        @Override
        public void run() {
            fullScreen();
        }
    };

    final void fullScreen() {
        // Already hidden: no animation, only the flags are synced and the running flag released.
        if (mDecoredViewState == DECORED_VIEW_HIDE) {
            mPlayerInfo.setDecorViewShown(false);
            isAnimaRunning = false;
            return;
        }
        mPlayerWrapperView.setFullScreenPlaySize(new AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                if (mContext instanceof FingerVideoDetailActivity) {
                }
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                // Applies the hidden state, then publishes 10053, which zeroes the view margins. A
                // finger video left paused by showDecorView is resumed through 10000.
                mPlayerInfo.setDecorViewShown(false);
                mDecoredViewState = DECORED_VIEW_HIDE;
                isAnimaRunning = false;
                mEventProxy.publishEvent(Event.makeEvent(10053));

                if (isFinger() && ! mPlayerInfo.isPlaying()) {
                    mEventProxy.publishEvent(Event.makeEvent(10000));
                }
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
                // A cancelled animation only releases the flag; the state stays shown.
                isAnimaRunning = false;
            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
            }
        });
    }

    private void resetPlayerView() {
        // The view must sit in a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mPlayerWrapperView.getLayoutParams();
        params.bottomMargin = 0;
        params.rightMargin = 0;
        params.topMargin = 0;
        params.leftMargin = 0;
        mPlayerWrapperView.requestLayout();
    }

    private Runnable hideDecoredViewRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isdownloadShow = false;
            // For a FingerVideoDetailActivity the download-list state replaces the value taken in
            // the first check.
            if (mContext != null && mContext instanceof VideoDetailActivity) {
                VideoDetailActivity detailActivity = (VideoDetailActivity)mContext;
                isdownloadShow = detailActivity.isDetailLayoutReady();
            }
            if (mContext != null && mContext instanceof FingerVideoDetailActivity) {
                FingerVideoDetailActivity activity = (FingerVideoDetailActivity)mContext;
                isdownloadShow = activity.isShowDownloadList();
            }
            if (isSmallScreen()) {
                // If any condition fails nothing is published and the runnable is not reposted, so
                // hiding waits for a later event to restart the countdown.
                if (NetworkUtils.isNetworkAvailable() && mPlayerInfo.isPlaying() && !mPlayerInfo.isSeeking() && !isdownloadShow) {
                    //hide menu
                    mEventProxy.publishEvent(Event.makeEvent(10050));
                }
            }
        }
    };

    private void showDecorView() {
        if (isFinger()) {
            // Showing pauses a playing finger video; the hide path later resumes it.
            if (mPlayerInfo.isPlaying()) {
                mEventProxy.publishEvent(Event.makeEventWithMessage(10001, Boolean.valueOf(true)));
            }
        }
        KEDetailVideoPlayInterface.getInstance().resetInteractionStatus();//排除上一期的响应，重置状态
        // The auto-hide countdown restarts even when an animation is already running and the show
        // is skipped.
        mPlayerWrapperView.removeCallbacks(hideDecoredViewRunnable);
        mPlayerWrapperView.postDelayed(hideDecoredViewRunnable,10*1000);
        // Without animation the shown state is applied at once, publishing 10053 then 10051 like
        // the animation's end.
        if (!DeviceUtils.canAnimate(getContext())) {
            isAnimaRunning = false;
            mPlayerInfo.setDecorViewShown(true);
            mDecoredViewState = DECOTRED_VIEW_SHOW;
            mEventProxy.publishEvent(Event.makeEvent(10053));
            mEventProxy.publishEvent(Event.makeEvent(10051));
        } else {
            if (!isAnimaRunning) {
                isAnimaRunning = true;
                mPlayerWrapperView.setSmallSize(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                        if (mContext instanceof FingerVideoDetailActivity) {
                        }
                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                        isAnimaRunning = false;
                        mPlayerInfo.setDecorViewShown(true);
                        mDecoredViewState = DECOTRED_VIEW_SHOW;
                        if (mContext instanceof FingerVideoDetailActivity) {
                        }
                        // The background turns transparent only after the shrink finishes.
                        mPlayerWrapperView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                        mEventProxy.publishEvent(Event.makeEvent(10053));
                        mEventProxy.publishEvent(Event.makeEvent(10051));
                    }

                    @Override
                    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
                        // A cancelled show still publishes 10051, but mPlayerInfo and
                        // mDecoredViewState are left unchanged.
                        isAnimaRunning = false;
                        mEventProxy.publishEvent(Event.makeEvent(10051));
                    }

                    @Override
                    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
                    }
                });
            }
        }
    }

    @Override
    public void onMeasured(int widthSpec, int heightSpec) {
    }

    // Fits a 4:3 GL view into the screen
    private void setGlViewSize(float screenWidth, float screenHeight) {
        // Runs only in a FingerVideoDetailActivity; the size is published as event 11208 with {x,
        // y, width, height}, where -1 marks the axis with no offset.
        if (!(mContext instanceof FingerVideoDetailActivity)) {
            return;
        }
        float w = screenWidth;
        float h = screenHeight;
        float screenRatio = w / h;
        // Example: 1920x1080 has ratio 1.78 > 1.33, so h = 1080, w = 1440, and the rect is {240,
        // -1, 1440, 1080}. Example: 1200x1000 has ratio 1.2, so h = 900, the offset is (1000 -
        // 900) / 2 = 50, and the rect is {-1, 50, 1200, 900}.
        if (screenRatio > 4.0F / 3) {
            //黑边在左右。
            h = w / screenRatio;
            w = h * (4.0F / 3);
            int[] rect = new int[]{(int)((screenWidth - w)/2), -1, (int)w, (int)h};
            mEventProxy.publishEvent(Event.makeEventWithMessage(11208, rect));
        } else {
            //黑边在上下。
            h = w / (4.0F / 3);
            int[] rect = new int[]{-1, (int)((screenWidth / screenRatio - h)/2), (int)w, (int)h};
            mEventProxy.publishEvent(Event.makeEventWithMessage(11208, rect));
        }
    }

    public void resizeCocosGLView() {
        if (!isFinger() || !(mContext instanceof FingerVideoDetailActivity)) {
            return;
        }
        int width = PlayerWrapperView.getScreenWidthIntPx();
        int height = PlayerWrapperView.getScreenHeightIntPx();
    }


    public boolean isSmallScreen(){
        // Stays true during a hide animation until its end callback switches the state.
        return mDecoredViewState ==  DECOTRED_VIEW_SHOW;
    }


}
