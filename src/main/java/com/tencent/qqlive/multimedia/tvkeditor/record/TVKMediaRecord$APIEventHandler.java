/*
 * Serializes recorder work onto one looper. Public operations and internal events are posted as
 * messages, and handleMessage runs the recorder's matching do or handle method on that looper's
 * thread, in queue order. The recorder is held only through a weak reference; once it has been
 * collected, messages still in the queue are logged and dropped. Each message code fixes what type
 * obj or arg1 must carry.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKMediaRecordListener;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.RecordParams;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon$AudioFrameData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon$CoverData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon$PixelFrameData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon$TextureFrameData;

import java.lang.ref.WeakReference;

class TVKMediaRecord$APIEventHandler extends Handler {
    private WeakReference<TVKMediaRecord> mWeakRef = null;

    TVKMediaRecord$APIEventHandler(Looper looper, TVKMediaRecord record) {
        super(looper);
        this.mWeakRef = new WeakReference<>(record);
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.mWeakRef == null) {
            TVKLogUtil.i("MediaPlayerMgr|TVKMediaRecord|TVKMediaRecord.java|", "mWeakRef is null");
            return;
        }
        TVKMediaRecord record = this.mWeakRef.get();
        if (record == null) {
            TVKLogUtil.i("MediaPlayerMgr|TVKMediaRecord|TVKMediaRecord.java|", "mWeakRef record is null");
            return;
        }
        // msg.obj is cast by code without any checks, so a sender must pair each code with its
        // type, for example code 1 with an InternalPreviewParams and code 16 with an error code in
        // arg1. A mismatch throws ClassCastException on the looper thread. Unknown codes are
        // ignored.
        switch (msg.what) {
            case 1:
                record.doStartCameraPreview((TVKMediaRecord$InternalPreviewParams) msg.obj);
                return;
            case 2:
                record.doStopCameraPreview();
                return;
            case 3:
                record.doStartRecord((RecordParams) msg.obj);
                return;
            case 4:
                record.doStopRecord();
                return;
            case 5:
                record.doSetMediaRecordListener((ITVKMediaRecordListener) msg.obj);
                return;
            case 6:
                record.doSwitchCamera();
                return;
            case 7:
                // Codes 7 and 11 take their integer from arg1 instead of obj.
                record.doSetZoom(msg.arg1);
                return;
            case 8:
                record.doSetFocusArea((TVKMediaRecord$InternalFocusParams) msg.obj);
                return;
            case 9:
                record.doSwitchFlash();
                return;
            case 10:
                // Release is queued like any other message, so work posted before code 10 still
                // runs first.
                record.doRelease();
                return;
            case 11:
                record.doWidgetSeek(msg.arg1);
                return;
            // Codes 12 and 13 reach different overloads of handleOnCameraVideoData, chosen at
            // compile time by the cast: 12 for pixel frames, 13 for texture frames.
            case 12:
                record.handleOnCameraVideoData((TVKMediaEncoderCommon$PixelFrameData) msg.obj);
                return;
            case 13:
                record.handleOnCameraVideoData((TVKMediaEncoderCommon$TextureFrameData) msg.obj);
                return;
            case 14:
                record.handleOnCaptureRecordData((TVKMediaEncoderCommon$AudioFrameData) msg.obj);
                return;
            case 15:
                record.handleOnWidgetEGLCover((TVKMediaEncoderCommon$CoverData) msg.obj);
                return;
            case 16:
                record.handleOnRecordError(msg.arg1);
                return;
            case 17:
                record.handleOnCameraViewCreated();
                return;
            case 18:
                record.handleOnCameraViewDestroyed();
                return;
            case 19:
                record.handleOnWidgetAudioLoad((TVKMediaRecord$InternalWidgetAudioLoadParams) msg.obj);
                return;
            case 20:
                record.handleOnWidgetAudioPlay((TVKMediaRecord$InternalWidgetAudioPlayParams) msg.obj);
                return;
            case 21:
                record.handleOnWidgetAudioStop();
                return;
            case 22:
                record.handleOnWidgetAudioCompletion((String) msg.obj);
                return;
            case 23:
                TVKMediaRecord$InternalWidgetAudioPcmDataParams param = (TVKMediaRecord$InternalWidgetAudioPcmDataParams) msg.obj;
                record.handleOnWidgetRecordData(param);
                return;
            case 24:
                record.handleOnWidgetPlayerResult((TVKMediaRecord$InternalWidgetPlayerParams) msg.obj);
                return;
            case 25:
                // Code 25 is the deferred path for a ratio change raised by the effect-processing
                // callback.
                record.handleOnChangeRatio(msg.obj);
                return;
            default:
                return;
        }
    }
}
