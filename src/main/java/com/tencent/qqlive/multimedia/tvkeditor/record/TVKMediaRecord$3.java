/*
 * Receives effect-processing callbacks and routes them into the owning recorder, sometimes by
 * writing its fields directly. Widget events are dispatched by event code to the audio,
 * playback-result and ratio handlers. Widget PCM audio is forwarded after the recorder's audio
 * type is forced to 2. Video frames, as pixel buffers or textures, are wrapped into encoder frame
 * objects and queued on the recorder's API handler as messages 12 and 13, but only while a handler
 * exists and the internal state reports recording; otherwise they are dropped with a warning.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.os.Message;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon$PixelFrameData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.TVKMediaEncoderCommon$TextureFrameData;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.MonetProcessCallback;

class TVKMediaRecord$3 implements MonetProcessCallback {
    final TVKMediaRecord mediaRecord;

    TVKMediaRecord$3(TVKMediaRecord record) {
        this.mediaRecord = record;
    }

    @Override
    public void onWidgetEvent(int event, long var, long dur, Object obj) {
        // Codes with no case here, such as 3 and 4, reach default and are ignored; var and dur
        // carry event-specific numbers and are narrowed to int where the handler expects an int.
        switch (event) {
            case 1:
                this.mediaRecord.onWidgetAudioPlay((byte[]) obj, (int) var);
                return;
            case 2:
                this.mediaRecord.onWidgetAudioStop();
                return;
            case 5:
                this.mediaRecord.onWidgetPlayResult((int) var, (int) dur, obj);
                return;
            case 6:
                this.mediaRecord.updateRatio(0, 0);
                this.mediaRecord.mHasWidgetPlay = false;
                this.mediaRecord.mWidgetType = 0;
                return;
            case 7:
                TVKLogUtil.e("MediaPlayerMgr|TVKMediaRecord|TVKMediaRecord.java|", "onWidgetEvent CHANGE_VIDEO_RATIO ");
                // With a handler, the ratio change is queued as message 25, so handleOnChangeRatio
                // runs on the handler's thread after work already queued; without one, it runs at
                // once on this callback's thread.
                if (this.mediaRecord.mAPIHandler != null) {
                    TVKLogUtil.i("MediaPlayerMgr|TVKMediaRecord|TVKMediaRecord.java|", "onChangeRatio , send msg ->");
                    this.mediaRecord.mAPIHandler.removeCallbacksAndMessages(25);
                    Message msg = this.mediaRecord.mAPIHandler.obtainMessage();
                    msg.what = 25;
                    msg.obj = obj;
                    msg.sendToTarget();
                    return;
                }
                this.mediaRecord.handleOnChangeRatio(obj);
                return;
            case 8:
                TVKLogUtil.e("MediaPlayerMgr|TVKMediaRecord|TVKMediaRecord.java|", "onWidgetEvent WIDGET_LAST_POSITION ,position: " + var);
                this.mediaRecord.mLastRecordPos = var;
                return;
            default:
                return;
        }
    }

    @Override
    public void onWidgetAudio(byte[] data, int size, byte[] info, int time) {
        this.mediaRecord.onWidgetAudioLoad(data, size, info, time);
    }

    @Override
    public void onWidgetAudioPcmData(byte[] data, int offset, int len, long timeMs) {
        // Any widget PCM data switches the recorder to audio type 2; the check only skips
        // rewriting a value that is already 2.
        if (this.mediaRecord.mAudioType != 2) {
            this.mediaRecord.mAudioType = 2;
        }
        this.mediaRecord.onWidgetRecordData(data, offset, len, timeMs);
    }

    @Override
    public void onVideoData(byte[] frameData, int width, int height, int lineSize, int pixelStribe, long timeMs) {
        // If any of the three conditions fails, no frame message is posted, so frames that arrive
        // outside recording never reach the handler.
        if (this.mediaRecord.mAPIHandler != null && this.mediaRecord.mInternalState != null && this.mediaRecord.mInternalState.isRecording()) {
            TVKMediaEncoderCommon$PixelFrameData data = new TVKMediaEncoderCommon$PixelFrameData();
            // The clone gives the queued message its own bytes, so later writes into frameData
            // cannot change the frame while it waits in the queue.
            data.data = (byte[]) frameData.clone();
            data.width = width;
            data.height = height;
            data.format = 9;
            data.rowStride = pixelStribe;
            data.pixelStride = lineSize;
            data.flag = 0;
            data.rawPtsNs = timeMs * 1000;
            this.mediaRecord.mAPIHandler.obtainMessage(12, data).sendToTarget();
            return;
        }
        TVKLogUtil.w("MediaPlayerMgr|TVKMediaRecord|TVKMediaRecord.java|", "record internal event , pixel data , but handle null or state wrong :" + (this.mediaRecord.mInternalState == null ? "" : this.mediaRecord.mInternalState.toString()));
    }

    @Override
    public void onVideoData(int textureId, int width, int height, long timeMs) {
        if (this.mediaRecord.mAPIHandler != null && this.mediaRecord.mInternalState != null && this.mediaRecord.mInternalState.isRecording()) {
            // Only the texture id is queued, not its pixels, so the texture must still hold this
            // frame when message 13 is handled.
            TVKMediaEncoderCommon$TextureFrameData data = new TVKMediaEncoderCommon$TextureFrameData();
            data.textureId = textureId;
            data.width = width;
            data.height = height;
            data.rawPtsNs = timeMs * 1000;
            this.mediaRecord.mAPIHandler.obtainMessage(13, data).sendToTarget();
            return;
        }
        TVKLogUtil.w("MediaPlayerMgr|TVKMediaRecord|TVKMediaRecord.java|", "record internal event , texture data , but handle null or state wrong :" + (this.mediaRecord.mInternalState == null ? "" : this.mediaRecord.mInternalState.toString()));
    }
}
