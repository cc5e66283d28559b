/*
 * Gathers the constants and plain data holders shared by the recording encoder. They include the
 * codec, profile and level values that TVKMediaEncoder.prepare passes to the editor, the error
 * codes, and a bitrate lookup by frame area. Also here are the EncoderConfig read by prepare, the
 * per-frame holders for audio, texture and pixel input, and the EncoderType values that choose
 * hardware or software encoding.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

/**
 * 编码相关类或常量
 */
public class TVKMediaEncoderCommon {

    /**
     * These codec, profile and level values are written straight into the editor options by
     * TVKMediaEncoder.prepare.
     */
    public static final int ENCODE_VIDEO_CODEC_H264 = 1;

    public  static  final int ENCODE_VIDEO_CODEC_PROFILE=0x07;

    public static  final int ENCODE_VIDEO_LEVEL = 0x1e;

    public static final int ENCODE_AUDIO_CODEC_AAC = 0x65;

    public static final int ENCODE_AUDIO_CODEC_PROFILE=0x29;

    public static final int ENCODE_AUDIO_DEFAULT_CHANNLE_NUM = 2;

    public static final int ENCODE_AUDIO_DEFAULT_CHANNLE_LAYOUT = 3;

    public static final int ENCODE_AUDIO_DEFAULT_SAMPLERATE = 44100;

    public static final int ENCODE_AUDIO_DEFAULT_BITRATE = 32116;

    public static final int ENCODER_ERROR_SUCCESS = 0;

    public static final int ENCODER_ERROR_MEDIACODEC_PREPARE_FAILED = -10;

    public static final int ENCODER_ERROR_MEDIACODEC_START_FAILED = -11;

    public static final int ENCODER_ERROR_MEDIACODEC_INPUT_FAILED = -12;

    public static final int ENCODER_ERROR_MEDIACODEC_OUTPUT_FAILED = -13;

    public static final int ENCODER_ERROR_MEDIACODEC_ENCODER_FAILED = -14;

    public static final int ENCODER_ERROR_MEDIACODEC_STOP_FAILED = -15;

    public static final int ENCODER_ERROR_UNKNOWN = -99;

    /*
     * video best bit rate map
     */
    public static final int obtainVideoBitRate(int width, int height) {
        // Picks a bitrate by pixel count, testing tiers from largest to smallest. For example,
        // 1280x720 = 921600 is below 1166400 but at least 518400 (960*540), giving 2000000, and
        // 320x240 = 76800 is below 129600 (480*270), giving 150000. The product is an int, so
        // dimensions whose product passes Integer.MAX_VALUE wrap around and can land in a lower
        // tier.
        int pixel = width * height;
        if (pixel >= 1166400) {
            return 3000000; // 3M+
        } else if (pixel >= 960 * 540) {
            return 2000000;
        } else if (pixel >= 640 * 360) {
            return 1100000;
        } else if (pixel >= 480 * 270) {
            return 600000;
        } else {
            return 150000;
        }
    }

    /**
     * 编码配置
     */
    public static class EncoderConfig {
        public String storeFilePath;

        public int videoWidth;      // dimensions of encoded video
        public int videoHeight;
        public int videoFps;    // refresh rate, frames per second
        public int videoBitrate;   // bit rate, in bits per second
        public int videoGop;

        public int audioChannelNum;
        public int audioChannelLayout;
        public int audioSampleRate;
        public int audioBitrate;
        public  int audioFrameSizeInByte;

        public Object eglContext;

        /**
         * Compared with EncoderType.HARDWARE and AUTO, either of which tries the hardware encoder
         * first; any other value gives software encoding.
         */
        public int encoderType;
        /**
         * If both flags are false, prepare sets no output media type option.
         */
        public boolean enableVideo = true;
        public boolean enableAudio = true;

        public String toString() {
            // storeFilePath must be non-null here, because toString is called on it directly.
            return "EncoderConfig: [Video:" + videoWidth + "x" + videoHeight +
                    " @" + videoFps + "fps " + videoBitrate + "bps" + " Gop " + videoGop +
                    "] [Audio:" + audioChannelNum + "ch " + audioSampleRate + "Hz " + audioBitrate + "bps" +
                    "] to '" + storeFilePath.toString() +
                    " eglContext="+eglContext + " encoder type ="+encoderType +
                    ", enableVideo = " + enableVideo + ", enableAudio = " + enableAudio;
        }
    }

    /**
     * 音频帧数据
     */
    public static class AudioFrameData {
        public byte[] data;
        public long rawPtsNs;          //原始时间戳
        public long formalizedPtsUs;   //转换时间戳，单位为us
        /**
         * Passed to the editor unchanged; TVKMediaEncoder.createAudioStreamId hands out stream ids
         * from the same editor.
         */
        public int streamId;
        public int flag;
        public int dataFormat;
        public int sampleRate;
        public long channelLayout;
    }

    /**
     * 视频texture数据
     */
    public static class TextureFrameData {
        public int width;                //视频数据宽
        public int height;                //视频数据高
        public long rawPtsNs;          //原始时间戳
        public long formalizedPtsUs;   //转换时间戳，单位为us
        /**
         * Used by the hardware path; TVKTextureToSurfaceRenderer.draw skips a negative id.
         */
        public int textureId;

    }

    /**
     * 视频yuv数据
     */
    public static class PixelFrameData {
        public byte[] data;                //视频数据
        public int width;                //视频数据宽
        public int height;                //视频数据高
        public long rawPtsNs;          //原始时间戳
        public long formalizedPtsUs;   //转换时间戳，单位为us
        public int format;             // pixel data format
        /**
         * rowStride and pixelStride are passed with format and data to the editor's
         * encodePixelFrame.
         */
        public int rowStride;
        public int pixelStride;
        public int flag;
    }

    /**
     * 封面视频数据
     */
    public static class CoverData {
        public byte[] data;
        public int pixelStride;
        public int rowStride;
        public int width;
        public int height;
        public String coverPath;
    }

    /**
     * AUTO has no initializer, so it holds Java's default 0; prepare treats it like HARDWARE.
     */
    public static class EncoderType {
        /**
         * 自动适配编码方式
         */
        public static int AUTO;
        /**
         * 硬编
         */
        public static int HARDWARE = 2;
        /**
         * 软编
         */
        public static int SOFT = 1;
    }
}
