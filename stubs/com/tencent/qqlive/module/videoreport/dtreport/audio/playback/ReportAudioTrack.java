/*
 * Stand-in for the reporting SDK's report-aware audio track (outside SDK): an AudioTrack that
 * reports when playback starts, pauses and stops.
 */
package com.tencent.qqlive.module.videoreport.dtreport.audio.playback;

import android.media.AudioTrack;

import com.tencent.qqlive.module.videoreport.VideoReport;

public class ReportAudioTrack extends AudioTrack {
    public ReportAudioTrack(int streamType, int sampleRateInHz, int channelConfig, int audioFormat,
            int bufferSizeInBytes, int mode) throws IllegalArgumentException {
        super(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
    }

    @Override
    public void play() throws IllegalStateException {
        super.play();
        VideoReport.reportEvent("audio_start", this, null);
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        VideoReport.reportEvent("audio_pause", this, null);
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        VideoReport.reportEvent("audio_stop", this, null);
    }
}
