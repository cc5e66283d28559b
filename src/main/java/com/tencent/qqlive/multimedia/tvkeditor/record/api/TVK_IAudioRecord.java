package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import android.support.annotation.NonNull;

/**
 * 音频录制开始和停止
 */
public interface TVK_IAudioRecord {

    /**
     * Sets the listener that gets start, completion and error events for this recorder.
     */
    void setAudioRecordListener(TVK_IAudioRecord$TVK_AudioRecordListener audioRecordListener);

    void startRecord(@NonNull String audioPath);

    void stopRecord();

    void release();

}
