/*
 * Bridges Java and a native transcoder. Java calls the native methods to set up and drive a job,
 * and native code reports back through the static onEvent and onVideoData methods. initTranscoder
 * gives native code a WeakReference to this object. Each static callback resolves that reference
 * and forwards to the ITVKTranscoderNativeCallback in mTranscoderCallback, the only state the two
 * directions share. initTranscoder sets that field and reset clears it, and while it is null each
 * incoming event or frame is logged and dropped.
 */
package com.tencent.qqlive.multimedia.tvkeditor.mediaedit.transcodernative;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.TVKVideoFrameParams;

import java.lang.ref.WeakReference;

public class TVKTranscoderNative
{
    private static final String logTag = "MediaPlayerMgr[TVKTranscoderNative.java]";
    /**
     * Together with Transcoder_MSG_ERR_End (12999) this bounds the transcoder error band, and each
     * Transcoder_MSG_ERR_* code declared here, 12001 to 12008, falls inside it.
     */
    public static final int Transcoder_MSG_ERR_Start = 12000;            // 错误码起始值


    /**
     * Combiner codes sit in their own low band: 90 for progress and 150 to 153 for errors, well
     * below the Transcoder message codes, which start at 10000.
     */
    public static final int Combiner_MSG_ERR_Unknown            = 150;   // 未知错误
    public static final int Combiner_MSG_CombinerPercent        = 90;    // 合成进度
    public static final int Transcoder_MSG_ERR_FailedInit       = 12002; // 初始化失败
    public static final int Transcoder_MSG_ERR_Input            = 12003; // 输入参数错误
    // 编码错误
    public static final int Transcoder_MSG_ERR_Encode           = 12004;


    public static final int Transcoder_MSG_ERR_Decode_Failed    = 12005;
    public static final int Transcoder_MSG_ERR_No_Codec         = 12006;
    public static final int Transcoder_MSG_ERR_Stream_Err       = 12007;
    public static final int Transcoder_MSG_ERR_Network_Err      = 12008;
    public static final int Transcoder_MSG_ERR_Unknown          = 12001;
    public static final int Transcoder_MSG_ERR_End              = 12999;

    public static final int Transcoder_MSG_Prepared             = 10000; // 合成器进入准备状态
    public static final int Transcoder_MSG_Cancelled            = 10001; // 合成被取消
    public static final int Transcoder_MSG_Completed            = 10002; // 已合成完成



    public static final int Combiner_MSG_ERR_FailedInit         = 151;  // 合成器初始化失败
    // 输入参数错误
    public static final int Combiner_MSG_ERR_Input              = 152;
    public static final int Combiner_MSG_ERR_Output             = 153;


    // 编码的每帧耗时统计
    public static final int Transcoder_MSG_OneFrameEncTime      = 11000;

    // ----------------------------------------------
    // 编码扩展参数设置
    // setExtraParameters api所使用的id
    public static final int TRANSCODER_PARAM_ID_PLAYER_TCP_TIME_OUT_AND_RETRY = 1000; //tcp超时与重试
    public static final int TRANSCODER_PARAM_ID_PLAYER_VIDEO_DECODE_MODE = 1001;  // 视频解码模式
    public static final int TRANSCODER_PARAM_ID_PLAYER_AUDIO_DECODE_MODE = 1002;  // 音频解码模式
    public static final int TRANSCODER_PARAM_ID_PLAYER_CALCULATE_SAMPLE_DIFF = 1003; //计算采样差
    public static final int TRANSCODER_PARAM_ID_PLAYER_ENABLE_RENDER_PROCESS = 1004; //渲染处理开关

    /**
     * The 2000s are recorder video keys, the 3000s recorder audio keys and 4001 the x264 mode,
     * following the 1000s player keys above; each is passed as the key argument of
     * setExtraParameters, e.g. 2007 to set the recorder fps.
     */
    public static final int TRANSCODER_PARAM_ID_RECORDER_VIDEO_ALL_I_FRAME = 2000; //全I帧编码
    public static final int TRANSCODER_PARAM_ID_RECORDER_VIDEO_WIDTH = 2001;  //录制的视频质量-宽度
    public static final int TRANSCODER_PARAM_ID_RECORDER_VIDEO_HEIGHT = 2002;  //录制的视频质量-高度
    public static final int TRANSCODER_PARAM_ID_RECORDER_VIDEO_CODECID = 2003;  //录制的视频质量-codecID
    public static final int TRANSCODER_PARAM_ID_RECORDER_VIDEO_PROFILE = 2004;  //录制的视频质量-profile
    public static final int TRANSCODER_PARAM_ID_RECORDER_VIDEO_LEVEL = 2005;  //录制的视频质量-level

    public static final int TRANSCODER_PARAM_ID_RECORDER_VIDEO_BITRATE = 2006;  //录制的视频质量-bitrate
    public static final int TRANSCODER_PARAM_ID_RECORDER_VIDEO_FPS = 2007;  //录制的视频质量-fps


    public static final int TRANSCODER_PARAM_ID_RECORDER_AUDIO_CODECID = 3000;  //录制的音频质量-codecID
    public static final int TRANSCODER_PARAM_ID_RECORDER_AUDIO_PROFILE = 3001;  //录制的音频质量-profile
    public static final int TRANSCODER_PARAM_ID_RECORDER_AUDIO_BITRATE = 3002;  //录制的音频质量-bitrate
    public static final int TRANSCODER_PARAM_ID_RECORDER_AUDIO_CHANNELNUM = 3003;  //录制的音频质量-声道数
    public static final int TRANSCODER_PARAM_ID_RECORDER_AUDIO_CHANNELLAYOUT = 3004;//录制的音频质量-channel layout类型
    public static final int TRANSCODER_PARAM_ID_RECORDER_AUDIO_SAMPLERATE = 3005;//录制的音频质量-samplerate 采样率


    public static final int TRANSCODER_PARAM_ID_RECORDER_X264_PARAM_MODE = 4001;  //x264参数模式

    // -----------------------------------------------
    
    private Context mContext = null;
    private long mNativeTranscoderContext;
    private long mNativeTranscoderListenerContext;
    /**
     * Read on every native callback by the static onEvent and onVideoData methods; assigned by
     * initTranscoder and set back to null by reset, after which native events are dropped.
     */
    private ITVKTranscoderNativeCallback mTranscoderCallback = null;
    
    /**
     * Only stores the context; no native work happens until initTranscoder is called.
     */
    public TVKTranscoderNative(Context context) {
        mContext = context;
        return;
    }

    /**
     * The callback is stored only after the native call returns, so events fired during native
     * init find it null and are dropped. The native result is returned as is and the callback is
     * stored whatever that value is; only a thrown error skips the assignment and yields -1.
     */
    public int initTranscoder(ITVKTranscoderNativeCallback cb) {
        int result = -1;
        try {
            WeakReference<TVKTranscoderNative> weakref = new WeakReference<TVKTranscoderNative>(this);
            // A WeakReference argument matches only the native initTranscoder(Object) overload, so
            // this is the JNI call rather than recursion into this method.
            result = initTranscoder(weakref);
            mTranscoderCallback = cb;
        } catch (Throwable e) {
            TVKLogUtil.e(logTag, e);
        }
        return result;
    }

    /**
     * Only detaches the Java callback; the native transcoder itself is not touched.
     */
    public void reset() {
        mTranscoderCallback = null;
    }

    public native int initTranscoder(Object weakref);
    public native int setDataSource(String dataSource, boolean useGme);
    public native int updateDataProperty(String dataSource);
    public native int prepareAsync();
    public native int start();
    public native int pause();
    public native int resume();
    public native int stop();
    public native int release();
    public native long getDuration();
    public native long getCurrentPosition();
    public native int setExtraParameters(int key, int reserved, long value, long eptr);
    public native int setOutputPath(String s);
    public native int setEncoderVideoFrame(byte[] yuvData, int len, int frmWidth, int frmHeight, long frameTime, int videoWidth, int videoHeight, int format);

    /**
     * Invoked from native code with the weak reference given to initTranscoder. If the Java object
     * has been garbage-collected or no callback is attached, the event is logged with playerID and
     * discarded; otherwise what, data, lparam and wparam pass through unchanged.
     */
    private static void onEvent(Object transcoderNative_Ref, int playerID, int what, byte[] data, long lparam, long wparam)
    {
        @SuppressWarnings("unchecked")
        TVKTranscoderNative transcoderNative = ((WeakReference<TVKTranscoderNative>)transcoderNative_Ref).get();
        if(transcoderNative == null)
        {
            TVKLogUtil.e(logTag, "onEvent, player is null, encoderID: " + playerID);
            return;
        }
        ITVKTranscoderNativeCallback cb = transcoderNative.mTranscoderCallback;
        if(cb == null)
        {
            TVKLogUtil.e(logTag, "onEvent, cb is null, encoderID: " + playerID);
            return;
        }
        cb.onEvent(what, data, lparam, wparam);
        return;
    }

    /**
     * Single-frame variant: the three planes and sizes go unchanged to onVideoData_YUV, and any
     * Exception, including one thrown by the callback, is logged rather than returned to native
     * code.
     */
    private static void onVideoData(Object transcoderNative_Ref, int playerID, byte[] yData, byte[] uData, byte[] vData,
            int srcWidth, int srcHeight, int dstWidth, int dstHeight, int rotation, long lparam, int wparam) {
        try {
            @SuppressWarnings("unchecked")
            TVKTranscoderNative transcoderNative = ((WeakReference<TVKTranscoderNative>) transcoderNative_Ref).get();
            if (transcoderNative == null) {
                TVKLogUtil.e(logTag, "onVideoData yuv, player is null, playerID: " + playerID);
                return;
            }
            ITVKTranscoderNativeCallback cb = transcoderNative.mTranscoderCallback;
            if (cb == null) {
                TVKLogUtil.e(logTag, "onVideoData yuv, cb is null, playerID: " + playerID);
                return;
            }
            cb.onVideoData_YUV(yData, uData, vData, srcWidth, srcHeight, dstWidth, dstHeight, rotation, lparam, wparam);
        } catch (Exception e) {
            TVKLogUtil.e(logTag, e);
        }
    }

    /**
     * Multi-track variant: frames is a flat array holding three planes per track and framesParam a
     * flat array holding five ints per track, regrouped here into one TVKVideoFrameParams per
     * track.
     */
    private static void onVideoData(Object transcoderNative_Ref, int playerID, byte[][] frames, int[] framesParam, long lparam, int wparam) {
        try {
            @SuppressWarnings("unchecked")
            TVKTranscoderNative transcoderNative = ((WeakReference<TVKTranscoderNative>) transcoderNative_Ref).get();
            if (transcoderNative == null) {
                TVKLogUtil.e(logTag, "onVideoData yuv, player is null, playerID: " + playerID);
                return;
            }
            ITVKTranscoderNativeCallback cb = transcoderNative.mTranscoderCallback;
            if (cb == null) {
                TVKLogUtil.e(logTag, "onVideoData yuv, cb is null, playerID: " + playerID);
                return;
            }

            // each frame carries 3 planes (y, u, v) and 5 int params
            int numFrames = frames.length / 3;
            // Integer division drops trailing planes: 7 plane arrays give 2 frames, so framesParam
            // must then hold exactly 10 ints, and any other length rejects the whole batch.
            int expectedParamLength = numFrames * 5;
            if (expectedParamLength != framesParam.length) {
                TVKLogUtil.e(logTag, "onVideoData, expected " + expectedParamLength + " int params, but got " + framesParam.length);
                return;
            }
            TVKVideoFrameParams[] videoFrameParams = new TVKVideoFrameParams[numFrames];
            for (int i = 0; i < numFrames; i++) {
                videoFrameParams[i] = new TVKVideoFrameParams();
                // Frame i reads planes 3i to 3i+2 and params 5i to 5i+4; for i = 1 that is
                // frames[3..5] and framesParam[5..9].
                videoFrameParams[i].yData = frames[3 * i];
                videoFrameParams[i].uData = frames[3 * i + 1];
                videoFrameParams[i].vData = frames[3 * i + 2];

                videoFrameParams[i].srcWidth = framesParam[5 * i];
                videoFrameParams[i].srcHeight = framesParam[5 * i + 1];
                videoFrameParams[i].dstWidth = framesParam[5 * i + 2];
                videoFrameParams[i].dstHeight = framesParam[5 * i + 3];
                videoFrameParams[i].rotation = framesParam[5 * i + 4];
                // The track ID is simply the frame's index within this batch.
                videoFrameParams[i].trackID = i;
                TVKLogUtil.e(logTag, "frame#" + i + " params: " +
                        "srcWidhth:" + videoFrameParams[i].srcWidth + ", " +
                        "srcHeight" + videoFrameParams[i].srcHeight + ", " +
                        "dstWidth:" + videoFrameParams[i].dstWidth + ", " +
                        "dstHeight:" + videoFrameParams[i].dstHeight + ", " +
                        "rotation:" + videoFrameParams[i].rotation);
            }
            // Called once per batch with all tracks, and not at all when the length check fails.
            cb.onVideoData_multitrack(videoFrameParams, lparam, wparam);
        } catch (Exception e) {
            TVKLogUtil.e(logTag, e);
        }
    }

}
