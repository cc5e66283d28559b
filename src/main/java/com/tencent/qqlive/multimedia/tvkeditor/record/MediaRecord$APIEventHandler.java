/*
 * Runs MediaRecord work on the thread of the Looper it is built with. Callers post a Message whose
 * what picks the MediaRecord method and whose obj or arg1 carries the argument, and handleMessage
 * calls that method. API requests such as starting preview or recording share this queue with
 * frame, audio, error and widget events, so they run one at a time in posting order. The record is
 * held only weakly, so once it has been collected, queued messages are logged and dropped.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVK_IMediaRecordListener;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.RecordCommon.RecordParams;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon$AudioFrameData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon$CoverData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon$PixelFrameData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon$TextureFrameData;

import java.lang.ref.WeakReference;

class MediaRecord$APIEventHandler extends Handler {

    /**
     * Set only in the constructor. The weak reference lets the MediaRecord be garbage collected
     * while messages are still queued, so get() can return null at any later message.
     */
    private WeakReference<MediaRecord> mWeakRef = null;

    MediaRecord$APIEventHandler(Looper looper, MediaRecord mediaRecord) {
        super(looper);
        mWeakRef = new WeakReference<>(mediaRecord);
    }

    /**
     * Each what value maps to exactly one MediaRecord method. The object in obj must have the type
     * cast for that case, or the cast throws ClassCastException on the looper thread.
     */
    @Override
    public void handleMessage(Message msg) {
        if(mWeakRef == null) {
            TVKLogUtil.i("MediaPlayerMgr|MediaRecord|MediaRecord.java|", "mWeakRef is null");
            return;
        }

        // Resolved again for every message, because the record can be collected between two
        // messages.
        MediaRecord mRecord = mWeakRef.get();
        if(mRecord == null) {
            TVKLogUtil.i("MediaPlayerMgr|MediaRecord|MediaRecord.java|", "mWeakRef record is null");
            return;
        }
        switch (msg.what) {
            // What values 1 to 11 call the do* methods, and 12 to 25 call the handle* methods.
            case 1:
                mRecord.doStartCameraPreview((MediaRecord$InternalPreviewParams) msg.obj);
                break;
            case 2:
                mRecord.doStopCameraPreview();
                break;
            case 3:
                mRecord.doStartRecord((RecordParams) msg.obj);
                break;
            case 4:
                mRecord.doStopRecord();
                break;
            case 5:
                mRecord.doSetMediaRecordListener((TVK_IMediaRecordListener) msg.obj);
                break;
            case 6:
                mRecord.doSwitchCamera();
                break;
            // Zoom (7), widget seek (11) and record error (16) carry their int in arg1 and leave
            // obj unused.
            case 7:
                mRecord.doSetZoom(msg.arg1);
                break;
            case 8:
                mRecord.doSetFocusArea((MediaRecord$InternalFocusParams) msg.obj);
                break;
            case 9:
                mRecord.doSwitchFlash();
                break;
            case 10:
                mRecord.doRelease();
                break;
            case 11:
                mRecord.doWidgetSeek(msg.arg1);
                break;
            // 12 and 13 are posted by MediaRecord$WidgetListener.onVideoData with a copied pixel
            // frame or a texture frame. 25 is posted by that listener's ratio-change widget event.
            case 12:
                mRecord.handleOnCaptureRecordPixel((MediaEncoderCommon$PixelFrameData) msg.obj);
                break;
            case 13:
                mRecord.handleOnCaptureRecordTexture((MediaEncoderCommon$TextureFrameData) msg.obj);
                break;
            case 14:
                mRecord.handleOnCaptureRecordData((MediaEncoderCommon$AudioFrameData) msg.obj);
                break;
            case 15:
                mRecord.handleOnKeyCoverData((MediaEncoderCommon$CoverData) msg.obj);
                break;
            case 16:
                mRecord.handleOnRecordError(msg.arg1);
                break;
            case 17:
                mRecord.handleOnCameraViewCreated();
                break;
            case 18:
                mRecord.handleOnCameraViewDestroyed();
                break;
            case 19:
                mRecord.handleOnWidgetAudioLoad((MediaRecord$InternalWidgetAudioLoadParams) msg.obj);
                break;
            case 20:
                mRecord.handleOnWidgetAudioPlay((MediaRecord$InternalWidgetAudioPlayParams) msg.obj);
                break;
            case 21:
                mRecord.handleOnWidgetAudioStop();
                break;
            case 22:
                mRecord.handleOnWidgetAudioCompletion((String) msg.obj);
                break;
            case 23:
                mRecord.handleOnWidgetRecordData((MediaRecord$InternalWidgetAudioPcmDataParams) msg.obj);
                break;
            case 24:
                mRecord.handleOnWidgetPlayerResult((MediaRecord$InternalWidgetPlayerParams) msg.obj);
                break;
            case 25:
                mRecord.handleOnChangeRatio(msg.obj);
                break;
            // Unknown what values fall through here and are ignored without logging.
            default:
                break;
        }
    }
}
