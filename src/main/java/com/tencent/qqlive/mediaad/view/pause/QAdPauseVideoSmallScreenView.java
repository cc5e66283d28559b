/*
 * Builds the small-screen pause-time video ad on QAdPauseVideoBaseView, with no action button or
 * tips view bound by this class. initView inflates the small-screen layout into the base fields.
 * onClick routes taps on those views to the event listener between EventCollector before and after
 * calls. After a size change, a posted check calls the listener's onScreenVertical when the
 * context is landscape and the window has focus.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 小屏视频暂停广告
 */
public class QAdPauseVideoSmallScreenView extends QAdPauseVideoBaseView {
    private static final String TAG = "QAdPauseVideoSmallScreenView";

    public QAdPauseVideoSmallScreenView(Context context) {
        super(context);
    }

    @Override
    void initView() {
        // With a null context nothing is inflated and all fields stay null; unlike the full-screen
        // view, no action button or tips view is looked up here.
        if (mContext != null) {
            LayoutInflater.from(mContext).inflate(R.layout.pause_video_ad_smallscreen_view, this);
            mPosterView = (QAdImageView) findViewById(R.id.pause_video_ad_image_bg);
            mPlayerContainer = (FrameLayout) findViewById(R.id.pause_video_ad_player);
            mMuteView = (ImageView) findViewById(R.id.pause_video_ad_mute_view);
            mErrorView = (RelativeLayout) findViewById(R.id.pause_video_ad_error_rl);
            mRetryView = (TextView) findViewById(R.id.pause_video_ad_retry_tv);
            mTrafficBackgroundView = (FrameLayout) findViewById(R.id.pause_video_ad_traffic_bg);
            mTrafficView = (TextView) findViewById(R.id.pause_video_ad_traffic_tv);
            mCloseView = (ImageView) findViewById(R.id.pause_ad_close);
            mProgressBar = (ProgressBar) findViewById(R.id.player_progress_bar);
        }
    }

    @Override
    public void onClick(View view) {
        // Every path, including the early return when there is no listener or view, reports the
        // click to EventCollector after onViewClickedBefore.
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
            // The mute flag flips before the icon refresh so that onMuteClick receives the new
            // value.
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
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        QAdLog.d(TAG, "onSizeChanged");
        super.onSizeChanged(w, h, oldw, oldh);
        // The check is posted to the handler rather than run inline, and any Throwable inside the
        // runnable is swallowed.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mContext != null) {
                        // This is the reverse of the full-screen view's test: the listener's
                        // onScreenVertical fires when the context is landscape and the window has
                        // focus.
                        if (PauseAdUtils.isLandscape(mContext) && mHasWindowFocus) {
                            QAdLog.d(TAG, "onSizeChanged, is landscape");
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
}
