/*
 * Drives one recording session: it checks and completes the encoder config, builds an
 * IMediaEncoder and steps it through IDLE, PREPARING, PREPARED, RUNNING, STOPPING and COMPLETE
 * under the mApiSync lock. Callers push pixel or texture video, audio and cover frames. The public
 * methods check the state and post these frames to handlers on pool threads, and the handlers call
 * back into doEncode methods that turn raw times into output pts and feed the encoder, while cover
 * data becomes a JPEG file. The call order is prepare (blocking until the encoder reports
 * prepared), start, frame calls, stop and release. Encoder errors go to the listener and trigger
 * reset.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVK_IMediaRecordError;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.AudioPtsProducer;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.MediaRecordStrategy;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.VideoPtsProducer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 编码实现类
 */
public class MediaEncoderManager {
    static String TAG = "MediaPlayerMgr[MediaEncoderManager.java]";
    /**
     * Never reassigned here, so createMediaEncoder builds a MediaEncoder and getEncoderType can
     * cast to it.
     */
    private static boolean USE_NATIVE_MUXER = true;  // 是否使用原生编码器
    private static String FILE_NAME = "MediaEncoderManager.java";
    // VideoData数据队列长度
    private static final int MAX_QUEUED_VIDEO_FRAME_COUNT = 1;
    // handler ID
    private static final int MSG_ON_VIDEO_PIXEL_DATA = 1;
    /**
     * These codes must equal the case labels in the three data handlers: 1 and 2 go to the video
     * handler, 3 to the audio handler and 9 to the cover handler.
     */
    private static final int MSG_ON_VIDEO_TEXTURE_DATA = 2;
    private static final int MSG_ON_AUDIO_DATA = 3;
    private static final int MSG_ON_COVER_DATA = 9;
    // 处理状态类型
    private static final int STATE_IDLE = 0;           // init
    /**
     * prepare sets PREPARING, onPrepared sets PREPARED, start sets RUNNING, and stop passes
     * through STOPPING to COMPLETE. reset jumps straight to COMPLETE, and an interrupted prepare
     * falls back to IDLE. Nothing here leaves COMPLETE, so an instance records once.
     */
    private static final int STATE_PREPARING = 1;      // preparing
    private static final int STATE_PREPARED = 2;       // prepared
    private static final int STATE_RUNNING = 3;        // running
    private static final int STATE_STOPPING = 4;       // stopping
    private static final int STATE_COMPLETE = 5;       // complete

    // data handler
    private MediaEncoderManager$VideoDataHandler mVideoDataHandler;
    /**
     * Created in the constructor and nulled by releaseWorkHandler, after which the encode entry
     * points log and drop frames.
     */
    private MediaEncoderManager$AudioDataHandler mAudioDataHandler;
    private MediaEncoderManager$CoverDataHandler mCoverDataHandler;
    // work thread
    private HandlerThread mHandlerThread;
    /**
     * The video and audio threads come from the pool as separate threads, while mHandlerThread is
     * a shared pool thread used for cover data. All three are returned in releaseWorkHandler.
     */
    private HandlerThread mVideoDataThread;
    private HandlerThread mAudioDataThread;
    // 上下文
    private Context mContext;
    // 编码状态
    volatile int mState = STATE_IDLE;
    // API 锁
    Object mApiSync = new Object();
    // encoder
    private IMediaEncoder mMediaEncoder;
    // encoder config
    private MediaEncoderCommon$EncoderConfig mEncoderConfig;
    // pts 生成器
    private VideoPtsProducer mVideoPtsProducer;
    /**
     * Created lazily from the first audio frame's sample rate, whereas prepare builds the video
     * producer from the configured fps.
     */
    private AudioPtsProducer mAudioPtsProducer;
    // video data queue
    private int mQueuedVideoFrameCount = 0;
    /**
     * Guards mQueuedVideoFrameCount. encodeVideoFrame raises the count, doEncodeVideoFrame lowers
     * it and notifies, and waitForEncodeVideoFrame waits on this lock for the count to drop below
     * 1.
     */
    private Object mVideoQueueSync = new Object();
    // encoder listener
    private IMediaEncoderListener mListener;
    // 是否开启音视频
    private boolean mEnableVideo = true;
    /**
     * Both flags are set by prepare from the config. stop sends video end frames only when
     * mEnableVideo is set and audio end frames only when mEnableAudio is set.
     */
    private boolean mEnableAudio = true;
    // start encode system time
    long mStartSysTime = 0L;
    // 开始编码时，第一帧视频，音频标记
    private boolean mIsFirstVideoFrame = true;
    /**
     * Both flags are only ever cleared, so the first video raw time is stored in mStartSysTime
     * once per instance, and it is handed to the audio producer once.
     */
    private boolean mIsFirstAudioFrame = true;
    // audio stream id list
    private List<Integer> mAudioStreamIdList = null;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public MediaEncoderManager(Context context) {
        // Worker threads are taken from the pool at once, and they go back only through release or
        // reset.
        mContext = context;
        createWorkHandler();          // 创建工作线程
        changeStatus(STATE_IDLE);
    }

    /**
     * 等待状态离开 waitState，被中断时将状态置为 state
     *
     * @param waitState 等待离开的状态
     * @param state     被中断时设置的状态
     */
    private void waitForStateToChange(int waitState, int state) {
        // The caller must hold mApiSync, since wait needs its monitor. wait releases the monitor
        // so onPrepared or reset can take it, change the state and notify. The loop rechecks after
        // each wakeup, so a notify that leaves the state unchanged just waits again. An interrupt
        // forces the given state and ends the wait.
        while (mState == waitState) {
            try {
                mApiSync.wait();
            } catch (final InterruptedException e) {
                mState = state;
                break;
            }
        }
    }

    /**
     * 准备编码
     *
     * @param encodeConfig 编码参数
     */
    public boolean prepare(MediaEncoderCommon$EncoderConfig encodeConfig) {
        // The lock is held for the whole call, so other API calls block until preparation ends.
        synchronized (mApiSync) {
            // Only an IDLE instance can be prepared. After stop or reset the state stays COMPLETE,
            // so a later prepare reports a state error.
            if (mState != STATE_IDLE) {
                callOnError(TVK_IMediaRecordError.MEDIA_RECORD_ENCODER_STATE_ERROR);
                return false;
            }
            // 编码参数校验
            if (!validEncoderParams(encodeConfig)) {
                // validEncoderParams also writes defaults into the caller's config object and
                // stores it in mEncoderConfig.
                callOnError(TVK_IMediaRecordError.MEDIA_RECORD_ENCODER_PARAMS_ERROR);
                return false;
            }
            // 设备支持判断
            if (!isDeviceSupport(mContext)) {
                callOnError(TVK_IMediaRecordError.MEDIA_RECORD_ENCODER_UNKNOWN_ERROR);
                return false;
            }
            // STATE
            changeStatus(STATE_PREPARING);
            // 构建encoder
            createMediaEncoder(mEncoderConfig);
            // 音频开关是否开启
            boolean isAudioOpen = encodeConfig.enableAudio;
            // mEncoderConfig, passed to createMediaEncoder just above, is set only by the
            // validEncoderParams call, so validation must stay ahead of encoder creation.
            if (isAudioOpen) {
                mEnableAudio = true;
            } else {
                mEnableAudio = false;
            }
            // 视频开关是否开启
            boolean isVideoOpen = encodeConfig.enableVideo;
            if (isVideoOpen) {
                mEnableVideo = true;
                // Built from the configured frame rate. doEncodeVideoFrame turns raw frame times
                // into output pts with it.
                mVideoPtsProducer = new VideoPtsProducer(encodeConfig.videoFps);
            } else {
                mEnableVideo = false;
            }
            TVKLogUtil.i(TAG, FILE_NAME + " prepare encode, start");
            try {
                // If onPrepared fires during this call on the same thread, the reentrant lock lets
                // it set PREPARED and the wait below returns at once. Otherwise the wait releases
                // the lock for the callback.
                mMediaEncoder.prepare(mEncoderConfig);
            } catch (MediaRecordException e) {
                TVKLogUtil.e(TAG, "encoder prepare , exception :" + e.toString());
                callOnError(e.getErrorCode());
                // reset stops and releases the encoder, returns the worker threads and leaves the
                // state COMPLETE, so this instance cannot be prepared again.
                reset();
                return false;
            }
            // This blocks until onPrepared, or reset after an encoder error, moves the state out
            // of PREPARING. Nothing here bounds the wait in time.
            waitForStateToChange(STATE_PREPARING, STATE_IDLE);
            TVKLogUtil.i(TAG, FILE_NAME + " prepare encode, end");
            // True only means the state left PREPARING. It is also returned when an error reset
            // moved the state to COMPLETE or an interrupt moved it back to IDLE. Errors reach the
            // listener through callOnError.
            return true;
        }

    }

    /**
     * 创建音频流 id
     *
     * @return 音频流 id，失败返回 -1
     */
    public int createAudioStreamId(boolean isExactType) {
        // Not synchronized on mApiSync. Returns -1 before prepare creates the encoder and after
        // release clears it.
        int streamId = -1;
        if (mMediaEncoder != null) {
            streamId = mMediaEncoder.createAudioStreamId(isExactType);
        }
        // Each successful id is remembered so that stop can send one end-of-stream audio frame per
        // stream.
        if (streamId != -1) {
            if (mAudioStreamIdList == null) {
                mAudioStreamIdList = new ArrayList<>();
            }
            mAudioStreamIdList.add(streamId);
        }
        return streamId;
    }

    /**
     * 获取编码器类型
     *
     * @return encoderType，未准备好时返回 -1
     */
    public int getEncoderType() {
        synchronized (mApiSync) {
            if ((mState != STATE_PREPARED && mState != STATE_RUNNING)) {
                return -1;
            }
            int ret = -1;
            // The cast holds because createMediaEncoder builds a MediaEncoder exactly when
            // USE_NATIVE_MUXER is true.
            if (USE_NATIVE_MUXER) {
                ret = ((MediaEncoder) mMediaEncoder).getEncoderType();
            }
            return ret;
        }
    }

    /**
     * start encode
     * 开启编码
     */
    public boolean start() {
        synchronized (mApiSync) {
            // Only onPrepared sets PREPARED, so start must follow a prepare that completed.
            if (mState != STATE_PREPARED) {
                callOnError(TVK_IMediaRecordError.MEDIA_RECORD_ENCODER_STATE_ERROR);
                return false;
            }
            if (mMediaEncoder == null) {
                callOnError(TVK_IMediaRecordError.MEDIA_RECORD_ENCODER_STATE_ERROR);
                return false;
            }
            try {
                mMediaEncoder.start();
            } catch (MediaRecordException e) {
                TVKLogUtil.e(TAG, "encoder start , exception :" + e.toString());
                callOnError(e.getErrorCode());
                reset();
                return false;
            }
            // RUNNING is set only after the encoder starts, so frames pushed earlier are dropped
            // by their state checks.
            changeStatus(STATE_RUNNING);
            return true;
        }
    }

    /**
     * stop encode
     * 停止编码
     */
    public void stop() {
        synchronized (mApiSync) {
            // From RUNNING the full drain runs. From IDLE (after an interrupted prepare) the
            // RUNNING checks in the doEncode methods skip the end frames, but the encoder is still
            // stopped. From any other state, PREPARED included, stop does nothing.
            if (mState == STATE_IDLE || mState == STATE_RUNNING) {
                if (mMediaEncoder == null) {
                    return;
                }
                try {
                    // The order matters. The queued video frame is drained first, for up to about
                    // one second. Then the end frames are encoded directly on this thread while
                    // the state is still RUNNING, because both doEncode methods drop frames in any
                    // other state. Both a pixel and a texture end frame are sent, whichever input
                    // type was used.
                    if (mEnableVideo) {
                        waitForEncodeVideoFrame();
                        // send end-of-stream pixel frame
                        encoderVideoPixelEOFFrame();
                        // send end-of-stream texture frame
                        encoderTextureEOFFrame();
                    }
                    // Audio frames have no queue count, so the audio end frames are sent without
                    // waiting for queued audio messages. One end frame goes out per id recorded by
                    // createAudioStreamId.
                    if (mEnableAudio) {
                        // send end-of-stream audio frames
                        encoderAudioEOFFrame();
                    }
                    // encode stopping
                    changeStatus(STATE_STOPPING);
                    // encode stop
                    mMediaEncoder.stop();
                } catch (MediaRecordException e) {
                    // When its steps succeed, reset sets the state to COMPLETE itself, so
                    // returning here skips only the completion log.
                    TVKLogUtil.e(TAG, "encoder stop , exception :" + e.toString());
                    callOnError(e.getErrorCode());
                    reset();
                    return;
                } catch (Throwable e) {
                    // Other failures are only logged, and the state still ends COMPLETE below.
                    TVKLogUtil.e(TAG, "encoder stop , exception :" + e.getMessage());
                }
                TVKLogUtil.i(TAG, "encoder stop complete");
                changeStatus(STATE_COMPLETE);
            }
        }
    }


    /**
     * 释放编码器
     * 释放资源
     */
    public void release() {
        // Taking mApiSync makes release wait for any API call in progress.
        synchronized (mApiSync) {
            try {
                // encoder release
                if (mMediaEncoder != null) {
                    mMediaEncoder.release();
                }
            } catch (MediaRecordException e) {
                TVKLogUtil.e(TAG, "encoder release , exception :" + e.toString());
                callOnError(e.getErrorCode());
            } catch (Throwable e) {
                TVKLogUtil.e(TAG, "encoder release , exception :" + e.getMessage());
            } finally {
                // The finally block clears references and returns the worker threads even when the
                // encoder's release throws. Later encode calls then see a null encoder or handler
                // and return early.
                mMediaEncoder = null;
                mListener = null;
                mContext = null;
                if (mAudioStreamIdList != null) {
                    mAudioStreamIdList.clear();
                    mAudioStreamIdList = null;
                }
                releaseWorkHandler();
            }
        }
    }

    /**
     * 编码纹理视频帧
     *
     * @param frameData 纹理视频帧数据
     */
    public void encodeVideoFrame(MediaEncoderCommon$TextureFrameData frameData) {
        // Each frame entry point holds mApiSync only long enough to check the state and post a
        // message. Encoding happens on the handler thread.
        synchronized (mApiSync) {
            if (mState != STATE_RUNNING) {
                TVKLogUtil.w(TAG, "encode video frame , but state error :" + mState);
                return;
            }
            if (mMediaEncoder == null) {
                TVKLogUtil.w(TAG, "encode video frame , encoder null now");
                return;
            }
            if (mVideoDataHandler == null) {
                TVKLogUtil.w(TAG, "encode video frame , handler null now");
                return;
            }
            // The count rises before the post and under the same lock, so waitForEncodeVideoFrame
            // never sees a posted frame that is not yet counted.
            synchronized (mVideoQueueSync) {
                mQueuedVideoFrameCount++;
                // 数据入handler等待队列
                mVideoDataHandler.obtainMessage(MSG_ON_VIDEO_TEXTURE_DATA, frameData).sendToTarget();
            }
        }
    }

    /**
     * 编码像素视频帧
     *
     * @param frameData 像素视频帧数据
     */
    public void encodeVideoFrame(MediaEncoderCommon$PixelFrameData frameData) {
        synchronized (mApiSync) {
            if (mState != STATE_RUNNING) {
                TVKLogUtil.w(TAG, "encode video frame , but state error :" + mState);
                return;
            }
            if (mMediaEncoder == null) {
                TVKLogUtil.w(TAG, "encode video frame , encoder null now");
                return;
            }
            if (mVideoDataHandler == null) {
                TVKLogUtil.w(TAG, "encode video frame , handler null now");
                return;
            }
            // The same counting rule as the texture overload applies: increment and post together
            // under mVideoQueueSync.
            synchronized (mVideoQueueSync) {
                mQueuedVideoFrameCount++;
                // 数据入handler等待队列
                mVideoDataHandler.obtainMessage(MSG_ON_VIDEO_PIXEL_DATA, frameData).sendToTarget();
            }
        }
    }

    /**
     * 编码音频帧
     *
     * @param frameData 音频数据
     */
    public void encodeAudioFrame(MediaEncoderCommon$AudioFrameData frameData) {
        synchronized (mApiSync) {
            if (mState != STATE_RUNNING) {
                TVKLogUtil.w(TAG, "encode audio frame , but state error :" + mState);
                return;
            }
            if (mMediaEncoder == null) {
                TVKLogUtil.w(TAG, "encode audio frame , but encoder null");
                return;
            }
            if (mAudioDataHandler == null) {
                TVKLogUtil.w(TAG, "encode audio frame , but state error :" + mState);
                return;
            }
            // 数据入handler等待队列
            mAudioDataHandler.obtainMessage(MSG_ON_AUDIO_DATA, frameData).sendToTarget();
        }
    }

    /**
     * 编码封面图帧
     *
     * @param coverData 封面图帧数据
     */
    public void encoderCoverFrame(MediaEncoderCommon$CoverData coverData) {
        synchronized (mApiSync) {
            // Cover frames need only RUNNING and a handler. The encoder is not involved, because
            // the bitmap goes straight to a file.
            if (mState != STATE_RUNNING) {
                TVKLogUtil.w(TAG, "encode cover frame , but state error :" + mState);
                return;
            }
            if (mCoverDataHandler == null) {
                TVKLogUtil.w(TAG, "encode cover frame , but handler null now");
                return;
            }
            // 数据入handler等待队列
            mCoverDataHandler.obtainMessage(MSG_ON_COVER_DATA, coverData).sendToTarget();
        }
    }

    /**
     * 等待队列中的视频帧编码完成，最多约1秒
     */
    public void waitForEncodeVideoFrame() {
        // Holding mVideoQueueSync lets wait hand the lock to doEncodeVideoFrame, whose finally
        // block lowers the count and notifies.
        synchronized (mVideoQueueSync) {
            final long startTime = System.currentTimeMillis();
            // 如果队列还包含数据，并且没有超时
            while (mQueuedVideoFrameCount >= MAX_QUEUED_VIDEO_FRAME_COUNT) {    // 视频数据队列count
                try {
                    // Wait
                    mVideoQueueSync.wait(1000);
                } catch (final InterruptedException e) {
                    // An interrupt ends the wait at once, possibly with a frame still queued.
                    return;
                }
                // 等待超出1秒，超时返回
                if (System.currentTimeMillis() - startTime >= 1000) {
                    TVKLogUtil.i(TAG, FILE_NAME + "[waitForEncodeVideoFrame] timeout");
                    return;
                }
            }
        }
    }

    /**
     * set encoder listener
     *
     * @param listener listener
     */
    public void setEncoderListener(IMediaEncoderListener listener) {
        // Not synchronized. reset and release set the listener to null, so errors after those
        // calls are only logged.
        this.mListener = listener;
    }

    // 供视频 Handler 调用
    static void encodeQueuedVideoFrame(MediaEncoderManager manager, MediaEncoderCommon$PixelFrameData frameData,
            boolean isEndOfSequence) {
        // These bridges exist because the video handler is a separate class and cannot call the
        // private doEncodeVideoFrame overloads.
        manager.doEncodeVideoFrame(frameData, isEndOfSequence);
    }

    // 供视频 Handler 调用
    static void encodeQueuedVideoFrame(MediaEncoderManager manager, MediaEncoderCommon$TextureFrameData frameData,
            boolean isEndOfSequence) {
        manager.doEncodeVideoFrame(frameData, isEndOfSequence);
    }

    /**
     * 实际编码-纹理视频
     *
     * @param frameData       纹理视频数据
     * @param isEndOfSequence 视频帧数据是否结束
     */
    private void doEncodeVideoFrame(final MediaEncoderCommon$TextureFrameData frameData, final boolean isEndOfSequence) {
        // Runs on the video thread for queued frames and on the thread calling stop for end
        // frames.
        if (mMediaEncoder == null || frameData == null) {
            return;
        }
        // mState is volatile, so a state change made under mApiSync on another thread is seen here
        // without locking. Frames arriving during STOPPING or after reset are dropped.
        if (mState != STATE_RUNNING) {
            return;
        }
        // End frames carry no real timestamp, so their pts comes from calculateNextPtsUs instead
        // of rawPtsNs.
        if (isEndOfSequence) {
            // calculate pts time.
            frameData.formalizedPtsUs = mVideoPtsProducer.calculateNextPtsUs();
        } else {
            // The first real frame's raw time is kept in mStartSysTime, and doEncodeAudioFrame
            // later gives it to the audio producer.
            if (mIsFirstVideoFrame) {
                mStartSysTime = frameData.rawPtsNs;
                TVKLogUtil.i(TAG, "encode video first frame , frameData.rawPtsNs:" + frameData.rawPtsNs + " systemTime: " + mStartSysTime);
                mIsFirstVideoFrame = false;
            }
            // video pts calculate(strategy way)
            frameData.formalizedPtsUs = mVideoPtsProducer.getBestPtsUs(frameData.rawPtsNs);
        }
        try {
            // A negative pts from the producer means the frame is not passed to the encoder, but
            // the finally block still releases its queue slot.
            if (frameData.formalizedPtsUs >= 0) {
                mMediaEncoder.encodeVideoFrame(frameData);
            }
        } catch (MediaRecordException e) {
            TVKLogUtil.e(TAG, "encode video frame , exception happend : \n" + e.toString());
            // reset moves the state to COMPLETE, so every later frame on this thread returns at
            // the state check.
            callOnError(e.getErrorCode());
            reset();
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "encoder stop , exception :" + e.getMessage());
        } finally {
            // The count is lowered for every frame that got past the early returns, including
            // skipped and failed ones. The >0 guard covers end frames, which never raised the
            // count, and notifyAll wakes waitForEncodeVideoFrame.
            synchronized (mVideoQueueSync) {
                if (mQueuedVideoFrameCount > 0) {
                    mQueuedVideoFrameCount--;
                }
                mVideoQueueSync.notifyAll();
            }
        }
    }

    /**
     * 实际编码-像素视频
     *
     * @param frameData       像素视频数据
     * @param isEndOfSequence 视频帧数据是否结束
     */
    private void doEncodeVideoFrame(final MediaEncoderCommon$PixelFrameData frameData, final boolean isEndOfSequence) {
        // Same flow as the texture overload: pts choice, first-frame time capture, negative-pts
        // skip, and count release in finally. Only the frame type handed to the encoder differs.
        if (mMediaEncoder == null || frameData == null) {
            return;
        }
        if (mState != STATE_RUNNING) {
            return;
        }
        if (isEndOfSequence) {
            // calculate pts time.
            frameData.formalizedPtsUs = mVideoPtsProducer.calculateNextPtsUs();
        } else {
            if (mIsFirstVideoFrame) {
                mStartSysTime = frameData.rawPtsNs;
                TVKLogUtil.i(TAG, "encode video first frame , frameData.rawPtsNs:" +
                        frameData.rawPtsNs + " systemTime: " + mStartSysTime);
                mIsFirstVideoFrame = false;
            }
            // video pts calculate(strategy way)
            frameData.formalizedPtsUs = mVideoPtsProducer.getBestPtsUs(frameData.rawPtsNs);
        }
        try {
            if (frameData.formalizedPtsUs >= 0) {
                mMediaEncoder.encodeVideoFrame(frameData);
            }
        } catch (MediaRecordException e) {
            TVKLogUtil.e(TAG, "encode video frame , exception happend : \n" + e.toString());
            callOnError(e.getErrorCode());
            reset();
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "encoder stop , exception :" + e.getMessage());
        } finally {
            synchronized (mVideoQueueSync) {
                if (mQueuedVideoFrameCount > 0) {
                    mQueuedVideoFrameCount--;
                }
                mVideoQueueSync.notifyAll();
            }
        }
    }

    /**
     * 实际编码音频帧
     *
     * @param frameData       音频帧数据
     * @param isEndOfSequence 音频帧数据是否结束
     */
    final void doEncodeAudioFrame(final MediaEncoderCommon$AudioFrameData frameData, final boolean isEndOfSequence) {
        // Runs on the audio thread for queued frames and on the thread calling stop for end
        // frames. Unlike video, it keeps no queue count.
        if (mMediaEncoder == null || frameData == null) {
            return;
        }
        if (mState != STATE_RUNNING) {
            return;
        }
        // The producer is built from the first frame that gets this far, using that frame's sample
        // rate. Later frames reuse it.
        if (mAudioPtsProducer == null) {
            mAudioPtsProducer = new AudioPtsProducer(frameData.sampleRate, 1024);
        }
        if (isEndOfSequence) {
            // audio calculate pts (result way)
            frameData.formalizedPtsUs = mAudioPtsProducer.getCalculatedPtsUs();
        } else {
            // mStartSysTime holds the first video frame's raw time, or 0 if no video frame has
            // been encoded when the first audio frame arrives.
            if (mIsFirstAudioFrame) {
                mAudioPtsProducer.setVideoStartSysTime(mStartSysTime);
                TVKLogUtil.i(TAG, "encode audio first frame , audio first systemTime: " +
                        frameData.rawPtsNs + " video first systemTime: " + mStartSysTime);
                mIsFirstAudioFrame = false;
            }
            // audio calculate pts (strategy way)
            frameData.formalizedPtsUs = mAudioPtsProducer.getBestPtsUs(frameData.rawPtsNs);
        }
        try {
            mMediaEncoder.encodeAudioFrame(frameData);
        } catch (MediaRecordException e) {
            TVKLogUtil.w(TAG, "encode audio frame , catch an exception :" + e.getMessage());
            callOnError(e.getErrorCode());
            // After reset the state is COMPLETE, so later audio frames are dropped at the state
            // check.
            reset();
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "encoder stop , exception :" + e.getMessage());
        }
    }

    /**
     * 实际编码封面图
     *
     * @param coverData 封面图数据
     */
    final void doEncodeCoverData(MediaEncoderCommon$CoverData coverData) {
        // 状态校验
        if (mState != STATE_RUNNING) {
            // Runs on the shared cover thread. Data is dropped unless the state is RUNNING.
            return;
        }
        // data校验
        if (coverData == null || coverData.data == null || TextUtils.isEmpty(coverData.coverPath)) {
            // Both the pixel bytes and a non-empty output path are required.
            return;
        }
        // 构建bitmap
        Bitmap bitmap = buildBitmap(coverData.data, coverData.width, coverData.height, coverData.pixelStride, coverData.rowStride);
        if (bitmap == null) {
            return;
        }
        // 创建文件
        File file = new File(coverData.coverPath);
        try {
            // createNewFile returns false without error when the file already exists. The stream
            // below then truncates it, so an existing cover is overwritten.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // 新建文件流
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // 封面图保存
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        // 关闭流
        try {
            // compress writes at quality 100, the top of the JPEG scale. flush and close are tried
            // separately so that a flush failure still lets close run.
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // recycle frees the bitmap's pixel memory now rather than at garbage collection, so the
        // bitmap must not be used afterwards.
        bitmap.recycle();
    }

    /**
     * 构建bitmap
     *
     * @param data        像素数据，每像素4字节
     * @param width       宽
     * @param height      高
     * @param pixelStride 像素步长
     * @param rowStride   行距
     * @return bitmap Object
     */
    private Bitmap buildBitmap(byte[] data, int width, int height, int pixelStride, int rowStride) {
        // paddingWidth is the number of bytes that follow the last pixel of each row. For example,
        // width 720, pixelStride 4 and rowStride 2944 give 2944 - 2880 = 64 bytes skipped per row.
        final int paddingWidth = rowStride - width * pixelStride;
        // Reading takes width*4 bytes per row plus paddingWidth between rows, so a shorter data
        // array makes the reads throw ArrayIndexOutOfBoundsException.
        int[] pixelBuffer = new int[width * height];
        int index = 0;
        int pixel = 0x0;
        // Each source pixel is read as 4 bytes in R, G, B, A order, with index advancing by 4, and
        // repacked as one ARGB int for ARGB_8888.
        for (int snapLength = 0; snapLength < height; ++snapLength) {
            for (int i = 0; i < width; ++i) {
                pixel = 0x0;
                // Masking with 0xff stops byte sign extension. For example, bytes R=0x10, G=0x20,
                // B=0x30 and A=0xFF become 0xFF102030.
                pixel |= (data[index] & 0xff) << 16; // R
                pixel |= (data[index + 1] & 0xff) << 8; // G
                pixel |= data[index + 2] & 0xff; // B
                pixel |= (data[index + 3] & 0xff) << 24; // A
                pixelBuffer[snapLength * width + i] = pixel;
                index += 4;
            }
            index += paddingWidth;
        }
        // createBitmap copies the int array into a new immutable bitmap.
        Bitmap bitmap = Bitmap.createBitmap(pixelBuffer, width, height, Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    /**
     * 错误上抛
     *
     * @param error 错误码
     */
    final void callOnError(final int error) {
        // The error is logged every time, but the listener is called only while it is set, which
        // ends at reset or release.
        TVKLogUtil.e(TAG, "call on encoder error :" + TVK_IMediaRecordError.error(error));
        if (mListener != null) {
            mListener.onEncoderError(error);
        }
    }

    /**
     * Reset
     * 异常捕获后重置编码
     */
    final void reset() {
        // Called from the handler threads and the encoder callback as well as from API methods
        // that already hold mApiSync. The monitor is reentrant, so calls from prepare, start or
        // stop do not block themselves.
        synchronized (mApiSync) {
            try {
                if (mMediaEncoder != null) {
                    // The encoder is stopped and released but its reference is kept, whereas
                    // release sets it to null.
                    mMediaEncoder.stop();
                    mMediaEncoder.release();
                }
                mContext = null;
                mListener = null;
                // release work handler
                releaseWorkHandler();
                // state complete
                mState = STATE_COMPLETE;
                // wakes a prepare() that waits for the prepared state
                mApiSync.notifyAll();
            } catch (Exception e) {
                TVKLogUtil.w(TAG, "reset , exception happen :" + e.getMessage());
            }
        }
    }

    /**
     * 创建handler
     */
    private void createWorkHandler() {
        // 创建video handler 线程
        mVideoDataThread = TVKHandlerThreadPool.getInstance().obtain("TVK_EncVData");
        // Each handler is bound to its thread's looper, so its messages run on that thread in
        // posting order.
        mVideoDataHandler = new MediaEncoderManager$VideoDataHandler(this, mVideoDataThread.getLooper());
        // 创建audio handler 线程
        mAudioDataThread = TVKHandlerThreadPool.getInstance().obtain("TVK_EncAData");
        mAudioDataHandler = new MediaEncoderManager$AudioDataHandler(this, mAudioDataThread.getLooper());
        // 创建cover handler 线程(共享一个线程)
        mHandlerThread = TVKHandlerThreadPool.getInstance().obtainShareThread("TVK_MEncEv");
        // Cover data uses the pool's shared thread from obtainShareThread, and that thread is
        // handed back through recycle like the other two.
        mCoverDataHandler = new MediaEncoderManager$CoverDataHandler(this, mHandlerThread.getLooper());
    }

    /**
     * 释放handler相关数据
     */
    private void releaseWorkHandler() {
        // Zeroing the count and notifying first lets any caller in waitForEncodeVideoFrame stop
        // waiting before the threads are returned.
        synchronized (mVideoQueueSync) {
            mQueuedVideoFrameCount = 0;
            mVideoQueueSync.notifyAll();
        }

        if (mVideoDataThread != null) {
            TVKHandlerThreadPool.getInstance().recycle(mVideoDataThread, mVideoDataHandler);
            // Fields are nulled after recycling, so a repeated release or reset skips the recycle.
            mVideoDataThread = null;
        }
        // Handlers are nulled even when their thread was already gone, so the frame entry points
        // log and drop frames.
        mVideoDataHandler = null;

        if (mAudioDataThread != null) {
            TVKHandlerThreadPool.getInstance().recycle(mAudioDataThread, mAudioDataHandler);
            mAudioDataThread = null;
        }
        mAudioDataHandler = null;

        if (mHandlerThread != null) {
            TVKHandlerThreadPool.getInstance().recycle(mHandlerThread, mCoverDataHandler);
            mHandlerThread = null;
        }
        mCoverDataHandler = null;
    }

    /**
     * stop : encode end-of-stream pixel frame.
     * 结束编码-像素视频结束帧
     */
    private void encoderVideoPixelEOFFrame() {
        // encoder last video pixel data.
        MediaEncoderCommon$PixelFrameData pixelFrameData = new MediaEncoderCommon$PixelFrameData();
        // The end frame has empty data and zero sizes and is passed with isEndOfSequence true, so
        // its pts comes from the producer. It is encoded directly rather than queued, so it never
        // raises the queued count.
        pixelFrameData.flag = 256;
        pixelFrameData.data = new byte[0];
        pixelFrameData.width = 0;
        pixelFrameData.height = 0;
        pixelFrameData.rowStride = 0;
        pixelFrameData.pixelStride = 0;
        pixelFrameData.rawPtsNs = 0;
        pixelFrameData.formalizedPtsUs = 0;
        doEncodeVideoFrame(pixelFrameData, true);
    }

    /**
     * stop : encode end-of-stream texture frame.
     * 结束编码-纹理视频结束帧
     */
    private void encoderTextureEOFFrame() {
        // encoder last video texture data.
        MediaEncoderCommon$TextureFrameData textureFrameData = new MediaEncoderCommon$TextureFrameData();
        // The texture end frame carries texture id -1 and zero sizes and goes through the same
        // direct path.
        textureFrameData.textureId = -1;
        textureFrameData.width = 0;
        textureFrameData.height = 0;
        textureFrameData.rawPtsNs = 0;
        textureFrameData.formalizedPtsUs = 0L;
        doEncodeVideoFrame(textureFrameData, true);
    }

    /**
     * stop : encode end-of-stream audio frame for each audio stream.
     * 结束编码-音频结束帧
     */
    private void encoderAudioEOFFrame() {
        // encode last audio data
        if (mAudioStreamIdList != null && mAudioStreamIdList.size() > 0) {
            // Each audio end frame uses the same flag and empty data as the pixel end frame but
            // carries its own stream id. With no recorded ids, no audio end frame is sent.
            for (int streamId : mAudioStreamIdList) {
                MediaEncoderCommon$AudioFrameData audioFrameData = new MediaEncoderCommon$AudioFrameData();
                audioFrameData.flag = 256;
                audioFrameData.data = new byte[0];
                audioFrameData.streamId = streamId;
                audioFrameData.dataFormat = 0;
                audioFrameData.rawPtsNs = 0;
                audioFrameData.formalizedPtsUs = 0;
                doEncodeAudioFrame(audioFrameData, true);
            }
        }
    }

    /**
     * 创建数据编码器
     *
     * @param config 编码参数
     */
    private void createMediaEncoder(MediaEncoderCommon$EncoderConfig config) {
        // A leftover encoder is stopped and released before it is replaced. prepare reaches here
        // only from IDLE, so this applies when an interrupted prepare left an encoder behind.
        if (mMediaEncoder != null) {
            mMediaEncoder.stop();
            mMediaEncoder.release();
            mMediaEncoder = null;
        }
        if (USE_NATIVE_MUXER) {
            mMediaEncoder = new MediaEncoder(mContext);
            // The callback routes onPrepared, onError and onComplete from the encoder back into
            // this manager.
            mMediaEncoder.setEncoderCallBack(mEncoderCallBack);
        }
        // config must be non-null here, which prepare ensures by validating first.
        Log.i(TAG, "create encoder , encoder type is :" + config.encoderType + ", encoder config :" + config
                .toString());
    }

    /**
     * Video Params
     * 参数校验
     *
     * @param encoderConfig 编码参数
     */
    private boolean validEncoderParams(MediaEncoderCommon$EncoderConfig encoderConfig) {
        // Returns false for a missing config, an empty output path, or a non-positive video size
        // when video is enabled. Otherwise it fills defaults into the caller's object and stores
        // it.
        if (encoderConfig == null) {
            return false;
        }
        if (TextUtils.isEmpty(encoderConfig.storeFilePath)) {
            return false;
        }
        if (encoderConfig.enableVideo) {
            if ((encoderConfig.videoWidth <= 0) || (encoderConfig.videoHeight <= 0)) {
                return false;
            }
        }
        if (encoderConfig.videoGop <= 0) {
            // The GOP default comes before the bitrate default because the bitrate is derived from
            // width, height and GOP.
            encoderConfig.videoGop = MediaRecordStrategy.obtainVideoEncoderGopForHW();
        }
        if (encoderConfig.videoBitrate <= 0) {
            encoderConfig.videoBitrate = MediaRecordStrategy.obtainVideoEncoderBitrate(encoderConfig.videoWidth,
                    encoderConfig.videoHeight, encoderConfig.videoGop);
        }
        // Audio defaults are applied even when audio is disabled: 2 channels, a 44100 Hz sample
        // rate, and fixed layout and bitrate values.
        if (encoderConfig.audioChannelNum <= 0) {
            encoderConfig.audioChannelNum = 2;
        }
        if (encoderConfig.audioChannelLayout <= 0) {
            encoderConfig.audioChannelLayout = 3;
        }
        if (encoderConfig.audioSampleRate <= 0) {
            encoderConfig.audioSampleRate = 44100;
        }
        if (encoderConfig.audioBitrate <= 0) {
            encoderConfig.audioBitrate = 32116;
        }
        mEncoderConfig = encoderConfig;
        return true;
    }

    /**
     * 是否支持当前设备
     *
     * @param context 上下文
     */
    private boolean isDeviceSupport(final Context context) {
        return MediaRecordStrategy.deviceSupported(context);
    }

    /**
     * 修改当前编码状态
     *
     * @param state 状态
     */
    final void changeStatus(final int state) {
        // This is a plain write to the volatile field. It wakes no waiter; only onPrepared and
        // reset notify mApiSync.
        this.mState = state;
    }

    /**
     * 编码器回调
     */
    private IMediaEncoder$IEncoderCallBack mEncoderCallBack = new IMediaEncoder$IEncoderCallBack() {
        @Override
        public void onPrepared() {
            // Taking mApiSync blocks until prepare's wait has released the lock.
            synchronized (mApiSync) {
                // Only PREPARING moves to PREPARED, so a late callback cannot revive a COMPLETE
                // instance. notifyAll runs either way so that a waiting prepare rechecks the
                // state.
                if (mState == STATE_PREPARING) {
                    TVKLogUtil.i(TAG, "encoder prepared , current preparing , change state , notify");
                    changeStatus(STATE_PREPARED);
                } else {
                    TVKLogUtil.w(TAG, "encoder prepared , current not preparing , note change state , notify");
                }
                mApiSync.notifyAll();
            }
        }

        @Override
        public void onError(int error) {
            TVKLogUtil.e(TAG, "encoder error , error code :" + TVK_IMediaRecordError.error(error));
            // Forwards the code to the listener, then reset stops the encoder and moves the state
            // to COMPLETE.
            callOnError(error);
            reset();
        }

        @Override
        public void onComplete() {
            // Completion is only logged here; it is stop that moves the state to COMPLETE.
            TVKLogUtil.i(TAG, "encoder complete");
        }
    };
}
