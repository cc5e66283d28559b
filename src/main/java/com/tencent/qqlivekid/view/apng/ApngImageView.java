/*
 * A RelativeLayout that hosts a single AnimationView, drives it with a Handler timer and can play
 * a sound alongside. setPath replaces any previous AnimationView, gives it the stored loop count
 * and this view as callback, then starts the loop; doAnimationLoop invalidates the child and posts
 * a delayed message, and MyHandler answers each message by calling doAnimationLoop again.
 * Visibility changes start or stop this loop, and detaching from the window stops it and destroys
 * the child. Loop-end events from the animation and, depending on play mode, the end of the sound
 * both lead to stopAnimation followed by the outside callback's onLoopEnd.
 */
package com.tencent.qqlivekid.view.apng;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.finger.AudioRecordManager;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;

import java.lang.ref.WeakReference;

public class ApngImageView extends RelativeLayout implements AnimationCallback {

    private AnimationView mAnimationView;
    private String mPlayMode;
    /**
     * Kept so it carries over to every AnimationView that setPath creates.
     */
    private int mAutoLoopCount = -1;
    private AnimationCallback callback;
    private Context mContext;
    private MyHandler mHandler;
    private String mSoundPath;
    /**
     * True when mSoundPath was rewritten to a theme_share/ name rather than left as an http URL;
     * passed to the audio player.
     */
    private boolean mLocalFile = false;

    public ApngImageView(Context context) {
        super(context);
        init(context);
    }

    public ApngImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mHandler = new MyHandler(this);
    }

    private void playSound() {
        if (TextUtils.isEmpty(mSoundPath)) {
            return;
        }
        // No sound starts while the hosting BaseActivity is not resumed.
        if (getContext() instanceof BaseActivity && !((BaseActivity) getContext()).isResumed) {
            return;
        }
        // A sound already playing on this path is not restarted, so repeated startAnimation calls
        // leave it running.
        if (!AudioRecordManager.getInstance().isPlaying(mSoundPath)) {
            AudioRecordManager.getInstance().startPlayApng(getContext(), mSoundPath, mLocalFile, new Runnable() {
                @Override
                public void run() {
                    // When the sound finishes: play mode "1" ends everything with the sound;
                    // otherwise it ends only when there is no animation to show, and a running
                    // animation ends on its own loop count.
                    if (TextUtils.equals("1", mPlayMode)) {
                        stopAnimation();
                        if (callback != null) {
                            callback.onLoopEnd();
                        }
                    } else if (mAnimationView == null || mAnimationView.isEmpty()) {
                        stopAnimation();
                        if (callback != null) {
                            callback.onLoopEnd();
                        }
                    }
                }
            });
        }
    }

    /**
     * Removes every pending loop message, which halts redraw scheduling, and stops this view's
     * sound; the AnimationView itself stays attached.
     */
    private void stopAnimation() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (!TextUtils.isEmpty(mSoundPath)) {
            AudioRecordManager.getInstance().stopPlay(mSoundPath);
        }
    }

    /**
     * Destroys and detaches the current AnimationView so its frames can be released before another
     * is created.
     */
    public void clearApng() {
        if (mAnimationView == null) {
            return;
        }
        mAnimationView.onDestroy();
        removeView(mAnimationView);
        mAnimationView = null;
    }

    protected void doAnimationLoop() {
        // Pending messages are dropped first so at most one tick is queued at a time.
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimationView != null) {
            int delay = mAnimationView.getDelay();
            // Delays under 100 ms are raised to 100; for example a frame delay of 40 still gives a
            // 100 ms tick, so redraws happen at most about ten times a second.
            if (delay < 100) {
                delay = 100;
            }
            mAnimationView.invalidate();
            // The message's what value is not read; MyHandler answers any message by calling
            // doAnimationLoop again.
            mHandler.sendEmptyMessageDelayed(0, delay);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
        if (mAnimationView != null) {
            mAnimationView.onDestroy();
        }
        removeView(mAnimationView);
        if (!TextUtils.isEmpty(mSoundPath)) {
            AudioRecordManager.getInstance().stopPlay(mSoundPath);
        }
    }

    @Override
    public void onLoopEnd() {
        stopAnimation();
        if (callback != null) {
            callback.onLoopEnd();
        }
    }

    @Override
    public void onLoopError() {

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible restarts the loop and sound; any other visibility stops them.
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void setAnimCallback(AnimationCallback callback) {
        this.callback = callback;
    }

    public void setAutoLoopCount(int nCount) {
        this.mAutoLoopCount = nCount;
        if (mAnimationView != null) {
            mAnimationView.setAutoLoopCount(nCount);
        }
    }

    public void setDelay(int delay) {
        if (mAnimationView != null) {
            mAnimationView.setDelay(delay);
        }
    }

    public void setPath(String path) {
        setPath(path, 1);
    }

    public void setPlayMode(String playMode) {
        mPlayMode = playMode;
    }

    /**
     * 设置播放音频
     */
    public void setSound(String sound) {
        mLocalFile = false;
        mSoundPath = sound;
        // A non-http sound keeps only its last path segment under theme_share/ and is flagged
        // local; for example a/b/click.mp3 becomes theme_share/click.mp3.
        if (!TextUtils.isEmpty(sound) && !sound.startsWith("http")) {
            String[] strs = sound.split("/");
            mSoundPath = LogStringUtil.newBuilderWithString("theme_share/").append(strs[strs.length - 1]).toString();
            mLocalFile = true;
        }
        // 没有动画时播放声音，没有动画单独添加相关的播放、停止配置
        if (mAnimationView == null) {
            playSound();
        }
    }

    protected void startAnimation() {
        doAnimationLoop();
        playSound();

    }

    public void setPath(String path, int style) {
        // Empty paths and paths that are neither a file nor an asset are ignored, and the current
        // animation keeps playing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!LogStringUtil.fileExists(path) && !ThemeFileUtil.isAssetsExists(path)) {
            return;
        }
        // 清除之前的图片，这部分资源有可能很大
        clearApng();
        mAnimationView = new AnimationView(mContext);
        // The loop count must be set before setPath, because AnimationView reapplies its stored
        // count to the animation that setPath creates.
        mAnimationView.setAutoLoopCount(mAutoLoopCount);
        addView(mAnimationView);
        mAnimationView.setPath(path, style);
        // Set after setPath, since AnimationView forwards the callback only to the animation it
        // holds at call time.
        mAnimationView.setAnimCallback(this);
        startAnimation();
    }

    /**
     * Holds the view weakly so queued messages do not keep it alive; once the view is collected,
     * dispatch stops rescheduling.
     */
    private static class MyHandler extends Handler {

        private WeakReference<ApngImageView> mReference;

        public MyHandler(ApngImageView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // The default handleMessage runs first; the loop tick follows it on every message.
            super.dispatchMessage(msg);
            ApngImageView view = mReference.get();
            if (view == null) {
                return;
            }
            view.doAnimationLoop();
        }
    }
}
