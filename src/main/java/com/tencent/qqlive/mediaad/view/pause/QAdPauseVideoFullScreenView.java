/*
 * Builds the full-screen pause-time video ad on top of QAdPauseVideoBaseView. initView inflates
 * the full-screen layout and binds the shared base fields plus an action button and a tips area;
 * initListener adds click handling for those two; fillDataToView sets the action button's colour,
 * text and visibility from the pause item. Clicks go through onClick, which wraps dispatch in
 * EventCollector calls and routes each view id to a listener callback. After a size change, a
 * posted check tells the listener when the screen is portrait while the window has focus, and the
 * error, traffic and refresh methods adjust the action button afterwards.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.LogStringUtil;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.data.pause_ad.QAdPauseUIInfo;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 全屏视频暂停广告
 */
public class QAdPauseVideoFullScreenView extends QAdPauseVideoBaseView {
    private static final String TAG = "QAdPauseVideoFullScreenView";
    /**
     * Stays null when initView ran without a context, so every use below is null-checked.
     */
    private TextView mActionButton;
    private LinearLayout mAdTips;
    /**
     * Copied from actionButton.shouldShow in fillDataToView; when false, fillDataToView leaves the
     * button's visibility as the layout set it.
     */
    private boolean mShowActionButton;
    /**
     * Corner radius in dp, turned into pixels by dip2px in setActionButtonBackground.
     */
    private static final int ACTION_BTN_RADIUS = 12;

    public QAdPauseVideoFullScreenView(Context context) {
        super(context);
    }

    @Override
    protected void fillDataToView() {
        // The base fill runs first, and the action button's colour, label and visibility are then
        // layered on top of it.
        super.fillDataToView();
        if (mAdInsideVideoPauseItem != null) {
            // Defaults to not installed when the context or order item is missing, which makes the
            // uninstall title the candidate below.
            boolean isInstalled = false;
            if (mContext != null && mAdInsideVideoPauseItem.pauseOrderItem != null && mAdInsideVideoPauseItem.pauseOrderItem.orderItem != null) {
                isInstalled = QAdPauseUIInfo.getIsInstallByOrderItem(mContext, mAdInsideVideoPauseItem.pauseOrderItem.orderItem);
            }
            if (mAdInsideVideoPauseItem.actionButton != null) {
                // The colour string is mapped to an int through the service handler; with no
                // handler or no mapping the color stays null and the layout's background is kept.
                if (!TextUtils.isEmpty(mAdInsideVideoPauseItem.actionButton.bgColor)) {
                    QADServiceHandler adServiceHandler = QADUtilsConfig.getServiceHandler();
                    Integer color = null;
                    if (adServiceHandler != null) {
                        color = adServiceHandler.getMappingColorValueInt(mAdInsideVideoPauseItem.actionButton.bgColor);
                    }
                    if (color != null) {
                        setActionButtonBackground(color);
                    }
                }
                // An installed app takes title and any other case takes uninstallTitle; if the
                // chosen one is empty, mActionText keeps whatever the base class put there.
                if (isInstalled) {
                    if (!TextUtils.isEmpty(mAdInsideVideoPauseItem.actionButton.title)) {
                        mActionText = mAdInsideVideoPauseItem.actionButton.title;
                    }
                } else {
                    if (!TextUtils.isEmpty(mAdInsideVideoPauseItem.actionButton.uninstallTitle)) {
                        mActionText = mAdInsideVideoPauseItem.actionButton.uninstallTitle;
                    }
                }
                mShowActionButton = mAdInsideVideoPauseItem.actionButton.shouldShow;
            }
        }
        // The button is made visible only when it exists, has non-empty text and shouldShow was
        // true; otherwise this method never touches its visibility.
        if (mActionButton != null && !TextUtils.isEmpty(mActionText) && mShowActionButton) {
            mActionButton.setVisibility(VISIBLE);
            mActionButton.setText(mActionText);
        }
    }

    @Override
    protected void initListener() {
        // The base listener setup runs first; then this view also listens for the two views that
        // only this subclass binds.
        super.initListener();
        if (mActionButton != null) {
            mActionButton.setOnClickListener(this);
        }
        if (mAdTips != null) {
            mAdTips.setOnClickListener(this);
        }
    }

    @Override
    protected void initView() {
        // Everything is inflated into this view itself; with a null context no view is inflated
        // and every field stays null.
        if (mContext != null) {
            LayoutInflater.from(mContext).inflate(R.layout.pause_video_ad_fullscreen_view, this);
            mPosterView = (QAdImageView) findViewById(R.id.pause_video_ad_image_bg);
            mPlayerContainer = (FrameLayout) findViewById(R.id.pause_video_ad_player);
            mActionButton = (TextView) findViewById(R.id.pause_video_ad_action_button);
            mMuteView = (ImageView) findViewById(R.id.pause_video_ad_mute_view);
            mErrorView = (RelativeLayout) findViewById(R.id.pause_video_ad_error_rl);
            mRetryView = (TextView) findViewById(R.id.pause_video_ad_retry_tv);
            mTrafficBackgroundView = (FrameLayout) findViewById(R.id.pause_video_ad_traffic_bg);
            mTrafficView = (TextView) findViewById(R.id.pause_video_ad_traffic_tv);
            mCloseView = (ImageView) findViewById(R.id.pause_ad_close);
            mAdTips = (LinearLayout) findViewById(R.id.pause_ad_tips);
            mProgressBar = (ProgressBar) findViewById(R.id.player_progress_bar);
        }
    }

    @Override
    public void onClick(View view) {
        // Each path, including the early return for a missing listener or view, ends with
        // onViewClicked to pair with this onViewClickedBefore.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (mQAdPauseViewEventListener == null || view == null) {
            EventCollector.getInstance().onViewClicked(view);
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.pause_video_ad_player) {
            mQAdPauseViewEventListener.onPosterClick(mClickExtraInfo);
        } else if (viewId == R.id.pause_video_ad_action_button) {
            mQAdPauseViewEventListener.onActionButtonClick(mClickExtraInfo);
        } else if (viewId == R.id.pause_video_ad_mute_view) {
            // The mute flag flips before the icon refresh, so the icon and the value passed to
            // onMuteClick agree.
            mIsMute = !mIsMute;
            setMuteViewImageResource();
            mQAdPauseViewEventListener.onMuteClick(mIsMute);
        } else if (viewId == R.id.pause_video_ad_retry_tv) {
            mQAdPauseViewEventListener.onErrorRetryClick();
        } else if (viewId == R.id.pause_video_ad_traffic_tv) {
            mQAdPauseViewEventListener.onTrafficPlayClick();
        } else if (viewId == R.id.pause_ad_close) {
            mQAdPauseViewEventListener.onCloseClick();
        } else if (viewId == R.id.pause_ad_tips) {
            mQAdPauseViewEventListener.onTipsClick();
        } else if (viewId == R.id.pause_video_ad_action_button) {
            mQAdPauseViewEventListener.onActionButtonClick(mClickExtraInfo);
        } else if (viewId == R.id.pause_video_ad_mute_view) {
            mQAdPauseViewEventListener.onTipsClick();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        QAdLog.d(TAG, "onSizeChanged");
        super.onSizeChanged(w, h, oldw, oldh);
        // The orientation check is posted to the handler instead of running inline, and any
        // Throwable thrown inside it is swallowed.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mContext != null) {
                        // Fires onScreenVertical only when the context reports portrait and the
                        // window currently has focus.
                        if (!PauseAdUtils.isLandscape(mContext) && mHasWindowFocus) {
                            QAdLog.d(TAG, "onSizeChanged, is portrait");
                            if (mQAdPauseViewEventListener != null) {
                                mQAdPauseViewEventListener.onScreenVertical();
                            }
                        }
                    }
                } catch (Throwable e) {
                }
            }
        });
    }

    public void refreshActionButtonText(String actionText) {
        // Writes the given text straight to the button; mActionText and the button's visibility
        // are left unchanged.
        LogStringUtil.logQAdDebugConcat("refreshActionButtonText, ", actionText, TAG);
        if (mActionButton != null) {
            mActionButton.setText(actionText);
        }
    }

    public void refreshInstallState(boolean isInstalled) {
        LogStringUtil.logQAdDebugBoolean("refreshInstallState, ", isInstalled, TAG);
        // Chooses title or uninstallTitle in the same way as fillDataToView but sets the button
        // text directly; an empty candidate keeps the current text.
        if (mActionButton != null && mAdInsideVideoPauseItem != null && mAdInsideVideoPauseItem.actionButton != null) {
            if (isInstalled) {
                if (!TextUtils.isEmpty(mAdInsideVideoPauseItem.actionButton.title)) {
                    mActionButton.setText(mAdInsideVideoPauseItem.actionButton.title);
                }
            } else {
                if (!TextUtils.isEmpty(mAdInsideVideoPauseItem.actionButton.uninstallTitle)) {
                    mActionButton.setText(mAdInsideVideoPauseItem.actionButton.uninstallTitle);
                }
            }
        }
    }

    public void setActionButtonBackground(int bgColor) {
        if (mActionButton == null) {
            return;
        }
        // Builds a rounded GradientDrawable filled with bgColor; any Throwable is swallowed, so
        // the previous background stays.
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(QAdUIUtils.dip2px(ACTION_BTN_RADIUS));
            drawable.setColor(bgColor);
            mActionButton.setBackground(drawable);
        } catch (Throwable t) {

        }
    }

    @Override
    public void showErrorView() {
        // After the base shows the error view, the action button is hidden; showTrafficView below
        // does the same for the traffic state.
        super.showErrorView();
        if (mActionButton != null) {
            mActionButton.setVisibility(GONE);
        }
    }

    @Override
    public void showTrafficView() {
        super.showTrafficView();
        if (mActionButton != null) {
            mActionButton.setVisibility(GONE);
        }
    }

    @Override
    public void startPlay() {
        super.startPlay();
    }

}
