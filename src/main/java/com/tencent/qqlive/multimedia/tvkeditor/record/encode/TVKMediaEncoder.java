/*
 * Drives recording through one MediaEditor in one of two modes. prepare() configures the editor
 * and opens it on the output path. For HARDWARE or AUTO it also builds a TVKHwVideoEncoder, which
 * takes texture frames and hands compressed video back through onMediaCodecEncodedData; in SOFT
 * mode, raw pixel frames go straight to the editor. Audio frames always go to the editor. The
 * other methods do nothing while mMediaEditor is null, so prepare must run first, then start, the
 * encode calls, stop and release. Hardware failures in prepare or start fall back to SOFT, while
 * other failures call reset() and throw TVKRecordException; editor events return through
 * EncoderCallback.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.content.Context;
import android.util.Log;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.mediaedit.MediaEditor;
import com.tencent.qqlive.multimedia.tvkeditor.mediaedit.MediaEditorCallback;
import com.tencent.qqlive.multimedia.tvkeditor.mediaedit.MediaEditorImpl;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKMediaRecordError;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Implements IHwEncoderCallback so that prepare can pass this instance into HwEncoderConfig as the
 * receiver of compressed hardware output.
 */
public class TVKMediaEncoder implements ITVKMediaEncoder,ITVKMediaEncoder.IHwEncoderCallback{
    private static final String TAG = "MediaPlayerMgr[TVKMediaEncoder.java]";
    private static final boolean VERBOSE = false;

    /**
     * Package-private so EncoderCallback can read it directly; it may be null, and every use
     * checks for that.
     */
    ITVKMediaEncoder.IEncoderCallBack mCallBack;
    private MediaEditor mMediaEditor;
    private EncoderCallback mEncoderCallback;
    private TVKHwVideoEncoder mHwVideoEncoder = null;
    /**
     * Starts as HARDWARE and changes only in prepare or in the start fallback, so getEncoderType
     * reports HARDWARE before prepare runs.
     */
    private int mEncoderType = TVKMediaEncoderCommon.EncoderType.HARDWARE;
    private Context mContext;

    public TVKMediaEncoder(Context context) {
        this.mContext = context;
    }

    @Override
    public void prepare(TVKMediaEncoderCommon.EncoderConfig params) {

        // The callback exists before the editor because the editor's constructor takes it; editor
        // events are routed back to this instance from then on.
        mEncoderCallback = new EncoderCallback(this);
        mMediaEditor = new MediaEditorImpl(mContext, mEncoderCallback);

        // The options before the 500 range are filled from TVKMediaPlayerConfig settings; the
        // three-argument form passes the timeout setting multiplied by 1000 (a setting of 30 goes
        // in as 30000) together with the retry count.
        mMediaEditor.setOption(45,
                TVKMediaPlayerConfig.PlayerConfig.max_play_timeout.getValue() * 1000,
                TVKMediaPlayerConfig.PlayerConfig.max_retry_times.getValue(), 0);
        mMediaEditor.setOption(3, 9);
        mMediaEditor.setOption(1, TVKMediaPlayerConfig.PlayerConfig.min_buffering_time.getValue());
        mMediaEditor.setOption(2, TVKMediaPlayerConfig.PlayerConfig.max_buffering_time.getValue());
        mMediaEditor.setOption(6, TVKMediaPlayerConfig.PlayerConfig.primary_url_retry_times.getValue());
        mMediaEditor.setOption(7, TVKMediaPlayerConfig.PlayerConfig.bak_url_retry_times.getValue());
        mMediaEditor.setOption(8, TVKMediaPlayerConfig.PlayerConfig.max_retry_times_once.getValue());

        if(TVKMediaPlayerConfig.PlayerConfig.is_calculate_sample_diff.getValue()) {
			mMediaEditor.setOption(40, 1);
        }
        if(TVKMediaPlayerConfig.PlayerConfig.enable_multi_decode_thread.getValue()) {
			mMediaEditor.setOption(18, 1);
        }

        // The 500-range options take the output parameters: size, bitrate and fps from params, and
        // codec, profile and level from TVKMediaEncoderCommon.
        mMediaEditor.setOption(504,        params.videoWidth);
        mMediaEditor.setOption(505,       params.videoHeight);
        mMediaEditor.setOption(500,   TVKMediaEncoderCommon.ENCODE_VIDEO_CODEC_H264);
        mMediaEditor.setOption(501,      TVKMediaEncoderCommon.ENCODE_VIDEO_CODEC_PROFILE);
        mMediaEditor.setOption(502,        TVKMediaEncoderCommon.ENCODE_VIDEO_LEVEL);
        mMediaEditor.setOption(503,     params.videoBitrate);
        mMediaEditor.setOption(506,         params.videoFps);
        mMediaEditor.setOption(507,      TVKMediaEncoderCommon.ENCODE_AUDIO_CODEC_AAC);
        mMediaEditor.setOption(508, TVKMediaEncoderCommon.ENCODE_AUDIO_CODEC_PROFILE);

        // Only the audio bitrate comes from params; the other audio values here are literals, so
        // audioChannelNum, audioChannelLayout and audioSampleRate in params do not reach these
        // options.
        mMediaEditor.setOption(509,     params.audioBitrate);
        mMediaEditor.setOption(510,   2);
        mMediaEditor.setOption(511,            0,3,0);
        mMediaEditor.setOption(512,  44100);
        mMediaEditor.setOption(519,   1);
        mMediaEditor.setOption(518,6);

        mMediaEditor.setOption(77,1);


        // Both branches write option 87, so the editor always receives an explicit 1 or 0.
        if(TVKMediaPlayerConfig.PlayerConfig.audio_processing_enable_neon.getValue()){
            mMediaEditor.setOption(87, 1);
        }else {
            mMediaEditor.setOption(87, 0);
        }
        // output media type: audio and video, video only or audio only
        if(params.enableVideo && params.enableAudio){
            // If enableVideo and enableAudio are both false, none of these branches runs and
            // option 520 is left unset.
            mMediaEditor.setOption(520, 2);
        }else if(params.enableVideo){
            mMediaEditor.setOption(520, 0);
        }else if(params.enableAudio){
            mMediaEditor.setOption(520, 1);
        }

        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("encode_mode","encode_mode_best");

        // The editor is opened before any hardware encoder is built; a failure here runs reset()
        // and is reported as MEDIA_RECORD_X264_PREPARE_FAILED_ERROR.
        try {
            mMediaEditor.open(params.storeFilePath);
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "x264 encoder prepare, exception happen :" + e.getMessage());
            this.reset();
            throw new TVKRecordException(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR,
                    ITVKMediaRecordError.MEDIA_RECORD_X264_PREPARE_FAILED_ERROR, e);
        }

        // AUTO is treated like HARDWARE. A throw while building or preparing the hardware encoder
        // is not propagated: resetHwEncoder drops it and the mode becomes SOFT, so callers must
        // read getEncoderType to know whether to send texture or pixel frames.
        try {
            if (params.encoderType == TVKMediaEncoderCommon.EncoderType.HARDWARE
                    || params.encoderType == TVKMediaEncoderCommon.EncoderType.AUTO) {
                mEncoderType = TVKMediaEncoderCommon.EncoderType.HARDWARE;
                mHwVideoEncoder = new TVKHwVideoEncoder();
                TVKHwVideoEncoder.HwEncoderConfig hwParams = new TVKHwVideoEncoder.HwEncoderConfig(params, this);
                mHwVideoEncoder.prepare(hwParams);
            } else {
                mEncoderType = TVKMediaEncoderCommon.EncoderType.SOFT;
            }
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "mediaCodec encoder prepare failed and switch to soft encoder, exception happen :" + e.getMessage());
            this.resetHwEncoder();
            mEncoderType = TVKMediaEncoderCommon.EncoderType.SOFT;
        }
    }

    @Override
	public int createAudioStreamId(boolean mux){
		if(mMediaEditor != null){
			return mMediaEditor.createAudioStream(mux);
		}
		return -1;
	}
	
    @Override
    public void onMediaCodecEncodedData(ByteBuffer dataBuf, int offset, int size,
        long pts, int flags) {
    if(mMediaEditor != null){
            mMediaEditor.encodeEncodedData(dataBuf, 7, offset, size, pts, 0, 0, flags);
        }
    }

    @Override
    public void start() {

        // The exception thrown for a negative start result is itself caught by the catch below, so
        // reset runs a second time with both fields already null, and the caller receives a
        // TVKRecordException whose cause is the first one.
        try {
            if (mMediaEditor!= null){
                int ret = mMediaEditor.start();
                if(ret < 0){
                    TVKLogUtil.e(TAG, "x264 encoder start failed");
                        reset();
                        throw new TVKRecordException(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR,
                        ITVKMediaRecordError.MEDIA_RECORD_X264_START_FAILED_ERROR, new RuntimeException());
                }
            }
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "x264 encoder start failed :" + e.getMessage());
            this.reset();
            throw new TVKRecordException(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR,
                    ITVKMediaRecordError.MEDIA_RECORD_X264_START_FAILED_ERROR, e);
        }

        // The hardware encoder starts only after the editor has started. Its failure is not fatal:
        // as in prepare, the mode falls back to SOFT, after which texture frames are dropped and
        // pixel frames are accepted.
        try {
            if (mHwVideoEncoder != null) {
                mHwVideoEncoder.start();
            }
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "mediaCodec encoder start failed and switch to soft encoder, exception happened: " + e.toString() );
            this.resetHwEncoder();
            mEncoderType = TVKMediaEncoderCommon.EncoderType.SOFT;
        }
    }

    @Override
    public void stop() {
        // The hardware encoder stops first, while the editor is still open for any data delivered
        // through onMediaCodecEncodedData. A failure in either stop resets both sides and is
        // rethrown with its own error code.
        try {
            if (mHwVideoEncoder != null) {
                mHwVideoEncoder.stop();
            }
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "mediaCodec encoder stop, exception happened: " + e.toString() );
            this.reset();
            throw new TVKRecordException(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR,
                    ITVKMediaRecordError.MEDIA_RECORD_MEDIACODEC_STOP_FAILED_ERROR, e);
        }

        try {
            if (mMediaEditor != null) {
                mMediaEditor.stop();
            }
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "x264 encoder stop, exception happened: " + e.toString() );
            this.reset();
            throw new TVKRecordException(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR,
                    ITVKMediaRecordError.MEDIA_RECORD_X264_STOP_FAILED_ERROR, e);
        }

        
    }

    @Override
    public void release() {
        // Errors from releasing the hardware encoder are swallowed. Only mMediaEditor is cleared;
        // stopping the editor is left to stop() or reset(), and mHwVideoEncoder keeps its
        // reference.
        try {
            if (mHwVideoEncoder != null) {
                mHwVideoEncoder.release();
            }
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "mediaCodec encoder release, exception happened: " + e.toString() );
            // ignore mediaCodec release exception
        }
        mMediaEditor = null;
    }

    @Override
    public void encodeVideoFrame(TVKMediaEncoderCommon.TextureFrameData frameData) {
        try {
            // Texture frames go only to the hardware encoder, so in SOFT mode (mHwVideoEncoder
            // null) this does nothing. Unlike in start, an error here does not fall back: it
            // resets both sides and throws.
            if (mHwVideoEncoder != null) {
                mHwVideoEncoder.encodeVideoFrame(frameData);
            }
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "mediaCodec encoderVideoFrame exception :" + e.getMessage());
            this.reset();
            throw new TVKRecordException(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR,
                    ITVKMediaRecordError.MEDIA_RECORD_MEDIACODEC_ENCODER_FAILED_ERROR, e);
        }
    }

    @Override
    public void encodeVideoFrame(TVKMediaEncoderCommon.PixelFrameData frameData) {
        // While a hardware encoder exists, pixel frames are ignored; they are encoded only in SOFT
        // mode.
        if ( mHwVideoEncoder != null) {
            return;
        }

        try {
            if (mMediaEditor != null) {
                mMediaEditor.encodePixelFrame(frameData.data, frameData.format,
                        frameData.width, frameData.height, frameData.formalizedPtsUs, frameData.rowStride, frameData.pixelStride,
                        frameData.flag);
            }
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "x264 encoderVideoFrame exception :" + e.getMessage());
            this.reset();
            throw new TVKRecordException(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR,
                    ITVKMediaRecordError.MEDIA_RECORD_X264_ENCODER_FAILED_ERROR, e);
        }
    }

    @Override
    public void encodeAudioFrame(TVKMediaEncoderCommon.AudioFrameData frameData) {
        try {
            if (mMediaEditor != null) {
                // Sends formalizedPtsUs, not rawPtsNs, along with the frame's own sampleRate and
                // channelLayout, rather than the fixed 44100 set as an option in prepare.
                mMediaEditor.encodeAudioFrame(frameData.data, frameData.dataFormat, frameData.formalizedPtsUs, frameData.streamId, frameData.flag,
                        2, 1, frameData.sampleRate, frameData.channelLayout);
            }
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "x264 encoderAudioFrame exception :" + e.getMessage());
            this.reset();
            throw new TVKRecordException(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR,
                    ITVKMediaRecordError.MEDIA_RECORD_X264_ENCODER_FAILED_ERROR, e);
        }
    }

    @Override
    public void setEncoderCallBack(IEncoderCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Reached from EncoderCallback on editor error events. The listener is told first, then both
     * sides are torn down, so later encode calls find null fields and do nothing.
     */
    final void callOnError(int error) {
        if (mCallBack != null) {
            mCallBack.onError(error);
        }
        this.reset();
    }

    /**
     * The two try blocks are separate so that a failed editor stop still lets the hardware encoder
     * be released. A field is nulled only after its stop (and release) succeed, so a throw leaves
     * that reference in place.
     */
    private void reset(){

        try{
            if (mMediaEditor != null){
                mMediaEditor.stop();
                mMediaEditor = null;
            }
        }catch(Throwable e){
            TVKLogUtil.e(TAG, "reset , x264 , error happen :" + e.getMessage());
        }

        try {
            if (mHwVideoEncoder != null) {
                mHwVideoEncoder.stop();
                mHwVideoEncoder.release();
                mHwVideoEncoder = null;
            }
        }catch(Throwable e){
            TVKLogUtil.e(TAG, "reset , mediaCodec, error happen :" + e.getMessage());
        }
    }

    /**
     * Tears down only the hardware side and leaves the editor open; it is used when switching to
     * SOFT.
     */
    private void resetHwEncoder(){
        try {
            if (mHwVideoEncoder != null) {
                mHwVideoEncoder.stop();
                mHwVideoEncoder.release();
                mHwVideoEncoder = null;
            }
        }catch(Throwable e){
            TVKLogUtil.e(TAG, "resetHwEncoder , mediaCodec, error happen :" + e.getMessage());
        }
    }

    /**
     * After prepare this is HARDWARE or SOFT; AUTO is never stored because prepare resolves it to
     * HARDWARE.
     */
    public int getEncoderType() {
        return mEncoderType;
    }

    /**
     * A static nested class holding an explicit encoder reference, not an inner class. It turns
     * editor event codes into listener calls.
     */
    static class EncoderCallback implements MediaEditorCallback {
        final TVKMediaEncoder encoder;

        EncoderCallback(TVKMediaEncoder encoder) {
            this.encoder = encoder;
        }

        @Override
        public void onEvent(int what, int arg1, int arg2, Object obj) {
            switch (what) {
                case 102: // prepared
                    if (encoder.mCallBack != null)
                        encoder.mCallBack.onPrepared();
                    break;
                case 101: // finished
                    if (encoder.mCallBack != null)
                        encoder.mCallBack.onComplete();
                    break;
                // Codes 120 to 123 all go to callOnError, which also resets the encoder; 110 only
                // logs, and codes not listed are ignored.
                case 121:
                    encoder.callOnError(ITVKMediaRecordError.MEDIA_RECORD_X264_INIT_FAILED_ERROR);
                    break;
                case 122:
                    encoder.callOnError(ITVKMediaRecordError.MEDIA_RECORD_X264_INPUT_FAILED_ERROR);
                    break;
                case 123:
                    encoder.callOnError(ITVKMediaRecordError.MEDIA_RECORD_X264_ENCODER_FAILED_ERROR);
                    break;
                case 110: // time spent on one soft-encoded frame
                    Log.i(TAG, "soft encoder one frame time :" + arg1);
                    break;
                case 120:
                    encoder.callOnError(ITVKMediaRecordError.MEDIA_RECORD_ENCODER_UNKNOWN_ERROR);
                    break;
                default:
                    break;
            }
        }
    }

    // maps an Android channel mask (12 = stereo, 16 = mono) to the native channel layout
    private int channelLayoutToNative(int layout){
        switch(layout){
            case 12:
                return 3;
            case 16:
                return 4;
            // Any other mask gets 3, the same value as stereo (12).
            default:
                {
                    return 3;
                }
        }
    }

}
