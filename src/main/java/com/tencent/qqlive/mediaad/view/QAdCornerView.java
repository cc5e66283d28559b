/*
 * Shows an anchor corner ad inside the player with bottom and right margins, sliding it in on
 * addCornerView and sliding it out before reporting completion or a close click to the anchor
 * event listener. Its size is half of the player size in mPlayerInfo, or 112 by 63 scaled by
 * density when that size is unknown. Each size change reports show or hide depending on whether
 * QAdAnchorUtils.isMiniscape accepts the new size, and removeAdView stops the ad player and
 * detaches the view from its parent.
 */
package com.tencent.qqlive.mediaad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdCornerBaseView;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdAnchorUtils;

public class QAdCornerView extends QAdCornerBaseView {

    private static final String TAG = "QAdCornerView";
    /**
     * Fallback size and margin, multiplied by AdCoreUtils.sDensity before use.
     */
    private static final int AD_HEIGHT = 63;
    private static final int AD_WIDTH = 112;
    private static final int AD_MARGIN = 12;

    public QAdCornerView(Context context) {
        super(context);
    }

    /**
     * 关闭动画
     */
    private void closeAdWithAnimation(AnimationEndListener listener) {
        // When isMiniscape holds, no animation runs and the listener is called at once with a null
        // Animation, so callbacks must not rely on that argument.
        if (!QAdAnchorUtils.isMiniscape(mContext, getWidth(), getHeight())) {
            // 动画效果
            TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
            // Slides down by its own height over 500 ms; setFillAfter keeps it at the end position
            // instead of jumping back before removal.
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(500L);
            translateAnimation.setAnimationListener(listener);
            startAnimation(translateAnimation);
        } else {
            QAdLog.d(TAG, "close corner under portrait orientation");
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
        }
    }

    /**
     * 入场动画
     */
    private void startAnimation() {
        // Enters from one full view height below its resting place and slides up over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(500L);
        startAnimation(translateAnimation);
    }

    @Override
    protected void removeAdView() {
        // Base cleanup runs first, then the player is stopped before the view leaves its parent.
        super.removeAdView();
        QAdLog.d(TAG, "removeAdView start");
        if (mQAdBasePlayerView != null) {
            mQAdBasePlayerView.stopAd();
        }
        // Once the view is detached, a repeated call skips the removal.
        if (getParent() != null) {
            removeAllViews();
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void addCornerView() {
        super.addCornerView();
        // The entry animation starts only after the base class has added the view.
        startAnimation();
    }

    @Override
    protected FrameLayout.LayoutParams generateCornerViewLayoutParams() {
        // A player 640 wide and 360 high gives 320 by 180, which at density 2 becomes 640 by 360
        // pixels; a zero or negative side falls back to its default alone.
        float cornerWidth = AD_WIDTH;
        float cornerHeight = AD_HEIGHT;
        if (mPlayerInfo != null) {
            if (mPlayerInfo.getWidth() > 0) {
                cornerWidth = mPlayerInfo.getWidth() / 2;
            }
            if (mPlayerInfo.getHeight() > 0) {
                cornerHeight = mPlayerInfo.getHeight() / 2;
            }
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (cornerWidth * AdCoreUtils.sDensity),
                (int) (cornerHeight * AdCoreUtils.sDensity));
        layoutParams.gravity = 8388693;
        // At density 2 both margins are 24 pixels.
        layoutParams.bottomMargin = (int) (AD_MARGIN * AdCoreUtils.sDensity);
        layoutParams.rightMargin = (int) (AD_MARGIN * AdCoreUtils.sDensity);
        return layoutParams;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        QAdLog.d(TAG, "onSizeChanged");
        // Runs on every size change, so the listener can get repeated onAdShow or onAdHide calls
        // for the same state.
        if (!QAdAnchorUtils.isMiniscape(getContext(), w, h)) {
            QAdAnchorBaseView.QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
            if (listener != null) {
                QAdLog.d(TAG, "onSizeChanged: LANDSCAPE");
                listener.onAdShow();
            }
        } else {
            QAdAnchorBaseView.QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
            if (listener != null) {
                QAdLog.d(TAG, "onSizeChanged: PORTRAIT");
                listener.onAdHide();
            }
        }
    }

    @Override
    public void onCompletion(View view) {
        // The listener hears of completion only after the exit animation ends.
        closeAdWithAnimation(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                QAdAnchorBaseView.QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
                if (listener != null) {
                    listener.onAdComplete();
                }
            }
        });
    }

    @Override
    public void onCloseClick() {
        closeAdWithAnimation(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                QAdAnchorBaseView.QAdAnchorViewEventListener listener = getQAdAnchorViewEventListener();
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go to the content view; without one the event is reported as not handled.
        return mCornerContainView != null && mCornerContainView.onTouchEvent(event);
    }

    /**
     * Empty adapter so the anonymous callers above override only onAnimationEnd.
     */
    private class AnimationEndListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }
    }
}
