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

import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKVisionWidget;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVK_IMediaRecord;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVK_IMediaRecordError;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVK_IMediaRecordListener;
import com.tencent.qqlive.multimedia.tvkeditor.record.audio.AudioCapture;
import com.tencent.qqlive.multimedia.tvkeditor.record.camera.CameraCapture;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.MediaRecordStrategy;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.RecordCommon;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.RecordLogReporter;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.IMediaEncoderListener;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderManager;
import com.tencent.qqlive.multimedia.tvkeditor.record.view.CameraCaptureView;
import com.tencent.qqlive.multimedia.tvkeditor.record.widget.MediaWidgetMusic;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.MonetWidgetListener;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.MonetRenderer;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.MonetProcessor;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.MonetComposition;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKPlayerStrategy;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 录制器实现类
 */
@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class MediaRecord implements TVK_IMediaRecord {
    private static final String TAG = "MediaPlayerMgr|MediaRecord|MediaRecord.java|";
    // 私有静态内容

    /**
     * API调用，播放，停止，录制，开始，停止，切换，焦点设置，释放，事件注册
     */
    private static final int MSG_API_ID_START_PREVIEW = 0x01;
    private static final int MSG_API_ID_STOP_PREVIEW = 0x02;
    private static final int MSG_API_ID_START_RECORD = 0x03;
    private static final int MSG_API_ID_STOP_RECORD = 0x04;
    private static final int MSG_API_ID_SET_LISTENER = 0x05;
    private static final int MSG_API_ID_SWITCH_CAMERA = 0x06;
    private static final int MSG_API_ID_SET_ZOOM = 0x07;
    private static final int MSG_API_ID_SET_FOCUS = 0x08;
    private static final int MSG_API_ID_SWITCH_FLASH = 0x09;
    private static final int MSG_API_ID_RELEASE = 0x0A;
    private static final int MSG_API_ID_WIDGET_SEEK = 0x0B;

    /**
     * 内部事件
     * 包括视频、音频、封面等数据事件
     * 发送，接受，编码失败事件
     */
    private static final int MSG_INTERNAL_ID_VIDEO_PIXEL_DATA = 0x0C;
    /**
     * Internal event ids continue from 0x0C after the API ids 0x01–0x0B, so a single handler's
     * what field tells every message apart; messageToCommand maps the same values, as decimals
     * 1–25, to log text.
     */
    private static final int MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA = 0x0D;
    private static final int MSG_INTERNAL_ID_AUDIO_FRAME_DATA = 0x0E;
    private static final int MSG_INTERNAL_ID_COVER_FRAME_DATA = 0x0F;
    private static final int MSG_INTERNAL_ID_ENCODER_ERROR = 0x10;
    private static final int MSG_INTERNAL_ID_CAMERA_VIEW_CREATE = 0x11;
    private static final int MSG_INTERNAL_ID_CAMERA_VIEW_DESTROY = 0x12;
    private static final int MSG_INTERNAL_ID_WIDGET_AUDIO_LOAD = 0x13;
    private static final int MSG_INTERNAL_ID_WIDGET_AUDIO_PLAY = 0x14;
    private static final int MSG_INTERNAL_ID_WIDGET_AUDIO_STOP = 0x15;
    private static final int MSG_INTERNAL_ID_WIDGET_AUDIO_COMPLETION = 0x16;
    private static final int MSG_INTERNAL_ID_WIDGET_AUDIO_PCM_DATA = 0x17;
    private static final int MSG_INTERNAL_ID_WIDGET_PLAYER_RESULT = 0x18;
    private static final int MSG_INTERNAL_ID_CHANGE_RATIO = 0x19;

    /**
     * 数据丢弃，前 N 帧
     */
    private static final int DISCARD_FRAME_COUNT = 2;

    // 音频截取类型
    // 麦克风、Sticker、Widget
    private static final int AUDIO_TYPE_MIC = 0x00;
    private static final int AUDIO_TYPE_STICKER = 0x01;
    /**
     * Compared against mWidgetType, which handleOnWidgetPlayerResult copies from the audioOrVideo
     * value given to onWidgetPlayResult; it decides how widget positions are restored and whether
     * leading video frames are dropped.
     */
    public static final int WIDGET_TYPE_AUDIO = 0x02;
    public static final int WIDGET_TYPE_VIDEO = 0x03;
    /**
     * Same value as WIDGET_TYPE_AUDIO; handleOnWidgetRecordData compares mAudioType with it to
     * choose mWidgetStreamId over mMusicStreamId for widget PCM.
     */
    private static final int AUDIO_TYPE_WIDGET = 0x02;

    // 私有动态内容
    private final Object mParamsLock;
    /**
     * Holds the application context taken in the constructor; doRelease sets it to null, so
     * nothing that needs a context may run after release.
     */
    Context mContext;
    // 状态控制
    MediaRecord.InternalState mInternalState;
    // 线程控制
    private HandlerThread mAPIThread;
    /**
     * Null before creation and after releaseAPIHandler; every sender checks for null first, so
     * calls made after release are logged and dropped.
     */
    MediaRecord.APIEventHandler mAPIHandler;
    // 录制相关任务控制
    private MediaEncoderManager mEncoder;
    /**
     * Taken from AudioCapture.getInstance() in startPreviewInternal and, if still null, in
     * doStartRecord; the observer is unregistered and the field cleared in doRelease.
     */
    private AudioCapture mAudio;
    /**
     * Created lazily from CameraCapture.getInstance() on the first preview start; getMaxZoom and
     * getCameraZoom read it from the caller's thread.
     */
    private CameraCapture mCamera;
    // 录制相关状态控制
    private TVK_IMediaRecordListener mListener;
    /**
     * Built lazily by doStartCameraPreview and then reused across preview restarts and camera
     * switches, so values such as cameraFace and cameraFlashOn carry over; doRelease resets it and
     * sets it to null.
     */
    private MediaRecord.InternalParams mInternalParams;
    /**
     * Created at the first successful record start and reset at every later start and stop; its
     * videoTime feeds the progress callback and its audio capture time stamps widget PCM.
     */
    private MediaRecord.InternalRunTime mInternalTime;
    // 渲染管控
    private MonetRenderer mRenderMgr = null;
    /**
     * Wraps the current MonetProcessor and is what getVisionWidget returns; it is replaced on each
     * initProcess and set to null when preview stops, so callers get null outside preview.
     */
    private MediaRecordProcessor mRecordProcessor = null;
    /**
     * Only ever cleared and set to null in doRelease.
     */
    private Map<String, String> mRenderOptions;
    private MediaWidgetMusic mMusicDrawer;
    /**
     * Created once and kept, so repeated preview starts register the same observer object with
     * AudioCapture.
     */
    private MediaRecord.InternalAudioObserver mAudioObserver;
    /**
     * Each stream id stays -1 until doStartRecord asks the encoder for one; a single recording
     * allocates at most one of the three, in the order widget, music, microphone.
     */
    private int mAudioStreamId = -1;
    private int mMusicStreamId = -1;
    private int mWidgetStreamId = -1;
    /**
     * Starts as the microphone type; handleOnWidgetRecordData uses it to tag widget PCM with
     * either the widget or the music stream id.
     */
    int mAudioType = AUDIO_TYPE_MIC;
    /**
     * Set from the widget player result; while true, the microphone is not started and the widget
     * stream takes the audio slot in doStartRecord.
     */
    boolean mHasWidgetPlay = false;
    /**
     * Captured from the renderer just before it is dropped in doStopCameraPreview, and handed back
     * in initProcess when the next preview rebuilds the renderer.
     */
    private long mLastWidgetPlayPos = 0L;
    /**
     * Written only by doWidgetSeek, clamped so it is never negative, and read at record start and
     * preview rebuild; doRelease resets it to 0.
     */
    long mLastRecordPos = 0L;
    int mWidgetType = 0;
    /**
     * Counts leading video frames discarded while a widget video plays; doStopRecord resets it to
     * 0, so each recording drops its own first DISCARD_FRAME_COUNT frames.
     */
    private int mFrameCount = 0;
    // 回调监听
    private CameraCaptureView.CameraViewCallBack mCameraViewCallBack = new MediaRecord$1(this);
    private IMediaEncoderListener mEncoderCallBack = new MediaRecord$2(this);
    private MonetWidgetListener mProcessCb = new MediaRecord$3(this);
    private MediaWidgetMusic.WidgetMusicListener mMusicDrawerListener = new MediaRecord$4(this);

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public MediaRecord(Context context) {
        TVKLogUtil.i(TAG, "record api call : create media record");
        TVKLogUtil.i(TAG, "record api handle : create media record");
        // Keeps the application context rather than the caller's context, so the recorder does not
        // hold on to whatever component created it.
        mContext = context.getApplicationContext();
        mInternalState = new MediaRecord.InternalState(this);
        // The lock must exist before createAPIHandler runs, because that method synchronises on
        // mParamsLock and would fail on a null monitor.
        mParamsLock = new Object();
        createAPIHandler();
    }

    /**
     * 开始相机预览
     *
     * @param params     预览所需参数
     * @param cameraView 预览窗口所在 view
     */
    @Override
    public synchronized void startCameraPreview(@Nullable RecordCommon.PreviewParams params,
                                                @NonNull CameraCaptureView cameraView) {
        TVKLogUtil.i(TAG, "record api call : start camera preview");
        // Bundles the public parameters and the view into one message object, because a Message
        // carries only one obj.
        MediaRecord.InternalPreviewParams previewParams = new MediaRecord.InternalPreviewParams(this);
        // A null params is replaced with defaults, so only a missing view can make
        // doStartCameraPreview report a params error.
        previewParams.params = (params == null) ? new RecordCommon.PreviewParams() : params;
        previewParams.cameraView = cameraView;
        // Drops any start request still queued, so rapid repeated calls result in a single preview
        // attempt with the latest view and params.
        removeInnerMessage(MSG_API_ID_START_PREVIEW);
        sendInnerMessage(MSG_API_ID_START_PREVIEW, 0, 0, previewParams, true);
    }

    /**
     * 停止相机预览
     */
    @Override
    public synchronized void stopCameraPreview() {
        TVKLogUtil.i(TAG, "record api call : stop camera preview");
        // Queued frames and widget audio requests are removed first so they are not handled after
        // the stop; earlier stop requests are not removed, so each call still posts one.
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_PIXEL_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_AUDIO_FRAME_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_COVER_FRAME_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_WIDGET_AUDIO_LOAD);
        removeInnerMessage(MSG_INTERNAL_ID_WIDGET_AUDIO_PLAY);
        removeInnerMessage(MSG_INTERNAL_ID_WIDGET_AUDIO_STOP);
        sendInnerMessage(MSG_API_ID_STOP_PREVIEW, 0, 0, null, false);
    }

    /**
     * 开始录制
     *
     * @param params 录制参数
     */
    @Override
    public void startRecord(@NonNull RecordCommon.RecordParams params) {
        TVKLogUtil.i(TAG, "record api call : start record");
        // Frames queued before the start request are discarded so they cannot reach a freshly
        // created encoder; params is posted without the null check, which lets doStartRecord
        // report a params error through the listener.
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_PIXEL_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_AUDIO_FRAME_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_COVER_FRAME_DATA);
        sendInnerMessage(MSG_API_ID_START_RECORD, 0, 0, params, false);
    }

    /**
     * 停止录像
     * 功能：停止音视频捕捉，销毁编码器
     */
    @Override
    public void stopRecord() {
        TVKLogUtil.i(TAG, "record api call : stop record");
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_PIXEL_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_AUDIO_FRAME_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_COVER_FRAME_DATA);
        // Removing a pending stop collapses repeated calls into one stop that runs after any
        // request already queued ahead of it.
        removeInnerMessage(MSG_API_ID_STOP_RECORD);
        sendInnerMessage(MSG_API_ID_STOP_RECORD, 0, 0, null, false);
    }

    /**
     * 摄像头前后置切换
     */
    @Override
    public void switchCamera() {
        TVKLogUtil.i(TAG, "record api call : switch camera");
        // The pending frames belong to the old camera, so they are dropped before the switch, and
        // only one switch request is kept queued.
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_PIXEL_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_AUDIO_FRAME_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_COVER_FRAME_DATA);
        removeInnerMessage(MSG_API_ID_SWITCH_CAMERA);
        sendInnerMessage(MSG_API_ID_SWITCH_CAMERA, 0, 0, null, false);
    }

    /**
     * 闪光灯切换
     */
    @Override
    public void switchFlash() {
        TVKLogUtil.i(TAG, "record api call : switch flash");
        // Because a pending toggle is replaced rather than added, two calls made before the first
        // is handled produce one flash toggle, not two that cancel out.
        removeInnerMessage(MSG_API_ID_SWITCH_FLASH);
        sendInnerMessage(MSG_API_ID_SWITCH_FLASH, 0, 0, null, false);
    }

    /**
     * 变焦
     *
     * @param zoomValue zoomValue
     */
    @Override
    public void setZoom(int zoomValue) {
        TVKLogUtil.i(TAG, "record api call : set zoom");
        removeInnerMessage(MSG_API_ID_SET_ZOOM);
        // The zoom value travels in arg1, and only the latest requested value remains queued.
        sendInnerMessage(MSG_API_ID_SET_ZOOM, zoomValue, 0, null, false);
    }

    /**
     * 设置聚焦区间
     *
     * @param nFocusX    聚焦 x 坐标
     * @param nFocusY    聚焦 y 坐标
     * @param nSurfaceW  surface 宽
     * @param nSurfaceH  surface 高
     * @param nFocusRect 聚焦区域
     */
    @Override
    public void setFocusAreas(float nFocusX, float nFocusY, int nSurfaceW, int nSurfaceH, int nFocusRect) {
        TVKLogUtil.i(TAG, "record api call : set focus areas");
        // The five focus arguments are copied into one object for msg.obj; any older focus request
        // still in the queue is replaced.
        MediaRecord.InternalFocusParams focusParams = new MediaRecord.InternalFocusParams(this);
        focusParams.x = nFocusX;
        focusParams.y = nFocusY;
        focusParams.width = nSurfaceW;
        focusParams.height = nSurfaceH;
        focusParams.focusSize = nFocusRect;
        removeInnerMessage(MSG_API_ID_SET_FOCUS);
        sendInnerMessage(MSG_API_ID_SET_FOCUS, 0, 0, focusParams, true);
    }

    /**
     * 释放所有资源
     */
    @Override
    public void release() {
        TVKLogUtil.i(TAG, "record api call : release");
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_PIXEL_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_VIDEO_TEXTURE_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_AUDIO_FRAME_DATA);
        removeInnerMessage(MSG_INTERNAL_ID_COVER_FRAME_DATA);
        // Pending frames and any earlier release request are dropped so the release message is not
        // followed by stale work.
        removeInnerMessage(MSG_API_ID_RELEASE);
        sendInnerMessage(MSG_API_ID_RELEASE, 0, 0, null, false);
    }

    /**
     * 设置内部回调相关监听对象
     *
     * @param listener 回调监听对象
     */
    @Override
    public void setMediaRecordListener(TVK_IMediaRecordListener listener) {
        TVKLogUtil.i(TAG, "record api call : set record listener");
        removeInnerMessage(MSG_API_ID_SET_LISTENER);
        // Posted with the params check on, so a null listener is never delivered and the listener
        // currently set stays in place.
        sendInnerMessage(MSG_API_ID_SET_LISTENER, 0, 0, listener, true);
    }

    /**
     * widget视频seek函数
     */
    @Override
    public void visionWidgetSeek(long seekTime) {
        TVKLogUtil.i(TAG, "record api call : vision widget seek");
        removeInnerMessage(MSG_API_ID_WIDGET_SEEK);
        // The long is narrowed to int for arg1, so values past Integer.MAX_VALUE wrap; for example
        // 2^31 ms arrives as a negative number, which doWidgetSeek clamps to 0.
        sendInnerMessage(MSG_API_ID_WIDGET_SEEK, (int) seekTime, 0, null, false);
    }

    /**
     * 获得录制中 相机的最大 zoom 值
     *
     * @return 生效返回zoom值，否则返回-1
     */
    @Override
    public int getMaxZoom() {
        TVKLogUtil.i(TAG, "record api call   : get max zoom");
        TVKLogUtil.i(TAG, "record api handle : get max zoom");
        // Runs on the caller's thread and reads state and camera directly instead of posting; it
        // answers -1 whenever the state is not working or has been cleared.
        if (null != mInternalState && mInternalState.isWorking()) {
            return mCamera.getCameraMaxZoom();
        }
        if (null != mInternalState) {
            TVKLogUtil.i(TAG, "record internal warning : get max zoom , but state :" + mInternalState.toString());
        } else {
            TVKLogUtil.i(TAG, "record internal warning : get max zoom , but all released");
        }
        return -1;
    }

    /**
     * 获得录制中，相机的 zoom 值
     *
     * @return 生效返回zoom值，否则返回-1
     */
    @Override
    public int getCameraZoom() {
        TVKLogUtil.i(TAG, "record api call   : get camera zoom");
        TVKLogUtil.i(TAG, "record api handle : get camera zoom");
        // Same direct read as getMaxZoom; -1 means the state was not working at the time of the
        // call.
        if (null != mInternalState && mInternalState.isWorking()) {
            return mCamera.getCameraZoom();
        }
        if (null != mInternalState) {
            TVKLogUtil.i(TAG, "record internal warning : get camera zoom , but state :" + mInternalState.toString());
        } else {
            TVKLogUtil.i(TAG, "record internal warning : get camera zoom , but all released");
        }
        return -1;
    }

    /**
     * 音频截取数据回调
     *
     * @param data       音频数据
     * @param dataLen    音频数据长度
     * @param flag       编码帧 flag
     * @param audioNowNS 时戳
     */
    final void onCaptureRecordData(byte[] data, int dataLen, int flag, long audioNowNS) {
        // Audio is dropped here unless recording, so the queue fills only while the encoder can
        // take frames; the same check runs again on the handler thread.
        if (null == mAPIHandler || null == mInternalState || !mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record internal event , capture audio data , but handle null or state wrong :" + (mInternalState == null ? "" : mInternalState.toString()));
            return;
        }
        MediaEncoderCommon.AudioFrameData audioData = new MediaEncoderCommon.AudioFrameData();
        // Clones the array so the queued frame owns its bytes; dataLen and flag are not used, and
        // the clone covers the whole array.
        audioData.data = data.clone();
        audioData.dataFormat = 0;
        audioData.streamId = mAudioStreamId;
        audioData.flag = 0;
        audioData.rawPtsNs = audioNowNS;
        // The sample rate and channel layout are fixed here rather than read from mInternalParams.
        audioData.sampleRate = 44100;
        audioData.channelLayout = RecordCommon.channelLayoutToNative(16);
        mAPIHandler.obtainMessage(MSG_INTERNAL_ID_AUDIO_FRAME_DATA, audioData).sendToTarget();
    }

    final void onWidgetRecordData(byte[] audioData, int audioDataByteSize, int sampleRate, long channelLayout) {
        // No state check happens on this thread; handleOnWidgetRecordData checks recording state
        // and encoder presence when the message is processed.
        if (audioData == null || audioData.length == 0) {
            TVKLogUtil.i(TAG, "record internal event , widget audio pcm data , but data null");
            return;
        }
        if (null != mAPIHandler) {
            MediaRecord.InternalWidgetAudioPcmDataParams dataParam = new MediaRecord.InternalWidgetAudioPcmDataParams(this);
            // Cloned so that the PCM bytes queued for the handler do not share an array with the
            // caller's buffer.
            dataParam.audioData = audioData.clone();
            dataParam.size = audioDataByteSize;
            dataParam.sampleRate = sampleRate;
            dataParam.channelLayout = channelLayout;
            Message message = mAPIHandler.obtainMessage();
            message.what = MSG_INTERNAL_ID_WIDGET_AUDIO_PCM_DATA;
            message.obj = dataParam;
            message.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , widget audio pcm data , but handle null");
        }
    }

    /**
     * 编码器错误回调
     *
     * @param errorCode errorCode
     */
    final void onRecordError(int errorCode) {
        if (null != mAPIHandler) {
            // The error code rides in arg1; the decision to ignore, report or stop is made later
            // in handleOnRecordError.
            mAPIHandler.obtainMessage(MSG_INTERNAL_ID_ENCODER_ERROR, errorCode, 0).sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , record error , but handle null");
        }
    }

    /**
     * 相机 view 创建回调
     */
    final void onCameraViewCreated() {
        if (null != mAPIHandler) {
            TVKLogUtil.i(TAG, "record internal event , camera view create , send msg ->");
            // A pending create event is replaced, so several create notifications before
            // processing trigger one preview attempt.
            mAPIHandler.removeMessages(MSG_INTERNAL_ID_CAMERA_VIEW_CREATE);
            mAPIHandler.obtainMessage(MSG_INTERNAL_ID_CAMERA_VIEW_CREATE).sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , camera view create , but handle null");
        }
    }

    /**
     * 相机 view 销毁回调
     */
    final void onCameraViewDestroyed() {
        if (null != mAPIHandler) {
            TVKLogUtil.i(TAG, "record internal event , camera view destroyed , send msg ->");
            // Clears queued frames and widget audio requests, because they would only reach a view
            // that is going away; any exception from the handler calls is logged and ignored.
            try {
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

    final void onWidgetPlayResult(int hasWidgetPlay, int audioOrVideo, Object object) {
        MediaRecord.InternalWidgetPlayerParams params = new MediaRecord.InternalWidgetPlayerParams(this);
        params.hasWidgetPlay = hasWidgetPlay;
        params.widgetType = audioOrVideo;
        params.object = object;

        // With no handler left, the result is applied directly on the caller's thread, so widget
        // flags and ratio are still updated after release.
        if (null != mAPIHandler) {
            mAPIHandler.removeCallbacksAndMessages(MSG_INTERNAL_ID_WIDGET_PLAYER_RESULT);
            Message msg = mAPIHandler.obtainMessage();
            msg.what = MSG_INTERNAL_ID_WIDGET_PLAYER_RESULT;
            msg.obj = params;
            msg.sendToTarget();
        } else {
            handleOnWidgetPlayerResult(params);
        }
    }

    /**
     * 贴纸音频数据加载回调
     *
     * @param data        音频数据
     * @param dataLen     音频数据长度
     * @param streamNameBuffer 音频流的标志buffer
     * @param bufferLen   标志buffer的长度
     */
    final void onWidgetAudioLoad(byte[] data, int dataLen, byte[] streamNameBuffer, int bufferLen) {
        // Both the PCM data and the stream name must be non-empty; either missing means the load
        // is dropped with a warning.
        if (data == null || data.length == 0 || dataLen <= 0) {
            TVKLogUtil.w(TAG, "record internal event , widget audio data load , but data null , ignore");
            return;
        }

        if (streamNameBuffer == null || streamNameBuffer.length == 0) {
            TVKLogUtil.w(TAG, "record internal event , widget audio data load , but name null , ignore");
            return;
        }

        if (null != mAPIHandler) {
            TVKLogUtil.i(TAG, "record internal event , widget audio data load , send msg ->");
            mAPIHandler.removeMessages(MSG_INTERNAL_ID_WIDGET_AUDIO_LOAD);
            MediaRecord.InternalWidgetAudioLoadParams params = new MediaRecord.InternalWidgetAudioLoadParams(this);
            // The data array is stored by reference, not cloned, so the caller must not reuse it
            // before the load message is processed.
            params.soundData = data;
            // The name is decoded from the whole buffer with the platform default charset;
            // bufferLen is not used.
            params.soundName = new String(streamNameBuffer);
            params.soundDataLen = dataLen;
            Message message = mAPIHandler.obtainMessage();
            message.what = MSG_INTERNAL_ID_WIDGET_AUDIO_LOAD;
            message.obj = params;
            message.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , widget audio data load , but handler null , ignore");
        }
    }

    /**
     * 贴纸音频播放回调
     *
     * @param streamNameBuffer 音频流的标志buffer
     * @param loopTime    循环播放次数
     */
    final void onWidgetAudioPlay(byte[] streamNameBuffer, int loopTime) {
        if (streamNameBuffer == null || streamNameBuffer.length == 0) {
            TVKLogUtil.i(TAG, "record internal event , widget audio request play , but name null ,ignore");
            return;
        }
        if (null != mAPIHandler) {
            TVKLogUtil.i(TAG, "record internal event , widget audio request play , send msg ->");
            mAPIHandler.removeMessages(MSG_INTERNAL_ID_WIDGET_AUDIO_PLAY);
            MediaRecord.InternalWidgetAudioPlayParams params = new MediaRecord.InternalWidgetAudioPlayParams(this);
            // Decoded the same way as in onWidgetAudioLoad so that names match between load and
            // play; any pending play request is replaced.
            params.soundName = new String(streamNameBuffer);
            params.loopTime = loopTime;
            Message message = mAPIHandler.obtainMessage();
            message.what = MSG_INTERNAL_ID_WIDGET_AUDIO_PLAY;
            message.obj = params;
            message.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , widget audio request play , but handler null , ignore");
        }
    }

    /**
     * 贴纸音频停止回调
     */
    final void onWidgetAudioStop() {
        if (null != mAPIHandler) {
            TVKLogUtil.i(TAG, "record internal event , widget audio request stop , send msg ->");
            // Only the latest stop request stays queued; handleOnWidgetAudioStop runs it without
            // any state check.
            mAPIHandler.removeMessages(MSG_INTERNAL_ID_WIDGET_AUDIO_STOP);
            Message message = mAPIHandler.obtainMessage();
            message.what = MSG_INTERNAL_ID_WIDGET_AUDIO_STOP;
            message.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , widget audio request stop , but handler null , ignore");
        }
    }

    /**
     * 贴纸音频播放完成回调
     *
     * @param soundName 音频名称
     */
    final void onWidgetAudioCompletion(String soundName) {
        // Empty or null names are dropped here and checked again on the handler thread before the
        // renderer is told.
        if (TextUtils.isEmpty(soundName)) {
            TVKLogUtil.i(TAG, "record internal event , widget audio play completion , but sound name null");
            return;
        }

        if (null != mAPIHandler) {
            TVKLogUtil.i(TAG, "record internal event , widget audio play completion , name :" + soundName + ", send msg ->");
            mAPIHandler.removeMessages(MSG_INTERNAL_ID_WIDGET_AUDIO_COMPLETION);
            Message message = mAPIHandler.obtainMessage();
            message.what = MSG_INTERNAL_ID_WIDGET_AUDIO_COMPLETION;
            message.obj = soundName;
            message.sendToTarget();
        } else {
            TVKLogUtil.w(TAG, "record internal event , widget audio play completion , but handle null");
        }
    }

    /**
     * 启动相机预览
     *
     * @param params 预览参数，见参数类 InternalPreviewParams
     */
    final void doStartCameraPreview(MediaRecord.InternalPreviewParams params) {
        TVKLogUtil.i(TAG, "record api handle : start camera preview");
        // Guards come in order working, errored, released; a recorder that is already previewing
        // or recording ignores a second start request.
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
        // With the public method substituting defaults, this error mostly covers a null camera
        // view.
        if (null == params || null == params.params || null == params.cameraView) {
            TVKLogUtil.w(TAG, "record api handle error : start camera preview  , params error");
            callOnError(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_JAVA_LOGIC_ERROR, TVK_IMediaRecordError.MEDIA_RECORD_LOGIC_PARAMS_ERROR);
            return;
        }

        // State code 2 is set before any start attempt; if a later step fails the state stays at 2
        // and only callOnError reports the failure.
        mInternalState.change(2);
        TVKLogUtil.i(TAG, "record internal event : start camera preview step 1 : build preview params");
        // Params are kept across calls, so a restart after stop keeps fields such as cameraFace
        // that doSwitchCamera changed.
        mInternalParams = (mInternalParams == null) ? new MediaRecord.InternalParams(this) : mInternalParams;
        mInternalParams.buildPreviewParams(params.params,
                params.cameraView, mCameraViewCallBack);

        TVKLogUtil.i(TAG, "record internal event : start camera preview step 2 : do real start camera preview");
        MediaRecord.InternalResult result = startPreviewInternal(mInternalParams);
        if (!result.isNoError()) {
            TVKLogUtil.i(TAG, "record internal error : start preview failed");
            callOnError(result.modelErrorCode, result.subErrorCode);
            return;
        }

        TVKLogUtil.i(TAG, "record internal event : start camera preview step 3 : camera preview complete , update state , use config\n " + mInternalParams);
        // State code 3 is what each successful preview start sets, here and in doSwitchCamera and
        // handleOnCameraViewCreated, followed by onCameraStarted.
        mInternalState.change(3);
        callOnCameraStarted();
    }

    /**
     * 停止相机预览
     */
    final void doStopCameraPreview() {
        // Nothing is running in these states, so the method returns and repeated stops are
        // harmless.
        if (mInternalState.isIdel() || mInternalState.isErrored() || mInternalState.isReleased()) {
            TVKLogUtil.w(TAG, "record api handle warning: stop camera preview , state :" + mInternalState.toString());
            return;
        }

        // Recording is stopped first so the encoder is finished and the complete callback fires
        // before the renderer and camera it depends on are torn down.
        if (mInternalState.isRecording()) {
            TVKLogUtil.i(TAG, "record api handle : stop camera preview , first stop recording");
            doStopRecord();
        }
        if (mInternalState.isPreviewing() || mInternalState.isBeingPreview()) {
            TVKLogUtil.i(TAG, "record api handle : stop camera preview , stop camera preview");
            if (null != mInternalParams) {
                // Clearing the stored flag means the next preview starts with the params saying
                // flash off, matching the released camera.
                mInternalParams.cameraFlashOn = false;
            }
            if (null != mRenderMgr) {
                // The renderer's position is saved before the renderer is discarded; initProcess
                // passes it back to the next renderer to restore widget playback.
                mLastWidgetPlayPos = mRenderMgr.e();
                TVKLogUtil.i(TAG, "record internal event : begin sync stop render, mLastWidgetPlayPos:" + mLastWidgetPlayPos);
                mRenderMgr.b();
                mRenderMgr = null;
                TVKLogUtil.i(TAG, "record internal event : after sync stop render");
            }
            if (null != mRecordProcessor) {
                mRecordProcessor = null;
            }
            // The camera is stopped and released after the renderer, and the audio capture is
            // closed as well as stopped, so the next preview reopens both.
            if (null != mCamera) {
                mCamera.stopCameraPreview();
                mCamera.releaseCamera();
            }
            if (null != mMusicDrawer) {
                mMusicDrawer.stopMusic();
            }
            if (null != mAudio) {
                TVKLogUtil.i(TAG, "record internal event : stop audio capture");
                mAudio.stopAudioRecord();
                mAudio.closeAudioRecord();
            }
            // After a normal doStopRecord mEncoder is already null; this stops an encoder left
            // assigned by a failed record start.
            if (null != mEncoder) {
                mEncoder.stop();
                mEncoder.release();
                TVKLogUtil.i(TAG, "record internal event : end stop media encoder");
            }
            mInternalState.change(1);
        }
    }

    /**
     * 切换相机
     */
    final void doSwitchCamera() {
        // A camera switch is only handled while previewing or recording; it tears everything down
        // and rebuilds preview with the other face.
        if (!mInternalState.isWorking()) {
            TVKLogUtil.w(TAG, "record api handle warning: switch camera , state :" + mInternalState.toString());
            return;
        }

        TVKLogUtil.i(TAG, "record api handle : switch camera" + " , state :" + mInternalState.toString());
        // Toggles the face: 2 becomes 1, and 1 or any other value becomes 2.
        if (mInternalParams.cameraFace == 2) {
            mInternalParams.cameraFace = 1;
        } else {
            mInternalParams.cameraFace = 2;
        }
        // Full stop, which also ends an active recording and resets flash and the renderer, before
        // reopening with the new face.
        doStopCameraPreview();

        mInternalState.change(2);
        // The callback is registered again so that, if the surface is not ready yet, the
        // camera-view-created path can finish the restart.
        mInternalParams.cameraView.addViewCallBack(mCameraViewCallBack);
        // Returning here leaves state at code 2 with no error; handleOnCameraViewCreated completes
        // the preview when the surface arrives.
        if (!mInternalParams.cameraView.isSurfaceReady()) {
            TVKLogUtil.w(TAG, "record preview warning : camera view not ready , wait ...");
            return;
        }


        MediaRecord.InternalResult result = startPreviewInternal(mInternalParams);
        if (!result.isNoError()) {
            TVKLogUtil.e(TAG, "record error : switch camera error");
            callOnError(result.modelErrorCode, result.subErrorCode);
            return;
        }
        TVKLogUtil.i(TAG, "record internal event : camera preview complete , update state , use config\n" + mInternalParams);
        mInternalState.change(3);
        callOnCameraStarted();
    }

    /**
     * 开始录制
     *
     * @param params 录制参数，见 RecordParams
     */
    final void doStartRecord(RecordCommon.RecordParams params) {
        // Recording starts only from previewing; a null state skips this check, but
        // mInternalParams is still needed below.
        if (null != mInternalState && !mInternalState.isPreviewing()) {
            TVKLogUtil.w(TAG, "record api handle warning : start record , state is error :" + mInternalState.toString());
            return;
        }
        // Only a missing output path is checked here; other fields are handled by
        // buildRecordParams.
        if (null == params || TextUtils.isEmpty(params.videoPath)) {
            TVKLogUtil.w(TAG, "record api handle error : start record , params error");
            callOnError(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_JAVA_LOGIC_ERROR, TVK_IMediaRecordError.MEDIA_RECORD_LOGIC_PARAMS_ERROR);
            return;
        }

        TVKLogUtil.i(TAG, "record api handle : start record ");
        // This also writes the record fields into mInternalParams and reads the renderer's EGL
        // context, so it needs a live renderer from preview.
        MediaEncoderCommon.EncoderConfig encoderConfig = buildInternalEncoderParams(mInternalParams, params);
        TVKLogUtil.i(TAG, "record internal event : start record step 1 : update internal params \n" + mInternalParams);
        TVKLogUtil.i(TAG, "record internal event : start record step 2 : build encoder params \n" + encoderConfig);

        TVKLogUtil.i(TAG, "record internal event : start record step 3 : start audio record capture");
        // The microphone runs only when audio is enabled and neither a widget nor loaded music
        // supplies the audio track; for example, with a widget playing the mic stays off even if
        // audioEnable is true.
        if (!mHasWidgetPlay && mInternalParams.audioEnable && !(mMusicDrawer != null && mMusicDrawer.isMusicLoaded())) {
            if (null == mAudio) {
                mAudio = AudioCapture.getInstance();
            }
            mAudio.startAudioRecord();
        }

        // A new encoder is made for each recording; doStopRecord stops and releases it and sets
        // the field to null.
        mEncoder = new MediaEncoderManager(mContext);
        mEncoder.setEncoderListener(mEncoderCallBack);
        TVKLogUtil.i(TAG, "record internal event : start record step 4 : prepare encoder , try : " +
                RecordCommon.encoder(encoderConfig.encoderType));
        // On prepare failure the mic is stopped and an x264 prepare error is reported; state stays
        // at previewing, so another startRecord can be tried.
        if (!mEncoder.prepare(encoderConfig)) {
            TVKLogUtil.e(TAG, "record internal error : start record step 4 : soft encoder prepare failed , call error!");
            // 停止录制
            if (null != mAudio && mInternalParams.audioEnable) {
                mAudio.stopAudioRecord();
            }
            callOnError(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, TVK_IMediaRecordError.MEDIA_RECORD_X264_PREPARE_FAILED_ERROR);
            return;
        }
        // Exactly one audio stream is requested, by priority: widget first, then loaded music
        // (created with true), then the microphone; with no source, none is requested.
        if (mHasWidgetPlay) {
            mWidgetStreamId = mEncoder.createAudioStreamId(false);
        } else if (mMusicDrawer != null && mMusicDrawer.isMusicLoaded()) {
            mMusicStreamId = mEncoder.createAudioStreamId(true);
        } else if (mInternalParams.audioEnable) {
            mAudioStreamId = mEncoder.createAudioStreamId(false);
        }
        TVKLogUtil.i(TAG, "record internal event : start record step 5 : start encoder , try : " +
                RecordCommon.encoder(encoderConfig.encoderType));
        // Start failure mirrors prepare failure: the mic is stopped, an error is reported, and the
        // state is left unchanged.
        if (!mEncoder.start()) {
            TVKLogUtil.e(TAG, "record internal error : start record step 5 : soft encoder start failed , call error!");
            // 停止录制
            if (null != mAudio && mInternalParams.audioEnable) {
                mAudio.stopAudioRecord();
            }
            callOnError(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, TVK_IMediaRecordError.MEDIA_RECORD_X264_START_FAILED_ERROR);
            return;
        }

        TVKLogUtil.i(TAG, "record internal event : start record step 6 : update camera focus mode auto");
        if (null != mCamera) {
            // Recording switches the camera to its auto focus mode; doStopRecord restores the
            // default mode.
            mCamera.setFocusModeAuto();
        }

        // For an audio widget the renderer call with 3 is made only when no seek position is
        // stored; a video widget always receives mLastRecordPos.
        if (mHasWidgetPlay) {
            if (mWidgetType == WIDGET_TYPE_AUDIO) {
                if (mLastRecordPos == 0) {
                    mRenderMgr.a(3, mLastRecordPos);
                    TVKLogUtil.i(TAG, "record internal event : WIDGET_TYPE_AUDIO, seekTO : " + mLastRecordPos);
                }
            } else {
                mRenderMgr.a(3, mLastRecordPos);
                TVKLogUtil.i(TAG, "record internal event : WIDGET_TYPE_VIDEO, seekTO : " + mLastRecordPos);
            }
        }

        TVKLogUtil.i(TAG, "record internal event : start record step 7 : update params to render");
        // The renderer gets a mode code that depends on the encoder type (2 for soft, 1 for
        // hardware) plus the output size; any other type returns before the state changes and
        // before onMediaRecordStart.
        if (mEncoder.getEncoderType() == MediaEncoderCommon.EncoderType.SOFT) {
            TVKLogUtil.i(TAG, "record internal event : choose soft encoder prepared");
            mRenderMgr.a(2,
                    encoderConfig.videoWidth,
                    encoderConfig.videoHeight);
        } else if (mEncoder.getEncoderType() == MediaEncoderCommon.EncoderType.HARDWARE) {
            TVKLogUtil.i(TAG, "record internal event : choose hw encoder prepared");
            mRenderMgr.a(1,
                    encoderConfig.videoWidth,
                    encoderConfig.videoHeight);
        } else {
            TVKLogUtil.i(TAG, "record internal event : choose unknown encoder prepared");
            return;
        }
        // An audio widget with a stored position goes through a second renderer call here, after
        // the encoder type is set.
        if (mHasWidgetPlay && mWidgetType == WIDGET_TYPE_AUDIO && mLastRecordPos != 0) {
            mRenderMgr.a(2, 0L); //widget的音频
            TVKLogUtil.i(TAG, "record internal event : WIDGET_TYPE_AUDIO, resume player");
        }

        // Timing restarts at zero for each recording, so progress values count from this start.
        if (null == mInternalTime) {
            mInternalTime = new MediaRecord.InternalRunTime(this);
        } else {
            mInternalTime.reset();
        }

        TVKLogUtil.i(TAG, "record internal event : start record step 8 :  record start complete");
        // The listener hears the start before the state becomes recording; both happen on the
        // handler thread, so no frame handler runs in between.
        callOnMediaRecordStart();
        if (null != mInternalState) {
            mInternalState.change(5);
        }
    }

    /**
     * 停止录制
     */
    final void doStopRecord() {
        // Only a recording state with a live encoder goes on; otherwise the call is a logged
        // no-op.
        if (!mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record api handle warning: stop record , state:" + mInternalState.toString());
            return;
        }
        if (null == mEncoder) {
            TVKLogUtil.w(TAG, "record api handle warning: stop record , encoder null");
            return;
        }
        TVKLogUtil.i(TAG, "record api handle : stop record , state :" + mInternalState.toString());

        // Only the audio widget gets an extra renderer call on stop; every stop then makes the
        // three-argument call with zeros.
        if (mWidgetType == WIDGET_TYPE_AUDIO) {
            mRenderMgr.a(1, 0L);
            TVKLogUtil.i(TAG, "record api handle : stop record , WIDGET_TYPE_AUDIO, pause audio");
        }
        mRenderMgr.a(0, 0, 0);

        // Reset so the next recording with a video widget again discards its first two frames.
        mFrameCount = 0;

        if (null != mAudio && mInternalParams.audioEnable) {
            mAudio.stopAudioRecord();
        }

        // The finally block always clears the encoder, returns the state to code 3 and fires
        // onMediaRecordComplete, even if stop or release throws.
        try {
            mEncoder.stop();
            mEncoder.release();
        } catch (Exception e) {
            TVKLogUtil.i(TAG, "record api handle : stop record , catch exception : " + e.getMessage());
        } finally {
            mEncoder = null;
            mInternalState.change(3);
            callOnMediaRecordComplete();
        }

        if (null != mCamera) {
            mCamera.setFocusModeDefault();
        }

        // Timing is cleared so a later record start does not continue the old clock.
        if (null != mInternalTime) {
            mInternalTime.reset();
        }

    }

    /**
     * 释放所有资源
     */
    final void doRelease() {
        TVKLogUtil.i(TAG, "record api handle : release , current state :" + mInternalState.toString());
        // Stopping preview also ends any recording, so release does not need its own record stop.
        doStopCameraPreview();
        mInternalState.change(6);

        // The handler goes first, so later API calls and callbacks find it null and are dropped,
        // while this method finishes tearing down.
        releaseAPIHandler();
        mListener = null;
        mRenderMgr = null;
        mCamera = null;
        mEncoder = null;
        mContext = null;
        mHasWidgetPlay = false;
        mLastRecordPos = 0;
        mLastWidgetPlayPos = 0;

        // Params are reset before being dropped; a later updateRatio or state check then sees null
        // params.
        if (null != mInternalParams) {
            mInternalParams.resetAllParams();
            mInternalParams = null;
        }
        if (null != mRenderOptions) {
            mRenderOptions.clear();
            mRenderOptions = null;
        }
        // The observer is unregistered before the reference is dropped, so the capture stops
        // calling back into this recorder.
        if (mAudio != null) {
            mAudio.unRegisterNotify(mAudioObserver);
            mAudio = null;
        }
        if (mMusicDrawer != null) {
            mMusicDrawer.release();
            mMusicDrawer = null;
        }
    }

    /**
     * 切换闪光灯
     */
    final void doSwitchFlash() {
        // Toggles the stored flag and applies it, so the flag follows the flash for as long as
        // preview lasts.
        if (mInternalState.isWorking()) {
            TVKLogUtil.i(TAG, "record api handle : switch flash");
            mInternalParams.cameraFlashOn = !mInternalParams.cameraFlashOn;
            mCamera.turnFlashLight(mInternalParams.cameraFlashOn);
        } else {
            TVKLogUtil.w(TAG, "record api handle error : switch flash , not previewing");
        }
    }

    /**
     * 设置聚焦区间
     *
     * @param params 聚焦参数，见参数实体类 InternalFocusParams
     */
    final void doSetFocusArea(MediaRecord.InternalFocusParams params) {
        if (mInternalState.isWorking()) {
            TVKLogUtil.i(TAG, "record api handle : set focus area , params :" + params.toString());
            // Focus coordinates and surface size go straight to the camera; converting them into a
            // camera area is left to CameraCapture.
            mCamera.setFocusModeCustom(params.x, params.y,
                    params.width, params.height, params.focusSize);
        } else {
            TVKLogUtil.w(TAG, "record api handle error : set focus area , not previewing or not recording");
        }
    }

    /**
     * 设置相机的 zoom 值
     *
     * @param value zoom 值
     */
    final void doSetZoom(int value) {
        if (mInternalState.isWorking()) {
            TVKLogUtil.i(TAG, "record api handle : set camera zoom");
            // The value is passed unchecked; getMaxZoom gives the camera's upper bound.
            mCamera.setCameraZoom(value);
        } else {
            TVKLogUtil.w(TAG, "record api handle error : set zoom , not previewing");
        }
    }

    final void doWidgetSeek(int timeMs) {
        // A seek while not working, or with no renderer, leaves mLastRecordPos unchanged.
        if (!mInternalState.isWorking() || null == mRenderMgr) {
            TVKLogUtil.i(TAG, "record api handle : widget seek from : " + mLastRecordPos + " to " + timeMs + " failed , cos not previewing");
        } else {
            TVKLogUtil.i(TAG, "record api handle : widget seek from : " + mLastRecordPos + " to " + timeMs);
            // Only stores the position; it takes effect at the next record start or preview
            // rebuild. Example: -500 is stored as 0.
            mLastRecordPos = (timeMs < 0) ? 0 : timeMs;
        }
    }

    /**
     * 设置录制回调
     *
     * @param listener 录制回调监听
     */
    final void doSetMediaRecordListener(TVK_IMediaRecordListener listener) {
        TVKLogUtil.i(TAG, "record api handle : set media record listener");
        // Runs on the handler thread, so listener callbacks made after this call use the new
        // listener.
        mListener = listener;
    }

    /**
     * 调用客户端监听上的错误处理回调
     *
     * @param modelCode 模块入口错误码
     * @param subCode   模块内部错误码
     */
    private void callOnError(int modelCode, int subCode) {
        // Logs, notifies the listener if one is set, and always reports the error whether or not a
        // listener exists.
        TVKLogUtil.e(TAG, "record to app error : " + TVK_IMediaRecordError.error(modelCode) + " - " + TVK_IMediaRecordError.error(subCode));
        if (null != mListener) {
            mListener.onMediaRecordError(modelCode, subCode);
        }
        reportError(modelCode, subCode); // 统计错误信息
    }

    /**
     * 统计
     *
     * @param modelCode 模块入口错误码
     * @param subCode   模块内部错误码
     */
    private void reportError(int modelCode, int subCode) {
        // Uses encoder type 2 in the report when no params exist yet.
        RecordLogReporter.logReport(modelCode, subCode, (mInternalParams != null ? mInternalParams.encoderType : 2));
    }

    /**
     * 调用客户端录制监听上的就绪回调
     */
    private void callOnCameraStarted() {
        TVKLogUtil.i(TAG, "record to app event : camera started");
        if (null != mListener) {
            mListener.onCameraStarted();
        }
    }

    /**
     * 调用客户端录制监听上的音频录制就绪回调
     */
    private void callOnAudioRecordStarted() {
        TVKLogUtil.i(TAG, "record to app event : audio record started");
        // Also requires mInternalParams, so it is only safe while params exist, which holds after
        // a preview has been started.
        if (null != mListener && mInternalParams.audioEnable) {
            mListener.onAudioRecordStarted();
        }
    }

    /**
     * 调用客户端录制监听上的录制就绪回调
     */
    private void callOnMediaRecordStart() {
        TVKLogUtil.i(TAG, "record to app event : media record started");
        if (null != mListener) {
            mListener.onMediaRecordStart();
        }
    }

    /**
     * 调用客户端录制监听上的录制进度回调
     *
     * @param msCurPtsInMS 进度时戳
     */
    private void callOnMediaRecordProcess(long msCurPtsInMS) {
        if (null != mListener) {
            mListener.onMediaRecordProcess(msCurPtsInMS);
        }
    }

    /**
     * 调用客户端录制监听上的录制结束回调
     */
    private void callOnMediaRecordComplete() {
        TVKLogUtil.i(TAG, "record out event : media record complete");
        if (null != mListener) {
            mListener.onMediaRecordComplete();
        }
    }

    private void callOnMediaRecordInfo(int infoCode) {
        TVKLogUtil.i(TAG, "record out event : media record info, eventId:" + infoCode);
        if (null != mListener) {
            mListener.onMediaRecordInfo(infoCode);
        }
    }

    /**
     * 创建控制Handler
     */
    private void createAPIHandler() {
        // The whole swap is under the lock, so a send cannot see a half-built handler.
        synchronized (mParamsLock) {
            TVKLogUtil.i(TAG, "record inner event : create api handler");
            // Any earlier handler and thread are returned to the pool first, so one recorder holds
            // at most one thread.
            releaseAPIHandler();
            mAPIThread = TVKHandlerThreadPool.getInstance().obtain("TVK_MediaRecord");
            mAPIHandler = new MediaRecord.APIEventHandler(mAPIThread.getLooper(), this);
        }
    }

    /**
     * 销毁控制 Handler
     */
    private void releaseAPIHandler() {
        synchronized (mParamsLock) {
            TVKLogUtil.i(TAG, "record inner event : recycle api handler");
            if (null != mAPIHandler) {
                // Clears every pending message and callback before the thread goes back to the
                // pool, so queued work is discarded, not run.
                mAPIHandler.removeCallbacksAndMessages(null);
            }
            if (null != mAPIThread) {
                TVKHandlerThreadPool.getInstance().recycle(mAPIThread, mAPIHandler);
            }
            mAPIThread = null;
            mAPIHandler = null;
        }
    }

    /**
     * 发送消息到 Handler
     *
     * @param message 消息编号
     * @param arg1    参数1
     * @param arg2    参数2
     * @param object  参数3
     * @param checkParam 是否检查参数
     */
    private void sendInnerMessage(int message, int arg1, int arg2, Object object, boolean checkParam) {
        // Posting under the same lock as release keeps a send from racing with a handler being
        // taken down.
        synchronized (mParamsLock) {
            if (null == mAPIHandler) {
                TVKLogUtil.i(TAG, messageToCommand(message) + "send failed , handler null");
                return;
            }
            // With checkParam true a null object is dropped; startCameraPreview, setFocusAreas and
            // setMediaRecordListener use this, while startRecord leaves it false.
            if (checkParam && null == object) {
                TVKLogUtil.i(TAG, messageToCommand(message) + "send failed , params null");
                return;
            }
            Message msg = mAPIHandler.obtainMessage();
            msg.what = message;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            msg.obj = object;
            msg.sendToTarget();
        }
    }

    /**
     * 移除内部消息
     *
     * @param msgId 消息编号
     */
    private void removeInnerMessage(int msgId) {
        // Removal shares the lock with sending and release, so it never touches a handler that
        // release has just recycled.
        synchronized (mParamsLock) {
            if (null != mAPIHandler) {
                mAPIHandler.removeMessages(msgId);
            }
        }
    }

    /**
     * 校验参数并构建内部编码器参数
     *
     * @param params       内部参数
     * @param recordParams 录制参数
     */
    private MediaEncoderCommon.EncoderConfig buildInternalEncoderParams(MediaRecord.InternalParams params, RecordCommon.RecordParams recordParams) {
        // Mutates params: record settings are merged into the shared internal params before the
        // encoder config is read from them.
        params.buildRecordParams(recordParams);

        MediaEncoderCommon.EncoderConfig encoderParams = new MediaEncoderCommon.EncoderConfig();

        encoderParams.storeFilePath = params.videoPath;

        // video
        encoderParams.videoWidth = params.videoCodecWidth;
        encoderParams.videoHeight = params.videoCodecHeight;
        encoderParams.videoBitrate = params.videoCodecBitrate;
        encoderParams.videoFps = params.videoCodecFps;
        encoderParams.videoGop = params.videoCodecGop;
        // Reads the renderer's context directly, so calling this without an active preview
        // renderer would fail on null.
        encoderParams.eglContext = mRenderMgr.c();

        // audio
        encoderParams.audioSampleRate = params.audioRecordSampleRate;
        encoderParams.audioChannelLayout = params.audioRecordChannelConfig;
        encoderParams.audioChannelNum = params.audioRecordChannelNum;
        encoderParams.audioBitrate = params.audioRecordBitrate;
        encoderParams.audioFrameSizeInByte = params.audioRecordFrameSizeInByte;

        // encoder
        encoderParams.encoderType = params.encoderType;
        // Audio encoding is on if any source exists; for example audioEnable false but a widget
        // playing still gives enableAudio true.
        encoderParams.enableAudio = params.audioEnable || ((mMusicDrawer != null && mMusicDrawer.isMusicLoaded())
                || mHasWidgetPlay);
        encoderParams.enableVideo = true;

        return encoderParams;
    }

    /**
     * 内部启动预览流程
     *
     * @return InternalResult
     */
    private MediaRecord.InternalResult startPreviewInternal(MediaRecord.InternalParams params) {
        // Each failing step returns a result carrying a module code and a sub code; later steps
        // are skipped, and what was already opened is left for the next stop to clean up.
        MediaRecord.InternalResult result = new MediaRecord.InternalResult(this);

        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 1: construct camera capture");
        if (null == mCamera) {
            mCamera = CameraCapture.getInstance();
        }

        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 2: open camera device");
        // Opens the camera for the stored face; on a camera switch cameraFace has already been
        // toggled.
        if (!mCamera.createCamera(params.cameraFace)) {
            TVKLogUtil.w(TAG, "record preview error : create camera error");
            return result.error(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_DEVICE_ERROR,
                    TVK_IMediaRecordError.MEDIA_RECORD_CAMERA_OPEN_ERROR);
        }

        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 3: init camera params");
        if (!mCamera.setInitParams(params.cameraRotation,
                params.cameraPreviewWidth,
                params.cameraPreviewHeight,
                params.cameraPreviewFps)) {
            TVKLogUtil.w(TAG, "record preview error : set camera init params error");
            return result.error(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_DEVICE_ERROR,
                    TVK_IMediaRecordError.MEDIA_RECORD_CAMERA_SET_INIT_PARAM_ERROR);
        }

        // 检测 ProcessNative 是否可用
        if (!TVKPlayerStrategy.isSelfPlayerAvailable(mContext)) {
            TVKLogUtil.w(TAG, "record preview error : ProcessNative is not available");
            return result.error(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_PROCESS_ERROR,
                    TVK_IMediaRecordError.MEDIA_RECORD_PROCESS_NOT_AVAILABLE);
        }

        // Failure to set the default focus is only logged, so preview goes on.
        if (!mCamera.setFocusModeDefault()) {
            TVKLogUtil.w(TAG, "record preview warning : set camera focus default failed .");
        }

        // 重新获取相机实际预览尺寸，更新内部参数
        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 4: obtain camera params & update internal params");
        // The camera may not use the requested size, so the real size is read back and written
        // into params before the renderer and processor are sized from it.
        RecordCommon.Size previewSize = mCamera.getPreviewSize();
        if (null == previewSize || previewSize.width <= 0 || previewSize.height <= 0) {
            TVKLogUtil.w(TAG, "record preview error : get camera real preview size error");
            return result.error(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_DEVICE_ERROR,
                    TVK_IMediaRecordError.MEDIA_RECORD_CAMERA_GET_INIT_PARAM_ERROR);
        }
        params.updatePreviewSize(previewSize.width, previewSize.height);

        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 5: init monet processor");
        // 初始化 Process
        if (!initProcess(params)) {
            TVKLogUtil.w(TAG, "record preview error : init monet processor error");
            return result.error(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_PROCESS_ERROR,
                    TVK_IMediaRecordError.MEDIA_RECORD_PROCESS_PREPARE_ERROR);
        }

        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 6: create & open audio device");
        // 初始化 Audio
        mAudio = AudioCapture.getInstance();
        mAudioObserver = (mAudioObserver == null) ? new MediaRecord.InternalAudioObserver(this) : mAudioObserver;
        mAudio.registerNotify(mAudioObserver);
        mAudio.openAudioRecord(params.audioRecordSource,
                params.audioRecordSampleRate,
                params.audioRecordChannelConfig,
                params.audioRecordChannelNum,
                params.audioRecordFormat,
                params.audioRecordFrameSizeInByte);

        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 7: create & init widget music drawer");
        // The music drawer is created and initialised only once per recorder, so loaded music
        // survives preview restarts until release.
        if (null == mMusicDrawer) {
            mMusicDrawer = new MediaWidgetMusic(mContext);
            mMusicDrawer.init(params.assetPath, mMusicDrawerListener);
        }
        // Info code 0 is sent after audio and music are set up, just before the camera begins
        // drawing.
        callOnMediaRecordInfo(0);

        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 8: obtain render surface & start camera preview");
        // The renderer's object from d() is cast to SurfaceTexture and passed to the camera as its
        // preview target.
        if (!mCamera.startCameraPreview((SurfaceTexture) mRenderMgr.d())) {
            TVKLogUtil.w(TAG, "record preview error : start camera preview error");
            return result.error(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_DEVICE_ERROR,
                    TVK_IMediaRecordError.MEDIA_RECORD_CAMERA_START_PREVIEW_ERROR);
        }

        TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 9: set surface");
        if (null != mRenderMgr) {
            // Hands the view's SurfaceTexture to the renderer last, after the camera has started.
            mRenderMgr.a(mInternalParams.cameraView.getSurfaceTexture());
        }
        return result.noError();
    }

    /**
     * 初始化 native filter
     *
     * @param params 内部参数
     * @return 初始化成功返回 true，否则返回 false
     */
    private boolean initProcess(MediaRecord.InternalParams params) {
        // A new processor is built for every preview start; its callback and widget parameters are
        // attached before playback state is restored.
        mRenderMgr = new MonetProcessor(mContext);
        mRecordProcessor = new MediaRecordProcessor((MonetProcessor) mRenderMgr);
        mRenderMgr.a(0);
        mRenderMgr.b(getProcessDegree(params.cameraFace));
        // Height is passed before width here and to updateDataParams, matching the order used for
        // initDefault below.
        mRenderMgr.a(params.cameraPreviewHeight, params.cameraPreviewWidth);
        mRecordProcessor.updateDataParams(params.cameraPreviewHeight, params.cameraPreviewWidth, params.cameraPreviewFps);
        mRenderMgr.a(mProcessCb);
        if (-1 == mRenderMgr.a(params.widgetParams)){
            TVKLogUtil.w(TAG, "record preview error : start camera preview error");
            return false;
        }
        mRenderMgr.a();
        MonetComposition initData = new MonetComposition();
        long timeline = initData.initDefault(params.cameraPreviewHeight, params.cameraPreviewWidth, 25);
        mRenderMgr.a(timeline, initData);
        // Widget playback is restored: a video widget uses the position saved at preview stop; an
        // audio widget uses the seek position if set, followed by an extra call with 1, or
        // otherwise the saved position.
        if (mHasWidgetPlay) {
            if (mWidgetType == WIDGET_TYPE_VIDEO) {
                TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 8: need seekTo : " + mLastWidgetPlayPos);
                mRenderMgr.a(3, mLastWidgetPlayPos);
            } else if (mWidgetType == WIDGET_TYPE_AUDIO) {
                if (mLastRecordPos != 0) {
                    TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 8: need seekTo : " + mLastRecordPos + "，and pause");
                    mRenderMgr.a(3, mLastRecordPos);
                    mRenderMgr.a(1, 0L);
                } else {
                    TVKLogUtil.i(TAG, "record internal event : do real start camera preview step 8: need seekTo : " + mLastWidgetPlayPos);
                    mRenderMgr.a(3, mLastWidgetPlayPos);
                }
            }
        }
        return true;
    }

    /**
     * 音频录制创建回调
     *
     * @param isSuccess 成功 true 失败 false
     */
    final void handleAudioRecordCreate(boolean isSuccess) {
        // Only logs, and only when audio is enabled; a failed create does not stop preview.
        if (!isSuccess && mInternalParams.audioEnable) {
            TVKLogUtil.w(TAG, "record internal error : audio record create failed");
        } else if (isSuccess && mInternalParams.audioEnable) {
            TVKLogUtil.i(TAG, "record internal event : audio record create success");
        }
    }

    /**
     * 音频录制打开回调
     *
     * @param isSuccess 成功 true 失败 false
     */
    final void handleAudioRecordOpen(boolean isSuccess) {
        if (!isSuccess) {
            TVKLogUtil.w(TAG, "record internal error : audio record open failed");
        } else {
            TVKLogUtil.i(TAG, "record internal event : audio record open success");
            // A successful open is what triggers onAudioRecordStarted, and that call fires only
            // when audioEnable is set.
            callOnAudioRecordStarted();
        }
    }

    /**
     * 音频录制启动回调
     *
     * @param isSuccess 成功 true 失败 false
     */
    final void handleAudioRecordStart(boolean isSuccess) {
        if (isSuccess) {
            TVKLogUtil.i(TAG, "record internal event : audio record started");
        }
    }

    /**
     * 音频录制暂停回调
     *
     * @param isSuccess 成功 true 失败 false
     */
    final void handleAudioRecordPause(boolean isSuccess) {
        if (isSuccess) {
            TVKLogUtil.i(TAG, "record internal event : audio record paused");
        }
    }

    /**
     * 音频录制恢复回调
     *
     * @param isSuccess 成功 true 失败 false
     */
    final void handleAudioRecordResume(boolean isSuccess) {
        if (isSuccess) {
            TVKLogUtil.i(TAG, "record internal event : audio record resumed");
        }
    }

    /**
     * 音频录制停止回调
     *
     * @param isSuccess 成功 true 失败 false
     */
    final void handleAudioRecordStop(boolean isSuccess) {
        if (isSuccess) {
            TVKLogUtil.i(TAG, "record internal event : audio record stopped");
        }
    }

    /**
     * 音频录制关闭回调
     *
     * @param isSuccess 成功 true 失败 false
     */
    final void handleAudioRecordClose(boolean isSuccess) {
        if (!isSuccess) {
            TVKLogUtil.i(TAG, "record internal event : audio record released");
        }
    }

    /**
     * 处理编码数据回调
     *
     * @param data data
     */
    private void handleOnRecordData(MediaEncoderCommon.PixelFrameData data) {
        // A null state passes this check; the null data and encoder checks below still apply.
        if (null != mInternalState && !mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record internal waning : pixel data , not recording , ignore , current :" + mInternalState.toString());
            return;
        }
        if (null == data) {
            TVKLogUtil.w(TAG, "record internal waning : pixel data , data is null , ignore");
            return;
        }
        if (null == mEncoder) {
            TVKLogUtil.w(TAG, "record internal waning : pixel data , encoder is null, ignore");
            return;
        }
        // While a widget video plays the first DISCARD_FRAME_COUNT frames are dropped: counts 0
        // and 1 are discarded and become 1 and 2, and the third frame is encoded.
        if ((mHasWidgetPlay && mWidgetType == WIDGET_TYPE_VIDEO)) {
            if (mFrameCount < DISCARD_FRAME_COUNT) {
                mFrameCount++;
                TVKLogUtil.w(TAG, "record internal waning : pixel data , this is widget video " + mFrameCount + " frame, ignore it");
                return;
            }
        }

        if (null != mInternalTime) {
            // Progress is videoTime divided by 1,000,000, for example 1,500,000,000 gives 1500.
            mInternalTime.videoTick(data.rawPtsNs);
            callOnMediaRecordProcess(mInternalTime.videoTime / 1000000L);
        }
        TVKLogUtil.d(TAG, "record internal event : pixel data coming");
        mEncoder.encodeVideoFrame(data);
    }

    /**
     * 处理编码数据回调
     *
     * @param data data
     */
    private void handleOnRecordData(MediaEncoderCommon.TextureFrameData data) {
        if (null != mInternalState && !mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record internal waning : texture data , not recording , ignore , current :" + mInternalState.toString());
            return;
        }
        // Unlike the pixel path there is no null check on data here; data.rawPtsNs below needs it
        // to be non-null.
        if (null == mEncoder) {
            TVKLogUtil.w(TAG, "record internal waning : texture data , encoder is null, ignore");
            return;
        }
        // Same two-frame discard as the pixel path, sharing one mFrameCount, so mixed pixel and
        // texture frames count together.
        if ((mHasWidgetPlay && mWidgetType == WIDGET_TYPE_VIDEO)) {
            if (mFrameCount < DISCARD_FRAME_COUNT) {
                mFrameCount++;
                TVKLogUtil.w(TAG, "record internal waning : texture data , this is widget video " + mFrameCount + " frame, ignore it");
                return;
            }
        }
        if (null != mInternalTime) {
            mInternalTime.videoTick(data.rawPtsNs);
            callOnMediaRecordProcess(mInternalTime.videoTime / 1000000L);
        }
        TVKLogUtil.d(TAG, "record internal event : texture data coming");
        mEncoder.encodeVideoFrame(data);
    }

    /**
     * 处理编码数据回调
     *
     * @param data data
     */
    final void handleOnCaptureRecordData(MediaEncoderCommon.AudioFrameData data) {
        if (null != mInternalState && !mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record internal waning : capture audio pcm data , not recording , ignore , current :" + mInternalState.toString());
            return;
        }
        if (null == mEncoder) {
            TVKLogUtil.i(TAG, "record internal waning : capture audio data , encoder is null, ignore");
            return;
        }
        // Microphone frames are dropped when audio is disabled even if the mic sent them; the
        // stream id was chosen in doStartRecord.
        if (!mInternalParams.audioEnable) {
            TVKLogUtil.i(TAG, "record internal waning : capture audio data , param not allowed record, ignore");
            return;
        }
        if (null != mInternalTime) {
            mInternalTime.audioTick(data.rawPtsNs);
        }
        TVKLogUtil.d(TAG, "record internal event : capture audio data coming");
        mEncoder.encodeAudioFrame(data);
    }

    final void handleOnWidgetRecordData(MediaRecord.InternalWidgetAudioPcmDataParams params) {
        if (null != mInternalState && !mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record internal waning : widget audio pcm data , not recording , ignore , current :" + mInternalState.toString());
            return;
        }
        if (null == mEncoder) {
            TVKLogUtil.i(TAG, "record internal waning : widget audio data , encoder is null, ignore");
            return;
        }
        if (mInternalTime != null) {
            // Widget PCM has no timestamp of its own, so the clock ticks on System.nanoTime and
            // the frame takes its pts from the run-time audio clock, or 0 without one.
            mInternalTime.audioTick(System.nanoTime());
        }
        TVKLogUtil.d(TAG, "record internal event : widget audio data coming ");
        MediaEncoderCommon.AudioFrameData audioData = new MediaEncoderCommon.AudioFrameData();
        audioData.data = params.audioData.clone();
        audioData.dataFormat = 0;
        // The stream goes to the widget id only when mAudioType is the widget type; otherwise it
        // goes to the music stream id.
        audioData.streamId = (mAudioType == AUDIO_TYPE_WIDGET) ? mWidgetStreamId : mMusicStreamId;
        audioData.flag = 0;
        audioData.rawPtsNs = (mInternalTime == null) ? 0L : mInternalTime.audioCaptureTime();
        audioData.sampleRate = params.sampleRate;
        audioData.channelLayout = params.channelLayout;
        mEncoder.encodeAudioFrame(audioData);
    }

    /**
     * 处理封面数据回调
     *
     * @param data data
     */
    private void handleOnRecordData(MediaEncoderCommon.CoverData data) {
        if (null != mInternalState && !mInternalState.isRecording()) {
            TVKLogUtil.w(TAG, "record internal waning : cover data , not recording , ignore , current :" + mInternalState.toString());
            return;
        }
        if (null == data) {
            TVKLogUtil.w(TAG, "record internal waning : cover data , cover data null");
            return;
        }
        // A cover is written only when params name a cover path; without one, cover frames are
        // ignored.
        if (null == mInternalParams || TextUtils.isEmpty(mInternalParams.coverPath)) {
            TVKLogUtil.w(TAG, "record internal waning : cover data , cover path null");
            return;
        }
        if (null == mEncoder) {
            TVKLogUtil.w(TAG, "record internal waning : cover data , encoder is null, ignore");
            return;
        }
        if (null != mInternalTime) {
            mInternalTime.coverTick(0L);
        }
        TVKLogUtil.i(TAG, "record internal event : cover data coming , being store in :" + mInternalParams.coverPath);
        mEncoder.encoderCoverFrame(data);
    }

    /**
     * 开启摄像头预览
     */
    final void handleOnCameraViewCreated() {
        // The first branch finishes a preview left waiting by doSwitchCamera or
        // doStartCameraPreview; the second restarts preview when the view comes back after a stop.
        if (null != mInternalState && mInternalState.isBeingPreview() && null != mInternalParams) {
            TVKLogUtil.i(TAG, "record internal event : camera view created , state : " + mInternalState.toString());
            TVKLogUtil.i(TAG, "record internal event : camera view created , start camera preview");
            MediaRecord.InternalResult result = startPreviewInternal(mInternalParams);
            if (!result.isNoError()) {
                TVKLogUtil.i(TAG, "record internal error : start preview failed");
                callOnError(result.modelErrorCode, result.subErrorCode);
                return;
            }
            TVKLogUtil.i(TAG, "record internal event : start camera preview complete , update state , use config\n" + mInternalParams);
            mInternalState.change(3);
            callOnCameraStarted();
        } else if (null != mInternalState && mInternalState.isIdel() && null != mInternalParams) {
            TVKLogUtil.i(TAG, "record internal event : camera view created , state : " + mInternalState.toString());
            TVKLogUtil.i(TAG, "record internal event : camera view created , start camera preview");
            // The pending state is set before the attempt, just as doStartCameraPreview does, so a
            // failure leaves it there with an error reported.
            mInternalState.change(2);
            MediaRecord.InternalResult result = startPreviewInternal(mInternalParams);
            if (!result.isNoError()) {
                TVKLogUtil.i(TAG, "record internal error : start preview failed");
                callOnError(result.modelErrorCode, result.subErrorCode);
                return;
            }
            mInternalState.change(3);
            callOnCameraStarted();
        } else if (null != mInternalState) {
            TVKLogUtil.w(TAG, "record internal event : camera view created , but state : " + mInternalState.toString());
        } else {
            TVKLogUtil.w(TAG, "record internal event : camera view created , but state null");
        }
    }

    /**
     * 需要注意camera view 可能在各种状态都会有销毁 view 的事件
     */
    final void handleOnCameraViewDestroyed() {
        // Idle, pending, released and error states keep their state; a pending preview waits for
        // the view to be created again.
        if (null != mInternalState && mInternalState.isIdel()) {
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed , state idel , do nothing");
        } else if (null != mInternalState && mInternalState.isBeingPreview()) {
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed , state being preview");
        } else if (null != mInternalState && mInternalState.isPreviewing()) {
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed , state previewing, need stop preview");
            // Stopping preview also stops an active recording, so the recording branch below calls
            // the same method.
            doStopCameraPreview();
        } else if (null != mInternalState && mInternalState.isRecording()) {
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed " +
                    ", state recording , need stop record , stop preview");
            doStopCameraPreview();
        } else if (null != mInternalState && mInternalState.isReleased()) {
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed , state release , do nothing");
        } else if (null != mInternalState && mInternalState.isErrored()) {
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed , state error , do nothing");
        } else {
            TVKLogUtil.i(TAG, "record internal event : camera view destroyed , but don't know state");
        }
    }

    /**
     * 处理录制相关错误
     */
    final void handleOnRecordError(int errorCode) {
        // Nothing is reported unless preview or recording is active; errors in other states are
        // only logged.
        if (null == mInternalState) {
            TVKLogUtil.e(TAG, "record internal event : record error , but state null , code :"
                    + TVK_IMediaRecordError.error(errorCode));
            return;
        }

        if (mInternalState.isIdel()) {
            TVKLogUtil.e(TAG, "record internal event : record error , but state idel , ignore");
            return;
        }

        if (mInternalState.isBeingPreview()) {
            TVKLogUtil.e(TAG, "record internal event : record error , but state being preview , ignore");
            return;
        }

        if (mInternalState.isErrored()) {
            TVKLogUtil.e(TAG, "record internal event : record error , but state error , ignore");
            return;
        }

        if (mInternalState.isReleased()) {
            TVKLogUtil.e(TAG, "record internal event : record error , but state released , ignore");
            return;
        }

        // Prepare and start failures are not reported here; doStartRecord reports its own prepare
        // and start failures through callOnError when those calls return false.
        if (mInternalState.isPreviewing() && errorCode == TVK_IMediaRecordError.MEDIA_RECORD_X264_PREPARE_FAILED_ERROR) {
            return;
        }
        if (mInternalState.isPreviewing() && errorCode == TVK_IMediaRecordError.MEDIA_RECORD_MEDIACODEC_PREPARE_FAILED_ERROR) {
            return;
        }
        if (mInternalState.isPreviewing() && errorCode == TVK_IMediaRecordError.MEDIA_RECORD_X264_START_FAILED_ERROR) {
            return;
        }
        if (mInternalState.isPreviewing() && errorCode == TVK_IMediaRecordError.MEDIA_RECORD_MEDIACODEC_START_FAILED_ERROR) {
            return;
        }
        // Any other encoder error while previewing stops the microphone and is reported, with no
        // state change.
        if (mInternalState.isPreviewing()) {
            TVKLogUtil.e(TAG, "record internal event : record error , state previewing , stop audio , need notify app");
            if (null != mAudio && mInternalParams.audioEnable) {
                mAudio.stopAudioRecord();
            }
            callOnError(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, errorCode);
            return;
        }

        // -----以下状态都是 recording

        if (mInternalState.isRecording() && errorCode == TVK_IMediaRecordError.MEDIA_RECORD_X264_PREPARE_FAILED_ERROR) {
            return;
        }
        if (mInternalState.isRecording() && errorCode == TVK_IMediaRecordError.MEDIA_RECORD_MEDIACODEC_PREPARE_FAILED_ERROR) {
            return;
        }
        if (mInternalState.isRecording() && errorCode == TVK_IMediaRecordError.MEDIA_RECORD_X264_START_FAILED_ERROR) {
            return;
        }
        if (mInternalState.isRecording() && errorCode == TVK_IMediaRecordError.MEDIA_RECORD_MEDIACODEC_START_FAILED_ERROR) {
            return;
        }
        // Stop failures are reported but doStopRecord is not called, so the state stays recording.
        if (mInternalState.isRecording() && errorCode == TVK_IMediaRecordError.MEDIA_RECORD_MEDIACODEC_STOP_FAILED_ERROR) {
            TVKLogUtil.e(TAG, "record internal event : record error , state recording , back to previewing");
            callOnError(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, errorCode);
            return;
        }
        if (mInternalState.isRecording() && errorCode == TVK_IMediaRecordError.MEDIA_RECORD_X264_STOP_FAILED_ERROR) {
            TVKLogUtil.e(TAG, "record internal event : record error , state recording , back to previewing");
            callOnError(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, errorCode);
            return;
        }
        // Any other error while recording is reported first, and then the recording is stopped,
        // which also fires onMediaRecordComplete.
        if (mInternalState.isRecording()) {
            TVKLogUtil.e(TAG, "record internal event : record error , state recording , stop record and back to previewing");
            callOnError(TVK_IMediaRecordError.MEDIA_RECORD_MODEL_ENCODER_ERROR, errorCode);
            doStopRecord();
        }
    }

    final void handleOnWidgetAudioLoad(MediaRecord.InternalWidgetAudioLoadParams params) {
        if (null == mInternalState) {
            TVKLogUtil.w(TAG, "record internal event : widget audio load request , but state null , ignore audio :" + params.soundName);
            return;
        }

        // Loads are accepted only while previewing or recording, and only with a music drawer from
        // startPreviewInternal.
        if (!mInternalState.isWorking()) {
            TVKLogUtil.w(TAG, "record internal event : widget audio load request , but state not working , ignore audio :" + params.soundName);
            return;
        }

        if (null == mMusicDrawer) {
            TVKLogUtil.w(TAG, "record internal event : widget audio load request , but music drawer null , ignore audio :" + params.soundName);
            return;
        }

        TVKLogUtil.i(TAG, "record internal event : widget audio load request , call music drawer load sound :" + params.soundName);
        mMusicDrawer.loadMusic(params.soundName,
                params.soundData, params.soundDataLen);
    }

    final void handleOnWidgetAudioPlay(MediaRecord.InternalWidgetAudioPlayParams params) {
        if (null == mInternalState) {
            TVKLogUtil.w(TAG, "record internal event : widget audio play request , but state null , ignore audio :" + params.soundName);
            return;
        }

        // Same gate as loading; playback is handed to the drawer by name, with the loop count
        // given.
        if (!mInternalState.isWorking()) {
            TVKLogUtil.w(TAG, "record internal event : widget audio play request , but state not working , ignore audio :" + params.soundName);
            return;
        }

        if (null == mMusicDrawer) {
            TVKLogUtil.w(TAG, "record internal event : widget audio play request , but music drawer null , ignore audio :" + params.soundName);
            return;
        }

        TVKLogUtil.i(TAG, "record internal event : widget audio play request , call music drawer play sound :" + params.soundName);
        mMusicDrawer.playMusic(params.soundName, params.loopTime);
    }

    final void handleOnWidgetAudioStop() {
        // There is no state check, so a stop reaches the drawer in any state while it exists.
        if (null == mMusicDrawer) {
            TVKLogUtil.w(TAG, "record internal event : awidget udio stop request , but music drawer null , ignore ");
            return;
        }
        TVKLogUtil.i(TAG, "record internal event : widget audio stop request , call music drawer stop");
        mMusicDrawer.stopMusic();
    }

    final void handleOnWidgetAudioCompletion(String soundName) {
        // Without a renderer the completion is dropped; otherwise the name is passed on with code
        // 2.
        if (null == mRenderMgr) {
            TVKLogUtil.w(TAG, "record internal event : widget audio play completion , but vision widget null , ignore sound :" + soundName);
            return;
        }

        if (TextUtils.isEmpty(soundName)) {
            TVKLogUtil.w(TAG, "record internal event : widget audio play completion , but sound name null");
            return;
        }

        TVKLogUtil.i(TAG, "record internal event : widget audio play completion , notify vision widget sound completion :" + soundName);
        mRenderMgr.a(2, 0, soundName);
    }

    final void handleOnWidgetPlayerResult(MediaRecord.InternalWidgetPlayerParams params) {
        if (null == params) {
            return;
        }

        // Only the value 1 counts as playing; mWidgetType is stored even when nothing plays.
        mHasWidgetPlay = (params.hasWidgetPlay == 1);
        mWidgetType = params.widgetType;
        if (mHasWidgetPlay && mWidgetType == WIDGET_TYPE_VIDEO && params.object != null) {
            // Reads a "w:h" string with the platform default charset; for example "9:16" becomes 9
            // and 16. With no colon the method returns and the ratio already set stays in place.
            String ratio = new String((byte[]) params.object);
            int splitIndex = ratio.indexOf(":");
            if (splitIndex == -1) {
                return;
            }
            int ratioWidth = Integer.valueOf(ratio.substring(0, splitIndex));
            int ratioHeight = Integer.valueOf(ratio.substring(splitIndex + 1));
            updateRatio(ratioWidth, ratioHeight);
            TVKLogUtil.e(TAG, "handleOnWidgetPlayerResult HAS_WIDGET_PLAY: " + mHasWidgetPlay + ", ratioWidth:" + ratioWidth + ", ratioHeight:" + ratioHeight);
        } else {
            // Any result other than a video widget with ratio data resets the ratio to 0:0.
            updateRatio(0, 0);
        }
    }

    final void handleOnChangeRatio(Object object) {
        if (mHasWidgetPlay && mWidgetType == WIDGET_TYPE_VIDEO && object != null) {
            String ratio = "";
            try {
                // Decoded as UTF-8; if that fails the string stays empty, indexOf returns -1 and
                // the method returns without changing the ratio.
                ratio = new String((byte[]) object, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // 忽略，按空字符串处理
            }
            int splitIndex = ratio.indexOf(":");
            if (splitIndex == -1) {
                return;
            }
            int ratioWidth = Integer.valueOf(ratio.substring(0, splitIndex));
            int ratioHeight = Integer.valueOf(ratio.substring(splitIndex + 1));
            updateRatio(ratioWidth, ratioHeight);
            TVKLogUtil.i(TAG, "CHANGE_VIDEO_RATIO, ratioWidth:" + ratioWidth + ", ratioHeight:" + ratioHeight);
        } else {
            updateRatio(0, 0);
        }
    }

    private int getProcessDegree(int cameraFace) {
        // Front face (1) gives 90, or 270 for models on the front blacklist; back face (2) gives
        // 270, or 90 for models on the back blacklist; any other face gives 0.
        int degree = 270;
        if (cameraFace == 1) {
            if (!MediaRecordStrategy.isModelInFrontReverseBlackList()) {
                return 90;
            }
        } else if (cameraFace == 2) {
            if (MediaRecordStrategy.isModelInBackReverseBlackList()) {
                return 90;
            }
        } else {
            return 0;
        }
        return degree;
    }

    /**
     * Returns the processor wrapper of the current preview; it is null before the first preview
     * and after any stop.
     */
    @Override
    public ITVKVisionWidget getVisionWidget() {
        return mRecordProcessor;
    }

    final void updateRatio(int ratioWidth, int ratioHeight) {
        // The ratio is written to both params and the view, and only while params and a view
        // exist; before the first preview or after release the call does nothing.
        if (mInternalParams != null && mInternalParams.cameraView != null) {
            mInternalParams.updateRatio(ratioWidth, ratioHeight);
            mInternalParams.cameraView.setRatio(ratioWidth, ratioHeight);
        }
    }

    private void doChangeFilter(MediaRecord.InternalFilterParams params) {
    }

    /**
     * Values are compared as decimals that mirror the hex message constants, for example 0x0A is
     * 10 and maps to the release text; unmatched values give the unknown-command text.
     */
    private String messageToCommand(int message) {
        if (message == 1) {
            return "record api , start preview , ";
        }
        if (message == 2) {
            return "record api , stop preview , ";
        }
        if (message == 3) {
            return "record api , start record , ";
        }
        if (message == 5) {
            return "record api , set listener , ";
        }
        if (message == 6) {
            return "record api , switch camera , ";
        }
        if (message == 7) {
            return "record api , set zoom , ";
        }
        if (message == 8) {
            return "record api , set focus , ";
        }
        if (message == 9) {
            return "record api , switch flash , ";
        }
        if (message == 10) {
            return "record api , release ";
        }
        if (message == 11) {
            return "record api , widget seek , ";
        }
        if (message == 12) {
            return "record event , video pixel data , ";
        }
        if (message == 13) {
            return "record event , video texture data , ";
        }
        if (message == 14) {
            return "record event , audio frame data , ";
        }
        if (message == 15) {
            return "record event , cover frame data , ";
        }
        if (message == 16) {
            return "record event , encoder error , ";
        }
        if (message == 17) {
            return "record event , camera view create , ";
        }
        if (message == 18) {
            return "record event , camera view destroy , ";
        }
        if (message == 19) {
            return "record event , widget audio load , ";
        }
        if (message == 20) {
            return "record event , widget audio play , ";
        }
        if (message == 21) {
            return "record event , widget audio stop , ";
        }
        if (message == 22) {
            return "record event , widget audio complete , ";
        }
        if (message == 23) {
            return "record event , widget audio pcm data , ";
        }
        if (message == 24) {
            return "record event , widget play result , ";
        }
        if (message == 25) {
            return "record event , change ratio , ";
        }
        return "record , unknown command";
    }
}
