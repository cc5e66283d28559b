/*
 * Shared constants and data holders for the recording encoders: codec ids and profiles, fixed
 * audio defaults, error codes, a bitrate helper, and plain classes that carry config and frames
 * into MediaEncoder.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

public class MediaEncoderCommon
{
	// media type
	public static final int ENCODE_VIDEO_CODEC_H264 = 1;
	public static final int ENCODE_AUDIO_CODEC_AAC = 101;
	public static final int ENCODE_VIDEO_CODEC_PROFILE = 7;
	public static final int ENCODE_AUDIO_CODEC_PROFILE = 41;

	public static final int ENCODE_AUDIO_DEFAULT_SAMPLERATE = 44100;
	public static final int ENCODE_AUDIO_DEFAULT_CHANNLE_NUM = 2;
	public static final int ENCODE_AUDIO_DEFAULT_BITRATE = 32116;
	public static final int ENCODE_AUDIO_DEFAULT_CHANNLE_LAYOUT = 3;	// stereo


	public static final int ENCODE_VIDEO_LEVEL = 30;

	/* @编码结果：编码成功 */
	public static final int ENCODER_ERROR_SUCCESS                                       = 0;

	/* @编码结果：编码 初始化 失败 */
	public static final int ENCODER_ERROR_MEDIACODEC_PREPARE_FAILED                     = -10;

	/* @编码结果：编码 开始 失败 */
	public static final int ENCODER_ERROR_MEDIACODEC_START_FAILED                     	= -11;

	/* @编码结果：编码 输入 失败 */
	public static final int ENCODER_ERROR_MEDIACODEC_INPUT_FAILED                       = -12;

	/* @编码结果：编码 输出 失败 */
	public static final int ENCODER_ERROR_MEDIACODEC_OUTPUT_FAILED                      = -13;

	/* @编码结果：编码 编码 失败 */
	public static final int ENCODER_ERROR_MEDIACODEC_ENCODER_FAILED                     = -14;

	/* @编码结果：编码 停止 失败 */
	public static final int ENCODER_ERROR_MEDIACODEC_STOP_FAILED                     	= -15;

	/* @编码结果：未知错误 */
	public static final int ENCODER_ERROR_UNKNOWN                       				= -99;

	/**
	 * Picks a bitrate tier from the pixel count. The first threshold is computed left to right as
	 * 1920*1080/16*9 = 1166400. So 1920x1080 gets 3000000, and 1280x720 (921600 pixels) falls to
	 * the 960x540 tier and gets 2000000. 640x360 gets 1100000, 480x270 gets 600000, and anything
	 * smaller gets 150000.
	 */
	public static final int obtainVideoBitRate(int width, int height)
	{
		if (width * height >= 1920 * 1080 / 16 * 9)
		{
			return 3000000;
		}
		else if (width * height >= 960 * 540)
		{
			return 2000000;
		}
		else if (width * height >= 640 * 360)
		{
			return 1100000;
		}
        else if (width * height >= 480 * 270)
        {
            return 600000;
        }
        else
        {
            return 150000;
        }
	}

	/**
	 * MediaEncoder passes the fields marked required to the editor; rawPtsNs is not passed on.
	 */
	public static class AudioFrameData
	{
		public byte[] 	data;
		public long 	channelLayout;			//必须1，声道布局
		public int 		dataFormat;				//必须2，sample fmt
		public long 	formalizedPtsUs;		//必须3，已经格式化的音频PTS，单位为us
		public int 		sampleRate;				//必须4，采样率
		public int       streamId;              //必须5，audio stream id
		public int      flag;
		public long 	rawPtsNs;               //预留，没有使用
	}

	public static class CoverData
	{
		public byte[]	data;
		public int		width;
		public int		height;
		public int		pixelStride;
		public int		rowStride;
		public String   coverPath; //文件路径
	}

	/**
	 * MediaEncoder reads only the enable flags, the video size, bitrate and fps, audioBitrate,
	 * encoderType and storeFilePath. toString calls storeFilePath.toString(), so it throws
	 * NullPointerException while no path is set.
	 */
	public static class EncoderConfig
	{
		// video and audio switch
		public boolean enableVideo = true;
		public boolean enableAudio = true;

		// video info
		public int videoBitrate;
		public int videoWidth;
		public int videoHeight;
		public int videoFps;
		public int videoGop;

		public int audioBitrate;
		public int audioChannelLayout;
		public int audioChannelNum;
		public int audioSampleRate;
		public int audioFrameSizeInByte;

	    public int encoderType;
		public String storeFilePath;

		public Object eglContext;

		@Override
		public String toString() {
			return "EncoderConfig: " + "[Video:" + videoWidth + "x" + videoHeight + " @" + videoFps + "fps " + videoBitrate + "bps Gop " + videoGop + "]"
					+ " [Audio:" + audioChannelNum + "ch " + audioSampleRate + "Hz " + audioBitrate + "bps]"
					+ " to '" + storeFilePath.toString()
					+ " eglContext=" + eglContext
	                + " encoder type =" + encoderType
					+ ", enableVideo = " + enableVideo
					+ ", enableAudio = " + enableAudio
	                ;
		}
	}

	/**
	 * MediaEncoder treats AUTO the same as HARDWARE.
	 */
	public static class EncoderType {
	    public static int SOFT      = 1;
	    public static int HARDWARE  = 2;
	    public static int AUTO      = 0;
	}

	/**
	 * Used only by the soft path. MediaEncoder forwards every field except rawPtsNs.
	 */
	public static class PixelFrameData
	{
		public byte[] 		data;				//必须1
		public int 			format;				//必须2
		public int 			width;				//必须3
		public int 			height;				//必须4
		public long 		formalizedPtsUs;    //必须5，单位us
		public int 			rowStride;
		public int 			pixelStride;
		public int      	flag;
		public long 		rawPtsNs;
	}

	public static class TextureFrameData
	{
		public int textureId;
		public long rawPtsNs;
		public long formalizedPtsUs;          //单位us
		public int width;
	    public int height;
	}
}
