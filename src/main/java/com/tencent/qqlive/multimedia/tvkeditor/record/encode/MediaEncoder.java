/*
 * Records video and audio into one output file through an editor object built in prepare, which
 * writes the file and also serves as the soft encoder, plus an optional hardware video encoder.
 * prepare pushes player and stream options into the editor, sets the output path, then tries the
 * hardware encoder; if that fails it falls back to soft mode. The hardware encoder hands its
 * output back through onMediaCodecEncodedData, which writes it into the editor. The expected order
 * of calls is prepare, start, encode calls, stop, then release. Most failures tear down both
 * encoders through reset and throw MediaRecordException, while editor events reach the caller's
 * IEncoderCallBack through EncoderCallback.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.content.Context;
import android.media.AudioFormat;
import android.util.Log;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.mediaedit.MediaEditor;
import com.tencent.qqlive.multimedia.tvkeditor.mediaedit.MediaEditorListener;
import com.tencent.qqlive.multimedia.tvkeditor.mediaedit.X264MediaEditor;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVK_IMediaRecordError;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.HwVideoEncoder.HwEncoderConfig;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.IMediaEncoder.IEncoderCallBack;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.IMediaEncoder.IHwEncoderCallback;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon.AudioFrameData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon.EncoderConfig;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon.EncoderType;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon.PixelFrameData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon.TextureFrameData;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class MediaEncoder implements IMediaEncoder, IHwEncoderCallback
{

    private static final boolean VERBOSE = false;

    private final static String 				TAG = "MediaPlayerMgr[MediaEncoder.java]";

    private Context    mContext;

    /**
     * Starts as HARDWARE and is settled by prepare; it becomes SOFT when the configured type is
     * not hardware or auto, or when the hardware encoder fails in prepare or start.
     */
    private int                  mEncoderType = EncoderType.HARDWARE;

    /**
     * Created in prepare and nulled by reset and release; every user null-checks it, so calls
     * after a teardown do nothing instead of throwing.
     */
    private MediaEditor 		mMediaEditor;

    /**
     * Non-null only while the hardware path is live. Its presence alone decides whether pixel
     * frames are ignored.
     */
    private HwVideoEncoder      mHwVideoEncoder = null;

    private EncoderCallback		mEncoderCallback;

    /**
     * Package-private so the nested EncoderCallback can read it directly.
     */
    IEncoderCallBack	mCallBack;


    public MediaEncoder(Context context)
    {
        mContext            = context;
    }
    @Override
    public void prepare(EncoderConfig config) {

        // The listener must exist before the editor, because it is handed to the editor's
        // constructor.
        mEncoderCallback = new EncoderCallback(this);

        mMediaEditor = new X264MediaEditor(mContext, mEncoderCallback);

        //  设置播放参数
        mMediaEditor.setOptionEx(45, TVKMediaPlayerConfig.PlayerConfig.max_play_timeout.getValue()*1000, (int) TVKMediaPlayerConfig.PlayerConfig.max_retry_times.getValue(), 0L);
        mMediaEditor.setOption(3, 9);
        mMediaEditor.setOption(1, (int) TVKMediaPlayerConfig.PlayerConfig.min_buffering_time.getValue());
        mMediaEditor.setOption(2, (int) TVKMediaPlayerConfig.PlayerConfig.max_buffering_time.getValue());
        mMediaEditor.setOption(6, (int) TVKMediaPlayerConfig.PlayerConfig.primary_url_retry_times.getValue());
        mMediaEditor.setOption(7, (int) TVKMediaPlayerConfig.PlayerConfig.bak_url_retry_times.getValue());
        mMediaEditor.setOption(8, (int) TVKMediaPlayerConfig.PlayerConfig.max_retry_times_once.getValue());

        // Options 40 and 18 are set only when their flags are on; otherwise the editor keeps its
        // own default.
        if((boolean) TVKMediaPlayerConfig.PlayerConfig.is_calculate_sample_diff.getValue()){
            mMediaEditor.setOption(40, 1);
        }

        if(TVKMediaPlayerConfig.PlayerConfig.enable_multi_decode_thread.getValue()) {
            mMediaEditor.setOption(18, 1);
        }


        // The stream options below take width, height, bitrate and fps from the config, with
        // codec, profile and level from fixed constants. On the audio side only audioBitrate comes
        // from the config; channel count 2, layout 3 and rate 44100 are fixed defaults.
        mMediaEditor.setOption(504, config.videoWidth);//宽
        mMediaEditor.setOption(505, config.videoHeight);
        mMediaEditor.setOption(500, MediaEncoderCommon.ENCODE_VIDEO_CODEC_H264);
        mMediaEditor.setOption(501, MediaEncoderCommon.ENCODE_VIDEO_CODEC_PROFILE);
        mMediaEditor.setOption(502, MediaEncoderCommon.ENCODE_VIDEO_LEVEL);
        mMediaEditor.setOption(503, config.videoBitrate);
        mMediaEditor.setOption(506, config.videoFps);

        mMediaEditor.setOption(507, MediaEncoderCommon.ENCODE_AUDIO_CODEC_AAC);
        mMediaEditor.setOption(508, MediaEncoderCommon.ENCODE_AUDIO_CODEC_PROFILE);
        mMediaEditor.setOption(509, config.audioBitrate);
        mMediaEditor.setOption(510, MediaEncoderCommon.ENCODE_AUDIO_DEFAULT_CHANNLE_NUM);
        mMediaEditor.setOptionEx(511, 0, MediaEncoderCommon.ENCODE_AUDIO_DEFAULT_CHANNLE_LAYOUT, 0L);
        mMediaEditor.setOption(512, MediaEncoderCommon.ENCODE_AUDIO_DEFAULT_SAMPLERATE);

        mMediaEditor.setOption(519, 1);
        mMediaEditor.setOption(518, 6);
        mMediaEditor.setOption(77, 1);

        // Unlike the flags above, option 87 is always written, as 1 or 0.
        if(TVKMediaPlayerConfig.PlayerConfig.audio_processing_enable_neon.getValue()){
            mMediaEditor.setOption(87, 1);
        }
        else
        {
            mMediaEditor.setOption(87, 0);
        }

        // Option 520 picks the streams: 2 for both, 0 for video only and 1 for audio only. If
        // neither is enabled the option is never set.
        if(config.enableVideo&&config.enableAudio){
            mMediaEditor.setOption(520, 2);
        }
        else if(config.enableVideo)
        {
            mMediaEditor.setOption(520, 0);
        }
        else if(config.enableAudio)
        {
            mMediaEditor.setOption(520, 1);
        }

        String encodeMode = "encode_mode_best";
        HashMap<Object,Object> item = new HashMap<Object, Object>();
        item.put("encode_mode", encodeMode);

        // 设置输出文件路径
        try
        {
            // A failure here is fatal. reset tears down the editor, the hardware encoder is never
            // tried, and the caller gets the prepare-failed code.
            mMediaEditor.setOutputFile(config.storeFilePath);
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "x264 encoder prepare, exception happen :" + e.getMessage());
            reset();
            throw new MediaRecordException(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, TVK_IMediaRecordError.MEDIA_RECORD_X264_PREPARE_FAILED_ERROR, e);
        }

        try
        {
            // AUTO is handled the same as HARDWARE. HwEncoderConfig receives this object as its
            // callback, so encoded output returns through onMediaCodecEncodedData.
            if(config.encoderType == EncoderType.HARDWARE || config.encoderType == EncoderType.AUTO) {
                mEncoderType = EncoderType.HARDWARE;
                mHwVideoEncoder = new HwVideoEncoder();
                HwEncoderConfig hwEncoderConfig = new HwEncoderConfig(config, this);
                mHwVideoEncoder.prepare(hwEncoderConfig);
            }
            else
            {
                mEncoderType = EncoderType.SOFT;
            }
        }catch (Throwable e){
            TVKLogUtil.e(TAG, "mediaCodec encoder prepare failed and switch to soft encoder, exception happen :" + e.getMessage());
            // A hardware failure is not fatal. Nulling the encoder makes later calls skip it, and
            // pixel frames then go to the editor.
            resetHwEncoder();
            mEncoderType = EncoderType.SOFT;
        }
    }

    @Override
    public int createAudioStreamId(boolean isAudioReady)
        {
        // Returns -1 before prepare or after a teardown; otherwise the editor's id is returned.
        if (mMediaEditor != null)
            {
            return mMediaEditor.createAudioStreamId(isAudioReady);
            }
        return -1;
        }

    @Override
    public void onMediaCodecEncodedData(ByteBuffer data, int dataSize, int dataLength, long timeUs, int flag)
    {
        // Invoked by the hardware encoder for each encoded chunk. Buffer, sizes, timestamp and
        // flag are passed through unchanged.
        if (mMediaEditor != null)
        {
            mMediaEditor.writeEncodedData(data, 7, dataSize, dataLength, timeUs, 0, 0, flag);
        }
    }

    @Override
    public void start()
    {
        try
        {
            // The editor is started first, and its failure is fatal. The exception thrown on a
            // negative result is caught by the catch below, which runs reset again and wraps it in
            // a second MediaRecordException.
            if (mMediaEditor != null && mMediaEditor.start() < 0)
            {
                TVKLogUtil.e(TAG, "x264 encoder start failed");
                reset();
                throw new MediaRecordException(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, TVK_IMediaRecordError.MEDIA_RECORD_X264_START_FAILED_ERROR, new RuntimeException());
            }
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "x264 encoder start failed :" + e.getMessage());
            reset();
            throw new MediaRecordException(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, TVK_IMediaRecordError.MEDIA_RECORD_X264_START_FAILED_ERROR, e);
        }

        try
        {
            // A hardware start failure only switches to soft mode, so recording can go on with
            // pixel frames.
            if (mHwVideoEncoder != null) {
                mHwVideoEncoder.start();
            }
        } catch (Throwable e) {
            TVKLogUtil.e(TAG, "mediaCodec encoder start failed and switch to soft encoder, exception happened: " + e.toString());
            resetHwEncoder();
            mEncoderType = EncoderType.SOFT;
        }
    }

    @Override
    public void stop()
    {
        try
        {
            // The hardware encoder is stopped before the editor. A failure in either resets both
            // and throws. If the hardware stop throws, the editor is stopped only by reset.
            if (mHwVideoEncoder != null) {
                mHwVideoEncoder.stop();
            }
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "mediaCodec encoder stop, exception happened: " + e.toString());
            reset();
            throw new MediaRecordException(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, TVK_IMediaRecordError.MEDIA_RECORD_MEDIACODEC_STOP_FAILED_ERROR, e);
        }

        try
        {
            if(mMediaEditor != null) {
                mMediaEditor.stop();
            }
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "x264 encoder stop, exception happened: " + e.toString());
            reset();
            throw new MediaRecordException(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, TVK_IMediaRecordError.MEDIA_RECORD_X264_STOP_FAILED_ERROR, e);
        }
    }

    @Override
    public void release()
    {
        try
        {
            // Only the hardware encoder is released here. The editor reference is dropped without
            // calling stop on it, so stop is expected to have run first.
            if (mHwVideoEncoder != null) {
                mHwVideoEncoder.release();
            }
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "mediaCodec encoder release, exception happened: " +e.toString());
        }
        mMediaEditor = null;
    }

    @Override
    public void encodeVideoFrame(TextureFrameData textureData)
    {
        try
        {
            // Texture frames reach only the hardware encoder, so in soft mode this does nothing. A
            // failure here resets everything rather than falling back.
            if (mHwVideoEncoder != null) {
                mHwVideoEncoder.encodeVideoFrame(textureData);
            }
        }catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "mediaCodec encoderVideoFrame exception :" + e.getMessage());
            reset();
            throw new MediaRecordException(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, TVK_IMediaRecordError.MEDIA_RECORD_MEDIACODEC_ENCODER_FAILED_ERROR, e);
        }
    }

    @Override
    public void encodeVideoFrame(PixelFrameData pixelData)
    {
        // While a hardware encoder exists, pixel frames are dropped so that video is not encoded
        // twice. After a fallback the field is null and frames go to the editor.
        if (mHwVideoEncoder != null)
            return;
        try
        {
            if (mMediaEditor != null)
            {
                mMediaEditor.encodeVideoFrame(
                        pixelData.data,
                        pixelData.format,
                        pixelData.width,
                        pixelData.height,
                        pixelData.formalizedPtsUs, // 内部统一使用微妙
                        pixelData.rowStride,
                        pixelData.pixelStride,
                        pixelData.flag);
            }
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "x264 encoderVideoFrame exception :" + e.getMessage());
            reset();
            throw new MediaRecordException(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, TVK_IMediaRecordError.MEDIA_RECORD_X264_ENCODER_FAILED_ERROR, e);
        }
    }

    @Override
    public void encodeAudioFrame(AudioFrameData audioData)
    {
        try
        {
            // Audio always goes to the editor, whichever video encoder is in use. The two fixed
            // arguments are passed as they stand.
            if (mMediaEditor != null)
            {
                mMediaEditor.encodeAudioFrame(audioData.data, audioData.dataFormat, audioData.formalizedPtsUs, audioData.streamId, audioData.flag,
                        2, 1, audioData.sampleRate, audioData.channelLayout);
            }
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "x264 encoderAudioFrame exception :" + e.getMessage());
            reset();
            throw new MediaRecordException(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, TVK_IMediaRecordError.MEDIA_RECORD_X264_ENCODER_FAILED_ERROR, e);
        }
    }

    @Override
    public void setEncoderCallBack(IEncoderCallBack cb)
    {
        mCallBack = cb;
    }

    /**
     * The listener hears about the error before both encoders are torn down. EncoderCallback calls
     * this for each editor error event.
     */
    final void callOnError(int error)
    {
        if (mCallBack != null) {
            mCallBack.onError(error);
        }
        reset();
    }

    private void reset()
    {
        // Each encoder is torn down in its own try, so a failure with the editor still lets the
        // hardware teardown run. If stop throws, that field keeps its old value.
        try
        {
            if(mMediaEditor != null)
            {
                mMediaEditor.stop();
                mMediaEditor = null;
            }
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "reset , x264 , error happen :" + e.getMessage());
        }

        try
        {
            if(mHwVideoEncoder != null)
            {
                mHwVideoEncoder.stop();
                mHwVideoEncoder.release();
                mHwVideoEncoder = null;
            }
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "reset , mediaCodec, error happen :" + e.getMessage());
        }
    }

    private void resetHwEncoder()
    {
        // Tears down only the hardware encoder and leaves the editor running; used for fallback to
        // soft mode.
        try
        {
            if(mHwVideoEncoder != null)
            {
                mHwVideoEncoder.stop();
                mHwVideoEncoder.release();
                mHwVideoEncoder = null;
            }
        } catch (Throwable e)
        {
            TVKLogUtil.e(TAG, "resetHwEncoder , mediaCodec, error happen :" + e.getMessage());
        }
    }

    public int getEncoderType()
    {
        return mEncoderType;

    }

    private int channelLayoutToNative(int channelLayout)
    {
        int nativeChannelLayout;
        // CHANNEL_IN_MONO maps to 0x04. Stereo, and any other layout, maps to 0x01 | 0x02, which
        // is 3.
        switch (channelLayout)
        {
            case AudioFormat.CHANNEL_IN_MONO:
                nativeChannelLayout = (0x04);
                break;
            case AudioFormat.CHANNEL_IN_STEREO:
                nativeChannelLayout = (0x01 | 0x02);
                break;
            default:
                nativeChannelLayout = (0x01 | 0x02);
                break;
        }
        return nativeChannelLayout;
    }

    /**
     * Holds an explicit reference to the encoder, so it can read mCallBack and call callOnError.
     */
    static class EncoderCallback implements MediaEditorListener {

        final MediaEncoder  encoder;

        EncoderCallback(MediaEncoder encoder) {
            this.encoder = encoder;
        }


        @Override
        public void onEvent(int eventId, int arg1, int arg2, Object obj)
        {
            // 102 and 101 are forwarded as prepared and complete. 120 to 123 become record error
            // codes through callOnError, which also resets. 110 only logs arg1 as a per-frame
            // time, and any other id is ignored.
            switch (eventId)
            {
                case 102:
                    if (encoder.mCallBack != null)
                    {
                        encoder.mCallBack.onPrepared();
                    }
                    break;
                case 101:
                    if (encoder.mCallBack != null)
                    {
                        encoder.mCallBack.onComplete();
                    }
                    break;

                case 121:
                    encoder.callOnError(TVK_IMediaRecordError.MEDIA_RECORD_X264_INIT_FAILED_ERROR);
                    break;

                case 122:
                    encoder.callOnError(TVK_IMediaRecordError.MEDIA_RECORD_X264_INPUT_FAILED_ERROR);
                    break;

                case 123:
                    encoder.callOnError(TVK_IMediaRecordError.MEDIA_RECORD_X264_ENCODER_FAILED_ERROR);
                    break;

                case 120:
                    encoder.callOnError(TVK_IMediaRecordError.MEDIA_RECORD_ENCODER_UNKNOWN_ERROR);
                    break;

                case 110:
                    Log.i(MediaEncoder.TAG, "soft encoder one frame time :" + arg1);
                    break;
                default:
                    break;
            }

        }

    }
}
