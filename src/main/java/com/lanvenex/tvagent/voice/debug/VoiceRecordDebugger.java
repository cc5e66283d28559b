/*
 * Records the microphone into a PCM file and then plays the file back. startRecord ends any
 * playback and any earlier recording, then starts a recorder whose listener writes each buffer to
 * a new file writer. stopRecordAndPlay stops the recorder and plays the file that writer produced.
 */
package com.lanvenex.tvagent.voice.debug;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.voice.recorder.OnVoiceRecordListener;
import com.lanvenex.tvagent.voice.recorder.VoiceRecordPlayer;
import com.lanvenex.tvagent.voice.recorder.VoiceRecorder;

/**
 * Debug aid for the microphone: while the voice key is held it records raw PCM to
 * {@link VoiceDebugConfig#getVoiceRecorderFilePath()}, and on release plays the recording back.
 */
public class VoiceRecordDebugger {

    private static final String TAG = "VoiceRecordDebugger";

    private final int mAudioSource;
    private VoiceRecorder mRecorder;
    private PcmFileWriter mWriter;
    private VoiceRecordPlayer mPlayer;

    public VoiceRecordDebugger(int audioSource) {
        mAudioSource = audioSource;
    }

    public void startRecord() {
        // Playback is stopped first so the speaker output is not picked up in the new recording.
        stopPlay();
        stopRecord();
        ALog.i(TAG, "startRecord");
        // Held in a final local, so each recorder's callbacks keep writing to their own writer
        // even after mWriter is replaced.
        final PcmFileWriter writer = new PcmFileWriter(VoiceDebugConfig.getVoiceRecorderFilePath());
        mWriter = writer;
        mRecorder = new VoiceRecorder(mAudioSource);
        mRecorder.setListener(new OnVoiceRecordListener() {
            @Override
            public void onRecordError(int errCode, String errMsg) {
                ALog.e(TAG, "onRecordError " + errCode + " " + errMsg);
                writer.close();
            }

            @Override
            public void onRecordReceived(byte[] buffer, int bufferSize, boolean finish) {
                if (buffer != null && bufferSize > 0) {
                    writer.write(buffer, bufferSize);
                }
                // The finish flag closes the writer after its last buffer has been written.
                if (finish) {
                    writer.close();
                }
            }
        });
        mRecorder.start();
    }

    public void stopRecordAndPlay() {
        ALog.i(TAG, "stopRecordAndPlay");
        // Read before stopRecord, which clears mWriter; without a recording there is no path and
        // nothing is played.
        String path = mWriter != null ? mWriter.getFilePath() : null;
        stopRecord();
        if (path != null) {
            stopPlay();
            mPlayer = new VoiceRecordPlayer(path);
            mPlayer.play();
        }
    }

    private void stopRecord() {
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder = null;
        }
        // The writer is not closed here; only the listener's finish or error callback closes it.
        mWriter = null;
    }

    private void stopPlay() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
    }
}
