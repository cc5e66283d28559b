/*
 * Abstract pause-ad video view that subclasses fill with child views in initView() and that the
 * caller then places inside a media player view. The constructor builds the children, wires their
 * clicks to the subclass's onClick, and adds a loading indicator from the service handler.
 * setVideoData copies poster, mute, size and duration from the ad item. startPlay, showTrafficView
 * and showErrorView each remove the loading indicator first, then switch which children are
 * visible. Touch dispatch records press and release points for click reporting, and updateProgress
 * turns playback time into a 0–100 bar value on the UI thread.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.pause.QAdPauseVideoViewUtils;
import com.tencent.qqlive.mediaad.pause.QAdPauseViewEventListener;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdcPoster;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.utils.ObjectAnimatorUtils;

/**
 * 暂停广告视频UI，放在mMediaPlayerView里
 */
public abstract class QAdPauseVideoBaseView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "QAdPauseVideoBaseView";
    // 小图占Container宽52%
    private static final double VIEW_WIDTH_PROPORTION = 0.52;

    protected static final int ANIMATION_TIME = 500;    // 海报view淡出动画播放时间
    /**
     * Value in dp, converted with dip2px in showLoadView and used as a bottom margin that lifts
     * the loading view in the full-screen variant.
     */
    private static final int FULL_SCREEN_LOADING_VIEW_MARGIN = 22;

    /**
     * attachTo may replace this with the player root view's Activity context; the application
     * context is used only when it would otherwise stay null.
     */
    protected Context mContext;
    protected FrameLayout mPlayerContainer;
    protected ViewGroup mMediaPlayerView;
    protected String mActionText;
    protected QAdImageView mPosterView;      // 封面海报
    protected ImageView mMuteView;
    protected RelativeLayout mErrorView;
    protected FrameLayout mTrafficBackgroundView;

    protected TextView mTrafficView;
    protected View mAdLoadingView;
    protected TextView mRetryView;
    protected ImageView mCloseView;
    protected ProgressBar mProgressBar;

    protected QAdPauseViewEventListener mQAdPauseViewEventListener;
    protected QAdStandardClickReportInfo.ClickExtraInfo mClickExtraInfo;
    /**
     * Set by setVideoData and read only by fillDataToView; a null item leaves every derived field
     * unchanged.
     */
    protected AdInsideVideoPauseItem mAdInsideVideoPauseItem;

    /**
     * Read by updateProgress as seconds, since it is multiplied by 1000 to compare against
     * milliseconds; cleanData resets it to 0, and 0 disables progress updates.
     */
    protected int mDuration;
    protected int mFileSize;
    /**
     * Read in attachTo, so the mask background appears only if setVideoData ran before the view
     * was attached.
     */
    protected boolean mShowMask = false;
    protected boolean mIsMute = false;
    /**
     * Set while the poster fade runs, so a repeated startPlay does not start a second animator on
     * the same view.
     */
    protected boolean mIsAnimationPlaying;
    /**
     * Captured when attaching and refreshed by onWindowFocusChanged.
     */
    protected boolean mHasWindowFocus;

    /**
     * Order matters: initView must create the children before initListener can register on them,
     * and showLoadView then adds the loading view on top. initView runs during this super
     * constructor, before the subclass's own field initializers.
     */
    public QAdPauseVideoBaseView(Context context) {
        super(context);
        this.mContext = context;
        initView();
        initListener();
        showLoadView();
    }

    // 初始化子view，需要子类实现
    abstract void initView();

    /**
     * Only children that initView actually created get this view as listener, so every click lands
     * in the subclass's onClick.
     */
    protected void initListener() {
        if (mPlayerContainer != null) {
            mPlayerContainer.setOnClickListener(this);
        }
        if (mMuteView != null) {
            mMuteView.setOnClickListener(this);
        }
        if (mRetryView != null) {
            mRetryView.setOnClickListener(this);
        }
        if (mTrafficView != null) {
            mTrafficView.setOnClickListener(this);
        }
        if (mCloseView != null) {
            mCloseView.setOnClickListener(this);
        }
    }

    @Override
    abstract public void onClick(View v);

    public void setQAdPauseViewEventListener(QAdPauseViewEventListener listener) {
        mQAdPauseViewEventListener = listener;
    }

    public int getDuration() {
        return mDuration;
    }

    public ViewGroup getPlayerContainer() {
        return mPlayerContainer;
    }

    public boolean isMute() {
        return mIsMute;
    }

    // 重置视频数据
    private void cleanData() {
        mDuration = 0;
    }

    /**
     * Keeps the current context unless the player's root view carries an Activity context, which
     * wins because it is the one the window belongs to.
     */
    private void modifyContext(ViewGroup playerContainer) {
        if (playerContainer != null && playerContainer.getRootView() != null) {
            Context activityContext = playerContainer.getRootView().getContext();
            if (activityContext instanceof Activity) {
                mContext = activityContext;
            }
        }
        if (mContext == null) {
            mContext = QADUtilsConfig.getAppContext();
        }
    }

    // 将自身添加到播放器容器，只添加一次
    public void attachTo(ViewGroup mediaPlayerView) {

        if (mediaPlayerView == null) {
            return;
        }
        if (mMediaPlayerView != null && this.getParent() == mMediaPlayerView) {
            return;
        }
        mMediaPlayerView = mediaPlayerView;
        // The mask colour is applied only on this path; detachView resets the container to
        // transparent.
        if (mShowMask && getResources() != null) {
            mMediaPlayerView.setBackgroundColor(getResources().getColor(R.color.ad_detail_common_bg));
        }
        modifyContext(mMediaPlayerView);
        int width = FrameLayout.LayoutParams.WRAP_CONTENT;
        int height = FrameLayout.LayoutParams.WRAP_CONTENT;
        // 根据父容器尺寸设置自己的宽高
        if (this instanceof QAdPauseVideoSmallScreenView) {
            // An unmeasured container (width 0) falls back to the device width. Example: width
            // 1080 gives 1080 × 0.52 = 561, and height 561 × 9 / 16 = 315, a 16:9 box.
            int parentWidth = mMediaPlayerView.getWidth() <= 0 ? QAdDeviceUtils.sWidth : mMediaPlayerView.getWidth();
            width = (int) (parentWidth * VIEW_WIDTH_PROPORTION);
            height = width * 9 / 16;
        }

        // Other subclasses keep WRAP_CONTENT in both directions and are centred the same way.
        LayoutParams layoutParam = new LayoutParams(width, height);
        layoutParam.gravity = Gravity.CENTER;
        mMediaPlayerView.addView(this, layoutParam);
        // The focus state is read right after adding, because onWindowFocusChanged may not fire if
        // focus was already held.
        this.requestFocus();
        mHasWindowFocus = hasWindowFocus();
    }

    // 将自身移除
    public void detachView() {
        // Children are cleared before the view leaves its parent; the background reset runs even
        // when the view was not attached.
        if (this.getParent() != null) {
            this.removeAllViews();
            ((ViewGroup) this.getParent()).removeView(this);
        }
        if (mMediaPlayerView != null) {
            mMediaPlayerView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event != null && mPlayerContainer != null) {
            int[] location = new int[2];
            mPlayerContainer.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            if (mClickExtraInfo == null) {
                mClickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
            }
            mClickExtraInfo.width = mPlayerContainer.getMeasuredWidth();
            mClickExtraInfo.height = mPlayerContainer.getMeasuredHeight();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mClickExtraInfo.downX = (int) event.getRawX() - x;
                    mClickExtraInfo.downY = (int) event.getRawY() - y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mClickExtraInfo.upX = (int) event.getRawX() - x;
                    mClickExtraInfo.upY = (int) event.getRawY() - y;
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Each part is applied only when both its data and its target view exist; mute state is taken
     * only when a mute view was created.
     */
    protected void fillDataToView() {
        if (mAdInsideVideoPauseItem != null) {
            if (mAdInsideVideoPauseItem.poster != null && !TextUtils.isEmpty(mAdInsideVideoPauseItem.poster.imageUrl) && mPosterView != null) {
                mPosterView.updateImageView(mAdInsideVideoPauseItem.poster.imageUrl, 0);
            }
            mShowMask = mAdInsideVideoPauseItem.showmask;
            if (mAdInsideVideoPauseItem.pauseInfo != null && mMuteView != null) {
                mIsMute = mAdInsideVideoPauseItem.pauseInfo.muted;
                setMuteViewImageResource();
            }
            if (mAdInsideVideoPauseItem.videoItem != null) {
                mFileSize = mAdInsideVideoPauseItem.videoItem.fileSize;
                mDuration = mAdInsideVideoPauseItem.videoItem.duration;
            }
        }
    }

    // 设置静音状态
    protected void setMuteViewImageResource() {
        if (mMuteView != null) {
            if (mIsMute) {
                mMuteView.setImageResource(R.drawable.pause_video_ad_sound_off);
            } else {
                mMuteView.setImageResource(R.drawable.pause_video_ad_sound_on);
            }
        }
    }

    // 更新数据
    public void setVideoData(AdInsideVideoPauseItem adInsideVideoPauseItem) {
        // Duration is cleared before refilling, so an item without videoItem leaves it 0 and
        // progress updates stay off.
        mAdInsideVideoPauseItem = adInsideVideoPauseItem;
        cleanData();
        fillDataToView();
    }

    /**
     * Shows the playing state: player, mute button and progress bar become visible, the error and
     * traffic layers are hidden, and the poster fades out instead of disappearing at once.
     */
    public void startPlay() {
        hideLoadView();
        if (mErrorView != null) {
            mErrorView.setVisibility(GONE);
        }
        if (mTrafficBackgroundView != null) {
            mTrafficBackgroundView.setVisibility(GONE);
        }
        if (mPlayerContainer != null) {
            mPlayerContainer.setVisibility(VISIBLE);
        }
        if (mMuteView != null) {
            mMuteView.setVisibility(VISIBLE);
        }

        if (mProgressBar != null) {
            mProgressBar.setVisibility(VISIBLE);
        }
        hidePosterViewWithAnimation();
    }

    public void showLoadView() {
        // Only one loading view exists at a time; hideLoadView clears this field so a later call
        // can create a new one. Any failure from the service is swallowed, leaving no loading
        // view.
        if (mAdLoadingView != null) {
            return;
        }

        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (null == serviceHandler) {
            return;
        }

        try {
            QADServiceHandler.LoadingService service = serviceHandler.generateAdLoadingService();
            if (service != null) {
                mAdLoadingView = service.getLoadingView(mContext);
                if (mAdLoadingView != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;

                    // 全屏暂停广告播放器的loading条位置上移
                    if (this instanceof QAdPauseVideoFullScreenView) {
                        params.bottomMargin = QAdUIUtils.dip2px(FULL_SCREEN_LOADING_VIEW_MARGIN);
                    }

                    addView(mAdLoadingView, params);
                    mAdLoadingView.setVisibility(VISIBLE);
                    QAdLog.d(TAG, "showLoadView");
                    service.startLoading();
                }
            }
        } catch (Throwable ignore) {
        }
    }

    protected void hidePosterViewWithAnimation() {
        // The fade starts only when the poster and this view are both visible and no fade is
        // already running.
        if ((mPosterView == null) || (mPosterView.getVisibility() != VISIBLE) || getVisibility() != VISIBLE || mIsAnimationPlaying) {
            return;
        }

        QAdLog.i(TAG, "showWithAnimation");
        mIsAnimationPlaying = true;
        ObjectAnimator animator = ObjectAnimatorUtils.ofFloat(mPosterView, "alpha", 1f, 0f);
        animator.setDuration(ANIMATION_TIME);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // Hiding the poster after it reaches zero alpha keeps the transparent poster from
            // staying in the layout.
            @Override
            public void onAnimationEnd(Animator animator) {
                QAdLog.i(TAG, "showAnimator end");
                if (mPosterView != null) {
                    mPosterView.setVisibility(GONE);
                }
                mIsAnimationPlaying = false;
            }

            // On cancel the poster stays visible at whatever alpha it reached; only the guard flag
            // is cleared.
            @Override
            public void onAnimationCancel(Animator animator) {
                mIsAnimationPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        ObjectAnimatorUtils.start(animator);
    }

    // 显示流量提示UI
    public void showTrafficView() {
        hideLoadView();
        if (mPlayerContainer != null) {
            mPlayerContainer.setVisibility(GONE);
        }
        if (mMuteView != null) {
            mMuteView.setVisibility(GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(GONE);
        }

        if (mTrafficBackgroundView != null) {
            mTrafficBackgroundView.setVisibility(VISIBLE);
        }

        if (mTrafficView != null) {
            String fileSize = QAdPauseVideoViewUtils.getTrafficViewFileSize(mFileSize);
            mTrafficView.setText(fileSize);
        }

        if (mPosterView != null) {
            mPosterView.setVisibility(VISIBLE);
        }

        if (mProgressBar != null) {
            mProgressBar.setVisibility(GONE);
        }
    }

    // 隐藏loadView
    protected void hideLoadView() {
        // The field is nulled after removal so showLoadView can add a fresh indicator; errors from
        // stopping the service are swallowed.
        if (null == mAdLoadingView) {
            return;
        }

        try {
            mAdLoadingView.setVisibility(GONE);
            removeView(mAdLoadingView);
            mAdLoadingView = null;
            QAdLog.d(TAG, "hideLoadView");

            QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            if (null != serviceHandler
                    && null != serviceHandler.generateAdLoadingService()) {
                serviceHandler.generateAdLoadingService().stopLoading();
            }
        } catch (Throwable ignore) {
        }
    }

    // 显示错误UI
    public void showErrorView() {
        hideLoadView();
        if (mPlayerContainer != null) {
            mPlayerContainer.setVisibility(GONE);
        }
        if (mMuteView != null) {
            mMuteView.setVisibility(GONE);
        }
        if (mPosterView != null) {
            mPosterView.setVisibility(GONE);
        }
        if (mTrafficBackgroundView != null) {
            mTrafficBackgroundView.setVisibility(GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(VISIBLE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(GONE);
        }
    }

    /**
     * Posted to the UI thread, so mDuration is read when the task runs, not when it is posted.
     */
    public void updateProgress(final long currentPositionMs) {
        QAdPauseVideoViewUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Non-positive duration or negative position skips the update and leaves the bar
                // where it is.
                if (mProgressBar == null || mDuration <= 0 || currentPositionMs < 0) {
                    return;
                }
                // Percentage of duration. Example: 7500 ms into a 15 s ad gives 100 × 7500 / 15000
                // = 50; anything past the end clamps to 100.
                long progress = (100 * currentPositionMs) / (mDuration * 1000);
                if (progress < 0) {
                    mProgressBar.setProgress(0);
                } else if (progress > 100) {
                    mProgressBar.setProgress(100);
                } else {
                    mProgressBar.setProgress((int) progress);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Kept so the focus flag follows the window after attachTo's initial reading.
        mHasWindowFocus = hasWindowFocus;

        Log.i(TAG, "onWindowFocusChanged， hasWindowFocus = " + hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
