/*
 * Wraps a hardware video encoder so callers can drive it synchronously from any thread, while all
 * codec and drawing work runs on one handler thread taken from a shared pool. Each public call
 * takes mApiSync, checks the state, sets a transitional state and posts a message. It then waits
 * on mApiSync until the handler thread sets a settled state, or clears the frame flag, and calls
 * notifyAll. The handler builds a TVKVideoMediaCodecEncoder and a TVKTextureToSurfaceRenderer that
 * draws textures onto that encoder's input surface. Errors caught there are stored in volatile
 * fields and rethrown to the caller as RuntimeException, and the calls must go prepare, start,
 * encodeVideoFrame, stop, release; a call in the wrong state only logs a warning and returns.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.ITVKMediaEncoder.IHwEncoderCallback;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon.EncoderConfig;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon.TextureFrameData;

public class TVKHwVideoEncoder {
    private static final String TAG = "MediaPlayerMgr[TVKHwVideoEncoder.java]";
    private static final boolean VERBOSE = false;
    private static final String FILE_NAME = "[TVKHwVideoEncoder]";

    // state
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 3;
    private static final int STATE_PREPARED = 4;
    private static final int STATE_STARTING = 5;
    private static final int STATE_STARTED = 6;
    private static final int STATE_STOPPING = 7;
    private static final int STATE_STOPPED = 8;
    private static final int STATE_RELEASING = 9;

    private static final int MSG_PREPARE = 0;
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_FRAME_AVAILABLE = 3;
    private static final int MSG_RELEASE = 4;

    /**
     * Guards every public call and is the monitor both threads wait and notify on; because
     * Object.wait releases it, the handler thread can enter its own synchronized blocks while a
     * caller is blocked inside one.
     */
    Object mApiSync = new Object();
    /**
     * The caller thread writes transitional states and timeout fallbacks, and the handler thread
     * writes settled states; volatile so each wait loop sees the latest value.
     */
    volatile int mState = STATE_IDLE;
    /**
     * Each of these holds the failure caught by the matching handler step; the caller clears it
     * before posting and rethrows it, wrapped, once its wait ends.
     */
    volatile Throwable mPrepareThrowable = null;
    volatile Throwable mStartThrowable = null;
    volatile Throwable mStopThrowable = null;
    volatile Throwable mReleaseThrowable = null;
    volatile Throwable mEncodeVideoFrameThrowable = null;

    /**
     * Stays true from posting a frame until the handler has drawn it or failed; encodeVideoFrame
     * waits on this flag rather than on a state change.
     */
    volatile boolean mWaitForHandleEncodeVideoFrame = false;

    volatile EncoderHandler mHandler = null;
    HandlerThread mMainLoopThread = null;

    /*
     * 准备编码器
     */
    public void prepare(HwEncoderConfig encoderConfig) {
        TVKLogUtil.i(TAG, FILE_NAME + "prepare");

        synchronized (mApiSync) {
            if (mState != STATE_IDLE) {
                TVKLogUtil.w(TAG, FILE_NAME + "prepare: wrong state:" + mState);
                return;
            }

            // A thread and handler are obtained only when none is held; a successful release
            // clears both, so the next prepare gets a new thread from the pool.
            if (mMainLoopThread == null) {
                mMainLoopThread = TVKHandlerThreadPool.getInstance().obtain("TVK_HwVEnc");
                mHandler = new EncoderHandler(mMainLoopThread.getLooper(), this);
            }

            TVKLogUtil.i(TAG, FILE_NAME + "Main loop thread created");
            // The state is set while the lock is still held, so the handler's report of PREPARED
            // or IDLE cannot land until the wait below releases the lock.
            mState = STATE_PREPARING;
            mPrepareThrowable = null;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_PREPARE, encoderConfig));

            // mState is PREPARING here; on timeout the wait has already forced it back to IDLE,
            // and prepare is the only call that turns a timeout into an exception.
            if (waitForStateToChange(mState, STATE_IDLE)) {
                TVKLogUtil.e(TAG, null, FILE_NAME + "hardware encoder prepare timeout");
                throw new RuntimeException("hard ware encoder prepare timeout");
            }

            // Reached after handlePrepare has set IDLE again, so a failed prepare can be retried.
            if (mPrepareThrowable != null) {
                throw new RuntimeException(mPrepareThrowable.getMessage(), mPrepareThrowable);
            }
        }

        TVKLogUtil.i(TAG, FILE_NAME + "prepare done");
    }

    /**
     * 开始进行视频的编码
     */
    public void start() {
        TVKLogUtil.i(TAG, FILE_NAME + "start");
        synchronized (mApiSync) {
            if (mState != STATE_PREPARED) {
                TVKLogUtil.w(TAG, FILE_NAME + "start: wrong state:" + mState);
                return;
            }

            mState = STATE_STARTING;
            mStartThrowable = null;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_START));
            // The return value is ignored: on timeout the state is forced back to PREPARED and
            // start returns normally unless the handler stored an error.
            waitForStateToChange(mState, STATE_PREPARED);

            if (mStartThrowable != null) {
                throw new RuntimeException(mStartThrowable.getMessage(), mStartThrowable);
            }
        }

        TVKLogUtil.i(TAG, FILE_NAME + "start done");
    }

    /**
     * 停止编码
     */
    public void stop() {
        TVKLogUtil.i(TAG, FILE_NAME +"stop");
        synchronized (mApiSync) {
            if (mState != STATE_STARTED) {
                TVKLogUtil.w(TAG, FILE_NAME + "stop: wrong state:" + mState);
                return;
            }

            mState = STATE_STOPPING;
            mStopThrowable = null;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_STOP));
            // handleStop sets STOPPED even when it fails, so release can still follow after this
            // throws.
            waitForStateToChange(mState, STATE_STARTED);

            if (mStopThrowable != null) {
                throw new RuntimeException(mStopThrowable.getMessage(), mStopThrowable);
            }
        }

        TVKLogUtil.i(TAG, FILE_NAME + "stop done");
    }

    /**
     * 释放编码器
     */
    public void release() {
        TVKLogUtil.i(TAG, FILE_NAME + "release");
        synchronized (mApiSync) {
            if (mState != STATE_STOPPED) {
                TVKLogUtil.w(TAG, FILE_NAME + "release: wrong state:" + mState);
                return;
            }

            mState = STATE_RELEASING;
            mReleaseThrowable = null;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_RELEASE));
            // On timeout the state falls back to STOPPED, which lets release be called again.
            waitForStateToChange(mState, STATE_STOPPED);

            if (mReleaseThrowable != null) {
                throw new RuntimeException(mReleaseThrowable.getMessage(), mReleaseThrowable);
            }
        }

        TVKLogUtil.i(TAG, FILE_NAME + "release done");
    }

    /**
     * Hands one texture frame, or the end of the stream when textureId is negative, to the handler
     * thread and blocks for about one second at most until it is handled. A timeout or interrupt
     * only logs and returns; an error raised while drawing is rethrown.
     */
    public void encodeVideoFrame(TextureFrameData texFrameData) {

        synchronized (mApiSync) {
            if (mState != STATE_STARTED) {
                TVKLogUtil.w(TAG, FILE_NAME + "frameAvailable: wrong state:" + mState);
                return;
            }

            mWaitForHandleEncodeVideoFrame = true;
            mEncodeVideoFrameThrowable = null;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_FRAME_AVAILABLE, texFrameData));
            long timeOut = 1000;
            long lastTimeMs = System.currentTimeMillis();
            // The loop also ends once the state leaves STARTED, for example when another thread's
            // stop runs while this one waits.
            while (mState == STATE_STARTED) {
                if (!mWaitForHandleEncodeVideoFrame) {
                    break;
                }
                try {
                    mApiSync.wait(timeOut);
                    long nowTimeMs = System.currentTimeMillis();
                    long dif = nowTimeMs - lastTimeMs;
                    timeOut = (dif >= 0) ? (timeOut - dif) : 0;
                    if (timeOut > 0) {
                        continue;
                    } else {
                        TVKLogUtil.e(TAG, null, FILE_NAME + "[encodeVideoFrame] timeout");
                        break;
                    }
                } catch (InterruptedException e) {
                    TVKLogUtil.w(TAG, FILE_NAME + "[encodeVideoFrame] interrupted");
                    break;
                }
            }

            if (mEncodeVideoFrameThrowable != null) {
                throw new RuntimeException(mEncodeVideoFrameThrowable.getMessage(),
                        mEncodeVideoFrameThrowable);
            }
        }
    }

    /**
     * Must be called holding mApiSync. It waits until mState leaves keyPlayState, so a notify for
     * another waiter (a handled frame) does not end it. Only waits that used the full 2000 ms in
     * all, or a clock that moved backwards, count as a timeout. On timeout or interrupt, mState is
     * forced to timeoutState and true is returned.
     */
    private boolean waitForStateToChange(int keyPlayState, int timeoutState) {
        boolean timeout = false;

        long timeOut = 2000;
        long lastTimeMs = System.currentTimeMillis();
        // Each pass subtracts the time spent in that wait from what is left of the budget: waits
        // of 1500 ms and then 600 ms leave 500 and then -100, which counts as a timeout.
        while (mState == keyPlayState) {
            try {
                mApiSync.wait(timeOut);
                long nowTimeMs = System.currentTimeMillis();
                long dif = nowTimeMs - lastTimeMs;
                lastTimeMs = nowTimeMs;
                timeOut = (dif >= 0) ? (timeOut - dif) : 0;
                if (timeOut <= 0) {
                    timeout = true;
                    TVKLogUtil.e(TAG, null, FILE_NAME + "[waitForStateToChange] timeout");
                    // Forcing the state makes the loop condition false, so the loop ends at the
                    // next check.
                    mState = timeoutState;
                }
            } catch (InterruptedException e) {
                TVKLogUtil.w(TAG, FILE_NAME + "[waitForStateToChange] interrupted");
                mState = timeoutState;
                timeout = true;
            }
        }

        return timeout;
    }

    /**
     * Runs on the pooled thread and performs every codec and renderer operation, so they all
     * happen on one thread in message order. Each step reports back by setting the state or an
     * error field under mApiSync and calling notifyAll.
     */
    static class EncoderHandler extends Handler {
        private TVKTextureToSurfaceRenderer mTextureToSurfaceRenderer;
        private TVKVideoMediaCodecEncoder mVideoMcEncoder;
        private TVKHwVideoEncoder mHwVideoEncoder;

        public EncoderHandler(Looper looper, TVKHwVideoEncoder hwVideoEncoder) {
            super(looper);
            mHwVideoEncoder = hwVideoEncoder;
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Object obj = msg.obj;
            switch (what) {
                case MSG_PREPARE:
                    handlePrepare((HwEncoderConfig) obj);
                    break;
                case MSG_START:
                    handleStart();
                    break;
                case MSG_FRAME_AVAILABLE:
                    handleEncodeVideoFrame((TextureFrameData) obj);
                    break;
                case MSG_STOP:
                    handleStop();
                    break;
                case MSG_RELEASE:
                    handleRelease();
                    break;
                default:
                    throw new RuntimeException("Unhandled msg what=" + what);
            }

        }

        private void handlePrepare(HwEncoderConfig encoderConfig) {
            TVKLogUtil.i(TAG, FILE_NAME + "handlePrepare " + encoderConfig.mCommonConfig);

            try {
                // Both objects exist before either is prepared, so the catch block can release
                // whichever was created; the encoder is prepared first because the renderer is
                // given its input surface.
                mTextureToSurfaceRenderer = new TVKTextureToSurfaceRenderer();
                mVideoMcEncoder = new TVKVideoMediaCodecEncoder();
                mVideoMcEncoder.prepare(encoderConfig);
                mTextureToSurfaceRenderer.prepare(encoderConfig.mCommonConfig.eglContext,
                        mVideoMcEncoder.getInputSurface(), encoderConfig);
                TVKLogUtil.i(TAG, FILE_NAME + "handlePrepare: set state to STATE_PREPARED");
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mState = STATE_PREPARED;
                    TVKLogUtil.i(TAG, FILE_NAME + "handlePrepare done");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            } catch (Throwable e) {
                // Cleanup failures are only logged, so the error that reaches prepare is the
                // original one.
                if (mTextureToSurfaceRenderer != null) {
                    try {
                        mTextureToSurfaceRenderer.release();
                    } catch (Throwable releaseThrowable) {
                        TVKLogUtil.e(TAG, releaseThrowable, FILE_NAME + "handlePrepare: renderer release failed");
                    }
                    mTextureToSurfaceRenderer = null;
                }
                if (mVideoMcEncoder != null) {
                    try {
                        mVideoMcEncoder.release();
                    } catch (Throwable releaseThrowable) {
                        TVKLogUtil.e(TAG, releaseThrowable, FILE_NAME + "handlePrepare: encoder release failed");
                    }
                    mVideoMcEncoder = null;
                }
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mPrepareThrowable = e;
                    mHwVideoEncoder.mState = STATE_IDLE;
                    TVKLogUtil.e(TAG, e, FILE_NAME + "handlePrepare failed");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            }
        }

        private void handleStart() {
            TVKLogUtil.i(TAG, FILE_NAME + "handleStart");
            try {
                mVideoMcEncoder.start();
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mState = STATE_STARTED;
                    TVKLogUtil.i(TAG, FILE_NAME + "handleStart done");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            } catch (Throwable e) {
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mStartThrowable = e;
                    // A failed start falls back to PREPARED, so start can be retried without
                    // preparing again.
                    mHwVideoEncoder.mState = STATE_PREPARED;
                    TVKLogUtil.e(TAG, e, FILE_NAME + "handleStart failed");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            }
        }

        private void handleStop() {
            TVKLogUtil.i(TAG, FILE_NAME + "handleStop");
            try {
                mVideoMcEncoder.stop();
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mState = STATE_STOPPED;
                    TVKLogUtil.i(TAG, FILE_NAME + "handleStop done");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            } catch (Throwable e) {
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mStopThrowable = e;
                    // STOPPED is set even on failure, so release is still allowed.
                    mHwVideoEncoder.mState = STATE_STOPPED;
                    TVKLogUtil.e(TAG, e, FILE_NAME + "handleStop failed");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            }
        }

        private void handleRelease() {
            TVKLogUtil.i(TAG, FILE_NAME + "handleRelease");
            try {
                mVideoMcEncoder.release();
                mTextureToSurfaceRenderer.release();
                synchronized (mHwVideoEncoder.mApiSync) {
                    // The thread goes back to the pool and pending messages are dropped; nulling
                    // both fields makes the next prepare obtain a new thread.
                    if (mHwVideoEncoder.mMainLoopThread != null) {
                        TVKHandlerThreadPool.getInstance().recycle(mHwVideoEncoder.mMainLoopThread, mHwVideoEncoder.mHandler);
                        mHwVideoEncoder.mMainLoopThread = null;
                    }
                    if (mHwVideoEncoder.mHandler != null) {
                        mHwVideoEncoder.mHandler.removeCallbacksAndMessages(null);
                        mHwVideoEncoder.mHandler = null;
                    }
                    mHwVideoEncoder.mState = STATE_IDLE;
                    TVKLogUtil.i(TAG, FILE_NAME + "handleRelease done");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            } catch (Throwable e) {
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mReleaseThrowable = e;
                    // On failure the state still returns to IDLE but the thread and handler are
                    // kept, so a later prepare reuses them.
                    mHwVideoEncoder.mState = STATE_IDLE;
                    TVKLogUtil.e(TAG, e, FILE_NAME + "handleRelease failed");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            }
        }

        private void handleEncodeVideoFrame(TextureFrameData texFrameData) {
            try {
                // A negative textureId is the end-of-stream marker: nothing is drawn and the
                // encoder is told that input has ended.
                if (texFrameData.textureId >= 0) {
                    // draw the frame onto the surface
                    mVideoMcEncoder.drainEncoder(false);
                    mTextureToSurfaceRenderer.draw(texFrameData.textureId, texFrameData.width, texFrameData.height);
                    // The timestamp is set before swapBuffers so it goes with the frame that this
                    // swap submits to the encoder's surface.
                    mTextureToSurfaceRenderer.setPresentationTimeUs(texFrameData.formalizedPtsUs);
                    mTextureToSurfaceRenderer.swapBuffers();
                } else {
                    // no more frame
                    mVideoMcEncoder.signalEndOfStream();
                }
                // Clearing the flag and notifying wakes encodeVideoFrame; the error path does the
                // same, so a failure never leaves the caller waiting out the full timeout.
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mWaitForHandleEncodeVideoFrame = false;
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            } catch (Throwable e) {
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mEncodeVideoFrameThrowable = e;
                    mHwVideoEncoder.mWaitForHandleEncodeVideoFrame = false;
                    TVKLogUtil.e(TAG, e, FILE_NAME + "handleFrameAvailable failed");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            }
        }
    }

    /**
     * Bundles the common encoder settings with the callback for encoded output; handlePrepare
     * passes the bundle whole to the codec encoder and the renderer and reads eglContext from the
     * common part.
     */
    public static class HwEncoderConfig {
        final EncoderConfig mCommonConfig;
        final IHwEncoderCallback mHwEncoderCallback;

        public HwEncoderConfig(EncoderConfig commonConfig, IHwEncoderCallback hwEncoderCallback) {
            mCommonConfig = commonConfig;
            mHwEncoderCallback = hwEncoderCallback;
        }
    }
}
