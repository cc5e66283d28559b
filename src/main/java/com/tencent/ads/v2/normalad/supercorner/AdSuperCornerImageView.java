/*
 * Shows a static image corner ad and runs its show, hide and finish timing on a Handler. playAd
 * builds the views from the PlayInfo given to setPlayInfo, records the start time and posts the
 * first play message. From then on play, pause and stop pass control to each other through delayed
 * messages. Each step checks the time since start against the anchor's play time. pauseAd and
 * stopAd cancel all pending steps, and stopAd and the timed stop both end in the listener's
 * onCompletion.
 */
package com.tencent.ads.v2.normalad.supercorner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.utility.Utils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class AdSuperCornerImageView extends FrameLayout {
    /**
     * Used as the log tag for every SLog call in this class.
     */
    private static final String TAG = AdSuperCornerImageView.class.getSimpleName();

    private static final int MSG_PLAY  = 0x1;
    private static final int MSG_PAUSE = 0x2;
    private static final int MSG_STOP  = 0x3;

    /**
     * Used only for whole-play items whose duration is zero: play() then posts itself again after
     * this many milliseconds instead of pausing.
     */
    private static final int DEFAULT_PLAY_TIME = 2000;

    private PlayInfo             // 当前投放信息
        playInfo;
    /**
     * Wall-clock millis set once by playAd; play and pause measure elapsed time from here, so time
     * spent paused also counts against the play time.
     */
    private long startTime;      // 开始时间
    /**
     * Stays 0 unless setPlayInfo receives an item duration above 0; a later PlayInfo with no
     * duration keeps the earlier value.
     */
    private long duration;       // 播放时长

    private AdSuperCornerListener listener;

    public AdSuperCornerImageView(Context context) {
        super(context);
    }

    /**
     * Builds the white 6dip label with a black shadow, placed bottom-left with a 1-unit margin
     * scaled by AdCoreUtils.sDensity.
     */
    private TextView createAdTagView() {
        TextView adView = new TextView(getContext());
        adView.setTextColor(Color.WHITE);
        adView.setText("广告");
        adView.setTextSize (TypedValue.COMPLEX_UNIT_DIP, 6);
        adView.setShadowLayer(1, 1, 1, Color.BLACK);
        LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.leftMargin = (int) (1 * AdCoreUtils.sDensity);
        params.bottomMargin = (int) (1 * AdCoreUtils.sDensity);
        adView.setLayoutParams(params);
        return adView;
    }

    /**
     * 创建图片
     */
    private void createAdView(PlayInfo playInfo) {
        // Returns without adding anything when the item, creative or valid material is missing, or
        // when no bitmap is available; the last case is not logged.
        if (playInfo == null || playInfo.getAdItem() == null) {
            SLog.w(TAG, "createAdView fail: playInfo or playInfo.getAdItem is null");
            return;
        }
        if (playInfo.getCreative() == null || playInfo.getCreative().getValidMaterialItem()
                == null) {
            SLog.w(TAG, "createAdView fail: getCreative or getValidMaterialItem return null");
            return;
        }
        Bitmap bitmap = playInfo.getAdItem().getAdImage();
        if (bitmap == null) {
            return;
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
        LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The image is added first so that the tag and close button added after it are drawn on
        // top.
        addView(imageView, params);

        if (!playInfo.getAdItem().isHideAdIcon()) {
            addView(createAdTagView());
        }
        if (playInfo.getAdItem().isCloseAd()) {
            addView(createCloseView());
        }
    }

    private View createCloseView() {
        Button close = new Button(getContext());
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setBackgroundDrawable(Utils.drawableFromAssets("images/ad_close_dark.png",
                AdCoreUtils.sDensity/2));
        // A 20-by-20 button scaled by AdCoreUtils.sDensity, pinned top-right with a 1-unit margin.
        LayoutParams closeLp = new LayoutParams((int) (20 * AdCoreUtils.sDensity), (int) (20 * AdCoreUtils.sDensity));
        closeLp.gravity = Gravity.RIGHT;
        closeLp.rightMargin = (int) (1 * AdCoreUtils.sDensity);
        closeLp.topMargin = (int) (1 * AdCoreUtils.sDensity);
        close.setLayoutParams(closeLp);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener call is wrapped between the collector's before and after click
                // hooks, so the click is reported even with no listener set.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    listener.onCloseClick(AdSuperCornerImageView.this);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        return close;
    }

    // 暂停
    private void pause() {
        SLog.d(TAG, "pause");
        long current = System.currentTimeMillis();
        long totalTime = playInfo.getAnchor().getPlayTime();
        long intervalTime = playInfo.getAnchor().getInterval();

        // Stops if the next showing could not start before play time ends. Example: play time
        // 10000, interval 3000: a pause at 2000 schedules play at 5000 (2000+3000 < 10000), while
        // a pause at 7000 stops, since 7000+3000 >= 10000.
        if (current - startTime + intervalTime >= totalTime) {
            // 倒计时结束
            handler.sendEmptyMessage(MSG_STOP);
        } else {
            // 间隔结束后再次播放
            if (intervalTime == 0) {
                // With no interval, play is posted at once and the method returns before the hide
                // step, so the view stays visible.
                handler.sendEmptyMessage(MSG_PLAY);
                return;
            }
            handler.sendEmptyMessageDelayed(MSG_PLAY, intervalTime);
        }
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }

    // 播放
    private void play() {
        SLog.d(TAG, "play");
        long current = System.currentTimeMillis();
        long totalTime = playInfo.getAnchor().getPlayTime();

        // Re-checked on every play, including resumeAd, so a play after play time has passed goes
        // straight to stop.
        if (current - startTime >= totalTime) {
            // 倒计时结束
            handler.sendEmptyMessage(MSG_STOP);
            return;
        }
        // 显示
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        if (playInfo.isWhole()) {
            // 整条播放
            if (duration == 0) {
                handler.sendEmptyMessageDelayed(MSG_PLAY, DEFAULT_PLAY_TIME);
            } else {
                handler.sendEmptyMessageDelayed(MSG_PAUSE, duration);
            }

        } else {
            // 单次播放
            handler.sendEmptyMessageDelayed(MSG_STOP, duration);
        }
    }

    // 停止
    private void stop() {
        SLog.d(TAG, "stop");
        // 回调
        if (listener != null) {
            listener.onCompletion(this);
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the view; every play, pause and stop step runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PLAY) {
                play();
            } else if (msg.what == MSG_PAUSE) {
                pause();
            } else if (msg.what == MSG_STOP) {
                stop();
            }
        }
    };

    /**
     * 暂停广告播放
     */
    public void pauseAd() {
        handler.removeMessages(MSG_PLAY);
        handler.removeMessages(MSG_PAUSE);
        handler.removeMessages(MSG_STOP);
    }

    /**
     * 开始播放广告
     */
    public void playAd() {
        // Builds the views on each call, so calling it twice adds a second set of children.
        if (playInfo == null || playInfo.getAdItem() == null) {
            SLog.w(TAG, "playInfo not set");
            return;
        }
        createAdView(playInfo);
        startTime = System.currentTimeMillis();
        handler.sendEmptyMessage(MSG_PLAY);
    }

    /**
     * 继续播放广告
     */
    public void resumeAd() {
        // Calls play directly rather than through the handler, so the elapsed-time check and the
        // next delayed step happen at once.
        play();
    }

    /**
     * 设置浮标事件监听器
     */
    public void setListener(AdSuperCornerListener listener) {
        this.listener = listener;
    }

    /**
     * 设置 PlayInfo
     */
    public void setPlayInfo(PlayInfo playInfo) {
        if (playInfo == null || playInfo.getAdItem() == null) {
            SLog.w(TAG, "playInfo not set");
            return;
        }
        this.playInfo = playInfo;
        if (playInfo.getAdItem().getDuration() > 0) {
            duration = playInfo.getAdItem().getDuration();
        }
    }

    /**
     * 停止广告播放
     */
    public void stopAd() {
        // Cancelling first means no pending step can fire after the completion callback below.
        handler.removeMessages(MSG_PLAY);
        handler.removeMessages(MSG_PAUSE);
        handler.removeMessages(MSG_STOP);
        stop();
    }
}
