/*
 * Plays a muted corner-ad video through a TextureView whose SurfaceTexture feeds an OpenGL
 * renderer. playAd adds the view, surface availability builds the renderer, and the renderer's
 * onGLComponentsInited callback sets up a MediaPlayer on the renderer's video texture, prepares it
 * and starts playback. Play, pause and stop requests go through a main-looper Handler keyed by
 * STATUS codes, and every status change is mirrored into the shared mPlayerInfo. On completion,
 * whole ads with an interval replay after that delay and live whole ads replay at once; other
 * cases report completion, and player or GL errors are posted to the listener's onError.
 */
package com.tencent.qqlive.mediaad.view.anchor.MediaPlayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.mediaad.view.anchor.listener.QAdSuperCornerListener;
import com.tencent.qqlive.mediaad.view.anchor.opengl.SuperCornerAdTextureRenderer;
import com.tencent.qqlive.mediaad.view.anchor.opengl.TextureSurfaceRenderer;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdOpenGLPlayerView extends QAdBasePlayerView implements TextureSurfaceRenderer.RendererStatusChangeListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
	
	/**
	 * These codes are both the play status stored in mPlayerInfo and the Handler message what
	 * values, and resumeAd compares them numerically, so PLAYING must stay below PAUSE and STOP.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface STATUS{
		int NOTPLAY = 0;
		int PLAYING = 1;
		int PAUSE = 2;
		int STOP = 3;
	}
	
	private static final String TAG = "QAdOpenGLPlayerView";
	private boolean isWhole;
	private int cornerAdType;
	/**
	 * Delay in milliseconds between replays of a whole ad; zero selects looping or immediate
	 * replay in initMediaPlayer and onCompletion.
	 */
	private long interval;
	/**
	 * Seek start position in milliseconds, used only by non-whole ads when it exceeds 500.
	 */
	private int begin;
	private File mFile;
	/**
	 * Wall-clock times in milliseconds; finishTime is set at completion and reset to 0 when
	 * playback restarts, which resumeAd uses to tell a gap between replays from normal playback.
	 */
	private long pauseTime;
	private long startTime;
	private long finishTime;
	private boolean isLiveAd = false;

	private MediaPlayer mPlayer;
	private TextureView mTextureView;
	private SuperCornerAdTextureRenderer mRenderer;


	/**
	 * Runs play, pause and stop on the main thread whatever thread queued them, and lets
	 * removeAllMessages cancel a pending delayed replay by its what code.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(@NonNull Message msg) {
			if (msg == null) {
				return;
			}
			switch (msg.what) {
				case STATUS.PLAYING:
					QAdOpenGLPlayerView.this.play();
					break;
				case STATUS.PAUSE:
					QAdOpenGLPlayerView.this.pause();
					break;
				case STATUS.STOP:
					QAdOpenGLPlayerView.this.stop();
					break;
				default:
					break;
			}
		}
	};

	public QAdOpenGLPlayerView(@NonNull Context context) {
		super(context);
	}

	@Override
	public void playAd() {
		QAdLog.d(TAG, "playAd");
		startTime = System.currentTimeMillis();
		// Playback does not start here; it waits for the surface listener to fire, and index 0
		// puts the video under any other children.
		initTextureView();
		if (mTextureView != null) {
			this.addView(mTextureView, 0);
		}
	}

	@Override
	public void pauseAd() {
		mHandler.sendEmptyMessage(STATUS.PAUSE);
	}

	@Override
	public void stopAd() {
		mHandler.sendEmptyMessage(STATUS.STOP);
	}

	@Override
	public void resumeAd() {
		QAdLog.d(TAG, "resumeAd");
		// Resuming during a replay gap waits out the rest of the interval: with interval 5000,
		// finish at 10000 and pause at 12000, delay is 5000 - 2000 = 3000; a pause later than the
		// interval clamps to 0.
		if(mPlayerInfo.getPlayStatus() > STATUS.PLAYING && finishTime > 0 && pauseTime>finishTime) {
			if(interval>0 && isWhole) {
				long delayTime = interval - (pauseTime - finishTime);
				if(delayTime < 0) {
					delayTime = 0;
				}
				removeAllMessages();
				mHandler.sendEmptyMessageDelayed(STATUS.PLAYING, delayTime);
			}
		} else {
			// Otherwise the ad was mid-play or never finished, so it resumes at once.
			mHandler.sendEmptyMessage(STATUS.PLAYING);
		}	
	}

	public void removeAllMessages() {
		mHandler.removeMessages(STATUS.PLAYING);
		mHandler.removeMessages(STATUS.PAUSE);
		mHandler.removeMessages(STATUS.STOP);
	}

	/**
	 * Status is set before the live check so isLiveWholeAdEnd can overwrite it with STOP; any
	 * Throwable is caught so the Handler keeps running.
	 */
	private void play() {
		QAdLog.i(TAG, "play");
		try {
			setPlayStatus(STATUS.PLAYING);
			if (isLiveWholeAdEnd()) {
				return;
			}
			cornerAdPlay();
		} catch (Throwable e) {
			QAdLog.e(TAG, "repeat failed" + e);
		}
	}

	private boolean isLiveWholeAdEnd() {
		if (mPlayerInfo == null || !isLiveAd) {
			// 如果不是直播源结束逻辑
			return false;
		}

		// 如果直播源的时候播放时长大于端上设置的时长终止直播贴片广告
		// 直播源的播放事件直接用clock的时间关系来判断
		if (!isWhole || (System.currentTimeMillis() - startTime) <= mPlayerInfo.getPlayTime()) {
			// Example: with a play time of 30000 and 31000 ms elapsed since playAd, the live whole
			// ad is ended and reported complete.
			return false;
		}

		QAdLog.d(TAG, "repeat cancel: live super corner whole ad reach time");
		if (listener != null) {
			listener.onCompletion(QAdOpenGLPlayerView.this);
		}
		setPlayStatus(STATUS.STOP);
		return true;
	}

	private void cornerAdPlay() {
		QAdLog.d(TAG, "cornerAdPlay");
		// Starting only when not already playing keeps repeated PLAYING messages from calling
		// onShow twice; clearing finishTime takes resumeAd out of its interval branch.
		if (mPlayer != null && !mPlayer.isPlaying()) {
			if (listener != null) {
				listener.onShow();
			}
			mPlayer.start();
			setPlayStatus(STATUS.PLAYING);
			finishTime = 0;
		}
	}

	private void pause() {
		QAdLog.d(TAG, "pause");
		setPlayStatus(STATUS.PAUSE);// 成员变量 先赋值
		pauseTime = System.currentTimeMillis();
		// A pending replay is dropped on pause because resumeAd recomputes the remaining delay
		// from pauseTime and finishTime.
		if (interval > 0 && isWhole) {
			removeAllMessages();
		}
		try {
			if (mPlayer != null) {
				mPlayer.pause();
			}
		} catch (Throwable e) {
			QAdLog.w(TAG, "pauseAd fail" + e);
		}
	}

	private void stop() {
		QAdLog.d(TAG, "stop");
		setPlayStatus(STATUS.STOP);
		release();
	}

	/**
	 * The player is nulled so initMediaPlayer builds a new one later, while the renderer is only
	 * paused and kept.
	 */
	private void release() {
		removeAllMessages();
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		if (mRenderer != null) {
			mRenderer.onPause();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		QAdLog.d(TAG, "onCompletion");
		finishTime = System.currentTimeMillis();
		// Whole ads with an interval hide during the gap, rewind to 0 and schedule the next
		// PLAYING message after interval milliseconds.
		if (interval > 0 && isWhole) {
			if (listener != null) {
				listener.onHide();
			}
			removeAllMessages();
			mp.seekTo(0);
			QAdLog.d(TAG, "whole corner ad play, interval > 0");
			mHandler.sendEmptyMessageDelayed(STATUS.PLAYING, interval);
		} else if (interval == 0 && isWhole && isLiveAd) {
			removeAllMessages();
			mHandler.sendEmptyMessageDelayed(STATUS.PLAYING, interval);
			mp.seekTo(0);
		} else if (interval == 0 && isWhole) { // 全局一直循环不走此处
			if (mPlayerInfo != null && mPlayerInfo.getPlayStatus() == STATUS.STOP) {
				QAdLog.d(TAG, "whole corner ad play, interval is 0");
				if (listener != null) {
					listener.onCompletion(QAdOpenGLPlayerView.this);
				}
			}
		} else {
			QAdLog.d(TAG, "scence corner ad play");
			if (listener != null) {
				listener.onCompletion(QAdOpenGLPlayerView.this);
			}
		}

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		QAdLog.w(TAG, "onError: " + what + "," + extra);
		// Returning true marks the error handled, so MediaPlayer does not follow it with
		// onCompletion.
		loadError();
		release();
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		QAdLog.i(TAG, "onSizeChanged w:" + w + " h:" + h);
		super.onSizeChanged(w, h, oldw, oldh);
		// Keeps the renderer's output size in step with the view size.
		if (mRenderer != null) {
			mRenderer.setSurfaceSize(w, h);
		}
	}

	//渲染器
	@Override
	public void onGLInited() {
		QAdLog.w(TAG, "onGLInited");
	}

	private void initTextureView() {
		mTextureView = new TextureView(this.getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		mTextureView.setLayoutParams(params);
		mTextureView.setOpaque(false);

		if (mTextureView != null) {
			mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

				@Override
				public void onSurfaceTextureUpdated(SurfaceTexture surface) {
				}

				@Override
				public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
					QAdLog.d(TAG, "onSurfaceTextureSizeChanged width:" + width + " height:" + height);
				}

				@Override
				public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
					QAdLog.d(TAG, "onSurfaceTextureAvailable");
					// Surface availability is what triggers renderer creation and, through its
					// callbacks, playback.
					startPlay(mTextureView, width, height);
				}

				@Override
				public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
					QAdLog.d(TAG, "onSurfaceTextureDestroyed");
					//切到主线程中处理
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSurfaceTextureDestroyed(QAdOpenGLPlayerView.this);
							}
						}
					});
					// Returning true lets the TextureView release the SurfaceTexture; the listener
					// is told on the main thread.
					return true;
				}
			});
		} else {
			QAdLog.w(TAG, "initTextureView fail: mTextureView is null");
		}
	}

	private void startPlay(TextureView textureView, int width, int height) {
		QAdLog.d(TAG, "startPlay: width-" + width + " height-" + height);
		if (mFile == null) {
			QAdLog.w(TAG, "startPlay: material is null, call onError");
			QAdOpenGLPlayerView.this.loadError();
			return;
		}
		initRenderer(textureView, width, height);
	}

	private void initRenderer(TextureView surface, int width, int height) {
		// A zero-sized surface skips renderer setup; an existing renderer is paused before being
		// replaced.
		if (mTextureView == null || width == 0 || height == 0) {
			QAdLog.w(TAG, "initRenderer failed: surface-" + surface + ", width-" + width + ", height-" + height);
			return;
		}
		if (mRenderer != null) {
			mRenderer.onPause();
		}
		mRenderer = new SuperCornerAdTextureRenderer(surface.getSurfaceTexture(), width, height);
		// Registering this view routes the renderer's GL callbacks, including
		// onGLComponentsInited, back here.
		mRenderer.setRendererStatusChangeListener(this);
	}

	/**
	 * Reuses the player via reset, building a new one if reset throws; returns false only when
	 * info or file is missing, and setup exceptions are reported through loadError while still
	 * returning true.
	 */
	private boolean initMediaPlayer() {
		if (mPlayer == null) {
			mPlayer = new ReportMediaPlayer();
		} else {
			try {
				mPlayer.reset();
			} catch (Throwable e) {
				QAdLog.e(TAG, e);
				mPlayer = new ReportMediaPlayer();
			}
		}

		if (mPlayerInfo == null || mFile == null) {
			return false;
		}

		try {
			mPlayer.setDataSource(mFile.getPath());
			//静音
			mPlayer.setVolume(0, 0);
			// Looping is enabled only for whole, non-live ads with zero interval; every other case
			// gets onCompletion after each pass.
			mPlayer.setLooping(isWhole && interval == 0 && !isLiveAd);
			mPlayer.setOnCompletionListener(this);
			mPlayer.setOnErrorListener(this);
		} catch (Throwable e) {
			QAdLog.e(TAG, "initPlayer failed");
			this.loadError();
		}
		return true;
	}

	/**
	 * Posts the listener's onError through HandlerUtils instead of calling it inline from the
	 * player or renderer callback.
	 */
	private void loadError() {
		HandlerUtils.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(QAdOpenGLPlayerView.this);
				}
			}
		});
	}

	@Override
	public void onGLInitFailed() {
		QAdLog.w(TAG, "onGLInitFailed");
		HandlerUtils.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(QAdOpenGLPlayerView.this);
				}
			}
		});
	}

	@Override
	public void onGLDeinited() {
		QAdLog.i(TAG, "onGLDeinited");
	}

	@Override
	public void onGLComponentsInited() {
		QAdLog.i(TAG, "onGLComponentsInited");
		if (!initMediaPlayer()) {
			return;
		}
		try {
			// Wrapping the renderer's video texture in a Surface sends decoded frames to GL; the
			// video size is read after the synchronous prepare, when it is known.
			Surface surface = new Surface(mRenderer.getVideoTexture());
			mPlayer.setSurface(surface);
			mPlayer.prepare();
			QAdLog.d(TAG, "onGLComponentsInited: videosize(" + mPlayer.getVideoWidth() + ", " + mPlayer.getVideoHeight() + ")");

			//更新视频流大小
			mRenderer.setVideoSize(mPlayer.getVideoWidth(), mPlayer.getVideoHeight());

			//组件加载完毕，开始播放视频
			startPlayAd();
			Log.d(TAG, "init finish, start play ad");
		} catch (Throwable t) {
			loadError();
			Log.e(TAG, "start the video failed!", t);
		}
	}

	@Override
	public void onGLComponentsInitFailed() {
		QAdLog.w(TAG, "onGLComponentsInitFailed");
	}

	@Override
	public void onGLComponentsDeinited() {
		QAdLog.i(TAG, "onGLComponentsDeinited");
	}

	private void startPlayAd() {
		// Non-whole ads with an offset over 500 ms seek first; smaller offsets start from position
		// 0 after prepare.
		if ( !isWhole && begin > 500 ) { //场景广告，且存在非头部的起始播放位置
			scenceCornerAdPlay();
		} else {
			mHandler.sendEmptyMessage(STATUS.PLAYING);
		}
	}

	// 场景角标广告，起始播放位置不为视频流头部 seek to begin,startplay adVideo
	private void scenceCornerAdPlay() {
		QAdLog.d(TAG, "scenceCornerAdPlay, start play, seek to: " + begin);
		// PLAYING is sent only after the seek finishes, so playback starts at begin rather than at
		// 0.
		mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer mp) {
				//seek完成后再发送开始播放命令
				mHandler.sendEmptyMessage(STATUS.PLAYING);
			}
		});
		mPlayer.seekTo(begin);
	}

	@Override
	public long getRemainDisplayTime() {
		if (mPlayer != null && mPlayerInfo != null) {
			// Example: duration 15000 with the player at 4000 gives 11000 remaining.
			return mPlayerInfo.getDuration() - mPlayer.getCurrentPosition();
		}
		return super.getRemainDisplayTime();
	}

	/**
	 * Does nothing until player info has been set.
	 */
	public void setPlayStatus(int status) {
		if (mPlayerInfo != null) {
			mPlayerInfo.setPlayStatus(status);
		}
	}

	@Override
	public void setQAdCornerPlayerInfo(QAdCornerPlayerInfo mPlayerInfo) {
		super.setQAdCornerPlayerInfo(mPlayerInfo);
		if (this.mPlayerInfo != null) {
			isWhole = this.mPlayerInfo.isWhole();
			cornerAdType = this.mPlayerInfo.getCornerAdType();
			interval = this.mPlayerInfo.getInterval();
			mFile = this.mPlayerInfo.getVideo();
			begin =  this.mPlayerInfo.getSeekBeginPos();
			// isLiveAd is true only when the corner ad type equals 15.
			isLiveAd = cornerAdType == 15;
		}
	}
}
