/*
 * Builds the preroll ad overlay by inflating its layout and binding the child views to fields used
 * by the base class, and sets orientation-dependent corner margins. It also runs a "MaxView"
 * phase. handlerMaxViewShow stores a listener, raises isMaxViewShowing, hides the detail and
 * full-screen areas and swaps the normal countdown for the MaxView countdown.
 * handlerMaxViewCountDownUpdate then feeds that countdown. handlerMaxViewScaleAnim cross-fades
 * back to the normal views, and the flag drops only when the right-bottom fade-in ends. While the
 * flag is up, return, skip-tip and full-screen requests are handled differently, so the show call
 * must come before the scale animation.
 */
package com.tencent.qqlive.mediaad.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseCountDownView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVideoAdDetailView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVolumeDragView;
import com.tencent.qqlive.qadcore.utility.AdCheckUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdVideoView extends QAdBaseVideoView {
    private static final String TAG = QAdVideoView.class.getSimpleName();
    /**
     * Set true in handlerMaxViewShow and cleared only when the right-bottom fade-in finishes. It
     * gates onReturnClick, onMaxViewSkipTipClick and showFullScreen.
     */
    private boolean isMaxViewShowing;

    /**
     * Stored by handlerMaxViewShow and never cleared, but it is consulted only while
     * isMaxViewShowing is true.
     */
    private IQAdVideoView.QAdVideoViewForMaxViewListener videoViewForMaxViewListener;

    public QAdVideoView(@NonNull Context context) {
        super(context);
    }

    public QAdVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshRightTopLayoutParams(int screenOrientation,
            ViewGroup.MarginLayoutParams Params){
        // A null params object is ignored and no margin is written.
        if(Params == null){
             return;
         }
         int rightMargin;
         // Margins are dp values times sDensity, truncated to int. At density 3, landscape gives
         // 36 px and portrait gives 33 px, before any notch adjustment.
         if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
             rightMargin = (int)(12 * AdCoreUtils.sDensity);
         } else {
             rightMargin = (int)(11 * AdCoreUtils.sDensity);
         }
         // Only the right margin passes through the notch check, and that check only acts in
         // landscape.
         Params.rightMargin = changeRightMarginIfNeed(rightMargin,screenOrientation);

    }
    @Override
    public void refreshRightBottomLayoutParams(int screenOrientation,
            ViewGroup.MarginLayoutParams Params){
         if(Params == null){
             return;
         }
         int rightMargin;
         int bottomMargin;
         // Bottom-right uses 12 dp in landscape and 8 dp in portrait on both axes, with no notch
         // adjustment, unlike the top-right margin.
         if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
             rightMargin = (int)(12 * AdCoreUtils.sDensity);
             bottomMargin = (int)(12 * AdCoreUtils.sDensity);
         } else {
             rightMargin = (int)(8 * AdCoreUtils.sDensity);
             bottomMargin = (int)(8 * AdCoreUtils.sDensity);
         }
         Params.rightMargin = rightMargin;
         Params.bottomMargin = bottomMargin;
    }

    @Override
    protected void initView(Context context) {
        setId(R.id.qad_video_view);
        mContext = context;
        // Inflating with this as the root attaches the layout's children to this view, which the
        // findViewById calls in the init methods below rely on.
        FrameLayout.inflate(context, R.layout.preroll_ad_view, this);
        initDspTagView();
        initReturnView();
        initCountDownView();
        initRightBottomView();
        initDownloadGuideView();
        initFloatFormView();
        mQAdBaseVolumeDragView = (QAdBaseVolumeDragView) findViewById(R.id.ad_volume_drag_layout);
        // The base initView runs only after every child field above has been assigned.
        super.initView(context);
    }

    private void initCountDownView() {
        mRightToplayout = findViewById(R.id.right_top_layout);

        mCountDownUI = (QAdBaseCountDownView) findViewById(R.id.ad_countdown);
        // There are two countdown views. The MaxView one replaces the normal one while
        // isMaxViewShowing is true and is swapped back by playMaxViewCountdownAnim.
        mMaxViewCountDownUI = (QAdBaseCountDownView) findViewById(R.id.ad_maxview_countdown);

        mFreeFlowIV = (ImageView) findViewById(R.id.ad_free_flow);
    }

    private void initDspTagView() {
        mDspTxView = (TextView) findViewById(R.id.ad_tx_dsp);
    }

    private void initReturnView() {
        mReturnLayout = findViewById(R.id.ad_return_layout);
    }

    private void initRightBottomView() {
        mDetailLayout = findViewById(R.id.detail_layout);
        mDetailView = (QAdBaseVideoAdDetailView) findViewById(R.id.ad_detailview);

        mRightBottomLayout = findViewById(R.id.bottom_right_layout);
        mFullScreenLayout = findViewById(R.id.full_screen_layout);
        mVolumeLayout = findViewById(R.id.volume_layout);
        mImgVolume = (ImageView) findViewById(R.id.ad_volume_img);
    }

    public void initDownloadGuideView() {
        mAdGuideLayout = (ViewGroup) findViewById(R.id.ad_download_guide_layout);
    }

    public void initFloatFormView() {
        mFloatFormLayout = (ViewGroup) findViewById(R.id.ad_float_form_layout);
    }

    // 在UI 控件点击事件
    @Override
    public void onClickListener(View v) {
    }

    @Override
    public void handlerMaxViewShow(
            final IQAdVideoView.QAdVideoViewForMaxViewListener videoViewForMaxViewListener) {
        QAdLog.d(TAG, "handlerMaxViewShow");
        this.videoViewForMaxViewListener = videoViewForMaxViewListener;
        // MaxView 显示中，隐藏全屏、详情区域UI
        isMaxViewShowing = true;
        if (mDetailLayout != null) {
            mDetailLayout.setVisibility(View.GONE);
            QAdLog.d(TAG, "handlerMaxViewShow hide detail");
        }
        if (mFullScreenLayout != null) {
            mFullScreenLayout.setVisibility(View.GONE);
            QAdLog.d(TAG, "handlerMaxViewShow hide fullscreen");
        }

        if (mCountDownUI != null) {
            mCountDownUI.setVisibility(View.GONE);
        }


        if (mMaxViewCountDownUI != null) {
            mMaxViewCountDownUI.setVisibility(View.VISIBLE);
        }
        // The outer listener is told only after the views have been switched.
        if (mListener != null) {
            mListener.onMaxViewStart();
        }
    }

    @Override
    public void handlerMaxViewCountDownUpdate(int countDownValue) {
        if (mMaxViewCountDownUI != null) {
            mMaxViewCountDownUI.updateCountDownValue(countDownValue);
        }
    }

    @Override
    public void handlerMaxViewScaleAnim(long durion) {
        QAdLog.d(TAG, "handlerMaxViewScaleAnim duration:" + durion);
        // Without the right-bottom layout neither animation runs, so the MaxView countdown stays
        // up and isMaxViewShowing stays true.
        if (mRightBottomLayout == null) {
            return;
        }
        // Both animations start together with the same duration.
        playMaxViewCountdownAnim(durion);
        playMaxViewRightBottonLayoutAnim(durion);
    }

    private void playMaxViewRightBottonLayoutAnim(long durion) {
        if (mRightBottomLayout == null) {
            return;
        }
        // The layout fades out and then back in. AnimatorSet.setDuration applies to each child, so
        // a durion of 500 gives 1000 ms in total.
        ObjectAnimator dismissAnim = ObjectAnimator.ofFloat(mRightBottomLayout, "alpha", 1.0f, 0f);
        dismissAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                QAdLog.d(TAG, "playMaxViewRightBottonLayoutAnim - dismissAnim start");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                QAdLog.d(TAG, "playMaxViewRightBottonLayoutAnim - dismissAnim end");
                // Detail and full-screen areas return while the layout is fully transparent, so
                // they appear as it fades back in.
                if (mDetailLayout != null) {
                    mDetailLayout.setVisibility(View.VISIBLE);
                }
                if (mFullScreenLayout != null) {
                    mFullScreenLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(mRightBottomLayout, "alpha", 0f, 1f);
        showAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                QAdLog.d(TAG, "playMaxViewRightBottonLayoutAnim - showAnim start");
                // onMaxViewFinish fires at the start of the fade-in, before isMaxViewShowing is
                // cleared at its end.
                if (mListener != null) {
                    mListener.onMaxViewFinish();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                QAdLog.d(TAG,
                        "playMaxViewRightBottonLayoutAnim - showAnim end, set isMaxViewShowing false");
                isMaxViewShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimatorSet anim = new AnimatorSet();
        anim.playSequentially(dismissAnim, showAnim);
        anim.setDuration(durion);
        anim.start();
    }

    private void playMaxViewCountdownAnim(long durion) {
        // Both countdown views are needed for the swap; if either is missing the right-bottom
        // animation still runs on its own.
        if (mCountDownUI != null && mMaxViewCountDownUI != null) {
            ObjectAnimator dismissAnim = ObjectAnimator
                    .ofFloat(mMaxViewCountDownUI, "alpha", 1.0f, 0f);
            dismissAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    QAdLog.d(TAG, "playMaxViewCountdownAnim - dismissAnim start");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    QAdLog.d(TAG, "playMaxViewCountdownAnim - dismissAnim end");
                    // The visibilities are swapped at the point the MaxView countdown has faded to
                    // zero alpha, and the normal countdown then fades in from zero.
                    if (mCountDownUI != null) {
                        mCountDownUI.setVisibility(View.VISIBLE);
                    }
                    if (mMaxViewCountDownUI != null) {
                        mMaxViewCountDownUI.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            ObjectAnimator showAnim = ObjectAnimator.ofFloat(mCountDownUI, "alpha", 0f, 1f);
            AnimatorSet anim = new AnimatorSet();
            anim.playSequentially(dismissAnim, showAnim);
            anim.setDuration(durion);
            anim.start();
        }
    }

    @Override
    protected void onReturnClick() {
        // During MaxView the return click goes only to the stored listener and the base behaviour
        // is skipped.
        if (isMaxViewShowing) {
            if (videoViewForMaxViewListener != null) {
                videoViewForMaxViewListener.onReturnClick();
            }
        } else {
            super.onReturnClick();
        }
    }

    @Override
    protected void onMaxViewSkipTipClick() {
        // The skip tip goes to the listener only during MaxView, but the base handler runs in
        // every case.
        if (isMaxViewShowing && videoViewForMaxViewListener != null) {
            videoViewForMaxViewListener.onCountdownSkipClick();
        }
        super.onMaxViewSkipTipClick();
    }

    @Override
    public void showFullScreen() {
        // Full screen is ignored until the MaxView fade-in has ended.
        if (isMaxViewShowing) {
            return;
        }
        super.showFullScreen();
    }


    @Override
    public int getVolumeDrawable(float volume) {
        // Zero or negative volume shows the muted icon; any positive value shows the sound-on
        // icon.
        if (volume <= 0f) {
            return R.drawable.ad_img_preroll_sound_off;
        } else {
            return R.drawable.ad_img_preroll_sound_on;
        }
    }

    private int changeRightMarginIfNeed(int rightMargin,int screenOrientation){
        if(screenOrientation == Configuration.ORIENTATION_LANDSCAPE
                && AdCheckUtils.isHuawei() &&AdCheckUtils.SupportHuaweiNotchInScreen(mContext)){// 在横屏和在华为手机设置有刘海选项的条件下才查看缺口值的大小
            int[] notchSize = AdCheckUtils.getNotchSize(mContext);
            // Only a two-element array whose first value is below 130 counts. For example {100,
            // 80} adds 80, turning 36 px into 116 px.
            if (notchSize != null && notchSize.length == 2 && notchSize[0] < 130 ){
                rightMargin += notchSize[1];
            }
        }
        return rightMargin;
    }
}
