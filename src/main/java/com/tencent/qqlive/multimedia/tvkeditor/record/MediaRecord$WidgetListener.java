/*
 * Receives widget and video-processing callbacks and routes them into MediaRecord. Video frames
 * arriving while the record is not recording are logged and dropped. Otherwise they are wrapped
 * and posted to mAPIHandler as what 12 or 13, so encoding runs on that handler's thread. Widget
 * audio events call MediaRecord directly on the calling thread. The ratio-change event goes
 * through the handler when one exists.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.os.Message;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon$PixelFrameData;
import com.tencent.qqlive.multimedia.tvkeditor.record.encode.MediaEncoderCommon$TextureFrameData;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.MonetWidgetListener;

class MediaRecord$WidgetListener implements MonetWidgetListener {

    final MediaRecord mRecord;

    MediaRecord$WidgetListener(MediaRecord record) {
        mRecord = record;
    }

    @Override
    public void onWidgetEvent(int msgType, long arg1, long arg2, Object obj) {
        switch (msgType) {
            case 8:
                TVKLogUtil.e("MediaPlayerMgr|MediaRecord|MediaRecord.java|", "onWidgetEvent WIDGET_LAST_POSITION ," + "position: " + arg1);
                // Written directly from the callback thread, not through the handler.
                mRecord.mLastRecordPos = arg1;
                break;
            case 1:
                mRecord.onWidgetAudioPlay((byte[]) obj, (int) arg1);
                break;
            case 2:
                mRecord.onWidgetAudioStop();
                break;
            case 5:
                mRecord.onWidgetPlayResult((int) arg1, (int) arg2, obj);
                break;
            case 6:
                // widget stopped: drop ratio and widget state
                mRecord.updateRatio(0, 0);
                mRecord.mHasWidgetPlay = false;
                mRecord.mWidgetType = 0;
                break;
            case 7:
                TVKLogUtil.e("MediaPlayerMgr|MediaRecord|MediaRecord.java|", "onWidgetEvent CHANGE_VIDEO_RATIO ");
                // Without a handler, the ratio change runs synchronously on the callback thread
                // instead.
                if (mRecord.mAPIHandler != null) {
                    TVKLogUtil.i("MediaPlayerMgr|MediaRecord|MediaRecord.java|", "onChangeRatio , send msg ->");
                    mRecord.mAPIHandler.removeCallbacksAndMessages(25);
                    Message msg = mRecord.mAPIHandler.obtainMessage();
                    msg.what = 25;
                    msg.obj = obj;
                    msg.sendToTarget();
                } else
                    mRecord.handleOnChangeRatio(obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoData(byte[] data, int width, int height, int pixelStride, int rowStride, long pts) {
        // The frame is accepted only if the handler and state exist and the state reports
        // recording.
        if (mRecord.mAPIHandler == null || mRecord.mInternalState == null || !mRecord.mInternalState.isRecording()) {
            TVKLogUtil.w("MediaPlayerMgr|MediaRecord|MediaRecord.java|",
                    "record internal event , pixel data , but handle null or state wrong :"
                            + (mRecord.mInternalState == null ? "" : mRecord.mInternalState.toString()));
            return;
        }

        MediaEncoderCommon$PixelFrameData dataClone = new MediaEncoderCommon$PixelFrameData();

        // Cloned so the queued frame keeps its own bytes even if the caller reuses data after this
        // returns.
        byte[] dataCloned = data.clone();
        dataClone.data = dataCloned;
        dataClone.width = width;
        dataClone.height = height;
        dataClone.format = 9;
        dataClone.rowStride = rowStride;
        dataClone.pixelStride = pixelStride;
        dataClone.flag = 0;
        // The pts is multiplied by 1000, so pts 40000 becomes rawPtsNs 40000000.
        dataClone.rawPtsNs = pts * 1000;
        Message msg = mRecord.mAPIHandler.obtainMessage(12,
                dataClone);
        msg.sendToTarget();
    }

    @Override
    public void onVideoData(int textureId, int width, int height, long pts) {
        if (mRecord.mAPIHandler == null || mRecord.mInternalState == null || !mRecord.mInternalState.isRecording()) {
            TVKLogUtil.w("MediaPlayerMgr|MediaRecord|MediaRecord.java|",
                    "record internal event , texture data , but handle null or state wrong :"
                            + (mRecord.mInternalState == null ? "" : mRecord.mInternalState.toString()));
            return;
        }

        MediaEncoderCommon$TextureFrameData dataClone = new MediaEncoderCommon$TextureFrameData();
        dataClone.textureId = textureId;
        dataClone.width = width;
        dataClone.height = height;
        dataClone.rawPtsNs = pts * 1000;
        Message msg = mRecord.mAPIHandler.obtainMessage(13,
                dataClone);
        msg.sendToTarget();
    }

    @Override
    public void onWidgetAudio(byte[] data, int samplesPerChannel, byte[] audio, int loop) {
        mRecord.onWidgetAudioLoad(data, samplesPerChannel, audio, loop);
    }

    @Override
    public void onWidgetAudioPcmData(byte[] data, int size, int nbSamples, long pts) {
        // Marks the audio type as 2 before forwarding, so this widget source always sets
        // mAudioType; the music listener's PCM path leaves it unchanged.
        if (mRecord.mAudioType != 2) {
            mRecord.mAudioType = 2;
        }
        mRecord.onWidgetRecordData(data, size, nbSamples, pts);
    }
}
