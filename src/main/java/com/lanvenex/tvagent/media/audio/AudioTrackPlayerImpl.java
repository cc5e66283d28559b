/*
 * Streams a raw PCM file from audioInfo.path into an AudioTrack built from the AudioInfo's sample
 * rate, channel mask and encoding. innerPlayImpl creates and starts the track and signals
 * onPrepared. It then copies the file in chunks until end of file, or until innerReleaseImpl
 * clears mAudioTrack from another thread. Completion is reported only if the track was not
 * released mid-stream.
 */
package com.lanvenex.tvagent.media.audio;

import android.media.AudioTrack;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportAudioTrack;

import java.io.File;
import java.io.FileInputStream;

import org.apache.commons.io.IOUtils;

class AudioTrackPlayerImpl extends BaseAudioPlayerImpl {
    /**
     * Marked volatile so the play loop sees release set it to null and stops writing.
     */
    private volatile AudioTrack mAudioTrack;

    AudioTrackPlayerImpl(AudioInfo audioInfo, boolean useAudioFocus) {
        super(audioInfo, useAudioFocus);
    }

    @Override
    protected void innerPlayImpl() {
        ALog.i(TAG, "PlayRunnable start");
        int bufferSize = 0;
        AudioInfo audioInfo = mAudioInfo;
        try {
            // The platform minimum for this format sets both the track buffer and the size of each
            // file read below.
            bufferSize = AudioTrack.getMinBufferSize(audioInfo.sampleRateInHz, audioInfo.channelConfig,
                    audioInfo.audioFormat);
            mAudioTrack = new ReportAudioTrack(audioInfo.streamType,
                    audioInfo.sampleRateInHz, audioInfo.channelConfig, audioInfo.audioFormat,
                    bufferSize, AudioTrack.MODE_STREAM);
            mAudioTrack.play();
            onPrepared();
        } catch (Exception e) {
            ALog.e(TAG, "PlayRunnable Exception: ", e);
            String msg = LogStringUtil.appendExceptionMessage(e, new StringBuilder("Init player error: "));
            onError(10000, msg);
            return;
        }

        int count;
        FileInputStream inputStream = null;
        byte[] bytes = new byte[bufferSize];
        try {
            inputStream = new FileInputStream(new File(audioInfo.path));
            // 读一次引用，避免release并发置空
            AudioTrack audioTrack;
            // The field is copied to a local once per iteration, so a concurrent release that
            // nulls it cannot cause a NullPointerException at write. The loop ends when read
            // returns -1 at end of file, or when the track has been released.
            while ((audioTrack = mAudioTrack) != null && (count = inputStream.read(bytes)) > 0) {
                audioTrack.write(bytes, 0, count);
            }
            // A release during playback leaves the field null, so no completion is sent for a
            // stopped stream.
            if (mAudioTrack != null) {
                onCompletion();
            }
        } catch (Exception e) {
            ALog.e(TAG, "PlayRunnable Exception: ", e);
            onError(10001, "Player play error: " + e.getMessage());
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        ALog.i(TAG, "PlayRunnable end");
    }

    @Override
    protected void innerReleaseImpl() {
        if (mAudioTrack != null) {
            ALog.i(TAG, "ReleaseRunnable start");
            // stop is called only on an initialized track; a track that failed to initialize is
            // just released.
            if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                mAudioTrack.stop();

            }
            mAudioTrack.release();
            ALog.i(TAG, "ReleaseRunnable end");
        }
        mAudioTrack = null;
    }
}
