package com.tencent.qqlive.multimedia.tvkeditor.record.api;

/**
 * Told how a media recording goes: camera and audio started, recording started, its progress,
 * its completion, an info event or an error (the failing model and its code).
 */
public interface ITVKMediaRecordListener {
    void onMediaRecordError(int model, int code);

    void onCameraStarted();

    void onAudioRecordStarted();

    void onMediaRecordStart();

    void onMediaRecordProcess(long timeInMs);

    void onMediaRecordComplete();

    void onMediaRecordInfo(int eventId);
}
