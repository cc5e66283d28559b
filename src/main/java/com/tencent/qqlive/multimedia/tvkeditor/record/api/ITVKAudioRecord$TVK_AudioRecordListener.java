package com.tencent.qqlive.multimedia.tvkeditor.record.api;

/**
 * 录制状态回调
 * */
public interface ITVKAudioRecord$TVK_AudioRecordListener {
    /**录制开始回调*/
    void onMediaRecordStart();
    /** 录制完成*/
    void onMediaRecordComplete();
    /** 录制错误
     * @param errType 错误类型
     * @param errCode 错误代码
     * */
    void onMediaRecordError(int errType,int errCode);
}
