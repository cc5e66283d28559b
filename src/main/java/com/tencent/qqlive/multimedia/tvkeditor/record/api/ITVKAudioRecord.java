package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import android.support.annotation.NonNull;

/**
 * 录音接口
 */
public interface ITVKAudioRecord {

    /**
     * 开始录制，如果操作失败，会回调错误
     * */
    void startRecord(@NonNull String filePath);

    /**
     * 结束录制
     * */
    void stopRecord();

    /**
     * 使用结束后，释放录制类
     * */
    void release();

    /** 设置回调
     * */
    void setAudioRecordListener( ITVKAudioRecord$TVK_AudioRecordListener listener);
}
