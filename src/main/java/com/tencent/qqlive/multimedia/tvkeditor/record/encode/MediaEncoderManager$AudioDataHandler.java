/*
 * Runs on the looper it is given and passes each audio message (what 3) to the manager's
 * doEncodeAudioFrame as a normal frame. Any other message code is ignored.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 音频Handler
 */
class MediaEncoderManager$AudioDataHandler extends Handler {
    // 引用MediaEncoderManager
    final MediaEncoderManager encoderManager;

    // 在给定的 looper 上处理音频数据
    public MediaEncoderManager$AudioDataHandler(final MediaEncoderManager manager, Looper looper) {
        super(looper);
        encoderManager = manager;
    }

    // handleMessage定义处理消息的方法
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 3: // MSG_ON_AUDIO_DATA
                // The false flag makes the manager take this frame's pts from its raw timestamp.
                // stop sends audio end frames directly, not through this handler.
                encoderManager.doEncodeAudioFrame((MediaEncoderCommon$AudioFrameData) msg.obj, false);
                break;
            default:
        }
    }
}
