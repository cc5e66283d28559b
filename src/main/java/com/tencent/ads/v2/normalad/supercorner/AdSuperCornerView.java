/*
 * Plays a muted video corner ad into a TextureView through a GL renderer and manages showing it,
 * hiding it and repeating it. setPlayInfo caches the item flags and material, and playAd adds the
 * overlays and the TextureView. Once the surface is available, startPlay builds the renderer with
 * this view as its listener. onGLComponentsInited then creates the MediaPlayer, binds it to the
 * renderer's video texture and starts it. When a run ends, onCompletion either hides the view and
 * schedules repeat on the handler or reports completion; pauseAd and resumeAd keep the gap timing
 * using pauseTime and finishTime. Failures are posted to the main looper as listener.onError.
 */
package com.tencent.ads.v2.normalad.supercorner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.utility.Utils;
import com.tencent.qqlive.mediaad.view.anchor.opengl.SuperCornerAdTextureRenderer;
import com.tencent.qqlive.mediaad.view.anchor.opengl.TextureSurfaceRenderer;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;

public class AdSuperCornerView extends FrameLayout implements TextureSurfaceRenderer.RendererStatusChangeListener, MediaPlayer.OnCompletionListener {

    private static final String TAG = "AdSuperCornerView";

    private AdSuperCornerListener listener;

    private PlayInfo playInfo;

    private MediaPlayer player;                        // 播放器
    private TextureView textureView;
    private SuperCornerAdTextureRenderer renderer;

    private CreativeItem.MaterialItem material;            // 当前素材

    private int status;                                 // 1 播放中，2 暂停，3 停止
    private long startTime;
    private long pauseTime;                             // 暂停时间
    /**
     * Zero means no finished run is waiting for its interval; repeat resets it when playback
     * restarts.
     */
    private long finishTime;                            // 整个条播放完成时间，用以计算每多长时间播放一次

    /**
     * In milliseconds, passed to seekTo; onGLComponentsInited ignores it for whole items and for
     * values up to 500.
     */
    private int begin;                                  // 开始播放时间（针对非整条播放素材）

    private boolean isLive;                             // 视频素材是否为直播
    private boolean isWhole;                            // 是否整条播放
    private long interval;                              // 播放间隔，单位毫秒
    private boolean hideWhenSceneShowing;               // 是否在场景面板显示时隐藏

    /**
     * Every message, whatever its code, triggers repeat; the class only posts and removes code 0.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            repeat();
        }

    };


    public AdSuperCornerView(Context context) {
        this(context, null);
    }

    public AdSuperCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView createAdTagView() {
        final TextView adView = new TextView(getContext());
        adView.setTextColor(Color.WHITE);
        adView.setText("广告");
        adView.setTextSize (TypedValue.COMPLEX_UNIT_DIP, 6);
        adView.setShadowLayer(1, 1, 1, Color.BLACK);
        LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.leftMargin = (int) (1*AdCoreUtils.sDensity);
        params.bottomMargin = (int) (1*AdCoreUtils.sDensity);
        adView.setLayoutParams(params);
        return adView;
    }

    private View createCloseView() {
        final Button close = new Button(getContext());
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setBackgroundDrawable(Utils.drawableFromAssets("images/ad_close_dark.png",
                AdCoreUtils.sDensity / 2));
        LayoutParams closeLp = new LayoutParams((int) (20 * AdCoreUtils.sDensity), (int) (20 * AdCoreUtils.sDensity));
        closeLp.gravity = Gravity.RIGHT;
        closeLp.rightMargin = (int) (1 * AdCoreUtils.sDensity);
        closeLp.topMargin = (int) (1 * AdCoreUtils.sDensity);
        close.setLayoutParams(closeLp);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    listener.onCloseClick(AdSuperCornerView.this);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        return close;
    }

    private TextureView createSurface() {
        TextureView surfaceView = new TextureView(getContext());
        surfaceView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.setOpaque(false); // 设置透明
        return surfaceView;
    }

    /*添加广告标识和关闭按钮*/
    private void initView() {
        // Live items get a tag unless the icon is hidden and a close button if closing is allowed.
        // Other items never get a close button, and get a tag only when AdConfig enables the mark.
        if (playInfo.isLive()) {
            //直播只加广告icon和关闭按钮
            if (!playInfo.getAdItem().isHideAdIcon()) {
                addView(createAdTagView());
            }
            if (playInfo.getAdItem().isCloseAd()) {
                addView(createCloseView());
            }
        } else if (AdConfig.getInstance().isEnableWSJAdMark()) {
            addView(createAdTagView());
        }

    }


    private MediaPlayer player() {
        // Reuses the existing player after reset(); if reset throws, a new instance replaces it.
        if (player == null) {
            player = new ReportMediaPlayer();
        } else {
            try {
                player.reset();
            } catch (Throwable e) {
                SLog.e(TAG, e);
                player = new ReportMediaPlayer();
            }
        }

        try {
            player.setDataSource(material.getFile().getPath());
            player.setVolume(0, 0);
            // Loops natively only for whole, non-live items with no interval; every other case
            // ends a run and relies on onCompletion.
            player.setLooping(isWhole && interval == 0 && !playInfo.isLive());
            player.setOnCompletionListener(this);
        } catch (Throwable e) {
            // The error is posted to the main looper, but the player is still returned to the
            // caller.
            SLog.e(TAG, "initPlayer failed", e);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(AdSuperCornerView.this);
                    }
                }
            });
        }

        return player;
    }

    /**
     * 循环播放；直播整条素材超过投放时长时结束播放
     */
    private void repeat() {
        SLog.i(TAG, "repeat");

        try {
            // 直播整条播放超过投放时长时停止
            if (isLive && isWhole) {
                // Ends a live whole item once the time since startTime passes the anchor's play
                // time, even though the clip itself would repeat.
                if (System.currentTimeMillis() - startTime > playInfo.getAnchor().getPlayTime()) {
                    SLog.d(TAG, "repeat cancel: live super corner whole ad reach time");
                    if (listener != null) {
                        listener.onCompletion(this);
                    }
                    status = 3;
                    return;
                }
            }
            if (player != null) {
                // Restarts only a stopped player, so a repeat message arriving while video plays
                // has no effect; the view is shown again unless the scene panel hides it.
                if (!player.isPlaying()) {
                    if (!hideWhenSceneShowing) {
                        this.setVisibility(View.VISIBLE);
                    }
                    playInfo.setShowing(true);
                    player.start();
                    status = 1;
                    finishTime = 0L;
                }
            }
        } catch (Throwable e) {
            SLog.e(TAG, "repeat failed", e);
        }
    }

    private void setupRenderer(
            TextureView textureView,
            int width,
            int height) {

        // Checks the field set by playAd, not the parameter, and needs a non-zero size; any
        // earlier renderer is paused before it is replaced.
        if (this.textureView == null || width == 0 || height == 0) {
            SLog.w(TAG, "setupRenderer failed: surface-" + textureView + ", width-" + width +", height-" + height);
            return;
        }

        if (renderer != null) {
            renderer.onPause();
        }

        renderer = new SuperCornerAdTextureRenderer(
                textureView.getSurfaceTexture(),
                width,
                height);
        renderer.setRendererStatusChangeListener(this);
    }


    private void startPlay(TextureView surface, int width, int height) {
        SLog.d(TAG, "startPlay: width-" + width + " height-" + height);
        // Without a valid material nothing can play, so the error is reported instead of building
        // a renderer.
        if (material == null) {
            SLog.w(TAG, "startPlay: material is null, call onError");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(AdSuperCornerView.this);
                    }
                }
            });
            return;
        }
        setupRenderer(surface, width, height);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        SLog.i(TAG, "onCompletion");

        // Recorded before branching so resumeAd can work out how much of the interval remained
        // when playback was paused.
        finishTime = System.currentTimeMillis();

        // Whole item with an interval: hide, rewind and replay after the gap. Example: interval
        // 5000 means repeat runs 5000 ms after this run ends.
        if (interval > 0 && isWhole) {

            // 播放完成后隐藏，间隔后再次播放
            setVisibility(View.GONE);
            playInfo.setShowing(false);
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, interval);

            mp.seekTo(0);
            status = 3;

        } else if (interval == 0 && isWhole && this.playInfo.isLive()) {
            //支持直播
            playInfo.setShowing(false);
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, interval);
            mp.seekTo(0);
            status = 3;

        } else if (interval == 0 && isWhole) {
            if (status == 3) {
                if (listener != null) {
                    listener.onCompletion(this);
                }
            }

        } else {
            // A single-play item reports completion after one run.
            if (listener != null) {
                listener.onCompletion(this);
            }
            status = 3;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        SLog.d(TAG, "onDetachedFromWindow");

        // Pending repeats are removed first so none can reach a player released below.
        if (handler != null) {
            handler.removeMessages(0);
        }

        if (renderer != null) {
            renderer.onPause();
        }

        if (player != null) {
            // Stopping or releasing a player that is in a bad state may throw; the error is only
            // logged.
            try {
                player.stop();
                player.release();
            } catch (Throwable e) {
                SLog.w(TAG, e.getMessage());
            }
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onGLComponentsDeinited() {
        SLog.i(TAG, "onGLComponentsDeinited");
    }

    @Override
    public void onGLComponentsInitFailed() {
        SLog.w(TAG, "onGLComponentsInitFailed");

        // GL callbacks may arrive off the main thread, so the error is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(AdSuperCornerView.this);
                }
            }
        });
    }

    @Override
    public void onGLComponentsInited() {
        SLog.i(TAG, "onGLComponentsInited");
        // Runs once the renderer's GL components are ready, because only then does the renderer's
        // video texture exist to bind as the player's Surface.
        MediaPlayer player = player();

        if (player == null) {
            return;
        }

        try {
            player.setSurface(new Surface(renderer.getVideoTexture()));
            // prepare() blocks until the source is ready, so the video size is known on the next
            // line and can be passed to the renderer.
            player.prepare();
            SLog.i(TAG, "onGLComponentsInited: videosize(" + player.getVideoWidth() + ", " + player.getVideoHeight() + ")");
            renderer.setVideoSize(player.getVideoWidth(), player.getVideoHeight());
            // Starts at the beginning for whole items or a begin of 500 ms or less; otherwise, for
            // example begin 3000, it seeks to 3000 and starts once the seek completes.
            if (isWhole || begin <= 500) {
                player.start();
            } else {
                SLog.i(TAG, "start play, seek to: " + begin);
                player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        player.start();
                    }
                });
                player.seekTo(begin);
            }
        } catch (Throwable e) {
            // Any failure while binding, preparing or starting is reported as an error on the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(AdSuperCornerView.this);
                    }
                }
            });
            Log.e(TAG, "start the video failed!", e);
        }
    }

    @Override
    public void onGLDeinited() {
        SLog.i(TAG, "onGLDeinited");
    }

    @Override
    public void onGLInitFailed() {
        SLog.w(TAG, "onGLInitFailed");

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(AdSuperCornerView.this);
                }
            }
        });
    }

    @Override
    public void onGLInited() {
        SLog.i(TAG, "onGLInited");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        SLog.i(TAG, "onSizeChanged w:" + w + " h:" + h);
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the renderer's output size in step with the view; before playAd builds a renderer,
        // size changes are ignored.
        if (renderer != null) {
            renderer.setSurfaceSize(w, h);
        }

    }

    /**
     * 暂停广告播放
     */
    public void pauseAd() {
        SLog.d(TAG, "pauseAd");
        status = 2;
        pauseTime = System.currentTimeMillis();
        // Only whole items with an interval have a pending repeat; cancelling it keeps a hidden ad
        // from reappearing while paused, and resumeAd schedules it again.
        if (this.interval > 0 && this.isWhole) {
            this.handler.removeMessages(0);
        }

        try {
            if (player != null) {
                player.pause();
            }
        } catch (Throwable e) {}
    }


    /**
     * 播放场景浮标
     */
    public void playAd() {
        SLog.d(TAG, "playAd");
        initView();
        status = 1;
        // A start time stored on PlayInfo is reused, so a new view for the same PlayInfo continues
        // the same play-time window instead of restarting it.
        if (playInfo.getStartTime() > 0l) {
            startTime = playInfo.getStartTime();
        } else {
            startTime = System.currentTimeMillis();
            playInfo.setStartTime(startTime);
        }

        textureView = this.createSurface();
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                SLog.d(TAG, "onSurfaceTextureSizeChanged width:"+width+" height:"+height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                SLog.d(TAG, "onSurfaceTextureDestroyed");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSurfaceTextureDestroyed(AdSuperCornerView.this);
                        }
                    }
                });

                // Returning false tells TextureView not to release the SurfaceTexture itself when
                // it is destroyed.
                return false;

            }

            @Override
            public void onSurfaceTextureAvailable(final SurfaceTexture surface,
                                                  final int width,
                                                  final int height) {
                SLog.d(TAG, "onSurfaceTextureAvailable");
                // Playback setup waits for this callback because the renderer needs the
                // SurfaceTexture and its real size.
                startPlay(textureView, width, height);
            }

        });
        // Inserted at index 0 so the video sits beneath the tag and close button that initView
        // added earlier.
        this.addView(textureView, 0);
    }

    /**
     * 继续播放广告
     */
    public void resumeAd() {
        SLog.d(TAG, "resumeAd");
        // Applies when pausing happened after a run finished and during the gap: only the rest of
        // the interval is scheduled. Example: interval 10000, pause 4000 ms after finishing, so
        // repeat runs in 6000; a pause 12000 ms after gives a negative delay, clamped to 0.
        if (status > 1 && finishTime > 0 && pauseTime > finishTime) {
            if (interval > 0 && isWhole) {
                long delay = interval - (pauseTime - finishTime);
                if (delay < 0) {
                    delay = 0;
                }
                playInfo.setPlayStatus(0);
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, delay);
            }
            // Returns without starting the player, because the scheduled repeat restarts it.
            return;
        }
        try {
            if (player != null) {
                player.start();
            }
        } catch (Throwable e) {
            SLog.e(TAG, "resumeAd failed", e);
        }
    }

    /**
     * 设置浮标事件监听器
     */
    public void setListener(AdSuperCornerListener listener) {
        this.listener = listener;
    }

    /**
     * 设置开始播放时间，针对非整条播放素材
     */
    public void setBegin(int begin) {
        this.begin = begin;
    }

    /**
     * 设置是否在打开场景面板时隐藏
     */
    public void setHideWhenSceneShowing(boolean hideWhenSceneShowing) {
        this.hideWhenSceneShowing = hideWhenSceneShowing;
        // Hides at once; when cleared, the view is shown again only if playback has not stopped.
        if (hideWhenSceneShowing) {
            this.setVisibility(View.GONE);
        } else {
            if (this.status != 3) {
                this.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置 PlayInfo
     */
    public void setPlayInfo(PlayInfo playInfo) {
        // playInfo must not be null; material is replaced only when a creative is present,
        // otherwise the earlier material stays.
        this.playInfo = playInfo;
        if (playInfo.getCreative() != null) {
            this.material = playInfo.getCreative().getValidMaterialItem();
        }
        this.isWhole = playInfo.isWhole();
        this.interval = playInfo.getIntervalTime();
        this.isLive = playInfo.isLive();
    }

    /**
     * 停止广告播放
     */
    public void stopAd() {
        // Unlike the completion paths, this does not call the listener's onCompletion.
        status = 3;
        handler.removeMessages(0);
        if (player != null) {
            player.release();
        }
        if (renderer != null) {
            renderer.onPause();
        }
    }

}
