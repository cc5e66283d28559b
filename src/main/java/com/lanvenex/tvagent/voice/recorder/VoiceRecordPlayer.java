/*
 * Plays a raw 16 kHz mono 16-bit PCM file through an audio track on the IO pool. play() is ignored
 * while a playback is in progress, and the runnable's cleanup resets that guard so the same player
 * can play again. stop() clears mIsPlaying, which ends the copy loop after the current write.
 */
package com.lanvenex.tvagent.voice.recorder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportAudioTrack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class VoiceRecordPlayer {
    private String mPath;
    private volatile boolean mIsPlaying;
    /**
     * Guards play(): true from play() until the playback task's cleanup finishes.
     */
    private volatile boolean mIsStarted;

    public VoiceRecordPlayer(String path) {
        mPath = path;
    }

    public void play() {
        if (mIsStarted) {
            return;
        }
        mIsStarted = true;
        ThreadPool.io().execute(mPlayRunnable);
    }

    public void stop() {
        mIsPlaying = false;
    }

    private Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            mIsPlaying = true;

            File file = new File(mPath);
            ReportAudioTrack audioTrack = null;
            InputStream in = null;

            try {
                // The output format must match the file's bytes: 16000 Hz, mono, 16-bit PCM,
                // streamed through a 1024-byte buffer.
                audioTrack = new ReportAudioTrack(AudioManager.STREAM_MUSIC, 16000,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, 1024,
                        AudioTrack.MODE_STREAM);
                audioTrack.play();

                in = new FileInputStream(file);
                byte[] tempBuffer = new byte[1024];
                int readCount;
                while (mIsPlaying) {
                    readCount = in.read(tempBuffer);
                    // Each full 1024-byte chunk is 512 samples, 32 ms of audio; a read of -1 at
                    // end of file, or of 0, ends playback.
                    if (readCount > 0) {
                        audioTrack.write(tempBuffer, 0, readCount);
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (audioTrack != null) {
                    try {
                        // An IllegalStateException from stop() is caught so release() and closing
                        // the stream still run.
                        audioTrack.stop();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    audioTrack.release();
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Resetting both flags lets the next play() submit a new task.
                mIsPlaying = false;
                mIsStarted = false;
            }
        }
    };
}
