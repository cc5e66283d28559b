/*
 * Holds the recording module's shared integer codes for camera-open results, capture resolution,
 * video bitrate, frame rate, encoder choice, playback speed and camera facing, along with the
 * fixed microphone capture settings. Two static helpers turn an audio channel mask and an encoder
 * code into other forms. The nested classes carry preview settings, record settings and a
 * width/height pair between callers. The annotation types have no members and source retention, so
 * they are compile-time markers only.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.common;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class RecordCommon {

    public static final int CAMERA_OPEN_SUCCESS = 1;
    public static final int CAMERA_OPEN_FAILED = 3;
    public static final int CAMERA_OPEN_COUNT_ERROR = 2;
    public static final int CAMERA_GET_PARAMS_ERROR = 4;



    public static final int CAMERA_OPEN_OPENED = 5;

    public static final int CAMERA_DEFAULT_ORIENTATION = 90;


    /**
     * Microphone capture is 16-bit PCM, mono, at 44100 Hz, matching the single channel given by
     * AUDIO_RECORD_CHANNEL_NUM.
     */
    public static final int AUDIO_RECORD_SOURCE = MediaRecorder.AudioSource.MIC;
    public static final int AUDIO_RECORD_SAMPLE_RATE = 44100;
    public static final int AUDIO_RECORD_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    public static final int AUDIO_RECORD_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    public static final int AUDIO_RECORD_BITRATE = 32116;
    public static final int AUDIO_RECORD_CHANNEL_NUM = 1;



    /**
     * Resolution codes rise with frame size, from 1 for 360x640 to 5 for 1080x1920, while 0 leaves
     * the choice automatic.
     */
    public static final int CAMERA_RESOLUTION_360_640 = 1;

    public static final int CAMERA_RESOLUTION_720_1280 = 4;
    public static final int CAMERA_RESOLUTION_540_960 = 3;
    public static final int CAMERA_RESOLUTION_480_848 = 2;
    public static final int CAMERA_RESOLUTION_1080_1920 = 5;
    public static final int CAMERA_RESOLUTION_AUTO =0;

    //720p
    public static final int CAMERA_VIDEO_BITRATE_720_1080 = 3600;

    //540p
    public static final int CAMERA_VIDEO_BITRATE_540_960 = 2400;
    // 360p
    public static final int CAMERA_VIDEO_BITRATE_360_640 = 1200;

    public static final int CAMERA_VIDEO_BITRATE_1080_1920 = 7200;



    /**
     * Frame-rate codes are the frames per second themselves, and 0 stands for automatic.
     */
    public static final int FPS_10 = 10;

    public static final int FPS_20 = 20;

    public static final int FPS_15 = 15;

    public static final int FPS_25 = 25;

    public static final int FPS_AUTO = 0;

    public static final int MEDIA_ENCODER_AUTO = 0;
    public static final int MEDIA_ENCODER_SOFT = 1;
    public static final int MEDIA_ENCODER_HW = 2;


    public static final int MEDIA_SPEED_NORMAL = 0;
    public static final int MEDIA_SPEED_FAST_1X = 1;
    public static final int MEDIA_SPEED_FAST_2X = 2;
    public static final int MEDIA_SPEED_SLOW_1X = 3;
    public static final int MEDIA_SPPED_SLOW_2X = 4;

    public static final int CAMERA_FACE_NONE = -1;
    public static final int CAMERA_FACE_AUTO = 0;
    public static final int CAMERA_FACE_FRONT = 1;
    public static final int CAMERA_FACE_BACK = 2;

    /**
     * Maps an input channel mask to a plain number: CHANNEL_IN_MONO gives 4, while
     * CHANNEL_IN_STEREO and every other value give 3, so the module's own mono setting yields 4.
     */
    public static long channelLayoutToNative(int channelLayout) {
        switch (channelLayout) {
            case AudioFormat.CHANNEL_IN_STEREO:
                return 3;
            case AudioFormat.CHANNEL_IN_MONO:
                return 4;
            default:
               return 3;
        }
    }

    /**
     * Returns a label for logging. Both tests return, so the result matches an if/else chain, and
     * MEDIA_ENCODER_AUTO or any unknown code falls through to "MEDIA_ENCODER_NULL".
     */
    public static String encoder(int encoder){
        if(encoder == MEDIA_ENCODER_SOFT){
            return "MEDIA_ENCODER_SOFT";
        }if(encoder == MEDIA_ENCODER_HW){
            return "MEDIA_ENCODER_HW";
        }else {
            return "MEDIA_ENCODER_NULL";
        }

    }

/**
 * Source retention drops this marker at compile time, and with no members it checks no values by
 * itself.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CameraFace {
}

@Retention(RetentionPolicy.SOURCE)
public @interface Encoder {
}

@Retention(RetentionPolicy.SOURCE)
public @interface Fps {
}

    public static class PreviewParams {
        public int cameraFace;
        public int resolution;
        public int cameraFps;
        public String assetsPath;
        public Map<String,String> widgetParams;

        /**
         * The string leaves out widgetParams.
         */
        @Override
        public String toString() {
            return "Preview Params[camera face :"+cameraFace+",Resolution :"+resolution+" , camera fps :"+cameraFps+" ,  assets path :"+assetsPath+"]";
        }
    }

    public static class RecordParams{
        public int  encoder;
        public int encoderFps;
        public int speed;
        public boolean  audioEnable;
        public String videoPath;
        public String coverPath;


        /**
         * The string leaves out the encoder field.
         */
        @Override
        public String toString() {
            return "Record Params [  encoder fps : "+encoderFps+",speed :"+speed+" , audio :"+audioEnable+", filePath :"+videoPath+" , cover path"+coverPath+" ]";
        }
    }

@Retention(RetentionPolicy.SOURCE)
public @interface Resolution {
}

    public static class Size{
        public int width;
        public int height;
    }

@Retention(RetentionPolicy.SOURCE)
public @interface Speed {
}

@Retention(RetentionPolicy.SOURCE)
public @interface vidoeBitrate {
}
}
