/*
 * Stand-in for the reporting SDK's report-aware media player (outside SDK): a MediaPlayer that
 * reports when audio starts, pauses and stops.
 */
package com.tencent.qqlive.module.videoreport.dtreport.audio.playback;

import android.media.MediaPlayer;

import com.tencent.qqlive.module.videoreport.VideoReport;

public class ReportMediaPlayer extends MediaPlayer {
    @Override
    public void start() throws IllegalStateException {
        super.start();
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
