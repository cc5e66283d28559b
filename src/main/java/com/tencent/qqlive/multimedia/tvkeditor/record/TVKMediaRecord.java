/*
 * Runs an Android camera-and-microphone recorder. Public calls post messages to a pooled
 * HandlerThread, and the do* and handle* methods there open the camera, build a MonetProcess
 * renderer fed from the camera surface, and open audio capture; on record start they create a
 * TVKMediaEncoderMgr that takes rendered video frames, microphone or sticker audio and cover
 * frames. An internal state object gates each step: idle, being-preview, previewing, recording,
 * errored or released. Video frames from the renderer callbacks reach the encoder directly,
 * guarded by mEncoderLock against the encoder swap in doStopRecord, while audio, view and widget
 * events go through the handler queue. Widget playback decides which audio track is encoded and
 * how the widget is seeked, paused and resumed around recording, and it can reshape the view's
 * aspect ratio.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKCameraView;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKCameraView.ITVKCameraViewCallBack;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKMediaRecord;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKMediaRecordError;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKMediaRecordListener;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKVisionWidget;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.PreviewParams;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.RecordParams;
import com.tencent.qqlive.multimedia.tvkeditor.record.audio.TVKAudioCapture;
import com.tencent.qqlive.multimedia.tvkeditor.record.camera.TVKCameraCapture;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.TVKMediaRecordStrategy;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.TVKRecordLogReporter;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.ITVKMediaEncoderListener;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon$AudioFrameData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon$CoverData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon$EncoderConfig;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon$EncoderType;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon$PixelFrameData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon$TextureFrameData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderMgr;
import com.tencent.qqlive.multimedia.tvkeditor.record.widget.TVKMediaWidgetMusic;
import com.tencent.qqlive.multimedia.tvkeditor.record.widget.TVKMediaWidgetMusic$WidgetMusicListener;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.ProcessCallback;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.MonetProcess;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.MonetProcessImpl;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetComposition;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKPlayerStrategy;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * One recorder session bound to one ITVKMediaRecordListener. After release() runs, mAPIHandler is
 * null, so sendInnerMessage and the on* callback methods drop new requests; getMaxZoom and
 * getCameraZoom still answer directly and return -1.
 */
@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TVKMediaRecord implements ITVKMediaRecord {
    private static final String TAG = "MediaPlayerMgr|TVKMediaRecord|TVKMediaRecord.java|";

    /**
     * Handler on mAPIThread's looper. Creating, releasing, posting to and removing from it go
     * through mParamsLock, but the package-private on* callback methods read it without the lock.
     */
    TVKMediaRecord$APIEventHandler mAPIHandler;
    private HandlerThread mAPIThread;
    /**
     * Guards every access to mAPIHandler and mAPIThread in createAPIHandler, releaseAPIHandler,
     * sendInnerMessage and removeInnerMessage, so a post cannot interleave with the handler being
     * handed back to the pool.
     */
    private final Object mParamsLock;

    Context mContext;
    private ITVKMediaRecordListener mListener;
    private MonetProcess mRenderMgr = null;
    private TVKRecordProcessor mRecordProcessor = null;
    private TVKCameraCapture mCamera;
    private TVKAudioCapture mAudio;
    private TVKMediaRecord$InternalAudioObserver mAudioObserver;
    /**
     * Encoder audio track ids, -1 until doStartRecord creates one. At most one of the three is
     * created per recording, chosen in this order: widget playback, then loaded sticker music,
     * then the microphone if audio is enabled.
     */
    private int mAudioStreamId = -1;
    private int mMusicStreamId = -1;
    private int mWidgetStreamId = -1;

    private TVKMediaEncoderMgr mEncoder;
    /**
     * Taken only around reading or swapping mEncoder on the video-frame paths and in doStopRecord,
     * so a frame arriving from a render callback never encodes into an encoder that is being
     * stopped.
     */
    private final Object mEncoderLock = new Object();
    private TVKMediaRecord$InternalParams mInternalParams;
    TVKMediaRecord$InternalState mInternalState;
    private TVKMediaRecord$InternalRunTime mInternalTime;
    private Map<String, String> mRenderOptions;
    /**
     * Picks the stream in handleOnWidgetRecordData: AUDIO_TYPE_WIDGET sends widget PCM to
     * mWidgetStreamId, and any other value sends it to mMusicStreamId.
     */
    int mAudioType = AUDIO_TYPE_MIC;
    /**
     * True only when the last widget play result reported exactly 1. It switches audio capture off
     * at record start and changes how the widget is seeked.
     */
    boolean mHasWidgetPlay = false;
    /**
     * Widget position read from the renderer just before doStopCameraPreview stops it. initProcess
     * seeks a restarted renderer back to this position, so a video widget continues where it
     * stopped after a camera switch or a recreated view.
     */
    private long mLastWidgetPlayPos = 0;
    /**
     * Seek target stored by doWidgetSeek and never below 0. doStartRecord and initProcess use it
     * to place the widget; a value of 0 means seek at start, and any other value means resume or
     * seek then pause. doRelease sets it back to 0.
     */
    long mLastRecordPos = 0;
    /**
     * Widget kind copied from the last play result. It is compared against WIDGET_TYPE_AUDIO and
     * WIDGET_TYPE_VIDEO, and it keeps its last value even after a result without playback.
     */
    int mWidgetType = 0;

    // 贴纸音乐
    private TVKMediaWidgetMusic mMusicDrawer;

    /**
     * Ids 1 to 11 are posted by the public API methods. Most of those methods first remove any
     * queued message with the same id, so only the newest request of each kind waits in the queue.
     */
    private static final int MSG_API_ID_START_PREVIEW = 1;   // start camera preview
    private static final int MSG_API_ID_STOP_PREVIEW = 2;   // stop camera preview
    private static final int MSG_API_ID_START_RECORD = 3;   // start recording
    private static final int MSG_API_ID_STOP_RECORD = 4;   // stop recording
    private static final int MSG_API_ID_SET_LISTENER = 5;   // set callback listener
    private static final int MSG_API_ID_SWITCH_CAMERA = 6;   // switch camera
    private static final int MSG_API_ID_SET_ZOOM = 7;   // zoom in or out
    private static final int MSG_API_ID_SET_FOCUS = 8;   // focus area
    private static final int MSG_API_ID_SWITCH_FLASH = 9;   // open or close flash light
    private static final int MSG_API_ID_RELEASE = 10;   // release
    private static final int MSG_API_ID_WIDGET_SEEK = 11;

    /**
     * Ids 12 to 25 are for internal events. Several API methods and onCameraViewDestroyed remove
     * the queued data ids in bulk before posting, so frames captured under an old state are not
     * handled after a stop, switch or release.
     */
    private static final int MSG_INTERNAL_ID_VIDEO_PIXEL_DATA = 12;   // listen video pixel data
    private static final int MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA = 13;   // listen video texture data
    private static final int MSG_INTERNAL_ID_AUDIO_FRAME_DATA = 14;   // listen audio data
    private static final int MSG_INTERNAL_ID_COVER_FRAME_DATA = 15;   // listen cover data
    private static final int MSG_INTERNAL_ID_ENCODER_ERROR = 16;   // listen audio / video encoder error
    private static final int MSG_INTERNAL_ID_CAMERA_VIEW_CREATE = 17;   // listen surface view create
    private static final int MSG_INTERNAL_ID_CAMERA_VIEW_DESTROY = 18;   // listen surface view destroy
    private static final int MSG_INTERNAL_ID_WIDGET_AUDIO_LOAD = 19;   // sticker load sound
    private static final int MSG_INTERNAL_ID_WIDGET_AUDIO_PLAY = 20;   // sticker want play sound
    private static final int MSG_INTERNAL_ID_WIDGET_AUDIO_STOP = 21;   // sticker want stop playing sound
    private static final int MSG_INTERNAL_ID_WIDGET_AUDIO_COMPLETION = 22;    // sticker said sound complete
    private static final int MSG_INTERNAL_ID_WIDGET_AUDIO_PCM_DATA = 23;   // sticker pcm data coming
    private static final int MSG_INTERNAL_ID_WIDGET_PLAYER_RESULT = 24;   // sticker play result
    private static final int MSG_INTERNAL_ID_CHANGE_RATIO = 25;
    /**
     * Counts frames dropped at the start of a recording that has a video widget. The pixel and
     * texture paths share it, and doStopRecord resets it to 0 so each new recording drops its
     * first frames again.
     */
    private int mFrameCount = 0;

    /**
     * Audio source kinds. Only AUDIO_TYPE_WIDGET is compared anywhere in this class, in
     * handleOnWidgetRecordData.
     */
    private static final int AUDIO_TYPE_MIC = 0;
    private static final int AUDIO_TYPE_STICKER = 1;
    private static final int AUDIO_TYPE_WIDGET = 2;

    /**
     * Widget kinds, matched against the widgetType passed to onWidgetPlayResult.
     */
    public static final int WIDGET_TYPE_AUDIO = 2;
    public static final int WIDGET_TYPE_VIDEO = 3;

    private static final int DISCARD_FRAME_COUNT = 2;  // 丢弃片头两帧

    /*
     * 构造函数
     */
    public TVKMediaRecord(Context context) {
        TVKLogUtil.i(TAG, "record api call : create media record");
        TVKLogUtil.i(TAG, "record api handle : create media record");
        // Keeping the application context rather than the caller's context keeps a caller such as
        // an Activity from being held alive by this recorder.
        mContext = context.getApplicationContext();
        mInternalState = new TVKMediaRecord$InternalState(this);
        // The lock must exist before createAPIHandler runs, because that method synchronizes on
        // it; swapping these two lines would make the constructor throw a NullPointerException.
        mParamsLock = new Object();
        createAPIHandler();
    }

    /*
     * 启动相机预览，异步操作
     * {@param params} 预览参数 ; {@param cameraView} 相机预览view
     */
    @Override
    public synchronized void startCameraPreview(@Nullable PreviewParams params, @NonNull ITVKCameraView cameraView) {
        TVKLogUtil.i(TAG, "record api call : start camera preview");
        TVKMediaRecord$InternalPreviewParams internalParams = new TVKMediaRecord$InternalPreviewParams(this);
        // A null params is replaced by a default PreviewParams. A null cameraView is still queued
        // and is rejected later in doStartCameraPreview with a params error.
        internalParams.params = (params == null) ? new PreviewParams() : params;
        internalParams.cameraView = cameraView;
        // Drops an earlier start request that has not run yet, so two quick calls start the
        // preview once with the later arguments.
        removeInnerMessage(MSG_API_ID_START_PREVIEW);
        sendInnerMessage(MSG_API_ID_START_PREVIEW, 0, 0, internalParams, true);
    }

    /*
     * 停止相机预览，异步操作
     * 正在录制时先停record，再停掉preview
     */
    @Override
    public synchronized void stopCameraPreview() {
        TVKLogUtil.i(TAG, "record api call : stop camera preview");
        // 清掉消息队列中待处理的数据事件，发送新的停相机预览事件
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_PIXEL_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_AUDIO_FRAME_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_COVER_FRAME_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_WIDGET_AUDIO_LOAD);
        removeInnerMessage(MSG_INTERNAL_ID_WIDGET_AUDIO_PLAY);
        removeInnerMessage(MSG_INTERNAL_ID_WIDGET_AUDIO_STOP);
        // Queued API requests such as a pending start record stay in the queue ahead of this stop.
        // Stops are not de-duplicated, so a second call queues a second stop, which finds the idle
        // state and only logs.
        sendInnerMessage(MSG_API_ID_STOP_PREVIEW, 0, 0, null, false);
    }

    /*
     * 开始录制
     * {@param params} 视频编码参数
     */
    @Override
    public void startRecord(@NonNull RecordParams params) {
        TVKLogUtil.i(TAG, "record api call : start record");
        // 清掉消息队列中待处理的数据事件，发起录制事件
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_PIXEL_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_AUDIO_FRAME_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_COVER_FRAME_DATA);
        // Unlike startCameraPreview, requireParams is false here, so a null params is still posted
        // and doStartRecord answers it with a params error callback. Earlier start-record requests
        // are not removed.
        sendInnerMessage(MSG_API_ID_START_RECORD, 0, 0, params, false);
    }

    /*
     * 停止录制
     */
    @Override
    public void stopRecord() {
        TVKLogUtil.i(TAG, "record api call : stop record");
        // 清掉消息队列中待处理的数据事件，发起停止录制事件
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_PIXEL_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_AUDIO_FRAME_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_COVER_FRAME_DATA);
        // Collapses repeated stop requests into the latest one.
        removeInnerMessage(MSG_API_ID_STOP_RECORD);
        sendInnerMessage(MSG_API_ID_STOP_RECORD, 0, 0, null, false);
    }

    /*
     * 切换前后摄像头
     */
    @Override
    public void switchCamera() {
        TVKLogUtil.i(TAG, "record api call : switch camera");
        // 清掉消息队列中待处理的数据事件，发起切换摄像头事件
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_PIXEL_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_AUDIO_FRAME_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_COVER_FRAME_DATA);
        removeInnerMessage(MSG_API_ID_SWITCH_CAMERA);
        // Each queued switch toggles the camera face, so removing a pending switch first means
        // rapid calls do not cancel each other out in the queue.
        sendInnerMessage(MSG_API_ID_SWITCH_CAMERA, 0, 0, null, false);
    }

    /*
     * 打开关闭闪光灯
     */
    @Override
    public void switchFlash() {
        TVKLogUtil.i(TAG, "record api call : switch flash");
        removeInnerMessage(MSG_API_ID_SWITCH_FLASH);
        // A pending toggle is replaced rather than added, so two quick calls can leave the flash
        // toggled once instead of twice.
        sendInnerMessage(MSG_API_ID_SWITCH_FLASH, 0, 0, null, false);
    }

    /*
     * 相机调焦
     * {@param zoom} 调焦大小
     */
    @Override
    public void setZoom(int zoom) {
        TVKLogUtil.i(TAG, "record api call : set zoom");
        removeInnerMessage(MSG_API_ID_SET_ZOOM);
        // The zoom value travels in arg1 of the message; only the newest pending zoom is kept.
        sendInnerMessage(MSG_API_ID_SET_ZOOM, zoom, 0, null, false);
    }

    /*
     * 相机焦点变化
     * {@param x,y} 中心坐标 ; {@param width,height} 焦点区域范围 ; {@param focusSize} 焦点渐变幅度
     */
    @Override
    public void setFocusAreas(float x, float y, int width, int height, int focusSize) {
        TVKLogUtil.i(TAG, "record api call : set focus areas");
        // The focus arguments are packed into one object, because a Message carries only two ints
        // besides obj.
        TVKMediaRecord$InternalFocusParams internalParams = new TVKMediaRecord$InternalFocusParams(this);
        internalParams.x = x;
        internalParams.y = y;
        internalParams.width = width;
        internalParams.height = height;
        internalParams.focusSize = focusSize;
        removeInnerMessage(MSG_API_ID_SET_FOCUS);
        sendInnerMessage(MSG_API_ID_SET_FOCUS, 0, 0, internalParams, true);
    }

    /*
     * 函数作用 ：释放所有录制资源
     */
    @Override
    public void release() {
        TVKLogUtil.i(TAG, "record api call : release");
        // 清掉消息队列中待处理的数据事件，发起释放事件
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_PIXEL_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_AUDIO_FRAME_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_COVER_FRAME_DATA);
        removeInnerMessage(MSG_API_ID_RELEASE);
        // Release is posted behind any remaining API requests, and those requests still run first.
        // After it is handled, the handler is gone and later calls are dropped.
        sendInnerMessage(MSG_API_ID_RELEASE, 0, 0, null, false);
    }

    @Override
    public void setMediaRecordListener(ITVKMediaRecordListener listener) {
        TVKLogUtil.i(TAG, "record api call : set record listener");
        removeInnerMessage(MSG_API_ID_SET_LISTENER);
        // requireParams is true, so passing null is logged and dropped; on this path the listener
        // cannot be cleared, and only doRelease sets it to null.
        sendInnerMessage(MSG_API_ID_SET_LISTENER, 0, 0, listener, true);
    }

    @Override
    public void visionWidgetSeek(long position) {
        TVKLogUtil.i(TAG, "record api call : vision widget seek");
        removeInnerMessage(MSG_API_ID_WIDGET_SEEK);
        // The long position is cast to int, which keeps only the low 32 bits; a position above
        // Integer.MAX_VALUE arrives changed, and a negative result is clamped to 0 by
        // doWidgetSeek.
        sendInnerMessage(MSG_API_ID_WIDGET_SEEK, (int) position, 0, null, false);
    }

    /*
     * 获得最大缩放比例
     */
    @Override
    public int getMaxZoom() {
        TVKLogUtil.i(TAG, "record api call   : get max zoom");
        TVKLogUtil.i(TAG, "record api handle : get max zoom");
        // Runs on the caller's thread, not the handler thread. It reads mInternalState and mCamera
        // directly and returns -1 whenever the state is not working.
        if (mInternalState != null && mInternalState.isWorking()) {
            return mCamera.getCameraMaxZoom();
        }
        if (mInternalState != null) {
            TVKLogUtil.i(TAG, "record internal warning : get max zoom , but state :" + mInternalState.toString());
        } else {
            TVKLogUtil.i(TAG, "record internal warning : get max zoom , but all released");
        }
        return -1;
    }

    /*
     * 获得当前缩放比例
     */
    @Override
    public int getCameraZoom() {
        TVKLogUtil.i(TAG, "record api call   : get camera zoom");
        TVKLogUtil.i(TAG, "record api handle : get camera zoom");
        // Same direct, unqueued read as getMaxZoom, with the same -1 result outside the working
        // states.
        if (mInternalState != null && mInternalState.isWorking()) {
            return mCamera.getCameraZoom();
        }
        if (mInternalState != null) {
            TVKLogUtil.i(TAG, "record internal warning : get camera zoom , but state :" + mInternalState.toString());
        } else {
            TVKLogUtil.i(TAG, "record internal warning : get camera zoom , but all released");
        }
        return -1;
    }

    @Override
    public ITVKVisionWidget getVisionWidget() {
        // mRecordProcessor is built in initProcess and set to null when the preview stops, so this
        // returns null before the first preview and after any stop.
        return mRecordProcessor;
    }

    /*
     * 函数作用 ：录制录制声音
     * {@param} pts 音频时间戳
     */
    final void onCaptureRecordData(byte[] data, int size, int channels, long pts) {
        // Audio is dropped here, before queuing, unless the state is recording. A buffer captured
        // during preview never reaches the queue.
        if (mAPIHandler == null || mInternalState == null || !mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record internal event , capture audio data , but handle null or state wrong :"
                    + (mInternalState == null ? "" : mInternalState.toString()));
            return;
        }
        TVKMediaEncoderCommon$AudioFrameData frameData = new TVKMediaEncoderCommon$AudioFrameData();
        // The queued frame must own its bytes, since the capture side may refill the same array
        // before the handler thread reads it.
        frameData.data = data.clone();
        frameData.dataFormat = 0;
        frameData.streamId = mAudioStreamId;
        frameData.flag = 0;
        frameData.rawPtsNs = pts;
        // The frame is labelled 44100 Hz, with the layout from channelLayoutToNative(16), whatever
        // the size and channels arguments say; those two arguments are not read.
        frameData.sampleRate = 44100;
        frameData.channelLayout = TVKRecordCommon.channelLayoutToNative(16);
        mAPIHandler.obtainMessage(MSG_INTERNAL_ID_AUDIO_FRAME_DATA, frameData).sendToTarget();
    }

    final void onWidgetRecordData(byte[] data, int size, int sampleRate, long channelLayout) {
        // Null or empty PCM is ignored. Unlike onCaptureRecordData, this method queues regardless
        // of state, and handleOnWidgetRecordData checks the state later.
        if (data == null || data.length == 0) {
            TVKLogUtil.i(TAG, "record internal event , widget audio pcm data , but data null");
            return;
        }

        if (mAPIHandler != null) {
            TVKMediaRecord$InternalWidgetAudioPcmDataParams params = new TVKMediaRecord$InternalWidgetAudioPcmDataParams(this);
            // Copied for the same reason as the capture path: the array comes from a ByteBuffer
            // copy in onProcessPlayerWithAudio, and the caller may reuse it.
            params.audioData = data.clone();
            params.size = size;
            params.sampleRate = sampleRate;
            params.channelLayout = channelLayout;

            Message msg = mAPIHandler.obtainMessage();
            msg.what = MSG_INTERNAL_ID_WIDGET_AUDIO_PCM_DATA;
            msg.obj = params;
            msg.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , widget audio pcm data , but handle null");
        }
    }

    /*
     * 函数作用 ：录制过程中遇到错误时回调
     */
    final void onRecordError(int code) {
        if (mAPIHandler != null) {
            // The error code travels as arg1, so the decision in handleOnRecordError runs on the
            // API thread and not on the encoder thread that reported it.
            mAPIHandler.obtainMessage(MSG_INTERNAL_ID_ENCODER_ERROR, code, 0).sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , record error , but handle null");
        }
    }

    /*
     * 函数作用 ：相机预览view创建回调
     */
    final void onCameraViewCreated() {
        if (mAPIHandler != null) {
            TVKLogUtil.i(TAG, "record internal event , camera view create , send msg ->");
            // A burst of surface-created callbacks collapses into one queued event.
            mAPIHandler.removeMessages(MSG_INTERNAL_ID_CAMERA_VIEW_CREATE);
            mAPIHandler.obtainMessage(MSG_INTERNAL_ID_CAMERA_VIEW_CREATE).sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , camera view create , but handle null");
        }
    }

    /*
     * 函数作用 ：相机预览view销毁回调
     */
    final void onCameraViewDestroyed() {
        if (mAPIHandler != null) {
            TVKLogUtil.i(TAG, "record internal event , camera view destroyed , send msg ->");
            // 取消待处理的事件 发送view销毁通知
            try {
                // Pending data and widget-audio events are cancelled before the destroy event is
                // queued, so nothing that still expects a live surface runs after it. Any
                // exception from the handler is logged and ignored.
                mAPIHandler.removeMessages(MSG_INTERNAL_ID_VIDEO_PIXEL_DATA);
                mAPIHandler.removeMessages(MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA);
                mAPIHandler.removeMessages(MSG_INTERNAL_ID_AUDIO_FRAME_DATA);
                mAPIHandler.removeMessages(MSG_INTERNAL_ID_COVER_FRAME_DATA);
                mAPIHandler.removeMessages(MSG_INTERNAL_ID_WIDGET_AUDIO_LOAD);
                mAPIHandler.removeMessages(MSG_INTERNAL_ID_WIDGET_AUDIO_PLAY);
                mAPIHandler.removeMessages(MSG_INTERNAL_ID_WIDGET_AUDIO_STOP);
                mAPIHandler.removeMessages(MSG_INTERNAL_ID_CAMERA_VIEW_DESTROY);
                mAPIHandler.obtainMessage(MSG_INTERNAL_ID_CAMERA_VIEW_DESTROY).sendToTarget();
            } catch (Exception e) {
                TVKLogUtil.w(TAG, "record internal event , camera view destroyed , but handle null ，ignore");
            }
        } else {
            TVKLogUtil.w(TAG, "record internal event , camera view destroyed , but handle null , ignore");
        }
    }

    /*
     * 函数作用 ：贴纸播放结果回调
     */
    final void onWidgetPlayResult(int hasWidgetPlay, int widgetType, Object obj) {
        TVKMediaRecord$InternalWidgetPlayerParams params = new TVKMediaRecord$InternalWidgetPlayerParams(this);
        params.hasWidgetPlay = hasWidgetPlay;
        params.widgetType = widgetType;
        params.object = obj;
        if (mAPIHandler != null) {
            mAPIHandler.removeCallbacksAndMessages(MSG_INTERNAL_ID_WIDGET_PLAYER_RESULT);
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MSG_INTERNAL_ID_WIDGET_PLAYER_RESULT;
            msg.obj = params;
            msg.sendToTarget();
        } else {
            // With no handler, for example after release, the result is applied at once on the
            // calling thread instead of being queued.
            handleOnWidgetPlayerResult(params);
        }
    }

    /*
     * 函数作用 ：贴纸音乐加载
     * {@param} soundData 声音流数据 ; {@param} soundDataLen 声音数据长度
     * {@param} soundName 声音名字 ; {@param} soundNameLen 声音名字长度
     */
    final void onWidgetAudioLoad(byte[] soundData, int soundDataLen, byte[] soundName, int soundNameLen) {
        // The sound bytes must be non-empty and soundDataLen positive. soundNameLen is not read,
        // and the whole soundName array becomes the name.
        if (soundData == null || soundData.length == 0 || soundDataLen <= 0) {
            TVKLogUtil.w(TAG, "record internal event , widget audio data load , but data null , ignore");
            return;
        }
        if (soundName == null || soundName.length == 0) {
            TVKLogUtil.w(TAG, "record internal event , widget audio data load , but name null , ignore");
            return;
        }
        if (mAPIHandler != null) {
            TVKLogUtil.i(TAG, "record internal event , widget audio data load , send msg ->");
            mAPIHandler.removeMessages(MSG_INTERNAL_ID_WIDGET_AUDIO_LOAD);
            // 构造参数跟消息
            TVKMediaRecord$InternalWidgetAudioLoadParams loadParams = new TVKMediaRecord$InternalWidgetAudioLoadParams(this);
            loadParams.soundData = soundData;
            // The name bytes are decoded with the platform default charset, so names must use that
            // charset for loadMusic and playMusic to match them.
            loadParams.soundName = new String(soundName);
            loadParams.soundDataLen = soundDataLen;
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MSG_INTERNAL_ID_WIDGET_AUDIO_LOAD;
            msg.obj = loadParams;
            msg.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , widget audio data load , but handler null , ignore");
        }
    }

    /*
     * 函数作用 ：贴纸音乐播放
     * {@param} soundName 音乐名字 ; {@param} loopTime 音乐循环次数
     */
    final void onWidgetAudioPlay(byte[] soundName, int loopTime) {
        if (soundName == null || soundName.length == 0) {
            TVKLogUtil.i(TAG, "record internal event , widget audio request play , but name null ,ignore");
            return;
        }
        if (mAPIHandler != null) {
            TVKLogUtil.i(TAG, "record internal event , widget audio request play , send msg ->");
            mAPIHandler.removeMessages(MSG_INTERNAL_ID_WIDGET_AUDIO_PLAY);
            // 构造参数跟消息
            TVKMediaRecord$InternalWidgetAudioPlayParams playParams = new TVKMediaRecord$InternalWidgetAudioPlayParams(this);
            // Decoded the same way as in onWidgetAudioLoad, so a play request can find a sound
            // loaded under the same bytes.
            playParams.soundName = new String(soundName);
            playParams.loopTime = loopTime;
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MSG_INTERNAL_ID_WIDGET_AUDIO_PLAY;
            msg.obj = playParams;
            msg.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , widget audio request play , but handler null , ignore");
        }
    }

    /*
     * 函数作用 ：贴纸音乐停止
     */
    final void onWidgetAudioStop() {
        if (mAPIHandler != null) {
            TVKLogUtil.i(TAG, "record internal event , widget audio request stop , send msg ->");
            mAPIHandler.removeMessages(MSG_INTERNAL_ID_WIDGET_AUDIO_STOP);
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MSG_INTERNAL_ID_WIDGET_AUDIO_STOP;
            msg.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , widget audio request stop , but handler null , ignore");
        }
    }

    final void onWidgetAudioCompletion(String soundName) {
        if (TextUtils.isEmpty(soundName)) {
            TVKLogUtil.i(TAG, "record internal event , widget audio play completion , but sound name null");
            return;
        }
        if (mAPIHandler != null) {
            TVKLogUtil.i(TAG, "record internal event , widget audio play completion , name :" + soundName + ", send msg ->");
            // Only the latest completion stays queued; an earlier, unhandled completion with a
            // different name is dropped.
            mAPIHandler.removeMessages(MSG_INTERNAL_ID_WIDGET_AUDIO_COMPLETION);
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MSG_INTERNAL_ID_WIDGET_AUDIO_COMPLETION;
            msg.obj = soundName;
            msg.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , widget audio play completion , but handle null");
        }
    }

    /*
     * 函数作用 ：启动相机预览
     */
    final void doStartCameraPreview(TVKMediaRecord$InternalPreviewParams params) {
        TVKLogUtil.i(TAG, "record api handle : start camera preview");
        // 首先检查状态，正在工作、出错或已释放时直接退出
        if (mInternalState.isWorking()) {
            TVKLogUtil.w(TAG, "record api handle ignore waning : start camera preview , state is working");
            return;
        }
        if (mInternalState.isErrored()) {
            TVKLogUtil.w(TAG, "record api handle ignore waning : start camera preview , state is error");
            return;
        }
        if (mInternalState.isReleased()) {
            TVKLogUtil.w(TAG, "record api handle ignore waning : start camera preview , state is released");
            return;
        }
        if (params == null || params.params == null || params.cameraView == null) {
            TVKLogUtil.w(TAG, "record api handle error : start camera preview  , params error");
            callOnError(ITVKMediaRecordError.MEDIA_RECORD_MODEL_JAVA_LOGIC_ERROR, ITVKMediaRecordError.MEDIA_RECORD_LOGIC_PARAMS_ERROR);
            return;
        }
        // 首先更改状态，防止重复操作
        mInternalState.change(2);
        // 构造启动参数
        TVKLogUtil.i(TAG, "record internal event : start camera preview step 1 : build preview params");
        // The same InternalParams object is reused across starts, so fields such as cameraFace,
        // which doSwitchCamera toggles, survive a stop and restart until doRelease clears them.
        mInternalParams = (mInternalParams == null) ? new TVKMediaRecord$InternalParams(this) : mInternalParams;
        mInternalParams.buildPreviewParams(params.params, params.cameraView, mCameraViewCallBack);
        // 启动相机预览
        TVKLogUtil.i(TAG, "record internal event : start camera preview step 2 : do real start camera preview");
        // When this fails, the state has already left idle and no later line moves it back; a
        // later start request can still be ignored by the working check.
        TVKMediaRecord$InternalResult result = startPreviewInternal(mInternalParams);
        if (!result.isNoError()) {
            TVKLogUtil.i(TAG, "record internal error : start preview failed");
            callOnError(result.modelErrorCode, result.subErrorCode);
            return;
        }
        TVKLogUtil.i(TAG, "record internal event : start camera preview step 3 : camera preview complete , update state , use config\n " + mInternalParams);
        // 更改状态为正在预览，回调成功启动相机
        mInternalState.change(3);
        callOnCameraStarted();
    }

    /*
     * 函数作用 ：停止相机预览
     */
    final void doStopCameraPreview() {
        // 首先检查状态 空闲、出错或已释放时不做事情
        if (mInternalState.isIdel() || mInternalState.isErrored() || mInternalState.isReleased()) {
            TVKLogUtil.w(TAG, "record api handle warning: stop camera preview , state :" + mInternalState.toString());
            return;
        }

        if (mInternalState.isRecording()) {
            TVKLogUtil.i(TAG, "record api handle : stop camera preview , first stop recording");
            // Recording is stopped first, while the renderer and camera still exist, because
            // doStopRecord calls into mRenderMgr and sends the completion callback before the
            // teardown below.
            doStopRecord();
        }
        if (mInternalState.isPreviewing() || mInternalState.isBeingPreview()) {
            TVKLogUtil.i(TAG, "record api handle : stop camera preview , stop camera preview");
            // 相机闪光灯关闭
            if (mInternalParams != null) {
                mInternalParams.cameraFlashOn = false;
            }
            // 抽象渲染管理关闭
            if (mRenderMgr != null) {
                // The widget position is read before stopRender destroys the renderer, so
                // initProcess can seek the next renderer back to it.
                mLastWidgetPlayPos = mRenderMgr.getWidgetPlayPos();
                TVKLogUtil.i(TAG, "record internal event : begin sync stop render, mLastWidgetPlayPos:" + mLastWidgetPlayPos);
                mRenderMgr.stopRender();
                mRenderMgr = null;
                TVKLogUtil.i(TAG, "record internal event : after sync stop render");
            }
            if (mRecordProcessor != null) {
                // Clearing this makes getVisionWidget return null until initProcess builds a new
                // processor.
                mRecordProcessor = null;
            }
            // 相机关闭
            if (mCamera != null) {
                mCamera.stopCameraPreview();
                mCamera.releaseCamera();
            }
            if (mMusicDrawer != null) {
                mMusicDrawer.stopMusic();
            }
            // 音频采集关闭
            if (mAudio != null) {
                TVKLogUtil.i(TAG, "record internal event : stop audio capture");
                mAudio.stopAudioRecord();
                mAudio.closeAudioRecord();
            }
            // 编码器关闭
            if (mEncoder != null) {
                // doStopRecord has already set mEncoder to null for a normal recording, so this
                // branch only sees an encoder left by a doStartRecord that created one and then
                // returned early.
                mEncoder.stop();
                mEncoder.release();
                TVKLogUtil.i(TAG, "record internal event : end stop media encoder");
            }
            // 更改状态到空闲
            mInternalState.change(1);
        }
    }

    /*
     * 函数作用 ：切换相机
     */
    final void doSwitchCamera() {
        if (!mInternalState.isWorking()) {
            TVKLogUtil.w(TAG, "record api handle warning: switch camera , state :" + mInternalState.toString());
            return;
        }
        TVKLogUtil.i(TAG, "record api handle : switch camera , state :" + mInternalState.toString());
        // 切换摄像头ID
        if (mInternalParams.cameraFace == 2) {
            mInternalParams.cameraFace = 1;
        } else {
            mInternalParams.cameraFace = 2;
        }
        // 首先停掉当前相机
        doStopCameraPreview();
        // 更改状态
        mInternalState.change(2);
        // 重新添加相机当前预览view回调，通过state重新触发相机预览
        mInternalParams.cameraView.addViewCallBack(mCameraViewCallBack);
        // If the surface is not ready, preview stays pending. The onSurfaceCreate callback later
        // reaches handleOnCameraViewCreated, whose first branch finishes the start while the state
        // reports being-preview.
        if (!mInternalParams.cameraView.isSurfaceReady()) {  // 等待相机回调自动触发
            TVKLogUtil.w(TAG, "record preview warning : camera view not ready , wait ...");
            return;
        }

        // 重新启动相机预览
        TVKMediaRecord$InternalResult result = startPreviewInternal(mInternalParams);
        if (!result.isNoError()) {
            TVKLogUtil.e(TAG, "record error : switch camera error");
            callOnError(result.modelErrorCode, result.subErrorCode);
            return;
        }
        TVKLogUtil.i(TAG, "record internal event : camera preview complete , update state , use config\n" + mInternalParams);
        mInternalState.change(3);
        // 回调相机已经打开
        callOnCameraStarted();
    }

    /*
     * 函数作用 ：开始录制
     */
    final void doStartRecord(RecordParams params) {
        // 首先检查状态 如果不在预览 不能录制
        if (mInternalState != null && !mInternalState.isPreviewing()) {
            // A null mInternalState passes this check. Otherwise only the previewing state may
            // start a recording, so a start queued during a camera restart is dropped.
            TVKLogUtil.w(TAG, "record api handle warning : start record , state is error :" + mInternalState.toString());
            return;
        }
        if (params == null || TextUtils.isEmpty(params.videoPath)) {
            TVKLogUtil.w(TAG, "record api handle error : start record , params error");
            callOnError(ITVKMediaRecordError.MEDIA_RECORD_MODEL_JAVA_LOGIC_ERROR, ITVKMediaRecordError.MEDIA_RECORD_LOGIC_PARAMS_ERROR);
            return;
        }
        TVKLogUtil.i(TAG, "record api handle : start record ");
        // 构造录制参数，更新到内部参数中
        TVKMediaEncoderCommon$EncoderConfig config = buildInternalEncoderParams(mInternalParams, params);
        TVKLogUtil.i(TAG, "record internal event : start record step 1 : update internal params \n" + mInternalParams);
        TVKLogUtil.i(TAG, "record internal event : start record step 2 : build encoder params \n" + config);
        TVKLogUtil.i(TAG, "record internal event : start record step 3 : start audio record capture");
        // 开启录音

        if (!mHasWidgetPlay && mInternalParams.audioEnable && !(mMusicDrawer != null && mMusicDrawer.isMusicLoaded())) {
            if (mAudio == null) {
                mAudio = TVKAudioCapture.getInstance();
            }
            mAudio.startAudioRecord();
        }
        // 开启编码
        mEncoder = new TVKMediaEncoderMgr(mContext);
        mEncoder.setEncoderListener(mEncoderCallBack);
        TVKLogUtil.i(TAG, "record internal event : start record step 4 : prepare encoder , try : " + TVKRecordCommon.encoder(config.encoderType));
        // If prepare fails, the microphone started above is stopped again and the state stays
        // previewing, so the caller can retry startRecord.
        if (!mEncoder.prepare(config)) {
            TVKLogUtil.e(TAG, "record internal error : start record step 4 : soft encoder prepare failed , call error!");
            if (mAudio != null && mInternalParams.audioEnable) {
                mAudio.stopAudioRecord();
            }
            callOnError(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, ITVKMediaRecordError.MEDIA_RECORD_X264_PREPARE_FAILED_ERROR);
            return;
        }

        //创建音频track
        if (mHasWidgetPlay) {
            mWidgetStreamId = mEncoder.createAudioStreamId(false);
        } else {
            if (mMusicDrawer != null && mMusicDrawer.isMusicLoaded()) {
                mMusicStreamId = mEncoder.createAudioStreamId(true);
            } else if (mInternalParams.audioEnable) {
                mAudioStreamId = mEncoder.createAudioStreamId(false);
            }
        }

        TVKLogUtil.i(TAG, "record internal event : start record step 5 : start encoder , try : " + TVKRecordCommon.encoder(config.encoderType));
        if (!mEncoder.start()) {
            TVKLogUtil.e(TAG, "record internal error : start record step 5 : soft encoder start failed , call error!");
            if (mAudio != null && mInternalParams.audioEnable) {
                mAudio.stopAudioRecord();
            }
            callOnError(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, ITVKMediaRecordError.MEDIA_RECORD_X264_START_FAILED_ERROR);
            return;
        }
        TVKLogUtil.i(TAG, "record internal event : start record step 6 : update camera focus mode auto");
        // 切换相机为连续自动聚焦
        if (mCamera != null) {
            mCamera.setFocusModeAuto();
        }
        // The logs label controlWidget(3, pos) as a seek. An audio widget is seeked before
        // encoding only when mLastRecordPos is 0; a video widget is always placed at
        // mLastRecordPos.
        if (mHasWidgetPlay) {
            if (mWidgetType == WIDGET_TYPE_AUDIO) {
                if (mLastRecordPos == 0) {
                    mRenderMgr.controlWidget(3, mLastRecordPos);
                    TVKLogUtil.i(TAG, "record internal event : WIDGET_TYPE_AUDIO, seekTO : " + mLastRecordPos);
                }
            } else {
                mRenderMgr.controlWidget(3, mLastRecordPos);
                TVKLogUtil.i(TAG, "record internal event : WIDGET_TYPE_VIDEO, seekTO : " + mLastRecordPos);
            }
        }
        TVKLogUtil.i(TAG, "record internal event : start record step 7 : update params to render");
        // 根据编码器类型，通知渲染管理输出格式，并且设置视频宽高
        if (mEncoder.getEncoderType() == TVKMediaEncoderCommon$EncoderType.SOFT) {
            TVKLogUtil.i(TAG, "record internal event : choose soft encoder prepared");
            // 通知渲染管理使用软件编码器
            mRenderMgr.setVideoEncoding(2, config.videoWidth, config.videoHeight);

        } else if (mEncoder.getEncoderType() == TVKMediaEncoderCommon$EncoderType.HARDWARE) {
            TVKLogUtil.i(TAG, "record internal event : choose hw encoder prepared");
            // 通知渲染管理使用硬件编码器
            mRenderMgr.setVideoEncoding(1, config.videoWidth, config.videoHeight);
        } else {
            TVKLogUtil.i(TAG, "record internal event : choose unknown encoder prepared");
            // 未知编码器类型，不继续录制

            return;
        }
        // 为播放贴特殊处理
        if (mHasWidgetPlay) {
            if (mWidgetType == WIDGET_TYPE_AUDIO) {
                if (mLastRecordPos != 0) {
                    mRenderMgr.controlWidget(2, 0);
                    TVKLogUtil.i(TAG, "record internal event : WIDGET_TYPE_AUDIO, resume player");
                }
            }
        }

        // 重置运行时间戳
        if (mInternalTime == null) {
            mInternalTime = new TVKMediaRecord$InternalRunTime(this);
        } else {
            mInternalTime.reset();
        }
        // 回调所有模块准备完毕
        TVKLogUtil.i(TAG, "record internal event : start record step 8 :  record start complete");
        // The listener hears start before the state becomes recording; frames that arrive before
        // the change below are dropped by the recording checks in the frame handlers.
        callOnMediaRecordStart();
        // 更改状态到正在录制
        if (mInternalState != null) {
            mInternalState.change(5);
        }
    }

    /*
     * 函数作用 ：停止录制
     */
    final void doStopRecord() {
        // 首先检查状态 如果不是录制中，不做事情
        if (!mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record api handle warning: stop record , state:" + mInternalState.toString());
            return;
        }
        // 首先检查编码器是否准备好，再关闭
        if (mEncoder == null) {
            TVKLogUtil.w(TAG, "record api handle warning: stop record , encoder null");
            return;
        }
        TVKLogUtil.i(TAG, "record api handle : stop record , state :" + mInternalState.toString());

        // mWidgetType is not cleared when widget playback ends, so this pause depends on the last
        // reported type even when mHasWidgetPlay is false.
        if (mWidgetType == WIDGET_TYPE_AUDIO) {
            mRenderMgr.controlWidget(1, 0);
            TVKLogUtil.i(TAG, "record api handle : stop record , WIDGET_TYPE_AUDIO, pause audio");
        }

        // 首先停止渲染器向编码器输出
        mRenderMgr.setVideoEncoding(0, 0, 0);
        // Resetting here makes the next recording with a video widget drop its first
        // DISCARD_FRAME_COUNT frames again.
        mFrameCount = 0;
        // 停止音频采集
        if (mAudio != null && mInternalParams.audioEnable) {
            mAudio.stopAudioRecord();
        }
        // 停止编码器
        TVKMediaEncoderMgr encoder;
        // mEncoder is set to null under the lock before stop, so a render-thread frame handler
        // that is already waiting for the lock sees null and returns instead of encoding into the
        // stopping encoder.
        synchronized (mEncoderLock) {
            encoder = mEncoder;
            mEncoder = null;
        }
        try {
            encoder.stop();
            encoder.release();
        } catch (Exception e) {
            TVKLogUtil.i(TAG, "record api handle : stop record , catch exception : " + e.getMessage());
        } finally {
            // The finally block always returns the state to preview and fires
            // onMediaRecordComplete, even when stop() or release() throws.
            // 更改状态回到预览
            mInternalState.change(3);
            // 回调录制结束
            callOnMediaRecordComplete();
        }

        // 恢复相机到默认聚焦
        if (mCamera != null) {
            // Switches back from the continuous focus mode that doStartRecord set.
            mCamera.setFocusModeDefault();
        }
        // 重置运行时间戳
        if (mInternalTime != null) {
            mInternalTime.reset();
        }
    }

    /*
     * 函数作用 ：释放所有资源
     */
    final void doRelease() {
        // The order matters: stopping the preview first tears down recording, renderer, camera,
        // audio and encoder while the handler still exists, and only then is the handler released
        // and the fields cleared.
        TVKLogUtil.i(TAG, "record api handle : release , current state :" + mInternalState.toString());
        // 首先停掉相机 释放掉相机
        doStopCameraPreview();
        // 更改状态到已销毁
        mInternalState.change(6);
        // 释放掉HandlerThread
        releaseAPIHandler();
        // 释放掉对外回调接口
        mListener = null;
        // 释放掉渲染管理接口
        mRenderMgr = null;
        // 释放掉相机接口
        mCamera = null;
        // 释放掉编码器管理器
        mEncoder = null;
        // 释放掉上下文
        mContext = null;

        // Widget bookkeeping is reset, so a widget position cannot leak into any later use of
        // these fields.
        mHasWidgetPlay = false;
        mLastRecordPos = 0;
        mLastWidgetPlayPos = 0;
        // 释放掉内部参数跟渲染参数
        if (mInternalParams != null) {
            mInternalParams.resetAllParams();
            mInternalParams = null;
        }
        if (mRenderOptions != null) {
            mRenderOptions.clear();
            mRenderOptions = null;
        }
        // 释放掉音频观察者
        if (mAudio != null) {
            // The observer is unregistered before the field is set to null, so the capture
            // instance returned by getInstance stops calling back into this object.
            mAudio.unRegisterNotify(mAudioObserver);
            mAudio = null;
        }
        // 释放掉贴纸接口
        if (mMusicDrawer != null) {
            mMusicDrawer.release();
            mMusicDrawer = null;
        }
    }

    /*
     * 函数作用 ：开启或者关闭闪光灯
     */
    final void doSwitchFlash() {
        // 首先检查状态 如果不是正在工作 直接返回
        if (!mInternalState.isWorking()) {
            TVKLogUtil.w(TAG, "record api handle error : switch flash , not previewing");
            return;
        }

        TVKLogUtil.i(TAG, "record api handle : switch flash");
        // The flag is flipped before turning the light on or off. doStopCameraPreview resets it to
        // false, so the first toggle after a restart always turns the flash on.
        mInternalParams.cameraFlashOn = !mInternalParams.cameraFlashOn;
        mCamera.turnFlashLight(mInternalParams.cameraFlashOn);
    }

    /*
     * 函数作用 ：设置聚焦
     * {@param} params {@link TVKMediaRecord$InternalFocusParams}
     */
    final void doSetFocusArea(TVKMediaRecord$InternalFocusParams params) {
        // 首先检查状态 如果不是正在工作 直接返回
        if (!mInternalState.isWorking()) {
            TVKLogUtil.w(TAG, "record api handle error : set focus area , not previewing or not recording");
            return;
        }

        TVKLogUtil.i(TAG, "record api handle : set focus area , params :" + params.toString());
        // Coordinates go straight to the camera without range checks in this class.
        mCamera.setFocusModeCustom(params.x, params.y, params.width, params.height, params.focusSize);
    }

    /*
     * 函数作用 ：相机缩放
     */
    final void doSetZoom(int zoom) {
        if (!mInternalState.isWorking()) {
            TVKLogUtil.w(TAG, "record api handle error : set zoom , not previewing");
            return;
        }
        TVKLogUtil.i(TAG, "record api handle : set camera zoom");
        mCamera.setCameraZoom(zoom);
    }

    /**
     * 设置贴纸位置
     *
     * @param position
     */
    final void doWidgetSeek(int position) {
        if (mInternalState.isWorking() && mRenderMgr != null) {
            TVKLogUtil.i(TAG, "record api handle : widget seek from : " + mLastRecordPos + " to " + position);
            // Only the position is stored; the widget moves at the next record start or preview
            // restart. Example: -500 is stored as 0, and 3000 is stored as 3000.
            mLastRecordPos = position < 0 ? 0 : position;
        } else {
            TVKLogUtil.i(TAG, "record api handle : widget seek from : " + mLastRecordPos + " to " + position + " failed , cos not previewing");
        }
    }

    /*
     * 函数作用 ：设置录制监听器
     */
    final void doSetMediaRecordListener(ITVKMediaRecordListener listener) {
        TVKLogUtil.i(TAG, "record api handle : set media record listener");
        mListener = listener;
    }

    /*
     * 函数作用 ：回调错误
     */
    private void callOnError(int model, int code) {
        // The listener call comes before reporting, and reporting happens even when no listener is
        // set.
        TVKLogUtil.e(TAG, "record to app error : " + ITVKMediaRecordError.error(model) + " - " + ITVKMediaRecordError.error(code));
        if (mListener != null) {
            mListener.onMediaRecordError(model, code);
        }
        // 增加错误汇报
        reportError(model, code);
    }

    /*
     * 函数作用 ：数据汇报
     */
    private void reportError(int model, int code) {
        // Falls back to encoder type 2 when the internal params are gone, for example after
        // release.
        int encoder = 2;
        if (mInternalParams != null) {
            encoder = mInternalParams.encoderType;
        }
        TVKRecordLogReporter.logReport(model, code, encoder);
    }

    /*
     * 函数作用 ：回调相机已经启动成功
     */
    private void callOnCameraStarted() {
        TVKLogUtil.i(TAG, "record to app event : camera started");
        if (mListener != null) {
            mListener.onCameraStarted();
        }
    }

    /*
     * 函数作用 ：回调音频采集已经启动成功
     */
    private void callOnAudioRecordStarted() {
        TVKLogUtil.i(TAG, "record to app event : audio record started");
        // Reads mInternalParams.audioEnable, so this must run only while preview params exist;
        // with audio disabled, the listener is never told that audio started.
        if (mListener != null && mInternalParams.audioEnable) {
            mListener.onAudioRecordStarted();
        }
    }

    /*
     * 函数作用 ：回调录制真正启动成功
     */
    private void callOnMediaRecordStart() {
        TVKLogUtil.i(TAG, "record to app event : media record started");
        if (mListener != null) {
            mListener.onMediaRecordStart();
        }
    }

    /*
     * 函数作用 ：回调录制进度
     */
    private void callOnMediaRecordProcess(long timeInMs) {
        if (mListener != null) {
            mListener.onMediaRecordProcess(timeInMs);
        }
    }

    /*
     * 函数作用 ：回调录制正常完成
     */
    private void callOnMediaRecordComplete() {
        TVKLogUtil.i(TAG, "record out event : media record complete");
        if (mListener != null) {
            mListener.onMediaRecordComplete();
        }
    }

    /**
     * 函数作用 ：回调一些额外信息
     */
    private void callOnMediaRecordInfo(int eventId) {
        TVKLogUtil.i(TAG, "record out event : media record info, eventId:" + eventId);
        if (mListener != null) {
            mListener.onMediaRecordInfo(eventId);
        }
    }

    /*
     * 函数作用 ：创建API处理handler
     */
    private void createAPIHandler() {
        synchronized (mParamsLock) {
            TVKLogUtil.i(TAG, "record inner event : create api handler");

            // Any previous handler is released first, so calling this again cannot leak a pooled
            // thread.
            releaseAPIHandler();  // 释放掉原Handler
            // The thread comes from a shared pool and is handed back with recycle in
            // releaseAPIHandler, rather than being quit here.
            mAPIThread = TVKHandlerThreadPool.getInstance().obtain("TVK_MediaRecord");
            mAPIHandler = new TVKMediaRecord$APIEventHandler(mAPIThread.getLooper(), this);
        }
    }

    /*
     * 函数作用 ：释放API处理handler
     */
    private void releaseAPIHandler() {
        synchronized (mParamsLock) {
            TVKLogUtil.i(TAG, "record inner event : recycle api handler");

            if (mAPIHandler != null) {
                // A null token removes every pending callback and message of this handler before
                // it goes back to the pool.
                mAPIHandler.removeCallbacksAndMessages(null);
            }

            if (mAPIThread != null) {
                TVKHandlerThreadPool.getInstance().recycle(mAPIThread, mAPIHandler);
            }
            // The fields are cleared even when the thread was null, which makes a repeated release
            // a harmless no-op.
            mAPIThread = null;
            mAPIHandler = null;
        }
    }

    /*
     * 函数作用 ：发送API处理事件
     * {@param} what 消息id ; {@param} arg1, arg2 参数 ; {@param} requireParams 是否需要传递params对象
     */
    private void sendInnerMessage(int what, int arg1, int arg2, Object obj, boolean requireParams) {
        synchronized (mParamsLock) {
            {
                // Posting after release is logged and dropped, not thrown.
                if (mAPIHandler == null) {
                    TVKLogUtil.i(TAG, messageToCommand(what) + "send failed , handler null");
                    return;
                }
                // For requests that need an object, a null obj is dropped here, so the handler
                // side never receives a null parameter for those ids.
                if (requireParams) {
                    if (obj == null) {
                        TVKLogUtil.i(TAG, messageToCommand(what) + "send failed , params null");
                        return;
                    }
                }
                Message msg = mAPIHandler.obtainMessage();
                msg.what = what;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                msg.obj = obj;
                msg.sendToTarget();
            }
        }
    }

    /*
     * 函数作用 ：删除待处理的指定handler的action
     */
    private void removeInnerMessage(int what) {
        synchronized (mParamsLock) {
            {
                if (mAPIHandler != null) {
                    // A null handler means the recorder is released, so there is nothing to
                    // remove.
                    mAPIHandler.removeMessages(what);
                }
            }
        }
    }

    /**
     * 函数作用 ：根据params构造编码器构造所需的数据
     *
     * @param internalParams
     * @param recordParams
     */
    private TVKMediaEncoderCommon$EncoderConfig buildInternalEncoderParams(TVKMediaRecord$InternalParams internalParams,
                                                                           RecordParams recordParams) {
        // 更新用户配置参数
        internalParams.buildRecordParams(recordParams);
        // buildRecordParams has just written the user's record settings into internalParams, so
        // every field copied below reflects both preview and record settings.
        TVKMediaEncoderCommon$EncoderConfig config = new TVKMediaEncoderCommon$EncoderConfig();
        config.storeFilePath = internalParams.videoPath;                   // 录制视频的位置
        config.videoWidth = internalParams.videoCodecWidth;                  // 视频宽度
        config.videoHeight = internalParams.videoCodecHeight;                 // 视频高度
        config.videoBitrate = internalParams.videoCodecBitrate;                // 视频码率
        config.videoFps = internalParams.videoCodecFps;                    // 视频帧率
        config.videoGop = internalParams.videoCodecGop;                    // 视频Gop
        // mRenderMgr must exist, so this path only works after initProcess during preview;
        // doStartRecord's previewing check ensures that.
        config.eglContext = mRenderMgr.getEglContext();  // EGL上下文
        config.audioSampleRate = internalParams.audioRecordSampleRate;      // 采样率
        config.audioChannelLayout = internalParams.audioRecordChannelConfig;       // 通道布局
        config.audioChannelNum = internalParams.audioRecordChannelNum;         // 通道数目
        config.audioBitrate = internalParams.audioRecordBitrate;            // 比特率
        config.audioFrameSizeInByte = internalParams.audioRecordFrameSizeInByte;   // 音频帧大小，字节为单位
        config.encoderType = internalParams.encoderType;               //编码器类型
        // Audio is encoded when any source applies: microphone enabled, sticker music loaded, or
        // widget playback. Example: audioEnable false with a loaded music widget still gives true.
        config.enableAudio = internalParams.audioEnable || (mMusicDrawer != null && mMusicDrawer.isMusicLoaded()) || mHasWidgetPlay;
        config.enableVideo = true;
        return config;
    }

    /*
     * 函数作用 ：启动相机预览
     */
    private TVKMediaRecord$InternalResult startPreviewInternal(TVKMediaRecord$InternalParams params) {
        TVKMediaRecord$InternalResult result = new TVKMediaRecord$InternalResult(this);
        // 首先创建camera
        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 1: construct camera capture");
        // The capture instance comes from getInstance and is kept across restarts. doRelease sets
        // the field to null, and the next start obtains it again.
        mCamera = (mCamera == null) ? TVKCameraCapture.getInstance() : mCamera;
        // 打开camera
        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 2: open camera device");
        boolean ret = mCamera.createCamera(params.cameraFace);
        if (!ret) {
            TVKLogUtil.w(TAG, "record preview error : create camera error");

            // Each failure returns an InternalResult carrying a model and sub code, which the
            // callers pass to callOnError. Steps already completed are not undone here.
            return result.error(ITVKMediaRecordError.MEDIA_RECORD_MODEL_DEVICE_ERROR, ITVKMediaRecordError.MEDIA_RECORD_CAMERA_OPEN_ERROR);
        }
        // set相机init参数
        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 3: init camera params");
        ret = mCamera.setInitParams(params.cameraRotation, params.cameraPreviewWidth, params.cameraPreviewHeight, params.cameraPreviewFps);
        if (!ret) {
            TVKLogUtil.w(TAG, "record preview error : set camera init params error");

            return result.error(ITVKMediaRecordError.MEDIA_RECORD_MODEL_DEVICE_ERROR, ITVKMediaRecordError.MEDIA_RECORD_CAMERA_SET_INIT_PARAM_ERROR);
        }

        // 判断TVKPlayer是否可用
        if (!TVKPlayerStrategy.isSelfPlayerAvailable(mContext)) {
            TVKLogUtil.w(TAG, "record preview error : ProcessNative is not available");

            return result.error(ITVKMediaRecordError.MEDIA_RECORD_MODEL_PROCESS_ERROR, ITVKMediaRecordError.MEDIA_RECORD_PROCESS_NOT_AVAILABLE);
        }
        // 设置为默认聚焦，失败不影响预览
        if (!mCamera.setFocusModeDefault()) {
            TVKLogUtil.w(TAG, "record preview warning : set camera focus default failed .");
        }
        // 从相机中获取真实预览大小，并更新到内部参数中
        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 4: obtain camera params & update internal params");
        // The camera may not grant the requested size, so the size it actually reports replaces
        // the preview size before the renderer is set up from it.
        TVKRecordCommon.Size size = mCamera.getPreviewSize();
        if (size == null || size.width <= 0 || size.height <= 0) {
            TVKLogUtil.w(TAG, "record preview error : get camera real preview size error");

            return result.error(ITVKMediaRecordError.MEDIA_RECORD_MODEL_DEVICE_ERROR, ITVKMediaRecordError.MEDIA_RECORD_CAMERA_GET_INIT_PARAM_ERROR);
        } else {
            // update预览大小
            params.updatePreviewSize(size.width, size.height);
        }

        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 5: init monet processor");
        // The renderer must exist before step 8, which asks it for the surface the camera writes
        // into.
        ret = initProcess(params);
        if (!ret) {
            TVKLogUtil.w(TAG, "record preview error : init monet processor error");

            return result.error(ITVKMediaRecordError.MEDIA_RECORD_MODEL_PROCESS_ERROR, ITVKMediaRecordError.MEDIA_RECORD_PROCESS_PREPARE_ERROR);
        }
        // 启动录音
        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 6: create & open audio device");
        // Audio is opened with the preview but started only in doStartRecord; the observer
        // instance is reused across restarts so the same object is registered each time.
        mAudio = TVKAudioCapture.getInstance();
        mAudioObserver = (mAudioObserver == null) ? new TVKMediaRecord$InternalAudioObserver(this) : mAudioObserver;
        mAudio.registerNotify(mAudioObserver);
        mAudio.openAudioRecord(params.audioRecordSource, params.audioRecordSampleRate,
                params.audioRecordChannelConfig, params.audioRecordChannelNum,
                params.audioRecordFormat, params.audioRecordFrameSizeInByte);
        // 构造贴纸音乐
        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 7: create & init widget music drawer");

        // The music drawer is built once and reused across restarts; doRelease releases it. The
        // assetPath from the first start is the one used.
        if (mMusicDrawer == null) {
            mMusicDrawer = new TVKMediaWidgetMusic(mContext);
            mMusicDrawer.init(params.assetPath, mMusicDrawerListener);
        }

        // 回调相机Ready
        callOnMediaRecordInfo(0);
        // 绑定渲染，启动相机预览
        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 8: obtain render surface & start camera preview");
        // The camera writes into the renderer's SurfaceTexture, and step 9 points the renderer's
        // output at the view's surface texture, giving the path camera, renderer, view.
        ret = mCamera.startCameraPreview((SurfaceTexture) mRenderMgr.getRenderSurface());
        if (!ret) {
            TVKLogUtil.w(TAG, "record preview error : start camera preview error");

            return result.error(ITVKMediaRecordError.MEDIA_RECORD_MODEL_DEVICE_ERROR, ITVKMediaRecordError.MEDIA_RECORD_CAMERA_START_PREVIEW_ERROR);
        }
        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 9: set surface");
        if (mRenderMgr != null) {
            mRenderMgr.setSurface(mInternalParams.cameraView.getSurfaceTexture());
        }

        return result.noError();
    }

    /**
     * 初始化渲染管理
     *
     * @return 是否初始化成功
     */
    private boolean initProcess(TVKMediaRecord$InternalParams params) {

        // 构造渲染管理
        mRenderMgr = new MonetProcessImpl(mContext);
        // The processor wraps this exact renderer instance and is what getVisionWidget returns;
        // both are replaced together on every preview start.
        mRecordProcessor = new TVKRecordProcessor((MonetProcessImpl) mRenderMgr);
        // 设置渲染模式
        mRenderMgr.setMode(0);
        // The rotation depends on the camera face and the device blacklists; see getProcessDegree.
        mRenderMgr.setRotation(getProcessDegree(params.cameraFace));
        // 设置渲染相机预览尺寸
        mRenderMgr.setPreviewSize(params.cameraPreviewHeight, params.cameraPreviewWidth);
        mRecordProcessor.updateDataParams(params.cameraPreviewHeight, params.cameraPreviewWidth, params.cameraPreviewFps);
        // 设置渲染监听
        mRenderMgr.setProcessCallback(mProcessCb);

        // The widget is added, and the face-detect event is sent, before the result is checked. A
        // result of -1 fails the whole preview start.
        int ret = mRenderMgr.addWidget(params.widgetParams);
        if (!TVKMediaRecordStrategy.isEnableFaceDetect()) {
            mRenderMgr.sendWidgetEvent(3, 0, "");
        }
        if (ret == -1) {
            TVKLogUtil.w(TAG, "record preview error : start camera preview error");
            return false;
        }
        // 开始渲染
        mRenderMgr.start();
        TVKMonetComposition composition = new TVKMonetComposition();
        long compositionPtr = composition.initDefault(params.cameraPreviewHeight, params.cameraPreviewWidth, 25);
        mRenderMgr.setComposition(compositionPtr, composition);
        // Restores widget playback after a restart. A video widget goes back to
        // mLastWidgetPlayPos. An audio widget goes to mLastRecordPos and is then paused when a
        // record position exists; otherwise it goes to mLastWidgetPlayPos.
        if (mHasWidgetPlay) {
            if (mWidgetType == WIDGET_TYPE_VIDEO) {
                TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 8: need seekTo : " + mLastWidgetPlayPos);
                mRenderMgr.controlWidget(3, mLastWidgetPlayPos);
            } else if (mWidgetType == WIDGET_TYPE_AUDIO) {
                if (mLastRecordPos != 0) {
                    TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 8: need seekTo : " + mLastRecordPos + "，and pause");
                    mRenderMgr.controlWidget(3, mLastRecordPos);
                    mRenderMgr.controlWidget(1, 0);
                } else {
                    TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 8: need seekTo : " + mLastWidgetPlayPos);
                    mRenderMgr.controlWidget(3, mLastWidgetPlayPos);
                }
            }
        }
        return true;
    }

    final void handleAudioRecordCreate(boolean result) {
        // Only logs the outcome, and only when audio is enabled; the listener is not told about
        // creation.
        if (!result && mInternalParams.audioEnable) {
            TVKLogUtil.w(TAG, "record internal error : audio record create failed");
        } else if (result && mInternalParams.audioEnable) {
            TVKLogUtil.i(TAG, "record internal event : audio record create success");
        }
    }

    final void handleAudioRecordOpen(boolean result) {
        // A successful open is the point where the listener hears onAudioRecordStarted, subject to
        // audioEnable in callOnAudioRecordStarted.
        if (!result) {
            TVKLogUtil.w(TAG, "record internal error : audio record open failed");
        } else {
            TVKLogUtil.i(TAG, "record internal event : audio record open success");
            callOnAudioRecordStarted();
        }
    }

    /**
     * The start, pause, resume and stop notifications only log on success and do nothing on
     * failure.
     */
    final void handleAudioRecordStart(boolean result) {
        if (result) {
            TVKLogUtil.i(TAG, "record internal event : audio record started");
        }
    }

    final void handleAudioRecordPause(boolean result) {
        if (result) {
            TVKLogUtil.i(TAG, "record internal event : audio record paused");
        }
    }

    final void handleAudioRecordResume(boolean result) {
        if (result) {
            TVKLogUtil.i(TAG, "record internal event : audio record resumed");
        }
    }

    final void handleAudioRecordStop(boolean result) {
        if (result) {
            TVKLogUtil.i(TAG, "record internal event : audio record stopped");
        }
    }

    final void handleAudioRecordClose(boolean result) {
        // The log line is written only when result is false.
        if (!result) {
            TVKLogUtil.i(TAG, "record internal event : audio record released");
        }
    }

    private void handleOnRecordData(TVKMediaEncoderCommon$PixelFrameData frame) {
        // The state check comes first because this runs from render callbacks outside the handler
        // queue, and frames keep arriving during plain preview.
        if (mInternalState != null && !mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record internal waning : pixel data , not recording , ignore , current :" + mInternalState.toString());
            return;
        }
        if (frame == null) {
            TVKLogUtil.w(TAG, "record internal waning : pixel data , data is null , ignore");
            return;
        }
        if (mEncoder == null) {
            TVKLogUtil.w(TAG, "record internal waning : pixel data , encoder is null, ignore");
            return;
        }

        // With a video widget, the first frames of each recording are dropped. With
        // DISCARD_FRAME_COUNT 2, the count goes 0 to 1 and 1 to 2 on the first two frames, and the
        // third frame is the first encoded.
        if (mHasWidgetPlay && mWidgetType == WIDGET_TYPE_VIDEO) {
            if (mFrameCount < DISCARD_FRAME_COUNT) {
                mFrameCount++;
                TVKLogUtil.w(TAG, "record internal waning : pixel data , this is widget video " + mFrameCount + " frame, ignore it");
                return;
            }
        }

        // 更新视频时间戳
        if (mInternalTime != null) {
            // Progress is reported per frame. The nanosecond-based time is divided by 1,000,000,
            // so 2,500,000,000 becomes 2500 in the listener callback.
            mInternalTime.videoTick(frame.rawPtsNs);
            callOnMediaRecordProcess(mInternalTime.videoTime / 1000000);
        }
        TVKLogUtil.d(TAG, "record internal event : pixel data coming");
        // The second null check under the lock is the one that counts: doStopRecord may have
        // swapped the encoder out after the unlocked check above.
        synchronized (mEncoderLock) {
            if (mEncoder == null) {
                TVKLogUtil.w(TAG, "record internal waning : pixel data , encoder is null, ignore");
                return;
            }
            mEncoder.encodeVideoFrame(frame);
        }
    }

    private void handleOnRecordData(TVKMediaEncoderCommon$TextureFrameData frame) {
        // Same gates, drop rule and locking as the pixel path. There is no frame null check here,
        // because both callers build a new frame object.
        if (mInternalState != null && !mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record internal waning : texture data , not recording , ignore , current :" + mInternalState.toString());
            return;
        }
        if (mEncoder == null) {
            TVKLogUtil.w(TAG, "record internal waning : texture data , encoder is null, ignore");
            return;
        }

        if (mHasWidgetPlay && mWidgetType == WIDGET_TYPE_VIDEO) {
            if (mFrameCount < DISCARD_FRAME_COUNT) {
                mFrameCount++;
                TVKLogUtil.w(TAG, "record internal waning : texture data , this is widget video " + mFrameCount + " frame, ignore it");
                return;
            }
        }

        // 更新视频时间戳
        if (mInternalTime != null) {
            mInternalTime.videoTick(frame.rawPtsNs);
            callOnMediaRecordProcess(mInternalTime.videoTime / 1000000);
        }
        TVKLogUtil.d(TAG, "record internal event : texture data coming");
        synchronized (mEncoderLock) {
            if (mEncoder == null) {
                TVKLogUtil.w(TAG, "record internal waning : texture data , encoder is null, ignore");
                return;
            }
            mEncoder.encodeVideoFrame(frame);
        }
    }

    final void handleOnCaptureRecordData(TVKMediaEncoderCommon$AudioFrameData frame) {
        // Runs on the handler thread for microphone frames queued by onCaptureRecordData. The
        // state is checked again because recording may have stopped while the frame waited in the
        // queue.
        if (mInternalState != null && !mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record internal waning : capture audio pcm data , not recording , ignore , current :" + mInternalState.toString());
            return;
        }
        if (mEncoder == null) {
            TVKLogUtil.i(TAG, "record internal waning : capture audio data , encoder is null, ignore");
            return;
        }
        // With audio disabled, no microphone track exists; see doStartRecord.
        if (!mInternalParams.audioEnable) {
            TVKLogUtil.i(TAG, "record internal waning : capture audio data , param not allowed record, ignore");
            return;
        }
        // 更新音频时间戳
        if (mInternalTime != null) {
            mInternalTime.audioTick(frame.rawPtsNs);
        }
        TVKLogUtil.d(TAG, "record internal event : capture audio data coming");
        // Audio is encoded without mEncoderLock, unlike video; it relies on running on the same
        // handler thread as doStopRecord.
        mEncoder.encodeAudioFrame(frame);
    }

    final void handleOnWidgetRecordData(TVKMediaRecord$InternalWidgetAudioPcmDataParams params) {
        if (mInternalState != null && !mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record internal waning : widget audio pcm data , not recording , ignore , current :" + mInternalState.toString());
            return;
        }
        if (mEncoder == null) {
            TVKLogUtil.i(TAG, "record internal waning : widget audio data , encoder is null, ignore");
            return;
        }
        // 更新音频时间戳
        if (mInternalTime != null) {
            // Widget PCM carries no capture time, so the clock is advanced with the current time,
            // and the frame's timestamp comes from the counter's audio capture time.
            mInternalTime.audioTick(System.nanoTime());
        }
        TVKLogUtil.d(TAG, "record internal event : widget audio data coming ");
        TVKMediaEncoderCommon$AudioFrameData frame = new TVKMediaEncoderCommon$AudioFrameData();
        frame.data = params.audioData.clone();
        frame.dataFormat = 0;
        // Widget audio goes either to the widget track or to the music track depending on
        // mAudioType. The microphone track is never used on this path.
        frame.streamId = mAudioType == AUDIO_TYPE_WIDGET ? mWidgetStreamId : mMusicStreamId;
        frame.flag = 0;
        frame.rawPtsNs = mInternalTime == null ? 0 : mInternalTime.audioCaptureTime();
        frame.sampleRate = params.sampleRate;
        frame.channelLayout = params.channelLayout;
        mEncoder.encodeAudioFrame(frame);
    }

    /*
     * 函数作用 ：封面数据的处理函数，录制中且配置了封面路径时送去编码器
     */
    private void handleOnRecordData(TVKMediaEncoderCommon$CoverData data) {
        if (mInternalState != null && !mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record internal waning : cover data , not recording , ignore , current :" + mInternalState.toString());
            return;
        }
        if (data == null) {
            TVKLogUtil.w(TAG, "record internal waning : cover data , cover data null");
            return;
        }
        // Cover frames are encoded only when a cover path is configured; without one they are
        // skipped silently apart from the log.
        if (mInternalParams == null || TextUtils.isEmpty(mInternalParams.coverPath)) {
            TVKLogUtil.w(TAG, "record internal waning : cover data , cover path null");
            return;
        }
        if (mEncoder == null) {
            TVKLogUtil.w(TAG, "record internal waning : cover data , encoder is null, ignore");
            return;
        }
        // 更新封面时间戳
        if (mInternalTime != null) {
            mInternalTime.coverTick(0);
        }
        TVKLogUtil.i(TAG, "record internal event : cover data coming , being store in :" + mInternalParams.coverPath);
        mEncoder.encoderCoverFrame(data);
    }

    final void handleOnCameraViewCreated() {
        // 根据内部状态判断是否启动预览
        if (mInternalState != null && mInternalState.isBeingPreview() && mInternalParams != null) {
            TVKLogUtil.i(TAG, "record internal event : camera view created , state : " + mInternalState.toString());
            // 启动相机预览
            TVKLogUtil.i(TAG, "record internal event : camera view created , start camera preview");
            TVKMediaRecord$InternalResult result = startPreviewInternal(mInternalParams);
            if (!result.isNoError()) {
                TVKLogUtil.i(TAG, "record internal error : start preview failed");
                callOnError(result.modelErrorCode, result.subErrorCode);
                return;
            }
            TVKLogUtil.i(TAG, "record internal event : start camera preview complete , update state , use config\n" + mInternalParams);
            // 更改状态为正在预览，回调成功启动相机
            mInternalState.change(3);
            callOnCameraStarted();
        } else if (mInternalState != null && mInternalState.isIdel() && mInternalParams != null) {
            TVKLogUtil.i(TAG, "record internal event : camera view created , state : " + mInternalState.toString());
            // 启动相机预览
            TVKLogUtil.i(TAG, "record internal event : camera view created , start camera preview");
            mInternalState.change(2);
            TVKMediaRecord$InternalResult result = startPreviewInternal(mInternalParams);
            if (!result.isNoError()) {
                TVKLogUtil.i(TAG, "record internal error : start preview failed");
                callOnError(result.modelErrorCode, result.subErrorCode);
                return;
            }
            // 更改状态为正在预览，回调成功启动相机
            mInternalState.change(3);
            callOnCameraStarted();
        } else if (mInternalState != null) {
            TVKLogUtil.w(TAG, "record internal event : camera view created , but state : " + mInternalState.toString());
        } else {
            TVKLogUtil.w(TAG, "record internal event : camera view created , but state null");
        }
    }

    /*
     * 函数作用 ：预览view销毁时回调
     */
    final void handleOnCameraViewDestroyed() {
        // Being-preview is left alone, so when the surface returns, handleOnCameraViewCreated can
        // still complete the pending start.
        if (mInternalState != null && mInternalState.isIdel()) {
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed , state idel , do nothing");
        } else if (mInternalState != null && mInternalState.isBeingPreview()) {
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed , state being preview");
        } else if (mInternalState != null && mInternalState.isPreviewing()) {
            // Previewing and recording both go through doStopCameraPreview, which also ends a
            // recording with its completion callback; the state ends idle, ready for the restart
            // branch above.
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed , state previewing, need stop preview");
            doStopCameraPreview();
        } else if (mInternalState != null && mInternalState.isRecording()) {
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed , state recording , need stop record , stop preview");
            // 停止预览，其中会先停止录制
            doStopCameraPreview();
        } else if (mInternalState != null && mInternalState.isReleased()) {
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed , state release , do nothing");
        } else if (mInternalState != null && mInternalState.isErrored()) {
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed , state error , do nothing");
        } else {
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed , but don't know state");
        }
    }

    /*
     * 函数作用 ：录制错误的回调，根据错误码更改内部状态，回调错误信息给调用者
     */
    final void handleOnRecordError(int code) {
        // Errors are handled only in previewing and recording. The other states ignore them, which
        // keeps a late error from a stopped encoder from reaching the listener.
        if (mInternalState == null) {
            TVKLogUtil.e(TAG, "record internal event : record error , but state null , code :" + ITVKMediaRecordError.error(code));
            return;
        } else if (mInternalState.isIdel()) {
            TVKLogUtil.e(TAG, "record internal event : record error , but state idel , ignore");
            // 不可能走到的状态
            return;
        } else if (mInternalState.isBeingPreview()) {
            TVKLogUtil.e(TAG, "record internal event : record error , but state being preview , ignore");
            return;
        } else if (mInternalState.isErrored()) {
            TVKLogUtil.e(TAG, "record internal event : record error , but state error , ignore");
            // 已经是错误状态
            return;
        } else if (mInternalState.isReleased()) {
            TVKLogUtil.e(TAG, "record internal event : record error , but state released , ignore");
            // 已经释放资源
            return;
        } else if (mInternalState.isPreviewing() && code == ITVKMediaRecordError.MEDIA_RECORD_X264_PREPARE_FAILED_ERROR) {
            // 不可能走到的状态
            return;
        } else if (mInternalState.isPreviewing() && code == ITVKMediaRecordError.MEDIA_RECORD_MEDIACODEC_PREPARE_FAILED_ERROR) {
            // 不可能走到的状态
            return;
        } else if (mInternalState.isPreviewing() && code == ITVKMediaRecordError.MEDIA_RECORD_X264_START_FAILED_ERROR) {
            // 不可能走到的状态
            return;
        } else if (mInternalState.isPreviewing() && code == ITVKMediaRecordError.MEDIA_RECORD_MEDIACODEC_START_FAILED_ERROR) {
            // 不可能走到的状态
            return;
        } else if (mInternalState.isPreviewing()) {
            // The prepare and start failure codes are ignored in the branches just above, because
            // doStartRecord reports those through callOnError itself. Any other code while
            // previewing stops the microphone and is passed on.
            TVKLogUtil.e(TAG, "record internal event : record error , state previewing , stop audio , need notify app");
            // 首先停止录音
            if (mAudio != null && mInternalParams.audioEnable) {
                mAudio.stopAudioRecord();
            }
            callOnError(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, code);
            return;
        }
        // ========= 此处为录制状态 ==========
        if (mInternalState.isRecording() && code == ITVKMediaRecordError.MEDIA_RECORD_X264_PREPARE_FAILED_ERROR) {
            // 不可能走到的状态
            return;
        } else if (mInternalState.isRecording() && code == ITVKMediaRecordError.MEDIA_RECORD_MEDIACODEC_PREPARE_FAILED_ERROR) {
            // 不可能走到的状态
            return;
        } else if (mInternalState.isRecording() && code == ITVKMediaRecordError.MEDIA_RECORD_X264_START_FAILED_ERROR) {
            // 不可能走到的状态
            return;
        } else if (mInternalState.isRecording() && code == ITVKMediaRecordError.MEDIA_RECORD_MEDIACODEC_START_FAILED_ERROR) {
            // 不可能走到的状态
            return;
        } else if (mInternalState.isRecording() && code == ITVKMediaRecordError.MEDIA_RECORD_MEDIACODEC_STOP_FAILED_ERROR) {
            // 关闭编码器时走到的状态
            TVKLogUtil.e(TAG, "record internal event : record error , state recording , back to previewing");
            // 回调调用者
            callOnError(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, code);
            // Stop-failure codes arrive while the encoder is already being torn down, so they are
            // only reported; calling doStopRecord again is not needed.
            return;
        } else if (mInternalState.isRecording() && code == ITVKMediaRecordError.MEDIA_RECORD_X264_STOP_FAILED_ERROR) {
            // 关闭编码器时走到的状态
            TVKLogUtil.e(TAG, "record internal event : record error , state recording , back to previewing");
            // 回调调用者
            callOnError(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, code);
            return;
        } else if (mInternalState.isRecording()) {
            // The listener hears the error before doStopRecord runs, and doStopRecord then sends
            // the normal completion callback and returns the state to previewing.
            TVKLogUtil.e(TAG, "record internal event : record error , state recording , stop record and back to previewing");
            // 回调调用者
            callOnError(ITVKMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, code);
            doStopRecord();
        }
    }

    /**
     * 函数作用 ：贴纸音乐加载
     *
     * @param params
     */
    final void handleOnWidgetAudioLoad(TVKMediaRecord$InternalWidgetAudioLoadParams params) {
        // Load requests are honoured only in a working state and only once the music drawer
        // exists.
        if (mInternalState == null) {
            TVKLogUtil.w(TAG, "record internal event : widget audio load request , but state null , ignore audio :" + params.soundName);
            // 状态为空，直接忽略
        } else if (!mInternalState.isWorking()) {
            TVKLogUtil.w(TAG, "record internal event : widget audio load request , but state not working , ignore audio :" + params.soundName);
            // 当前处于非正在工作，这个音频信号不需要响应，直接忽略
        } else {
            // 首先查看贴纸句柄是否存在，如存在则通知贴纸Load接口
            if (mMusicDrawer == null) {
                TVKLogUtil.w(TAG, "record internal event : widget audio load request , but music drawer null , ignore audio :" + params.soundName);
                // 直接忽略
            } else {
                // 通知贴纸
                TVKLogUtil.i(TAG, "record internal event : widget audio load request , call music drawer load sound :" + params.soundName);
                mMusicDrawer.loadMusic(params.soundName, params.soundData, params.soundDataLen);
            }
        }
    }

    /**
     * 函数作用 ：贴纸音乐播放
     *
     * @param params
     */
    final void handleOnWidgetAudioPlay(TVKMediaRecord$InternalWidgetAudioPlayParams params) {
        // Play uses the same gates as load. The loop count goes unchanged to the drawer.
        if (mInternalState == null) {
            TVKLogUtil.w(TAG, "record internal event : widget audio play request , but state null , ignore audio :" + params.soundName);
            // 状态为空，直接忽略
        } else if (!mInternalState.isWorking()) {
            TVKLogUtil.w(TAG, "record internal event : widget audio play request , but state not working , ignore audio :" + params.soundName);
            // 当前处于非正在工作，这个音频信号不需要响应，直接忽略
        } else {
            // 首先查看贴纸句柄是否存在，如存在则通知贴纸播放
            if (mMusicDrawer == null) {
                TVKLogUtil.w(TAG, "record internal event : widget audio play request , but music drawer null , ignore audio :" + params.soundName);
                // 直接忽略
            } else {
                // 通知贴纸
                TVKLogUtil.i(TAG, "record internal event : widget audio play request , call music drawer play sound :" + params.soundName);
                mMusicDrawer.playMusic(params.soundName, params.loopTime);
            }
        }
    }

    /**
     * 函数作用 ：贴纸音乐停止
     */
    final void handleOnWidgetAudioStop() {
        // Stop has no state check, so it also reaches the drawer after preview has stopped, as
        // long as the drawer has not been released.
        if (mMusicDrawer == null) {
            TVKLogUtil.w(TAG, "record internal event : awidget udio stop request , but music drawer null , ignore ");
            // 直接忽略
        } else {
            // 通知贴纸
            TVKLogUtil.i(TAG, "record internal event : widget audio stop request , call music drawer stop");
            mMusicDrawer.stopMusic();
        }
    }

    /**
     * 函数作用 ：贴纸音乐播放完毕
     *
     * @param name
     */
    final void handleOnWidgetAudioCompletion(String name) {
        // The name is passed to the renderer's widget as the completion event. The music listener
        // also routes load success and failure through this path, using the drawer's constants as
        // names.
        if (mRenderMgr == null) {
            TVKLogUtil.w(TAG, "record internal event : widget audio play completion , but vision widget null , ignore sound :" + name);
            // 渲染管理为null，无需通知贴纸
        } else if (TextUtils.isEmpty(name)) {
            TVKLogUtil.w(TAG, "record internal event : widget audio play completion , but sound name null");
        } else {
            // 通知渲染贴纸声音播放完毕
            TVKLogUtil.i(TAG, "record internal event : widget audio play completion , notify vision widget sound completion :" + name);
            mRenderMgr.sendWidgetEvent(2, 0, name);
        }
    }

    /**
     * 回调渲染贴纸结果
     * @param params
     */
    final void handleOnWidgetPlayerResult(TVKMediaRecord$InternalWidgetPlayerParams params) {
        if (params == null) {
            return;
        }
        // Only the value 1 turns playback on; 0 or any other value turns it off.
        mHasWidgetPlay = params.hasWidgetPlay == 1;
        mWidgetType = params.widgetType;
        if (mHasWidgetPlay && mWidgetType == WIDGET_TYPE_VIDEO && params.object != null) {
            // The object is read as bytes in the form "width:height" using the default charset.
            // For "16:9", index is 2, so the width is 16 and the height is 9. A non-numeric side
            // makes Integer.valueOf throw NumberFormatException out of this method.
            String ratioStr = new String((byte[]) params.object);
            int index = ratioStr.indexOf(":");
            if (index != -1) {
                int ratioWidth = Integer.valueOf(ratioStr.substring(0, index));
                int ratioHeight = Integer.valueOf(ratioStr.substring(index + 1));
                updateRatio(ratioWidth, ratioHeight);
                TVKLogUtil.e(TAG, "handleOnWidgetPlayerResult HAS_WIDGET_PLAY: " + mHasWidgetPlay + ", " +
                        "ratioWidth:" + ratioWidth + ", ratioHeight:" + ratioHeight);
            }
        } else {
            // Without a playing video widget, the ratio is reset to 0 by 0. A video result whose
            // text has no colon leaves the ratio unchanged.
            updateRatio(0, 0);
        }
    }

    final void handleOnChangeRatio(Object object) {
        if (mHasWidgetPlay && mWidgetType == WIDGET_TYPE_VIDEO && object != null) {
            String ratioStr = "";
            try {
                // Decoded as UTF-8 here. If decoding failed, the empty string has no colon and
                // nothing changes.
                ratioStr = new String((byte[]) object, "UTF-8");
            } catch (UnsupportedEncodingException e) {

            }
            // Same parsing as handleOnWidgetPlayerResult, so "4:3" becomes 4 and 3.
            int index = ratioStr.indexOf(":");
            if (index != -1) {
                int ratioWidth = Integer.valueOf(ratioStr.substring(0, index));
                int ratioHeight = Integer.valueOf(ratioStr.substring(index + 1));
                updateRatio(ratioWidth, ratioHeight);
                TVKLogUtil.i(TAG, "CHANGE_VIDEO_RATIO, " +
                        "ratioWidth:" + ratioWidth + ", ratioHeight:" + ratioHeight);
            }
        } else {
            updateRatio(0, 0);
        }
    }

    /**
     * 切换滤镜
     *
     * @param params
     */
    private void doChangeFilter(TVKMediaRecord$InternalFilterParams params) {
    }

    final void updateRatio(int width, int height) {
        // Before the first preview, or after release, there are no params, so a ratio change is
        // silently ignored.
        if (mInternalParams != null && mInternalParams.cameraView != null) {
            mInternalParams.updateRatio(width, height);
            mInternalParams.cameraView.setRatio(width, height);
        }
    }

    /*
     * 函数作用 ：将消息id转换为日志描述
     */
    private String messageToCommand(int what) {
        // Gives the log prefix used when sendInnerMessage drops a request. Ids without a case,
        // MSG_API_ID_STOP_RECORD among them, get the default text.
        switch (what) {
            case MSG_API_ID_START_PREVIEW:
                return "record api , start preview , ";
            case MSG_API_ID_STOP_PREVIEW:
                return "record api , stop preview , ";
            case MSG_API_ID_START_RECORD:
                return "record api , start record , ";
            case MSG_API_ID_SET_LISTENER:
                return "record api , set listener , ";
            case MSG_API_ID_SWITCH_CAMERA:
                return "record api , switch camera , ";
            case MSG_API_ID_SET_ZOOM:
                return "record api , set zoom , ";
            case MSG_API_ID_SET_FOCUS:
                return "record api , set focus , ";
            case MSG_API_ID_SWITCH_FLASH:
                return "record api , switch flash , ";
            case MSG_API_ID_RELEASE:
                return "record api , release ";
            case MSG_API_ID_WIDGET_SEEK:
                return "record api , widget seek , ";
            case MSG_INTERNAL_ID_VIDEO_PIXEL_DATA:
                return "record event , video pixel data , ";
            case MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA:
                return "record event , video texture data , ";
            case MSG_INTERNAL_ID_AUDIO_FRAME_DATA:
                return "record event , audio frame data , ";
            case MSG_INTERNAL_ID_COVER_FRAME_DATA:
                return "record event , cover frame data , ";
            case MSG_INTERNAL_ID_ENCODER_ERROR:
                return "record event , encoder error , ";
            case MSG_INTERNAL_ID_CAMERA_VIEW_CREATE:
                return "record event , camera view create , ";
            case MSG_INTERNAL_ID_CAMERA_VIEW_DESTROY:
                return "record event , camera view destroy , ";
            case MSG_INTERNAL_ID_WIDGET_AUDIO_LOAD:
                return "record event , widget audio load , ";
            case MSG_INTERNAL_ID_WIDGET_AUDIO_PLAY:
                return "record event , widget audio play , ";
            case MSG_INTERNAL_ID_WIDGET_AUDIO_STOP:
                return "record event , widget audio stop , ";
            case MSG_INTERNAL_ID_WIDGET_AUDIO_COMPLETION:
                return "record event , widget audio complete , ";
            case MSG_INTERNAL_ID_WIDGET_AUDIO_PCM_DATA:
                return "record event , widget audio pcm data , ";
            case MSG_INTERNAL_ID_WIDGET_PLAYER_RESULT:
                return "record event , widget play result , ";
            case MSG_INTERNAL_ID_CHANGE_RATIO:
                return "record event , change ratio , ";
            default:
                return "record , unknown command";
        }
    }

    /**
     * Bridges view surface events into the handler queue, so surface creation and destruction are
     * handled on the API thread like the other requests.
     */
    private ITVKCameraViewCallBack mCameraViewCallBack = new ITVKCameraViewCallBack() {
        /*
         * 函数作用 ：相机预览view创建的回调
         * {@param} width,height 初始渲染大小
         */
        @Override
        public void onSurfaceCreate(int width, int height) {
            TVKLogUtil.i(TAG, "record view event : camera view on surface create , send event");
            // 通知Camera开启预览
            TVKMediaRecord.this.onCameraViewCreated();
        }

        /*
         * 函数作用 ：相机预览view大小变化的回调
         * {@param} width , height 修改后的渲染大小
         */
        @Override
        public void onSurfaceChange(int width, int height) {
            TVKLogUtil.i(TAG, "record view event : camera view on surface change , send event");
            // Size changes only log; preview and renderer sizes are not touched.
            TVKLogUtil.i(TAG, "record view params : camera view surface change, w : " + width + ", h: " + height);
        }

        @Override
        public void onSurfaceDestroy() {
            TVKLogUtil.i(TAG, "record view event : camera view on surface destroy , send event");
            TVKMediaRecord.this.onCameraViewDestroyed();
        }
    };

    // 编码器监听回调
    private ITVKMediaEncoderListener mEncoderCallBack = new ITVKMediaEncoderListener() {
        @Override
        public void onEncoderError(int errorCode) {
            // Encoder errors are not handled on the encoder's thread; they are queued through
            // onRecordError.
            onRecordError(errorCode);
        }
    };

    private int getProcessDegree(int cameraId) {
        // Rotation by face and blacklist. Face 1 gives 90, or 270 when the model is on the front
        // blacklist; face 2 gives 270, or 90 when the model is on the back blacklist; any other
        // face gives 0.
        int degree = 0;
        if (cameraId == 1) {
            if (!TVKMediaRecordStrategy.isModelInFrontReverseBlackList()) {
                degree = 90;
            } else {
                degree = 270;
            }
        } else if (cameraId == 2) {
            if (TVKMediaRecordStrategy.isModelInBackReverseBlackList()) {
                degree = 90;
            } else {
                degree = 270;
            }
        }
        return degree;
    }

    private TVKMediaWidgetMusic$WidgetMusicListener mMusicDrawerListener = new TVKMediaWidgetMusic$WidgetMusicListener() {

        @Override
        public void onMusicLoadComplete() {
            // Load outcomes are sent through the completion path with fixed names, so the
            // renderer's widget hears success or failure as a named completion event.
            onWidgetAudioCompletion(TVKMediaWidgetMusic.MUSIC_WIDGET_AUDIO_LOAD_SUCCESS);
            TVKLogUtil.i(TAG, "record internal event : widget music load completion");
        }

        @Override
        public void onMusicLoadError() {
            onWidgetAudioCompletion(TVKMediaWidgetMusic.MUSIC_WIDGET_AUDIO_LOAD_FAILED);
            TVKLogUtil.w(TAG, "record internal error : widget music load error");
        }

        @Override
        public void onMusicPlayError() {
        }

        @Override
        public void onMusicPlayComplete() {
            onWidgetAudioCompletion(TVKMediaWidgetMusic.MUSIC_WIDGET_AUDIO_COMPLETION);
            TVKLogUtil.i(TAG, "record internal event : widget music play completion");
        }


    };

    //渲染监听器回调
    private ProcessCallback mProcessCb = new ProcessCallback() {
        @Override
        public void onProcessReady() {

        }

        @Override
        public void onPlayerRenderReady() {

        }

        @Override
        public void onPlayerRenderError(int error) {
            // Render errors call the listener directly on the callback thread, without the queue
            // and without any state change.
            callOnError(ITVKMediaRecordError.MEDIA_RECORD_MODEL_PROCESS_ERROR, error);
        }

        @Override
        public void onPlayerRenderSizeChanged(int width, int height) {

        }

        @Override
        public void onPlayerRenderDegreeChanged(int degree) {

        }

        @Override
        public void onPlayerRenderGLContent(int glTexture, long timeUs) {

        }

        @Override
        public void onPlayerRenderGLContent(int glTexture, int width, int height, long timeNs) {

        }

        @Override
        public void onPlayerRenderVBOContent(int vboTexture, long timeUs) {

        }

        @Override
        public void onPlayerRenderBitmapContent(Object bitmapAllocation) {

        }

        @Override
        public void onPlayerRenderByteBufferContent(ByteBuffer byteBuffer, long timeNs) {
            // Pixel frames are handed over on the render thread, with the renderer's own
            // timestamp.
            handleOnRecordData(new TVKMediaEncoderCommon$PixelFrameData(byteBuffer, timeNs));
        }

        @Override
        public void onPlayerRenderBufferContentWithAudio(ByteBuffer buffer, int width, int height, int degree, long timeNs, ByteBuffer pcmBuffer, int sampleRate, int channels) {

        }

        @Override
        public void prepareVideoFrame(int inType, Object frameBuffer, String conf, int outType) {
            // Texture frames are stamped with the current time rather than a renderer timestamp,
            // so the frame order follows arrival order.
            TVKLogUtil.d(TAG, "record event : render content , produce, frame data");
            // 构造texture格式编码数据
            handleOnRecordData(new TVKMediaEncoderCommon$TextureFrameData(frameBuffer, System.nanoTime()));
        }

        @Override
        public void consumeVideoFrame(int inType, Object bufferData, String bufferName, int outType) {

        }

        @Override
        public void dropVideoFrame(int inType, Object bufferData, String bufferName, int outType) {

        }

        @Override
        public void onBufferingChange(int i, int i1, int i2) {
        }

        @Override
        public void onProcessPlayer(int inType, Object bufferData, int bufferWidth, int bufferHeight, int bufferRot, long lptr, long timeStamp) {

        }

        @Override
        public void onProcessPlayerWithAudio(int inputType, Object bufferData, int bufferWidth, int bufferHeight, int bufferRot, long lptr, long timeStamp, ByteBuffer pcmData, int pcmLen, int sampleRate, int channels) {
            // The widget video frame is encoded first, then its PCM, both on this callback thread
            // up to the point where the PCM is queued.
            TVKLogUtil.d(TAG, "record event : render content , produce, frame data");
            // 构造texture格式编码数据
            handleOnRecordData(new TVKMediaEncoderCommon$TextureFrameData(bufferData, System.nanoTime()));

            // A frame without audio still counts as video; only the PCM part is skipped.
            if (pcmData == null) {
                return;
            }
            // 贴纸音频交给录制引擎编码
            byte[] pcmBytes = new byte[pcmLen];
            // get copies exactly pcmLen bytes starting at the buffer's position and advances the
            // position. If fewer than pcmLen bytes remain, it throws BufferUnderflowException.
            pcmData.get(pcmBytes);
            onWidgetRecordData(pcmBytes, pcmLen, sampleRate, TVKRecordCommon.channelLayoutToNative(channels));
        }
    };

}
