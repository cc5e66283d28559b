package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkeditor.record.widget.TVKMediaWidgetMusic$WidgetMusicListener;

/**
 * Relays music widget PCM buffers and completion to the recorder. The size and sample rate
 * arguments go into the offset and length positions of onWidgetRecordData.
 */
class TVKMediaRecord$4 implements TVKMediaWidgetMusic$WidgetMusicListener {
    final TVKMediaRecord this$0;

    TVKMediaRecord$4(TVKMediaRecord tVKMediaRecord) {
        this.this$0 = tVKMediaRecord;
    }

    @Override
    public void onWidgetAudioPCMData(byte[] data, int size, int samplerate, long timeMs) {
        this.this$0.onWidgetRecordData(data, size, samplerate, timeMs);
    }

    @Override
    public void onWidgetAudioCompletion(String path) {
        this.this$0.onWidgetAudioCompletion(path);
    }
}
