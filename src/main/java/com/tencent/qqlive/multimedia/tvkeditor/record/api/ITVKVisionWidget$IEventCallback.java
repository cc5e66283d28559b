package com.tencent.qqlive.multimedia.tvkeditor.record.api;

/**
 * <p> 视频录制事件的回调。
 */
public interface ITVKVisionWidget$IEventCallback {
    /**
     * <p> 事件回调。
     *
     * @param event 事件类型，参照 ITVKVisionWidget 中的 VISION_EVENT_* 定义
     * @param arg1  整型参数1
     * @param arg2  整型参数2
     * @param arg3  扩展数据
     */
    void onEvent(int event, int arg1, int arg2, Object arg3);
}
