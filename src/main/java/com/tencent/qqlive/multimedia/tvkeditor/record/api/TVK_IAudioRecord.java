/*
 * Declares an audio recorder that records to a non-null path until stopped, and reports start,
 * completion and errors (two int codes) through its nested listener.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import android.support.annotation.NonNull;

/**
 * 音频录制开始和停止
 */
public interface TVK_IAudioRecord {

    void setAudioRecordListener(TVK_AudioRecordListener audioRecordListener);

    void startRecord(@NonNull String audioPath);

    void stopRecord();

    void release();

public interface TVK_AudioRecordListener {

    void onMediaRecordStart();

    void onMediaRecordComplete();

    void onMediaRecordError(int what, int extra);
}
}
