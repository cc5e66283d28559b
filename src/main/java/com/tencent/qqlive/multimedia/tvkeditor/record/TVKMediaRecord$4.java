/*
 * Bridges the music widget's listener to the owning recorder. It forwards PCM audio blocks to
 * onWidgetRecordData and the completed file path to onWidgetAudioCompletion.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkeditor.record.widget.TVKMediaWidgetMusic$WidgetMusicListener;

class TVKMediaRecord$4 implements TVKMediaWidgetMusic$WidgetMusicListener {
    final TVKMediaRecord mediaRecord;

    TVKMediaRecord$4(TVKMediaRecord record) {
        this.mediaRecord = record;
    }

    @Override
    public void onWidgetAudioPCMData(byte[] data, int size, int samplerate, long timeMs) {
        this.mediaRecord.onWidgetRecordData(data, size, samplerate, timeMs);
    }

    @Override
    public void onWidgetAudioCompletion(String path) {
        this.mediaRecord.onWidgetAudioCompletion(path);
    }
}
