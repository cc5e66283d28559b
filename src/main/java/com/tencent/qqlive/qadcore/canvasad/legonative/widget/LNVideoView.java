/*
 * Wraps a VideoView as a page widget. applyProperties records the url, id and type and sets the
 * path. The prepared callback then applies the default mute, records duration and load time, posts
 * EVENT_VIDEO_INIT and starts playback. While the video plays, mPositionRunnable on the
 * main-thread handler posts EVENT_VIDEO_POSITION about once a second and reschedules itself; pause
 * and completion cancel it. Each post sends a fresh VideoInfo copy through the view's
 * EventController, and onEvent pauses on page pause and restarts a prepared video on page resume.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.tencent.qqlive.qadcore.canvasad.legonative.LNProperty;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNRenderer;
import com.tencent.qqlive.qadcore.canvasad.legonative.LNWidget;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventController;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventMessage;

import java.util.List;

/**
 * A video of a canvas page. It plays its videoUrl when ready, pauses and resumes with the page,
 * and posts its state (VideoInfo) as page events.
 */
public class LNVideoView extends FrameLayout implements LNWidget {
    /**
     * Public ids, so receivers such as LNView's video handler can tell the video events apart.
     */
    public static final int EVENT_VIDEO_INIT = 30001;
    public static final int EVENT_VIDEO_PLAYING = 30002;
    public static final int EVENT_VIDEO_PAUSE = 30003;
    public static final int EVENT_VIDEO_POSITION = 30004;
    public static final int EVENT_VIDEO_COMPLETE = 30005;

    /**
     * Page lifecycle ids that onEvent reacts to.
     */
    private static final int EVENT_PAGE_PAUSE = 20001;
    private static final int EVENT_PAGE_RESUME = 20002;
    private static final int POSITION_INTERVAL_MS = 1000;

    /**
     * Whether videos start muted; the page sets it.
     */
    private static volatile boolean sDefaultMute;

    /**
     * The state of a video: ids, url, position and duration (ms), and how long it took to load.
     */
    public static class VideoInfo {
        public String videoId;
        public String videoType;
        public String videoUrl;
        /**
         * Both are in ms as MediaPlayer reports them; videoDuration stays 0 until the video is
         * prepared.
         */
        public int currentPosition;
        public int videoDuration;
        /**
         * Milliseconds from setVideoPath to onPrepared.
         */
        public long videoLoad;
    }

    private final VideoView mVideoView;
    /**
     * The live state this view changes; receivers only ever get the copies made in post.
     */
    private final VideoInfo mVideoInfo = new VideoInfo();
    /**
     * Bound to the main looper, so position ticks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when the path is applied and subtracted in onPrepared: a path set at 5000 ms and
     * prepared at 5800 ms gives a videoLoad of 800.
     */
    private long mLoadStart;

    private final Runnable mPositionRunnable = new Runnable() {
        @Override
        public void run() {
            // This check ends the loop: once the video is paused or finished, the runnable stops
            // rescheduling itself.
            if (mVideoView.isPlaying()) {
                post(EVENT_VIDEO_POSITION);
                mHandler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };

    public LNVideoView(Context context) {
        super(context);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Sets both channels to 0. The flag is read at prepare time, so a later change
                // does not affect a video that is already prepared.
                if (sDefaultMute) {
                    mp.setVolume(0f, 0f);
                }
                mVideoInfo.videoDuration = mp.getDuration();
                mVideoInfo.videoLoad = System.currentTimeMillis() - mLoadStart;
                post(EVENT_VIDEO_INIT);
                // Playback starts by itself as soon as the video is ready.
                start();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the position ticks before completion is reported.
                mHandler.removeCallbacks(mPositionRunnable);
                post(EVENT_VIDEO_COMPLETE);
            }
        });
    }

    public static void setDefaultMute(boolean mute) {
        sDefaultMute = mute;
    }

    private void start() {
        mVideoView.start();
        post(EVENT_VIDEO_PLAYING);
        // Removing any pending tick first keeps a single position loop even when start runs more
        // than once.
        mHandler.removeCallbacks(mPositionRunnable);
        mHandler.postDelayed(mPositionRunnable, POSITION_INTERVAL_MS);
    }

    private void pause() {
        // Nothing is posted when the video is not playing, so a page pause before prepare has no
        // effect.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mHandler.removeCallbacks(mPositionRunnable);
            post(EVENT_VIDEO_PAUSE);
        }
    }

    private void post(int eventId) {
        // Refreshes the position on each post, then copies the state into a new VideoInfo, so
        // later changes to mVideoInfo never reach an event already sent.
        mVideoInfo.currentPosition = mVideoView.getCurrentPosition();
        VideoInfo info = new VideoInfo();
        info.videoId = mVideoInfo.videoId;
        info.videoType = mVideoInfo.videoType;
        info.videoUrl = mVideoInfo.videoUrl;
        info.currentPosition = mVideoInfo.currentPosition;
        info.videoDuration = mVideoInfo.videoDuration;
        info.videoLoad = mVideoInfo.videoLoad;
        EventController.find(this).postEvent(EventMessage.makeEvent(eventId, info));
    }

    @Override
    public void applyRenderer(LNRenderer renderer) {
    }

    @Override
    public void applyProperties(List<LNProperty> properties) {
        for (LNProperty property : properties) {
            String name = property.getName();
            if (LNProperty.Name.VIDEO_URL.equals(name)) {
                mVideoInfo.videoUrl = property.getValueString();
            } else if (LNProperty.Name.VIDEO_ID.equals(name)) {
                mVideoInfo.videoId = property.getValueString();
            } else if (LNProperty.Name.VIDEO_TYPE.equals(name)) {
                mVideoInfo.videoType = property.getValueString();
            }
        }
        // Without a videoUrl no path is set, so nothing is prepared and the video never starts.
        if (mVideoInfo.videoUrl != null) {
            mLoadStart = System.currentTimeMillis();
            mVideoView.setVideoPath(mVideoInfo.videoUrl);
        }
    }

    @Override
    public boolean interceptProperty(String propertyName) {
        return false;
    }

    @Override
    public boolean onEvent(EventMessage eventMessage) {
        // Resume restarts only a video that has a url, has been prepared (duration above 0) and is
        // not playing; a resume before prepare is ignored, since onPrepared starts playback
        // anyway.
        if (eventMessage.getId() == EVENT_PAGE_PAUSE) {
            pause();
        } else if (eventMessage.getId() == EVENT_PAGE_RESUME && !mVideoView.isPlaying()
                && mVideoInfo.videoUrl != null && mVideoInfo.videoDuration > 0) {
            start();
        }
        // Reports every event as unhandled.
        return false;
    }
}
