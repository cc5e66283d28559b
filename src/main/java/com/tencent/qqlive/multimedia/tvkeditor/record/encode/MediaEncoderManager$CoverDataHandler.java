/*
 * Runs on the looper it is given and hands each cover message (what 9) to the manager's
 * doEncodeCoverData, which writes the pixels as a JPEG file. The manager binds it to the pool's
 * shared thread. Any other code is ignored.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 封面图Handler
 */
class MediaEncoderManager$CoverDataHandler extends Handler {
    //引用MediaEncoderManager
    final MediaEncoderManager encoderManager;

    //在给定的 looper 上处理封面图数据
    public MediaEncoderManager$CoverDataHandler(final MediaEncoderManager manager, Looper looper) {
        super(looper);
        encoderManager = manager;
    }

    //handleMessage定义处理消息的方法
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 9: // MSG_ON_COVER_DATA
                encoderManager.doEncodeCoverData((MediaEncoderCommon$CoverData) msg.obj);
                break;
            default:
        }
    }
}
