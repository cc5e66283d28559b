/*
 * Adds a banner highlight on top of the parent's action-button highlight logic. On each highlight
 * check, the banner step runs only if the delay is non-negative and the parent's view has a valid
 * size. The first time, it schedules a fade-in of the highlight view after the delay, given in
 * seconds. Once that fade has finished, later checks reapply the highlighted color at once, with
 * no animation. Detaching cancels a pending fade and, if the banner was highlighted, restores the
 * normal color.
 */
package com.tencent.qqlive.qadcommon.action_button;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ObjectAnimatorUtils;

public class QAdFeedHighLightBtnController extends QAdHighLightBtnController {
    public static final String TAG = "[QAd]QAdFeedHighLightBtnController";
    /**
     * Set true only when the fade-in finishes. It decides whether a check schedules the animation
     * or reapplies the color directly.
     */
    private volatile boolean mHasBannerHighlight;
    private View mHighLightView;

    public QAdFeedHighLightBtnController(Object adDetailData, View buttonView, View highLightView, int viewState,
                                         String viewHolderHashCode, int viewHighLightDelayTime, String index) {
        super(adDetailData, buttonView, viewState, viewHolderHashCode, index);
        mHighLightView = highLightView;
        // Given in seconds; a negative value turns the banner highlight off.
        mViewHighLightDelayTime = viewHighLightDelayTime;
    }

    private void highlightAnimation(boolean isHighLight) {
        // Does nothing while the parent's listener field is null.
        if (null != mIQAdHighLightBtnListener) {
            QAdLog.i(TAG, "highlightAnimation, isHighLight = " + isHighLight);
            mIQAdHighLightBtnListener.updateBannerColor(isHighLight);
        }
    }

    private long mViewHighLightDelayTime;
    private Runnable mBannerHighlightRunnable = new Runnable() {
        @Override
        public void run() {
            startBannerAlphaAnim();
        }
    };

    @Override
    public void checkActBtnHighLight() {
        super.checkActBtnHighLight();
        QAdLog.d(TAG, "checkActBtnHighLight ,mViewHighLightDelayTime = " + mViewHighLightDelayTime);
        if (mViewHighLightDelayTime >= 0 && QAdHighLightBtnController.checkValidSize(mView)) {
            // Banner 高亮
            QAdLog.i(TAG, "checkActBtnHighLightInner ,mHasBannerHighlight = " + mHasBannerHighlight);
            if (!mHasBannerHighlight) {
                // Removing first stops repeated checks from stacking several pending fades.
                // Example: a delay of 3 posts the runnable 3000 ms later.
                HandlerUtils.removeCallbacks(mBannerHighlightRunnable);
                HandlerUtils.postDelayed(mBannerHighlightRunnable, mViewHighLightDelayTime * 1000);
            } else {
                // Banner高亮
                QAdLog.i(TAG, "setHighlight direct");
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        highlightAnimation(true);
                    }
                });
            }
        }
    }

    private static final int ANIMATION_TIME = 500;

    /**
     * banner 动画，闪一次
     */
    private void startBannerAlphaAnim() {
        QAdLog.i(TAG, "startBannerAlphaAnim ");
        if (mHighLightView != null) {
            // Fades the banner from transparent to opaque over 500 ms. The color switch happens at
            // the start, while the flag is set only at the end.
            ObjectAnimator showAnimator = ObjectAnimatorUtils.ofFloat(mHighLightView, "alpha", 0f, 1f);
            showAnimator.setDuration(ANIMATION_TIME);
            showAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    QAdLog.i(TAG, "showAnimator begin");
                    highlightAnimation(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    QAdLog.i(TAG, "showAnimator end");
                    mHasBannerHighlight = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            ObjectAnimatorUtils.start(showAnimator);

        }
    }

    @Override
    public void onDetachFromWindow() {
        super.onDetachFromWindow();
        // Removing the runnable stops a fade that has not started yet.
        HandlerUtils.removeCallbacks(mBannerHighlightRunnable);
        if (mHasBannerHighlight) {
            QAdLog.i(TAG, "recoverHighLight Banner");
            highlightAnimation(false);
            mHasBannerHighlight = false;
        }
    }

    @Override
    public void resetExposureParam() {
        super.resetExposureParam();
        QAdLog.i(TAG, "resetExposureParam");
        // Clears the flag without restoring the banner color, unlike onDetachFromWindow.
        mHasBannerHighlight = false;
    }

    @Override
    public void setActionButtonHighLight(boolean isActionButInScreen, boolean needResetOps) {
        super.setActionButtonHighLight(isActionButInScreen, needResetOps);
        // Every change in on-screen status also re-runs the banner check.
        checkActBtnHighLight();
    }
}
