/*
 * Shared codes and parameter holders for the recording api: resolution, fps, camera facing,
 * encoder, speed and bitrate codes, fixed microphone settings, and the PreviewParams and
 * RecordParams objects passed to startCameraPreview and startRecord. Codes are plain ints grouped
 * by @IntDef annotations, and two helpers turn codes into a readable encoder name and an FFmpeg
 * channel layout.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * Holds only static members and static nested types, so nothing here needs an instance.
 */
public class TVKRecordCommon {

    /**
     * Zero means auto here, and the same holds for FPS_AUTO, CAMERA_FACE_AUTO and
     * MEDIA_ENCODER_AUTO, so a new params object whose int fields start at 0 asks for automatic
     * choice everywhere.
     */
    public static final int CAMERA_RESOLUTION_AUTO = 0;
    /**
     * 分辨率 360*640
     */
    public static final int CAMERA_RESOLUTION_360_640 = 1;
    /**
     * 分辨率 480*848
     */
    public static final int CAMERA_RESOLUTION_480_848 = 2;
    /**
     * 分辨率 540*960
     */
    public static final int CAMERA_RESOLUTION_540_960 = 3;
    /**
     * 分辨率 720*1280
     */
    public static final int CAMERA_RESOLUTION_720_1280 = 4;
    /**
     * 分辨率 1080*1920
     */
    public static final int CAMERA_RESOLUTION_1080_1920 = 5;


    /**
     * 360*640 录制码率
     */
    public static final int CAMERA_VIDEO_BITRATE_360_640 = 1200 * 1;

    /**
     * 540*960 录制码率
     */
    public static final int CAMERA_VIDEO_BITRATE_540_960 = 800 * 3;

    /**
     * 720*1080 录制码率
     */
    public static final int CAMERA_VIDEO_BITRATE_720_1080 = 1200 * 3;
    /**
     * 1080*1920 录制码率
     */
    public static final int CAMERA_VIDEO_BITRATE_1080_1920 = 2400 * 3;

    /**
     * 参数错误
     */
    public static final int CAMERA_GET_PARAMS_ERROR = 4;

    /**
     * 打开一路摄像头
     */
    public static final int CAMERA_OPEN_SUCCESS = 1;

    /**
     * 打开两路摄像头
     */
    public static final int CAMERA_OPEN_COUNT_ERROR = 2;

    /**
     * 相机打开失败
     */
    public static final int CAMERA_OPEN_FAILED = 3;

    /**
     * 相机已经打开
     */
    public static final int CAMERA_OPEN_OPENED = 5;

    /**
     * 自动设置fps
     */
    public static final int FPS_AUTO = 0;

    /**
     * 视频录制帧率 10帧
     */
    public static final int FPS_10 = 10;

    /**
     * 视频录制帧率 15帧
     */
    public static final int FPS_15 = 15;


    /**
     * 视频录制帧率 20帧
     */
    public static final int FPS_20 = 20;

    /**
     * 视频录制帧率 25帧
     */
    public static final int FPS_25 = 25;

    /**
     * 自动选择摄像头
     */
    public static final int CAMERA_FACE_AUTO = 0;


    /**
     * 前置摄像头
     */
    public static final int CAMERA_FACE_FRONT = 1;

    /**
     * 后置摄像头
     */
    public static final int CAMERA_FACE_BACK = 2;

    /**
     * 无效摄像头
     */
    public static final int CAMERA_FACE_NONE = -1;


    /**
     * 自动设置编码器
     */
    public static final int MEDIA_ENCODER_AUTO = 0;
    /**
     * 软编
     */
    public static final int MEDIA_ENCODER_SOFT = 1;
    /**
     * 硬编
     */
    public static final int MEDIA_ENCODER_HW = 2;


    /** 视频默认旋转角度*/
    public static final int CAMERA_DEFAULT_ORIENTATION = 90;


    /**
     * 正常速度
     */
    public static final int MEDIA_SPEED_NORMAL = 0;
    /**
     * 快速
     */
    public static final int MEDIA_SPEED_FAST_1X = 1;
    /**
     * 更快速
     */
    public static final int MEDIA_SPEED_FAST_2X = 2;
    /**
     * 慢速
     */
    public static final int MEDIA_SPEED_SLOW_1X = 3;

    /**
     * 更慢速
     */
    public static final int MEDIA_SPPED_SLOW_2X = 4;

    /**
     * MEDIA_ENCODER_AUTO has no case, so like any unknown code it yields MEDIA_ENCODER_NULL; for
     * example encoder(2) gives MEDIA_ENCODER_HW and encoder(0) gives MEDIA_ENCODER_NULL.
     */
    public static String encoder(int encoder) {
        String encoderValue;
        switch (encoder) {
            case MEDIA_ENCODER_SOFT:
                encoderValue = "MEDIA_ENCODER_SOFT";
                break;
            case MEDIA_ENCODER_HW:
                encoderValue = "MEDIA_ENCODER_HW";
                break;
            default:
                encoderValue = "MEDIA_ENCODER_NULL";
                break;
        }

        return encoderValue;
    }



    /**
     * 声道布局转换
     *
     * @param channelLayout Java 音频声道布局。
     * @return FFmpeg Native 音频声道布局。
     */
    public static long channelLayoutToNative(int channelLayout) {
        // Java 声道布局  Native 声道布局
        // 声道类型    AV_CH_LAYOUT_MONO 单声道，AV_CH_LAYOUT_STEREO 双声道
        // AudioFormat.CHANNEL_IN_MONO       AV_CH_LAYOUT_MONO
        // AudioFormat.CHANNEL_IN_STEREO     AV_CH_LAYOUT_STEREO

        switch (channelLayout) {
            case AudioFormat.CHANNEL_IN_MONO:
                return 4;
            // CHANNEL_IN_STEREO shares its branch with default, so only CHANNEL_IN_MONO maps to 4
            // and every other layout, known or not, is reported as stereo (3) rather than
            // rejected.
            case AudioFormat.CHANNEL_IN_STEREO:
            default:
                return 3;
        }
    }


    public static final int AUDIO_RECORD_SOURCE = MediaRecorder.AudioSource.MIC; // 音频源
    public static final int AUDIO_RECORD_SAMPLE_RATE = 44100; // 录音采样率
    public static final int AUDIO_RECORD_BITRATE = 32116; // 录音比特率

    /**
     * Must stay 1 to agree with CHANNEL_IN_MONO below, which channelLayoutToNative maps to 4.
     */
    public static final int AUDIO_RECORD_CHANNEL_NUM = 1; // 通道数量
    public static final int AUDIO_RECORD_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO; // 单声道
    /**
     * 16-bit mono at 44100 Hz is 2 bytes per sample, so raw capture runs at 88200 bytes per second
     * before encoding.
     */
    public static final int AUDIO_RECORD_FORMAT = AudioFormat.ENCODING_PCM_16BIT; // 录音的采样格式

/**
 * SOURCE retention means only lint and build tools see these sets; at runtime any int can be
 * stored, and CAMERA_FACE_NONE (-1) is outside this set.
 */
@IntDef({CAMERA_FACE_AUTO,CAMERA_FACE_FRONT,CAMERA_FACE_BACK})
@Retention(RetentionPolicy.SOURCE)
public  @interface CameraFace {
}

@IntDef({MEDIA_ENCODER_AUTO,MEDIA_ENCODER_SOFT,MEDIA_ENCODER_HW})
@Retention(RetentionPolicy.SOURCE)
public @interface Encoder {
}

@IntDef({FPS_AUTO,FPS_10,FPS_15,FPS_20,FPS_25})
@Retention(RetentionPolicy.SOURCE)
public  @interface  Fps{
}

    /**
     * Fields are public and unchecked; a new instance has resolution, cameraFps and cameraFace at
     * 0, the auto codes, and assetsPath and widgetParams null.
     */
    public static class PreviewParams {

        /**
         * 分辨率
         */
       @Resolution
        public int resolution;


        /**
         * Uses the same Fps set as RecordParams.encoderFps: 0, 10, 15, 20 or 25.
         */
        @Fps
        public int cameraFps;


        /**
         * 是否使用前置或后置摄像头
         */
       @CameraFace
        public int cameraFace;


        /** 视觉组建 assets 目录*/
        public String assetsPath;

        /**
         * 视觉组建初始化参数
         * */
       public Map<String,String> widgetParams;

        /**
         * Summarises face, resolution, fps and assets path; widgetParams is not included.
         */
        @Override
        public String toString() {
            StringBuilder  builder = new StringBuilder();
            builder.append("Preview Params[");
            builder.append("camera face :"+ cameraFace);
            builder.append(",Resolution :"+ resolution);
            builder.append(" , camera fps :"+cameraFps);
            builder.append(" ,  assets path :"+assetsPath);
            builder.append("]");

            return builder.toString();
        }
    }

    /**
     * A new instance means auto encoder, auto fps, normal speed and no audio. Speed codes are not
     * ordered by rate (1 and 2 faster, 3 and 4 slower), so compare them by value, not size.
     */
    public static class RecordParams {

        /**
         * 编码器
         */
        @Encoder
        public int encoder;

        /**
         * 编码帧率
         */
        @Fps
        public int encoderFps;

        /**
         * 播放速度
         */
        @Speed
        public int speed;

        /**
         * 是否需要音频
         */
        public boolean audioEnable;


        /** 文件输出路径*/
        public String videoPath;


        /**
         * 首帧截图路径
         * */
        public String coverPath;


        /**
         * The encoder code is not printed here; encoder(int) gives its name.
         */
        @Override
        public String toString() {

            StringBuilder  builder = new StringBuilder();
            builder.append("Record Params [ ");
            builder.append(" encoder fps : " + encoderFps);
            builder.append(",speed :"+speed);
            builder.append(" , audio :" + audioEnable);
            builder.append(", filePath :"+videoPath);
            builder.append(" , cover path"+coverPath);
            builder.append(" ]");


            return builder.toString();
        }
    }

/**
 * Codes run 0 to 5 in increasing size; each is a code, not a pixel count.
 */
@IntDef({CAMERA_RESOLUTION_AUTO,CAMERA_RESOLUTION_360_640,CAMERA_RESOLUTION_480_848,CAMERA_RESOLUTION_540_960 ,CAMERA_RESOLUTION_720_1280,CAMERA_RESOLUTION_1080_1920})
@Retention(RetentionPolicy.SOURCE)
public  @interface Resolution {

}

    /**
     * Plain mutable width and height pair with no validation; both start at 0.
     */
    public static class  Size {
        public int width;
        public int height;
    }

/**
 * 视频录制播放速度
 */
@IntDef({MEDIA_SPEED_FAST_1X,MEDIA_SPEED_FAST_2X,MEDIA_SPEED_NORMAL,MEDIA_SPEED_SLOW_1X,MEDIA_SPPED_SLOW_2X})
@Retention(RetentionPolicy.SOURCE)
public  @interface Speed {
}

/**
 * The listed values evaluate to 1200, 2400, 3600 and 7200, the products written in each constant.
 */
@IntDef({CAMERA_VIDEO_BITRATE_360_640,CAMERA_VIDEO_BITRATE_540_960,CAMERA_VIDEO_BITRATE_720_1080,CAMERA_VIDEO_BITRATE_1080_1920})
@Retention(RetentionPolicy.SOURCE)
public  @interface vidoeBitrate {
}
}
