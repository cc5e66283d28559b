/*
 * Drives a floating download banner for a preroll ad that is shown only in landscape.
 * postShowGuideView schedules mShowRunnable through HandlerUtils. showInternal then binds the
 * child views once, fills them from the current AdLinkInfo, and either plays the two-stage entry
 * animation on the first showing or simply makes the views visible on later ones. hideGuideView
 * and the close button take the banner down again, and DownloadTextPublisher can override the
 * button text and icon at any time through onPublishText. The flags mHasShowed, mHasReported and
 * mIsUserClosed persist across show and hide cycles until reset clears them.
 */
package com.tencent.qqlive.mediaad.view.preroll.download_guide;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import app.util.LogStringUtil;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.FloatBanner;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.HashMap;

/**
 * 下载引导管理类, 负责视图展示之类.
 * 需要保证该类的线程安全性.
 * 除了在{@code updateAdInfo}中, 需要加sync mAdLinkInfo和mAdItem. 全局只在这一个地方update这两个变量.
 * 新增类全局变量时, 需要考虑线程安全性.
 */
public class DownloadGuideController implements View.OnClickListener, DownloadTextPublisher.ITextChangedCallback, FloatBanner {

    /**
     * Values passed to the listener's onClick: BUTTON for the download button layout, PANEL for
     * the banner root.
     */
    public interface ClickArea {
        int BUTTON = 1;
        int PANEL = 2;
    }

    private static final String TAG = "DownloadGuideController";
    private ViewGroup mADGuideRootView, mADGuideContentView;
    /**
     * mHasShowed limits the initial delay and the entry animation to the first showing,
     * mHasReported limits the show report to once, and mIsUserClosed blocks any further showing;
     * reset clears all three.
     */
    private boolean mIsShowing, mIsInitialized, mHasReported, mHasShowed, mIsUserClosed;
    private TextView mDownloadBtn, mSubTitleTxt, mTitleTxt;
    private QAdImageView mIcon;
    /**
     * Volatile because updateAdInfo writes these under the lock while the show and report paths
     * read them without it.
     */
    private volatile AdInsideVideoItem mAdItem;
    private volatile AdLinkInfo mAdLinkInfo;
    /**
     * Drawable placed to the left of the download button text; it comes from published TextInfo,
     * and reset sets it back to the default go icon.
     */
    @DrawableRes
    private int mIconResId;
    private OnDownloadGuideEventListener mEventListener;
    private static final long ANIM_DURATION = 500L;
    /**
     * Delay in milliseconds before the first show when no link info has been set.
     */
    private static final int DEFAULT_SHOW_DELAY = 3000;
    /**
     * Text published through DownloadTextPublisher; when it is empty, updateGuideView falls back
     * to the link info's buttonTitle.
     */
    private String mButtonText;

    public DownloadGuideController(ViewGroup rootLayout) {
        mADGuideRootView = rootLayout;
        // Registration lets button text changes reach onPublishText; detach removes it again.
        DownloadTextPublisher.register(this);
    }

    /**
     * 在Controller,Detach时调用,释放资源
     */
    public void detach() {
        if (mADGuideContentView != null) {
            // 清除动画释放内存
            mADGuideContentView.clearAnimation();
            mADGuideContentView = null;
        }

        if (mADGuideRootView != null) {
            mADGuideRootView.clearAnimation();
            mADGuideRootView = null;
        }

        // 解注册
        DownloadTextPublisher.unregister(this);

        // 清除所有注册的TextChangedCallback;
        DownloadTextPublisher.clear();

        // 防止controller释放后还有执行callback, 主动remove所有callback
        HandlerUtils.removeCallbacks(mShowRunnable);
        mShowRunnable = null;
    }

    /**
     * True only once initViews has found the content view and detach has not run yet; every
     * animation step returns early otherwise.
     */
    private boolean checkView() {
        return mADGuideContentView != null && mADGuideRootView != null;
    }

    /**
     * 隐藏引导悬浮窗
     */
    public void hideGuideView() {
        QAdLog.i(TAG, "hideGuideView");
        // Cancels a pending show so it cannot bring the banner back after this hide.
        HandlerUtils.removeCallbacks(mShowRunnable);
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideInternal();
            }
        }, 0);
    }

    private Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            showInternal();
        }
    };

    private int getBannerShowTime() {
        if (mAdLinkInfo != null) {
            return mAdLinkInfo.bannerShowTime;
        }
        return DEFAULT_SHOW_DELAY;
    }

    private void hideInternal() {
        QAdLog.i(TAG, "hideInternal");
        // Acts only while the root is visible, so onHide fires once for each visible period even
        // if hide is requested repeatedly.
        if (mADGuideRootView != null && mADGuideRootView.getVisibility() == View.VISIBLE) {
            QAdLog.i(TAG, "hideInternal, true hide.");
            mADGuideRootView.clearAnimation();
            mADGuideRootView.setVisibility(View.GONE);
            mIsShowing = false;
            if (mEventListener != null) {
                mEventListener.onHide();
            }
        }
    }

    /**
     * Binds the child views and click listeners once; the root's own listener covers panel taps,
     * and the button layout and close button share the same handler.
     */
    private void initViews() {
        if (mADGuideRootView == null || mIsInitialized) {
            return;
        }
        mADGuideRootView.setOnClickListener(this);
        mDownloadBtn = mADGuideRootView.findViewById(R.id.ad_guide_download_btn);
        mADGuideContentView = mADGuideRootView.findViewById(R.id.download_guide_content);
        View downloadBtnLayout = mADGuideRootView.findViewById(R.id.ad_guide_download_btn_layout);
        downloadBtnLayout.setOnClickListener(this);
        View closeBtn = mADGuideRootView.findViewById(R.id.close_button);
        closeBtn.setOnClickListener(this);
        mSubTitleTxt = mADGuideRootView.findViewById(R.id.ad_guide_sub_title);
        mTitleTxt = mADGuideRootView.findViewById(R.id.ad_guide_title);
        mIcon = mADGuideRootView.findViewById(R.id.ad_guide_icon);
        mIsInitialized = true;
    }

    private boolean isMiniGame() {
        return mAdItem != null && mAdItem.orderItem != null && QADInsideDataHelper.isMiniGame(mAdItem.orderItem);
    }

    /**
     * Sends the user-closed event with the order's report params, report key and order id, and
     * returns silently if any link in the action-report chain is null.
     */
    private void reportClosed() {
        if (mAdItem == null
                || mAdItem.orderItem == null
                || mAdItem.orderItem.adAction == null
                || mAdItem.orderItem.adAction.actionReport == null) {
            return;
        }
        AdActionReport report = mAdItem.orderItem.adAction.actionReport;
        String adId = mAdItem.orderItem.orderId;
        HashMap<String, String> reportMap =
                LogStringUtil.mapOfTwoPairs("adReportParams", report.adReportParams, "adReportKey", report.adReportKey);
        reportMap.put("adId", adId);
        QAdMTAReportUtils.reportUserEvent("ADPrerollFullSreenBannerClosedByUser", reportMap);
    }

    /**
     * Same payload as reportClosed under the show event name; showInternal calls it at most once
     * per reset cycle.
     */
    private void reportShowed() {
        if (mAdItem == null
                || mAdItem.orderItem == null
                || mAdItem.orderItem.adAction == null
                || mAdItem.orderItem.adAction.actionReport == null) {
            return;
        }
        AdActionReport report = mAdItem.orderItem.adAction.actionReport;
        String adId = mAdItem.orderItem.orderId;
        HashMap<String, String> reportMap =
                LogStringUtil.mapOfTwoPairs("adReportParams", report.adReportParams, "adReportKey", report.adReportKey);
        reportMap.put("adId", adId);
        QAdMTAReportUtils.reportUserEvent("ADPrerollFullSreenBannerShow", reportMap);
    }

    private void showInternal() {
        initViews();
        QAdLog.i(TAG, "showInternal");
        if (mADGuideRootView != null) {
            QAdLog.i(TAG, "showInternal, true show.");
            // In portrait, or after the user closed the banner, it is forced to GONE, and onHide
            // fires only if it was counted as showing.
            if (Utils.getScreenOrientation(mADGuideRootView.getContext()) == Configuration
                    .ORIENTATION_PORTRAIT || mIsUserClosed) {
                mADGuideRootView.setVisibility(View.GONE);
                if (mIsShowing) {
                    mIsShowing = false;
                    if (mEventListener != null) {
                        mEventListener.onHide();
                    }
                }
                return;
            }
            // Texts are refreshed on every call, even when the banner is already showing, so new
            // link info or published text takes effect.
            updateGuideView();
            if (!mIsShowing) {
                mIsShowing = true;
                // 如果不是首次进来则不展示动画
                if (mHasShowed) {
                    // 上次进行了隐藏动画，需要调预埋的择消失动画进行还原。
                    if (mADGuideContentView != null) {
                        mADGuideContentView.setVisibility(View.VISIBLE);
                    }
                    mADGuideRootView.setVisibility(View.VISIBLE);
                } else {
                    // First showing: the root appears at once, and the content fades in after the
                    // scale step.
                    zoomIn();
                }
                if (mEventListener != null) {
                    mEventListener.onShow();
                }
            }
            // Keeps the show report to one per reset, however many show and hide cycles follow.
            if (!mHasReported) {
                reportShowed();
                mHasReported = true;
            }
            mHasShowed = true;
        }
    }

    /**
     * For mini-game ads the icon is always swapped for the mini-program drawable, and a fixed
     * label is used only when the given text is empty. Other ads use mIconResId and the text
     * exactly as passed in.
     */
    private void updateDownloadButton(String notes) {
        if (mDownloadBtn != null) {
            int iconResId = mIconResId;
            String btnText = notes;
            if (isMiniGame()) {
                // 设置普通区域下载按钮样式为小游戏下载样式
                iconResId = R.drawable.ad_detail_tips_miniprograme_bannel;
                if (TextUtils.isEmpty(btnText)) {
                    btnText = "进入小游戏";
                }
            }
            // Leaves 6dp between the icon and the text.
            mDownloadBtn.setCompoundDrawablePadding(AppUIUtils.dip2px(6));
            mDownloadBtn.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            mDownloadBtn.setText(btnText);
        }
    }

    private void updateGuideView() {
        if (mAdLinkInfo != null) {
            if (mSubTitleTxt != null) {
                mSubTitleTxt.setText(mAdLinkInfo.fullScreenSubTitle);
            }
            if (mTitleTxt != null) {
                mTitleTxt.setText(mAdLinkInfo.title);
            }
            if (mIcon != null) {
                mIcon.setCornersRadius(AppUIUtils.dip2px(4));
                mIcon.updateImageView(mAdLinkInfo.imageUrl, ImageView.ScaleType.CENTER_CROP, R.drawable.pause_ad_banner_tips_logo, true);
            }
            // Published text wins over the link info's buttonTitle unless it is empty; because
            // reset sets it to an empty string, each new ad starts from buttonTitle.
            updateDownloadButton(TextUtils.isEmpty(mButtonText) ? mAdLinkInfo.buttonTitle : mButtonText);
        }
    }

    /**
     * Entry stage one: the root becomes visible and scales from a fixed fraction up to full size
     * around an absolute pivot at (238dp, 145dp) in pixels. When that ends, zoomInStep2 fades the
     * content in, for about 1000 ms in total.
     */
    private void zoomIn() {
        if (!checkView()) {
            return;
        }
        mADGuideRootView.setVisibility(View.VISIBLE);
        // The content stays INVISIBLE but keeps its layout, so only the empty frame grows during
        // the scale.
        mADGuideContentView.setVisibility(View.INVISIBLE);

        ScaleAnimation scaleAnimation =
                new ScaleAnimation(0.24827586f, 1, 0.24827586f, 1, Animation.ABSOLUTE,
                        AppUIUtils.dip2px(238),
                        Animation.ABSOLUTE, AppUIUtils.dip2px(145));
        scaleAnimation.setDuration(ANIM_DURATION);
        scaleAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                zoomInStep2();
            }
        });
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Drops any animation still attached to the root before starting this one.
        mADGuideRootView.clearAnimation();
        mADGuideRootView.startAnimation(scaleAnimation);

    }

    private void zoomInStep2() {
        if (!checkView()) {
            return;
        }
        AlphaAnimation alphaIn = new AlphaAnimation(0, 1);
        alphaIn.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaIn.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mADGuideContentView != null) {
                    // The alpha animation does not keep its end state, so visibility is set
                    // explicitly once the fade finishes.
                    mADGuideContentView.setVisibility(View.VISIBLE);
                }
            }
        });
        alphaIn.setDuration(ANIM_DURATION);
        mADGuideContentView.clearAnimation();
        mADGuideContentView.startAnimation(alphaIn);
    }

    /**
     * Exit mirrors the entry in reverse: the content fades out, then the root shrinks toward the
     * same pivot and scale, and onExitAnimationEnd follows. Neither stage changes mIsShowing or
     * sets the root to GONE.
     */
    private void zoomOut() {
        if (!checkView()) {
            return;
        }
        AlphaAnimation alphaOut = new AlphaAnimation(1, 0);
        alphaOut.setDuration(ANIM_DURATION);
        alphaOut.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                zoomOutStep2();
            }
        });
        mADGuideContentView.clearAnimation();
        mADGuideContentView.startAnimation(alphaOut);
    }

    private void zoomOutStep2() {
        if (!checkView()) {
            return;
        }
        ScaleAnimation scaleAnimation =
                new ScaleAnimation(1, 0.24827586f, 1, 0.24827586f, Animation.ABSOLUTE,
                        AppUIUtils.dip2px(238),
                        Animation.ABSOLUTE, AppUIUtils.dip2px(145));
        scaleAnimation.setDuration(ANIM_DURATION);
        scaleAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mEventListener != null) {
                    mEventListener.onExitAnimationEnd();
                }
            }
        });
        // Without this, the faded content would snap back to visible when the alpha animation
        // ended; here it stays hidden while the frame shrinks.
        mADGuideContentView.setVisibility(View.INVISIBLE);
        mADGuideRootView.clearAnimation();
        mADGuideRootView.startAnimation(scaleAnimation);
    }

    @Override
    public boolean isShowing() {
        return mIsShowing;
    }

    public boolean isUserClosed() {
        return mIsUserClosed;
    }

    /**
     * 点击事件处理函数，监听底部引导区域和关闭按钮点击事件
     */
    @Override
    public void onClick(View view) {
        // A close tap marks the banner user-closed, reports it and starts the exit animation; it
        // matches neither forwarded id, so the listener only hears about panel and button taps.
        int viewId = LogStringUtil.getViewIdAfterClickEvent(view);
        if (viewId == R.id.close_button) {
            mIsUserClosed = true;
            reportClosed();
            zoomOut();
        }
        if (mEventListener != null) {
            if (viewId == R.id.ad_download_guide_layout) {
                mEventListener.onClick(ClickArea.PANEL);
            } else if (viewId == R.id.ad_guide_download_btn_layout) {
                mEventListener.onClick(ClickArea.BUTTON);
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onPublishText(DownloadTextPublisher.TextInfo textInfo) {
        if (textInfo == null) {
            return;
        }
        final int iconResId = textInfo.getIconResId();
        final String text = textInfo.getText();
        // The update is skipped only when both text and icon match the stored ones; for example,
        // the same text with a new icon still triggers a redraw.
        boolean needUpdate = !(TextUtils.equals(mButtonText, text) && (iconResId == mIconResId));
        if (needUpdate) {
            mButtonText = text;
            mIconResId = iconResId;
            // The fields change right away on the publisher's calling thread, while the view
            // change is posted through HandlerUtils.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    updateDownloadButton(text);
                }
            });
        }
    }

    public void postShowGuideView() {
        QAdLog.i(TAG, "postShowGuideView");
        removeCallbacks();
        // Only the first showing waits getBannerShowTime; once mHasShowed is true, later requests
        // post with a delay of 0.
        int delayTime = !mHasShowed ? getBannerShowTime() : 0;
        HandlerUtils.postDelayed(mShowRunnable, delayTime);
    }

    public void removeCallbacks() {
        HandlerUtils.removeCallbacks(mShowRunnable);
    }

    /**
     * 恢复
     */
    public synchronized void reset() {
        // Returns to the state before any showing, so the next ad again gets the delay, the entry
        // animation and one show report; the banner is then hidden.
        mIsUserClosed = false;
        mIconResId = R.drawable.ad_img_preroll_detail_icon_go;
        mHasReported = false;
        mIsShowing = false;
        mHasShowed = false;
        mButtonText = "";
        hideGuideView();
    }

    /**
     * 将所有的事件回调监听器传递给当前类,供事件回调
     */
    public void setEventListener(final OnDownloadGuideEventListener eventListener) {
        mEventListener = eventListener;
    }

    public synchronized void updateAdInfo(AdInsideVideoItem adInsideVideoItem) {
        // A null item clears mAdItem but leaves the previous mAdLinkInfo in place, so texts still
        // come from the old link info.
        mAdItem = adInsideVideoItem;
        if (mAdItem != null) {
            mAdLinkInfo = mAdItem.linkInfo;
        }
    }

}
