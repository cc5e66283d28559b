/*
 * Shows a static bitmap as a rounded, full-size anchor ad and times its show, hide and stop phases
 * with Handler messages. playAd builds the image view, records the start time and posts a play
 * message. play schedules a hide (whole mode) or a stop after duration, and hide stops the ad or
 * re-posts play after the interval until the total play time runs out. pauseAd and stopAd clear
 * pending messages, and for corner type 7 a pause timestamp lets a resume stop the ad after only
 * the remaining time.
 */
package com.tencent.qqlive.mediaad.view.anchor.MediaPlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IntDef;

import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.mediaad.view.anchor.listener.QAdSuperCornerListener;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdImagePlayerView extends QAdBasePlayerView {
    private static final String TAG = "QAdImagePlayerView";
    private long startTime;
    /**
     * Length of one showing in milliseconds; 8000 until setQAdCornerPlayerInfo replaces it with
     * the info's duration.
     */
    private long duration = 8000L;
    private boolean isCornerPause = false;
    private long pauseTime;
    private static final int DEFAULT_PLAY_TIME = 8 * 1000;

    public QAdImagePlayerView(Context context) {
        super(context);
    }

    /**
     * Adds no view when the info or bitmap is null; the corner radius is 5 dp, e.g. 15 px at
     * density 3.
     */
    private void createAdView(QAdCornerPlayerInfo playInfo) {
        if (playInfo == null) {
            QAdLog.w(TAG, "createAdView fail: QAdCornerPlayerInfo is null");
            return;
        }

        Bitmap bitmap = playInfo.getBitmap();
        if (bitmap == null) {
            QAdLog.w(TAG, "createAdView fail: image resourse is null");
            return;
        }

        QAdLog.d(TAG, "createAdView");
        ImageView mAdView =
                new QAdRoundedImageView(getContext(), (int) (5 * AdCoreUtils.sDensity));
        mAdView.setScaleType(ImageView.ScaleType.FIT_XY);
        mAdView.setImageBitmap(bitmap);
        addView(mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Stops when elapsed time plus one interval reaches the total play time. Example: total 30000
     * ms, interval 5000 ms and 26000 ms elapsed give 31000 ≥ 30000, so it stops; at 20000 ms
     * elapsed it posts play again after 5000 ms. With a zero interval, play is posted at once and
     * onHide is not called.
     */
    private void hide() {
        QAdLog.d(TAG,  "pause");
        setPlayStatus(PlayAdStatus.MSG_HIDE);
        long currentTime = System.currentTimeMillis();
        long totalPlayTime = mPlayerInfo.getPlayTime();
        long interval = mPlayerInfo.getInterval();

        if (currentTime - startTime + interval >= totalPlayTime) {
            mHandler.sendEmptyMessage(PlayAdStatus.MSG_STOP);
        } else {
            if (interval == 0) {
                mHandler.sendEmptyMessage(PlayAdStatus.MSG_PLAY);
                return;
            } else {
                QAdLog.d(TAG, "hide, interval = " + interval);
                mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_PLAY, interval);
            }
        }
        if (listener != null) {
            listener.onHide();
        }
    }

    private void stop() {
        QAdLog.d(TAG, "stop");
        setPlayStatus(PlayAdStatus.MSG_STOP);
        if (listener != null) {
            listener.onCompletion(this);
        }
    }

    /**
     * Clearing all three messages freezes the cycle; only corner type 7 records the pause time
     * that play uses to resume.
     */
    @Override
    public void pauseAd() {
        mHandler.removeMessages(PlayAdStatus.MSG_PLAY);
        mHandler.removeMessages(PlayAdStatus.MSG_HIDE);
        mHandler.removeMessages(PlayAdStatus.MSG_STOP);
        setPlayStatus(PlayAdStatus.MSG_HIDE);

        if (mPlayerInfo == null) {
            return;
        }

        if (mPlayerInfo.getCornerAdType() == 7) {
            isCornerPause = true;
            pauseTime = System.currentTimeMillis();
        }
    }

    /**
     * A paused type 7 ad resumes by posting only a stop for the time left: with 30000 ms total, a
     * start at 0 and a pause at 12000, the stop comes 18000 ms later, without making the view
     * visible or calling onShow. Other types stop at once if the elapsed time plus the interval
     * reaches the total. Otherwise the view is shown, and whole ads hide after duration while
     * others stop.
     */
    public void play() {
        QAdLog.d(TAG, "play");
        setPlayStatus(PlayAdStatus.MSG_PLAY);

        long currentTime = System.currentTimeMillis();
        long totalPlayTime = mPlayerInfo.getPlayTime();
        long interval = mPlayerInfo.getInterval();

        if (isCornerPause) {
            if ((pauseTime > 0) && (totalPlayTime > pauseTime - startTime)) {
                duration = totalPlayTime - (pauseTime - startTime);
                mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_STOP, duration);
                isCornerPause = false;
                pauseTime = 0;
                return;
            }
        }
        if (mPlayerInfo.getCornerAdType() != 7
                && currentTime - startTime + interval >= totalPlayTime) {
            mHandler.sendEmptyMessage(PlayAdStatus.MSG_STOP);
            return;
        }
        if (this.getVisibility() != View.VISIBLE) {
            this.setVisibility(View.VISIBLE);
        }
        QAdLog.i(TAG, "duration = " + duration);
        if (mPlayerInfo.isWhole()) {
            mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_HIDE, duration);
        } else {
            mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_STOP, duration);
        }

        if (listener != null) {
            QAdLog.d(TAG, "begin show");
            listener.onShow();
        }
    }

    /**
     * The player info must be set first; the start time taken here is the base for every later
     * elapsed-time check.
     */
    @Override
    public void playAd() {
        if (mPlayerInfo == null) {
            QAdLog.d(TAG, "playInfo not set");
            return;
        }
        createAdView(mPlayerInfo);
        startTime = System.currentTimeMillis();
        mHandler.sendEmptyMessage(PlayAdStatus.MSG_PLAY);
    }

    @Override
    public void resumeAd() {
        play();
    }

    public void setPlayStatus(int playStatus) {
        if (mPlayerInfo != null) {
            mPlayerInfo.setPlayStatus(playStatus);
        }
    }

    @Override
    public void setQAdCornerPlayerInfo(QAdCornerPlayerInfo playInfo) {
        super.setQAdCornerPlayerInfo(playInfo);
        if (mPlayerInfo != null) {
            duration = mPlayerInfo.getDuration();
        }
    }

    @Override
    public void stopAd() {
        mHandler.removeMessages(PlayAdStatus.MSG_PLAY);
        mHandler.removeMessages(PlayAdStatus.MSG_HIDE);
        mHandler.removeMessages(PlayAdStatus.MSG_STOP);
        QAdLog.d(TAG, "stopAd");
        setPlayStatus(PlayAdStatus.MSG_STOP);
    }

    /**
     * Bound to the main looper, so play, hide and stop run on the UI thread even when posted with
     * a delay.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PlayAdStatus.MSG_PLAY:
                    play();
                    break;
                case PlayAdStatus.MSG_HIDE:
                    hide();
                    break;
                case PlayAdStatus.MSG_STOP:
                    stop();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The same codes serve as Handler message types and as the status stored in the player info.
     */
    @IntDef({PlayAdStatus.MSG_PLAY, PlayAdStatus.MSG_HIDE, PlayAdStatus.MSG_STOP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayAdStatus {
        int MSG_PLAY = 1;
        int MSG_HIDE = 2;
        int MSG_STOP = 3;
    }
}
