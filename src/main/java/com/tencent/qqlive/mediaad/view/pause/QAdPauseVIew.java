/*
 * Shows a video pause ad as an overlay inside a player container. setData picks a poster view from
 * adType and screenMode, and setPlayerCapture may blur a player snapshot for the backdrop. Both
 * must run before attachTo, which builds the layers from that stored state. attachTo switches to
 * the root Activity context when it can, then builds the backdrop, centred poster and optional
 * rich-media layer, adds itself to the container and starts exposure reporting. Every listener
 * callback runs under this view's monitor, the same lock setEventListener takes. close detaches
 * the views, recycles bitmaps and cancels the pending exposure check.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.pause.QAdPauseViewEventListener;
import com.tencent.qqlive.mediaad.view.QAdView;
import com.tencent.qqlive.mediaad.view.preroll.QAdRichMediaViewManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

public class QAdPauseVIew extends FrameLayout implements QAdView {
    private static final String TAG = "QAdPauseVIew";
    // 曝光有效面积
    private static final float VALID_SIZE_PERCENTAGE = 0.5f;
    /**
     * Delay in milliseconds between the origin exposure report and the valid-exposure check.
     */
    private static final long VALID_TIME_DURATION = 1000;
    private ViewGroup mMediaPlayerView;
    private QAdPauseViewEventListener eventListener;
    /**
     * Set from onWindowFocusChanged and sampled again in attachTo. Only while true can a portrait
     * resize raise onScreenVertical.
     */
    private boolean mHasWindowFocus;
    private QAdPauseUIInfo mPauseAdUIInfo;
    private FrameLayout mBlurPauseBackground;
    private QAdAbstractPauseImgView mPauseAdImgView;
    private QAdRichMediaViewManager mRichMediaViewManager;
    private Context mContext;
    private Bitmap mPlayerCapture; // 暂停时播放器的模糊截图

    public QAdPauseVIew(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public QAdPauseVIew(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public QAdPauseVIew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

    }

    /**
     * Takes the same lock as every callback, so a callback in progress finishes with whichever
     * listener it already read.
     */
    public void setEventListener(QAdPauseViewEventListener eventListener) {
        synchronized (QAdPauseVIew.this) {
            this.eventListener = eventListener;
        }
    }

    /**
     * Null input is ignored and the earlier data is kept. adType 1 and 2 each choose a full-screen
     * view for screenMode 2 and a small-screen view for screenMode 1. Any other pair leaves
     * mPauseAdImgView unchanged, and it stays null if it was never set. In that case showPauseAd
     * and showRichMediaAd just log and return.
     */
    public void setData(QAdPauseUIInfo pauseAdUIInfo) {
        if (pauseAdUIInfo == null)
            return ;
        this.mPauseAdUIInfo = pauseAdUIInfo;
        try {
            switch (mPauseAdUIInfo.adType) {
                // 插入广告
                case 1:
                    if (mPauseAdUIInfo.screenMode == 2) {
                        mPauseAdImgView = new QAdGpFullScreenPauseImgView(mContext, this.mPauseAdUIInfo.posterImgRatio);
                    } else if (mPauseAdUIInfo.screenMode == 1) {
                        mPauseAdImgView = new QAdGpSmallScreenPauseImgView(mContext, this.mPauseAdUIInfo.posterImgRatio);
                    }
                    break;
                case 2:
                    if (mPauseAdUIInfo.screenMode == 2) {
                        mPauseAdImgView = new QAdSpaFullScreenPauseImgView(mContext, this.mPauseAdUIInfo.posterImgRatio);
                    } else if (mPauseAdUIInfo.screenMode == 1) {
                        mPauseAdImgView = new QAdSpaSmallScreenPauseImgView(mContext, this.mPauseAdUIInfo.posterImgRatio);
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable thr) {
            QAdLog.e(TAG, thr);
        }

    }

    public void attachTo(ViewGroup mediaPlayerView) {
        if (mediaPlayerView == null)
            return;
        // Already a child of this same container, so returning here avoids adding the view and
        // reporting exposure a second time.
        if (mMediaPlayerView != null && getParent() == mMediaPlayerView)
            return;
        this.mMediaPlayerView = mediaPlayerView;
        // 根据attach view获取其所在的activity作为context
        modifyContext(mediaPlayerView);

        if (null != mPauseAdUIInfo && mPauseAdImgView != null && mContext != null) {
            fillDataToView(mPauseAdUIInfo);
        }
        // Samples focus at attach time, because the first onWindowFocusChanged may come later.
        mHasWindowFocus = hasWindowFocus();
    }

    private void modifyContext(ViewGroup mediaPlayerView) {
        if (mediaPlayerView != null && mediaPlayerView.getRootView() != null) {
            Context viewContext = mediaPlayerView.getRootView().getContext();
            // Only an Activity context replaces the current one; otherwise the constructor's
            // context is kept.
            if (viewContext instanceof Activity) {
                mContext = viewContext;
            }
        }
        // 如果没刷新成功，则使用App的ApplicationContext
        if (mContext == null) {
            mContext = QADUtilsConfig.getAppContext();
            QAdLog.e(TAG, "attachTo: get view attached activity failed");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        QAdLog.d(TAG, "onSizeChanged");
        super.onSizeChanged(w, h, oldW, oldH);
        // Posted rather than run inline, so the orientation check happens outside this size
        // callback.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (!PauseAdUtils.isLandscape(mContext)) {
                    //当前是竖屏，且当前窗口是有焦点的， 且当前是全屏的暂停态
                    if (mHasWindowFocus && mPauseAdUIInfo != null && mPauseAdUIInfo.screenMode == 2) {
                        QAdLog.d(TAG, "onSizeChanged, is portrait");
                        synchronized (QAdPauseVIew.this) {
                            if (eventListener != null) {
                                eventListener.onScreenVertical();
                            }
                        }
                    }
                }
            }
        });
    }

    public void close() {
        removeAdView();
        doDestory();
    }

    public ViewGroup getMediaPlayerView() {
        // Returns the poster view's image container, not the player container given to attachTo.
        return mPauseAdImgView.getAdImageContainer();
    }

    /**
     * The order sets the stacking: the backdrop is added first so the poster sits above it. The
     * rich-media layer lives inside the poster's container. This view joins the player container
     * before exposure starts.
     */
    private void fillDataToView(QAdPauseUIInfo pauseAdUIInfo) {
        showBlurBg(pauseAdUIInfo);
        showPauseAd(pauseAdUIInfo);
        showRichMediaAd(pauseAdUIInfo);
        addView();
        setFocusable(true);
        requestFocus();
        adExposure();
    }

    private void adExposure() {
        synchronized (QAdPauseVIew.this) {
            if (eventListener != null) {
                eventListener.onAdOriginExposure();
            }
            // The valid-exposure check is queued on this view, so removeCallbacks in doDestory can
            // cancel it.
            postDelayed(mValidExposureRunnable, VALID_TIME_DURATION);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        mHasWindowFocus = hasWindowFocus;
        Log.i(TAG, "onWindowFocusChanged， hasWindowFocus = " + hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void addView() {
        if (null != mMediaPlayerView) {
            mMediaPlayerView.addView(this);
        }
    }

    public void setPlayerCapture(Bitmap playerCapture) {
        if (null != playerCapture) {
            // Blurs only when the data already set asks for a blurred backdrop, so setData must
            // come before this call.
            if (mPauseAdUIInfo != null && mPauseAdUIInfo.isBlurBg) {
                QAdLog.d(TAG, "origin blur image: " + playerCapture.getWidth() + "&" + playerCapture.getHeight());
                QAdLog.d(TAG, "Start blur image: " + System.currentTimeMillis());
                try {
                    mPlayerCapture = PauseAdUtils.blurImage(playerCapture);
                } catch (Exception e) {
                    QAdLog.e(TAG, e.getMessage());
                }
                QAdLog.d(TAG, "End blur image: " + System.currentTimeMillis());
            }
        }
        // The input is recycled only while mPlayerCapture is still null, for example when blur was
        // skipped or threw on a first call. A stored blurred bitmap is kept for showBlurBg.
        if (null == mPlayerCapture && null != playerCapture) {
            playerCapture.recycle();
        }
    }

    /**
     * Counts as a valid exposure only if, after the delay, the view is shown and more than half
     * its area is visible on screen.
     */
    private Runnable mValidExposureRunnable = new Runnable() {
        @Override
        public void run() {
            if (checkValidSize(QAdPauseVIew.this) && isShown()) {
                synchronized (QAdPauseVIew.this) {
                    if (eventListener != null) {
                        eventListener.onAdValidExposure();
                    }
                }
            }
        }
    };

    /**
     * The visible fractions of width and height are multiplied. For example, a visible rect of
     * 800x450 inside a 1000x500 measured size gives 0.8 × 0.9 = 0.72, which passes. Both fractions
     * are taken against this view's measured size, whatever view is passed in.
     */
    private boolean checkValidSize(View view) {
        if (view == null)
            return false;

        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // 面积占比
        float widthProportion = ((rect.right - rect.left) * 1.0f / getMeasuredWidth());
        float heightProportion = ((rect.bottom - rect.top) * 1.0f / getMeasuredHeight());
        float validProportion = (widthProportion * heightProportion);
        // The comparison is strict, so exactly half the area fails.
        if (validProportion > VALID_SIZE_PERCENTAGE) {
            return true;
        }
        return false;
    }

    private void showBlurBg(QAdPauseUIInfo pauseAdUIInfo) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // With a capture, a half-transparent black mask (alpha 0x7F) covers the blurred image.
        // Without one, an opaque dark fill replaces it.
        if (pauseAdUIInfo.isBlurBg) {
            mBlurPauseBackground = new FrameLayout(mContext);

            FrameLayout maskView = new FrameLayout(mContext);
            if (mPlayerCapture != null) {
                ImageView blurImageView = new ImageView(mContext);
                blurImageView.setImageBitmap(mPlayerCapture);
                blurImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mBlurPauseBackground.addView(blurImageView, layoutParams);
                maskView.setBackgroundColor(0x7F000000);
            } else {
                maskView.setBackgroundColor(0xFF111111);
            }
            mBlurPauseBackground.addView(maskView, layoutParams);
            // Added before the poster, which keeps the backdrop beneath it.
            addView(mBlurPauseBackground, layoutParams);
        }
    }

    private void showPauseAd(QAdPauseUIInfo pauseAdUIInfo) {
        if (mPauseAdImgView == null) {
            QAdLog.e(TAG, "error, mPauseAdImgView is null when showPauseAd.");
            return;
        }
        mPauseAdImgView.setData(pauseAdUIInfo);
        // Each poster click is forwarded under the lock and dropped when no listener is set.
        mPauseAdImgView.setQAdPauseImgClickListener(new QAdAbstractPauseImgView.QAdPausePosterClickListener() {
            @Override
            public void onCloseClick() {
                synchronized (QAdPauseVIew.this) {
                    if (eventListener != null) {
                        eventListener.onCloseClick();
                    }
                }
            }

            @Override
            public void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
                synchronized (QAdPauseVIew.this) {
                    if (eventListener != null) {
                        eventListener.onPosterClick(clickExtraInfo);
                    }
                }
            }

            @Override
            public void onTipsClick() {
                synchronized (QAdPauseVIew.this) {
                    if (eventListener != null) {
                        eventListener.onTipsClick();
                    }
                }
            }

            @Override
            public void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
                synchronized (QAdPauseVIew.this) {
                    if (eventListener != null) {
                        eventListener.onActionButtonClick(clickExtraInfo);
                    }
                }
            }


        });

        // The poster keeps its own size and is centred over the backdrop.
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.CENTER;
        addView(mPauseAdImgView, layoutParam);
    }

    /**
     * Only onMraidViewClick reacts. The other callbacks do nothing, and the progress and position
     * getters report 0.
     */
    QAdRichMediaViewManager.OnRichMediaAdEventListener mOnRichMediaAdEventListener = new QAdRichMediaViewManager.OnRichMediaAdEventListener() {
        @Override
        public void onCreateMraidViewSuccess() {

        }

        @Override
        public void onCreateMraidViewFailed() {

        }

        @Override
        public void setLoadingViewVisible(boolean isVisible) {

        }

        @Override
        public void onInsideViewVisibilityChange(int viewId, int visibility) {

        }

        @Override
        public void onCustomCommand(String command, Object params) {

        }

        @Override
        public void onMraidViewClick(String clickPos, int clickType) {
            synchronized (QAdPauseVIew.this) {
                // Only clicks of type 2 reach the listener as rich-media clicks.
                if (clickType == 2) {
                    if (eventListener != null) {
                        eventListener.onRichMediaClick(clickPos);
                    }
                }
            }
        }

        @Override
        public void seekVideo(int seekPos) {

        }

        @Override
        public float getVideoPlayedProgress() {
            return 0;
        }

        @Override
        public int getPlayedPosition() {
            return 0;
        }

        @Override
        public String getAnchorInfoJson() {
            return null;
        }
    };

    private void showRichMediaAd(QAdPauseUIInfo pauseAdUIInfo) {
        if (mPauseAdImgView == null) {
            QAdLog.e(TAG, "error, mPauseAdImgView is null when showRichMediaAd.");
            return;
        }
        // Built only when H5 is supported and the data marks the ad as rich media.
        if (AdCoreUtils.isH5Supported() && pauseAdUIInfo != null && pauseAdUIInfo.isRichMedia) {
            final FrameLayout richMediaContainer = new FrameLayout(mContext);
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Index 1 puts the layer directly above the container's first child. This requires the
            // container to already have at least one child, or addView throws.
            mPauseAdImgView.getAdImageContainer().addView(richMediaContainer, 1, layoutParam);

            // Releases any earlier manager before replacing it, so a repeated attach does not keep
            // two rich-media ads alive.
            if (mRichMediaViewManager != null) {
                mRichMediaViewManager.releaseRichMedia();
            }
            mRichMediaViewManager = new QAdRichMediaViewManager();
            mRichMediaViewManager.createRichMediaAd(
                    mContext,
                    pauseAdUIInfo.richMediaItem,
                    pauseAdUIInfo.requestId,
                    pauseAdUIInfo.definition,
                    0L,
                    false,
                    richMediaContainer,
                    null,
                    mOnRichMediaAdEventListener);
        }
    }

    public void refreshActionButtonText(String text) {
        // Null or empty text is ignored, so the button keeps its current label.
        if (mPauseAdImgView != null && !TextUtils.isEmpty(text)) {
            mPauseAdImgView.refreshActionButtonText(text);
        }
    }
    public void refreshInstallState(boolean downLoadFinished) {
        if (mPauseAdImgView != null) {
            mPauseAdImgView.refreshInstallState(downLoadFinished);
        }
    }
    private void removeAdView() {
        // removeAllViews also detaches the blur backdrop from this view.
        if (getParent() != null) {
            removeAllViews();
            ((ViewGroup) getParent()).removeView(this);
        }

        if (mBlurPauseBackground != null && mBlurPauseBackground.getParent() != null) {
            mBlurPauseBackground.removeAllViews();
            ((ViewGroup) mBlurPauseBackground.getParent()).removeView(mBlurPauseBackground);
            // The capture is recycled only inside this block, which runs only while the backdrop
            // still has a parent.
            if (mPlayerCapture != null && !mPlayerCapture.isRecycled()) {
                mPlayerCapture.recycle();
                mPlayerCapture = null;
            }
        }
    }

    /**
     * The poster bitmap is recycled and the data cleared only when the data holds a poster image.
     * Removing the queued exposure check stops a late valid-exposure report after close.
     */
    private void doDestory() {
        if (mRichMediaViewManager != null) {
            mRichMediaViewManager.releaseRichMedia();
            mRichMediaViewManager = null;
        }
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.posterImg != null) {
            mPauseAdUIInfo.posterImg.recycle();
            mPauseAdUIInfo = null;
            QAdLog.d(TAG, "PauseAd has destoryed");
        }

        if (mValidExposureRunnable != null) {
            removeCallbacks(mValidExposureRunnable);
        }
    }

}
