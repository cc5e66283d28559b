/*
 * Wraps an Android MediaCodec H.264 encoder that takes frames through an input Surface and passes
 * each encoded output buffer to a callback, and also writes it to a MediaMuxer when one is set.
 * Calls are expected in this order: prepare, start, repeated drainEncoder(false) while frames are
 * drawn into the Surface from getInputSurface, then signalEndOfStream, stop and release.
 * drainEncoder pulls buffers from the codec. handleOutputBufferAvailable rebases timestamps to the
 * first frame, turns codec flags into callback flags and returns each buffer to the codec. The
 * width and height reported to the callback come from the codec's output format.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(18)
public class TVKVideoMediaCodecEncoder
{
    private static final String TAG = "MediaPlayerMgr[TVKVideoMediaCodecEncoder.java]";
    private static final String FILE_NAME = "[TVKVideoMediaCodecEncoder]";
    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video
    private static final int IFRAME_INTERVAL = 1;

    /**
     * Counts consecutive empty dequeues across drainEncoder calls, not within one call. Only a
     * delivered buffer or start() resets the count, so the twentieth empty poll in a row throws.
     */
    private static final int MAX_OUTPUT_TIMEOUT_COUNT = 20;

    private static final boolean VERBOSE = false; // lots of logging
    // encoder
    protected MediaCodec mEncoder;
    protected MediaCodec.BufferInfo mBufferInfo;
    private Surface mInputSurface;
    // encodeD data
    protected ByteBuffer[] mEncoderOutputBuffers;

    protected ITVKMediaEncoder.IHwEncoderCallback mHwEncoderCallback;
    // muxer
    protected MediaMuxer mMediaMuxer = null;
    protected int mMuxerTrackIndex;
    private boolean mGotOutputFormat = false;
    private int mWidth = 0;
    private int mHeight = 0;

    /**
     * 10 ms wait per dequeue, used only while draining for end of stream; ordinary drains poll
     * with a zero timeout.
     */
    protected static final int TIMEOUT_USEC = 10000;

    /**
     * mIsFirstFrame and mFirstPtsUs rebase output timestamps so that the first non-config frame is
     * at 0.
     */
    private boolean mIsFirstFrame = true;
    private long mFirstPtsUs = 0;
    private long mOutputTimeoutCount = 0;

    private static final boolean DUMP_TO_MP4 = false;

    /**
     * Must run before start(). It resets the first-frame state, so a reused instance rebases its
     * timestamps again.
     */
    public void prepare(TVKHwVideoEncoder.HwEncoderConfig config) throws IOException
    {
        mHwEncoderCallback = config.mHwEncoderCallback;
        mBufferInfo = new MediaCodec.BufferInfo();

        mMediaMuxer = null;
        mIsFirstFrame = true;
        mFirstPtsUs = 0;

        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, config.mCommonConfig.videoWidth,
                config.mCommonConfig.videoHeight);

        // Set some properties. Failing to specify some of these can cause the MediaCodec
        // configure() call to throw an unhelpful exception.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.mCommonConfig.videoBitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.mCommonConfig.videoFps);
        // MediaCodec reads the I-frame interval in seconds, so videoGop is taken here as seconds
        // between key frames.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.mCommonConfig.videoGop);
        TVKLogUtil.i(TAG, FILE_NAME + "Video format: " + format);
        TVKLogUtil.i(TAG, FILE_NAME + "I Frame INTERVAL: " + config.mCommonConfig.videoGop);
        // Create a MediaCodec encoder, and configure it with our format.  Get a Surface
        // we can use for input.
        mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec only allows createInputSurface between configure and start.
        mInputSurface = mEncoder.createInputSurface();
    }

    public void start()
    {
        if (mEncoder != null)
        {
            mEncoder.start();
            // The output index returned by dequeueOutputBuffer indexes this cached array.
            // drainEncoder refreshes it on INFO_OUTPUT_BUFFERS_CHANGED.
            mEncoderOutputBuffers = mEncoder.getOutputBuffers();
            // Hook for subclasses; it does nothing here.
            getInputBuffers();
            mOutputTimeoutCount = 0;
        }
    }

    /**
     * Stops the codec before the muxer. release() is still needed afterwards to free both.
     */
    public void stop()
    {
        if (mEncoder != null)
        {
            mEncoder.stop();
        }
        if (mMediaMuxer != null)
        {
            mMediaMuxer.stop();
        }
    }

    /**
     * 释放编码器和混合器资源
     */
    public void release()
    {
        if (mEncoder != null)
        {
            mEncoder.release();
            mEncoder = null;
        }
        if (mMediaMuxer != null)
        {
            mMediaMuxer.release();
            mMediaMuxer = null;
        }
    }

    /**
     * With endOfStream false it takes whatever output is ready and returns as soon as the codec
     * has nothing. With true it keeps waiting in 10 ms steps until the end-of-stream buffer
     * arrives. Unexpected negative indices and too many empty polls throw RuntimeException.
     */
    public void drainEncoder(boolean endOfStream)
    {
        int outputBufferIndex;
        while (true)
        {
            outputBufferIndex = mEncoder.dequeueOutputBuffer(mBufferInfo,
                    endOfStream ? TIMEOUT_USEC : 0);

            if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER)
            {
                // no output available yet
                mOutputTimeoutCount++;
                // 不应该一直循环
                if (mOutputTimeoutCount >= MAX_OUTPUT_TIMEOUT_COUNT)
                {
                    throw new RuntimeException(
                            "MediaCodec encoder: too many timeout(" + mOutputTimeoutCount + ")");
                }

                // Returning lets the caller render more frames. At end of stream the loop keeps
                // waiting instead.
                if (!endOfStream)
                {
                    break; // out of while
                } else
                {
                    TVKLogUtil.i(TAG, FILE_NAME + "[drainEncoder] no output available, spinning to await EOS");
                }
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
            {
                // not expected for an mEncoder
                mEncoderOutputBuffers = mEncoder.getOutputBuffers();
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
            {
                // should happen before receiving buffers, and should only happen once
                handleOutputFormatChange();
            } else if (outputBufferIndex < 0)
            {
                TVKLogUtil.w(TAG, FILE_NAME
                        + "[drainEncoder] dequeueOutputBuffer expected result: " + outputBufferIndex);
                throw new RuntimeException("dequeueOutputBuffer unexpected result:" + outputBufferIndex);
            } else
            {
                // A real buffer proves the codec is producing output, so the empty-poll count
                // starts again.
                mOutputTimeoutCount = 0;
                // 处理编码好的数据
                handleOutputBufferAvailable(outputBufferIndex);

                // Nothing follows an end-of-stream buffer, so the loop must stop here or it would
                // spin until the timeout exception.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                {
                    if (!endOfStream)
                    {
                        TVKLogUtil.w(TAG, FILE_NAME + "[drainEncoder] reached end of stream unexpectedly");
                    } else
                    {
                        TVKLogUtil.i(TAG, FILE_NAME + "[drainEncoder] END_OF_STREAM");
                    }
                    break; // out of while
                }
            }
        }
    }

    /**
     * Called only with a valid output index. Empty buffers skip delivery, but the end-of-stream
     * notice and the buffer release still happen.
     */
    private void handleOutputBufferAvailable(int outputBufferIndex)
    {
        ByteBuffer encodedData = mEncoderOutputBuffers[outputBufferIndex];
        if (encodedData == null)
        {
            TVKLogUtil.w(TAG, FILE_NAME + "[handleOutputBufferAvailable] encodedData is null");
            return;
        }

        if (mBufferInfo.size != 0)
        {
            // 时间戳以第一帧为起点，sps/pps信息除外
            if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0)
            {
                // 第一帧
                if (mIsFirstFrame)
                {
                    mIsFirstFrame = false;
                    mFirstPtsUs = mBufferInfo.presentationTimeUs;
                    mBufferInfo.presentationTimeUs = 0;
                } else
                {
                    mBufferInfo.presentationTimeUs -= mFirstPtsUs;
                }
            }

            // Confines the buffer to the valid bytes; the callback and the muxer read from
            // position to limit.
            encodedData.position(mBufferInfo.offset);
            encodedData.limit(mBufferInfo.offset + mBufferInfo.size);

            if (mHwEncoderCallback != null)
            {
                // The callback gets its own flag values, not MediaCodec's. A buffer that is both a
                // sync frame and codec config carries both bits.
                int flags = 0;
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_SYNC_FRAME) != 0)
                {
                    // 关键帧
                    flags |= 512;
                }
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)
                {
                    // sps/pps信息
                    flags |= 0x4000;
                }
                mHwEncoderCallback.onMediaCodecEncodedData(encodedData, mWidth, mHeight,
                        mBufferInfo.presentationTimeUs, flags);
            }
            if (mMediaMuxer != null)
            {
                // sps/pps信息不写入mp4文件
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0)
                {
                    mMediaMuxer.writeSampleData(mMuxerTrackIndex, encodedData, mBufferInfo);
                }
            }
        }
        // An end-of-stream buffer triggers a second callback with timestamp 0 and the end flag,
        // even if it carried data already delivered above.
        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
        {
            if (mHwEncoderCallback != null)
            {
                // 通知结束帧
                mHwEncoderCallback.onMediaCodecEncodedData(encodedData, mWidth, mHeight, 0, 256);
            }
        }

        // 释放buffer，以便循环使用
        mEncoder.releaseOutputBuffer(outputBufferIndex, false);
    }

    /**
     * Ends Surface input and blocks draining until the codec reports end of stream. Call it after
     * the last frame and before stop().
     */
    public void signalEndOfStream()
    {
        TVKLogUtil.i(TAG, FILE_NAME + "signal END_OF_STREAM");
        mEncoder.signalEndOfInputStream();
        drainEncoder(true);
    }

    public Surface getInputSurface()
    {
        return mInputSurface;
    }

    protected void getInputBuffers()
    {

    }

    /**
     * Reads the actual encoded width and height for the callback. A muxer track must be added and
     * the muxer started before any writeSampleData, which is why this runs on the format change
     * that precedes data buffers.
     */
    protected void handleOutputFormatChange()
    {
        if (!mGotOutputFormat)
        {
            MediaFormat newFormat = mEncoder.getOutputFormat();
            TVKLogUtil.i(TAG, FILE_NAME + "Video encoder output format changed: " + newFormat);
            mWidth = newFormat.getInteger(MediaFormat.KEY_WIDTH);
            mHeight = newFormat.getInteger(MediaFormat.KEY_HEIGHT);

            // now that we have the output format, start the Muxer.
            if (mMediaMuxer != null)
            {
                mMuxerTrackIndex = mMediaMuxer.addTrack(newFormat);
                mMediaMuxer.start();
            }
        } else
        {
            TVKLogUtil.w(TAG, "VideoEncoder: format change twice");
        }
    }
}
