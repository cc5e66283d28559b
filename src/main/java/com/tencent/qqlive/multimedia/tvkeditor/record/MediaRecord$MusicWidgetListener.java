/*
 * Forwards background music PCM data and completion from the music widget straight to MediaRecord
 * on the calling thread, with no copy or thread switch here.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkeditor.record.widget.MediaWidgetMusic$WidgetMusicListener;

/**
 * background audio callback
 */
class MediaRecord$MusicWidgetListener implements MediaWidgetMusic$WidgetMusicListener {

    final MediaRecord mRecord;

    MediaRecord$MusicWidgetListener(MediaRecord record) {
        mRecord = record;
    }

    @Override
    public void onWidgetAudioPCMData(byte[] data, int size, int nbSamples, long pts) {
        // Same entry as the widget listener's PCM path, so both sources feed one MediaRecord
        // method.
        mRecord.onWidgetRecordData(data, size, nbSamples, pts);
    }

    @Override
    public void onWidgetAudioCompletion(String musicPath) {
        mRecord.onWidgetAudioCompletion(musicPath);
    }

}
