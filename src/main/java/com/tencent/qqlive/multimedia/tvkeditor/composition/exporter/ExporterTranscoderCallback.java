/*
 * Turns transcoder lifecycle callbacks into exporter state changes. Begin moves the state from 1
 * to 2, complete moves it from 2 to 3, and cancel or failure move any state other than 0 or 3 to
 * 0. Begin, complete and cancel then post messages 11, 12 and 13 to the exporter's work-thread
 * handler when that handler exists, while failure reports through the error callback instead. A
 * callback that arrives in the wrong state is logged and ignored.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.exporter;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

/**
 * exporter的transcoder回调类
 */

class ExporterTranscoderCallback implements TVKMediaTranscoderCallback
{
    final TVKMediaCompositionDataExporter exporter;

    ExporterTranscoderCallback(TVKMediaCompositionDataExporter exporter)
    {
        this.exporter = exporter;
    }

    @Override
    public void onTranscoderBegin() {
        if (exporter.mState.get() != 1) {
            TVKLogUtil.w("MediaPlayerMgr[TVKMediaCompositionDataExporter.java]", "onTranscoderBegin , state error :" + exporter.mState.get());
            return;
        }
        exporter.setExportState(2);
        // 通知消息队列开始转码操作
        if (exporter.mWorkThreadHandler != null) {
            exporter.mWorkThreadHandler.sendEmptyMessage(11);
        }
    }

    @Override
    public void onTranscoderComplete() {
        if (exporter.mState.get() != 2) {
            TVKLogUtil.w("MediaPlayerMgr[TVKMediaCompositionDataExporter.java]", "onTranscoderComplete , state error :" + exporter.mState.get());
            return;
        }
        exporter.setExportState(3);

        // 通知消息队列转码结束
        if (exporter.mWorkThreadHandler != null) {
            exporter.mWorkThreadHandler.sendEmptyMessage(12);
        }
        // The completion event runs after the state is already 3, so a cancel or failure that
        // arrives later is ignored.
        exporter.exportCompleteEvent();
    }

    @Override
    public void onTranscoderCanceled() {
        if (exporter.mState.get() == 0 || exporter.mState.get() == 3) {
            TVKLogUtil.w("MediaPlayerMgr[TVKMediaCompositionDataExporter.java]", "onTranscoderCanceled , state error :" + exporter.mState.get());
            return;
        }
        exporter.setExportState(0);
        // 通知消息队列转码取消
        if (exporter.mWorkThreadHandler != null) {
            exporter.mWorkThreadHandler.sendEmptyMessage(13);
        }
    }

    @Override
    public void onTranscoderFailed(int erroNo, int errorType, int extraArg) {
        if (exporter.mState.get() == 0 || exporter.mState.get() == 3) {
            TVKLogUtil.w("MediaPlayerMgr[TVKMediaCompositionDataExporter.java]", "onTranscoderFailed , state error :" + exporter.mState.get());
            return;
        }
        exporter.setExportState(0);
        // The state is set to 0 before the error callback, so a late complete callback, which
        // needs state 2, is ignored.
        exporter.callOnErrorCB(erroNo, errorType, extraArg);
    }
}
