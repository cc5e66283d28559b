/*
 * Base for audio players that lets one instance play at a time. play and playSync release
 * whichever player the shared static weak reference holds, register this one, request audio focus,
 * then run the subclass's innerPlayImpl on an IO thread or on the caller's thread. Subclasses
 * report progress through onPrepared, onCompletion and onError, which forward to the listener and,
 * when the constructor flag is set, release the player themselves. Releasing abandons focus, runs
 * innerReleaseImpl, drops the listener and clears the shared reference.
 */
package com.lanvenex.tvagent.media.audio;

import android.content.Context;
import android.os.Looper;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.WeakRefHolder;

/**
 * media audio player
 */
abstract class BaseAudioPlayerImpl implements IAudioPlayer {

    /**
     * Made per instance by appending the hash code in the constructor, so log lines from
     * overlapping players can be told apart.
     */
    String TAG = "AudioPlayer";

    /** current running player */
    private static final WeakRefHolder<IAudioPlayer> sCurrentPlayerRef = new WeakRefHolder<>();

    Context mContext;
    AudioInfo mAudioInfo;
    PlayerListener mListener;

    boolean mReleaseOnCompletionOrError;

    BaseAudioPlayerImpl(AudioInfo audioInfo, boolean releaseOnCompletionOrError) {
        if (audioInfo == null) {
            throw new IllegalArgumentException("audioInfo is null");
        }
        TAG += "[" + this.hashCode() + "]";
        mContext = AppContext.get();
        mAudioInfo = audioInfo;
        mReleaseOnCompletionOrError = releaseOnCompletionOrError;
    }

    /**
     * Does the actual playback; play calls it on an IO thread and playSync on the caller's thread.
     */
    abstract void innerPlayImpl();

    abstract void innerReleaseImpl();

    @Override
    public void play() {
        ALog.i(TAG, "play");

        IAudioPlayer current = sCurrentPlayerRef.get();
        // Skipping this instance lets a player call play again without releasing itself first.
        if (current != null && current != this) {
            ALog.i(TAG, "release previous AudioPlayer");
            current.release();
        }
        sCurrentPlayerRef.hold(this);

        AudioFocusUtils.requestAudioFocus(this);

        ThreadPool.doIO(this::innerPlayImpl);
    }

    @Override
    public void playSync() {
        ALog.i(TAG, "playSync");

        IAudioPlayer current = sCurrentPlayerRef.get();
        if (current != null && current != this) {
            ALog.i(TAG, "releaseSync previous AudioPlayer");
            current.releaseSync();
        }
        sCurrentPlayerRef.hold(this);

        AudioFocusUtils.requestAudioFocus(this);

        innerPlayImpl();
    }

    @Override
    public synchronized void release() {
        ALog.i(TAG, "release");
        AudioFocusUtils.abandonAudioFocus(this);
        ThreadPool.doIO(this::innerReleaseImpl);
        mListener = null;

        sCurrentPlayerRef.release(this);
    }

    @Override
    public synchronized void releaseSync() {
        ALog.i(TAG, "releaseSync");
        AudioFocusUtils.abandonAudioFocus(this);
        innerReleaseImpl();
        mListener = null;

        sCurrentPlayerRef.release(this);
    }

    @Override
    public void setListener(PlayerListener listener) {
        mListener = listener;
    }

    /** 完成后回调， 推荐在主线程调用 */
    void onCompletion() {
        ALog.i(TAG, "onCompletion");

        // Copied to a local because release, possibly on another thread, sets mListener to null
        // between the check and the call.
        PlayerListener listener = mListener;
        if (listener != null) {
            listener.onCompletion();
        }

        if (mReleaseOnCompletionOrError) {
            // On the main thread the release work goes to the IO pool so the main thread is not
            // blocked; on any other thread it runs inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                release();
            } else {
                releaseSync();
            }
        }
    }

    /** 播放时出错需要调用 */
    void onError(int code, String msg) {
        ALog.i(TAG, "onError code=" + code + " msg=" + msg);

        PlayerListener listener = mListener;
        if (listener != null) {
            listener.onError(code, msg);
        }

        if (mReleaseOnCompletionOrError) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                release();
            } else {
                releaseSync();
            }
        }
    }

    /** 准备后回调 */
    void onPrepared() {
        ALog.i(TAG, "onPrepared");

        PlayerListener listener = mListener;
        if (listener != null) {
            listener.onPrepared();
        }
    }
}
