/*
 * Drives the view-full-video button of a preroll ad whose poster carries long video info.
 * updateAdInfo swaps in a new ad item, decides whether it counts as a long video ad, hides the
 * button and posts its label; playback positions in milliseconds then go to updateCountDownTime,
 * which shows the button once the show time is reached and calls onPlayEnd once the play duration
 * is reached. Clicks report the last position to the listener, and view changes are posted through
 * HandlerUtils.
 */
package com.tencent.qqlive.mediaad.view.preroll.longvideo;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

import app.util.LogStringUtil;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.ona.protocol.jce.AdLongVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 长视频广告处理逻辑
 */
public class LongVideoController implements View.OnClickListener {

    private final static String TAG = LongVideoController.class.getSimpleName();

    private Button fullVideoButton;  // 查看全部视频button

    private AdInsideVideoItem mAdItem;

    /**
     * Last position passed to updateCountDownTime; reset to 0 for each new ad and sent with a
     * button click.
     */
    private int mSinglePosition = 0;    //当前广告已经播放时长，单位ms
    /**
     * Set only by updateAdInfo; while false, updateCountDownTime ignores every position.
     */
    private boolean mIsLongVideoAd = false; //是否是长视频
    private AdLongVideoInfo mLongVideoInfo;

    private LongVideoEventListener mListener;


    public LongVideoController(ViewGroup cellView) {
        initView(cellView);
    }

    private void initView(ViewGroup cellView) {
        fullVideoButton = (Button) cellView.findViewById(R.id.ad_full_video_button);
        fullVideoButton.setOnClickListener(this);
    }

    /**
     * Returns true only when all nested objects exist and the play duration lies strictly between
     * 0 and the video's duration, e.g. 15000 within 60000; the long video info is cached for the
     * label as soon as the nested objects are found.
     */
    private boolean checkIsLongVideoAd() {
        if (mAdItem == null
                || mAdItem.videoPoster == null
                || mAdItem.videoPoster.longVideoInfo == null
                || mAdItem.videoItem == null) {
            return false;
        }
        mLongVideoInfo = mAdItem.videoPoster.longVideoInfo;
        int playDuration = mLongVideoInfo.playDuration;
        int oriDuration = mAdItem.videoItem.duration;
        if (playDuration <= 0 || playDuration >= oriDuration) {
            return false;
        }

        return true;
    }

    private void setupLongVideoInfo() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                fullVideoButton.setText(getFullVideoButtonText());
            }
        });
    }

    private String getFullVideoButtonText() {
        return mLongVideoInfo != null ? mLongVideoInfo.fullVideoButtonText : "";
    }

    private void showFullVideoButton() {
        // Skips posting when the button is already visible, so later positions past the show time
        // do not restart the 500 ms fade-in.
        if (fullVideoButton.getVisibility() == View.VISIBLE) {
            return;
        }
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (fullVideoButton != null) {
                    Animation fadeIn = new AlphaAnimation(0, 1);
                    fadeIn.setDuration(500);
                    fadeIn.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }
                    });
                    fullVideoButton.startAnimation(fadeIn);
                    fullVideoButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void hideFullVideoButton() {
        if (fullVideoButton.getVisibility() == View.GONE) {
            return;
        }
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (fullVideoButton != null) {
                    fullVideoButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns the ad video's duration in milliseconds, or 0 when the item or its video is missing.
     */
    private int getOriDuration() {
        if (mAdItem == null || mAdItem.videoItem == null) {
            return 0;
        }
        AdVideoItem adVideoItem = mAdItem.videoItem;
        return adVideoItem.duration;
    }

    @Override
    public void onClick(View v) {
        int id = LogStringUtil.getViewIdAfterClickEvent(v);
        if (id == R.id.ad_full_video_button) {
            if (mListener != null) {
                mListener.onFullVideoButtonClick(mSinglePosition);
            }
        }
        // VideoReport 事件上报监测代码
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Resets the label to the long video text and, when postion is 2, appends the total duration
     * as minutes:seconds: 125000 ms gives 125 s, 2 minutes and 5 seconds, so "  2:5" is appended.
     */
    public void refreshLayout(int postion) {
        String fullVideoButtonText = getFullVideoButtonText();
        StringBuilder builder = new StringBuilder(fullVideoButtonText);

        // 该位置下在按钮文字后追加视频总时长
        if (postion == 2) {
            int oriDuration = getOriDuration();
            // With no known duration at position 2, the label is left as it was instead of being
            // set to the bare text.
            if (oriDuration == 0) {
                return;
            }
            int oriSecondDuration = oriDuration / 1000;
            int oriMinuteDuration = oriSecondDuration / 60;
            int oriSrcondDurationInOneMinute = oriSecondDuration - oriMinuteDuration * 60;
            builder.append("  ").append(oriMinuteDuration).append(":").append(oriSrcondDurationInOneMinute);
        }
        fullVideoButton.setText(builder.toString());
    }

    public void setLongVideoEventListener(LongVideoEventListener listener) {
        mListener = listener;
    }

    /**
     * The long video check runs first because it caches the long video info that the posted label
     * reads.
     */
    public synchronized void updateAdInfo(AdInsideVideoItem newItem) {
        this.mAdItem = newItem;
        this.mSinglePosition = 0;
        mIsLongVideoAd = checkIsLongVideoAd();    //检查是否是长视频
        hideFullVideoButton(); //初始化的时候全部视频按钮是隐藏的
        setupLongVideoInfo(); //设置视频信息
    }

    public void updateCountDownTime(int singlePos) {
        if (!mIsLongVideoAd) {
            return;
        }
        if (mAdItem == null
                || mAdItem.videoPoster == null
                || mAdItem.videoPoster.longVideoInfo == null
                || mAdItem.videoItem == null) {
            return;
        }
        this.mSinglePosition = singlePos;
        int playDuration = mAdItem.videoPoster.longVideoInfo.playDuration;
        int oriDuration = mAdItem.videoItem.duration;
        // Show time and play duration are checked independently: with show time 5000 and play
        // duration 15000, position 6000 shows the button and 15000 also calls onPlayEnd, which
        // then repeats for every later position.
        if (singlePos >= mAdItem.videoPoster.longVideoInfo.fullVideoButtonShowTime) {
            showFullVideoButton(); //到达查看全部视频时间
        }
        if (singlePos >= playDuration) {  //到达长视频归属时间
            QAdLog.i(TAG, LogStringUtil.newBuilderMixedFive("skip to next ad, singlePos:", singlePos, " playDuration:", playDuration, " oriDuration:").append(oriDuration).toString());
            if (mListener != null) {
                mListener.onPlayEnd();
            }
        }
    }
}
