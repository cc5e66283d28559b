package com.tencent.qqlive.multimedia.tvkeditor.record.api;

/**
 * Receives audio recording start, completion and errors; what and extra describe the error.
 */
public interface TVK_IAudioRecord$TVK_AudioRecordListener {

    void onMediaRecordStart();

    void onMediaRecordComplete();

    void onMediaRecordError(int what, int extra);
}
