/*
 * Runs on the looper it is given and forwards pixel (what 1) and texture (what 2) video messages
 * through the manager's static encodeQueuedVideoFrame to the private doEncodeVideoFrame, as normal
 * frames. Finishing each one lowers the queued-frame count that stop waits on.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MediaEncoderManager$VideoDataHandler extends Handler {
    //引用MediaEncoderManager
    final MediaEncoderManager encoderManager;

    //在给定的 looper 上处理视频数据
    public MediaEncoderManager$VideoDataHandler(final MediaEncoderManager manager, Looper looper) {
        super(looper);
        encoderManager = manager;
    }

    //handleMessage定义处理消息的方法
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1: // MSG_ON_VIDEO_PIXEL_DATA
                // The cast must match the message code. encodeVideoFrame posts pixel frames with
                // code 1 and texture frames with code 2, and a mismatch would throw
                // ClassCastException here.
                MediaEncoderManager.encodeQueuedVideoFrame(encoderManager, (MediaEncoderCommon$PixelFrameData) msg.obj, false);
                break;
            case 2: // MSG_ON_VIDEO_TEXTURE_DATA
                MediaEncoderManager.encodeQueuedVideoFrame(encoderManager, (MediaEncoderCommon$TextureFrameData) msg.obj, false);
                break;
            default:
                break;
        }
    }
}
