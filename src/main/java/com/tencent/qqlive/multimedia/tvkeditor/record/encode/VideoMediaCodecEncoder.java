/*
 * Wraps an H.264 MediaCodec encoder that takes frames through an input Surface and pulls out the
 * encoded output. The order the code expects is prepare(), start(), drainEncoder(false) while
 * frames arrive, signalEndOfStream(), stop(), release(). prepare() configures the codec and
 * creates the Surface, and start() caches the output buffer array. Each output buffer has its
 * timestamp rebased so the first frame sits at zero. It is then handed to the callback and, when a
 * muxer is set, to the muxer. The width and height sent with each buffer come from the codec's
 * output format change.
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

/**
 * MediaCodec encoder
 */
@TargetApi(18)
public class VideoMediaCodecEncoder {

    private static final boolean VERBOSE = false;

    private static final String TAG ="MediaPlayerMgr[VideoMediaCodecEncoder.java]";
    private static final String FILE_NAME = "[VideoMediaCodecEncoder]";

    /**
     * Created in prepare() and set to null in release(); start() and stop() skip their work while
     * it is null, but drainEncoder() and signalEndOfStream() use it directly.
     */
    protected MediaCodec mEncoder;
    /**
     * Reset to null by prepare(); every muxer step below is guarded by a null check, and its track
     * is added and it is started only when the output format changes.
     */
    protected MediaMuxer mMediaMuxer = null;

    protected IMediaEncoder.IHwEncoderCallback mHwEncoderCallback;

    // parameters for the encoder
    private static final String MIME_TYPE = "video/avc";    // H.264
    private static final int IFRAME_INTERVAL = 1;

    private boolean mGotOutputFormat = false;
    protected int mMuxerTrackIndex;

    /**
     * Encoded frame size read from the codec's output format; stays 0 until
     * INFO_OUTPUT_FORMAT_CHANGED is seen, and is passed with every callback.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    // for encoded data
    protected ByteBuffer[] mEncoderOutputBuffers;
    /**
     * One BufferInfo reused by each dequeueOutputBuffer call; handleOutputBufferAvailable() edits
     * its timestamp in place, so the callback and muxer see the rebased value.
     */
    protected MediaCodec.BufferInfo mBufferInfo;
    protected static final int TIMEOUT_USEC = 10000;

    /**
     * Reset in prepare(); the first non-config buffer with data stores its timestamp here, and
     * every later frame is shifted by it.
     */
    private boolean mIsFirstFrame = true;
    private long mFirstPtsUs = 0;

    /**
     * Empty hook that start() runs after the codec starts and the output buffers are fetched;
     * subclasses may override it.
     */
    protected void getInputBuffers() {
    }

    private static final boolean DUMP_TO_MP4 = false;

    private Surface mInputSurface;

    /**
     * Builds the format from the configured size, bitrate, fps and GOP, using surface color input,
     * then creates and configures the encoder and makes its input Surface. createInputSurface()
     * must come after configure() and before start(), which is why start() is a separate step. The
     * first-frame state is reset so each session rebases its own timestamps.
     */
    public void prepare(HwVideoEncoder.HwEncoderConfig mediaConfig) throws IOException {

        mHwEncoderCallback = mediaConfig.mHwEncoderCallback;
        mBufferInfo = new MediaCodec.BufferInfo();

        mMediaMuxer = null;

        mIsFirstFrame = true;
        mFirstPtsUs = 0;

        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mediaConfig.mCommonConfig.videoWidth,
                mediaConfig.mCommonConfig.videoHeight);

        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

        format.setInteger(MediaFormat.KEY_BIT_RATE, mediaConfig.mCommonConfig.videoBitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, mediaConfig.mCommonConfig.videoFps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mediaConfig.mCommonConfig.videoGop);
        TVKLogUtil.i(TAG, FILE_NAME + "Video format: " + format);
        TVKLogUtil.i(TAG, FILE_NAME + "I Frame INTERVAL: " + mediaConfig.mCommonConfig.videoGop);

        mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);

        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mInputSurface = mEncoder.createInputSurface();
    }

    /**
     * The cached array is indexed by the buffer index drainEncoder() dequeues; clearing the
     * timeout count gives a new session the full allowance.
     */
    public void start() {
        if (mEncoder != null) {
            mEncoder.start();
            mEncoderOutputBuffers = mEncoder.getOutputBuffers();
            getInputBuffers();

            mOutputTimeoutCount = 0;
        }
    }

    /**
     * The encoder is stopped before the muxer; each part is skipped if it was never created.
     */
    public void stop() {
        if (mEncoder != null)
            mEncoder.stop();
        if (mMediaMuxer != null) {
            mMediaMuxer.stop();
        }
    }

    /**
     * Fields are set to null, so a second release() does nothing.
     */
    public void release() {
        if (mEncoder != null) {
            mEncoder.release();
            mEncoder = null;
        }
        if (mMediaMuxer != null) {
            mMediaMuxer.release();
            mMediaMuxer = null;
        }
    }

    /**
     * Counts consecutive INFO_TRY_AGAIN_LATER results across drainEncoder() calls; only start() or
     * a real output buffer resets it.
     */
    private long mOutputTimeoutCount = 0;
    private static final int MAX_OUTPUT_TIMEOUT_COUNT = 20;

    /**
     * Pulls every output buffer that is ready. With endOfStream false it polls without waiting and
     * returns at the first empty poll. With true it waits up to 10 ms per poll and loops until a
     * buffer flagged END_OF_STREAM arrives. Twenty empty polls in a row throw, so an EOS drain
     * gives up after about 20 × 10 ms = 200 ms without output, and empty non-EOS polls count
     * toward the same limit.
     */
    public void drainEncoder(boolean endOfStream) {
        while (true) {
            int timeoutUs = 0;
            if (endOfStream) {
                timeoutUs = TIMEOUT_USEC;
            }
            int outputBufIndex = mEncoder.dequeueOutputBuffer(mBufferInfo, timeoutUs);

            if (outputBufIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                ++mOutputTimeoutCount;
                if (mOutputTimeoutCount >= MAX_OUTPUT_TIMEOUT_COUNT) {
                    throw new RuntimeException("MediaCodec encoder: too many timeout(" + mOutputTimeoutCount + ")");
                }

                // no output available yet
                if (!endOfStream) {
                    break;      // out of the loop
                } else {
                    TVKLogUtil.i(TAG, FILE_NAME + "[drainEncoder] no output available, spinning to await EOS");
                }
            } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // The codec replaced its output buffers, so the cached array must be fetched again
                // before any index is used.
                mEncoderOutputBuffers = mEncoder.getOutputBuffers();
            } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                handleOutputFormatChange();
            } else if (outputBufIndex < 0) {
                TVKLogUtil.w(TAG, FILE_NAME + "[drainEncoder] dequeueOutputBuffer expected result: " + outputBufIndex);
                throw new RuntimeException("dequeueOutputBuffer unexpected result:" + outputBufIndex);
            } else {
                // A real buffer resets the empty-poll count.
                mOutputTimeoutCount = 0;

                // got an output buffer which held encoded data
                handleOutputBufferAvailable(outputBufIndex);

                // The EOS flag ends the loop even when it was not asked for;
                // handleOutputBufferAvailable() has already passed it on.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // END_OF_STREAM
                    if (!endOfStream) {
                        TVKLogUtil.w(TAG, FILE_NAME + "[drainEncoder] reached end of stream unexpectedly");
                    } else {
                        TVKLogUtil.i(TAG, FILE_NAME + "[drainEncoder] END_OF_STREAM");
                    }

                    break;      // out of the loop
                }
            }
        }
    }

    /**
     * Passes one output buffer on, then returns it to the codec. Codec config buffers keep their
     * timestamp and do not count as the first frame. For other buffers the first timestamp becomes
     * 0 and later ones are shifted, e.g. 5,000,000 then 5,033,333 µs become 0 and 33,333. The
     * ByteBuffer is narrowed to offset through offset+size before it is handed out.
     */
    private void handleOutputBufferAvailable(int outputBufIndex) {
        final ByteBuffer encodedData = mEncoderOutputBuffers[outputBufIndex];
        if (encodedData == null) {
            TVKLogUtil.w(TAG, FILE_NAME + "[handleOutputBufferAvailable] encodedData is null");
            return;
        }

        // Empty buffers, such as a bare EOS marker, skip the callback and muxer but still reach
        // the EOS and release steps.
        if (mBufferInfo.size != 0) {
            // rebase timestamps of frame data on the first frame
            if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {

                if (mIsFirstFrame) {
                    mIsFirstFrame = false;
                    mFirstPtsUs = mBufferInfo.presentationTimeUs;
                    mBufferInfo.presentationTimeUs = 0;
                } else {
                    mBufferInfo.presentationTimeUs -= mFirstPtsUs;
                }
            }

            // adjust the ByteBuffer values to match BufferInfo
            encodedData.position(mBufferInfo.offset);
            encodedData.limit(mBufferInfo.offset + mBufferInfo.size);

            if (mHwEncoderCallback != null) {
                // Builds a separate flag value from the MediaCodec flags; a buffer that is both
                // key frame and config carries both bits.
                int mediaCodecFlags = 0;
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                    mediaCodecFlags |= 512;     // key frame
                }
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    mediaCodecFlags |= 0x4000;  // codec config data
                }
                mHwEncoderCallback.onMediaCodecEncodedData(encodedData, mWidth, mHeight, mBufferInfo.presentationTimeUs, mediaCodecFlags);
            }

            if (mMediaMuxer != null) {
                // Config data is left out of the muxer because the muxer already got the output
                // format through addTrack().
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // codec config data is not written to the muxer
                } else {
                    mMediaMuxer.writeSampleData(mMuxerTrackIndex, encodedData, mBufferInfo);
                }
            }
        }

        // Sent after any data in the same buffer, always with timestamp 0.
        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            if (mHwEncoderCallback != null) {
                // end of stream
                mHwEncoderCallback.onMediaCodecEncodedData(encodedData, mWidth, mHeight, 0, 256);
            }
        }

        // Released without rendering because output goes to the callback rather than a Surface;
        // the ByteBuffer must not be used after this.
        mEncoder.releaseOutputBuffer(outputBufIndex, false);
    }

    /**
     * Marks the end of the Surface input, then blocks in drainEncoder(true) until the codec emits
     * EOS or the timeout limit throws.
     */
    public void signalEndOfStream() {
        TVKLogUtil.i(TAG, FILE_NAME + "signal END_OF_STREAM");
        mEncoder.signalEndOfInputStream();      // signalEndOfInputStream is only available for Surface input
        drainEncoder(true);
    }

    public Surface getInputSurface() {
        return mInputSurface;
    }

    /**
     * Stores the encoded width and height that later callbacks report. When a muxer exists it adds
     * the track and then starts the muxer, because writeSampleData needs a started muxer that has
     * a track.
     */
    protected void handleOutputFormatChange() {
        if (mGotOutputFormat) {
            TVKLogUtil.w(TAG, "VideoEncoder: format change twice");
            return;
        }

        MediaFormat newFormat = mEncoder.getOutputFormat();
        TVKLogUtil.i(TAG, FILE_NAME + "Video encoder output format changed: " + newFormat);
        mWidth = newFormat.getInteger(MediaFormat.KEY_WIDTH);
        mHeight = newFormat.getInteger(MediaFormat.KEY_HEIGHT);

        if (mMediaMuxer != null) {
            mMuxerTrackIndex = mMediaMuxer.addTrack(newFormat);

            mMediaMuxer.start();
        }
    }
}
