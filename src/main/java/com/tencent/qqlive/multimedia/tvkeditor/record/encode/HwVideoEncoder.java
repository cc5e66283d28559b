/*
 * Runs a hardware video encoder on a pooled handler thread while each calling thread blocks on the
 * shared mApiSync monitor until that thread finishes the requested step. Each public method checks
 * mState under the lock, sets a transitional state, posts a message to EncoderHandler and waits.
 * The handler does the work with VideoMediaCodecEncoder and TextureToSurfaceRenderer, then writes
 * the new state or a throwable under the same lock and calls notifyAll. The lifecycle runs
 * prepare, start, stop, release; a call made in the wrong state logs a warning and returns. Any
 * failure on the handler thread is rethrown to the caller as a RuntimeException.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

public class HwVideoEncoder {
    private static final String TAG = "MediaPlayerMgr[HwVideoEncoder.java]";

    /**
     * Prefix added to every log message from this class and its handler.
     */
    private static final String FILE_NAME = "[HwVideoEncoder]";

    private static final boolean VERBOSE = false;

    /**
     * Only IDLE, PREPARED, STARTED and STOPPED are resting states; the others mark a request that
     * has been posted to the handler thread and is being awaited.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 3;
    private static final int STATE_PREPARED = 4;
    private static final int STATE_STARTING = 5;
    private static final int STATE_STARTED = 6;
    private static final int STATE_STOPPING = 7;
    private static final int STATE_STOPPED = 8;
    private static final int STATE_RELEASING = 9;

    /**
     * Message codes, dispatched in EncoderHandler.handleMessage.
     */
    private static final int MSG_PREPARE = 0;
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_FRAME_AVAILABLE = 3;
    private static final int MSG_RELEASE = 4;

    /**
     * Serializes the public calls and carries wait/notifyAll between a caller and the handler
     * thread. Because wait releases the monitor, the handler thread can take it to publish its
     * result while the caller is blocked.
     */
    Object mApiSync = new Object();
    /**
     * Written by callers before a request is posted and by the handler thread when it finishes.
     * Callers read it inside their wait loops.
     */
    volatile int mState = STATE_IDLE;
    /**
     * Each throwable is cleared by its public method before the message is posted. The handler
     * sets it on failure, and the caller rethrows it after the wait.
     */
    volatile Throwable mPrepareThrowable = null;
    volatile Throwable mStartThrowable = null;
    volatile Throwable mStopThrowable = null;
    volatile Throwable mReleaseThrowable = null;
    volatile Throwable mEncodeVideoFrameThrowable = null;
    /**
     * True from posting a frame until the handler has drawn it or failed; encodeVideoFrame waits
     * on it.
     */
    volatile boolean mWaitForHandleEncodeVideoFrame = false;

    /**
     * Created together with the thread in the first prepare and cleared by a successful
     * handleRelease.
     */
    volatile EncoderHandler mHandler = null;
    /**
     * Borrowed from TVKHandlerThreadPool and returned to it in handleRelease.
     */
    HandlerThread mMainLoopThread = null;

    public void prepare(HwEncoderConfig hwEncoderConfig) {
        TVKLogUtil.i(TAG, FILE_NAME + "prepare");
        synchronized (mApiSync) {
            if (mState != STATE_IDLE) {
                TVKLogUtil.w(TAG, FILE_NAME + "prepare: wrong state:" + mState);
                return;
            }

            // After a successful release both fields are null, so a new prepare obtains a fresh
            // thread. After a failed release they remain set and are reused.
            if (mMainLoopThread == null) {
                mMainLoopThread = TVKHandlerThreadPool.getInstance().obtain("TVK_HwVEnc");
                mHandler = new EncoderHandler(mMainLoopThread.getLooper(), this);
            }
            TVKLogUtil.i(TAG, FILE_NAME + "Main loop thread created");
            mState = STATE_PREPARING;
            mPrepareThrowable = null;
            // The config travels as msg.obj and is cast back in handleMessage.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_PREPARE, hwEncoderConfig));
            // Wait for state change in {STATE_PREPARING}.
            if (waitForStateToChange(mState, STATE_IDLE)) {
                // On timeout, waitForStateToChange has already set mState back to IDLE.
                TVKLogUtil.e(TAG, FILE_NAME + "hardware encoder prepare timeout");
                throw new RuntimeException("hard ware encoder prepare timeout");
            }
            // A failed handlePrepare has released any partial resources and reset mState to IDLE,
            // so prepare can be called again.
            if (mPrepareThrowable != null) {
                throw new RuntimeException(mPrepareThrowable.getMessage(), mPrepareThrowable);
            }
        }
        TVKLogUtil.i(TAG, FILE_NAME + "prepare done");
    }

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
            // Wait for state change in {STATE_STARTING}; on timeout the state is reset to the previous one.
            waitForStateToChange(mState, STATE_PREPARED);
            // The timeout result is ignored. On timeout mState is back to PREPARED and nothing is
            // thrown unless the handler stored an error.
            if (mStartThrowable != null) {
                throw new RuntimeException(mStartThrowable.getMessage(), mStartThrowable);
            }
        }
        TVKLogUtil.i(TAG, FILE_NAME + "start done");
    }

    public void stop() {
        TVKLogUtil.i(TAG, FILE_NAME + "stop");
        synchronized (mApiSync) {
            if (mState != STATE_STARTED) {
                TVKLogUtil.w(TAG, FILE_NAME + "stop: wrong state:" + mState);
                return;
            }

            mState = STATE_STOPPING;
            mStopThrowable = null;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_STOP));
            // Wait for state change in {STATE_STOPPING}; on timeout the state is reset to the previous one.
            waitForStateToChange(mState, STATE_STARTED);
            // handleStop moves to STOPPED even on failure, so release is still allowed after this
            // exception.
            if (mStopThrowable != null) {
                throw new RuntimeException(mStopThrowable.getMessage(), mStopThrowable);
            }
        }
        TVKLogUtil.i(TAG, FILE_NAME + "stop done");
    }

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
            // Wait for state change in {STATE_RELEASING}; on timeout the state is reset to the previous one.
            waitForStateToChange(mState, STATE_STOPPED);
            // Both the success and the failure path in handleRelease end in IDLE.
            if (mReleaseThrowable != null) {
                throw new RuntimeException(mReleaseThrowable.getMessage(), mReleaseThrowable);
            }
        }
        TVKLogUtil.i(TAG, FILE_NAME + "release done");
    }

    /**
     * Posts one frame and blocks until the handler thread has handled it, the state leaves
     * STARTED, the time budget runs out or the thread is interrupted. A frame whose textureId is
     * negative makes the handler signal end of stream instead of drawing.
     */
    public void encodeVideoFrame(MediaEncoderCommon.TextureFrameData encoderFrameData) {
        synchronized (mApiSync) {
            if (mState != STATE_STARTED) {
                TVKLogUtil.w(TAG, FILE_NAME + "frameAvailable: wrong state:" + mState);
                return;
            }

            mWaitForHandleEncodeVideoFrame = true;
            mEncodeVideoFrameThrowable = null;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_FRAME_AVAILABLE, encoderFrameData));
            long startTickMs = System.currentTimeMillis();
            // Total budget for one frame. Unlike waitForStateToChange, startTickMs is not reset
            // after each wakeup, so each subtraction uses the time elapsed since posting.
            long leftTimeMs = 1000;
            // Checking the flag in a loop keeps a notifyAll meant for another waiter, or a
            // spurious wakeup, from ending the wait early.
            while (mState == STATE_STARTED && mWaitForHandleEncodeVideoFrame) {
                try {
                    mApiSync.wait(leftTimeMs);
                    long tickDeltaMs = System.currentTimeMillis() - startTickMs;
                    // If the clock has moved backwards, the remaining time drops to 0 and the loop
                    // ends.
                    leftTimeMs = tickDeltaMs >= 0 ? leftTimeMs - tickDeltaMs : 0;
                    // On timeout or interrupt the loop exits without an exception, and the frame
                    // message may still be in the queue.
                    if (leftTimeMs <= 0) {
                        TVKLogUtil.e(TAG, null, FILE_NAME + "[encodeVideoFrame] timeout");
                        break;
                    }
                } catch (InterruptedException e) {
                    TVKLogUtil.w(TAG, FILE_NAME + "[encodeVideoFrame] interrupted");
                    break;
                }
            }
            // This field is cleared before each frame is posted, so only this frame's error is
            // rethrown here.
            if (mEncodeVideoFrameThrowable != null) {
                throw new RuntimeException(mEncodeVideoFrameThrowable.getMessage(), mEncodeVideoFrameThrowable);
            }
        }
    }

    /**
     * Waits, for up to 2000 ms in all, for the handler thread to move mState off curState, so a
     * notify for another waiter (a handled frame) does not end it. On timeout or interrupt it sets
     * mState to prevState and returns true.
     */
    private boolean waitForStateToChange(int curState, int prevState) {
        // Must be called with mApiSync held, since it calls wait on it. The callers pass the
        // transitional state they have just set as curState.
        long startTickMs = System.currentTimeMillis();
        long leftTimeMs = 2000;
        boolean isTimeout = false;
        while (mState == curState) {
            try {
                mApiSync.wait(leftTimeMs);
                long nowTickMs = System.currentTimeMillis();
                long tickDeltaMs = nowTickMs - startTickMs;
                // startTickMs is reset after each wakeup, so each delta covers only the latest
                // wait. Example: a wakeup at 500 ms leaves 1500 ms; a second wakeup 1100 ms later
                // leaves 400 ms.
                startTickMs = nowTickMs;
                leftTimeMs = tickDeltaMs >= 0 ? leftTimeMs - tickDeltaMs : 0;
                if (leftTimeMs <= 0) {
                    TVKLogUtil.e(TAG, null, FILE_NAME + "[waitForStateToChange] timeout");
                    isTimeout = true;
                    // Setting mState here also ends the while loop.
                    mState = prevState;
                }
            } catch (InterruptedException e) {
                TVKLogUtil.w(TAG, FILE_NAME + "[waitForStateToChange] interrupted");
                isTimeout = true;
                mState = prevState;
            }
        }
        return isTimeout;
    }

    /**
     * Runs on the pooled looper thread. It owns the renderer and the codec encoder, which are
     * touched only from the handle methods below, so they all run on that one thread.
     */
    static class EncoderHandler extends Handler {
        /**
         * Back reference used to publish state and throwables under the encoder's mApiSync.
         */
        private HwVideoEncoder mHwVideoEncoder;

        private TextureToSurfaceRenderer mTextureToSurfaceRenderer;
        private VideoMediaCodecEncoder mVideoMcEncoder;

        public EncoderHandler(Looper mainLooper, HwVideoEncoder hwVideoEncoder) {
            super(mainLooper);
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
                case MSG_STOP:
                    handleStop();
                    break;
                case MSG_FRAME_AVAILABLE:
                    handleEncodeVideoFrame((MediaEncoderCommon.TextureFrameData) obj);
                    break;
                case MSG_RELEASE:
                    handleRelease();
                    break;
                default:
                    // An unknown message code throws on the handler thread, not in the caller.
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }

        /**
         * Runs in the order codec first, then renderer, because the renderer needs the codec's
         * input surface as its EGL target. It also uses the shared EGL context from the common
         * config.
         */
        private void handlePrepare(HwEncoderConfig hwEncoderConfig) {
            TVKLogUtil.i(TAG, FILE_NAME + "handlePrepare " + hwEncoderConfig.mCommonConfig);

            try {
                mTextureToSurfaceRenderer = new TextureToSurfaceRenderer();
                mVideoMcEncoder = new VideoMediaCodecEncoder();
                mVideoMcEncoder.prepare(hwEncoderConfig);
                mTextureToSurfaceRenderer.prepare(hwEncoderConfig.mCommonConfig.eglContext, mVideoMcEncoder.getInputSurface(), hwEncoderConfig);

                TVKLogUtil.i(TAG, FILE_NAME + "handlePrepare: set state to STATE_PREPARED");
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mState = STATE_PREPARED;
                    TVKLogUtil.i(TAG, FILE_NAME + "handlePrepare done");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            } catch (Throwable throwable) {
                // Releases whatever was built before the failure, each release guarded so one
                // failure does not skip the other, then nulls the fields.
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
                // Stores the error and returns mState to IDLE so the waiting prepare sees the
                // change and rethrows.
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mPrepareThrowable = throwable;
                    mHwVideoEncoder.mState = STATE_IDLE;
                    TVKLogUtil.e(TAG, throwable, FILE_NAME + "handlePrepare failed");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            }
        }

        /**
         * On failure mState returns to PREPARED so start can be tried again.
         */
        private void handleStart() {
            TVKLogUtil.i(TAG, FILE_NAME + "handleStart");

            try {
                mVideoMcEncoder.start();
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mState = STATE_STARTED;
                    TVKLogUtil.i(TAG, FILE_NAME + "handleStart done");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            } catch (Throwable throwable) {
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mStartThrowable = throwable;
                    mHwVideoEncoder.mState = STATE_PREPARED;
                    TVKLogUtil.e(TAG, throwable, FILE_NAME + "handleStart failed");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            }
        }

        /**
         * On success or failure mState ends in STOPPED.
         */
        private void handleStop() {
            TVKLogUtil.i(TAG, FILE_NAME + "handleStop");

            try {
                mVideoMcEncoder.stop();
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mState = STATE_STOPPED;
                    TVKLogUtil.i(TAG, FILE_NAME + "handleStop done");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            } catch (Throwable throwable) {
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mStopThrowable = throwable;
                    mHwVideoEncoder.mState = STATE_STOPPED;
                    TVKLogUtil.e(TAG, throwable, FILE_NAME + "handleStop failed");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            }
        }

        /**
         * Releases the codec and then the renderer. On success it returns the thread to the pool
         * and clears the pending messages. In both cases mState ends in IDLE, the state prepare
         * requires.
         */
        private void handleRelease() {
            TVKLogUtil.i(TAG, FILE_NAME + "handleRelease");

            try {
                mVideoMcEncoder.release();
                mTextureToSurfaceRenderer.release();

                synchronized (mHwVideoEncoder.mApiSync) {
                    // Release mMainLoopThread and mHandler.
                    if (mHwVideoEncoder.mMainLoopThread != null) {
                        // Recycled under the lock, so a concurrent public call sees the fields and
                        // the state change together.
                        TVKHandlerThreadPool.getInstance().recycle(mHwVideoEncoder.mMainLoopThread, mHwVideoEncoder.mHandler);
                        mHwVideoEncoder.mMainLoopThread = null;
                    }
                    if (mHwVideoEncoder.mHandler != null) {
                        // Drops any queued messages, such as frames posted before a timed-out
                        // wait, so none runs after release.
                        mHwVideoEncoder.mHandler.removeCallbacksAndMessages(null);
                        mHwVideoEncoder.mHandler = null;
                    }

                    mHwVideoEncoder.mState = STATE_IDLE;
                    TVKLogUtil.i(TAG, FILE_NAME + "handleRelease done");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            } catch (Throwable throwable) {
                // If the codec or renderer release throws, the thread and handler are not recycled
                // and stay in the fields for the next prepare.
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mReleaseThrowable = throwable;
                    mHwVideoEncoder.mState = STATE_IDLE;
                    TVKLogUtil.e(TAG, throwable, FILE_NAME + "handleRelease failed");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            }
        }

        /**
         * Handles one posted frame. For a valid texture it drains encoder output, draws the
         * texture into the input surface, stamps its presentation time and swaps buffers. Success
         * and failure both clear the wait flag and notify, so encodeVideoFrame stops waiting.
         */
        private void handleEncodeVideoFrame(MediaEncoderCommon.TextureFrameData encoderFrameData) {
            try {
                if (encoderFrameData.textureId >= 0) {
                    // 从硬编码器中取出编码产物
                    mVideoMcEncoder.drainEncoder(false);
                    // 将纹理绘制到编码器的输入Surface
                    mTextureToSurfaceRenderer.draw(encoderFrameData.textureId, encoderFrameData.width, encoderFrameData.height);
                    // formalizedPtsUs is in microseconds and is set before swapBuffers submits the
                    // frame.
                    mTextureToSurfaceRenderer.setPresentationTimeUs(encoderFrameData.formalizedPtsUs);
                    // 交换缓冲区时将帧送入编码器
                    mTextureToSurfaceRenderer.swapBuffers();
                } else {
                    // 纹理id无效表示输入结束
                    mVideoMcEncoder.signalEndOfStream();
                }

                // Clearing the flag under the lock, followed by notifyAll, is what lets
                // encodeVideoFrame return.
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mWaitForHandleEncodeVideoFrame = false;
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            } catch (Throwable throwable) {
                synchronized (mHwVideoEncoder.mApiSync) {
                    mHwVideoEncoder.mEncodeVideoFrameThrowable = throwable;
                    mHwVideoEncoder.mWaitForHandleEncodeVideoFrame = false;
                    TVKLogUtil.e(TAG, throwable, FILE_NAME + "handleFrameAvailable failed");
                    mHwVideoEncoder.mApiSync.notifyAll();
                }
            }
        }
    }

    /**
     * Immutable pair passed to both the codec encoder and the renderer in handlePrepare. The
     * callback type receives the encoded output buffers.
     */
    public static class HwEncoderConfig {
        final MediaEncoderCommon.EncoderConfig mCommonConfig;
        final IMediaEncoder.IHwEncoderCallback mHwEncoderCallback;

        public HwEncoderConfig(MediaEncoderCommon.EncoderConfig commonConfig, IMediaEncoder.IHwEncoderCallback hwEncoderCallback) {
            mCommonConfig = commonConfig;
            mHwEncoderCallback = hwEncoderCallback;
        }
    }
}


/*方法介绍
1. prepare
    主要的任务：
    * 创建渲染与编码的eglSurface
    * 开启编码线程

2. start
    主要的任务：
    * 启动

3. stop
    主要的任务：
    * 停止

4. release
    主要的任务：
    * 释放资源
    * 销毁eglSurface
    * 销毁编码线程

5. encodeVideoFrame
    主要的任务：
    * 渲染出来的纹理进行编码
    * 送入编码器编码FrameBuffer
    * 从编码器取出来编码完成的FrameBuffer

*/
