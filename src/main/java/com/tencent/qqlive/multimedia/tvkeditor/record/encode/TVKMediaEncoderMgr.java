/*
 * Runs a recording encoder as a state machine guarded by one lock, moving from idle through
 * preparing, prepared and running to stopping and complete. Callers may pass pixel, texture, audio
 * and cover frames from any thread. Each public entry point checks the state under the lock and
 * posts the frame to a handler thread, where the frame gets a formalized timestamp and goes to the
 * encoder. Prepare blocks until the encoder's callback reports readiness. Stop waits for the
 * pending video frame, encodes end-of-stream frames directly and then stops the encoder. An
 * encoder exception reports an error to the listener and resets everything.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKMediaRecordError;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.TVKAudioPtsProducer;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.TVKMediaRecordStrategy;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.TVKVideoPtsProducer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TVKMediaEncoderMgr
{
    private static String FILE_NAME = "TVKMediaEncoderMgr.java";
    static String TAG = "MediaPlayerMgr[TVKMediaEncoderMgr.java]";

    private static boolean USE_NATIVE_MUXER = true;

    /**
     * 初始状态
     */
    private static final int STATE_IDLE = 0;
    /**
     * 正在准备
     */
    private static final int STATE_PREPARING = 1;
    /**
     * 已经准备好
     */
    private static final int STATE_PREPARED = 2;
    /**
     * 正在运行中
     */
    private static final int STATE_RUNNING = 3;
    /**
     * 正在停止
     */
    private static final int STATE_STOPPING = 4;
    /**
     * 已经完成
     */
    private static final int STATE_COMPLETE = 5;

    /**
     * 接收音频数据
     */
    private static final int MSG_ON_AUDIO_DATA = 3;
    /**
     * 接收视频pixel数据
     */
    private static final int MSG_ON_VIDEO_PIXEL_DATA = 1;
    /**
     * 接收视频texture数据
     */
    private static final int MSG_ON_VIDEO_TEXTURE_DATA = 2;
    /**
     * 接收封面数据。
     */
    private static final int MSG_ON_COVER_DATA = 9;

    /**
     * Stop waits in waitForEncodeVideoFrame until fewer than this many video frames are pending;
     * with 1 that means until the video handler has finished every posted frame, or until the
     * timeout.
     */
    private static final int MAX_QUEUED_VIDEO_FRAME_COUNT = 1;

    private TVKAudioPtsProducer mAudioPtsProducer;
    private TVKVideoPtsProducer mVideoPtsProducer;

    /**
     * Written by changeStatus, reset and an interrupted prepare wait; volatile because the handler
     * threads read it without the lock when deciding whether to encode a frame.
     */
    volatile int mState = STATE_IDLE;

    /**
     * Lock for every public state change, and the monitor that prepare waits on until the encoder
     * callback notifies it.
     */
    Object mApiSync = new Object();

    private VideoDataHandler mVideoDataHandler;
    private AudioDataHandler mAudioDataHandler;
    private CoverDataHandler mCoverDataHandler;

    private HandlerThread mHandlerThread;
    private HandlerThread mVideoDataThread;
    private HandlerThread mAudioDataThread;

    /**
     * Video frames posted but not yet finished by the video handler; raised by both
     * encodeVideoFrame overloads and lowered at the end of doEncodeVideoFrame, always under
     * mVideoQueueSync.
     */
    private int mQueuedVideoFrameCount = 0;
    private Object mVideoQueueSync = new Object();

    private boolean mEnableVideo = true;
    private boolean mEnableAudio = true;

    private Context mContext;
    private ITVKMediaEncoder mMediaEncoder;
    private ITVKMediaEncoderListener mListener;
    private TVKMediaEncoderCommon.EncoderConfig mEncoderConfig;

    /**
     * Raw nanosecond time of the first video frame; the audio timestamp producer receives it on
     * the first audio frame, so audio that arrives before any video passes 0.
     */
    long mStartSysTime = 0;
    private boolean mIsFirstVideoFrame = true;
    private boolean mIsFirstAudioFrame = true;

    /**
     * Stream ids handed out by the encoder, kept so that stop can send one audio end-of-stream
     * frame per stream.
     */
    private List<Integer> mAudioStreamIdList = null;

    /**
     * 编码器回调实现类
     */
    private ITVKMediaEncoder.IEncoderCallBack mEncoderCallBack = new TVKMediaEncoderCallBack(
            this);

    public TVKMediaEncoderMgr(Context context)
    {
        this.mContext = context;

        // Handler threads are obtained only here; release and reset return them to the pool and
        // nothing in this class obtains them again.
        createWorkHandler();
        changeStatus(STATE_IDLE);
    }

    /**
     * The caller must hold mApiSync: wait releases it, which lets the encoder callback take the
     * lock, change the state and notify. On interruption the state is forced to interruptState and
     * the loop ends.
     */
    private void waitForStateToChange(int keyPlayState, int interruptState) {
        while (mState == keyPlayState) {
            try {
                mApiSync.wait();
            } catch (InterruptedException e) {
                mState = interruptState;
                break;
            }
        }
    }

    /**
     * 准备就绪
     */
    public boolean prepare(TVKMediaEncoderCommon.EncoderConfig config)
    {
        // Each failed precondition (not idle, bad parameters, unsupported device) reports its own
        // error code before anything is created.
        synchronized (mApiSync)
        {
            if (mState != STATE_IDLE)
            {
                callOnError(ITVKMediaRecordError.MEDIA_RECORD_ENCODER_STATE_ERROR);
                return false;
            }

            // Also fills defaults into config and stores it as mEncoderConfig, which the encoder
            // creation and prepare calls below use.
            if (!validEncoderParams(config))
            {
                callOnError(ITVKMediaRecordError.MEDIA_RECORD_ENCODER_PARAMS_ERROR);
                return false;
            }

            if (!isDeviceSupport(mContext))
            {
                callOnError(ITVKMediaRecordError.MEDIA_RECORD_ENCODER_UNKNOWN_ERROR);
                return false;
            }

            changeStatus(STATE_PREPARING);

            createMediaEncoder(mEncoderConfig);

            if (config.enableAudio)
            {
                mEnableAudio = true;
            }
            else
            {
                mEnableAudio = false;
            }

            if (config.enableVideo)
            {
                mEnableVideo = true;
                // The video timestamp producer exists only when video is enabled, which is also
                // the only case in which stop sends video end-of-stream frames.
                mVideoPtsProducer = new TVKVideoPtsProducer(config.videoFps);
            }
            else
            {
                mEnableVideo = false;
            }

            TVKLogUtil.i(TAG, FILE_NAME + " prepare encode, start");
            try
            {
                mMediaEncoder.prepare(mEncoderConfig);
            }
            catch (TVKRecordException e)
            {
                TVKLogUtil.e(TAG, "encoder prepare , exception :" + e.toString());
                callOnError(e.getErrorCode());
                reset();
                return false;
            }

            // The lock is held across this wait but released inside it. The wait returns once
            // onPrepared sets STATE_PREPARED or reset sets STATE_COMPLETE, and true is returned
            // whichever state ended it.
            waitForStateToChange(STATE_PREPARING, STATE_IDLE);
            TVKLogUtil.i(TAG, FILE_NAME + " prepare encode, end");

            return true;
        }
    }

    /**
     * Not locked; returns -1 when no encoder exists yet, and records every other id for the
     * end-of-stream frames sent by stop.
     */
    public int createAudioStreamId(boolean enableMixAudio)
    {
        int streamId = -1;
        if (mMediaEncoder != null) {
            streamId = mMediaEncoder.createAudioStreamId(enableMixAudio);
        }

        if (streamId != -1) {
            if (mAudioStreamIdList == null) {
                mAudioStreamIdList = new ArrayList<>();
            }
            mAudioStreamIdList.add(streamId);
        }

        return streamId;
    }

    /**
     * Answers -1 outside the prepared and running states; otherwise the value comes from the
     * concrete encoder built by createMediaEncoder.
     */
    public int getEncoderType()
    {
        synchronized (mApiSync) {
            if ((mState != STATE_PREPARED) && (mState != STATE_RUNNING)) {
                return -1;
            }

            if (USE_NATIVE_MUXER) {
                return ((TVKMediaEncoder) mMediaEncoder).getEncoderType();
            }

            return -1;
        }
    }

    /**
     * 开始录制
     */
    public boolean start()
    {
        synchronized (mApiSync)
        {
            // Only a prepared instance can start. The state becomes RUNNING only after the
            // encoder's start succeeds, so frames offered before that are rejected by the entry
            // points.
            if (mState != STATE_PREPARED)
            {
                callOnError(ITVKMediaRecordError.MEDIA_RECORD_ENCODER_STATE_ERROR);
                return false;
            }

            if (mMediaEncoder == null)
            {
                callOnError(ITVKMediaRecordError.MEDIA_RECORD_ENCODER_STATE_ERROR);
                return false;
            }

            try
            {
                mMediaEncoder.start();
            }
            catch (TVKRecordException e)
            {
                TVKLogUtil.e(TAG, "encoder start , exception :" + e.toString());
                callOnError(e.getErrorCode());
                reset();
                return false;
            }

            changeStatus(STATE_RUNNING);
        }

        return true;
    }

    /**
     * 停止录制
     */
    public void stop()
    {
        synchronized (mApiSync)
        {
            if ((mState != STATE_IDLE) && (mState != STATE_RUNNING))
            {
                return;
            }

            if (mMediaEncoder == null)
            {
                return;
            }

            try
            {
                // End-of-stream frames are encoded on this thread rather than posted, and before
                // the state leaves RUNNING, because the doEncode methods drop anything seen in
                // other states. The pending video frame is awaited first so that the end frame
                // follows it.
                if (mEnableVideo)
                {
                    waitForEncodeVideoFrame();
                    encoderVideoPixelEOFFrame();
                    encoderTextureEOFFrame();
                }

                if (mEnableAudio)
                {
                    encoderAudioEOFFrame();
                }

                // From here on the handler threads drop any frames still queued, since they
                // require RUNNING.
                changeStatus(STATE_STOPPING);
                mMediaEncoder.stop();
            }
            catch (TVKRecordException e)
            {
                TVKLogUtil.e(TAG, "encoder stop , exception :" + e.toString());
                callOnError(e.getErrorCode());
                reset();
                return;
            }
            catch (Throwable e)
            {
                TVKLogUtil.e(TAG, "encoder stop , exception :" + e.getMessage());
            }

            TVKLogUtil.i(TAG, "encoder stop complete");
            changeStatus(STATE_COMPLETE);
        }
    }

    /**
     * 释放数据
     */
    public void release()
    {
        synchronized (mApiSync)
        {
            try
            {
                if (mMediaEncoder != null)
                {
                    mMediaEncoder.release();
                }
            }
            catch (TVKRecordException e)
            {
                TVKLogUtil.e(TAG, "encoder release , exception :" + e.toString());
                callOnError(e.getErrorCode());
            }
            catch (Throwable e)
            {
                TVKLogUtil.e(TAG, "encoder release , exception :" + e.getMessage());
            }
            finally
            {
                // References are cleared and the handler threads returned whether or not the
                // encoder release threw; mState is left as it was.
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
     * 编码纹理相关数据
     */
    public void encodeVideoFrame(TVKMediaEncoderCommon.TextureFrameData frameData)
    {
        synchronized (mApiSync)
        {
            if (mState != STATE_RUNNING)
            {
                TVKLogUtil.w(TAG, "encode video frame , but state error :" + mState);
                return;
            }

            if (mMediaEncoder == null)
            {
                TVKLogUtil.w(TAG, "encode video frame , encoder null now");
                return;
            }

            if (mVideoDataHandler == null)
            {
                TVKLogUtil.w(TAG, "encode video frame , handler null now");
                return;
            }

            // The counter is raised before posting and under the same lock the handler uses to
            // lower it, so waitForEncodeVideoFrame cannot see a posted frame that is not yet
            // counted.
            synchronized (mVideoQueueSync)
            {
                mQueuedVideoFrameCount++;
                mVideoDataHandler.obtainMessage(MSG_ON_VIDEO_TEXTURE_DATA, frameData).sendToTarget();
            }
        }
    }

    /**
     * 编码像素相关数据
     */
    public void encodeVideoFrame(TVKMediaEncoderCommon.PixelFrameData frameData)
    {
        synchronized (mApiSync)
        {
            if (mState != STATE_RUNNING)
            {
                TVKLogUtil.w(TAG, "encode video frame , but state error :" + mState);
                return;
            }

            if (mMediaEncoder == null)
            {
                TVKLogUtil.w(TAG, "encode video frame , encoder null now");
                return;
            }

            if (mVideoDataHandler == null)
            {
                TVKLogUtil.w(TAG, "encode video frame , handler null now");
                return;
            }

            synchronized (mVideoQueueSync)
            {
                mQueuedVideoFrameCount++;
                mVideoDataHandler.obtainMessage(MSG_ON_VIDEO_PIXEL_DATA, frameData).sendToTarget();
            }
        }
    }

    /**
     * 编码音频裸数据
     */
    public void encodeAudioFrame(TVKMediaEncoderCommon.AudioFrameData frameData)
    {
        synchronized (mApiSync)
        {
            if (mState != STATE_RUNNING)
            {
                TVKLogUtil.w(TAG, "encode audio frame , but state error :" + mState);
                return;
            }

            if (mMediaEncoder == null)
            {
                TVKLogUtil.w(TAG, "encode audio frame , but encoder null");
                return;
            }

            if (mAudioDataHandler == null)
            {
                TVKLogUtil.w(TAG, "encode audio frame , but state error :" + mState);
                return;
            }

            // Audio frames are not counted, so stop has no pending audio work to wait for.
            mAudioDataHandler.obtainMessage(MSG_ON_AUDIO_DATA, frameData).sendToTarget();
        }
    }

    /**
     * 编码封面数据
     */
    public void encoderCoverFrame(TVKMediaEncoderCommon.CoverData coverData) {
        // Unlike the other entry points this needs no encoder; the cover handler thread writes the
        // cover to a JPEG file.
        synchronized (mApiSync)
        {
            if (mState != STATE_RUNNING)
            {
                TVKLogUtil.w(TAG, "encode cover frame , but state error :" + mState);
                return;
            }

            if (mCoverDataHandler == null)
            {
                TVKLogUtil.w(TAG, "encode cover frame , but handler null now");
                return;
            }

            mCoverDataHandler.obtainMessage(MSG_ON_COVER_DATA, coverData).sendToTarget();
        }
    }

    /**
     * The timeout is measured from entry, not per wait. For example, woken at 300 ms with a frame
     * still counted, it waits again for up to 1000 ms and breaks at the next check once 1000 ms
     * have passed in total, so the whole wait can approach two seconds. An interrupt also ends it.
     */
    public void waitForEncodeVideoFrame()
    {
        synchronized (mVideoQueueSync)
        {
            long startMs = System.currentTimeMillis();
            while (mQueuedVideoFrameCount >= MAX_QUEUED_VIDEO_FRAME_COUNT)
            {
                try
                {
                    mVideoQueueSync.wait(1000);
                }
                catch (InterruptedException e)
                {
                    break;
                }

                if (System.currentTimeMillis() - startMs >= 1000)
                {
                    TVKLogUtil.i(TAG, FILE_NAME + "[waitForEncodeVideoFrame] timeout");
                    break;
                }
            }
        }
    }

    public void setEncoderListener(ITVKMediaEncoderListener listener)
    {
        this.mListener = listener;
    }

    /**
     * 编码纹理视频帧
     */
    private void doEncodeVideoFrame(TVKMediaEncoderCommon.TextureFrameData frameData, boolean isEOS)
    {
        if (mMediaEncoder == null)
        {
            return;
        }

        if (frameData == null)
        {
            return;
        }

        if (mState != STATE_RUNNING)
        {
            return;
        }

        if (isEOS)
        {
            frameData.formalizedPtsUs = mVideoPtsProducer.calculateNextPtsUs();
        }
        else
        {
            if (mIsFirstVideoFrame)
            {
                mStartSysTime = frameData.rawPtsNs;
                TVKLogUtil.i(TAG, "encode video first frame , frameData.rawPtsNs:" + frameData.rawPtsNs + " systemTime: " + mStartSysTime);
                mIsFirstVideoFrame = false;
            }
            frameData.formalizedPtsUs = mVideoPtsProducer.getBestPtsUs(frameData.rawPtsNs);
        }

        try
        {
            // A negative formalized timestamp skips the encoder call, but the counter below is
            // still lowered.
            if (frameData.formalizedPtsUs >= 0)
            {
                mMediaEncoder.encodeVideoFrame(frameData);
            }
        }
        catch (TVKRecordException e)
        {
            TVKLogUtil.e(TAG, "encode video frame , exception happend : \n" + e.toString());
            callOnError(e.getErrorCode());
            reset();
        }
        catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "encoder stop , exception :" + e.getMessage());
        }
        finally
        {
            // Lowers the pending count and wakes waitForEncodeVideoFrame once the encoder call has
            // been made, failed or been skipped for a negative timestamp.
            synchronized (mVideoQueueSync)
            {
                if (mQueuedVideoFrameCount > 0)
                {
                    mQueuedVideoFrameCount--;
                }
                mVideoQueueSync.notifyAll();
            }
        }
    }

    /**
     * 编码Pixel视频帧
     */
    private void doEncodeVideoFrame(TVKMediaEncoderCommon.PixelFrameData frameData, boolean isEOS)
    {
        if (mMediaEncoder == null)
        {
            return;
        }

        if (frameData == null)
        {
            return;
        }

        if (mState != STATE_RUNNING)
        {
            return;
        }

        if (isEOS)
        {
            frameData.formalizedPtsUs = mVideoPtsProducer.calculateNextPtsUs();
        }
        else
        {
            if (mIsFirstVideoFrame)
            {
                mStartSysTime = frameData.rawPtsNs;
                TVKLogUtil.i(TAG, "encode video first frame , frameData.rawPtsNs:" + frameData.rawPtsNs + " systemTime: " + mStartSysTime);
                mIsFirstVideoFrame = false;
            }
            frameData.formalizedPtsUs = mVideoPtsProducer.getBestPtsUs(frameData.rawPtsNs);
        }

        try
        {
            if (frameData.formalizedPtsUs >= 0)
            {
                mMediaEncoder.encodeVideoFrame(frameData);
            }
        }
        catch (TVKRecordException e)
        {
            TVKLogUtil.e(TAG, "encode video frame , exception happend : \n" + e.toString());
            callOnError(e.getErrorCode());
            reset();
        }
        catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "encoder stop , exception :" + e.getMessage());
        }
        finally
        {
            synchronized (mVideoQueueSync)
            {
                if (mQueuedVideoFrameCount > 0)
                {
                    mQueuedVideoFrameCount--;
                }
                mVideoQueueSync.notifyAll();
            }
        }
    }

    /**
     * 编码音频数据
     */
    final void doEncodeAudioFrame(TVKMediaEncoderCommon.AudioFrameData frameData, boolean isEOS)
    {
        if (mMediaEncoder == null)
        {
            return;
        }

        if (frameData == null)
        {
            return;
        }

        if (mState != STATE_RUNNING)
        {
            return;
        }

        if(mAudioPtsProducer == null)
        {
            // Created lazily from the first audio frame to arrive, so that frame's sample rate is
            // used for every audio stream that follows.
            mAudioPtsProducer = new TVKAudioPtsProducer(frameData.sampleRate, 1024);
        }

        if (isEOS) {
            frameData.formalizedPtsUs = mAudioPtsProducer.getCalculatedPtsUs();
        }
        else {

            // Only the first normal audio frame passes the video start time to the producer; end
            // frames take the producer's calculated timestamp instead.
            if (mIsFirstAudioFrame) {
                mAudioPtsProducer.setVideoStartSysTime(mStartSysTime);
                TVKLogUtil.i(TAG, "encode audio first frame , audio first systemTime: " + frameData.rawPtsNs + " video first systemTime: " + mStartSysTime);
                mIsFirstAudioFrame = false;
            }
            frameData.formalizedPtsUs = mAudioPtsProducer.getBestPtsUs(frameData.rawPtsNs);
        }

        try
        {
            // Unlike video, audio frames are passed on even when the formalized timestamp is
            // negative.
            mMediaEncoder.encodeAudioFrame(frameData);
        }
        catch (TVKRecordException e)
        {
            TVKLogUtil.w(TAG, "encode audio frame , catch an exception :" + e.getMessage());
            callOnError(e.getErrorCode());
            reset();
        }
        catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "encoder stop , exception :" + e.getMessage());
        }
    }

    /**
     * 编码封面数据。
     */
    final void doEncodeCoverData(TVKMediaEncoderCommon.CoverData frameData) {
        // Runs on the shared cover thread. A missing field, an unusable bitmap or a file error
        // ends the method with at most a printed stack trace, and no error reaches the listener.
        if (mState != STATE_RUNNING) {
            return;
        }

        if (frameData == null || frameData.data == null || TextUtils.isEmpty(frameData.coverPath)) {
            return;
        }

        Bitmap bitmap = buildBitmap(frameData.data, frameData.width, frameData.height, frameData.pixelStride, frameData.rowStride);
        if (bitmap == null) {
            return;
        }

        File coverFile = new File(frameData.coverPath);
        try {
            coverFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(coverFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // Writes JPEG at quality 100 into the file at coverPath, which createNewFile made if it
        // did not already exist.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        bitmap.recycle();
    }

    /**
     * Packs each 4-byte R, G, B, A group into one ARGB int, advancing the offset by 4 bytes per
     * pixel. After every row it skips rowStride minus width times pixelStride bytes; for example,
     * width 100, pixelStride 4 and rowStride 416 skip 16 padding bytes per row.
     */
    private Bitmap buildBitmap(byte[] buffer, int width, int height, int pixelStride, int rowStride) {
        int[] data = new int[width * height];
        int offset = 0;
        int pixels = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int pixel = 0;
                pixel |= (buffer[offset] & 0xff) << 16;     // R
                pixel |= (buffer[offset + 1] & 0xff) << 8;  // G
                pixel |= (buffer[offset + 2] & 0xff);       // B
                pixel |= (buffer[offset + 3] & 0xff) << 24; // A
                data[pixels++] = pixel;
                offset += 4;
            }
            int paddingPixels = rowStride - (width * pixelStride);
            offset = offset + paddingPixels;
        }

        Bitmap bitmap = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    /**
     * Forwards the code to the listener if one is set; after reset or release the listener is
     * null, so errors are only logged.
     */
    final void callOnError(int errorCode)
    {
        TVKLogUtil.e(TAG, "call on encoder error :" + ITVKMediaRecordError.error(errorCode));
        if (mListener != null)
        {
            mListener.onEncoderError(errorCode);
        }
    }

    /**
     * Stops and releases the encoder, drops the context and listener, returns the handler threads
     * and marks the instance STATE_COMPLETE. Because prepare requires STATE_IDLE, an instance that
     * has been reset cannot be prepared again. Callers on handler threads take mApiSync here.
     */
    final void reset()
    {
        synchronized (mApiSync)
        {
            try
            {
                if (mMediaEncoder != null)
                {
                    mMediaEncoder.stop();
                    mMediaEncoder.release();
                }

                mContext = null;
                mListener = null;

                releaseWorkHandler();

                mState = STATE_COMPLETE;
                // wakes a prepare() that waits for the prepared state
                mApiSync.notifyAll();
            }
            catch (Exception e)
            {
                TVKLogUtil.w(TAG, "reset , exception happen :" + e.getMessage());
            }
        }
    }

    private void createWorkHandler()
    {
        // Video and audio each get their own pooled thread, and cover data uses a pool thread
        // obtained as shared. Each handler is bound to its thread's looper, so frames of one kind
        // are handled in the order they were posted.
        mVideoDataThread = TVKHandlerThreadPool.getInstance().obtain("TVK_EncVData");
        mVideoDataHandler = new VideoDataHandler(mVideoDataThread.getLooper());

        mAudioDataThread = TVKHandlerThreadPool.getInstance().obtain("TVK_EncAData");
        mAudioDataHandler = new AudioDataHandler(mAudioDataThread.getLooper());

        mHandlerThread = TVKHandlerThreadPool.getInstance().obtainShareThread("TVK_MEncEv");
        mCoverDataHandler = new CoverDataHandler(mHandlerThread.getLooper());
    }

    private void releaseWorkHandler()
    {
        // Zeroing the counter and notifying lets any thread blocked in waitForEncodeVideoFrame
        // return at once instead of timing out.
        synchronized (mVideoQueueSync)
        {
            mQueuedVideoFrameCount = 0;
            mVideoQueueSync.notifyAll();
        }

        // Each thread goes back to the pool together with its handler. The handler fields are
        // nulled so that later entry points log a warning and return.
        if (mVideoDataThread != null)
        {
            TVKHandlerThreadPool.getInstance().recycle(mVideoDataThread, mVideoDataHandler);
            mVideoDataThread = null;
        }
        mVideoDataHandler = null;

        if (mAudioDataThread != null)
        {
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
     * 编码视频Pixel stream 结束帧
     */
    private void encoderVideoPixelEOFFrame()
    {
        TVKMediaEncoderCommon.PixelFrameData eos = new TVKMediaEncoderCommon.PixelFrameData();

        // End-of-stream frame marked with flag 256, empty data and zero sizes; doEncodeVideoFrame
        // replaces its timestamp with the producer's next value.
        eos.flag = 256;
        eos.data = new byte[0];
        eos.width = 0;
        eos.height = 0;
        eos.rowStride = 0;
        eos.pixelStride = 0;
        eos.rawPtsNs = 0;
        eos.formalizedPtsUs = 0;
        doEncodeVideoFrame(eos, true);
    }

    /**
     * 编码视频的Texture stream 结束帧
     */
    private void encoderTextureEOFFrame()
    {
        TVKMediaEncoderCommon.TextureFrameData eos = new TVKMediaEncoderCommon.TextureFrameData();

        // Texture end frame with textureId -1 and zero sizes, timed the same way. Stop sends both
        // kinds of end frame, whichever input the recording used.
        eos.textureId = -1;
        eos.width = 0;
        eos.height = 0;
        eos.rawPtsNs = 0;
        eos.formalizedPtsUs = 0;
        doEncodeVideoFrame(eos, true);
    }

    /**
     * 编码音频 stream 结束帧
     */
    private void encoderAudioEOFFrame()
    {
        // With no recorded stream ids, no audio end frame is sent at all.
        if (mAudioStreamIdList == null || mAudioStreamIdList.size() <= 0) {
            return;
        }

        for (int streamId : mAudioStreamIdList) {
            TVKMediaEncoderCommon.AudioFrameData eos = new TVKMediaEncoderCommon.AudioFrameData();
            eos.flag = 256;
            eos.data = new byte[0];
            eos.streamId = streamId;
            eos.dataFormat = 0;
            eos.rawPtsNs = 0;
            eos.formalizedPtsUs = 0;

            doEncodeAudioFrame(eos, true);
        }
    }

    private void createMediaEncoder(TVKMediaEncoderCommon.EncoderConfig config)
    {
        // Any earlier encoder is stopped and released first. Only the native-muxer path creates a
        // new one, and it registers the callback that lets prepare continue.
        if (mMediaEncoder != null)
        {
            mMediaEncoder.stop();
            mMediaEncoder.release();
            mMediaEncoder = null;
        }

        if (USE_NATIVE_MUXER)
        {
            mMediaEncoder = new TVKMediaEncoder(mContext);
            mMediaEncoder.setEncoderCallBack(mEncoderCallBack);
        }

        Log.i(TAG, "create encoder , encoder type is :" + config.encoderType
                + ", encoder config :" + config.toString());
    }

    /**
     * 校验参数合法性
     */
    private boolean validEncoderParams(TVKMediaEncoderCommon.EncoderConfig config)
    {
        // Rejects a null config, an empty output path, or a non-positive video size when video is
        // on. Other missing values are written into the caller's config itself: gop from the
        // strategy, bitrate computed from the size and the gop just chosen, and fixed audio
        // defaults.
        if (config == null)
        {
            return false;
        }

        if (TextUtils.isEmpty(config.storeFilePath))
        {
            return false;
        }

        if (config.enableVideo && (config.videoWidth <= 0 || config.videoHeight <= 0))
        {
            return false;
        }

        if (config.videoGop <= 0)
        {
            config.videoGop = TVKMediaRecordStrategy.obtainVideoEncoderGopForHW();
        }

        if (config.videoBitrate <= 0)
        {
            config.videoBitrate = TVKMediaRecordStrategy.obtainVideoEncoderBitrate(
                    config.videoWidth, config.videoHeight, config.videoGop);
        }

        if (config.audioChannelNum <= 0)
        {
            config.audioChannelNum = 2;
        }

        if (config.audioChannelLayout <= 0)
        {
            config.audioChannelLayout = 3;
        }

        if (config.audioSampleRate <= 0)
        {
            config.audioSampleRate = 44100;
        }

        if (config.audioBitrate <= 0)
        {
            config.audioBitrate = 32116;
        }

        mEncoderConfig = config;

        return true;
    }

    private boolean isDeviceSupport(Context context)
    {
        return TVKMediaRecordStrategy.deviceSupported(context);
    }

    final void changeStatus(int state)
    {
        // A plain write to the volatile field; callers that need waiters woken must notify
        // mApiSync themselves, as onPrepared and reset do.
        mState = state;
    }

    /**
     * 音频编码数据处理Handler
     */
    class AudioDataHandler extends Handler {

        public AudioDataHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings("incomplete-switch")
        @Override
        public void handleMessage(Message msg) {

            // Messages with other codes are ignored.
            switch (msg.what) {
            case MSG_ON_AUDIO_DATA:
                doEncodeAudioFrame((TVKMediaEncoderCommon.AudioFrameData) msg.obj, false);
                break;
            }
        }
    }

    /**
     * 封面生成
     */
    class CoverDataHandler extends Handler {

        public CoverDataHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings("incomplete-switch")
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_ON_COVER_DATA:
                    // Cover messages run one after another on this thread, so a slow bitmap build
                    // delays later covers.
                    doEncodeCoverData((TVKMediaEncoderCommon.CoverData) msg.obj);
                    break;
            }

        }
    }

    /**
     * 视频编码数据处理Handler
     */
    class VideoDataHandler extends Handler {

        public VideoDataHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings("incomplete-switch")
        @Override
        public void handleMessage(Message msg) {

            // Pixel and texture frames share one thread and one queue, so they are encoded in the
            // order they were posted, across both kinds.
            switch (msg.what) {
            case MSG_ON_VIDEO_PIXEL_DATA:
                doEncodeVideoFrame((TVKMediaEncoderCommon.PixelFrameData) msg.obj, false);
                break;
            case MSG_ON_VIDEO_TEXTURE_DATA:
                doEncodeVideoFrame((TVKMediaEncoderCommon.TextureFrameData) msg.obj, false);
                break;
            }

        }
    }
}
