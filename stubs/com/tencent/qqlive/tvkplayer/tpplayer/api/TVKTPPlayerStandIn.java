// Stand-in for the ThumbPlayer native player (outside SDK; its decoding and rendering engine can't be had).
// It decodes and renders nothing: it plays its play clock (TVKPlayClock) over the length of the media's clips and tells its
// listener, on its looper, what the real player tells: prepared, started (info 1001), loop started (151),
// seek complete and completion.
package com.tencent.qqlive.tvkplayer.tpplayer.api;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.tencent.qqlive.tvkplayer.bridge.TVKPlayClock;

import com.tencent.thumbplayer.api.TPOptionalParam;
import com.tencent.thumbplayer.api.TPVideoInfo;
import com.tencent.thumbplayer.api.composition.ITPMediaAsset;
import com.tencent.thumbplayer.api.composition.ITPMediaComposition;
import com.tencent.thumbplayer.api.composition.ITPMediaTrack;
import com.tencent.thumbplayer.api.composition.ITPMediaTrackClip;
import com.tencent.thumbplayer.api.report.ITPReportManager;
import com.tencent.thumbplayer.api.report.TPDefaultReportInfo;

/**
 * Plays no media: a TVKPlayClock ticking every 200 ms on the given looper stands for playback, and
 * a State field makes most calls return without effect when made in the wrong state. prepareAsync
 * posts a check of the asset's duration that reports prepared, or error 1000 with a return to IDLE
 * when the length is not above zero. start reports info 1001 only on the first start after each
 * prepare, and the clock reports loop start (151) and completion. A seek posts seek complete on
 * the same handler, and stop first clears every posted callback.
 */
class TVKTPPlayerStandIn implements ITVKTPPlayer {
    private static final long TICK_MS = 200;
    private static final int INFO_STARTED = 1001;
    private static final int INFO_LOOP_STARTED = 151;
    /** Error type and code of a media that can't be opened: it has no clip with a length. */
    private static final int ERROR_NO_MEDIA = 1000;
    private static final int SEEK_NEXT_CLIP = 4;

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETE, STOPPED, RELEASED }

    private final Handler mHandler;
    private IPlayerListener mListener;
    private ITPMediaAsset mAsset;
    private State mState = State.IDLE;
    private final TVKPlayClock mClock;
    private boolean mStartedOnce;
    private TPDefaultReportInfo mReportInfo;

    TVKTPPlayerStandIn(Looper looper) {
        mHandler = new Handler(looper);
        mClock = new TVKPlayClock(mHandler, TICK_MS, new TVKPlayClock.Listener() {
            @Override
            public void onLoop() {
                notifyInfo(INFO_LOOP_STARTED);
            }

            @Override
            public void onEnd() {
                mState = State.COMPLETE;
                IPlayerListener listener = mListener;
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
    }

    @Override
    public void setPlayerListener(IPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public void setDataSource(ITPMediaAsset asset) {
        mAsset = asset;
        mState = State.INITIALIZED;
    }

    @Override
    public void setVideoInfo(TPVideoInfo videoInfo) {
    }

    @Override
    public void setPlayerOptionalParam(TPOptionalParam param) {
        if (param != null && param.getKey() == 100) {
            // the start position
            mClock.setStartPosition(param.getLongValue());
        }
    }

    /**
     * The surface is ignored and no frame is ever drawn in this stub, whereas a real player
     * renders its video onto the surface it is given.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void prepareAsync() {
        if (mState != State.INITIALIZED && mState != State.STOPPED) {
            return;
        }
        mState = State.PREPARING;
        mStartedOnce = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != State.PREPARING) {
                    return;
                }
                IPlayerListener listener = mListener;
                if (getDurationMs() <= 0) {
                    mState = State.IDLE;
                    if (listener != null) {
                        listener.onError(ERROR_NO_MEDIA, ERROR_NO_MEDIA, 0, 0);
                    }
                    return;
                }
                mClock.setEnd(getDurationMs());
                mState = State.PREPARED;
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
    }

    @Override
    public void start() {
        if (mState != State.PREPARED && mState != State.PAUSED) {
            return;
        }
        mState = State.STARTED;
        if (!mStartedOnce) {
            mStartedOnce = true;
            notifyInfo(INFO_STARTED);
        }
        mClock.start();
    }

    @Override
    public void pause() {
        if (mState == State.STARTED) {
            mClock.pause();
            mState = State.PAUSED;
        }
    }

    @Override
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        mClock.stop();
        if (mState != State.RELEASED && mState != State.IDLE) {
            mState = State.STOPPED;
        }
    }

    @Override
    public void release() {
        stop();
        mState = State.RELEASED;
        mListener = null;
        mAsset = null;
    }

    @Override
    public void seekTo(int positionMs, int mode) {
        if (mState == State.IDLE || mState == State.INITIALIZED || mState == State.PREPARING
                || mState == State.STOPPED || mState == State.RELEASED) {
            return;
        }
        long target = mode == SEEK_NEXT_CLIP ? nextClipStartMs() : positionMs;
        mClock.seekTo(target);
        if (mState == State.COMPLETE) {
            mState = State.PAUSED;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                IPlayerListener listener = mListener;
                if (listener != null) {
                    listener.onSeekComplete();
                }
            }
        });
    }

    /** Where the clip after the one now playing starts (the end when it is the last). */
    private long nextClipStartMs() {
        long position = getCurrentPositionMs();
        long clipEnd = 0;
        if (mAsset instanceof ITPMediaComposition) {
            for (ITPMediaTrack track : ((ITPMediaComposition) mAsset).getAllAVTracks()) {
                clipEnd = 0;
                for (ITPMediaTrackClip clip : track.getAllTrackClips()) {
                    clipEnd += clip.getDurationMs();
                    if (clipEnd > position) {
                        return clipEnd;
                    }
                }
            }
        }
        return getDurationMs();
    }

    @Override
    public long getCurrentPositionMs() {
        return mClock.position();
    }

    @Override
    public long getDurationMs() {
        return mAsset == null ? 0 : mAsset.getDurationMs();
    }

    @Override
    public void setAudioGainRatio(float gain) {
    }

    @Override
    public void setLoopback(boolean loop) {
        mClock.setLoop(loop);
    }

    @Override
    public void setOutputMute(boolean mute) {
    }

    @Override
    public void setPlaySpeedRatio(float ratio) {
        mClock.setSpeed(ratio);
    }

    @Override
    public ITPReportManager getReportManager() {
        return new ITPReportManager() {
            @Override
            public void setReportInfoGetter(TPDefaultReportInfo info) {
                mReportInfo = info;
            }
        };
    }

    private void notifyInfo(int what) {
        IPlayerListener listener = mListener;
        if (listener != null) {
            listener.onInfo(what, 0, 0, null);
        }
    }
}
