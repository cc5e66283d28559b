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
    void setAudioRecordListener( TVK_AudioRecordListener listener);

/**
 * 录制状态回调
 * */
public interface TVK_AudioRecordListener {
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
}
